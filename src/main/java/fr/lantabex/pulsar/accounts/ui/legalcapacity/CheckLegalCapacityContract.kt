/*
 * Links the legal-capacity screen to its presenter: the view calls checkCapacity, and the
 * presenter replies through showLoading, followed by navigation, a disabled screen or the
 * unavailable screen.
 */
package fr.lantabex.pulsar.accounts.ui.legalcapacity

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface CheckLegalCapacityContract {
    interface View : BaseView<Presenter> {
        fun showUnavailableScreen()

        /**
         * The argument is a string resource id, not literal text.
         */
        fun showLoading(message: Int)

        fun navigateToDestination()

        fun showDisabledScreen(title: StringFactory, message: StringFactory)
    }

    interface Presenter : BasePresenter<View> {
        fun checkCapacity(destination: LegalCapacityDestination)
    }
}
