/*
 * Ties the verify-confirmation-code flow to registration transactions, sending through the
 * engine's synchronous CCMID client.
 */
package morpho.ccmid.android.sdk.network.modules.otp;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/**
 * Module for confirm-register.
 */
public class RegistrationVerifyConfirmationCodeModule
        extends AbstractVerifyConfirmationCodeModule {

    /**
     * Instancie le module.
     *
     * @param context Application context (may not be null)
     */
    public RegistrationVerifyConfirmationCodeModule(final Context context) {
        // This request kind is the one the base class exempts from the device token update after a
        // successful challenge check.
        super(NetworkRequest.REGISTRATION_VERIFY_CONFIRMATION_CODE,
                NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    /**
     * Hands the registrations path template and the API version stored for this server URL to
     * applyVersion.
     */
    @Override protected String buildTransactionUrl(Context context, String baseUrl) {
        return applyVersion("api/{version}/transactions/registrations",
                AccountSettingsDAO.getInstance().getApiVersion(context, baseUrl));
    }
}
