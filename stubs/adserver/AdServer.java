/*
 * Stand-in for the SDK's ad server, which is outside this product and can't be had here.
 * GET /ads?slot=ID&count=N answers a JSON array of at most N ads of that slot, in the order of a
 * JSON data file that maps each slot id to an array of flat ad objects; an unknown slot gets [].
 * Start: java stubs/adserver/AdServer.java PORT DATAFILE
 */
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdServer {
    private final Map<String, List<String>> adsBySlot = new HashMap<>();
    private final HttpServer server;

    public AdServer(int port, Path dataFile) throws IOException {
        Matcher slot = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(Files.readString(dataFile));
        while (slot.find()) {
            List<String> ads = new ArrayList<>();
            Matcher ad = Pattern.compile("\\{[^}]*\\}").matcher(slot.group(2));
            while (ad.find()) {
                ads.add(ad.group());
            }
            adsBySlot.put(slot.group(1), ads);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/ads", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
            List<String> ads = adsBySlot.getOrDefault(query.get("slot"), List.of());
            ads = ads.subList(0, Math.min(ads.size(), Integer.parseInt(query.get("count"))));
            byte[] body = ("[" + String.join(",", ads) + "]").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AdServer adServer = new AdServer(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("ad server on http://localhost:" + adServer.port());
    }
}
