// Stand-in for the app's backend, which cannot be had: serves the settings JSON file it is given
// at GET /settings and records each FCM token posted to /fcm-token (printed, and listed at
// GET /fcm-tokens). Run: java stubs/server/ApiServer.java FILE PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {
    public static void main(String[] args) throws IOException {
        Path settings = Path.of(args[0]);
        List<String> tokens = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.createContext("/settings", exchange -> send(exchange, 200, Files.readAllBytes(settings)));
        server.createContext("/fcm-tokens", exchange ->
                send(exchange, 200, String.join("\n", tokens).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/fcm-token", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                if (pair.startsWith("token=")) {
                    String token = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
                    tokens.add(token);
                    System.out.println("FCM token received: " + token);
                }
            }
            send(exchange, 200, new byte[0]);
        });
        server.start();
        System.out.println("ApiServer on http://127.0.0.1:" + args[1] + "/ serving " + settings);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
