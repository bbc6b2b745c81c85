/*
 * Pairs the AISP activity with a presenter that gates the flow on a feature check and receives the
 * parsed TPP parameters.
 */
package fr.lantabex.pulsar.login.ui.tpp.aisp

import fr.lantabex.pulsar.sdk.authentication.datasource.model.TppParameters
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * Base interface for the TPP AISP service.
 */
interface LoginAispContract {

	interface View : BaseView<Presenter>

	interface Presenter : BasePresenter<View> {

		fun isTppEnabled(): Boolean

		fun startTppLogin(tppParameters: TppParameters)
	}
}
