// Stand-in for the AppHunt backend (the Cloud Endpoints service the app reaches at
// <api_url>apphunt/v3/ and <api_url>admin/v3/) and for the Play Store details page
// (https://play.google.com/store/apps/details) that play/PlayStoreScraper reads, with the terms page
// at /terms (R.string.url_terms_conditions): a small working
// replacement on the JDK HttpServer, bound to localhost, with an in-memory Store seeded from
// seed.json. Standalone: main starts it on port 8089 (or the port given as first argument) and
// blocks; tests call start(port) and stop().
//
// Authentication, as the app's ApiClient sends it in the Authorization header:
//   "Bearer <jwsToken>"  - the JWS from UserInfo.jwsToken / RegisteredDevice.jwsToken (HS256,
//                          claims sub = user id, iat, exp; signed with a key made at start),
//   "<authToken>"        - the device token from RegisteredDevice.authToken.
// POST user/device without a valid token creates an anonymous device user; POST
// user/login/google takes LoginData.idToken "test-idtoken:<email>" (the sign-in stand-in's
// unsigned token), creates the user on first sign-in and binds the calling device to it.
package com.elnedex.apphunt.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers the AppHunt API routes, the Play Store details page and its icons from one in-memory
 * store on one localhost port. Google's real details page shows any published app, but this one is
 * rendered from the seeded store, so an id the renderer returns null for gets a bare Not Found
 * page instead.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 8089;
    /** How long a JWS stays valid. */
    static final long JWS_LIFETIME = TimeUnit.DAYS.toMillis(7);

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final String base;
    private final byte[] jwsKey = new byte[32];
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(int port) throws IOException {
        new SecureRandom().nextBytes(jwsKey);
        store = Store.loadSeed(Store.now());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + http.getAddress().getPort() + "/";
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        AppHuntService.register(this);
        AdminService.register(this);
        routes.sort((a, b) -> b.literals - a.literals);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server with a freshly seeded store on localhost:port (0 picks a free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://localhost:<port>/"; the app's api_url is this plus "_ah/api/". */
    public String baseUrl() {
        return base;
    }

    /** The store, for tests that check what a job did (hold its monitor while reading). */
    public Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port);
        System.out.println("Backend replacement listening on " + server.baseUrl()
                + " (api_url " + server.baseUrl() + "_ah/api/, Play Store page "
                + server.baseUrl() + "store/apps/details?id=...)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    static final class Route {
        final String service, method;
        final String[] segments;
        final Handler handler;
        final boolean locked;
        final int literals;

        Route(String service, String method, String template, Handler handler, boolean locked) {
            this.service = service;
            this.method = method;
            this.segments = template.split("/");
            this.handler = handler;
            this.locked = locked;
            int n = 0;
            for (String s : segments) if (!s.startsWith("{")) n++;
            this.literals = n;
        }

        Map<String, String> match(String[] path) {
            if (path.length != segments.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    void route(String service, String method, String template, Handler handler) {
        routes.add(new Route(service, method, template, handler, true));
    }

    /** A route whose handler takes the store's monitor itself (it does slow work first). */
    void routeUnlocked(String service, String method, String template, Handler handler) {
        routes.add(new Route(service, method, template, handler, false));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            if (rawPath.equals("/store/apps/details")) {
                Map<String, List<String>> query = parseQuery(ex.getRequestURI().getRawQuery());
                String page;
                synchronized (store) {
                    page = PlayStorePage.render(store, first(query, "id"), first(query, "hl"), base);
                }
                if (page == null) {
                    send(ex, 404, "text/html; charset=utf-8", "<html><body>Not Found</body></html>".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (rawPath.equals("/terms")) { // the page of R.string.url_terms_conditions
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>Terms and conditions</h1>"
                        + "<p>This server is a test replacement: what you share here is public and may be removed by an admin.</p>"
                        + "</body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (rawPath.startsWith("/img/")) {
                send(ex, 200, "image/png", PlayStorePage.icon(decode(rawPath.substring(5))));
                return;
            }
            String service = null, rest = null;
            for (String s : new String[]{"apphunt/v3/", "admin/v3/"}) {
                int i = rawPath.indexOf("/" + s);
                if (i >= 0) {
                    service = s.substring(0, s.indexOf('/'));
                    rest = rawPath.substring(i + s.length() + 1);
                    break;
                }
            }
            if (service == null) {
                throw new ApiException(404, "notFound", "No such resource: " + rawPath);
            }
            String method = ex.getRequestMethod();
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) method = override;
            String[] path = rest.isEmpty() ? new String[0] : rest.split("/");
            for (int i = 0; i < path.length; i++) path[i] = decode(path[i]);
            Route route = null;
            Map<String, String> params = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                if (!r.service.equals(service)) continue;
                Map<String, String> m = r.match(path);
                if (m == null) continue;
                pathKnown = true;
                if (r.method.equals(method)) {
                    route = r;
                    params = m;
                    break;
                }
            }
            if (route == null) {
                throw new ApiException(pathKnown ? 405 : 404, pathKnown ? "methodNotAllowed" : "notFound",
                        (pathKnown ? "Method not allowed: " : "No such method: ") + method + " " + service + "/v3/" + rest);
            }
            Call call = new Call(this, service, method, params, parseQuery(ex.getRequestURI().getRawQuery()), readBody(ex));
            Object result;
            synchronized (store) {
                call.authenticate(ex.getRequestHeaders().getFirst("Authorization"));
            }
            if (route.locked) {
                synchronized (store) {
                    result = route.handler.handle(call);
                }
            } else {
                result = route.handler.handle(call);
            }
            if (result == null) {
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                ex.sendResponseHeaders(204, -1);
                ex.close();
            } else {
                send(ex, 200, "application/json; charset=UTF-8", result.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiException e) {
            send(ex, e.code, "application/json; charset=UTF-8", e.toJson().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            ApiException wrapped = new ApiException(500, "backendError", String.valueOf(e));
            send(ex, 500, "application/json; charset=UTF-8", wrapped.toJson().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        byte[] bytes = readAll(ex.getRequestBody());
        String encoding = ex.getRequestHeaders().getFirst("Content-Encoding");
        if (bytes.length > 0 && encoding != null && encoding.toLowerCase().contains("gzip")) {
            bytes = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(bytes)));
        }
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return null;
        try {
            JsonElement el = new JsonParser().parse(text);
            return el.isJsonObject() ? el.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            throw new ApiException(400, "parseError", "This API does not support parsing that body: " + e.getMessage());
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    static String first(Map<String, List<String>> query, String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Percent-decoding of a path segment ('+' stays a plus sign). */
    static String decode(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- tokens

    String issueJws(Store.User u, long now) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", Long.toString(u.id));
        claims.addProperty("iat", now / 1000);
        claims.addProperty("exp", (now + JWS_LIFETIME) / 1000);
        String payload = b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + "." + b64.encodeToString(hmac(header + "." + payload));
    }

    /** The user id in a JWS this server signed that has not expired, or null. */
    Long verifyJws(String token, long now) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        try {
            byte[] expected = hmac(parts[0] + "." + parts[1]);
            if (!MessageDigest.isEqual(expected, Base64.getUrlDecoder().decode(parts[2]))) return null;
            JsonObject claims = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (claims.get("exp").getAsLong() * 1000 <= now) return null;
            return Long.parseLong(claims.get("sub").getAsString());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwsKey, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String newDeviceToken() {
        byte[] bytes = new byte[24];
        new SecureRandom().nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ---------------------------------------------------------------- calls

    /** One request: its parameters, body and caller. */
    static final class Call {
        final BackendServer server;
        final Store store;
        final String service, method;
        final Map<String, String> path;
        final Map<String, List<String>> query;
        final JsonObject body;
        final long now = Store.now();
        /** The caller: from the JWS or the device token; null when none or invalid. */
        Store.User user;
        /** The device whose token was sent, if it was a device token. */
        Store.Device device;
        /** An Authorization header was sent but named no live user. */
        boolean badToken;
        Views views;

        Call(BackendServer server, String service, String method, Map<String, String> path,
             Map<String, List<String>> query, JsonObject body) {
            this.server = server;
            this.store = server.store;
            this.service = service;
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        void authenticate(String header) {
            if (header != null && !header.trim().isEmpty()) {
                String token = header.trim();
                if (token.regionMatches(true, 0, "Bearer ", 0, 7)) {
                    Long id = server.verifyJws(token.substring(7).trim(), now);
                    user = id != null ? store.user(id) : null;
                } else {
                    device = store.devices.get(token);
                    user = device != null ? store.user(device.userId) : null;
                    if (user == null) device = null;
                }
                badToken = user == null;
            }
            if (user != null) store.touch(user, now);
            views = new Views(store, user, now, server.base);
        }

        /** The caller, signed in or anonymous device user; 401 otherwise. */
        Store.User requireUser() {
            if (user == null) {
                throw new ApiException(401, "required", badToken ? "Invalid or expired credentials" : "Login required");
            }
            return user;
        }

        /** A signed-in (non-anonymous) caller. */
        Store.User requireRegistered() {
            Store.User u = requireUser();
            if (u.anonymous) throw new ApiException(403, "forbidden", "Sign in with a Google account first");
            return u;
        }

        Store.User requireAdmin() {
            Store.User u = requireUser();
            if (!store.isAdmin(u)) throw new ApiException(403, "forbidden", "Administrators only");
            return u;
        }

        String pathString(String name) {
            return path.get(name);
        }

        long pathLong(String name) {
            try {
                return Long.parseLong(path.get(name));
            } catch (NumberFormatException e) {
                throw new ApiException(400, "invalidParameter", "Invalid value for " + name + ": " + path.get(name));
            }
        }

        String q(String name) {
            String v = first(query, name);
            return v == null || v.isEmpty() ? null : v;
        }

        List<String> qAll(String name) {
            List<String> values = query.get(name);
            return values == null ? Collections.emptyList() : values;
        }

        Integer qInt(String name) {
            String v = q(name);
            if (v == null) return null;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new ApiException(400, "invalidParameter", "Invalid value for " + name + ": " + v);
            }
        }

        Boolean qBool(String name) {
            String v = q(name);
            return v == null ? null : Boolean.parseBoolean(v);
        }

        JsonObject body() {
            if (body == null) throw new ApiException(400, "required", "A request body is required");
            return body;
        }

        String bodyString(String name) {
            JsonObject b = body();
            return b.has(name) && !b.get(name).isJsonNull() ? b.get(name).getAsString() : null;
        }

        /** A body field that is a long, sent as a string (@JsonString) or a number. */
        Long bodyLong(String name) {
            String v = bodyString(name);
            try {
                return v == null || v.isEmpty() ? null : Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw new ApiException(400, "invalidParameter", "Invalid value for " + name + ": " + v);
            }
        }

        List<String> bodyStrings(String name) {
            List<String> list = new ArrayList<>();
            JsonObject b = body();
            if (b.has(name) && b.get(name).isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray(name)) list.add(e.getAsString());
            }
            return list;
        }

        String issueJws(Store.User u) {
            return server.issueJws(u, now);
        }
    }

    // ---------------------------------------------------------------- paging

    /** A page of a list: the cursor is the offset of the first item, as a string. */
    static final class Page<T> {
        final List<T> items;
        final String next;

        Page(List<T> items, String next) {
            this.items = items;
            this.next = next;
        }
    }

    static <T> Page<T> page(List<T> all, String cursor, Integer limit, int defaultLimit) {
        int offset = 0;
        if (cursor != null && !cursor.isEmpty()) {
            try {
                offset = Integer.parseInt(cursor);
            } catch (NumberFormatException e) {
                throw new ApiException(400, "invalidParameter", "Invalid cursor: " + cursor);
            }
        }
        int size = limit != null && limit > 0 ? limit : defaultLimit;
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = Math.min(all.size(), from + size);
        return new Page<>(new ArrayList<>(all.subList(from, to)), to < all.size() ? Integer.toString(to) : null);
    }

    // ---------------------------------------------------------------- errors

    /** An error answered in the Google JSON error shape that GoogleJsonResponseException reads. */
    static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String reason;

        ApiException(int code, String reason, String message) {
            super(message);
            this.code = code;
            this.reason = reason;
        }

        String toJson() {
            JsonObject item = new JsonObject();
            item.addProperty("domain", "global");
            item.addProperty("reason", reason);
            item.addProperty("message", getMessage());
            com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
            errors.add(item);
            JsonObject error = new JsonObject();
            error.add("errors", errors);
            error.addProperty("code", code);
            error.addProperty("message", getMessage());
            JsonObject root = new JsonObject();
            root.add("error", error);
            return root.toString();
        }
    }

    static ApiException notFound(String what) {
        return new ApiException(404, "notFound", what + " not found");
    }

    static ApiException badRequest(String message) {
        return new ApiException(400, "badRequest", message);
    }

    static ApiException forbidden(String message) {
        return new ApiException(403, "forbidden", message);
    }

    static ApiException conflict(String message) {
        return new ApiException(409, "conflict", message);
    }
}
