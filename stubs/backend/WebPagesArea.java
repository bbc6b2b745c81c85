// Stand-in backend area (see LocalBackend) for the bank's web site: the pages that the app opens in its web views or
// in the browser (legal notice, pricing brochure, alerts and notifications), served as plain pages from the state it keeps, with the URL
// keys (digital parameters) that point the app at them and each bank's site host (fqdn). It records each visit.
package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WebPagesArea {

    /** A page of the bank's site. */
    public record Page(String title, String text) { }

    /** A page served: its path and query, and whether the request carried the app's session (SSO) cookie. */
    public record Visit(String path, String query, String cookie) { }

    private final Map<String, Page> pages = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<Visit> visits = Collections.synchronizedList(new ArrayList<>());

    WebPagesArea(LocalBackend backend) {
        ParametersArea parameters = backend.area(ParametersArea.class);
        String host = "localhost:" + backend.port();
        for (Customer customer : backend.customers()) {
            parameters.setBankParameter(customer.bankCode, "fqdn", host);
        }
        addPage(parameters, "legalNoticeUrlKey", "http://" + host, "/pages/mentions-legales", "Mentions légales",
            "Informations légales de la banque.");
        addPage(parameters, "PricingLegalInformationUrlKey", "http://%s", "/pages/tarifs", "Tarifs",
            "Brochure tarifaire des opérations et services bancaires.");
        addPage(parameters, "alertNotificationUrlKey", "http://" + host, "/pages/alertes", "Alertes et notifications",
            "Choisissez les alertes et notifications que vous recevez.");
        backend.route("GET", "/pages/{name*}", this::page);
    }

    /** Adds a page at that path and points the URL key (topic urlKeys) at it from that site address. */
    private void addPage(ParametersArea parameters, String urlKey, String site, String path, String title,
                         String text) {
        pages.put(path, new Page(title, text));
        parameters.setParameter("urlKeys", urlKey, site + path);
    }

    public Page page(String path) {
        return pages.get(path);
    }

    public List<Visit> visits() {
        synchronized (visits) {
            return new ArrayList<>(visits);
        }
    }

    // GET /pages/...: the page, as a plain HTML page.
    private void page(Call call) throws IOException {
        Page page = pages.get(call.path());
        if (page == null) {
            call.error(404, "PAGE_NOT_FOUND", "No page " + call.path());
            return;
        }
        visits.add(new Visit(call.path(), String.valueOf(call.query()), call.header("Cookie")));
        call.html(page.title(), page.text());
    }
}
