package morpho.ccmid.android.sdk.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import morpho.ccmid.android.sdk.deviceauthenticator.DeviceAuthenticationHelper;
import morpho.ccmid.android.sdk.model.AndroidTerminalMetadata;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestActivateKeyring;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestAuthenticateActivation;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestAuthenticateTerminal;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestCancelAuthentication;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestCancelRegistrationQcpn;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestCancelSignature;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestCreateUpdateTransaction;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestRetrieveExistingTransaction;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestRetrieveKeyrings;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestRetrievePendingTransactions;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.UpdateMetadataModule;
import morpho.ccmid.android.sdk.network.modules.deviceonly.CreateDeviceOnlyInstanceModule;
import morpho.ccmid.android.sdk.network.modules.deviceonly.VerifyDeviceOnlyAuthenticationModule;
import morpho.ccmid.android.sdk.network.modules.face.face_device.CreateFaceDeviceInstanceModule;
import morpho.ccmid.android.sdk.network.modules.otp.AuthenticationInitConfirmationCodeModule;
import morpho.ccmid.android.sdk.network.modules.otp.AuthenticationVerifyConfirmationCodeModule;
import morpho.ccmid.android.sdk.network.modules.otp.RegistrationInitConfirmationCodeModule;
import morpho.ccmid.android.sdk.network.modules.otp.RegistrationVerifyConfirmationCodeModule;
import morpho.ccmid.android.sdk.network.modules.otp.SignatureInitConfirmationCodeModule;
import morpho.ccmid.android.sdk.network.modules.otp.SignatureVerifyConfirmationCodeModule;
import morpho.ccmid.android.sdk.network.modules.password.CreatePasswordInstanceModule;
import morpho.ccmid.android.sdk.network.modules.pin.CreatePinInstanceModule;
import morpho.ccmid.android.sdk.network.modules.pin.InitPinApproveRegistrationModule;
import morpho.ccmid.android.sdk.network.modules.pin.InitPinAuthenticationModule;
import morpho.ccmid.android.sdk.network.modules.pin.InitPinDeleteModule;
import morpho.ccmid.android.sdk.network.modules.pin.InitPinSignatureModule;
import morpho.ccmid.android.sdk.network.modules.pin.InitPinUpdateModule;
import morpho.ccmid.android.sdk.network.modules.pin.VerifyPinApproveRegistrationModule;
import morpho.ccmid.android.sdk.network.modules.pin.VerifyPinAuthenticationModule;
import morpho.ccmid.android.sdk.network.modules.pin.VerifyPinDeleteModule;
import morpho.ccmid.android.sdk.network.modules.pin.VerifyPinSignatureModule;
import morpho.ccmid.android.sdk.network.modules.pin.VerifyPinUpdateModule;
import morpho.ccmid.android.sdk.service.async.CCMIDUIActions;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.android.sdk.util.AcodeUtil;
import morpho.ccmid.api.error.exceptions.CcmidDeviceAuthenticationException;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.sdk.data.TransactionType;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;
import morpho.ccmid.sdk.model.SessionContext;
import morpho.etis.android.sdk.deviceauthenticator.client.external.DataCollector;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthenticator;

/**
 * Stand-in for the authenticator SDK's terminal service (the SDK core is not served): runs the
 * app's logical requests and network modules one at a time on a background thread and reports
 * each outcome to the caller's CCMIDUIActions on the main thread.
 */
public class CcmidTerminalService implements ICcmidTerminalService {
    private static CcmidTerminalService instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CcmidTerminalService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CcmidTerminalService getInstance(Context context) {
        if (instance == null) instance = new CcmidTerminalService(context);
        return instance;
    }

    private interface Call {
        Object run() throws CcmidException;
    }

    private void submit(CCMIDUIActions actions, Call call) {
        mainHandler.post(actions::onPreExecute);
        executor.execute(() -> {
            try {
                Object result = call.run();
                mainHandler.post(() -> actions.onSuccess(result));
            } catch (CcmidException e) {
                mainHandler.post(() -> actions.onError(e));
            } catch (RuntimeException e) {
                CcmidException error = new CcmidException(String.valueOf(e.getMessage()), e);
                mainHandler.post(() -> actions.onError(error));
            }
        });
    }

    /** The app instance's crypto context for the server: its id (tid) and key (tk). */
    private CryptoContext appInstanceContext(String serverUrl) throws CcmidException {
        TidTkHolder holder = TidTkHolder.getInstance(context);
        String tid = holder.getTid(serverUrl);
        if (tid == null || holder.getTk() == null) throw new CcmidException("No app instance for " + serverUrl);
        CryptoContext cryptoContext = new CryptoContext(serverUrl, tid.getBytes(StandardCharsets.UTF_8), holder.getTk().getBytes(StandardCharsets.UTF_8));
        cryptoContext.setSrpKey(CcmidTerminalPrefs.getInstance(context).getSrpKey());
        return cryptoContext;
    }

    private DeviceAuthenticator deviceAuthenticator(String serverUrl) throws CcmidException {
        try {
            return DeviceAuthenticationHelper.createDeviceAuthentication(context, TidTkHolder.getInstance(context).getTid(serverUrl), new URL(serverUrl));
        } catch (DeviceAuthenticatorException | MalformedURLException e) {
            throw new CcmidDeviceAuthenticationException("Unable to create the device authentication", e);
        }
    }

    /** Opens an app instance session on the server. */
    private SessionContext authenticate(String serverUrl, String keyringId) throws CcmidException {
        Bundle bundle = new Bundle();
        if (keyringId != null) bundle.putString("KEYRING_ID", keyringId);
        return new LogicRequestAuthenticateTerminal().process(
                new NetworkParameter(context, appInstanceContext(serverUrl), null, bundle, deviceAuthenticator(serverUrl)));
    }

    /** Runs the request inside a fresh session, with the session id and the given values in its bundle. */
    private <R> R inSession(String serverUrl, Bundle values, Transaction transaction, AbstractLogicRequest<R> request) throws CcmidException {
        SessionContext session = authenticate(serverUrl, values.getString("KEYRING_ID"));
        values.putString("APP_INSTANCE_SESSION_ID", session.getAppInstanceSessionId());
        return request.process(new NetworkParameter(context, session.getAuthenticationContext(), null, values, transaction));
    }

    private static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Override
    public CcmidException checkAppInstance(String serverUrl) {
        try {
            authenticate(serverUrl, null);
            return null;
        } catch (CcmidException e) {
            return e;
        }
    }

    @Override
    public void retrieveKeyrings(String serverUrl, CCMIDUIActions actions) {
        submit(actions, () -> inSession(serverUrl, new Bundle(), null, new LogicRequestRetrieveKeyrings()));
    }

    @Override
    public void retrievePendingTransactions(String keyringId, String serverUrl, CCMIDUIActions actions) {
        submit(actions, () -> inSession(serverUrl, bundleOf("KEYRING_ID", keyringId), null, new LogicRequestRetrievePendingTransactions()));
    }

    @Override
    public void retrieveExistingTransaction(String transactionId, TransactionType type, String serverUrl, CCMIDUIActions actions) {
        submit(actions, () -> {
            Bundle values = bundleOf("TRANSACTION_ID", transactionId);
            values.putString("TRANSACTION_TYPE", type.name());
            return inSession(serverUrl, values, null, new LogicRequestRetrieveExistingTransaction());
        });
    }

    @Override
    public void retrieveUpdateTransaction(String keyringId, String serverUrl, CCMIDUIActions actions) {
        submit(actions, () -> inSession(serverUrl, bundleOf("KEYRING_ID", keyringId), null, new LogicRequestCreateUpdateTransaction()));
    }

    @Override
    public void validateActivationCode(AcodeUtil.QrCodeData activationData, CCMIDUIActions actions) {
        submit(actions, () -> {
            byte[] code = activationData.getActivationCode().getBytes(StandardCharsets.UTF_8);
            CryptoContext cryptoContext = new CryptoContext(activationData.getServerUrl(), code, code);
            return new LogicRequestAuthenticateActivation().process(new NetworkParameter(context, cryptoContext, null, new Bundle()));
        });
    }

    private static String serverOf(Transaction transaction) throws CcmidException {
        if (transaction == null) throw new CcmidException("Unknown transaction");
        return transaction.getSessionContext().getAuthenticationContext().getServerUrl();
    }

    @Override
    public void cancelTransaction(Transaction transaction, CCMIDUIActions actions) {
        submit(actions, () -> {
            AbstractLogicRequest<Void> request;
            switch (transaction == null ? TransactionType.UNKNOWN : transaction.getType()) {
                case SIGNATURE: request = new LogicRequestCancelSignature(); break;
                case REGISTRATION: request = new LogicRequestCancelRegistrationQcpn(); break;
                default: request = new LogicRequestCancelAuthentication(); break;
            }
            return inSession(serverOf(transaction), new Bundle(), transaction, request);
        });
    }

    @Override
    public void activate(Transaction transaction, CCMIDUIActions actions) {
        submit(actions, () -> {
            String keyringId = transaction == null || transaction.getKeyring() == null ? null : transaction.getKeyring().getId();
            inSession(serverOf(transaction), bundleOf("KEYRING_ID", keyringId), transaction, new LogicRequestActivateKeyring());
            return Boolean.TRUE;
        });
    }

    /** The factor's own crypto context: the keyring as identity, the key as password, over the transaction's session. */
    private NetworkParameter factorParameter(Transaction transaction, byte[] key, Signature signature, Bundle extras) throws CcmidException {
        String serverUrl = serverOf(transaction);
        CryptoContext sessionContext = transaction.getSessionContext().getAuthenticationContext();
        String keyringId = transaction.getKeyring() == null ? transaction.getId() : transaction.getKeyring().getId();
        CryptoContext factorContext = new CryptoContext(serverUrl, keyringId.getBytes(StandardCharsets.UTF_8), key);
        factorContext.setSrpKey(sessionContext.getSrpKey());
        factorContext.setPrecedentSRPContext(sessionContext);
        Bundle bundle = new Bundle(extras == null ? new Bundle() : extras);
        bundle.putString("APP_INSTANCE_SESSION_ID", transaction.getSessionContext().getAppInstanceSessionId());
        if (transaction.getUniqueId() != null) bundle.putString("UNIQUE_ID", transaction.getUniqueId());
        bundle.putString("KEYRING_ID", keyringId);
        bundle.putByteArray("AUTHENTICATION_DATA", key);
        return new NetworkParameter(context, factorContext, signature, bundle, deviceAuthenticator(serverUrl), transaction);
    }

    @Override
    public void registerAuthenticatorFactor(Transaction transaction, byte[] key, IAuthenticatorFactor.TYPE type, Bundle extras, CCMIDUIActions actions) {
        submit(actions, () -> {
            NetworkParameter parameter = factorParameter(transaction, key, null, extras);
            switch (type) {
                case PIN_SRP: return new CreatePinInstanceModule(context).execute(parameter);
                case PASSWORD_SRP: return new CreatePasswordInstanceModule(context).createPassword(parameter);
                case FACE_DEVICE: return new CreateFaceDeviceInstanceModule(context).execute(parameter);
                case DEVICE_ONLY:
                case FINGER_DEVICE:
                case SENSOR_DEVICE: return new CreateDeviceOnlyInstanceModule(context).execute(parameter);
                default: throw new CcmidException("Factor " + type + " can't be registered here");
            }
        });
    }

    @Override
    public void validateAuthenticationFactor(Transaction transaction, byte[] key, IAuthenticatorFactor.TYPE type, AuthenticationMode mode,
                                             Signature signature, Bundle extras, CCMIDUIActions actions) {
        submit(actions, () -> {
            NetworkParameter parameter = factorParameter(transaction, key, signature, extras);
            TransactionType transactionType = transaction.getType();
            GenericNetworkModule<Bundle> init;
            GenericNetworkModule<Bundle> verify;
            if (type == IAuthenticatorFactor.TYPE.OTP || mode == AuthenticationMode.VALIDATE_OTP) {
                switch (transactionType) {
                    case REGISTRATION: init = new RegistrationInitConfirmationCodeModule(context); verify = new RegistrationVerifyConfirmationCodeModule(context); break;
                    case SIGNATURE: init = new SignatureInitConfirmationCodeModule(context); verify = new SignatureVerifyConfirmationCodeModule(context); break;
                    default: init = new AuthenticationInitConfirmationCodeModule(context); verify = new AuthenticationVerifyConfirmationCodeModule(context); break;
                }
            } else if (type == IAuthenticatorFactor.TYPE.PIN_SRP) {
                switch (transactionType) {
                    case REGISTRATION: init = new InitPinApproveRegistrationModule(context); verify = new VerifyPinApproveRegistrationModule(context); break;
                    case SIGNATURE: init = new InitPinSignatureModule(context); verify = new VerifyPinSignatureModule(context); break;
                    case UPDATE_AF: init = new InitPinUpdateModule(context); verify = new VerifyPinUpdateModule(context); break;
                    case DELETE_KEYRING: init = new InitPinDeleteModule(context); verify = new VerifyPinDeleteModule(context); break;
                    default: init = new InitPinAuthenticationModule(context); verify = new VerifyPinAuthenticationModule(context); break;
                }
            } else if (type == IAuthenticatorFactor.TYPE.DEVICE_ONLY || type == IAuthenticatorFactor.TYPE.FINGER_DEVICE
                    || type == IAuthenticatorFactor.TYPE.SENSOR_DEVICE) {
                return new VerifyDeviceOnlyAuthenticationModule(context).execute(parameter);
            } else {
                throw new CcmidException("Factor " + type + " can't be validated here");
            }
            init.execute(parameter);
            return verify.execute(parameter);
        });
    }

    @Override
    public void updateTerminalFriendlyName(String friendlyName, CCMIDUIActions actions) {
        submit(actions, () -> {
            CcmidTerminalPrefs.getInstance(context).setTerminalFriendlyName(friendlyName);
            return Boolean.TRUE;
        });
    }

    @Override
    public void sendMetadata(String serverUrl, AndroidTerminalMetadata metadata, CCMIDUIActions actions) {
        submit(actions, () -> {
            SessionContext session = authenticate(serverUrl, null);
            Bundle bundle = bundleOf("APP_INSTANCE_SESSION_ID", session.getAppInstanceSessionId());
            bundle.putSerializable("TERMINAL_METADATA", metadata);
            return new UpdateMetadataModule(context).updateMetadata(new NetworkParameter(context, session.getAuthenticationContext(), null, bundle));
        });
    }

    /** The device's static id computed the named way (SERIAL_IMEI, SERIAL_UNKNOWN_IMEI, SERIAL_UNKONWN_IMEI_NULL, ANDROID_ID). */
    public byte[] getDeviceStaticId(String method) {
        DataCollector collector = new DataCollector(context);
        switch (method) {
            case "SERIAL_IMEI": return collector.collectStaticId(false);
            case "SERIAL_UNKNOWN_IMEI": return collector.collectStaticId(true);
            case "SERIAL_UNKONWN_IMEI_NULL": return collector.computeStaticId("unknown", null);
            case "ANDROID_ID": return collector.getStaticIdFromAndroidId();
            default: throw new IllegalArgumentException("Unknown static id method " + method);
        }
    }
}
