// Stand-in for the Supabase REST server's /rest/v1/channel_presence table (PostgREST style), rows kept in memory by session_id.
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.Predicate;

/**
 * POST ?on_conflict=session_id upserts each row of a JSON array; GET (select=, filters) answers a JSON array;
 * DELETE removes the rows the filters match. Filters: col=eq.V, col=gte.V, col=in.(a,b). Every request needs
 * the apikey it was started with, else 401. JDK only, so it runs alone: java stubs/server/PresenceServer.java PORT KEY
 */
public final class PresenceServer {
    public static final String PATH = "/rest/v1/channel_presence";
    private final Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
    private final String key;
    private final HttpServer http;

    /** Listens on 127.0.0.1:port (0 = any free port) and checks apikey against key. */
    public PresenceServer(int port, String key) throws IOException {
        this.key = key;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(PATH, this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A copy of the rows held. */
    public synchronized List<Map<String, Object>> rows() {
        List<Map<String, Object>> out = new ArrayList<>();
        rows.values().forEach(row -> out.add(new LinkedHashMap<>(row)));
        return out;
    }

    /** Upserts each object of a JSON array of string fields by session_id (the app always upserts). */
    public synchronized void upsert(String jsonArray, boolean upsert) {
        for (Map<String, Object> row : new Json(jsonArray).rows()) {
            rows.computeIfAbsent((String) row.get("session_id"), k -> new LinkedHashMap<>()).putAll(row);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 401;
        String body = "{\"message\":\"Invalid API key\"}";
        if (key.equals(exchange.getRequestHeaders().getFirst("apikey"))) {
            body = "";
            if (exchange.getRequestMethod().equals("POST")) {
                upsert(new String(exchange.getRequestBody().readAllBytes(), UTF_8), true);
                status = 201;
            } else {
                Map<String, String> query = new LinkedHashMap<>();
                for (String part : exchange.getRequestURI().getRawQuery().split("&")) {
                    int eq = part.indexOf('=');
                    query.put(URLDecoder.decode(part.substring(0, eq), UTF_8), URLDecoder.decode(part.substring(eq + 1), UTF_8));
                }
                String select = query.remove("select");
                Predicate<Map<String, Object>> filter = filter(query);
                if (exchange.getRequestMethod().equals("GET")) {
                    body = select(filter, select);
                    status = 200;
                } else {
                    synchronized (this) {
                        rows.values().removeIf(filter);
                    }
                    status = 204;
                }
            }
        }
        byte[] bytes = body.getBytes(UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized String select(Predicate<Map<String, Object>> filter, String select) {
        StringJoiner out = new StringJoiner(",", "[", "]");
        for (Map<String, Object> row : rows.values()) {
            if (!filter.test(row)) continue;
            StringJoiner picked = new StringJoiner(",", "{", "}");
            // Every value is quoted, so an absent column gives the text null, not JSON null.
            for (String column : select.split(",")) picked.add("\"" + column + "\":\"" + row.get(column) + "\"");
            out.add(picked.toString());
        }
        return out.toString();
    }

    /** eq. and in.(…) compare as text, gte. as ISO-8601 instants. */
    private static Predicate<Map<String, Object>> filter(Map<String, String> query) {
        Predicate<Map<String, Object>> all = row -> true;
        for (Map.Entry<String, String> entry : query.entrySet()) {
            String column = entry.getKey();
            String spec = entry.getValue();
            int dot = spec.indexOf('.');
            String op = spec.substring(0, dot);
            String value = spec.substring(dot + 1);
            // Unlike PostgREST, any other operator falls through to the in. list test.
            Predicate<Object> test = op.equals("eq") ? value::equals
                : op.equals("gte") ? v -> Instant.parse((String) v).compareTo(Instant.parse(value)) >= 0
                : Arrays.asList(value.substring(1, value.length() - 1).split(","))::contains;
            all = all.and(row -> test.test(row.get(column)));
        }
        return all;
    }

    public static void main(String[] args) throws IOException {
        PresenceServer server = new PresenceServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("presence server on " + server.url() + PATH);
    }

    /** A reader for the JSON the app posts: an array of objects whose values are strings. */
    static final class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        /**
         * Expects compact JSON with no whitespace between tokens.
         */
        List<Map<String, Object>> rows() {
            List<Map<String, Object>> list = new ArrayList<>();
            do {
                at++;
                Map<String, Object> row = new LinkedHashMap<>();
                do {
                    at++;
                    String name = string();
                    at++;
                    row.put(name, string());
                } while (text.charAt(at) == ',');
                at++;
                list.add(row);
            } while (text.charAt(at) == ',');
            return list;
        }

        private String string() {
            StringBuilder out = new StringBuilder();
            for (at++; text.charAt(at) != '"'; at++) {
                char c = text.charAt(at);
                if (c == '\\') {
                    c = text.charAt(++at);
                    if (c == 'u') {
                        out.append((char) Integer.parseInt(text.substring(at + 1, at + 5), 16));
                        at += 4;
                    } else {
                        out.append("\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(c)));
                    }
                } else {
                    out.append(c);
                }
            }
            at++;
            return out.toString();
        }
    }
}
