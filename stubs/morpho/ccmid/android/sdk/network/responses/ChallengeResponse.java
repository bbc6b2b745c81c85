package morpho.ccmid.android.sdk.network.responses;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the authenticator SDK's challenge answer (the SDK core is not served): the server's SRP proof from a verify call. */
public class ChallengeResponse {
    private final String challenge;
    private final String serverProof;

    public ChallengeResponse(JSONObject json) throws JSONException {
        challenge = json.getString("challenge");
        serverProof = json.optString("M2", challenge);
    }

    /** The server's answer to the client proof, hex encoded. */
    public String getChallenge() { return challenge; }

    public String getServerProof() { return serverProof; }
}
