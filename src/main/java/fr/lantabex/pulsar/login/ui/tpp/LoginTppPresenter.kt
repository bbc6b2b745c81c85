/*
 * Implements the TPP presenter as a stateless pass-through. startTppLogin gives the parameters to
 * LoginUseCase, and isTppEnabled reads the THIRD_PARTY_PRODUCT feature from PulsarConfiguration.
 * The scheduler is only forwarded to AbstractPresenter.
 */
package fr.lantabex.pulsar.login.ui.tpp

import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.sdk.authentication.datasource.model.TppParameters
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * Implémentation du presenter pour la connexion TPP.
 */
internal class LoginTppPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val useCase: LoginUseCase,
) : AbstractPresenter<LoginTppContract.View>(scheduler),
    LoginTppContract.Presenter {

    /**
     * Only forwards to the use case, with no view callback or scheduling here.
     */
    override fun startTppLogin(tppParameters: TppParameters) {
        useCase.setTppParameters(tppParameters)
    }

    override fun isTppEnabled() = configuration.isFeatureEnabled(LoginFeatures.THIRD_PARTY_PRODUCT)
}
