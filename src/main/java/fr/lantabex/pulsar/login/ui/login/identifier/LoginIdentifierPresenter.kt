/*
 * Decides what the identifier screen shows and starts the login. start sets up optional elements
 * from the authentication type and the feature configuration. onIdentifierChanged toggles
 * submission only when the trimmed identifier switches between empty and non-empty. login
 * normalizes the identifier before handing it to the login use case. The identifier field is
 * shared state that both input methods overwrite.
 */
package fr.lantabex.pulsar.login.ui.login.identifier

import fr.lantabex.pulsar.comm.extension.rx.runInBackground
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.domain.login.AuthenticationType
import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.sdk.authentication.datasource.AuthenticationRegister
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class LoginIdentifierPresenter(
    scheduler: SchedulerProvider,
    private val loginUseCase: LoginUseCase,
    private val loginUserManager: LoginUserManager,
    private val config: PulsarConfiguration,
    private val authentRegister: AuthenticationRegister
) : AbstractPresenter<LoginIdentifierContract.View>(scheduler), LoginIdentifierContract.Presenter {

    private var identifier: String = ""
    /**
     * Mirrors whether the trimmed identifier, as last reported to the view, is non-empty.
     */
    private var hasIdentifier = false

    /**
     * Tells the view first, so the fragment dismisses through its host's callback. It then reports
     * the user event on the IO scheduler without waiting for it, and finally starts the login with
     * the stored identifier.
     */
    private fun performLogin(memorizeIdentifier: Boolean) {
        view?.notifyLoginCallback()
        authentRegister.notifyUserEvent(identifier)
            .runInBackground(scheduler.ioScheduler())
        loginUseCase.startLoginWithUser(identifier, memorizeIdentifier)
    }

    override fun login(identifier: String, memorizeIdentifier: Boolean) {
        // Trimmed and passed through toUpperFrench, unlike the value kept by onIdentifierChanged,
        // so performLogin uses this normalized form.
        this.identifier = identifier.trim().toUpperFrench()
        performLogin(memorizeIdentifier)
    }

    override fun onIdentifierChanged(identifier: String) {
        this.identifier = identifier.trim()
        // True only when emptiness changes. For example, "" to "a" enables, "a" to "ab" does
        // nothing, and "a" to "" disables. The trimmed text is tested, so blank text counts
        // as empty.
        if (hasIdentifier xor this.identifier.isNotEmpty()) {
            hasIdentifier = !hasIdentifier
            view?.enableValidation(hasIdentifier)
        }
    }

    override fun start() {
        val type = loginUseCase.getAuthenticationType()
        if (
            config.isFeatureEnabled(LoginFeatures.LOST_IDENTIFIER) &&
            type == AuthenticationType.LOGIN
        ) {
            view?.setLostIdentifierAvailable()
        }

        // TPP types always hide the memorize checkbox; the title and logo change only when no user
        // is stored for the configured bank code.
        if (type.isTpp()) {
            if (!loginUserManager.hasUsersForBank(config.environment.bankCode)) {
                view?.let {
                    it.setTitle(
                        when (type) {
                            AuthenticationType.TPP_AISP -> R.string.a4
                            AuthenticationType.TPP_PISP -> R.string.M3
                            else -> R.string.p2
                        }
                    )
                }
                view?.showTopLogo()
            }
            view?.hideMemorizeIdentifier()
        }
    }
}
