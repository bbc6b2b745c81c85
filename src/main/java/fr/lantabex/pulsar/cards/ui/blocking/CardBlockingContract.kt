/*
 * Defines the MVP pair for card blocking. The presenter gets one start call, then back and cancel
 * events, and answers by calling view methods that show step screens or end the flow.
 */
package fr.lantabex.pulsar.cards.ui.blocking

import androidx.annotation.StringRes
import fr.lantabex.pulsar.cards.domain.model.blocking.BlockingEntryPoint
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface CardBlockingContract {

    interface Presenter: BasePresenter<View> {
        /**
         * The activity calls this only on its first creation, so the presenter must already hold
         * its state after recreation.
         */
        fun start(
            cardId: String,
            blockingEntryPoint: BlockingEntryPoint,
            isFromDoubtRemoval: Boolean
        )

        fun onBack()
        fun onCancel()
    }

    /**
     * Every show method takes isNextScreen, which selects the forward or backward transition.
     */
    interface View: BaseView<Presenter> {

        /**
         * The callback runs through the loader's hide, which lets the presenter act after the
         * loading state ends.
         */
        fun setHiddenCallback(onHiddenCallback: () -> Unit)

        fun showDisclaimerScreen(isNextScreen: Boolean)
        fun showDisclaimerDigitalScreen(isNextScreen: Boolean, @StringRes disclaimerTitle: Int)
        fun showPricingScreen(isNextScreen: Boolean)
        fun showPricingAgainScreen(isNextScreen: Boolean)
        fun showReasonScreen(isNextScreen: Boolean)
        fun showConfirmScreen(isNextScreen: Boolean)
        fun showOrderOnlineScreen(isNextScreen: Boolean)
        fun showOrderByPhoneScreen(isNextScreen: Boolean)
        fun showBlockingResultScreen(isNextScreen: Boolean)
        fun showBlockingProcessResultScreen(isNextScreen: Boolean)
        fun showOrderProcessResultScreen(isNextScreen: Boolean)
        fun showFraudDeclarationScreen(isNextScreen: Boolean)

        /**
         * The code is returned to the launching screen before the activity finishes.
         */
        fun finishWithResult(resultCode: Int)
    }
}
