package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.api.error.exceptions.CcmidException;
import java.util.ArrayList;
import java.util.List;

import morpho.ccmid.sdk.model.Keyring;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the authenticator SDK's GetKeyringsModule (the SDK core is not served): lists the keyrings of the app instance. */
public class GetKeyringsModule extends GenericNetworkModule<Object> {

    public GetKeyringsModule(Context context) {
        super(NetworkRequest.VERIFY_AUTHENTICATE_APPLICATION_INSTANCE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public List<Keyring> getKeyrings(NetworkParameter parameter) throws CcmidException {
        JSONObject answer = getResource(parameter, "api/{version}/keyrings", null, null);
        List<Keyring> keyrings = new ArrayList<>();
        JSONArray array = answer.optJSONArray("keyrings");
        for (int i = 0; array != null && i < array.length(); i++) {
            keyrings.add(new Keyring(array.optJSONObject(i), parameter.getCryptoContext().getServerUrl()));
        }
        return keyrings;
    }
}
