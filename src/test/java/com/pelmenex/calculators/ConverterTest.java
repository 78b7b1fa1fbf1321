/*
 * Unit tests for Converter. One test checks the factor categories through their base units,
 * including a same-unit conversion compared with zero tolerance. The other checks the temperature
 * formulas in both directions, including -40, where Celsius and Fahrenheit meet.
 */
package com.pelmenex.calculators;

import static org.junit.Assert.assertEquals;

import com.pelmenex.calculators.Classes.Converter;

import org.junit.Test;

public class ConverterTest {

    private final Converter converter = new Converter();

    @Test
    public void factorCategoriesGoThroughTheirBaseUnit() {
        // Tolerances are absolute: 1e-9 for results of about 1000 or more, and 1e-12 for results
        // near 1.
        assertEquals(3600, converter.timeConvert(1.0, "Hour", "Second"), 1e-9);
        assertEquals(1.0 / 60, converter.timeConvert(1.0, "Second", "Minute"), 1e-12);
        assertEquals(1.609344, converter.lengthConvert(1.0, "Mile", "Kilometer"), 1e-12);
        assertEquals(1000, converter.metricConvert(1.0, "Kilo", "Unit"), 1e-9);
        assertEquals(7.5, converter.massConvert(7.5, "Pound", "Pound"), 0);
    }

    @Test
    public void temperatureFollowsItsFormulasBothWays() {
        assertEquals(212, converter.tempConvert(100.0, "Celsius", "Fahrenheit"), 1e-9);
        assertEquals(100, converter.tempConvert(212.0, "Fahrenheit", "Celsius"), 1e-9);
        assertEquals(-40, converter.tempConvert(-40.0, "Fahrenheit", "Celsius"), 1e-9);
        assertEquals(-40, converter.tempConvert(-40.0, "Celsius", "Fahrenheit"), 1e-9);
        assertEquals(373.15, converter.tempConvert(212.0, "Fahrenheit", "Kelvin"), 1e-9);
        assertEquals(0, converter.tempConvert(273.15, "Kelvin", "Celsius"), 1e-9);
        // Celsius to Celsius passes the value through both else branches unchanged, hence the zero
        // tolerance.
        assertEquals(20, converter.tempConvert(20.0, "Celsius", "Celsius"), 0);
    }
}
