/*
 * Defines the MVP contract for the thresholds balance screen. The presenter drives loading through
 * refresh and loadContent and receives detail and help taps. The view receives the title, dates,
 * warnings and content visibility flags, and opens the details or modification screens with the
 * card id and companion flag.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.balance

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface ThresholdsBalanceContract {

    interface View : BaseView<Presenter> {
        /**
         * finishActivity defaults to false, so callers keep the current screen unless they opt in.
         */
        fun goToDetails(
            finishActivity: Boolean = false,
            cardId: String,
            isCompanionCard: Boolean
        )

        fun openModification(
            permanentCode: String,
            paymentAmount: Int,
            withdrawalAmount: Int,
            isSecurPassDeviceStatusActive: Boolean,
            cardId: String,
            isCompanionCard: Boolean
        )

        fun showWithdrawalIncreaseWarning(message: StringFactory)

        fun showTitle(title: Int, subtitle: Int)

        fun showContent(
            shouldShowIncreaseButton: Boolean,
            shouldShowMinorThresholdsInfo: Boolean,
            cardId: String,
            isCompanionCard: Boolean
        )

        fun showEndDate(endDate: String)

        fun setupActions(cardId: String, isCompanionCard: Boolean)

        fun showDerogatoryInfo(message: Int)

        fun showStartDate(startDate: String)
    }

    interface Presenter : BasePresenter<ThresholdsBalanceContract.View> {

        fun refresh()

        fun loadContent()

        fun onDetailsClicked()

        fun onHelpClicked()
    }
}
