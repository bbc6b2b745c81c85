// Stand-in for the bank's servers, which can't be had: the authorization server (anonymous client-credentials
// token), the BAPI resource server (digital parameters) and the waiting-room service that the app calls on its
// start path. A small HTTP server on this machine (the JDK's com.sun.net.httpserver) answers those routes from the
// state it keeps: the banks and parameter topics it serves, the access tokens it has issued, the devices it has
// seen and whether its waiting room holds them back. The app reaches it through the string resource backend_url.
// Run it alone with: java -cp <test class path> backend.LocalBackend [port]
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class LocalBackend {

    /** The port that the app's backend_url names. */
    public static final int DEFAULT_PORT = 18480;

    private static final long TOKEN_LIFETIME_SECONDS = 1800;
    private static final String TOKEN_PATH = "/api/oauth/token";
    private static final String DIGITAL_PARAMETERS_PATH =
        "/bapi/digitalParameter/v1/digitalParameters/technicalViewRestitution";
    private static final String WAITING_ROOM_PATH = "/v1/mob";

    private final HttpServer server;
    private final ObjectMapper json = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();

    /** Access tokens issued, with the time (epoch ms) at which each expires. */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** Banks served in the "banks" topic: entity code to that bank's parameters. */
    private final Map<String, Map<String, String>> banks = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Other topics: topic code to its parameters (code to value). */
    private final Map<String, Map<String, String>> topics = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Device ids that asked the waiting room. */
    private final Set<String> devices = Collections.synchronizedSet(new LinkedHashSet<>());
    private volatile boolean waitingRoomHolding = false;
    /** "METHOD path" of each request, in arrival order. */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private LocalBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "local-backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        addBank("10001", "Banque Locale Nord", "BLN", "001");
        addBank("10002", "Banque Locale Sud", "BLS", "002");
        setParameter("urlKeys", "kameleoonUrlKey", "");
    }

    /** Starts a backend on the given port (0: any free port). */
    public static LocalBackend start(int port) throws IOException {
        LocalBackend backend = new LocalBackend(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        LocalBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Backend stand-in listening on " + backend.baseUrl());
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port();
    }

    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public Set<String> devices() {
        synchronized (devices) {
            return new LinkedHashSet<>(devices);
        }
    }

    public void addBank(String entityCode, String name, String shortName, String shortEntityCode) {
        Map<String, String> bank = new LinkedHashMap<>();
        bank.put("name", name);
        bank.put("shortName", shortName);
        bank.put("shortEntityCode", shortEntityCode);
        bank.put("viewable", "ON");
        banks.put(entityCode, bank);
    }

    /** Sets one parameter of a topic (an empty value in urlKeys means this server's own address). */
    public void setParameter(String topic, String code, String value) {
        topics.computeIfAbsent(topic, t -> Collections.synchronizedMap(new LinkedHashMap<>())).put(code, value);
    }

    public void setWaitingRoomHolding(boolean holding) {
        waitingRoomHolding = holding;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requests.add(method + " " + path);
        try {
            if ("POST".equals(method) && TOKEN_PATH.equals(path)) {
                issueToken(exchange);
            } else if ("POST".equals(method) && DIGITAL_PARAMETERS_PATH.equals(path)) {
                if (isAuthorized(exchange)) {
                    digitalParameters(exchange);
                }
            } else if ("GET".equals(method) && WAITING_ROOM_PATH.equals(path)) {
                waitingRoom(exchange);
            } else {
                sendError(exchange, 404, "NOT_FOUND", "No route " + method + " " + path);
            }
        } catch (RuntimeException e) {
            sendError(exchange, 500, "TECHNICAL_ERROR", String.valueOf(e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    // POST /api/oauth/token, form body: grant_type=client_credentials, client_id, client_secret, cdetab.
    private void issueToken(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(readBody(exchange));
        if (!"client_credentials".equals(form.get("grant_type"))) {
            sendError(exchange, 400, "unsupported_grant_type", "Only client_credentials is served");
            return;
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        tokens.put(token, System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000);
        ObjectNode body = json.createObjectNode();
        body.put("access_token", token);
        body.put("token_type", "Bearer");
        body.put("expires_in", TOKEN_LIFETIME_SECONDS);
        send(exchange, 200, body);
    }

    private boolean isAuthorized(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        Long expiry = token == null ? null : tokens.get(token);
        if (expiry == null || expiry < System.currentTimeMillis()) {
            sendError(exchange, 401, "UNAUTHORIZED", "Missing or expired access token");
            return false;
        }
        return true;
    }

    // POST /bapi/.../technicalViewRestitution, body {"characteristics": {...}}: the parameter topics.
    private void digitalParameters(HttpExchange exchange) throws IOException {
        JsonNode request = json.readTree(readBody(exchange));
        if (!request.path("characteristics").hasNonNull("componentApplicationName")) {
            sendError(exchange, 400, "INVALID_REQUEST", "characteristics.componentApplicationName is required");
            return;
        }
        String self = selfUrl(exchange);
        ArrayNode topicNodes = json.createArrayNode();

        ObjectNode banksTopic = topicNodes.addObject();
        banksTopic.put("topicCode", "banks");
        ArrayNode serverParameters = banksTopic.putArray("topicParameters");
        for (String server : List.of("asServer", "rsServer", "webServer", "fileServer", "edeServer", "cmsServer")) {
            addParameter(serverParameters, server, self);
        }
        ArrayNode bankNodes = banksTopic.putArray("subTopics");
        synchronized (banks) {
            banks.forEach((code, parameters) -> {
                ObjectNode bank = bankNodes.addObject();
                bank.put("subTopicCode", code);
                ArrayNode bankParameters = bank.putArray("subTopicParameters");
                parameters.forEach((key, value) -> addParameter(bankParameters, key, value));
            });
        }
        synchronized (topics) {
            topics.forEach((code, parameters) -> {
                ObjectNode topic = topicNodes.addObject();
                topic.put("topicCode", code);
                ArrayNode topicParameters = topic.putArray("topicParameters");
                synchronized (parameters) {
                    parameters.forEach((key, value) -> addParameter(topicParameters, key,
                        value.isEmpty() && "urlKeys".equals(code) ? self : value));
                }
            });
        }
        ObjectNode body = json.createObjectNode();
        body.putObject("characteristics").set("topics", topicNodes);
        send(exchange, 200, body);
    }

    // GET /v1/mob?deviceID=...: {"waiting-room": true} while the waiting room holds devices back.
    private void waitingRoom(HttpExchange exchange) throws IOException {
        String device = parseForm(exchange.getRequestURI().getRawQuery()).get("deviceID");
        if (device == null || device.isEmpty()) {
            sendError(exchange, 400, "INVALID_REQUEST", "deviceID is required");
            return;
        }
        devices.add(device);
        ObjectNode body = json.createObjectNode();
        body.put("waiting-room", waitingRoomHolding);
        send(exchange, 200, body);
    }

    private static void addParameter(ArrayNode parameters, String code, String value) {
        ObjectNode parameter = parameters.addObject();
        parameter.put("parameterCode", code);
        parameter.put("parameterValue", value);
    }

    private static String selfUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "localhost:" + exchange.getLocalAddress().getPort());
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> parseForm(String encoded) {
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

    private void sendError(HttpExchange exchange, int status, String code, String message) throws IOException {
        ObjectNode body = json.createObjectNode();
        ObjectNode error = body.putArray("errors").addObject();
        error.put("code", code);
        error.put("message", message);
        send(exchange, status, body);
    }

    private void send(HttpExchange exchange, int status, JsonNode body) throws IOException {
        byte[] bytes = json.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
