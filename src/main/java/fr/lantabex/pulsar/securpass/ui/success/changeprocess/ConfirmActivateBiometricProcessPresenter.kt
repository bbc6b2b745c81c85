/*
 * Runs the confirmation screen shown after biometric activation. onConfirmClicked tags the page
 * with the BIOMETRY type, shows the ACTIVATE_BIOMETRIC confirmation and hides the loader.
 * Dismissing goes through finishProcess.
 */
package fr.lantabex.pulsar.securpass.ui.success.changeprocess

import fr.lantabex.pulsar.sdk.domain.securpass.OnBoardingSecurPass
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.ui.success.type.ConfirmProcessEntityType

class ConfirmActivateBiometricProcessPresenter(
        scheduler: SchedulerProvider,
        private val securPassStateUseCase: SecurPassStateUseCase,
        private val onBoardingUseCase: OnBoardingSecurPass,
        private val tagManager: TagManager
) : AbstractPresenter<ConfirmChangeProcessContract.View>(scheduler), ConfirmChangeProcessContract.Presenter {

    override fun onConfirmClicked() {
        tagManager.sendTag("securpass_application_Pageload_confirmationtouchidactive", tagAuthenticationType = SecurPassCustomTags.AuthenticationType.BIOMETRY)
        view.showConfirmation(ConfirmProcessEntityType.ACTIVATE_BIOMETRIC)
        view.hideLoading()
    }

    override fun onDismissed() {
        finishProcess()
    }

    /**
     * When forceRefresh is true, onboarding is started before the view closes. When it is false,
     * the view just closes.
     */
    fun finishProcess() {
        if (securPassStateUseCase.forceRefresh) {
            onBoardingUseCase.startOnboarding()
        }
        view.close()
    }
}
