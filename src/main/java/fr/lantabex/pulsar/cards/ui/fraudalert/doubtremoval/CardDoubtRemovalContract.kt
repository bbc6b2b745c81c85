/*
 * Defines the contract between the doubt-removal screen and its presenter. The view asks the
 * presenter to load and to submit. The presenter replies through the View callbacks, which show
 * card data, loading, error states or the choice state, or navigate away.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.doubtremoval

import android.graphics.Bitmap
import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface CardDoubtRemovalContract {

    interface Presenter : BasePresenter<View> {

        /**
         * Both flags come from the same intent value in the activity. The entity may be null when
         * the intent carries none.
         */
        fun loadDoubtRemoval(isDoubtRemovalOnErrorFromList: Boolean, cardFraudAlertEntity: CardEntity?)

        fun submitDoubtRemoval(isDoubtRemovalOnError: Boolean)
    }

    interface View : BaseView<Presenter> {

        fun showContactError()

        fun showFraudCenterError(phone: String)

        fun showFraudCenterCallOption(phone: String)

        fun showLoader()

        fun showInfoBoxError()

        fun openAccountsSynthesis()

        fun showCardDetails(card: CardUiModel)

        fun showDefaultCardIcon()

        fun showCardIcon(icon: Bitmap)

        fun showDoubtRemovalError()

        fun showDoubtRemovalChoice()

        fun showMissingInformation()

        fun openCardsManage()
    }
}
