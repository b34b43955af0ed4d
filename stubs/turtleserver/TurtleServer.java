/*
 * Stand-in for the turtle server, which cannot be had: a small HTTP server (plain JDK) that
 * answers the app's two calls under /turtle/.
 *   POST /turtle/user/upload  form fields uid, screen_name, platform: stores the user by uid
 *   POST /turtle/feedback     form fields content, uuid, from: keeps the feedback entry
 * Answers {"resultCode":0} when stored, {"resultCode":1} when uid (or content) is missing or
 * empty, and 404 for any other path. Run: java stubs/turtleserver/TurtleServer.java [port]
 * (default 8080, on 127.0.0.1). Tests start it in-process with TurtleServer.start(0).
 */
package turtleserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TurtleServer {
    private final HttpServer mServer;
    private final Map<String, Map<String, String>> mUsers = new LinkedHashMap<>();
    private final List<Map<String, String>> mFeedback = new ArrayList<>();

    private TurtleServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    /**
     * Starts a server on 127.0.0.1; port 0 takes any free port.
     */
    public static TurtleServer start(int port) throws IOException {
        TurtleServer server = new TurtleServer(port);
        server.mServer.start();
        return server;
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * The stored users by uid, each with its uid, screen_name and platform.
     */
    public synchronized Map<String, Map<String, String>> users() {
        return new LinkedHashMap<>(mUsers);
    }

    /**
     * The feedback entries in arrival order, each with its content, uuid and from.
     */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(mFeedback);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String required;
        if (path.equals("/turtle/user/upload")) {
            required = "uid";
        } else if (path.equals("/turtle/feedback")) {
            required = "content";
        } else {
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Allow", "POST");
            send(exchange, 405, "{\"error\":\"method not allowed\"}");
            return;
        }
        Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
        String value = form.get(required);
        if (value == null || value.isEmpty()) {
            send(exchange, 200, "{\"resultCode\":1}");
            return;
        }
        synchronized (this) {
            if (required.equals("uid")) {
                mUsers.put(value, entry(form, "uid", "screen_name", "platform"));
            } else {
                mFeedback.add(entry(form, "content", "uuid", "from"));
            }
        }
        send(exchange, 200, "{\"resultCode\":0}");
    }

    private static Map<String, String> entry(Map<String, String> form, String... keys) {
        Map<String, String> entry = new LinkedHashMap<>();
        for (String key : keys) {
            entry.put(key, form.get(key));
        }
        return Collections.unmodifiableMap(entry);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Decodes an application/x-www-form-urlencoded body (UTF-8).
     */
    private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        TurtleServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Turtle server serving http://127.0.0.1:" + server.port() + "/turtle/");
    }
}
