// Stand-in backend area (see LocalBackend) for the data a customer shares with the group's partner apps and
// services (business consents): each partner's settings (BAPI consentNoticeSetting/v1/consentNoticesSettings/
// search/byCriteria: its purposes and the data each shares) and each customer's consent to a partner's purpose
// (consentNotice/v1/businessConsentNotices: GET the status, POST a new one, e.g. withdrawn), with the switch
// General/BpceConnect of the settings entry. Seeded: the partner iPaidThat (both brands' parameters), purpose 7
// (invoices matching); customer 56789012 (professional profile) has given its consent.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BusinessConsentsArea {

    /** Consent status codes, as the app reads them. */
    public static final String YES = "1";
    public static final String NO = "2";
    public static final String NO_RESPONSE = "3";

    /** A purpose of a partner: what the partner does with the data it gets. */
    public record Purpose(String id, String label, String comment, List<String> sharedData) { }

    private final LocalBackend backend;
    /** Partner parameter to its purposes. */
    private final Map<String, List<Purpose>> partners = new ConcurrentHashMap<>();
    /** "customer id|partner|purpose id" to status code. */
    private final Map<String, String> consents = new ConcurrentHashMap<>();

    BusinessConsentsArea(LocalBackend backend) {
        this.backend = backend;
        backend.area(ParametersArea.class).setParameter("General", "BpceConnect", "ON");
        List<Purpose> iPaidThat = List.of(new Purpose("7", "Rapprochement des factures",
            "iPaidThat rapproche vos factures de vos opérations bancaires.",
            List.of("Opérations de vos comptes professionnels", "Soldes de vos comptes professionnels")));
        partners.put("MKPE_BPiPaidThatPro.ria_1.0", iPaidThat);
        partners.put("MKPE_CEiPaidThatPro.ria_1.0", iPaidThat);
        for (String partner : partners.keySet()) {
            consents.put(key("56789012", partner, "7"), YES);
        }
        backend.route("GET", "/bapi/consentNoticeSetting/v1/consentNoticesSettings/search/byCriteria", this::settings);
        backend.route("GET", "/bapi/consentNotice/v1/businessConsentNotices", this::consent);
        backend.route("POST", "/bapi/consentNotice/v1/businessConsentNotices", this::saveConsent);
    }

    private static String key(String customerId, String partner, String purposeId) {
        return customerId + "|" + partner + "|" + purposeId;
    }

    /** The customer's consent status to a partner's purpose (NO_RESPONSE when never asked). */
    public String consent(String customerId, String partner, String purposeId) {
        return consents.getOrDefault(key(customerId, partner, purposeId), NO_RESPONSE);
    }

    // GET .../consentNoticesSettings/search/byCriteria?businessApplicationPartenaire=...: the partner's purposes.
    private void settings(Call call) throws IOException {
        if (call.customer() == null) {
            return;
        }
        String partner = call.query("businessApplicationPartenaire");
        List<Purpose> purposes = partner == null ? null : partners.get(partner);
        if (purposes == null) {
            call.error(404, "PARTNER_NOT_FOUND", "No partner " + partner);
            return;
        }
        ObjectNode body = call.object();
        ObjectNode item = body.putArray("items").addObject();
        item.putObject("identification").putObject("consentNoticeSettingId").put("id", partner);
        ObjectNode identity = item.putObject("identity");
        identity.put("businessApplicationPartenaire", partner);
        ArrayNode list = identity.putArray("purposes");
        for (Purpose purpose : purposes) {
            ObjectNode node = list.addObject();
            node.putObject("purposeId").put("id", purpose.id());
            node.put("label", purpose.label());
            node.put("comment", purpose.comment());
            node.putObject("consentType").put("code", "RGPD_BUSINESS").put("label", "Consentement commercial");
            ArrayNode shared = node.putArray("sharedData");
            purpose.sharedData().forEach(data -> shared.addObject().put("data", data));
        }
        call.ok(body);
    }

    // GET .../businessConsentNotices?personId={bank}-{person}&purposeId=..&businessApplicationPartenaire=..
    private void consent(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        String person = call.query("personId");
        if (person == null || !person.equals(customer.bankCode + "-" + customer.id)) {
            call.error(403, "FORBIDDEN", "Not the signed-in customer's consents: " + person);
            return;
        }
        String partner = call.query("businessApplicationPartenaire");
        String purpose = call.query("purposeId");
        ObjectNode body = call.object();
        ObjectNode item = body.putArray("items").addObject();
        item.putObject("identification").put("entityCode", customer.bankCode).put("id", purpose);
        ObjectNode identity = item.putObject("identity");
        identity.putObject("consentType").put("code", "RGPD_BUSINESS");
        identity.putObject("personId").put("entityCode", customer.bankCode).put("id", customer.id);
        identity.putObject("consentNoticeStatus").put("code", consent(customer.id, partner, purpose));
        identity.put("statusDate", LocalDate.now().toString());
        call.ok(body);
    }

    // POST .../businessConsentNotices, body {"identification": {...}, "characteristic": {"consentNoticeStatus":
    // {"code"}, "personId", "businessConsentNoticeUser": {"businessApplicationPartenaire", "purposeId": {"id"}}}}.
    private void saveConsent(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode characteristic = call.json().path("characteristic");
        JsonNode user = characteristic.path("businessConsentNoticeUser");
        String partner = user.path("businessApplicationPartenaire").asText("");
        String purpose = user.path("purposeId").path("id").asText("");
        String status = characteristic.path("consentNoticeStatus").path("code").asText("");
        if (!partners.containsKey(partner) || !List.of(YES, NO).contains(status)
            || !characteristic.path("personId").path("id").asText().equals(customer.id)) {
            call.error(400, "INVALID_CONSENT", "Unknown partner, purpose or status, or another person");
            return;
        }
        consents.put(key(customer.id, partner, purpose), status);
        call.noContent();
    }
}
