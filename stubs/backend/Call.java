// Stand-in backend (see LocalBackend): one request to a route, with what the areas read from it (path parameters,
// query, body, the session of its bearer token) and the ways they answer it.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {

    private final LocalBackend backend;
    private final HttpExchange exchange;
    final Map<String, String> params = new LinkedHashMap<>();
    private String body;
    private boolean answered;

    Call(LocalBackend backend, HttpExchange exchange) {
        this.backend = backend;
        this.exchange = exchange;
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String path() {
        return exchange.getRequestURI().getPath();
    }

    /** A {name} segment of the route's pattern. */
    public String param(String name) {
        return params.get(name);
    }

    public Map<String, String> query() {
        return parseForm(exchange.getRequestURI().getRawQuery());
    }

    public String query(String name) {
        return query().get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String body() throws IOException {
        if (body == null) {
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return body;
    }

    public JsonNode json() throws IOException {
        return LocalBackend.parse(body());
    }

    public Map<String, String> form() throws IOException {
        return parseForm(body());
    }

    /** This server's address as the app called it. */
    public String selfUrl() {
        String host = header("Host");
        return "http://" + (host != null ? host : "localhost:" + exchange.getLocalAddress().getPort());
    }

    /** The bearer token of the request, or null. */
    public String token() {
        String header = header("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
    }

    /** The live session of the bearer token; answers 401 and returns null when there is none. */
    public LocalBackend.Session session() throws IOException {
        LocalBackend.Session session = backend.session(token());
        if (session == null) {
            error(401, "UNAUTHORIZED", "Missing or expired access token");
        }
        return session;
    }

    /** The signed-in customer of the bearer token; answers 401 and returns null when there is none. */
    public Customer customer() throws IOException {
        LocalBackend.Session session = backend.session(token());
        if (session == null || session.customer == null) {
            error(401, "UNAUTHORIZED", "No signed-in customer for this access token");
            return null;
        }
        return session.customer;
    }

    /** The signed-in customer that the app's SSO cookie of a web view (STA_SSO, JSON with login_hint) names, or null. */
    public Customer ssoCustomer() throws IOException {
        String header = header("Cookie");
        if (header != null) {
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && "STA_SSO".equals(pair[0])) {
                    JsonNode sso = LocalBackend.parse(URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
                    return backend.customer(sso.path("login_hint").asText());
                }
            }
        }
        return null;
    }

    public ObjectNode object() {
        return LocalBackend.JSON.createObjectNode();
    }

    public void ok(JsonNode body) throws IOException {
        send(200, body);
    }

    public void noContent() throws IOException {
        answered = true;
        exchange.sendResponseHeaders(204, -1);
    }

    /** An error in the shape the app's error parsing reads: {"errors":[{"code","message"}]}. */
    public void error(int status, String code, String message) throws IOException {
        ObjectNode body = object();
        ObjectNode error = body.putArray("errors").addObject();
        error.put("code", code);
        error.put("message", message);
        send(status, body);
    }

    public void send(int status, JsonNode body) throws IOException {
        send(status, "application/json;charset=UTF-8", LocalBackend.JSON.writeValueAsBytes(body));
    }

    public void html(String title, String text) throws IOException {
        String page = "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title
            + "</h1><p>" + text + "</p></body></html>";
        send(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public void redirect(int status, String location) throws IOException {
        answered = true;
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(status, -1);
    }

    public void header(String name, String value) {
        exchange.getResponseHeaders().add(name, value);
    }

    public void send(int status, String contentType, byte[] bytes) throws IOException {
        answered = true;
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    boolean answered() {
        return answered;
    }

    static Map<String, String> parseForm(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}
