/*
 * Binds the threshold-modification activity to its presenter; the only screen-specific call is the
 * presenter giving the view the new permanent limit profile.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification

import fr.lantabex.pulsar.cards.ui.model.card.ModificationLimitProfile
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface ThresholdsModificationContract {

    interface View : BaseView<Presenter> {
        fun showResult(newPermanentProfile: ModificationLimitProfile)
    }

    interface Presenter : BasePresenter<View>
}
