package morpho.ccmid.android.sdk.network.modules;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.api.error.exceptions.CcmidException;

/** Stand-in for the authenticator SDK's CancelTransactionModule (the SDK core is not served): sends the cancel event of a transaction. */
public class CancelTransactionModule extends GenericNetworkModule<Object> {

    public CancelTransactionModule(NetworkRequest request, NetworkClient networkClient) {
        super(request, networkClient);
    }

    public void cancelTransaction(NetworkParameter parameter) throws CcmidException {
        String path;
        switch (request) {
            case CANCEL_SIGNATURE: path = "api/{version}/transactions/signatures"; break;
            case CANCEL_REGISTRATION: path = "api/{version}/transactions/registrations"; break;
            default: path = "api/{version}/transactions/authentications"; break;
        }
        String id = parameter.getTransaction() != null ? parameter.getTransaction().getId() : parameter.getBundle().getString("TRANSACTION_ID");
        postEvent(parameter, path, id, NetworkEvent.CANCEL_TRANSACTION, null);
    }
}
