package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.api.error.exceptions.CcmidException;

import org.json.JSONObject;

/** Stand-in for the authenticator SDK's InitAuthenticationApplicationInstanceModule (the SDK core is not served): opens the SRP exchange that authenticates the app instance. */
public class InitAuthenticationApplicationInstanceModule extends GenericNetworkModule<Object> {

    public InitAuthenticationApplicationInstanceModule(Context context) {
        super(NetworkRequest.VERIFY_AUTHENTICATE_APPLICATION_INSTANCE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public Bundle initAuthenticationApplicationInstance(NetworkParameter parameter) throws CcmidException {
        JSONObject extra = buildSrpRequestBody(parameter.getCryptoContext(), NetworkEvent.INIT_APP_INSTANCE, parameter.getBundle());
        JSONObject answer = postEvent(parameter, "api/{version}/appinstances/sessions", null, NetworkEvent.INIT_APP_INSTANCE, extra);
        return InitActivationCodeModule.startSrp(parameter, answer);
    }
}
