/*
 * Reads typed values back from intent extras under fixed string keys, several of which
 * NavigationHelper writes. Each getter falls back to a default when the key is missing: false for
 * booleans, an empty string for the creation account id, and null for the Wero tag params. The
 * object is internal and holds no state, so any screen of the module can call it in any order.
 */
package fr.lantabex.pulsar.transfer.ui.controller

import android.content.Intent
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

internal object TransferIntentHelper {

    fun isAddPayeeDisplayed(intent: Intent) =
        intent.getBooleanExtra("TRANSFER_INTENT_PAYEE_LIST_DISPLAY_ADD_PAYEE", false)

    fun isPtoPAccountEligibleListEnrollment(intent: Intent) =
        intent.getBooleanExtra("TRANSFER_INTENT_PTOP_ACCOUNT_ELIGIBLE_LIST_IS_ENROLLMENT", false)

    fun isPtoPAccountSettingsEnrollment(intent: Intent) =
        intent.getBooleanExtra("TRANSFER_INTENT_PTOP_ACCOUNT_SETTINGS_IS_ENROLLMENT", false)

    fun isMakeTransferAfterPtoPEnrollment(intent: Intent) =
        intent.getBooleanExtra("TRANSFER_INTENT_PTOP_MAKE_TRANSFER_AFTER_ENROLLMENT", false)

    /**
     * orEmpty turns a missing account id into an empty string, so callers never receive null.
     */
    fun getCreationAccountId(intent: Intent) =
        intent.getStringExtra("TRANSFER_INTENT_CREATION_ACCOUNT_ID").orEmpty()

    fun isCreationAccountDebtor(intent: Intent) =
        intent.getBooleanExtra("TRANSFER_INTENT_CREATION_ACCOUNT_IS_DEBTOR", false)

    /**
     * Reads through extras rather than getBooleanExtra. Bundle.getBoolean already returns false
     * for a missing key, and extras is null when the intent carries none, hence the safe call
     * before orFalse.
     */
    fun isPayeePreFilledIban(intent: Intent) =
        intent.extras?.getBoolean("TRANSFER_INTENT_PAYEE_PRE_FILLED_IBAN").orFalse()

    /**
     * No orEmpty is applied here, unlike getCreationAccountId, so callers receive null when the
     * extra is absent.
     */
    fun getWeroParamsToTag(intent: Intent) =
        intent.getStringExtra("TRANSFER_WERO_PARAMS_TO_TAG")

    /**
     * Keeps the TRANSFER_INTENT_PTOP_MAKE_TRANSFER_AFTER_ENROLLMENT extra of the given intent,
     * setting it to false when it is missing.
     */
    fun markMakeTransferAfterEnrollment(intent: Intent) {
        intent.putExtra(
            "TRANSFER_INTENT_PTOP_MAKE_TRANSFER_AFTER_ENROLLMENT",
            isMakeTransferAfterPtoPEnrollment(intent)
        )
    }
}
