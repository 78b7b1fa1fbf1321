/*
 * Converts numbers between units of the same quantity. Nine static maps, filled once in the static
 * initialiser, hold per-unit factors relative to a base unit. Each public method except
 * tempConvert passes its map to the shared convert helper, which scales the value into the base
 * unit and back out. tempConvert instead maps its input to Celsius and then to the target scale by
 * formula. Instances hold no state, so any Converter gives the same results.
 */
package com.pelmenex.calculators.Classes;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts a value between two units of one category. Unit names are the texts of the unit arrays
 * in arrays.xml. Each factor category keeps how many of its base unit one unit holds; temperature
 * goes through Celsius by its formulas.
 */
public class Converter {

    /**
     * These maps are written only in the static block below, so after class loading every instance
     * reads the same unchanged entries.
     */
    private static final Map<String, Double> AREA = new HashMap<>();
    private static final Map<String, Double> LENGTH = new HashMap<>();
    private static final Map<String, Double> MASS = new HashMap<>();
    private static final Map<String, Double> PRESSURE = new HashMap<>();
    private static final Map<String, Double> VOLUME = new HashMap<>();
    private static final Map<String, Double> SPEED = new HashMap<>();
    private static final Map<String, Double> TIME = new HashMap<>();
    private static final Map<String, Double> FORCE = new HashMap<>();
    private static final Map<String, Double> METRIC = new HashMap<>();

    static {
        // base unit: square meter
        AREA.put("Square Kilometer", 1e6);
        AREA.put("Hectare", 1e4);
        AREA.put("Square Meter", 1.0);
        AREA.put("Square Centimeter", 1e-4);
        AREA.put("Square Mile", 2589988.110336);
        AREA.put("Acre", 4046.8564224);
        AREA.put("Square Yard", 0.83612736);
        AREA.put("Square Foot", 0.09290304);
        AREA.put("Square Inch", 0.00064516);
        // base unit: meter
        LENGTH.put("Kilometer", 1000.0);
        LENGTH.put("Meter", 1.0);
        LENGTH.put("Centimeter", 0.01);
        LENGTH.put("Millimeter", 0.001);
        LENGTH.put("Mile", 1609.344);
        LENGTH.put("Yard", 0.9144);
        LENGTH.put("Foot", 0.3048);
        LENGTH.put("Inch", 0.0254);
        LENGTH.put("Nautical Mile", 1852.0);
        // base unit: kilogram
        MASS.put("Tonne", 1000.0);
        MASS.put("Kilogram", 1.0);
        MASS.put("Gram", 0.001);
        MASS.put("Milligram", 1e-6);
        MASS.put("Pound", 0.45359237);
        MASS.put("Ounce", 0.028349523125);
        MASS.put("Stone", 6.35029318);
        // base unit: pascal
        PRESSURE.put("Pascal", 1.0);
        PRESSURE.put("Kilopascal", 1000.0);
        PRESSURE.put("Bar", 1e5);
        PRESSURE.put("Atmosphere", 101325.0);
        PRESSURE.put("PSI", 6894.757293168);
        // A torr is one atmosphere divided by 760, about 133.32 pascals.
        PRESSURE.put("Torr", 101325.0 / 760);
        // base unit: liter
        VOLUME.put("Cubic Meter", 1000.0);
        VOLUME.put("Liter", 1.0);
        VOLUME.put("Milliliter", 0.001);
        VOLUME.put("Gallon (US)", 3.785411784);
        VOLUME.put("Quart (US)", 0.946352946);
        VOLUME.put("Pint (US)", 0.473176473);
        VOLUME.put("Cubic Foot", 28.316846592);
        VOLUME.put("Cubic Inch", 0.016387064);
        // base unit: meter per second
        SPEED.put("Meter per second", 1.0);
        // 1 km/h is 1000 m over 3600 s, which is 1/3.6 m/s; a knot is one nautical mile, 1852 m,
        // per hour.
        SPEED.put("Kilometer per hour", 1 / 3.6);
        SPEED.put("Mile per hour", 0.44704);
        SPEED.put("Foot per second", 0.3048);
        SPEED.put("Knot", 1852 / 3600.0);
        // base unit: second
        TIME.put("Millisecond", 0.001);
        TIME.put("Second", 1.0);
        TIME.put("Minute", 60.0);
        TIME.put("Hour", 3600.0);
        TIME.put("Day", 86400.0);
        TIME.put("Week", 604800.0);
        // A year here is 365 days of 86400 seconds.
        TIME.put("Year", 31536000.0);
        // base unit: newton
        FORCE.put("Newton", 1.0);
        FORCE.put("Kilonewton", 1000.0);
        FORCE.put("Dyne", 1e-5);
        FORCE.put("Kilogram-force", 9.80665);
        FORCE.put("Pound-force", 4.4482216152605);
        // SI prefixes of one base unit
        METRIC.put("Tera", 1e12);
        METRIC.put("Giga", 1e9);
        METRIC.put("Mega", 1e6);
        METRIC.put("Kilo", 1e3);
        METRIC.put("Hecto", 1e2);
        METRIC.put("Deca", 1e1);
        METRIC.put("Unit", 1.0);
        METRIC.put("Deci", 1e-1);
        METRIC.put("Centi", 1e-2);
        METRIC.put("Milli", 1e-3);
        METRIC.put("Micro", 1e-6);
        METRIC.put("Nano", 1e-9);
        METRIC.put("Pico", 1e-12);
    }

    private static Double convert(Map<String, Double> factors, Double value, String fromUnit, String toUnit) {
        // Multiplies into the base unit, then divides out of the target unit. Example: 1 Mile to
        // Kilometer is 1 * 1609.344 / 1000 = 1.609344. A unit name missing from the map makes get
        // return null, and unboxing that throws NullPointerException; a null value throws the same
        // way.
        return value * factors.get(fromUnit) / factors.get(toUnit);
    }

    /**
     * The nine factor methods differ only in which map they pass, so a new category needs a map,
     * its entries and one such method.
     */
    public Double areaConvert(Double value, String fromUnit, String toUnit) {
        return convert(AREA, value, fromUnit, toUnit);
    }

    public Double lengthConvert(Double value, String fromUnit, String toUnit) {
        return convert(LENGTH, value, fromUnit, toUnit);
    }

    public Double massConvert(Double value, String fromUnit, String toUnit) {
        return convert(MASS, value, fromUnit, toUnit);
    }

    public Double pressureConvert(Double value, String fromUnit, String toUnit) {
        return convert(PRESSURE, value, fromUnit, toUnit);
    }

    public Double volumeConvert(Double value, String fromUnit, String toUnit) {
        return convert(VOLUME, value, fromUnit, toUnit);
    }

    public Double speedConvert(Double value, String fromUnit, String toUnit) {
        return convert(SPEED, value, fromUnit, toUnit);
    }

    public Double timeConvert(Double value, String fromUnit, String toUnit) {
        return convert(TIME, value, fromUnit, toUnit);
    }

    public Double forceConvert(Double value, String fromUnit, String toUnit) {
        return convert(FORCE, value, fromUnit, toUnit);
    }

    public Double metricConvert(Double value, String fromUnit, String toUnit) {
        return convert(METRIC, value, fromUnit, toUnit);
    }

    /**
     * Any unit name other than exactly "Fahrenheit" or "Kelvin", a misspelled one included, is
     * treated as Celsius on either side. Example: 212 Fahrenheit gives (212 - 32) * 5 / 9 = 100
     * Celsius, then 100 + 273.15 = 373.15 Kelvin.
     */
    public Double tempConvert(Double value, String fromUnit, String toUnit) {
        double celsius;
        if (fromUnit.equals("Fahrenheit")) {
            // Because value is a Double, (value - 32) is a double and is evaluated first, so 5 / 9
            // never becomes integer division here.
            celsius = (value - 32) * 5 / 9;
        } else if (fromUnit.equals("Kelvin")) {
            celsius = value - 273.15;
        } else {
            celsius = value;
        }
        if (toUnit.equals("Fahrenheit")) {
            return celsius * 9 / 5 + 32;
        } else if (toUnit.equals("Kelvin")) {
            return celsius + 273.15;
        }
        return celsius;
    }
}
