package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import org.json.JSONObject;

/** Stand-in for the authenticator SDK's GetRegistrationTransactionModule (the SDK core is not served): reads the registration transaction that the activation code opened. */
public class GetRegistrationTransactionModule extends GenericNetworkModule<Object> {

    public GetRegistrationTransactionModule(Context context) {
        super(NetworkRequest.VERIFY_ACTIVATION_CODE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public RegistrationTransaction getRegistrationTransaction(NetworkParameter parameter) throws CcmidException {
        JSONObject answer = getResource(parameter, "api/{version}/transactions/registrations", parameter.getBundle().getString("TRANSACTION_ID"), null);
        return withSession(new RegistrationTransaction(answer, parameter.getCryptoContext(), tid(parameter)), parameter.getBundle());
    }
}
