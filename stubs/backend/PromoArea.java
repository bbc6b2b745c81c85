// Stand-in backend area (see LocalBackend) for the bank's promotion server (the app's Kameleoon auto-promo,
// GET /bpce-autopromo/): the campaigns each customer is targeted with, per widget type (native ads of the accounts
// synthesis, the "what's new" news shown after login, the news & tips feed), answered from the state it keeps for the
// widget types that the app asks; plus each bank's site code, which the app sends with its request. It turns on, in
// the digital parameters, the native ads, the news after login and the changelog tip of the synthesis.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PromoArea {

    /** Widget types (the app's names of the promo lists). */
    public static final String NATIVE_AD = "native_ad_app";
    public static final String NEWS = "page_de_news_app";
    public static final String NEWS_AND_TIPS = "nouveaute_app";

    /** A campaign: its widget type, name, priority and the template fields the app reads. */
    public static final class Campaign {
        public final int id;
        public final String widget;
        public final String name;
        public final int priority;
        public final String modified;
        public final Map<String, Object> fields;

        Campaign(int id, String widget, String name, int priority, String modified, Map<String, Object> fields) {
            this.id = id;
            this.widget = widget;
            this.name = name;
            this.priority = priority;
            this.modified = modified;
            this.fields = fields;
        }

        public String field(String name) {
            return String.valueOf(fields.get(name));
        }
    }

    /** Site code of each bank (bank parameter "sitecode"). */
    private static final Map<String, String> SITE_CODES = Map.of(Customer.BANK_NORTH, "BLN-APP",
        Customer.BANK_SOUTH, "BLS-APP", Customer.BANK_WEST, "BLO-APP");

    private final AtomicInteger nextId = new AtomicInteger(7100);
    /** Campaigns sent to every client. */
    public static final String EVERYONE = "";

    /** Customer id (or EVERYONE) to their campaigns. */
    private final Map<String, List<Campaign>> campaigns = new ConcurrentHashMap<>();

    PromoArea(LocalBackend backend) {
        ParametersArea parameters = backend.area(ParametersArea.class);
        SITE_CODES.forEach((bank, code) -> parameters.setBankParameter(bank, "sitecode", code));
        parameters.setParameter("AutoPromo", "NativeAd", "ON");
        parameters.setParameter("AutoPromo", "NewsOnboarding", "ON");
        parameters.setParameter("Account", "Changelog", "ON");
        // The "what's new" news and the news & tips go to every client, signed in or not (idClient empty).
        List<Campaign> everyone = Collections.synchronizedList(new ArrayList<>());
        everyone.add(campaign(NEWS, "nouveautes-decembre", 1, Map.of(
            "page_de_news_APP_title_popin", "Quoi de neuf ?",
            "page_de_news_APP_title", "Le mode sombre arrive",
            "page_de_news_APP_text", "Activez-le dans Plus > Paramètres pour reposer vos yeux.",
            "page_de_news_APP_bouton_1", "Découvrir",
            "page_de_news_APP_bouton_2", "Plus tard",
            "page_de_news_APP_deeplink", "darkmode",
            "displayCapping", 1)));
        everyone.add(campaign(NEWS_AND_TIPS, "astuce-rib", 2, Map.of(
            "nouveaute_app_title", "Votre RIB en un geste",
            "nouveaute_app_description", "Partagez votre RIB depuis le détail de votre compte.",
            "nouveaute_app_cta", "Voir mon RIB",
            "nouveaute_app_deeplink", "iban")));
        everyone.add(campaign(NEWS_AND_TIPS, "astuce-virement", 1, Map.of(
            "nouveaute_app_title", "Virements instantanés",
            "nouveaute_app_description", "Envoyez de l'argent en quelques secondes, 24h/24.",
            "nouveaute_app_cta", "Faire un virement",
            "nouveaute_app_deeplink", "transfer")));
        campaigns.put(EVERYONE, everyone);
        for (Customer customer : backend.customers()) {
            List<Campaign> list = Collections.synchronizedList(new ArrayList<>());
            if (customer.id.equals("12345678")) {
                list.add(campaign(NATIVE_AD, "virement-instantane", 5, Map.of(
                    "native_ad_title", "Virement instantané",
                    "native_ad_description", "Vos virements arrivent en quelques secondes, sans frais.",
                    "native_ad_cta", "Faire un virement",
                    "native_ad_url_deeplink", "transfer",
                    "native_ad_position_app", List.of("app_comptes_compte"))));
            } else {
                list.add(campaign(NATIVE_AD, "livret-a", 3, Map.of(
                    "native_ad_title", "Livret A",
                    "native_ad_description", "Une épargne disponible à tout moment.",
                    "native_ad_cta", "Voir mon RIB",
                    "native_ad_url_deeplink", "iban",
                    "native_ad_position_app", List.of("app_comptes_epargne"))));
            }
            campaigns.put(customer.id, list);
        }
        backend.route("GET", "/bpce-autopromo/", this::promos);
    }

    private Campaign campaign(String widget, String name, int priority, Map<String, Object> fields) {
        String modified = OffsetDateTime.now().minusDays(priority)
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"));
        return new Campaign(nextId.incrementAndGet(), widget, name, priority, modified, fields);
    }

    /** The campaigns of that widget type that the customer gets (theirs, then those sent to every client). */
    public List<Campaign> campaigns(String customerId, String widget) {
        List<Campaign> all = new ArrayList<>();
        for (String key : customerId.equals(EVERYONE) ? List.of(EVERYONE) : List.of(customerId, EVERYONE)) {
            List<Campaign> list = campaigns.getOrDefault(key, List.of());
            synchronized (list) {
                list.stream().filter(c -> c.widget.equals(widget)).forEach(all::add);
            }
        }
        return all;
    }

    // GET /bpce-autopromo/?siteCode=&widget_type=['native_ad_app', ...]&idClient=&...: the client's campaigns of
    // each widget type asked (a client the server doesn't know gets those sent to every client).
    private void promos(Call call) throws IOException {
        String siteCode = call.query("siteCode");
        String widgets = call.query("widget_type");
        if (siteCode == null || !SITE_CODES.containsValue(siteCode) || widgets == null) {
            call.error(400, "INVALID_REQUEST", "siteCode (a known site) and widget_type are required");
            return;
        }
        String client = call.query("idClient") == null ? EVERYONE : call.query("idClient");
        ObjectNode body = call.object();
        for (String widget : widgets.replaceAll("[\\[\\]' ]", "").split(",")) {
            if (widget.isEmpty()) {
                continue;
            }
            ArrayNode items = body.putArray(widget);
            for (Campaign c : campaigns(client, widget)) {
                ObjectNode item = items.addObject();
                item.put("id", c.id);
                item.put("name", c.name);
                item.put("dateStatusModified", c.modified);
                ObjectNode data = LocalBackend.JSON.valueToTree(c.fields);
                data.put("priority", c.priority);
                item.set("templateData", data);
                item.put("CRM_BPCE", "CRM-" + c.id);
                item.putObject("segment").put("name", "particuliers");
            }
        }
        call.ok(body);
    }
}
