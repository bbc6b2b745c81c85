// Stand-in backend area (see LocalBackend) for the features that the bank opens to its customers: the digital
// parameter switches (topics ExtraMenu, Settings, ...) that show the entries of the "More" menu and of the settings
// screen (the parameters area serves them), and each customer's enrolment in the advanced banking features (the BAPI
// feature API's PFM synchronization: eligibility and status), answered from the state it keeps.
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HabilitationsArea {

    /** The "More" menu entries the bank opens (digital parameters of topic "ExtraMenu"). */
    static final List<String> MORE_MENU = List.of("Coach", "GreenCoach", "PaymentMethod", "Funding", "Cashing",
        "Insurance", "InsuranceB2B", "Subscription", "SubscriptionManagement", "Requests", "Documents", "DocumentsPro",
        "Sponsorship", "LoyaltyProgramPlaneteParrainage", "LoyaltyProgramVeryPop", "Contact", "Settings");

    /** Other switches ("Topic/Code") of the entries that the More menu and the settings screen show. */
    static final List<String> SWITCHES = List.of("MediaTools/Profile", "Contact/ContactAccessMoreMenu",
        "Settings/PricingMenu", "Settings/CookieConsentFromSettings", "Settings/RgpdFromSettings", "Alerts/AlertsEnabled",
        "Account/AdvancedSettings", "Account/TransactionsOrdering", "General/DiscreetMode",
        "UserAccess/BiometricAuthentication", "UserAccess/HapticFeedback", "General/CookieConsent");

    /** PFM synchronization status codes: not synchronized, requested, in progress, synchronized. */
    public static final String NOT_SYNCHRONIZED = "01";
    public static final String REQUESTED = "02";
    public static final String SYNCHRONIZED = "04";

    private final List<String> enabled = Collections.synchronizedList(new ArrayList<>());
    /** Customer id to its PFM synchronization status code. */
    private final Map<String, String> synchronization = new ConcurrentHashMap<>();

    HabilitationsArea(LocalBackend backend) {
        ParametersArea parameters = backend.area(ParametersArea.class);
        MORE_MENU.forEach(entry -> enable(parameters, "ExtraMenu/" + entry));
        SWITCHES.forEach(entry -> enable(parameters, entry));
        // The first two customers use the advanced banking features; the others have not enrolled yet.
        backend.customers().forEach(c -> synchronization.put(c.id,
            c.id.equals("12345678") || c.id.equals("23456789") ? SYNCHRONIZED : NOT_SYNCHRONIZED));
        backend.route("GET", "/bapi/feature/v1/userPfmSynchronizations/currentUser", this::pfmSynchronization);
        backend.route("POST", "/bapi/feature/v1/userPfmSynchronizations/currentUser/synchronizationRequest",
            this::requestSynchronization);
    }

    public String synchronization(String customerId) {
        return synchronization.get(customerId);
    }

    // GET /bapi/feature/v1/userPfmSynchronizations/currentUser
    private void pfmSynchronization(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ObjectNode sync = body.putObject("userPfmSynchronization");
        sync.put("bankId", customer.bankCode);
        sync.put("eligibilityIndicator", true);
        String status = synchronization.get(customer.id);
        sync.put("synchronizationIndicator", SYNCHRONIZED.equals(status));
        sync.putObject("statusType").put("code", status);
        sync.put("statusDate", LocalDate.now().toString());
        call.ok(body);
    }

    // POST .../synchronizationRequest: the customer asks to enrol (a synchronized customer stays so).
    private void requestSynchronization(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        String status = synchronization.computeIfPresent(customer.id,
            (id, old) -> SYNCHRONIZED.equals(old) ? old : REQUESTED);
        ObjectNode body = call.object();
        ObjectNode request = body.putObject("synchronizationRequest").putObject("characteristics");
        request.put("eligibilityIndicator", true);
        request.putObject("statusType").put("code", status);
        request.put("synchronizationRequestDate", LocalDate.now().toString());
        call.ok(body);
    }

    private void enable(ParametersArea parameters, String key) {
        int slash = key.indexOf('/');
        parameters.setParameter(key.substring(0, slash), key.substring(slash + 1), "ON");
        enabled.add(key);
    }

    /** The switches ("Topic/Code") this area turned on. */
    public List<String> enabled() {
        synchronized (enabled) {
            return new ArrayList<>(enabled);
        }
    }
}
