// Stand-in backend area (see LocalBackend) for the customers under legal protection (guardianship): the signed-in
// user's capacities (BAPI user/v2/users/currentUser/capacities: classification, fragile customer), the switch
// UserAccess/UserCapacities with which the app asks for them after login, and the bank's page for protected users
// (digital parameter urlKeys/identDpwUrlKey) that the app opens for them, served as a plain page. Seeded: customer
// 78901234 is a protected person (PP_ABO_PART); the others are not (PART_ABO_PART).
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ProtectedUsersArea {

    /** The path of the bank's page for protected users. */
    public static final String PAGE = "/espace/personnes-protegees";

    /** Customer id to user classification code. */
    private final Map<String, String> classifications = new ConcurrentHashMap<>();
    /** Customers who asked for the page (the page's visits, by the session cookie's customer or "anonymous"). */
    private final List<String> visits = Collections.synchronizedList(new ArrayList<>());

    ProtectedUsersArea(LocalBackend backend) {
        for (Customer customer : backend.customers()) {
            classifications.put(customer.id, customer.id.equals("78901234") ? "PP_ABO_PART" : "PART_ABO_PART");
        }
        ParametersArea parameters = backend.area(ParametersArea.class);
        parameters.setParameter("UserAccess", "UserCapacities", "ON");
        parameters.setParameter("urlKeys", "identDpwUrlKey", backend.baseUrl() + PAGE);
        backend.route("GET", "/bapi/user/v2/users/currentUser/capacities", this::capacities);
        backend.route("GET", PAGE, this::page);
    }

    public String classification(String customerId) {
        return classifications.get(customerId);
    }

    public void setClassification(String customerId, String code) {
        classifications.put(customerId, code);
    }

    public List<String> visits() {
        synchronized (visits) {
            return new ArrayList<>(visits);
        }
    }

    private void capacities(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        String code = classifications.getOrDefault(customer.id, "PART_ABO_PART");
        ObjectNode body = call.object();
        ObjectNode capacity = body.putObject("capacity");
        capacity.putObject("subscribeType").put("code", "1").put("label", "PART");
        capacity.putObject("legalSituationType").put("code", "0").put("label", "PP");
        capacity.putObject("userClassificationType").put("code", code).put("label", code);
        capacity.put("fragileCustomerIndicator", code.startsWith("PP") || code.startsWith("CR"));
        call.ok(body);
    }

    private void page(Call call) throws IOException {
        visits.add(String.valueOf(call.header("Cookie")));
        call.html("Espace personnes protégées",
            "Les opérations de votre compte se font avec votre représentant légal, sur le site de la banque.");
    }
}
