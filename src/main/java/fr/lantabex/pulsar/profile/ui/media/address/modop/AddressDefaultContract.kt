/*
 * Pairs the address default view and presenter. The view passes taps with a notification id, and
 * the presenter replies through showDock, close or openContact.
 */
package fr.lantabex.pulsar.profile.ui.media.address.modop

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface AddressDefaultContract {

    interface Presenter : BasePresenter<View> {
        fun contactAdvisor(notificationId: String)
        fun dismissAndClose(notificationId: String)
        fun showDockIfEnabled()
    }

    interface View : BaseView<Presenter> {
        fun showDock()
        fun close()
        fun openContact()
    }
}
