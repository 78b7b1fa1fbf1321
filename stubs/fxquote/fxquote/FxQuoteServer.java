// Stand-in for the FX quote service that YahooFinanceAPI calls, which can't be had here: a small
// HTTP server on 127.0.0.1 that answers GET <base>?symbols=USDINR%3DX with
// quoteResponse.result[i].symbol and regularMarketPrice, the price being the cross rate of the two
// codes from rates.properties (units per US dollar). A code it does not know gives no result.
package fxquote;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class FxQuoteServer {
    /** The library reads its quote address from this system property. */
    public static final String BASE_URL_PROPERTY = "yahoofinance.baseurl.quotesquery1v7";
    private static final String PATH = "/v7/finance/quote";

    private static HttpServer server;

    /**
     * Starts the server once per JVM and points the library at it. It stays up for the whole run,
     * since the library reads the address only once.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            Properties rates = new Properties();
            try (InputStream in = FxQuoteServer.class.getResourceAsStream("rates.properties")) {
                rates.load(in);
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext(PATH, exchange -> {
                String query = exchange.getRequestURI().getRawQuery();
                byte[] body = answer(rates, query == null ? "" : query).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + PATH);
        }
        return System.getProperty(BASE_URL_PROPERTY);
    }

    static String answer(Properties rates, String query) {
        StringBuilder result = new StringBuilder();
        for (String param : query.split("&")) {
            if (!param.startsWith("symbols=")) continue;
            String symbols = URLDecoder.decode(param.substring("symbols=".length()), StandardCharsets.UTF_8);
            for (String symbol : symbols.split(",")) {
                // "USDINR=X": the first code is the one sold, the second the one bought.
                if (!symbol.matches("[A-Z]{6}=X")) continue;
                String from = rates.getProperty(symbol.substring(0, 3));
                String to = rates.getProperty(symbol.substring(3, 6));
                if (from == null || to == null) continue;
                BigDecimal price = new BigDecimal(to).divide(new BigDecimal(from), MathContext.DECIMAL64)
                        .round(new MathContext(6)).stripTrailingZeros();
                if (result.length() > 0) result.append(',');
                result.append("{\"symbol\":\"").append(symbol).append("\",\"regularMarketPrice\":")
                        .append(price.toPlainString()).append('}');
            }
        }
        return "{\"quoteResponse\":{\"result\":[" + result + "],\"error\":null}}";
    }
}
