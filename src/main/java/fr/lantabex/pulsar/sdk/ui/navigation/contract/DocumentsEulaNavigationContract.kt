/*
 * Wraps the router as an ActivityResultContract that takes no input. It opens the enrolment screen
 * as a modal and turns the returned result code into a two-value result.
 */
package fr.lantabex.pulsar.sdk.ui.navigation.contract

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationRouter

/**
 * [ActivityResultContract] for navigating to [NavigationKey.DOCS_E_DOCS_ENROLMENT] screen.
 *
 * @property navigationRouter The [NavigationRouter] to use.
 */
class DocumentsEulaNavigationContract(
    private val navigationRouter: NavigationRouter
) : ActivityResultContract<Unit, DocumentsEulaNavigationResult>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        // Any exception from prepareIntent, such as an unregistered key, is not caught here and
        // reaches the caller.
        return navigationRouter.prepareIntent(
            context = context,
            key = NavigationKey.DOCS_E_DOCS_ENROLMENT,
            navigationParameters = NavigationParameters(
                isModal = true
            )
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): DocumentsEulaNavigationResult {
        return when (resultCode) {
            // Only RESULT_OK counts as success. Cancellation and any custom result code map to
            // CANCEL, and the returned intent is ignored.
            Activity.RESULT_CANCELED -> DocumentsEulaNavigationResult.CANCEL
            Activity.RESULT_OK -> DocumentsEulaNavigationResult.SUCCESS
            else -> DocumentsEulaNavigationResult.CANCEL
        }
    }
}
