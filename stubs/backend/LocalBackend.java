// Stand-in for the bank's servers, which can't be had (authorization server, BAPI resource server, PFM, RIA/CMS
// resources, WAPI/MAPI, promo, waiting room). A small HTTP server on this machine (the JDK's
// com.sun.net.httpserver) routes each request to the backend area that registered its route; each area
// (SignInArea, ParametersArea, ...) holds its part of the state, seeded when the backend starts, and answers
// from it. The app reaches it through the string resource backend_url.
// Run it alone with: java -cp <test class path> backend.LocalBackend [port]
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalBackend {

    /** The port that the app's backend_url names. */
    public static final int DEFAULT_PORT = 18480;

    /** Answers one request of a route. */
    public interface Handler {
        void handle(Call call) throws IOException;
    }

    /** A signed-in (or anonymous: customer null) session that an access token stands for. */
    public static final class Session {
        public final String token;
        public final Customer customer;
        public volatile long expiresAt;

        Session(String token, Customer customer, long expiresAt) {
            this.token = token;
            this.customer = customer;
            this.expiresAt = expiresAt;
        }
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) { }

    static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Customer> customers = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<Class<?>, Object> areas = new LinkedHashMap<>();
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
        Customer.seed().forEach(customer -> customers.put(customer.id, customer));
        // Each backend area registers its routes and seeds its state for the customers above.
        addArea(new SignInArea(this));
        addArea(new ParametersArea(this));
        addArea(new UserArea(this));
        addArea(new TransfersArea(this));
        addArea(new WiseArea(this));
        addArea(new WeroArea(this));
        addArea(new CardsArea(this));
        addArea(new CheckbooksArea(this));
        addArea(new AccountsArea(this));
        addArea(new LifeInsuranceArea(this));
        addArea(new PfmArea(this));
        addArea(new AggregationArea(this));
        addArea(new TransactionsArea(this));
        addArea(new DocumentOcrArea(this));
        addArea(new NotificationsArea(this));
        addArea(new HabilitationsArea(this));
        addArea(new SecurPassArea(this));
        addArea(new AgencyArea(this));
        addArea(new MessagesArea(this));
        addArea(new FaqArea(this));
        addArea(new SponsorshipArea(this));
        addArea(new PromoArea(this));
        addArea(new WebPagesArea(this));
        addArea(new InsurancesArea(this));
        addArea(new DirectDebitArea(this));
        addArea(new OffersArea(this));
        addArea(new RequestsArea(this));
        addArea(new ForgottenCredentialsArea(this));
        addArea(new MaintenanceArea(this));
        addArea(new ProtectedUsersArea(this));
        addArea(new NotMyNumberArea(this));
        addArea(new QuickBalanceArea(this));
        addArea(new BusinessConsentsArea(this));
        addArea(new AssistanceArea(this));
        addArea(new BrandArea(this));
        addArea(new CoachArea(this));
        addArea(new GreenCoachArea(this));
        addArea(new ProfileArea(this));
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

    private void addArea(Object area) {
        areas.put(area.getClass(), area);
    }

    /** The backend area of that class (its state, for tests and for other areas). */
    public <T> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    public List<Customer> customers() {
        synchronized (customers) {
            return new ArrayList<>(customers.values());
        }
    }

    public Customer customer(String id) {
        return customers.get(id);
    }

    /**
     * Registers a route: {@code pattern} is a path whose segments may be {@code {name}} (one segment) or end with
     * {@code {name*}} (the rest of the path); routes are tried in the order they were added.
     */
    public void route(String method, String pattern, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)(\\*?)}").matcher(pattern);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(pattern.substring(last, m.start())));
            regex.append(m.group(2).isEmpty() ? "([^/]+)" : "(.+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(pattern.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    /** Issues an access token for the customer (null: an anonymous client token) valid for that many seconds. */
    public Session openSession(Customer customer, long lifetimeSeconds) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        Session session = new Session(token, customer, System.currentTimeMillis() + lifetimeSeconds * 1000);
        sessions.put(token, session);
        return session;
    }

    /** The live session of a token, or null when unknown, revoked or expired. */
    public Session session(String token) {
        Session session = token == null ? null : sessions.get(token);
        return session != null && session.expiresAt > System.currentTimeMillis() ? session : null;
    }

    public void closeSession(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /** Sessions of signed-in customers still open. */
    public List<Session> customerSessions() {
        return sessions.values().stream().filter(s -> s.customer != null && session(s.token) != null).toList();
    }

    public String randomHex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return HexFormat.of().formatHex(value);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requests.add(method + " " + path);
        Call call = new Call(this, exchange);
        try {
            for (Route route : routes) {
                if (!route.method.equals(method)) {
                    continue;
                }
                Matcher m = route.pattern.matcher(path);
                if (m.matches()) {
                    for (int i = 0; i < route.names.size(); i++) {
                        call.params.put(route.names.get(i), m.group(i + 1));
                    }
                    route.handler.handle(call);
                    return;
                }
            }
            call.error(404, "NOT_FOUND", "No route " + method + " " + path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (!call.answered()) {
                call.error(500, "TECHNICAL_ERROR", String.valueOf(e.getMessage()));
            }
        } finally {
            exchange.close();
        }
    }

    static JsonNode parse(String text) throws IOException {
        return text == null || text.isBlank() ? JSON.createObjectNode() : JSON.readTree(text);
    }
}
