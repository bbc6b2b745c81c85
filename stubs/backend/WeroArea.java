// Stand-in backend area (see LocalBackend) for the P2P/Wero (EPI) payments as the bank serves them: each customer's
// European payment membership (its id, its status and the wallet bound to it), answered to the membership check
// (europeanPaymentMembership identified/byUser) from the state it keeps, with the app set id the device sent; the
// membership's enrolled accounts, the Wero terms (a PDF) and the enrolment (validate), which checks the wallet and
// payment public keys the device sends (EC P-256 points) and activates the membership with a new wallet; the
// change of an enrolled account (its enrolment type, its name hidden from payers); the deactivation, which closes the
// membership (status deactivated, no wallet, no account). The Wero services (urlKeys/epiBaseUrlKey): the access token
// given for a wallet JWT signed by the wallet key the enrolment recorded, and the proxies (Wero users reachable by
// their phone number, looked up by its hash as the app makes it) with their display name.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class WeroArea {

    /** Membership status codes and their labels, as the bank gives them: 1 active, 2 passive, 3 in progress,
     *  4 deactivated, 5 rejected. */
    public static final Map<String, String> STATUS_LABELS = Map.of("1", "Active", "2", "Passive", "3", "En cours",
        "4", "Désactivée", "5", "Rejetée");

    /** A customer's membership: its id, status code and the wallet bound to it ("" when none is). */
    public record Membership(String id, String status, String walletId) { }

    /** Customer id to their membership (none: not enrolled). */
    private final Map<String, Membership> memberships = new ConcurrentHashMap<>();
    /** Customer id to the app set id sent with their last membership check. */
    private final Map<String, String> appSetIds = new ConcurrentHashMap<>();

    /** An account enrolled in a membership: its id, enrolment type (1 send, 2 receive, 3 both), the payment means
     *  id and public key the device gave it ("" / null while the membership is passive), and whether the holder's name
     *  is hidden from payers. */
    public record EnrolledAccount(String accountId, String enrollmentType, String paymentMeansId, EcKey publicKey,
                                  boolean nameHidden) { }

    /** An EC public key as the device sends it (a JWK's curve and coordinates). */
    public record EcKey(String curve, BigInteger x, BigInteger y) { }

    /** Customer id to the accounts enrolled in their membership. */
    private final Map<String, List<EnrolledAccount>> enrolledAccounts = new ConcurrentHashMap<>();
    /** Customer id to the wallet public key sent with their enrolment. */
    private final Map<String, EcKey> walletKeys = new ConcurrentHashMap<>();
    /** Wero access token to the customer whose wallet it was given to. */
    private final Map<String, String> weroTokens = new ConcurrentHashMap<>();
    /** Customer id to the proxy hashes their wallet looked up (proxies/{hash}), in order. */
    private final Map<String, List<String>> proxyLookups = new ConcurrentHashMap<>();
    private final LocalBackend backend;

    WeroArea(LocalBackend backend) {
        this.backend = backend;
        // 12345678: a passive membership (taken over from Paylib) on her current account, no wallet bound yet; the
        // others but 23456789 are not enrolled.
        setMembership("12345678", "2", "");
        enrolledAccounts.put("12345678", List.of(new EnrolledAccount("0001234567801", "3", "", null, false)));
        // 23456789: active on his current account, which receives by his phone number (a Wero user others can pay).
        setMembership("23456789", "1", "WAL" + backend.randomHex(8));
        enrolledAccounts.put("23456789", List.of(new EnrolledAccount("0002345678901", "3", "PM" + backend.randomHex(6),
            null, false)));
        backend.area(ParametersArea.class).setParameter("urlKeys", "epiCguUrlKey", backend.baseUrl() + "/wero/cgu");
        backend.area(ParametersArea.class).setParameter("urlKeys", "epiBaseUrlKey", backend.baseUrl() + "/wero/api");
        String memberships = "/bapi/europeanPaymentMembership/v1/europeanPaymentMemberships";
        backend.route("GET", memberships + "/identified/byUser", this::check);
        backend.route("GET", memberships + "/{id}/enrolledAccounts", this::enrolledAccounts);
        backend.route("PUT", memberships + "/{id}/enrolledAccounts/{accountId}", this::modifyAccount);
        backend.route("POST", memberships + "/validate", this::validate);
        backend.route("POST", memberships + "/{id}/deactivate", this::deactivate);
        backend.route("GET", "/wero/cgu", this::terms);
        backend.route("POST", "/wero/api/authentication/consumer/oauth/token", this::weroToken);
        backend.route("POST", "/wero/api/proxy-indicators", this::proxyIndicators);
        backend.route("GET", "/wero/api/proxies/{hash}", this::proxy);
    }

    /** The accounts enrolled in the customer's membership (empty when none). */
    public List<EnrolledAccount> enrolledAccounts(String customerId) {
        return enrolledAccounts.getOrDefault(customerId, List.of());
    }

    /** The wallet public key the customer's device sent with their enrolment, or null. */
    public EcKey walletKey(String customerId) {
        return walletKeys.get(customerId);
    }

    /** The customer's membership, or null when not enrolled. */
    public Membership membership(String customerId) {
        return memberships.get(customerId);
    }

    /** Gives the customer a membership of that status (kept id, or a new one) and wallet. */
    public Membership setMembership(String customerId, String status, String walletId) {
        if (!STATUS_LABELS.containsKey(status)) {
            throw new IllegalArgumentException("unknown membership status " + status);
        }
        return memberships.compute(customerId, (id, old) ->
            new Membership(old != null ? old.id() : "EPM" + customerId, status, walletId));
    }

    /** Closes the customer's membership: they are not enrolled any more. */
    public void removeMembership(String customerId) {
        memberships.remove(customerId);
    }

    /** The proxy hashes the customer's wallet looked up (proxies/{hash}), in order. */
    public List<String> proxyLookups(String customerId) {
        return proxyLookups.getOrDefault(customerId, List.of());
    }

    /** The hash of a phone number as the Wero proxies are looked up by (HMAC-SHA256 of the number, standard base64
     *  with '-' and '_' for '+' and '/'). */
    public static String proxyHash(String phoneNumber) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("HMAC_SECRET_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] hmac = mac.doFinal(phoneNumber.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(hmac).replace('/', '_').replace('+', '-');
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Wero user (a customer whose active membership has an account that receives) whose phone number, in
     *  international form, has that hash; or null. */
    public Customer proxyUser(String hash) {
        for (Customer customer : backend.customers()) {
            Membership membership = memberships.get(customer.id);
            boolean receives = enrolledAccounts(customer.id).stream()
                .anyMatch(a -> !"1".equals(a.enrollmentType()));
            if (membership != null && "1".equals(membership.status()) && receives && customer.phone != null
                && proxyHash(internationalPhone(customer.phone)).equals(hash)) {
                return customer;
            }
        }
        return null;
    }

    /** A French national number (06...) in international form (+336...). */
    private static String internationalPhone(String phone) {
        return phone.startsWith("0") ? "+33" + phone.substring(1) : phone;
    }

    /** The app set id sent with the customer's last membership check, or null. */
    public String lastAppSetId(String customerId) {
        return appSetIds.get(customerId);
    }

    // GET europeanPaymentMembership/v1/europeanPaymentMemberships/identified/byUser (header app-set-id): the signed-in
    // customer's membership; an empty answer when they have none.
    private void check(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        String appSetId = call.header("app-set-id");
        if (appSetId == null || appSetId.isBlank()) {
            call.error(400, "INVALID_REQUEST", "app-set-id is required");
            return;
        }
        appSetIds.put(customer.id, appSetId);
        ObjectNode body = call.object();
        Membership membership = memberships.get(customer.id);
        if (membership != null) {
            ObjectNode m = body.putObject("europeanPaymentMembership");
            m.putObject("identification").putObject("europeanPaymentMembershipId")
                .put("entityCode", customer.bankCode).put("id", membership.id());
            m.putObject("status").put("code", membership.status()).put("label", STATUS_LABELS.get(membership.status()));
            m.put("walletId", membership.walletId());
        }
        call.ok(body);
    }

    // GET europeanPaymentMemberships/{id}/enrolledAccounts (header app-set-id): the accounts of the signed-in
    // customer's membership {id}.
    private void enrolledAccounts(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Membership membership = memberships.get(customer.id);
        if (membership == null || !membership.id().equals(call.param("id"))) {
            call.error(404, "NOT_FOUND", "no membership " + call.param("id"));
            return;
        }
        ObjectNode body = call.object();
        ArrayNode items = body.putArray(
            "readEuropeanPaymentMembershipByEuropeanPaymentMembershipIdEnrolledAccountsV1ResponseItem");
        for (EnrolledAccount account : enrolledAccounts(customer.id)) {
            ObjectNode item = items.addObject();
            item.putObject("identification").putObject("accountId")
                .put("entityCode", customer.bankCode).put("id", account.accountId());
            ObjectNode identity = item.putObject("identity");
            identity.putObject("enrollementType").put("code", account.enrollmentType()).put("label", "");
            identity.putObject("payerInformations").put("walletId", membership.walletId())
                .put("payerPaymentMeanId", account.paymentMeansId());
            identity.putObject("payeeInformations").put("contactMeanType", "").put("contactMean", "")
                .put("nameObfuscatedIndicator", account.nameHidden());
        }
        call.ok(body);
    }

    // PUT europeanPaymentMemberships/{id}/enrolledAccounts/{accountId}, body {identification: {accountId},
    // enrollementType: {code}, payeeInformations: {nameObfuscatedIndicator}} (a null field is left as it is): changes
    // that account of the signed-in customer's membership {id}; answers the account as it now is.
    private void modifyAccount(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Membership membership = memberships.get(customer.id);
        String accountId = call.param("accountId");
        List<EnrolledAccount> accounts = new ArrayList<>(enrolledAccounts(customer.id));
        int index = -1;
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).accountId().equals(accountId)) {
                index = i;
            }
        }
        if (membership == null || !"1".equals(membership.status()) || !membership.id().equals(call.param("id"))
            || index < 0) {
            call.error(404, "NOT_FOUND", "no account " + accountId + " in an active membership " + call.param("id"));
            return;
        }
        JsonNode change = call.json();
        EnrolledAccount old = accounts.get(index);
        String type = change.path("enrollementType").path("code").asText(old.enrollmentType());
        JsonNode hidden = change.path("payeeInformations").path("nameObfuscatedIndicator");
        if (!List.of("1", "2", "3").contains(type)) {
            call.error(400, "INVALID_REQUEST", "unknown enrolment type " + type);
            return;
        }
        EnrolledAccount account = new EnrolledAccount(accountId, type, old.paymentMeansId(), old.publicKey(),
            hidden.isBoolean() ? hidden.asBoolean() : old.nameHidden());
        accounts.set(index, account);
        enrolledAccounts.put(customer.id, List.copyOf(accounts));
        ObjectNode body = call.object();
        body.putObject("identification").putObject("accountId").put("entityCode", customer.bankCode).put("id", accountId);
        body.putObject("enrollementType").put("code", type).put("label", "");
        body.putObject("payerInformations").put("walletId", membership.walletId())
            .put("payerPaymentMeanId", account.paymentMeansId());
        body.putObject("payeeInformations").put("nameObfuscatedIndicator", account.nameHidden());
        call.ok(body);
    }

    // POST europeanPaymentMemberships/validate (header app-set-id), body {characteristics: {europeanPaymentMembershipId?,
    // wallet: {ellipticCurvePublicKey}, enrolledAccountInformations: [{accountId, enrollementType, paymentMean:
    // {ellipticCurvePublicKey}}]}}: enrols the customer's accounts with the device's keys; the membership becomes
    // active with a new wallet.
    private void validate(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        String appSetId = call.header("app-set-id");
        JsonNode characteristics = call.json().path("characteristics");
        Membership membership = memberships.get(customer.id);
        String membershipId = characteristics.path("europeanPaymentMembershipId").path("id").asText("");
        EcKey walletKey = ecKey(characteristics.path("wallet").path("ellipticCurvePublicKey"));
        JsonNode accounts = characteristics.path("enrolledAccountInformations");
        if (appSetId == null || appSetId.isBlank() || walletKey == null || !accounts.isArray() || accounts.isEmpty()) {
            call.error(400, "INVALID_REQUEST", "app-set-id, the wallet key and an account are required");
            return;
        }
        if (!membershipId.isEmpty() && (membership == null || !membership.id().equals(membershipId))) {
            call.error(404, "NOT_FOUND", "no membership " + membershipId);
            return;
        }
        AccountsArea accountsArea = backend.area(AccountsArea.class);
        List<EnrolledAccount> enrolled = new ArrayList<>();
        for (JsonNode account : accounts) {
            String accountId = account.path("accountId").path("id").asText();
            JsonNode paymentMean = account.path("paymentMean");
            EcKey key = ecKey(paymentMean.has("ellipticCurvePublicKey") ? paymentMean.path("ellipticCurvePublicKey")
                : paymentMean.path("paymentMeansPublicKey"));
            if (accountsArea.contract(customer.id, accountId) == null || key == null) {
                call.error(400, "INVALID_REQUEST", "account " + accountId + " or its payment key is not valid");
                return;
            }
            enrolled.add(new EnrolledAccount(accountId, account.path("enrollementType").path("code").asText("1"),
                "PM" + backend.randomHex(6), key,
                account.path("payeeInformations").path("nameObfuscatedIndicator").asBoolean(false)));
        }
        Membership active = setMembership(customer.id, "1", "WAL" + backend.randomHex(8));
        enrolledAccounts.put(customer.id, List.copyOf(enrolled));
        walletKeys.put(customer.id, walletKey);
        appSetIds.put(customer.id, appSetId);
        ObjectNode body = call.object();
        ObjectNode answer = body.putObject("validate").putObject("characteristics");
        answer.putObject("europeanPaymentMembershipId").put("entityCode", customer.bankCode).put("id", active.id());
        answer.putObject("wallet").put("walletId", active.walletId());
        ArrayNode items = answer.putArray("enrolledAccountInformations");
        for (EnrolledAccount account : enrolled) {
            ObjectNode item = items.addObject();
            item.putObject("accountId").put("entityCode", customer.bankCode).put("id", account.accountId());
            item.putObject("paymentMean").put("paymentMeansId", account.paymentMeansId());
        }
        call.ok(body);
    }

    // POST europeanPaymentMemberships/{id}/deactivate: deactivates the signed-in customer's membership {id}; its
    // wallet is unbound and its accounts leave it.
    private void deactivate(Call call) throws IOException {
        // The bank takes a moment to close a membership, as over a network: an answer within the same frame would
        // replace the settings screen's loading state before it is drawn, and its success message would not show.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Membership membership = memberships.get(customer.id);
        if (membership == null || !membership.id().equals(call.param("id")) || "4".equals(membership.status())) {
            call.error(404, "NOT_FOUND", "no active membership " + call.param("id"));
            return;
        }
        setMembership(customer.id, "4", "");
        enrolledAccounts.remove(customer.id);
        walletKeys.remove(customer.id);
        ObjectNode body = call.object();
        body.putObject("deactivate").putObject("characteristics").put("europeanPaymentMembershipId", membership.id());
        call.ok(body);
    }

    // POST {epiBaseUrlKey}/authentication/consumer/oauth/token, body {grant_type: jwt-bearer, assertion, scope}: the
    // assertion is an ES256 JWT whose issuer is an active wallet, signed by the wallet key its enrolment recorded;
    // answers a Wero access token for that wallet's customer.
    private void weroToken(Call call) throws IOException {
        JsonNode request = call.json();
        String[] jwt = request.path("assertion").asText("").split("\\.");
        if (!"urn:ietf:params:oauth:grant-type:jwt-bearer".equals(request.path("grant_type").asText())
            || jwt.length != 3) {
            call.error(400, "invalid_request", "a jwt-bearer assertion is required");
            return;
        }
        JsonNode header;
        JsonNode claims;
        try {
            header = LocalBackend.JSON.readTree(Base64.getUrlDecoder().decode(jwt[0]));
            claims = LocalBackend.JSON.readTree(Base64.getUrlDecoder().decode(jwt[1]));
        } catch (IllegalArgumentException | IOException e) {
            call.error(400, "invalid_request", "the assertion is not a JWT");
            return;
        }
        String walletId = claims.path("iss").asText("");
        String customerId = null;
        for (Map.Entry<String, Membership> entry : memberships.entrySet()) {
            if ("1".equals(entry.getValue().status()) && !walletId.isEmpty()
                && walletId.equals(entry.getValue().walletId())) {
                customerId = entry.getKey();
            }
        }
        EcKey key = customerId == null ? null : walletKeys.get(customerId);
        boolean audience = claims.path("aud").isArray() ? claims.path("aud").toString().contains("\"epi\"")
            : "epi".equals(claims.path("aud").asText());
        if (key == null || !"ES256".equals(header.path("alg").asText()) || !walletId.equals(claims.path("sub").asText())
            || !audience || claims.path("exp").asLong(0) * 1000 < System.currentTimeMillis()
            || !verifies(key, (jwt[0] + "." + jwt[1]).getBytes(StandardCharsets.US_ASCII), jwt[2])) {
            call.error(401, "invalid_grant", "the assertion is not signed by an active wallet");
            return;
        }
        String token = backend.randomHex(20);
        weroTokens.put(token, customerId);
        ObjectNode body = call.object();
        body.put("access_token", token).put("token_type", "Bearer").put("expires_in", 3600);
        call.ok(body);
    }

    // POST {epiBaseUrlKey}/proxy-indicators (a Wero access token), body {proxies: [{proxyHash}]}: the hashes that are
    // Wero users' phone numbers, each eligible.
    private void proxyIndicators(Call call) throws IOException {
        if (weroCustomer(call) == null) {
            return;
        }
        ObjectNode body = call.object();
        ArrayNode indicators = body.putArray("indicators");
        for (JsonNode proxy : call.json().path("proxies")) {
            String hash = proxy.path("proxyHash").asText("");
            if (proxyUser(hash) != null) {
                indicators.addObject().put("proxyHash", hash).put("eligible", true);
            }
        }
        body.put("truncated", false);
        call.ok(body);
    }

    // GET {epiBaseUrlKey}/proxies/{hash} (a Wero access token): the Wero user of that phone number hash, with the name
    // shown to payers (the first name alone when the holder hides it).
    private void proxy(Call call) throws IOException {
        String customerId = weroCustomer(call);
        if (customerId == null) {
            return;
        }
        String hash = call.param("hash");
        Customer user = proxyUser(hash);
        if (user == null) {
            call.error(404, "NOT_FOUND", "no Wero user for " + hash);
            return;
        }
        proxyLookups.compute(customerId, (id, old) -> {
            List<String> lookups = new ArrayList<>(old == null ? List.of() : old);
            lookups.add(hash);
            return List.copyOf(lookups);
        });
        boolean hidden = enrolledAccounts(user.id).stream().allMatch(EnrolledAccount::nameHidden);
        ObjectNode body = call.object();
        body.put("proxyValue", internationalPhone(user.phone).replaceAll("\\d(?=\\d{2})", "X"));
        body.put("displayName", hidden ? user.firstName : user.firstName + " " + user.lastName);
        call.ok(body);
    }

    /** The customer of the call's Wero access token (Authorization: Bearer), or null after answering 401. */
    private String weroCustomer(Call call) throws IOException {
        String authorization = call.header("Authorization");
        String customerId = authorization == null || !authorization.startsWith("Bearer ") ? null
            : weroTokens.get(authorization.substring(7));
        if (customerId == null) {
            call.error(401, "invalid_token", "a Wero access token is required");
        }
        return customerId;
    }

    /** Whether an ES256 signature (base64url R || S) of data verifies with that P-256 public key. */
    private static boolean verifies(EcKey key, byte[] data, String signature) {
        try {
            AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
            parameters.init(new ECGenParameterSpec("secp256r1"));
            PublicKey publicKey = KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(
                new ECPoint(key.x(), key.y()), parameters.getParameterSpec(ECParameterSpec.class)));
            Signature verifier = Signature.getInstance("SHA256withECDSAinP1363Format");
            verifier.initVerify(publicKey);
            verifier.update(data);
            return verifier.verify(Base64.getUrlDecoder().decode(signature));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return false;
        }
    }

    // GET /wero/cgu: the Wero terms, a PDF.
    private void terms(Call call) throws IOException {
        call.send(200, "application/pdf", TransactionsArea.pdf("Conditions générales d'utilisation Wero",
            List.of("Wero : paiements entre particuliers", "Banque Locale Nord")));
    }

    /** The EC public key of a sent key ({curveName, xCoordinate, yCoordinate}, base64url coordinates), or null when
     *  it is not a point of the P-256 curve. */
    private static EcKey ecKey(JsonNode key) {
        String x = field(key, "xCoordinate");
        String y = field(key, "yCoordinate");
        if (!"P-256".equals(field(key, "curveName")) || x.isEmpty() || y.isEmpty()) {
            return null;
        }
        try {
            BigInteger px = new BigInteger(1, Base64.getUrlDecoder().decode(x));
            BigInteger py = new BigInteger(1, Base64.getUrlDecoder().decode(y));
            AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
            parameters.init(new ECGenParameterSpec("secp256r1"));
            EllipticCurve curve = parameters.getParameterSpec(ECParameterSpec.class).getCurve();
            BigInteger p = ((ECFieldFp) curve.getField()).getP();
            // y² = x³ + ax + b (mod p)
            boolean onCurve = py.pow(2).mod(p).equals(px.pow(3).add(curve.getA().multiply(px)).add(curve.getB()).mod(p));
            return onCurve ? new EcKey("P-256", px, py) : null;
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return null;
        }
    }

    /** A key's field, its name's case aside (the device's JSON mapper may lower-case it), or "". */
    private static String field(JsonNode node, String name) {
        for (Iterator<String> names = node.fieldNames(); names.hasNext(); ) {
            String key = names.next();
            if (key.equalsIgnoreCase(name)) {
                return node.path(key).asText("");
            }
        }
        return "";
    }
}
