// Stand-in backend area (see LocalBackend) for the authorization server, a sign-in service that is not rebuilt: the
// anonymous client-credentials token, then (to come) the login's authorize sequence.
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.Map;

public final class SignInArea {

    private static final long TOKEN_LIFETIME_SECONDS = 1800;

    private final LocalBackend backend;

    SignInArea(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", "/api/oauth/token", this::clientToken);
    }

    // POST /api/oauth/token, form body: grant_type=client_credentials, client_id, client_secret, cdetab.
    private void clientToken(Call call) throws IOException {
        Map<String, String> form = call.form();
        if (!"client_credentials".equals(form.get("grant_type"))) {
            call.error(400, "unsupported_grant_type", "Only client_credentials is served");
            return;
        }
        LocalBackend.Session session = backend.openSession(null, TOKEN_LIFETIME_SECONDS);
        ObjectNode body = call.object();
        body.put("access_token", session.token);
        body.put("token_type", "Bearer");
        body.put("expires_in", TOKEN_LIFETIME_SECONDS);
        call.ok(body);
    }
}
