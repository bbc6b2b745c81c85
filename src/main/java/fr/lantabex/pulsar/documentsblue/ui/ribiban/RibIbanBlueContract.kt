/*
 * Pairs a view and a presenter for the RIB/IBAN list. The presenter filters by a criteria string
 * and selects by id. The view shows the list with a feature flag, an empty state, details for a
 * non-null id, or an error message.
 */
package fr.lantabex.pulsar.documentsblue.ui.ribiban

import fr.lantabex.pulsar.documentsblue.domain.model.RibIbanBlueEntity
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface RibIbanBlueContract {

    interface View : BaseView<Presenter> {
        fun showRibs(ribIbans: List<RibIbanBlueEntity>, featureActive: Boolean)
        fun showEmptyState()
        fun openRibDetails(id: String)
        fun showError(message: StringFactory)
    }

    interface Presenter : BasePresenter<View> {
        fun filterRibs(criteria: String)
        fun selectRib(id: String)
    }
}
