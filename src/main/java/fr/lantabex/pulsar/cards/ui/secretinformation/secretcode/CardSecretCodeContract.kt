package fr.lantabex.pulsar.cards.ui.secretinformation.secretcode

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface CardSecretCodeContract {
    interface View : BaseView<Presenter> {

        fun hideSecretCode()

        fun navigateBack()

        fun showLoading()

        fun close()

        fun showSecretCode(code: String)
    }

    interface Presenter : BasePresenter<View> {
        fun loadSecretCode(cardId: String)
        /**
         * isCodeShown is the current state. True hides the code and false shows it again.
         */
        fun toggleCodeVisibility(isCodeShown: Boolean)
        fun abortSensitiveOperation(cardId: String)
    }
}
