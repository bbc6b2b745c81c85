/*
 * Tracks the latest typed user number and tells the view to toggle validation only when the field
 * switches between empty and non-empty. On start, it shows the use case's error message if the
 * secondary identifier feature is enabled, and otherwise a generic inactive error. Submission
 * uppercases the number with toUpperFrench, dismisses the screen, then passes the number to the
 * use case.
 */
package fr.lantabex.pulsar.login.ui.login.secondaryid

import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.SecondaryIdentifierInactiveException
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class LoginSecondaryIdentifierPresenter(
    scheduler: SchedulerProvider,
    private val loginUseCase: LoginUseCase,
    private val configuration: PulsarConfiguration
) : AbstractPresenter<LoginSecondaryIdentifierContract.View>(scheduler),
    LoginSecondaryIdentifierContract.Presenter {

    private var hasUserNumber = false
    private var userNumber: String = ""

    override fun onUserNumberChanged(userNumber: String) {
        this.userNumber = userNumber
        // Example: typing "A", then "AB", then clearing the field gives one enable call and one
        // disable call.
        if (hasUserNumber != this.userNumber.isNotEmpty()) {
            hasUserNumber = !hasUserNumber
            view.setValidationEnabled(hasUserNumber)
        }
    }

    override fun start() {
        if (configuration.isFeatureEnabled(LoginFeatures.SECONDARY_IDENTIFIER)) {
            view.showError(loginUseCase.getErrorMessage())
        } else {
            view.showGenericError(SecondaryIdentifierInactiveException())
        }
    }

    override fun submitUserNumber(userNumber: String) {
        this.userNumber = userNumber.toUpperFrench()
        view.goToNextStep()

        loginUseCase.submitSecondaryIdentifier(this.userNumber)
    }
}
