/*
 * Defines how the location preference screen and its presenter talk to each other. The presenter
 * pushes texts as StringFactory values and state changes through View, and the view passes the
 * user's toggle request back.
 */
package fr.lantabex.pulsar.accounts.ui.location

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface LocationPreferenceContract {

    interface View : BaseView<Presenter> {

        fun showTitle(title: StringFactory)

        fun showDescription(description: StringFactory)

        fun showLabel(label: StringFactory)

        fun showSuccess()

        fun showLoading(message: StringFactory)

        fun showError(message: StringFactory)
    }

    interface Presenter : BasePresenter<View> {

        /**
         * Inverts the stored preference and reports the outcome back through the view.
         */
        fun togglePreference()
    }
}
