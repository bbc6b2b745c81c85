package morpho.ccmid.android.sdk.service.async;

import morpho.ccmid.api.error.exceptions.CcmidException;

/** Stand-in for the authenticator SDK's callback interface (the SDK core is not served): the outcome of one terminal service call, on the main thread. */
public interface CCMIDUIActions {

    void onPreExecute();

    void onSuccess(Object result);

    void onCancelled();

    void onError(CcmidException error);
}
