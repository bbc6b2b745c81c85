/*
 * Implements the AISP presenter by pure delegation: the feature check reads THIRD_PARTY_PRODUCT
 * from the injected configuration, and startTppLogin only forwards the parameters to the login use
 * case. It holds no state beyond its injected dependencies, so the activity's call order alone
 * decides when parameters are set.
 */
package fr.lantabex.pulsar.login.ui.tpp.aisp

import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.sdk.authentication.datasource.model.TppParameters
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * @see LoginAispContract
 */
internal class LoginAispPresenter(
	scheduler: SchedulerProvider,
	private val configuration: PulsarConfiguration,
	private val useCase: LoginUseCase
) :
	AbstractPresenter<LoginAispContract.View>(scheduler),
	LoginAispContract.Presenter {

	override fun isTppEnabled() =
		configuration.isFeatureEnabled(LoginFeatures.THIRD_PARTY_PRODUCT)

	override fun startTppLogin(tppParameters: TppParameters) {
		useCase.setTppParameters(tppParameters)
	}
}
