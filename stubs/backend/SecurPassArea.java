// Stand-in backend area (see LocalBackend) for the bank's SecurPass routes of the BAPI resource server
// (authenticationFactor/v1/securPass/...): the status check (eligibility, enrolment state and the customer's
// SecurPass), the enrolment (start with the card to check and a control token, the request that checks the card
// and hands out the activation, the finalisation with the device's name) and the closing of a SecurPass. The
// authenticator's own server is a sign-in service and is not rebuilt: on this host the app's own mock SDK stands for
// the device's authenticator, whose one keyring holds DEVICE_KEYRING_PAN; a SecurPass enrolled from this device is
// named after that keyring, as the authenticator names its keyring after the SecurPass it activates.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SecurPassArea {

    /** The PAN of the one keyring that the app's mock SDK holds (the device these tests run on). */
    public static final String DEVICE_KEYRING_PAN = "13825_087673462_2020-03-24-14:13:37";
    /** The authenticator's request that a forgotten password's reset asks the customer to validate (the mock SDK's
     *  transaction of that id). */
    public static final String PASSWORD_RESET_REQUEST = "Forgot Password";
    /** The customer whose SecurPass this phone holds (the app's record of the mock's keyring names her): her SecurPass
     *  settings and her forgotten password's reset are validated in the app. */
    public static final String ON_THIS_PHONE = "93571468";
    /** ROA (enrolment) codes of the status check. */
    public static final String ENROLLED = "0";
    public static final String NOT_ENROLLED = "1";
    /** ICG (SecurPass) codes of the status check. */
    public static final String ACTIVE = "0";
    public static final String ON_VALIDATION = "1";
    /** Wrong card numbers allowed before the enrolment locks. */
    static final int MAX_PAN_ERRORS = 3;
    private static final String PATH = "/bapi/authenticationFactor/v1/securPass";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    /** A customer's SecurPass state. */
    public static final class SecurPass {
        public final String customerId;
        /** Eligibility: true, or the reasons why not (ineligibility reason codes). */
        public volatile boolean eligible = true;
        public volatile List<String> ineligibilityReasons = List.of();
        /** ROA code of the customer's enrolment. */
        public volatile String enrolment = NOT_ENROLLED;
        /** The customer's SecurPass (null when none) and its ICG status, device and dates. */
        public volatile String securPassId;
        public volatile String status;
        public volatile String technicalId;
        public volatile String friendlyName;
        public volatile String creationDate;
        public volatile String activationDate;
        /** The enrolment under way: its control token, the card it checks and the wrong card numbers typed. */
        volatile String controlToken;
        volatile String cardPan;
        public volatile int panErrors;
        /** The origin code of each enrolment requested (0 subscription, 1 transfer, 2 forgotten code, ...), in order. */
        public final List<String> enrolmentOrigins = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** SecurPass ids closed, in order. */
        public final List<String> closed = new java.util.concurrent.CopyOnWriteArrayList<>();

        SecurPass(String customerId) {
            this.customerId = customerId;
        }
    }

    private final LocalBackend backend;
    private final Map<String, SecurPass> securPasses = new ConcurrentHashMap<>();

    SecurPassArea(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", PATH + "/securPassCheckStatus", this::checkStatus);
        backend.route("POST", PATH + "/securPassStartEnrolment", this::startEnrolment);
        backend.route("POST", PATH + "/securPassEnrolmentRequest", this::enrolmentRequest);
        backend.route("POST", PATH + "/{id}/securPassFinalizeEnrolment", this::finalizeEnrolment);
        backend.route("DELETE", PATH + "/{id}", this::close);
        for (Customer customer : backend.customers()) {
            SecurPass securPass = new SecurPass(customer.id);
            securPasses.put(customer.id, securPass);
            if (customer.id.equals("23456789") || customer.id.equals(ON_THIS_PHONE)
                || "CLOUDCARD".equals(customer.strongFactor)) {
                // Enrolled on this device (the mock SDK's keyring) a month ago.
                enrol(securPass, DEVICE_KEYRING_PAN, "Tél de Camille", ZonedDateTime.now().minusMonths(1));
            }
        }
        enrolOnOtherDevice("91357924", "Ancien mobile");
        // Not eligible: the bank lacks his mobile number (reason 1).
        securPass("82468135").eligible = false;
        securPass("82468135").ineligibilityReasons = List.of("1");
    }

    public SecurPass securPass(String customerId) {
        return securPasses.get(customerId);
    }

    /** Moves the customer's SecurPass to another phone (as when it was activated there). */
    public void enrolOnOtherDevice(String customerId, String friendlyName) {
        enrol(securPass(customerId), "10001_" + backend.randomHex(5) + "_" + ZonedDateTime.now().format(
            DateTimeFormatter.ofPattern("yyyy-MM-dd-HH:mm:ss")), friendlyName, ZonedDateTime.now().minusDays(3));
    }

    private static void enrol(SecurPass securPass, String id, String friendlyName, ZonedDateTime when) {
        securPass.securPassId = id;
        securPass.status = ACTIVE;
        securPass.enrolment = ENROLLED;
        securPass.friendlyName = friendlyName;
        securPass.technicalId = "T" + Math.abs(id.hashCode());
        securPass.creationDate = when.format(DATE_TIME);
        securPass.activationDate = when.plusMinutes(5).format(DATE_TIME);
    }

    // POST .../securPassCheckStatus, body {}: {"securPassCheckStatus": {enrolmentEligibility, enrolmentInformation}}.
    private void checkStatus(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        SecurPass securPass = securPass(customer.id);
        ObjectNode body = call.object();
        ObjectNode status = body.putObject("securPassCheckStatus");
        ObjectNode eligibility = status.putObject("enrolmentEligibility").putArray("eligibilityStatus").addObject();
        ObjectNode type = eligibility.putObject("eligibilityType");
        type.put("code", "0");
        type.put("label", "Selfcare");
        eligibility.put("eligibilityIndicator", securPass.eligible);
        ArrayNode reasons = eligibility.putArray("reasonTypes");
        for (String reason : securPass.ineligibilityReasons) {
            reasons.addObject().putObject("ineligibilityReasonType").put("code", reason);
        }
        ObjectNode information = status.putObject("enrolmentInformation");
        information.putObject("status").put("code", securPass.enrolment);
        ArrayNode list = information.putArray("securPass");
        if (securPass.securPassId != null) {
            ObjectNode item = list.addObject();
            item.putObject("identification").put("securPassId", securPass.securPassId);
            ObjectNode identity = item.putObject("identity");
            identity.put("creationDate", securPass.creationDate);
            identity.put("activationDate", securPass.activationDate);
            identity.putObject("status").put("code", securPass.status);
            identity.put("technicalId", securPass.technicalId);
        }
        call.ok(body);
    }

    // POST .../securPassStartEnrolment, body {"characteristics": {"customerSessionID": {entityCode, id}}}: the card
    // whose number the customer completes, and the control token that the card check is keyed with.
    private void startEnrolment(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        SecurPass securPass = securPass(customer.id);
        CardsArea.Card card = backend.area(CardsArea.class).cards(customer.id).stream()
            .filter(c -> CardsArea.ACTIVE.equals(c.status)).findFirst().orElse(null);
        if (!securPass.eligible || card == null) {
            call.error(403, "NOT_ELIGIBLE", "The customer can't enrol a SecurPass");
            return;
        }
        securPass.controlToken = backend.randomHex(8);
        securPass.cardPan = card.pan;
        ObjectNode body = call.object();
        ObjectNode start = body.putObject("securPassStartEnrolment");
        ObjectNode characteristics = start.putObject("characteristics");
        characteristics.put("companyName", "");
        characteristics.put("emailAddress", customer.email);
        characteristics.putObject("enroledType").put("code", "0");
        ObjectNode information = start.putObject("information");
        information.put("controlToken", securPass.controlToken);
        ObjectNode cardNode = information.putArray("cards").addObject();
        String pan = card.pan;
        cardNode.put("primaryAccountNumberMask", pan.substring(0, 4) + " XXXX XXXX " + pan.substring(pan.length() - 4));
        cardNode.put("expirationDate", card.expiry);
        cardNode.put("cardHolder", card.holderName);
        cardNode.putObject("visualId").put("id", card.productRef);
        call.ok(body);
    }

    // POST .../securPassEnrolmentRequest, body {"information": {cardId, controlToken}, "characteristics": {...}}:
    // cardId is the HMAC-SHA256 (keyed with the card number) of the control token. A right card gives the
    // activation (the SecurPass, on validation until it is finalised); a wrong one the attempts made, then a lock.
    private void enrolmentRequest(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        SecurPass securPass = securPass(customer.id);
        JsonNode request = call.json();
        String token = request.path("information").path("controlToken").asText("");
        if (securPass.controlToken == null || !securPass.controlToken.equals(token)) {
            call.error(400, "INVALID_CONTROL_TOKEN", "No enrolment started with this control token");
            return;
        }
        ObjectNode body = call.object();
        ObjectNode enrolment = body.putObject("securPassEnrolmentRequest");
        if (securPass.panErrors >= MAX_PAN_ERRORS) {
            enrolment.putObject("response").put("code", "8").putObject("attributes")
                .put("maxRequestNumber", MAX_PAN_ERRORS);
            call.ok(body);
            return;
        }
        if (!hmac(securPass.cardPan, token).equals(request.path("information").path("cardId").asText(""))) {
            securPass.panErrors++;
            ObjectNode response = enrolment.putObject("response");
            response.put("code", securPass.panErrors >= MAX_PAN_ERRORS ? "8" : "7");
            ObjectNode attributes = response.putObject("attributes");
            attributes.put("errorRequestNumber", securPass.panErrors);
            attributes.put("maxRequestNumber", MAX_PAN_ERRORS);
            call.ok(body);
            return;
        }
        securPass.panErrors = 0;
        securPass.controlToken = null;
        securPass.enrolmentOrigins.add(request.path("characteristics").path("enrolmentOrigin").path("code").asText(""));
        securPass.securPassId = DEVICE_KEYRING_PAN;
        securPass.status = ON_VALIDATION;
        securPass.enrolment = ENROLLED;
        securPass.technicalId = request.path("characteristics").path("technicalId").asText(null);
        securPass.friendlyName = request.path("characteristics").path("securPassFriendlyName").asText(null);
        securPass.creationDate = ZonedDateTime.now().format(DATE_TIME);
        securPass.activationDate = null;
        ObjectNode activation = enrolment.putObject("activationInformation");
        activation.put("securedPhoneInformation", customer.phone.substring(0, 2) + " ** ** ** "
            + customer.phone.substring(customer.phone.length() - 2));
        activation.put("securPassId", securPass.securPassId);
        activation.put("activationLink", call.selfUrl() + "/securpass/activation");
        activation.put("activationCode", backend.randomHex(6));
        call.ok(body);
    }

    // POST .../{id}/securPassFinalizeEnrolment, body {"characteristics": {securPassFriendlyName}}: the SecurPass
    // on validation becomes active under that name.
    private void finalizeEnrolment(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        SecurPass securPass = securPass(customer.id);
        if (!call.param("id").equals(securPass.securPassId) || !ON_VALIDATION.equals(securPass.status)) {
            call.error(404, "SECURPASS_NOT_FOUND", "No SecurPass " + call.param("id") + " on validation");
            return;
        }
        securPass.status = ACTIVE;
        securPass.friendlyName = call.json().path("characteristics").path("securPassFriendlyName")
            .asText(securPass.friendlyName);
        securPass.activationDate = ZonedDateTime.now().format(DATE_TIME);
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject("securPassFinalizeEnrolment").putObject("characteristics");
        characteristics.put("creationDate", securPass.creationDate);
        characteristics.put("activationDate", securPass.activationDate);
        call.ok(body);
    }

    // DELETE .../{id}: closes the customer's SecurPass of that id.
    private void close(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        SecurPass securPass = securPass(customer.id);
        String id = call.param("id");
        if (!id.equals(securPass.securPassId)) {
            call.error(404, "SECURPASS_NOT_FOUND", "No SecurPass " + id);
            return;
        }
        securPass.closed.add(id);
        securPass.securPassId = null;
        securPass.status = null;
        securPass.enrolment = NOT_ENROLLED;
        securPass.technicalId = null;
        securPass.friendlyName = null;
        call.noContent();
    }

    static String hmac(String key, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal(message.getBytes(StandardCharsets.US_ASCII)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
