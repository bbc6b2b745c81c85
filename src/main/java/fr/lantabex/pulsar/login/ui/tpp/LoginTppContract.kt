/*
 * Defines the MVP pairing for TPP login: the View adds nothing to BaseView, and the Presenter
 * offers the feature check and the parameter hand-off that the activity calls.
 */
package fr.lantabex.pulsar.login.ui.tpp

import fr.lantabex.pulsar.sdk.authentication.datasource.model.TppParameters
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * Contrat MVP.
 */
interface LoginTppContract {

    /**
     * View interface.
     */
    interface View : BaseView<Presenter>

    /**
     * Presenter interface.
     */
    interface Presenter : BasePresenter<View> {

        /**
         * Start TPP login process.
         */
        fun startTppLogin(tppParameters: TppParameters)

        fun isTppEnabled(): Boolean
    }
}
