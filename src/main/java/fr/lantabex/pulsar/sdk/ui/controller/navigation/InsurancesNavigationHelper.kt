/*
 * Opens an insurance screen chosen by the caller's navigation key, passing a home flag and
 * optional product type, proposition and contract identifiers in a bundle. openInsurances goes
 * through navigateToForResult so the result reaches the given launcher. openInsurancesModal goes
 * through navigateTo and adds only the isModal flag, which defaults to false. Both build the same
 * four bundle keys, so a key renamed in one must be renamed in the other.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters

fun Activity.openInsurances(
    configuration: PulsarConfiguration,
    showHome: Boolean = true,
    productTypeCode: String? = null,
    propositionId: String? = null,
    contractId: String? = null,
    navigationKey: NavigationKey,
    launcher: ActivityResultLauncher<Intent>,
) {
    // Null identifiers are still stored under their keys as null values, so the receiving screen
    // sees each key present even when it has no value.
    configuration.navigateToForResult(
        this,
        navigationKey,
        launcher,
        NavigationParameters(
            bundle = bundleOf(
                "EXTRA_NAVIGATION_SHOW_HOME" to showHome,
                "INSURANCES_INTENT_CONTEXT_BAPI_PRODUCT_TYPE_CODE" to productTypeCode,
                "INSURANCES_INTENT_CONTEXT_BAPI_PROPOSITION_ID" to propositionId,
                "INSURANCES_INTENT_CONTEXT_BAPI_CONTRACT_ID" to contractId
            )
        )
    )
}

fun Activity.openInsurancesModal(
    configuration: PulsarConfiguration,
    showHome: Boolean = true,
    productTypeCode: String? = null,
    propositionId: String? = null,
    contractId: String? = null,
    navigationKey: NavigationKey,
    isModal: Boolean = false
) =
    configuration.navigateTo(
        this,
        navigationKey,
        NavigationParameters(
            isModal = isModal,
            bundle = bundleOf(
                "EXTRA_NAVIGATION_SHOW_HOME" to showHome,
                "INSURANCES_INTENT_CONTEXT_BAPI_PRODUCT_TYPE_CODE" to productTypeCode,
                "INSURANCES_INTENT_CONTEXT_BAPI_PROPOSITION_ID" to propositionId,
                "INSURANCES_INTENT_CONTEXT_BAPI_CONTRACT_ID" to contractId
            )
        )
    )
