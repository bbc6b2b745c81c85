/*
 * Holds the logic of the out-of-band fraud screen. It sends an analytics tag for the
 * update-password tap, updates the keyring when an id is given, then tells the view to open
 * password renewal. It also sets the button's visibility from a configuration flag.
 */
package fr.lantabex.pulsar.securpass.ui.fraud

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.isFraudUpdatePasswordButton
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.domain.connection.SecurPassLoggedUserController

class SecurPassOutbandFraudPresenter(
    scheduler: SchedulerProvider,
    private val securPassLoggedUserController: SecurPassLoggedUserController,
    private val pulsarConfiguration: PulsarConfiguration,
    private val tagManager: TagManager
) : AbstractPresenter<SecurPassOutbandFraudContract.View>(scheduler),
    SecurPassOutbandFraudContract.Presenter {

    override fun updatePassword(keyringId: String?) {
        tagManager.sendTag("securpass_application_Clickevent_operationsuspecte_modifierlemotdepasse")
        // A null id skips the keyring update. Otherwise navigation waits for updateKeyring, and
        // both the success and error callbacks navigate, so a failed update still leads to
        // password renewal.
        if (keyringId != null) {
            securPassLoggedUserController.updateKeyring(keyringId).handleSubscription({
                view.navigateToPasswordRenewal()
            }, {
                view.navigateToPasswordRenewal()
            })
        } else {
            view.navigateToPasswordRenewal()
        }
    }

    override fun refreshPasswordButton() {
        view.setPasswordButtonVisible(pulsarConfiguration.isFraudUpdatePasswordButton)
    }
}
