/*
 * Stand-in for the app's sign-in service, which is not rebuilt here. It holds one account, given
 * on the command line, and answers POST /login (form fields "login" and "senha") as the app's
 * ApiService expects. JDK only, no build:
 *
 *   java stubs/login-server/LoginServer.java <e-mail> <password> <rtmp_url> <bitrate_max> [port]
 *
 * It listens on 127.0.0.1 (port 8080 by default, which the app's api_base_url names).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LoginServer {

    public static void main(String[] args) throws IOException {
        if (args.length < 4) {
            System.err.println("usage: java LoginServer.java <e-mail> <password> <rtmp_url> <bitrate_max> [port]");
            System.exit(2);
        }
        String email = args[0], password = args[1], rtmpUrl = args[2];
        int bitrateMax = Integer.parseInt(args[3]);
        int port = args.length > 4 ? Integer.parseInt(args[4]) : 8080;

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            if (!"/login".equals(exchange.getRequestURI().getPath())) {
                send(exchange, 404, error("Not found: " + exchange.getRequestURI().getPath()));
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error("Use POST with the form fields login and senha"));
            } else {
                Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String login = form.get("login"), senha = form.get("senha");
                if (login == null || login.isEmpty() || senha == null || senha.isEmpty()) {
                    send(exchange, 200, error("Missing login or senha"));
                } else if (!login.equalsIgnoreCase(email) || !senha.equals(password)) {
                    send(exchange, 200, error("Wrong e-mail or password"));
                } else {
                    send(exchange, 200, "{\"status\":\"success\",\"rtmp_url\":" + quote(rtmpUrl)
                            + ",\"bitrate_max\":" + bitrateMax + ",\"mensagem\":\"\"}");
                }
            }
        });
        server.start();
        System.out.println("Login stand-in on http://127.0.0.1:" + port + "/login for " + email);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String error(String message) {
        return "{\"status\":\"error\",\"mensagem\":" + quote(message) + "}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
