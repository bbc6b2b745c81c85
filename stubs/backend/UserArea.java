// Stand-in backend area (see LocalBackend): the signed-in user as the BAPI resource server knows it (user/v2/user:
// identity, subscriber, last connection), the connection it records after each login (user/v1/user/lastConnect)
// and the customer's synthesis view (customerSynthesisView/v1/customerSynthesisViews/currentUser).
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class UserArea {

    /** Customer id to the time of its last recorded connection (ISO offset date-time). */
    private final Map<String, String> lastConnections = new ConcurrentHashMap<>();
    /** Customer id to the time of the connection recorded before it (what the app shows as "last connection"). */
    private final Map<String, String> previousConnections = new ConcurrentHashMap<>();
    /** Customers who are sole traders (legal situation "1", EI) banking as private users (23456789). */
    public final Set<String> soleTraders = ConcurrentHashMap.newKeySet();

    UserArea(LocalBackend backend) {
        soleTraders.add("23456789");
        backend.route("GET", "/bapi/user/v2/user", this::user);
        backend.route("PUT", "/bapi/user/v1/user/lastConnect", this::lastConnect);
        backend.route("GET", "/bapi/customerSynthesisView/v1/customerSynthesisViews/currentUser", this::synthesisView);
    }

    /** The last connection recorded for that customer, or null. */
    public String lastConnection(String customerId) {
        return lastConnections.get(customerId);
    }

    private void user(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        personId(body.putObject("identification").putObject("userId"), customer);
        ObjectNode subscriber = body.putObject("subscriber");
        subscriber.put("labelName", customer.firstName.toUpperCase() + " " + customer.lastName.toUpperCase());
        personId(subscriber.putObject("personId"), customer);
        ObjectNode legalSituation = subscriber.putObject("legalSituationType");
        boolean soleTrader = soleTraders.contains(customer.id);
        legalSituation.put("code", soleTrader ? "1" : "0");
        legalSituation.put("label", soleTrader ? "EI" : "PP");
        String previous = previousConnections.get(customer.id);
        if (previous != null) {
            body.putObject("connection").put("lastTime", previous);
        }
        body.put("name", customer.lastName);
        body.put("firstName", customer.firstName);
        personId(body.putObject("physicalPersonId"), customer);
        call.ok(body);
    }

    private void lastConnect(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        String now = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        String last = lastConnections.put(customer.id, now);
        if (last != null) {
            previousConnections.put(customer.id, last);
        }
        call.noContent();
    }

    private void synthesisView(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ObjectNode view = body.putObject("customerSynthesisView");
        ObjectNode id = view.putObject("identification").putObject("customerSynthesisViewId");
        id.put("entityCode", customer.bankCode);
        id.put("id", customer.id);
        ObjectNode informations = view.putObject("subscriberInformations");
        ObjectNode legalSituation = informations.putObject("legalSituation");
        legalSituation.put("code", "0");
        legalSituation.put("label", "PP");
        personId(informations.putObject("subscriberId"), customer);
        call.ok(body);
    }

    private static void personId(ObjectNode node, Customer customer) {
        node.put("entityCode", customer.bankCode);
        node.put("id", customer.id);
    }
}
