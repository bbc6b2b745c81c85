// Stand-in backend area (see LocalBackend) for the P2P/Wero (EPI) payments as the bank serves them: each customer's
// European payment membership (its id, its status and the wallet bound to it), answered to the membership check
// (europeanPaymentMembership identified/byUser) from the state it keeps, with the app set id the device sent.
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

    WeroArea(LocalBackend backend) {
        // 12345678: a passive membership, no wallet bound yet; the others are not enrolled.
        setMembership("12345678", "2", "");
        backend.route("GET", "/bapi/europeanPaymentMembership/v1/europeanPaymentMemberships/identified/byUser",
            this::check);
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
}
