/*
 * Declares the view and presenter pair for the contact-advisor screen. loadInterstitial triggers
 * loading, and the view answers with one of its display methods.
 */
package fr.lantabex.pulsar.login.ui.login.contactAdvisor

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface ContactAdvisorContract {
    interface Presenter : BasePresenter<View> {

        fun loadInterstitial()
    }

    interface View : BaseView<Presenter> {

        fun showLoading()

        /**
         * Both values can be null.
         */
        fun displayContent(phone: String?, legalMentions: String?)

        fun displayDefaultContent()
    }
}
