/*
 * Drives a CyberEi migration interstitial whose texts and button behaviour depend on the
 * CyberEiMigrationType given at construction. start() must run first to replace the initial Empty
 * state with ShowContent. The two action handlers then do one of three things: emit a navigation
 * effect, acknowledge the notification identified by notificationId through InterstitialManager,
 * or create a customer subscription. A failure during validation ends in a GenericError state.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.migrationcyberei

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.configuration.ProfileParams
import fr.lantabex.pulsar.profile.configuration.findProfileModule
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import kotlinx.coroutines.rx3.await

internal class CyberEiMigrationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val profileSdkUseCase: ProfileSdkUseCase,
    private val interstitialManager: InterstitialManager,
    private val cyberEiMigrationType: CyberEiMigrationType,
    private val notificationId: String
) : BaseViewModel(
    dispatcherProvider,
    Empty
) {
    fun start() {
        action {
            // Picks three resource ids and destructures them in order as title, body and button
            // label. The else branch covers every type other than DEFAULT and MANDATORY_SIGNATURE,
            // such as MANDATORY_MIGRATION, and shares its title resource with MANDATORY_SIGNATURE.
            val (titleRes, contentRes, buttonLabelRes) = when(cyberEiMigrationType){
                CyberEiMigrationType.DEFAULT -> listOf(
                    R.string.t,
                    R.string.m,
                    R.string.y
                )
                CyberEiMigrationType.MANDATORY_SIGNATURE -> listOf(
                    R.string.j,
                    R.string.k,
                    R.string.l
                )
                else -> listOf(
                    R.string.j,
                    R.string.i,
                    R.string.n
                )
            }
            // The body resource is formatted with the CYBER_EI_DATE technical parameter from the
            // profile module, and isMandatorySignatureStep is true only for MANDATORY_SIGNATURE.
            setState(
                CyberEiMigrationState.ShowContent(
                    title = fromResources(titleRes),
                    body = fromResources(contentRes, configuration.findProfileModule().formatTechnicalParam(ProfileParams.CYBER_EI_DATE)),
                    actionTitle = fromResources(buttonLabelRes),
                    isMandatorySignatureStep = cyberEiMigrationType == CyberEiMigrationType.MANDATORY_SIGNATURE,
                )
            )
        }
    }

    fun onReportAction() {
        action {
            // Only DEFAULT navigates, to Modop, with the same date-formatted text. For every other
            // type the report action just acknowledges the notification, without a navigation key.
            if (cyberEiMigrationType == CyberEiMigrationType.DEFAULT){
                sendEffect(
                    CyberEiMigrationEffect.GoToModop(
                        title = R.string.p,
                        content = fromResources(R.string.o,configuration.findProfileModule().formatTechnicalParam(ProfileParams.CYBER_EI_DATE)),
                        picto = R.drawable.l,
                        actionTitle = R.string.B
                    )
                )
            }else {
                interstitialManager.acknowledgeNotification(notificationId)
            }
        }
    }

    /**
     * Loading is shown before any work starts. A failed acknowledgement or subscription call is
     * passed to onError, which replaces Loading with GenericError.
     */
    fun onValidateAction() {
        launchAction(
            block = {
                setState(CyberEiMigrationState.Loading)
                if (cyberEiMigrationType == CyberEiMigrationType.MANDATORY_SIGNATURE) {
                    interstitialManager.acknowledgeNotification(notificationId, NavigationKey.MY_REQUEST_SUBSCRIPTION_MANAGEMENT)
                } else {
                    // Waits for the Rx result, so GoToSuccess is sent only after the subscription
                    // call succeeds. This path runs for every type except MANDATORY_SIGNATURE,
                    // including DEFAULT.
                    profileSdkUseCase.createCustomerSubscription().await()
                    sendEffect(
                        CyberEiMigrationEffect.GoToSuccess(
                            title = R.string.s,
                            content = fromResources(R.string.q),
                            picto = R.drawable.a,
                            actionTitle = R.string.r
                        )
                    )
                }
            },
            onError = { setState(GenericError(it)) },
        )
    }
}
