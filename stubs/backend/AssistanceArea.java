// Stand-in backend area (see LocalBackend) for the assistance screen of the login home: the bank's page on
// protecting one's accounts and operations (digital parameter urlKeys/securityPageUrlKey), served as a plain page,
// and the switch General/DisplayDebugMode that shows the time-boxed debug-log mode. It records each visit of the page.
package backend;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class AssistanceArea {

    public static final String SECURITY_PAGE = "/aide/securite";

    private final AtomicInteger visits = new AtomicInteger();

    AssistanceArea(LocalBackend backend) {
        ParametersArea parameters = backend.area(ParametersArea.class);
        parameters.setParameter("General", "DisplayDebugMode", "ON");
        parameters.setParameter("urlKeys", "securityPageUrlKey", backend.baseUrl() + SECURITY_PAGE);
        backend.route("GET", SECURITY_PAGE, this::page);
    }

    public int visits() {
        return visits.get();
    }

    private void page(Call call) throws IOException {
        visits.incrementAndGet();
        call.html("Sécurité", "Ne communiquez jamais vos codes. Votre banque ne vous les demande jamais.");
    }
}
