package stickers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the statistics server behind http://stickers.example/lac/: it counts the hits on
 * each script per id and answers them as JSON. The app reaches it as an HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). Run: java stubs/stickers/StatisticsServer.java PORT
 */
public class StatisticsServer {
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private final HttpServer server;

    public StatisticsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/lac/", exchange -> {
            String script = exchange.getRequestURI().getPath().substring("/lac/".length());
            String query = exchange.getRequestURI().getRawQuery();
            String id = query != null && query.startsWith("id=") ? query.substring(3) : "";
            int count = hits.merge(script + "?" + id, 1, Integer::sum);
            byte[] body = ("{\"script\":\"" + script + "\",\"id\":\"" + id + "\",\"count\":" + count + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public int count(String script, String id) {
        return hits.getOrDefault(script + "?" + id, 0);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("listening on " + new StatisticsServer(Integer.parseInt(args[0])).port());
    }
}
