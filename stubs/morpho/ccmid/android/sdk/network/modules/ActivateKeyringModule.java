package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.api.error.exceptions.CcmidException;

import org.json.JSONObject;

/** Stand-in for the authenticator SDK's ActivateKeyringModule (the SDK core is not served): sends the keyring's activation event. */
public class ActivateKeyringModule extends GenericNetworkModule<Object> {

    public ActivateKeyringModule(Context context) {
        super(NetworkRequest.CREATE_APP_INSTANCE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public Bundle activateKeyring(NetworkParameter parameter) throws CcmidException {
        postEvent(parameter, "api/{version}/keyrings", parameter.getBundle().getString("KEYRING_ID"), NetworkEvent.ACTIVATE_KEYRING, null);
        return new Bundle();
    }
}
