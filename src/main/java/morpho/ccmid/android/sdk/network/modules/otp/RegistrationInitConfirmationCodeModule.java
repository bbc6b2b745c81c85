/*
 * Ties the init-confirmation-code flow to registration transactions, sending through the engine's
 * synchronous CCMID client.
 */
package morpho.ccmid.android.sdk.network.modules.otp;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/**
 * Module for the OTP : init-confirm-code
 */
public class RegistrationInitConfirmationCodeModule extends AbstractInitConfirmationCodeModule {

    /**
     * Instancie le module.
     *
     * @param context Application context (may not be null)
     */
    public RegistrationInitConfirmationCodeModule(final Context context) {
        // Fixes the request kind to registration init and takes the synchronous client from the
        // NetworkEngine instance for this context.
        super(NetworkRequest.REGISTRATION_INIT_CONFIRMATION_CODE,
                NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    /**
     * Hands the registrations path template and the API version that AccountSettingsDAO holds for
     * this server URL to applyVersion.
     */
    @Override protected String buildTransactionUrl(Context context, String baseUrl) {
        return applyVersion("api/{version}/transactions/registrations",
                AccountSettingsDAO.getInstance().getApiVersion(context, baseUrl));
    }
}
