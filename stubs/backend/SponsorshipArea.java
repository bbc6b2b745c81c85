// Stand-in backend area (see LocalBackend) for the bank's sponsorship (refer a friend) programme: the offer each
// customer is eligible to (rewards of sponsor and sponsored friend), the sponsor code and link made for a customer
// when they send the offer (kept, so that sending again gives the same code), and the bank site's pages behind the
// link and the offer's conditions, answered from the state it keeps.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SponsorshipArea {

    /** A sponsorship offer: what the sponsor and the sponsored friend each get. */
    public record Offer(String id, double sponsorReward, double sponsoredReward, String endDate) { }

    /** A customer's sponsorship: the code and the offer it was made for. */
    public record Sponsorship(String customerId, String offerId, String code, String created) { }

    private final LocalBackend backend;
    /** Customer id to the offer they are eligible to (none: not eligible). */
    private final Map<String, Offer> offers = new ConcurrentHashMap<>();
    /** Customer id to their sponsorship, once they sent the offer. */
    private final Map<String, Sponsorship> sponsorships = new ConcurrentHashMap<>();

    SponsorshipArea(LocalBackend backend) {
        this.backend = backend;
        offers.put("12345678", new Offer("PAR-2026-12", 80, 50, "2027-03-31"));
        backend.area(ParametersArea.class).setParameter("urlKeys", "sponsorshipCguUrlKey",
            backend.baseUrl() + "/parrainage/conditions");
        backend.route("POST", "/bapi/sponsorship/v1/sponsors/userSponsorshipOffer", this::offer);
        backend.route("POST", "/bapi/sponsorship/v1/sponsors", this::sponsor);
        backend.route("GET", "/parrainage/conditions", this::conditionsPage);
        backend.route("GET", "/parrainage/{code}", this::sponsorPage);
    }

    /** The offer the customer is eligible to, or null. */
    public Offer offer(String customerId) {
        return offers.get(customerId);
    }

    /** Withdraws the offer the customer was eligible to. */
    public void withdrawOffer(String customerId) {
        offers.remove(customerId);
    }

    /** The customer's sponsorship, or null until they sent the offer. */
    public Sponsorship sponsorship(String customerId) {
        return sponsorships.get(customerId);
    }

    /** Whether a request's userId ({entityCode, id}) is the signed-in customer; answers 403 when it is not. */
    private static boolean isSelf(Call call, Customer customer, JsonNode userId) throws IOException {
        if (!customer.bankCode.equals(userId.path("entityCode").asText())
            || !customer.id.equals(userId.path("id").asText())) {
            call.error(403, "FORBIDDEN", "userId is not the signed-in customer");
            return false;
        }
        return true;
    }

    // POST /bapi/sponsorship/v1/sponsors/userSponsorshipOffer, body {"characteristics":{"userId":{...}}}: the offer
    // the customer is eligible to (an empty list when none).
    private void offer(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null || !isSelf(call, customer, call.json().path("characteristics").path("userId"))) {
            return;
        }
        ObjectNode body = call.object();
        var list = body.putObject("userSponsorshipOffer").putObject("characteristics").putArray("sponsorshipOffer");
        Offer offer = offers.get(customer.id);
        if (offer != null) {
            ObjectNode item = list.addObject();
            item.put("activeIndicator", !LocalDate.now().isAfter(LocalDate.parse(offer.endDate())));
            amount(item.putObject("sponsorReward"), offer.sponsorReward());
            amount(item.putObject("sponsoredReward"), offer.sponsoredReward());
            item.put("sponsorshipOfferId", offer.id());
        }
        call.ok(body);
    }

    // POST /bapi/sponsorship/v1/sponsors, body {"sponsorshipOfferId","userId"}: the customer's sponsor code and the
    // message to share ("{}" stands for the link), made on the first call and kept.
    private void sponsor(Call call) throws IOException {
        Customer customer = call.customer();
        JsonNode request = call.json();
        if (customer == null || !isSelf(call, customer, request.path("userId"))) {
            return;
        }
        Offer offer = offers.get(customer.id);
        if (offer == null || !offer.id().equals(request.path("sponsorshipOfferId").asText())) {
            call.error(422, "SPONSORSHIP_OFFER_NOT_ELIGIBLE", "No sponsorship offer "
                + request.path("sponsorshipOfferId").asText() + " for this customer");
            return;
        }
        Sponsorship sponsorship = sponsorships.computeIfAbsent(customer.id, id -> new Sponsorship(id, offer.id(),
            customer.firstName.toUpperCase() + backend.randomHex(2).toUpperCase(), LocalDate.now().toString()));
        ObjectNode body = call.object();
        ObjectNode sponsor = body.putObject("sponsor");
        sponsor.putObject("identification").put("sponsorId", sponsorship.code());
        ObjectNode characteristics = sponsor.putObject("characteristics");
        characteristics.put("activeIndicator", true);
        characteristics.put("createDate", sponsorship.created());
        characteristics.put("endDate", offer.endDate());
        characteristics.put("message", customer.firstName + " vous invite à ouvrir un compte à la Banque Locale Nord :"
            + " " + (int) offer.sponsoredReward() + " € offerts avec le code " + sponsorship.code() + " sur {}");
        characteristics.putObject("sponsorUrl").put("href", call.selfUrl() + "/parrainage/" + sponsorship.code());
        call.ok(body);
    }

    // GET /parrainage/{code}: the page a sponsored friend opens from the shared link.
    private void sponsorPage(Call call) throws IOException {
        Sponsorship sponsorship = sponsorships.values().stream()
            .filter(s -> s.code().equals(call.param("code"))).findFirst().orElse(null);
        if (sponsorship == null) {
            call.error(404, "NOT_FOUND", "No sponsor code " + call.param("code"));
            return;
        }
        Customer sponsor = backend.customer(sponsorship.customerId());
        Offer offer = offers.get(sponsorship.customerId());
        call.html("Parrainage", sponsor.firstName + " vous parraine : " + (int) offer.sponsoredReward()
            + " € offerts à l'ouverture de votre compte avec le code " + sponsorship.code() + ".");
    }

    // GET /parrainage/conditions: the offer's conditions.
    private void conditionsPage(Call call) throws IOException {
        call.html("Conditions de l'offre de parrainage", "Offre réservée aux nouveaux clients majeurs, valable "
            + "jusqu'à la date de fin de l'offre. Prime versée au parrain et au filleul après ouverture du compte.");
    }

    private static void amount(ObjectNode node, double value) {
        node.put("value", value);
        node.put("currencyCode", "EUR");
    }
}
