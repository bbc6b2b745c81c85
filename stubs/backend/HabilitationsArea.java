// Stand-in backend area (see LocalBackend) for the features that the bank opens to its customers: the digital
// parameter switches (topics ExtraMenu, Settings, ...) that show the entries of the "More" menu and of the settings
// screen. It keeps which switches it turned on; the parameters area serves them.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HabilitationsArea {

    /** The "More" menu entries the bank opens (digital parameters of topic "ExtraMenu"). */
    static final List<String> MORE_MENU = List.of("Coach", "GreenCoach", "PaymentMethod", "Funding", "Cashing",
        "Insurance", "InsuranceB2B", "Subscription", "SubscriptionManagement", "Requests", "Documents", "DocumentsPro",
        "Sponsorship", "LoyaltyProgramPlaneteParrainage", "LoyaltyProgramVeryPop", "Contact", "Settings");

    /** Other switches ("Topic/Code") of the entries that the More menu and the settings screen show. */
    static final List<String> SWITCHES = List.of("MediaTools/Profile", "Contact/ContactAccessMoreMenu",
        "Settings/PricingMenu", "Settings/CookieConsentFromSettings", "Settings/RgpdFromSettings", "Alerts/AlertsEnabled",
        "General/DiscreetMode", "UserAccess/BiometricAuthentication", "UserAccess/HapticFeedback");

    private final List<String> enabled = Collections.synchronizedList(new ArrayList<>());

    HabilitationsArea(LocalBackend backend) {
        ParametersArea parameters = backend.area(ParametersArea.class);
        MORE_MENU.forEach(entry -> enable(parameters, "ExtraMenu/" + entry));
        SWITCHES.forEach(entry -> enable(parameters, entry));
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
