/*
 * Bundles the inputs a network call needs: an Android Context, a CryptoContext, a Signature, a
 * Bundle and, optionally, a DeviceAuthenticator and a Transaction. The constructors chain into one
 * another, so any argument the chosen constructor does not take stays null. Only the Bundle can be
 * replaced after construction.
 */
package morpho.ccmid.android.sdk.network;

import android.content.Context;
import android.os.Bundle;

import java.security.Signature;

import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;
import morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthenticator;

public class NetworkParameter {

    /**
     * Stored exactly as passed; no conversion to the application context is done here.
     */
    private Context context;
    private Bundle bundle;
    private DeviceAuthenticator deviceAuthenticator;
    private Signature signature;
    private CryptoContext cryptoContext;
    private Transaction transaction;

    public NetworkParameter(Context context, CryptoContext cryptoContext, Signature signature, Bundle bundle) {
        this.context = context;
        this.cryptoContext = cryptoContext;
        this.signature = signature;
        this.bundle = bundle;
    }

    public NetworkParameter(Context context, CryptoContext cryptoContext, Signature signature, Bundle bundle, DeviceAuthenticator deviceAuthenticator) {
        this(context, cryptoContext, signature, bundle);
        this.deviceAuthenticator = deviceAuthenticator;
    }

    /**
     * Delegates with a null DeviceAuthenticator, so getDeviceAuthenticator returns null for
     * objects built here.
     */
    public NetworkParameter(Context context, CryptoContext cryptoContext, Signature signature, Bundle bundle, Transaction transaction) {
        this(context, cryptoContext, signature, bundle, null, transaction);
    }

    /**
     * Chains through the five-argument constructor before setting the transaction, so all six
     * fields end up assigned from the arguments.
     */
    public NetworkParameter(Context context, CryptoContext cryptoContext, Signature signature, Bundle bundle, DeviceAuthenticator deviceAuthenticator, Transaction transaction) {
        this(context, cryptoContext, signature, bundle, deviceAuthenticator);
        this.transaction = transaction;
    }

    public Context getContext() {
        return context;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public DeviceAuthenticator getDeviceAuthenticator() {
        return deviceAuthenticator;
    }

    public Signature getSignature() {
        return signature;
    }

    public CryptoContext getCryptoContext() {
        return cryptoContext;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
