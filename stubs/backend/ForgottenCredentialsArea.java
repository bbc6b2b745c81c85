// Stand-in backend area (see LocalBackend) for the forgotten identifier and the forgotten password (BAPI
// user/v2/users/userRecover and userForgottenPasswordReset, anonymous token). The customer proves who they are with
// what the bank knows (bank, secured phone, password encrypted with the app's BAPI certificate for the identifier;
// birth date, the end of a card number, encrypted the same way, for the password); the bank then "sends" by SMS the
// identifier, or a temporary password that the next login asks to replace (PASSWORD_ENROLL); so does the reset
// of a customer signed in with SecurPass for it (user/v1/users/currentUserPasswordReset). It keeps each customer's
// birth date (seeded) and the messages it sent.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ForgottenCredentialsArea {

    /** The app pads the secret with this before encrypting it (ForgotCredentialsViewModel). */
    private static final String PADDING = "1234567890";

    /** A message the bank sent to a customer's secured phone. */
    public record Sms(String customerId, String phone, String text) { }

    private final LocalBackend backend;
    private final SecureRandom random = new SecureRandom();
    /** Customer id to birth date (ISO, as the app sends it). */
    private final Map<String, String> birthDates = new ConcurrentHashMap<>();
    private final List<Sms> sent = Collections.synchronizedList(new ArrayList<>());

    ForgottenCredentialsArea(LocalBackend backend) {
        this.backend = backend;
        int day = 1;
        for (Customer customer : backend.customers()) {
            birthDates.put(customer.id, String.format("19%d-04-%02d", 70 + customer.id.charAt(0) - '0', day++));
        }
        backend.route("POST", "/bapi/user/v2/users/userRecover", this::recoverIdentifier);
        backend.route("POST", "/bapi/user/v2/users/userForgottenPasswordReset", this::resetPassword);
        backend.route("POST", "/bapi/user/v1/users/currentUserPasswordReset", this::resetSignedInPassword);
    }

    public String birthDate(String customerId) {
        return birthDates.get(customerId);
    }

    /** The messages sent, oldest first. */
    public List<Sms> sent() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    private static boolean samePhone(String phone, JsonNode securedPhone) {
        String typed = securedPhone.path("value").asText("").replaceAll("\\D", "");
        String known = phone.replaceAll("\\D", "");
        return typed.length() >= 9 && known.endsWith(typed.substring(typed.length() - 9));
    }

    /** The secret the app encrypted (BAPI certificate, PKCS#1, after the app's padding), or null. */
    private static String secret(String encrypted) {
        String clear = AppKeys.decrypt(encrypted, "RSA/ECB/PKCS1Padding");
        return clear != null && clear.startsWith(PADDING) ? clear.substring(PADDING.length()) : null;
    }

    private ObjectNode answer(Call call, JsonNode characteristics) {
        ObjectNode body = call.object();
        body.putObject("characteristics").put("bankId", characteristics.path("bankId").asText());
        return body;
    }

    // POST /bapi/user/v2/users/userRecover, body {"characteristics": {"bankId", "physicalPersonCharacteristics":
    // {"encryptedPassword"}, "subscriber": {"securedPhoneNumber": {"phoneCountryCode", "value"}, "subscribeType"}}}:
    // the identifier of the customer of that bank, phone and password, sent by SMS.
    private void recoverIdentifier(Call call) throws IOException {
        if (call.session() == null) {
            return;
        }
        JsonNode characteristics = call.json().path("characteristics");
        String password = secret(characteristics.path("physicalPersonCharacteristics").path("encryptedPassword")
            .asText(""));
        Customer customer = backend.customers().stream()
            .filter(c -> c.bankCode.equals(characteristics.path("bankId").asText()))
            .filter(c -> samePhone(c.phone, characteristics.path("subscriber").path("securedPhoneNumber")))
            .filter(c -> c.password.equals(password))
            .findFirst().orElse(null);
        if (customer == null) {
            call.error(404, "USER_NOT_FOUND", "No customer with this phone and password in this bank");
            return;
        }
        sent.add(new Sms(customer.id, customer.phone, "Votre identifiant : " + customer.id));
        call.ok(answer(call, characteristics));
    }

    // POST /bapi/user/v2/users/userForgottenPasswordReset, body {"characteristics": {"bankId", "encryptedPartialPAN",
    // "physicalPerson": {"birthDate"}, "subscriber": {"securedPhoneNumber"}, "userCode"}}: a temporary password sent
    // by SMS, which the next login asks to replace.
    private void resetPassword(Call call) throws IOException {
        if (call.session() == null) {
            return;
        }
        JsonNode characteristics = call.json().path("characteristics");
        Customer customer = backend.customer(characteristics.path("userCode").asText("").trim());
        String pan = secret(characteristics.path("encryptedPartialPAN").asText(""));
        CardsArea cards = backend.area(CardsArea.class);
        if (customer == null || !customer.bankCode.equals(characteristics.path("bankId").asText())
            || !customer.phone.isEmpty() && !samePhone(customer.phone, characteristics.path("subscriber")
            .path("securedPhoneNumber"))
            || !characteristics.path("physicalPerson").path("birthDate").asText().equals(birthDates.get(customer.id))
            || pan == null || pan.length() < 8
            || cards.cards(customer.id).stream().noneMatch(card -> card.pan.endsWith(pan))) {
            call.error(404, "USER_NOT_FOUND", "The details don't match a customer of this bank");
            return;
        }
        sendTemporaryPassword(customer);
        call.ok(answer(call, characteristics));
    }

    // POST /bapi/user/v1/users/currentUserPasswordReset, body {"characteristics": {"userId": {"id"}}}: the signed-in
    // customer (signed in for this with SecurPass) gets a temporary password by SMS.
    private void resetSignedInPassword(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        if (!customer.id.equals(call.json().path("characteristics").path("userId").path("id").asText().trim())) {
            call.error(403, "FORBIDDEN", "Not the signed-in customer");
            return;
        }
        sendTemporaryPassword(customer);
        call.noContent();
    }

    /** A new temporary password, sent by SMS; the next login asks to replace it. */
    private void sendTemporaryPassword(Customer customer) {
        String temporary;
        do {
            temporary = String.format("%0" + customer.password.length() + "d",
                random.nextLong((long) Math.pow(10, customer.password.length())));
        } while (SignInArea.refusedPassword(customer, temporary) != null);
        customer.password = temporary;
        customer.passwordToRenew = true;
        sent.add(new Sms(customer.id, customer.phone, "Votre mot de passe provisoire : " + temporary));
    }
}
