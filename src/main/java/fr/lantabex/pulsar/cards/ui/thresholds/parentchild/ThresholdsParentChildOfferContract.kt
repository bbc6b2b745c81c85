/*
 * Defines the two-way contract between the threshold offer screen and its presenter. The view
 * reports the initial load and modify taps. The presenter answers with content, a redirect to card
 * details, the modification screen or a title.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.parentchild

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface ThresholdsParentChildOfferContract {
    interface Presenter : BasePresenter<View> {
        fun onModifyClicked()
        /**
         * Defaults to false; the view passes true only after a successful modification, to refresh
         * cards as well.
         */
        fun loadThresholds(reloadCards: Boolean = false)
    }

    interface View : BaseView<Presenter> {
        /**
         * The first flag controls the modify container and the second controls the info box; the
         * ids are forwarded to the embedded progress fragment.
         */
        fun showContent(
            shouldShowModifyButton: Boolean,
            shouldShowAlmostMajor: Boolean,
            cardId: String,
            isCompanionCard: Boolean
        )

        fun navigateToCard(finishActivity: Boolean, cardId: String, isCompanionCard: Boolean)

        fun openModifyThresholds(
            permanentCode: String,
            paymentAmount: Int,
            withdrawalAmount: Int,
            isCurrentLimitHasDerogatoryThresholds: Boolean,
            cardId: String,
            isCompanionCard: Boolean
        )

        fun showTitle(@StringRes title: Int)
    }
}
