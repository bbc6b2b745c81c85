package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.android.sdk.network.responses.EnrolmentData;
import org.json.JSONObject;

/** Stand-in for the authenticator SDK's ActivateRoamingKeyringModule (the SDK core is not served): sends the roaming keyring's activation event and returns the enrolment data. */
public class ActivateRoamingKeyringModule extends GenericNetworkModule<Object> {

    public ActivateRoamingKeyringModule(Context context) {
        super(NetworkRequest.CREATE_ROAMING_AUTHENTICATION_TRANSACTION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public Bundle activateRoamingKeyring(NetworkParameter parameter) throws CcmidException {
        JSONObject answer = postEvent(parameter, "api/{version}/keyrings", parameter.getBundle().getString("KEYRING_ID"), NetworkEvent.ROAM_KEYRING, null);
        Bundle result = new Bundle();
        result.putParcelable("ENROLMENT_DATA", new EnrolmentData(answer));
        return result;
    }
}
