package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the ordering backend and its content host: a small HTTP server that answers the
 * app's requests from its data files (stubs/server/data) and from what earlier requests stored.
 * Run on its own: java stubserver.StubServer [port] (default 8080; data from the class path, or
 * from the folder given by -Dstub.data).
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Store store;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        new Api(this).register();
    }

    /** Starts a server on the port (0: any free one) with the data files loaded afresh. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(Store.load(), port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on " + server.url());
        System.out.println("run the app with -Dapp.host.map=" + server.hostMap());
    }

    public void stop() {
        store.orders.stop();
        http.stop(0);
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    /** The setting that sends the hosts the app names to this server. */
    public String hostMap() {
        return "api.storefront.example=" + url() + ",cdn.storefront.example=" + url() + ",rest.ably.io=" + url()
                + ",places.storefront.example=" + url();
    }

    public Store store() {
        return store;
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pattern), handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            reply = Reply.error(404, "not_found", "No route for " + request.method + " " + request.path);
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(request.path);
                if (route.method.equals(request.method) && m.matches()) {
                    request.match = m;
                    synchronized (store) {
                        reply = route.handler.handle(request);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            reply = Reply.error(500, "server_error", String.valueOf(e));
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /** One request: its path (without the /v1 prefix), query, headers and body. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final String body;
        Matcher match;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String p = exchange.getRequestURI().getPath();
            path = p.startsWith("/v1/") ? p.substring(3) : p;
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        String group(int i) {
            return match.group(i);
        }

        String header(String name) {
            return headers.getOrDefault(name.toLowerCase(), "");
        }

        /** The bearer token, if any. */
        String token() {
            String auth = header("Authorization");
            return auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
        }

        JsonObject json() {
            if (body.isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /** The request's attributes: a JSON:API body's data.attributes, or the body itself. */
        JsonObject attributes() {
            JsonObject json = json();
            if (json.has("data") && json.get("data").isJsonObject()) {
                JsonObject data = json.getAsJsonObject("data");
                return data.has("attributes") ? data.getAsJsonObject("attributes") : data;
            }
            return json;
        }
    }

    /** A status and a JSON body. */
    static final class Reply {
        final int status;
        final String body;
        String type = "application/json; charset=utf-8";

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        /** A page for the app's browser. */
        static Reply html(String page) {
            Reply reply = new Reply(200, page);
            reply.type = "text/html; charset=utf-8";
            return reply;
        }

        static Reply ok(JsonElement json) {
            return new Reply(200, GSON.toJson(json));
        }

        static Reply data(JsonElement data) {
            JsonObject body = new JsonObject();
            body.add("data", data);
            return ok(body);
        }

        /** An error as the app reads it: {"error": [{"status", "code", "title", "detail"}]}. */
        static Reply error(int status, String code, String detail) {
            JsonObject error = new JsonObject();
            error.addProperty("status", String.valueOf(status));
            error.addProperty("code", code);
            error.addProperty("title", detail);
            error.addProperty("detail", detail);
            JsonObject body = new JsonObject();
            com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
            errors.add(error);
            body.add("error", errors);
            return new Reply(status, GSON.toJson(body));
        }
    }
}
