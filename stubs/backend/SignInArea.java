// Stand-in backend area (see LocalBackend) for the authorization server and its sign-in web service, a sign-in
// service that is not rebuilt: a plain stand-in that lets the app's own sign-in code run. It serves the anonymous
// client-credentials token, the identification routing, the authorize sequence (a transaction whose steps ask for
// the identifier, the password on a virtual keypad whose key images are plain placeholders, or without a keypad
// encrypted with the app's certificate (AppKeys), a new password when the customer's one is to be renewed and, for
// the customers that need it, an SMS code, an e-mail code or a card reader (EMV) code), then the SAML exchange that
// hands the app its access token; the keep-alive and the revoke. It keeps the transactions under way, which key of
// each keypad is which digit, the codes it "sent" and the sessions it opened (the tokens that the other areas check).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public final class SignInArea {

    private static final long TOKEN_LIFETIME_SECONDS = 1800;
    private static final String TRANSACTION_PATH = "/dacswebssoissuer/api/v1u0/transaction/";
    private static final String SESSION_COOKIE = "DACS_SESSION";
    /** The app's offline client (quick balance), as its configuration names it. */
    static final String OFFLINE_CLIENT = "OFFLINE_CLIENT_ID_PLACEHOLDER";
    /** The colour of each digit's key image (the app's reference images assets/vk_N.png have the same). */
    static final int[] KEY_COLOURS = {0x1F77B4, 0xFF7F0E, 0x2CA02C, 0xD62728, 0x9467BD, 0x8C564B, 0xE377C2,
        0x7F7F7F, 0xBCBD22, 0x17BECF};

    /** An authorize sequence under way. */
    static final class Transaction {
        final String id;
        final String redirectUri;
        final String bankCode;
        Customer customer;
        /** The profile (service type: part, pro, pp, ent) that the app asked to sign in with (its bpcesta). */
        String profile;
        /** The client that asked (the app's own, its offline client or a third party) and what it asked for: "code"
         *  (an authorization code on its redirect URI, with its state) or a token. */
        String clientId;
        String responseType;
        String state;
        /** A voluntary password change (bpcesta typ_act "renew"): a new password follows the current one. */
        boolean renewal;
        /** A forgotten password's reset (bpcesta phase "resetpassword"), validated with SecurPass. */
        boolean passwordReset;
        /** Why the transaction ends without authentication (the error description of its redirect), or null. */
        String error;
        /** The step-up token this transaction validates, or null for a login. */
        String stepUp;
        /** The factor the transaction asks for now: IDENTIFIER, PASSWORD, PASSWORD_ENROLL (a new password), SMS,
         *  EMAIL, EMV (card reader), CLOUDCARD (SecurPass), or DONE. */
        String stage;
        /** Key code to digit, for the keypad of the current password step. */
        final Map<String, String> keys = new ConcurrentHashMap<>();
        int attemptsLeft = 3;

        Transaction(String id, String redirectUri, String bankCode) {
            this.id = id;
            this.redirectUri = redirectUri;
            this.bankCode = bankCode;
        }
    }

    private final LocalBackend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Transaction> transactions = new ConcurrentHashMap<>();
    /** SAML tickets and authorization tickets handed out, to their transaction. */
    private final Map<String, Transaction> tickets = new ConcurrentHashMap<>();
    /** Keep-alive cookie value to the access token of its session. */
    private final Map<String, String> cookies = new ConcurrentHashMap<>();
    /** The last SMS code sent to each customer (what the customer reads on the phone). */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The last code sent by e-mail to each customer. */
    private final Map<String, String> emailCodes = new ConcurrentHashMap<>();
    /** The code that each customer's card reader shows for the EMV step under way. */
    private final Map<String, String> emvCodes = new ConcurrentHashMap<>();
    /** The last code sent (SMS, e-mail or card reader) to a customer signing in. */
    private volatile String lastCode;
    /** Step-up tokens handed out with a write that needs a stronger authentication, to their customer. */
    private final Map<String, Customer> stepUps = new ConcurrentHashMap<>();
    /** Customers whose last step-up was validated and not yet used. */
    private final java.util.Set<String> validatedStepUps = ConcurrentHashMap.newKeySet();
    /** The profile of each customer's last login (service type: part, pro, pp, ent). */
    private final Map<String, String> profiles = new ConcurrentHashMap<>();
    /** Authorization codes handed out, to their transaction. */
    private final Map<String, Transaction> codes = new ConcurrentHashMap<>();
    /** Offline refresh tokens, to their customer. */
    private final Map<String, Customer> refreshTokens = new ConcurrentHashMap<>();
    /** Third-party authorizations given: "customer id client id" to the state the client sent. */
    private final Map<String, String> thirdPartyAuthorizations = new ConcurrentHashMap<>();
    /** Tokens revoked, in order. */
    private final List<String> revoked = Collections.synchronizedList(new ArrayList<>());

    SignInArea(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", "/api/oauth/token", this::clientToken);
        backend.route("POST", "/bapi/user/v1/users/identificationRouting", this::identificationRouting);
        backend.route("POST", "/api/oauth/v2/authorize", this::authorize);
        backend.route("GET", TRANSACTION_PATH + "{id}", this::transaction);
        backend.route("POST", TRANSACTION_PATH + "{id}/step", this::step);
        backend.route("GET", TRANSACTION_PATH + "{id}/keypad", this::keypad);
        backend.route("GET", TRANSACTION_PATH + "{id}/keypad/{key}", this::keyImage);
        backend.route("POST", "/api/oauth/v2/saml", this::saml);
        backend.route("GET", "/api/oauth/v2/authorized", this::authorized);
        backend.route("POST", "/api/oauth/v2/token", this::codeToken);
        backend.route("GET", "/dacswebssoissuer/keepalive.js", this::keepAlive);
        backend.route("GET", "/dacsrest/WaitingCallbackHandler", this::waitingState);
        backend.route("POST", "/api/oauth/revoke", this::revoke);
    }

    /** The last SMS code sent to that customer, or null. */
    public String smsCode(String customerId) {
        return smsCodes.get(customerId);
    }

    /** The last code sent by e-mail to that customer, or null. */
    public String emailCode(String customerId) {
        return emailCodes.get(customerId);
    }

    /** The code that the customer's card reader shows for the login under way, or null. */
    public String cardReaderCode(String customerId) {
        return emvCodes.get(customerId);
    }

    /** The last code sent to the customer signing in (SMS, e-mail or card reader), as the customer reads it, or null. */
    public String lastCode() {
        return lastCode;
    }

    /** The profile (service type: part, pro, pp, ent) of the customer's last login, or null. */
    public String lastProfile(String customerId) {
        return profiles.get(customerId);
    }

    /** The customer's offline refresh tokens (quick balance) still valid. */
    public List<String> refreshTokens(String customerId) {
        return refreshTokens.entrySet().stream().filter(e -> e.getValue().id.equals(customerId)).map(Map.Entry::getKey)
            .toList();
    }

    /** The state that a third-party client sent when the customer authorized it, or null when not authorized. */
    public String thirdPartyAuthorization(String customerId, String clientId) {
        return thirdPartyAuthorizations.get(customerId + " " + clientId);
    }

    public List<String> revokedTokens() {
        synchronized (revoked) {
            return new ArrayList<>(revoked);
        }
    }

    /**
     * A step-up for a write of that customer: the token that the area answering the write sends with its
     * "insufficient authentication level" error; the app validates it through the login's step-up sequence.
     */
    public String openStepUp(Customer customer) {
        String token = backend.randomHex(16);
        stepUps.put(token, customer);
        return token;
    }

    /** True once after a step-up of that customer was validated (the write it was asked for may then go on). */
    public boolean consumeStepUp(Customer customer) {
        return validatedStepUps.remove(customer.id);
    }

    /** Ends every open session of that customer, as the server does when a session times out. */
    public void expireSessions(String customerId) {
        backend.customerSessions().stream().filter(s -> s.customer.id.equals(customerId))
            .forEach(s -> backend.closeSession(s.token));
    }

    // POST /api/oauth/token, form body: grant_type=client_credentials, client_id, client_secret, cdetab.
    private void clientToken(Call call) throws IOException {
        Map<String, String> form = call.form();
        if (!"client_credentials".equals(form.get("grant_type"))) {
            call.error(400, "unsupported_grant_type", "Only client_credentials is served");
            return;
        }
        LocalBackend.Session session = backend.openSession(null, TOKEN_LIFETIME_SECONDS);
        ObjectNode body = call.object();
        body.put("access_token", session.token);
        body.put("token_type", "Bearer");
        body.put("expires_in", TOKEN_LIFETIME_SECONDS);
        call.ok(body);
    }

    // POST /bapi/user/v1/users/identificationRouting (anonymous token), body {"characteristics": {"userCode",
    // "bankId", "iTEntityType"}}: the customer's bank and subscriptions, or 404 for an unknown identifier.
    private void identificationRouting(Call call) throws IOException {
        if (call.session() == null) {
            return;
        }
        JsonNode characteristics = call.json().path("characteristics");
        String userCode = characteristics.path("userCode").asText("");
        Customer customer = backend.customer(userCode);
        String bankId = characteristics.path("bankId").asText("");
        if (customer == null || (!bankId.isEmpty() && !bankId.equals(customer.bankCode))) {
            call.error(404, "USER_NOT_FOUND", "No customer " + userCode + " in bank " + bankId);
            return;
        }
        ObjectNode body = call.object();
        ObjectNode out = body.putObject("characteristics");
        out.put("userCode", customer.id);
        out.put("bankId", customer.bankCode);
        ArrayNode items = out.putArray("subscribeTypeItems");
        for (String code : customer.subscriptions) {
            ObjectNode item = items.addObject();
            item.put("code", code);
            item.put("label", switch (code) {
                case "2" -> "PRO";
                case "3" -> "PROTECTED";
                case "5" -> "ENT";
                default -> "PART";
            });
        }
        out.set("iTEntityType", characteristics.path("iTEntityType"));
        call.ok(body);
    }

    // POST /api/oauth/v2/authorize (form: nonce, response_type, redirect_uri, client_id, cdetab, login_hint, ...):
    // opens a transaction and sends the app to it.
    private void authorize(Call call) throws IOException {
        Map<String, String> form = call.form();
        String redirectUri = form.get("redirect_uri");
        if (redirectUri == null || form.get("client_id") == null || form.get("cdetab") == null) {
            call.error(400, "invalid_request", "redirect_uri, client_id and cdetab are required: " + form.keySet());
            return;
        }
        Transaction transaction = new Transaction(backend.randomHex(12), redirectUri, form.get("cdetab"));
        JsonNode bpcesta = LocalBackend.parse(form.getOrDefault("bpcesta", ""));
        transaction.profile = bpcesta.path("typ_srv").asText("part");
        transaction.renewal = "renew".equals(bpcesta.path("typ_act").asText());
        transaction.passwordReset = "resetpassword".equals(bpcesta.path("phase").asText());
        transaction.clientId = form.get("client_id");
        transaction.responseType = form.get("response_type");
        transaction.state = form.get("state");
        Customer signedIn = signedIn(call);
        String hint = form.get("login_hint");
        String stepUp = form.get("id_token_hint");
        if (stepUp != null && !stepUp.isEmpty()) {
            transaction.customer = stepUps.remove(stepUp);
            if (transaction.customer == null) {
                call.error(400, "invalid_request", "Unknown id_token_hint");
                return;
            }
            transaction.stepUp = stepUp;
            transaction.stage = "CLOUDCARD";
        } else if ("code".equals(transaction.responseType) && signedIn != null
            && (hint == null || hint.isEmpty() || signedIn.id.equals(hint))) {
            // The customer's session (its cookie) stands for the authentication: the code follows at once.
            transaction.customer = signedIn;
            transaction.stage = "DONE";
        } else if (hint != null && !hint.isEmpty()) {
            transaction.customer = backend.customer(hint);
            if (transaction.customer == null) {
                call.error(400, "invalid_request", "Unknown login_hint");
                return;
            }
            transaction.stage = "PASSWORD";
            if (transaction.passwordReset) {
                // A forgotten password is reset after a SecurPass validation, for customers who have one.
                boolean securPass = backend.area(SecurPassArea.class).securPass(transaction.customer.id).securPassId != null;
                transaction.stage = securPass ? "CLOUDCARD" : "CANCELLED";
                transaction.error = securPass ? null : "NoPlugin";
            }
        } else {
            transaction.stage = "IDENTIFIER";
        }
        transactions.put(transaction.id, transaction);
        ObjectNode body = call.object();
        body.put("enctype", "application/x-www-form-urlencoded");
        body.put("method", "GET");
        body.put("action", call.selfUrl() + TRANSACTION_PATH + transaction.id);
        body.putObject("parameters");
        call.ok(body);
    }

    // GET .../transaction/{id}: the transaction and the step it asks for.
    private void transaction(Call call) throws IOException {
        Transaction transaction = transactions.get(call.param("id"));
        if (transaction == null) {
            call.error(404, "TRANSACTION_NOT_FOUND", "No transaction " + call.param("id"));
            return;
        }
        call.header("Set-Cookie", "DACS_TRANSACTION=" + transaction.id + "; Path=/");
        if ("DONE".equals(transaction.stage) || "CANCELLED".equals(transaction.stage)) {
            ObjectNode body = call.object();
            body.put("id", transaction.id);
            ObjectNode response = body.putObject("response");
            response.put("status", "DONE".equals(transaction.stage) ? "AUTHENTICATION_SUCCESS" : "AUTHENTICATION_CANCELED");
            response.set("saml2_post", saml(call, transaction));
            call.ok(body);
            return;
        }
        call.ok(transactionNode(call, transaction, null));
    }

    /** The customer whose session the request's keep-alive cookie stands for, or null. */
    private Customer signedIn(Call call) {
        String cookie = cookie(call, SESSION_COOKIE);
        LocalBackend.Session session = backend.session(cookie == null ? null : cookies.get(cookie));
        return session == null ? null : session.customer;
    }

    // GET /dacsrest/WaitingCallbackHandler (the transaction's cookie): whether the SecurPass request of the
    // transaction is validated. The authenticator's own server is not rebuilt: the request is validated in the app
    // (its SecurPass SDK), which polls here only after that.
    private void waitingState(Call call) throws IOException {
        Transaction transaction = transactions.get(cookie(call, "DACS_TRANSACTION"));
        if (transaction == null || !"CLOUDCARD".equals(transaction.stage)) {
            call.error(404, "NO_SECURPASS_REQUEST", "No SecurPass request under way");
            return;
        }
        ObjectNode body = call.object();
        body.put("status", "valid");
        call.ok(body);
    }

    private static String cookie(Call call, String name) {
        String header = call.header("Cookie");
        if (header != null) {
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && name.equals(pair[0])) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    // POST .../transaction/{id}/step, body {"validate": {unitId: [{id, type, login|password|otp_sms}]}} or
    // {"cancel": {...}}: checks the factor and answers the next step, or the step again when it is wrong.
    private void step(Call call) throws IOException {
        Transaction transaction = transactions.get(call.param("id"));
        if (transaction == null) {
            call.error(404, "TRANSACTION_NOT_FOUND", "No transaction " + call.param("id"));
            return;
        }
        JsonNode request = call.json();
        if (request.has("cancel")) {
            transactions.remove(transaction.id);
            transaction.stage = "CANCELLED";
            ObjectNode body = call.object();
            body.put("id", transaction.id);
            ObjectNode response = body.putObject("response");
            response.put("status", "AUTHENTICATION_CANCELED");
            response.set("saml2_post", saml(call, transaction));
            call.ok(body);
            return;
        }
        JsonNode factor = null;
        for (JsonNode unit : request.path("validate")) {
            factor = unit.path(0);
        }
        if (factor == null || !transaction.stage.equals(factor.path("type").asText())) {
            call.error(400, "INVALID_STEP", "The transaction expects " + transaction.stage);
            return;
        }
        switch (transaction.stage) {
            case "IDENTIFIER" -> {
                Customer customer = backend.customer(factor.path("login").asText(""));
                if (customer == null) {
                    call.ok(failedStep(call, transaction));
                    return;
                }
                transaction.customer = customer;
                transaction.stage = "PASSWORD";
            }
            case "PASSWORD" -> {
                if (!typedPassword(transaction, factor).equals(transaction.customer.password)) {
                    transaction.attemptsLeft--;
                    call.ok(failedStep(call, transaction));
                    return;
                }
                transaction.stage = transaction.customer.passwordToRenew || transaction.renewal ? "PASSWORD_ENROLL"
                    : strongStage(transaction);
            }
            case "PASSWORD_ENROLL" -> {
                String refused = refusedPassword(transaction.customer, typedPassword(transaction, factor));
                if (refused != null) {
                    ObjectNode step = stepNode(call, transaction, null);
                    ((ObjectNode) step.path("phase")).put("state", "ENROLLMENT").putArray("notifications").add(refused);
                    call.ok(step);
                    return;
                }
                transaction.customer.password = typedPassword(transaction, factor);
                transaction.customer.passwordToRenew = false;
                transaction.stage = strongStage(transaction);
            }
            case "EMAIL" -> {
                if (!factor.path("otp_email").asText("").equals(emailCodes.get(transaction.customer.id))) {
                    transaction.attemptsLeft--;
                    call.ok(failedStep(call, transaction));
                    return;
                }
                transaction.stage = "DONE";
            }
            case "EMV" -> {
                if (!factor.path("token").asText("").equals(emvCodes.get(transaction.customer.id))) {
                    transaction.attemptsLeft--;
                    call.ok(failedStep(call, transaction));
                    return;
                }
                emvCodes.remove(transaction.customer.id);
                transaction.stage = "DONE";
            }
            case "CLOUDCARD" -> transaction.stage = "DONE";
            case "SMS" -> {
                if (!factor.path("otp_sms").asText("").equals(smsCodes.get(transaction.customer.id))) {
                    transaction.attemptsLeft--;
                    call.ok(failedStep(call, transaction));
                    return;
                }
                transaction.stage = "DONE";
            }
            default -> {
                call.error(400, "INVALID_STEP", "The transaction is over");
                return;
            }
        }
        if ("DONE".equals(transaction.stage)) {
            ObjectNode body = call.object();
            body.put("id", transaction.id);
            ObjectNode response = body.putObject("response");
            response.put("status", "AUTHENTICATION_SUCCESS");
            response.set("saml2_post", saml(call, transaction));
            call.ok(body);
        } else {
            call.ok(transactionNode(call, transaction, null));
        }
    }

    /**
     * The password that the factor carries: key codes of the transaction's keypad, or (a step without keypad) the
     * digits encrypted with the app's certificate after the transaction id.
     */
    private String typedPassword(Transaction transaction, JsonNode factor) {
        String sent = factor.path("password").asText("");
        if (!transaction.customer.keypad || transaction.keys.isEmpty()) {
            String clear = AppKeys.decrypt(sent, "RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            return clear != null && clear.startsWith(transaction.id) ? clear.substring(transaction.id.length()) : "?";
        }
        StringBuilder typed = new StringBuilder();
        for (String key : sent.split(" ")) {
            typed.append(transaction.keys.getOrDefault(key, "?"));
        }
        return typed.toString();
    }

    /** Why the bank refuses a new password (the notification code the app reads), or null when it takes it. */
    static String refusedPassword(Customer customer, String password) {
        if (password.length() != customer.password.length() || !password.chars().allMatch(Character::isDigit)) {
            return "EnrollPasswordInvalidPassword";
        }
        if (password.equals(customer.password)) {
            return "EnrollPasswordAlreadyUsedPassword";
        }
        if (password.chars().distinct().count() == 1) {
            return "EnrollPasswordCharacterRepetition";
        }
        boolean ascending = true;
        boolean descending = true;
        for (int i = 1; i < password.length(); i++) {
            ascending &= password.charAt(i) == password.charAt(i - 1) + 1;
            descending &= password.charAt(i) == password.charAt(i - 1) - 1;
        }
        return ascending || descending ? "EnrollPasswordAscOrDescPassword" : null;
    }

    /** The strong factor that follows the password (the code it asks for is "sent" now), or DONE. */
    private String strongStage(Transaction transaction) {
        Customer customer = transaction.customer;
        String stage = customer.smsStep ? "SMS" : customer.strongFactor != null ? customer.strongFactor : "DONE";
        switch (stage) {
            case "SMS" -> smsCodes.put(customer.id, lastCode = String.format("%06d", random.nextInt(1_000_000)));
            case "EMAIL" -> emailCodes.put(customer.id, lastCode = String.format("%06d", random.nextInt(1_000_000)));
            case "EMV" -> emvCodes.put(customer.id, lastCode = String.format("%08d", random.nextInt(100_000_000)));
            default -> { }
        }
        return stage;
    }

    /** The same step again (a bare step, as the server answers a wrong factor), fewer attempts left. */
    private ObjectNode failedStep(Call call, Transaction transaction) {
        return stepNode(call, transaction, "FAILED_AUTHENTICATION");
    }

    private ObjectNode transactionNode(Call call, Transaction transaction, String previousResult) {
        ObjectNode body = call.object();
        body.put("id", transaction.id);
        body.put("locale", "fr");
        body.putObject("context");
        body.set("step", stepNode(call, transaction, previousResult));
        return body;
    }

    private ObjectNode stepNode(Call call, Transaction transaction, String previousResult) {
        ObjectNode step = call.object();
        ObjectNode phase = step.putObject("phase");
        phase.put("state", "AUTHENTICATION");
        phase.put("retryCounter", transaction.attemptsLeft);
        phase.put("fallbackFactorAvailable", false);
        if (previousResult != null) {
            phase.put("previousResult", previousResult);
        }
        ArrayNode units = step.putArray("validationUnits");
        ObjectNode factor = units.addObject().putArray(transaction.stage.toLowerCase() + "-unit").addObject();
        factor.put("id", transaction.stage.toLowerCase() + "-" + transaction.id);
        factor.put("type", transaction.stage);
        switch (transaction.stage) {
            case "PASSWORD", "PASSWORD_ENROLL" -> {
                factor.put("minSize", String.valueOf(transaction.customer.password.length()));
                factor.put("maxSize", String.valueOf(transaction.customer.password.length()));
                if (!transaction.customer.keypad) {
                    transaction.keys.clear();
                    break;
                }
                newKeypad(transaction);
                ObjectNode keyboard = factor.putObject("virtualKeyboard");
                keyboard.put("width", 5);
                keyboard.put("height", 2);
                keyboard.put("secure", true);
                keyboard.put("base64", false);
                keyboard.put("externalRestMediaApiUrl", TRANSACTION_PATH + transaction.id + "/keypad");
            }
            case "CLOUDCARD" -> {
                factor.put("cloudCardRequestId", transaction.passwordReset ? SecurPassArea.PASSWORD_RESET_REQUEST
                    : transaction.id);
                factor.putArray("devices").addObject().put("friendlyName", transaction.customer.firstName + "'s phone");
                factor.put("asynchronousWaitingTime", 200);
                factor.put("requestTimeToLive", 120);
            }
            case "EMAIL" -> {
                factor.put("minSize", "6");
                factor.put("maxSize", "6");
                String email = transaction.customer.email;
                factor.put("emailAddress", email.charAt(0) + "***" + email.substring(email.indexOf('@')));
            }
            case "EMV" -> factor.put("mode", "2");
            case "SMS" -> {
                factor.put("minSize", "6");
                factor.put("maxSize", "6");
                String phone = transaction.customer.phone;
                factor.put("phoneNumber", "** ** ** " + phone.substring(phone.length() - 4, phone.length() - 2)
                    + " " + phone.substring(phone.length() - 2));
            }
            default -> { }
        }
        return step;
    }

    /** A new keypad: each digit gets a new random key code. */
    private void newKeypad(Transaction transaction) {
        transaction.keys.clear();
        for (int digit = 0; digit < 10; digit++) {
            transaction.keys.put(backend.randomHex(6), String.valueOf(digit));
        }
    }

    // GET .../transaction/{id}/keypad: the keys of the current keypad, each with the uri of its image.
    private void keypad(Call call) throws IOException {
        Transaction transaction = transactions.get(call.param("id"));
        if (transaction == null || !transaction.stage.startsWith("PASSWORD")) {
            call.error(404, "NO_KEYPAD", "No password step in transaction " + call.param("id"));
            return;
        }
        List<String> codes = new ArrayList<>(transaction.keys.keySet());
        Collections.shuffle(codes, random);
        ArrayNode body = LocalBackend.JSON.createArrayNode();
        for (String code : codes) {
            ObjectNode key = body.addObject();
            key.put("value", code);
            key.put("uri", TRANSACTION_PATH + transaction.id + "/keypad/" + code);
        }
        call.send(200, "application/json;charset=UTF-8", LocalBackend.JSON.writeValueAsBytes(body));
    }

    // GET .../transaction/{id}/keypad/{key}: the key's image (a plain placeholder: one solid colour per digit).
    private void keyImage(Call call) throws IOException {
        Transaction transaction = transactions.get(call.param("id"));
        String digit = transaction == null ? null : transaction.keys.get(call.param("key"));
        if (digit == null) {
            call.error(404, "NO_KEY", "No key " + call.param("key"));
            return;
        }
        call.send(200, "image/png", keyImage(Integer.parseInt(digit)));
    }

    /** The placeholder image of a digit's key (also what the app's reference images hold). */
    static byte[] keyImage(int digit) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(KEY_COLOURS[digit]));
        graphics.fillRect(0, 0, 16, 16);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private ObjectNode saml(Call call, Transaction transaction) {
        String ticket = backend.randomHex(16);
        tickets.put(ticket, transaction);
        ObjectNode saml = call.object();
        saml.put("samlResponse", ticket);
        saml.put("method", "POST");
        saml.put("action", call.selfUrl() + "/api/oauth/v2/saml");
        return saml;
    }

    // POST /api/oauth/v2/saml (form samlResponse): the authorization server takes the assertion and sends the app
    // on to where it gets its token.
    private void saml(Call call) throws IOException {
        String ticket = call.form().get("samlResponse");
        Transaction transaction = ticket == null ? null : tickets.remove(ticket);
        if (transaction == null) {
            call.error(400, "invalid_grant", "Unknown SAML response");
            return;
        }
        String next = backend.randomHex(16);
        tickets.put(next, transaction);
        call.redirect(302, call.selfUrl() + "/api/oauth/v2/authorized?ticket=" + next);
    }

    // GET /api/oauth/v2/authorized?ticket=...: the redirect to the app's redirect URI, the token in its fragment
    // (or the error of a cancelled sequence); sets the keep-alive cookie of the session.
    private void authorized(Call call) throws IOException {
        String ticket = call.query("ticket");
        Transaction transaction = ticket == null ? null : tickets.remove(ticket);
        if (transaction == null) {
            call.error(400, "invalid_grant", "Unknown ticket");
            return;
        }
        transactions.remove(transaction.id);
        if (!"DONE".equals(transaction.stage)) {
            call.redirect(302, transaction.redirectUri + "#error=access_denied&error_description=" +
                URLEncoder.encode(transaction.error != null ? transaction.error : "Authentication cancelled",
                    StandardCharsets.UTF_8));
            return;
        }
        if (transaction.stepUp != null) {
            validatedStepUps.add(transaction.customer.id);
        } else {
            profiles.put(transaction.customer.id, transaction.profile);
        }
        if ("code".equals(transaction.responseType)) {
            // An authorization code on the client's redirect URI (the offline client, or a third party: the
            // authorization it was given is kept with its state).
            String code = backend.randomHex(16);
            codes.put(code, transaction);
            if (!OFFLINE_CLIENT.equals(transaction.clientId)) {
                thirdPartyAuthorizations.put(transaction.customer.id + " " + transaction.clientId,
                    String.valueOf(transaction.state));
            }
            call.redirect(302, transaction.redirectUri + (transaction.redirectUri.contains("?") ? "&" : "?") + "code="
                + code + (transaction.state != null ? "&state=" + URLEncoder.encode(transaction.state,
                StandardCharsets.UTF_8) : ""));
            return;
        }
        LocalBackend.Session session = backend.openSession(transaction.customer, TOKEN_LIFETIME_SECONDS);
        String cookie = backend.randomHex(16);
        cookies.put(cookie, session.token);
        call.header("Set-Cookie", SESSION_COOKIE + "=" + cookie + "; Path=/");
        call.redirect(302, transaction.redirectUri + "#access_token=" + session.token + "&token_type=Bearer&expires_in="
            + TOKEN_LIFETIME_SECONDS + "&id_token=" + backend.randomHex(16));
    }

    // POST /api/oauth/v2/token (form client_id, grant_type=authorization_code&code= or refresh_token&refresh_token=):
    // the offline client's tokens (quick balance): an access token and a refresh token that outlives the session.
    private void codeToken(Call call) throws IOException {
        Map<String, String> form = call.form();
        Customer customer;
        if ("authorization_code".equals(form.get("grant_type"))) {
            Transaction transaction = codes.remove(String.valueOf(form.get("code")));
            customer = transaction == null || !transaction.clientId.equals(form.get("client_id")) ? null
                : transaction.customer;
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            customer = refreshTokens.get(String.valueOf(form.get("refresh_token")));
        } else {
            call.error(400, "unsupported_grant_type", "authorization_code or refresh_token");
            return;
        }
        if (customer == null) {
            ObjectNode body = call.object();
            body.put("error", "invalid_grant");
            body.put("error_description", "Unknown or used code or refresh token");
            call.send(400, body);
            return;
        }
        LocalBackend.Session session = backend.openSession(customer, TOKEN_LIFETIME_SECONDS);
        String refresh = form.containsKey("refresh_token") ? form.get("refresh_token") : backend.randomHex(16);
        refreshTokens.put(refresh, customer);
        ObjectNode body = call.object();
        body.put("access_token", session.token);
        body.put("token_type", "Bearer");
        body.put("expires_in", TOKEN_LIFETIME_SECONDS);
        body.put("refresh_token", refresh);
        call.ok(body);
    }

    // GET /dacswebssoissuer/keepalive.js: whether the session of the keep-alive cookie is still open (and keeps
    // it open for another token lifetime).
    private void keepAlive(Call call) throws IOException {
        String cookie = cookie(call, SESSION_COOKIE);
        String token = cookie == null ? null : cookies.get(cookie);
        LocalBackend.Session session = backend.session(token);
        if (session != null) {
            session.expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000;
        }
        call.send(200, "application/javascript", ("dacs_keepalive_success(" + (session != null) + ");")
            .getBytes(StandardCharsets.UTF_8));
    }

    // POST /api/oauth/revoke (form token, token_type_hint; Basic client credentials): ends the token's session.
    private void revoke(Call call) throws IOException {
        String authorization = call.header("Authorization");
        String token = call.form().get("token");
        if (authorization == null || !authorization.startsWith("Basic ") || token == null) {
            call.error(401, "invalid_client", "Client credentials and token are required");
            return;
        }
        backend.closeSession(token);
        revoked.add(token);
        call.ok(call.object());
    }
}
