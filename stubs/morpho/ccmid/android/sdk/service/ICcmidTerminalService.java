package morpho.ccmid.android.sdk.service;

import android.os.Bundle;

import java.security.Signature;

import morpho.ccmid.android.sdk.model.AndroidTerminalMetadata;
import morpho.ccmid.android.sdk.service.async.CCMIDUIActions;
import morpho.ccmid.android.sdk.util.AcodeUtil;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.sdk.data.TransactionType;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;

/** Stand-in for the authenticator SDK's terminal service interface (the SDK core is not served): the calls the app makes. */
public interface ICcmidTerminalService extends ICcmidBasicTerminalService {

    /** The error that stops the app instance from working with that server, or null. */
    CcmidException checkAppInstance(String serverUrl);

    void retrieveKeyrings(String serverUrl, CCMIDUIActions actions);

    void retrievePendingTransactions(String keyringId, String serverUrl, CCMIDUIActions actions);

    void retrieveExistingTransaction(String transactionId, TransactionType type, String serverUrl, CCMIDUIActions actions);

    void retrieveUpdateTransaction(String keyringId, String serverUrl, CCMIDUIActions actions);

    void validateActivationCode(AcodeUtil.QrCodeData activationData, CCMIDUIActions actions);

    void cancelTransaction(Transaction transaction, CCMIDUIActions actions);

    void activate(Transaction transaction, CCMIDUIActions actions);

    void registerAuthenticatorFactor(Transaction transaction, byte[] key, IAuthenticatorFactor.TYPE type, Bundle extras, CCMIDUIActions actions);

    void validateAuthenticationFactor(Transaction transaction, byte[] key, IAuthenticatorFactor.TYPE type, AuthenticationMode mode,
                                      Signature signature, Bundle extras, CCMIDUIActions actions);

    void updateTerminalFriendlyName(String friendlyName, CCMIDUIActions actions);

    void sendMetadata(String serverUrl, AndroidTerminalMetadata metadata, CCMIDUIActions actions);
}
