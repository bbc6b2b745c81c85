// Stand-in backend area (see LocalBackend) for the aggregation of other banks' accounts (the PFM server's sync
// routes): the accounts each aggregated bank (PfmArea's realms) offers, which of them the customer shows in the
// synthesis (AccountsArea's external contracts), adding more of them, and removing an account or the whole bank;
// the banks that can be aggregated and the sign-in to one of them (credentials encrypted with the area's RSA key, or
// on the bank's own page, which sends the customer back to the app's callback address).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AggregationArea {

    /** An account that an aggregated bank offers; contract is the synthesis' contract once the customer added it. */
    public static final class Offer {
        public final String identifier;
        public final String name;
        public final String family;
        public final double balance;
        public volatile AccountsArea.Contract contract;

        Offer(String identifier, String name, String family, double balance, AccountsArea.Contract contract) {
            this.identifier = identifier;
            this.name = name;
            this.family = family;
            this.balance = balance;
            this.contract = contract;
        }
    }

    /**
     * A bank that can be aggregated (its id is the aggregation server's); its customers sign in with login and password,
     * in the app or (redirect) on the bank's own page.
     */
    public record Bank(int id, String name, String uuid, String password, boolean redirect) { }

    /** The banks that can be aggregated, and the accounts any customer holds there. */
    public static final List<Bank> BANKS = List.of(new Bank(3, "Banque Verte", "b-verte", "2468", false),
        new Bank(9, "Banque Rouge", "b-rouge", "1357", false), new Bank(15, "Banque Bleue", "b-bleue", "8642", true));

    /** The aggregation server's host in its banks' sign-in page addresses (the app's Account/AggregationBaseUrl). */
    public static final String AUTH_HOST = "auth.aggregation.example";

    /** A sign-in on the bank's page: the customer and the app's address that the page sends back to. */
    private record WebAuth(String customerId, String callback) { }

    private final LocalBackend backend;
    private final KeyPair key;
    private final java.util.concurrent.atomic.AtomicInteger nextSession = new java.util.concurrent.atomic.AtomicInteger(1);
    /** Session token to the bank its sign-in is for. */
    private final Map<String, Bank> sessions = new ConcurrentHashMap<>();
    /** Session token to its sign-in on the bank's page; connection id (made by that sign-in) to its session token. */
    private final Map<String, WebAuth> webAuths = new ConcurrentHashMap<>();
    private final Map<String, String> connections = new ConcurrentHashMap<>();
    /** Realm (aggregated bank credentials) id to the accounts that bank offers. */
    private final Map<Integer, List<Offer>> offers = new ConcurrentHashMap<>();

    AggregationArea(LocalBackend backend) {
        this.backend = backend;
        AccountsArea accounts = backend.area(AccountsArea.class);
        for (PfmArea.Realm realm : backend.area(PfmArea.class).realms) {
            List<Offer> list = offers.computeIfAbsent(realm.id, id -> new CopyOnWriteArrayList<>());
            accounts.contracts(realm.customerId).stream().filter(c -> Integer.valueOf(realm.id).equals(c.realmId))
                .forEach(c -> list.add(new Offer(c.id, c.label, c.family, c.openingBalance, c)));
            list.add(new Offer("EXT" + realm.id + "-LIV", "Livret Bleu", AccountsArea.SAVINGS, 2150.00, null));
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            key = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        backend.area(ParametersArea.class).setParameter("Account", "AggregationBaseUrl", AUTH_HOST);
        backend.route("GET", "/webauth", this::webAuthPage);
        backend.route("POST", "/webauth", this::webAuthSignIn);
        String base = "/pfm/user/v1.1/sync";
        backend.route("GET", base + "/config", this::config);
        backend.route("POST", base + "/realm/50/auth", this::signIn);
        backend.route("GET", base + "/accounts/{realm}", this::realmAccounts);
        backend.route("GET", base + "/realm/{realm}/sources", this::sources);
        backend.route("POST", base + "/accounts/{realm}/authorize", this::authorize);
        backend.route("DELETE", base + "/accounts/{id}", this::deleteAccount);
        backend.route("DELETE", base + "/user/{realm}", this::deleteRealm);
    }

    public List<Offer> offers(int realmId) {
        return offers.getOrDefault(realmId, List.of());
    }

    /** Shows the bank's account in the customer's synthesis (as a product of that family). */
    public AccountsArea.Contract add(Customer customer, PfmArea.Realm realm, Offer offer, String family) {
        AccountsArea accounts = backend.area(AccountsArea.class);
        offer.contract = accounts.addContract(accounts.externalContract(customer, realm.id, realm.name,
            "EXTBFRPPXXX", offer.name, family, offer.balance));
        return offer.contract;
    }

    /** The customer's login at another bank: first name and last name, e.g. "alice.martin". */
    public static String login(Customer customer) {
        return (customer.firstName + "." + customer.lastName).toLowerCase();
    }

    private static String base64(BigInteger value) {
        byte[] bytes = value.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) {
            bytes = java.util.Arrays.copyOfRange(bytes, 1, bytes.length);
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // GET /pfm/user/v1.1/sync/config: the public key (JWK) the app encrypts the bank credentials with.
    private void config(Call call) throws IOException {
        if (call.customer() == null) {
            return;
        }
        RSAPublicKey publicKey = (RSAPublicKey) key.getPublic();
        ObjectNode body = call.object();
        ObjectNode encryption = body.putObject("data").putObject("encryption");
        encryption.put("kty", "RSA").put("use", "enc").put("alg", "RSA-OAEP").put("kid", "aggregation")
            .put("n", base64(publicKey.getModulus())).put("e", base64(publicKey.getPublicExponent()));
        call.ok(body);
    }

    private String decrypt(String text) {
        try {
            org.jose4j.jwe.JsonWebEncryption jwe = new org.jose4j.jwe.JsonWebEncryption();
            jwe.setAlgorithmConstraints(new org.jose4j.jwa.AlgorithmConstraints(
                org.jose4j.jwa.AlgorithmConstraints.ConstraintType.PERMIT, "RSA-OAEP"));
            jwe.setCompactSerialization(text);
            jwe.setKey(key.getPrivate());
            return jwe.getPlaintextString();
        } catch (org.jose4j.lang.JoseException e) {
            return null;
        }
    }

    // POST /pfm/user/v1.1/sync/realm/50/auth: by its parameters, the list of banks (none), a bank's sign-in fields
    // (id_bank) or the sign-in itself (the fields' encrypted values, in the session the fields opened).
    private void signIn(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode request = call.json();
        Map<String, String> parameters = new java.util.LinkedHashMap<>();
        request.path("parameters").forEach(p -> parameters.put(p.path("name").asText(), p.path("value").asText()));
        ObjectNode body = call.object();
        ObjectNode data = body.putObject("data");
        data.put("authenticationDone", false);
        ArrayNode required = data.putArray("requiredParameters");
        if (parameters.isEmpty()) {
            ArrayNode banks = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.arrayNode();
            BANKS.forEach(b -> banks.addObject().put("Name", b.name()).put("Value", String.valueOf(b.id())).put("BankId", b.uuid()));
            required.addObject().put("name", "id_bank").put("displayName", "Banque").put("isDropDown", true)
                .put("dropDownValues", banks.toString());
            call.ok(body);
            return;
        }
        if (parameters.containsKey("id_bank")) {
            Bank bank = BANKS.stream().filter(b -> String.valueOf(b.id()).equals(parameters.get("id_bank"))).findFirst().orElse(null);
            if (bank == null) {
                call.error(404, "bank_not_found", "No bank " + parameters.get("id_bank"));
                return;
            }
            String session = "session-" + nextSession.getAndIncrement();
            sessions.put(session, bank);
            data.put("sessionToken", session);
            if (bank.redirect()) {
                // Its customers sign in on its page: the app gives the address to come back to first.
                data.put("errorMessageCode", "WebAuthRequired");
                call.ok(body);
                return;
            }
            required.addObject().put("name", "login").put("displayName", "Identifiant").put("isRequired", true)
                .put("isEncrypted", true).put("canSave", true);
            required.addObject().put("name", "password").put("displayName", "Mot de passe").put("isPassword", true)
                .put("isRequired", true).put("isEncrypted", true).put("canSave", true);
            call.ok(body);
            return;
        }
        Bank bank = sessions.get(request.path("sessionToken").asText());
        if (bank == null) {
            call.error(400, "session_unknown", "No sign-in session " + request.path("sessionToken").asText());
            return;
        }
        String session = request.path("sessionToken").asText();
        data.put("sessionToken", session);
        if (bank.redirect() && parameters.containsKey("clientCallbackUrl")) {
            // The bank's sign-in page, which sends the customer back to the app's address with the connection.
            webAuths.put(session, new WebAuth(customer.id, parameters.get("clientCallbackUrl")));
            data.put("errorMessageCode", "WebAuthRequired");
            required.addObject().put("name", "WebAuthUrl").put("displayName", bank.name())
                .put("authenticationUrl", "https://" + AUTH_HOST + "/webauth?session=" + session);
            call.ok(body);
            return;
        }
        boolean signedIn;
        if (bank.redirect()) {
            // Back from the bank's page: the connection its sign-in made, for this session and customer.
            WebAuth auth = webAuths.get(session);
            signedIn = session.equals(connections.get(parameters.getOrDefault("connectionId", "")))
                && auth != null && auth.customerId().equals(customer.id);
        } else {
            String login = decrypt(parameters.getOrDefault("login", ""));
            String password = decrypt(parameters.getOrDefault("password", ""));
            signedIn = login(customer).equals(login) && bank.password().equals(password);
        }
        if (!signedIn) {
            data.put("errorMessageCode", "AuthenticationFailed");
            data.put("errorMessage", "Identifiant ou mot de passe incorrect");
            call.ok(body);
            return;
        }
        PfmArea pfm = backend.area(PfmArea.class);
        int id = pfm.realms.stream().mapToInt(r -> r.id).max().orElse(700) + 1;
        PfmArea.Realm realm = new PfmArea.Realm(id, customer.id, bank.id(), bank.name());
        pfm.realms.add(realm);
        List<Offer> list = offers.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
        list.add(new Offer("EXT" + id + "-CC", "Compte joint", AccountsArea.CURRENT, 1230.00, null));
        list.add(new Offer("EXT" + id + "-LIV", "Livret Jeune", AccountsArea.SAVINGS, 480.00, null));
        sessions.remove(session);
        webAuths.remove(session);
        connections.values().remove(session);
        data.put("authenticationDone", true);
        data.put("realmUserId", id);
        data.put("userIdentifier", bank.uuid());
        call.ok(body);
    }

    // GET /webauth?session=..: the bank's sign-in page (login and password) of an aggregation under way.
    private void webAuthPage(Call call) throws IOException {
        String session = call.query("session");
        Bank bank = session == null ? null : sessions.get(session);
        if (bank == null || !webAuths.containsKey(session)) {
            call.error(404, "session_unknown", "No sign-in session " + session);
            return;
        }
        String page = "<!DOCTYPE html><html><head><title>" + bank.name() + "</title></head><body><h1>" + bank.name()
            + "</h1><form method=\"post\" action=\"/webauth\"><input type=\"hidden\" name=\"session\" value=\"" + session
            + "\"><input name=\"login\"><input type=\"password\" name=\"password\"><button>Connexion</button></form></body></html>";
        call.send(200, "text/html;charset=UTF-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // POST /webauth (form: session, login, password): a right sign-in makes a connection and sends the customer back
    // to the app's address with it (id_connection) and the session (state); a wrong one shows the page's error.
    private void webAuthSignIn(Call call) throws IOException {
        Map<String, String> form = call.form();
        String session = form.getOrDefault("session", "");
        Bank bank = sessions.get(session);
        WebAuth auth = webAuths.get(session);
        if (bank == null || auth == null) {
            call.error(404, "session_unknown", "No sign-in session " + session);
            return;
        }
        Customer customer = backend.customer(auth.customerId());
        if (!login(customer).equals(form.get("login")) || !bank.password().equals(form.get("password"))) {
            call.html(bank.name(), "Identifiant ou mot de passe incorrect");
            return;
        }
        String connection = "connection-" + nextSession.getAndIncrement();
        connections.put(connection, session);
        call.redirect(302, auth.callback() + (auth.callback().contains("?") ? "&" : "?") + "id_connection="
            + java.net.URLEncoder.encode(connection, java.nio.charset.StandardCharsets.UTF_8) + "&state="
            + java.net.URLEncoder.encode(session, java.nio.charset.StandardCharsets.UTF_8));
    }

    private static boolean added(Offer offer, AccountsArea accounts) {
        return offer.contract != null && accounts.contracts(offer.contract.customerId).contains(offer.contract);
    }

    /** The customer's realm of that id, or null (answered 404). */
    private PfmArea.Realm realm(Call call, Customer customer, String id) throws IOException {
        PfmArea.Realm realm = backend.area(PfmArea.class).realms(customer.id).stream()
            .filter(r -> String.valueOf(r.id).equals(id)).findFirst().orElse(null);
        if (realm == null) {
            call.error(404, "realm_not_found", "No aggregated bank " + id);
        }
        return realm;
    }

    // GET /pfm/user/v1.1/sync/accounts/{realm}: the accounts the bank offers, saying which are already added.
    private void realmAccounts(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        PfmArea.Realm realm = realm(call, customer, call.param("realm"));
        if (realm == null) {
            return;
        }
        AccountsArea accounts = backend.area(AccountsArea.class);
        ObjectNode body = call.object();
        ArrayNode data = body.putArray("data");
        for (Offer offer : offers(realm.id)) {
            ObjectNode node = data.addObject();
            node.put("name", offer.name);
            node.put("accountIdentifier", offer.identifier);
            node.put("accountTypeId", Integer.parseInt(offer.family));
            node.put("accountExists", added(offer, accounts));
            node.put("accountBalance", offer.balance);
            ArrayNode parameters = node.putArray("accountParameters");
            parameters.addObject().put("key", "accountSubcategory").put("value", "ACCOUNT");
            parameters.addObject().put("key", "accountcurrency").put("value", "EUR");
            parameters.addObject().put("key", "productFamilyCode").put("value", offer.family);
        }
        call.ok(body);
    }

    // GET /pfm/user/v1.1/sync/realm/{realm}/sources: the bank's connection that the sign-in made: the DSP2 one for a
    // bank whose customers sign in on its page, the other one otherwise.
    private void sources(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        PfmArea.Realm realm = realm(call, customer, call.param("realm"));
        if (realm == null) {
            return;
        }
        boolean redirect = BANKS.stream().anyMatch(b -> b.id() == realm.bankId && b.redirect());
        ObjectNode body = call.object();
        body.putArray("sources").addObject().put("name", redirect ? "dsp2Accounts" : "nonDsp2Accounts").put("isAdded", true);
        call.ok(body);
    }

    // POST /pfm/user/v1.1/sync/accounts/{realm}/authorize: lists the chosen accounts in the synthesis.
    private void authorize(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        PfmArea.Realm realm = realm(call, customer, call.param("realm"));
        if (realm == null) {
            return;
        }
        AccountsArea accounts = backend.area(AccountsArea.class);
        for (JsonNode product : call.json()) {
            String identifier = product.path("accountIdentifier").asText();
            Offer offer = offers(realm.id).stream().filter(o -> o.identifier.equals(identifier)).findFirst().orElse(null);
            if (offer == null) {
                call.error(400, "unknown_account", "No account " + identifier + " at this bank");
                return;
            }
            if (added(offer, accounts)) {
                continue;
            }
            String family = offer.family;
            for (JsonNode parameter : product.path("accountParameters")) {
                if (parameter.path("key").asText().equals("productFamilyCode")) {
                    family = parameter.path("value").asText();
                }
            }
            add(customer, realm, offer, family);
        }
        call.noContent();
    }

    // DELETE /pfm/user/v1.1/sync/accounts/{id}?realmUserId=..: the account leaves the synthesis.
    private void deleteAccount(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        AccountsArea accounts = backend.area(AccountsArea.class);
        String id = call.param("id");
        AccountsArea.Contract contract = accounts.contracts(customer.id).stream()
            .filter(c -> !c.internal() && String.valueOf(c.realmId).equals(call.query("realmUserId")))
            .filter(c -> c.id.equals(id) || String.valueOf(c.pfmId).equals(id) || (c.entityCode + "-" + c.id).equals(id))
            .findFirst().orElse(null);
        if (contract == null) {
            call.error(404, "account_not_found", "No aggregated account " + id);
            return;
        }
        accounts.removeContract(contract);
        call.noContent();
    }

    // DELETE /pfm/user/v1.1/sync/user/{realm}: the bank is no longer aggregated; its accounts leave the synthesis.
    private void deleteRealm(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        PfmArea.Realm realm = realm(call, customer, call.param("realm"));
        if (realm == null) {
            return;
        }
        AccountsArea accounts = backend.area(AccountsArea.class);
        accounts.contracts(customer.id).stream().filter(c -> Integer.valueOf(realm.id).equals(c.realmId))
            .forEach(accounts::removeContract);
        backend.area(PfmArea.class).realms.remove(realm);
        offers.remove(realm.id);
        call.noContent();
    }
}
