// Stand-in for the Supabase REST server's /rest/v1/channel_presence table (PostgREST style), rows kept in memory by session_id.
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
        http.createContext("/", this::handle);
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

    /** Upserts each object of a JSON array by session_id; with upsert false an existing session_id fails. */
    public synchronized void upsert(String jsonArray, boolean upsert) {
        Object parsed = new Json(jsonArray).value();
        List<?> list = parsed instanceof List ? (List<?>) parsed : Arrays.asList(parsed);
        for (Object item : list) {
            if (!(item instanceof Map) || ((Map<?, ?>) item).get("session_id") == null) throw new IllegalArgumentException("no session_id");
            String id = String.valueOf(((Map<?, ?>) item).get("session_id"));
            if (!upsert && rows.containsKey(id)) throw new IllegalStateException("duplicate key session_id=" + id);
        }
        for (Object item : list) {
            @SuppressWarnings("unchecked") Map<String, Object> row = (Map<String, Object>) item;
            rows.computeIfAbsent(String.valueOf(row.get("session_id")), k -> new LinkedHashMap<>()).putAll(row);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String body = "";
        try {
            if (!PATH.equals(exchange.getRequestURI().getPath())) {
                status = 404;
            } else if (!key.equals(exchange.getRequestHeaders().getFirst("apikey"))) {
                status = 401;
                body = "{\"message\":\"Invalid API key\"}";
            } else {
                Map<String, String> query = new LinkedHashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                for (String part : raw == null ? new String[0] : raw.split("&")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) query.put(URLDecoder.decode(part.substring(0, eq), UTF_8), URLDecoder.decode(part.substring(eq + 1), UTF_8));
                }
                String select = query.remove("select");
                String onConflict = query.remove("on_conflict");
                Predicate<Map<String, Object>> filter = filter(query);
                switch (exchange.getRequestMethod()) {
                    case "POST":
                        upsert(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "session_id".equals(onConflict));
                        status = 201;
                        break;
                    case "GET":
                        body = select(filter, select);
                        status = 200;
                        break;
                    case "DELETE":
                        synchronized (this) {
                            rows.values().removeIf(filter);
                        }
                        status = 204;
                        break;
                    default:
                        status = 405;
                }
            }
        } catch (RuntimeException e) {
            status = e instanceof IllegalStateException ? 409 : 400;
            body = Json.write(Map.of("message", String.valueOf(e.getMessage())));
        }
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized String select(Predicate<Map<String, Object>> filter, String select) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows.values()) {
            if (!filter.test(row)) continue;
            if (select == null || select.equals("*")) {
                out.add(row);
                continue;
            }
            Map<String, Object> picked = new LinkedHashMap<>();
            for (String column : select.split(",")) picked.put(column.trim(), row.get(column.trim()));
            out.add(picked);
        }
        return Json.write(out);
    }

    private static Predicate<Map<String, Object>> filter(Map<String, String> query) {
        Predicate<Map<String, Object>> all = row -> true;
        for (Map.Entry<String, String> entry : query.entrySet()) {
            String column = entry.getKey();
            String spec = entry.getValue();
            int dot = spec.indexOf('.');
            String op = dot < 0 ? "" : spec.substring(0, dot);
            String value = spec.substring(dot + 1);
            Predicate<Object> test;
            if (op.equals("eq")) {
                test = v -> value.equals(String.valueOf(v));
            } else if (op.equals("gte")) {
                test = v -> compare(String.valueOf(v), value) >= 0;
            } else if (op.equals("in") && value.startsWith("(") && value.endsWith(")")) {
                List<String> options = Arrays.asList(value.substring(1, value.length() - 1).split(",", -1));
                test = v -> options.contains(String.valueOf(v));
            } else {
                throw new IllegalArgumentException("unsupported filter " + column + "=" + spec);
            }
            all = all.and(row -> row.get(column) != null && test.test(row.get(column)));
        }
        return all;
    }

    /** ISO-8601 instants compare as instants, anything else as text. */
    private static int compare(String a, String b) {
        try {
            return Instant.parse(a).compareTo(Instant.parse(b));
        } catch (RuntimeException notInstants) {
            return a.compareTo(b);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) throw new IllegalArgumentException("usage: PresenceServer PORT ANON_KEY (PORT 0 = any free one)");
        PresenceServer server = new PresenceServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("presence server on " + server.url() + PATH);
    }

    /** A small JSON reader and writer. */
    static final class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        Object value() {
            skip();
            if (at >= text.length()) throw bad();
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at++;
                if (next('}')) return map;
                do {
                    String name = string();
                    if (!next(':')) throw bad();
                    map.put(name, value());
                } while (next(','));
                if (!next('}')) throw bad();
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                at++;
                if (next(']')) return list;
                do list.add(value()); while (next(','));
                if (!next(']')) throw bad();
                return list;
            }
            if (c == '"') return string();
            for (String word : new String[]{"true", "false", "null"}) {
                if (text.startsWith(word, at)) {
                    at += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = at;
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) at++;
            return new BigDecimal(text.substring(start, at));
        }

        private String string() {
            if (!next('"')) throw bad();
            StringBuilder out = new StringBuilder();
            for (; text.charAt(at) != '"'; at++) {
                char c = text.charAt(at);
                if (c == '\\') {
                    c = text.charAt(++at);
                    int simple = "\"\\/bfnrt".indexOf(c);
                    if (c == 'u') {
                        out.append((char) Integer.parseInt(text.substring(at + 1, at + 5), 16));
                        at += 4;
                    } else if (simple >= 0) {
                        out.append("\"\\/\b\f\n\r\t".charAt(simple));
                    } else {
                        throw bad();
                    }
                } else {
                    out.append(c);
                }
            }
            at++;
            return out.toString();
        }

        private IllegalArgumentException bad() {
            return new IllegalArgumentException("bad JSON at " + at);
        }

        private boolean next(char c) {
            skip();
            if (at < text.length() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        private void skip() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) at++;
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value instanceof Map || value instanceof List) {
                boolean map = value instanceof Map;
                out.append(map ? '{' : '[');
                String comma = "";
                for (Object item : map ? ((Map<?, ?>) value).entrySet() : (List<?>) value) {
                    out.append(comma);
                    comma = ",";
                    if (map) {
                        write(String.valueOf(((Map.Entry<?, ?>) item).getKey()), out);
                        out.append(':');
                        item = ((Map.Entry<?, ?>) item).getValue();
                    }
                    write(item, out);
                }
                out.append(map ? '}' : ']');
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') out.append('\\').append(c);
                    else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                    else out.append(c);
                }
                out.append('"');
            } else {
                out.append(value);
            }
        }
    }
}
