/*
 * Adapts the step-up login screen to the activity-result API. The launcher's String input becomes
 * the operation token, and the screen's result code becomes a StepUpResult. createIntent builds
 * the intent through the configuration for the LOGIN_AUTHENT key, and parseResult runs when that
 * screen returns.
 */
package fr.lantabex.pulsar.sdk.ui.stepup

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.controller.navigation.AuthenticationParameters
import fr.lantabex.pulsar.sdk.ui.controller.navigation.UserLoginInfo
import fr.lantabex.pulsar.sdk.ui.controller.navigation.toBundle
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

/**
 * Opens the login screen for a step-up with the given operation token, passing the current
 * user's id and secondary identifier, and maps its result code to a [StepUpResult].
 */
class StepUpContract(private val configuration: PulsarConfiguration): ActivityResultContract<String, StepUpResult>(){

    /**
     * The token travels inside an AuthenticationParameters bundle. User details are read from the
     * configuration each time an intent is built, so they hold its values at launch.
     */
    override fun createIntent(context: Context, input: String): Intent {
        return configuration.prepareIntent(
            context = context,
            key = NavigationKey.LOGIN_AUTHENT,
            navigationParameters = NavigationParameters(
                bundle = toBundle(AuthenticationParameters(
                    userInfo = UserLoginInfo(
                        userId = configuration.userParameters.userId,
                        secondaryIdentifier = configuration.userParameters.loginConfiguration.secondaryIdentifier
                    ),
                    token = input
                ))
            )
        )
    }

    /**
     * Every code other than OK, CANCELED and 3 maps to Error, including codes the login screen
     * never set explicitly.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): StepUpResult {
        return when(resultCode){
            Activity.RESULT_OK -> StepUpResult.Success
            Activity.RESULT_CANCELED -> StepUpResult.Canceled
            // result code of an aborted login
            3 -> StepUpResult.Aborted
            else -> {
                // Missing extras fall back to the D0 title and the C0 message resources, and a
                // null intent takes the same fallbacks.
                val errorTitle = intent?.getStringExtra("AUTHENTICATION_LOGIN_ERROR_TITLE")?.fromText() ?: R.string.D0.fromResources()
                val errorMessage = intent?.getStringExtra("AUTHENTICATION_LOGIN_ERROR_MESSAGE")?.fromText() ?: R.string.C0.fromResources()
                // Illustration ids of 0 or below become null. For example, a missing extra reads
                // as 0 and so gives no illustration, and a null intent also yields null.
                val errorIllustration = intent?.getIntExtra("AUTHENTICATION_LOGIN_ERROR_ILLUSTRATION", 0)?.takeIf { it > 0 }
                StepUpResult.Error(
                    title = errorTitle,
                    message = errorMessage,
                    illustration = errorIllustration
                )
            }
        }
    }
}
