package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.android.sdk.util.SP800SecureRandomHelper;
import morpho.ccmid.api.error.exceptions.CcmidException;

import org.json.JSONObject;

/**
 * Stand-in for the authenticator SDK's GenerateAppInstanceKeyPairModule (the SDK core is not
 * served): makes the app instance key once, asks the server for the instance id (tid) and keeps both.
 */
public class GenerateAppInstanceKeyPairModule extends GenericNetworkModule<Object> {

    public GenerateAppInstanceKeyPairModule(Context context) {
        super(NetworkRequest.CREATE_APP_INSTANCE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public Bundle generateAppInstanceKeyPair(NetworkParameter parameter) throws CcmidException {
        TidTkHolder holder = TidTkHolder.getInstance(parameter.getContext());
        if (holder.getTk() == null) {
            holder.setTk(Base64.encodeToString(SP800SecureRandomHelper.generateRandomBytes(32), Base64.NO_WRAP));
        }
        JSONObject answer = postEvent(parameter, "api/{version}/appinstances", null, NetworkEvent.GENERATE_APP_INSTANCE_KEYPAIR, null);
        if (answer.has("tid")) holder.setTid(parameter.getCryptoContext().getServerUrl(), answer.optString("tid"));
        return new Bundle(parameter.getBundle());
    }
}
