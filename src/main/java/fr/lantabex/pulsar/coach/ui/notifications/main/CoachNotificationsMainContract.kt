/*
 * Defines both sides of the coach notifications menu: the view renders menu, placeholder or error
 * states and navigates, while the presenter handles row clicks and resume and exposes the promo
 * address.
 */
package fr.lantabex.pulsar.coach.ui.notifications.main

import androidx.annotation.StringRes
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationIdEnum
import fr.lantabex.pulsar.coach.ui.notifications.main.adapters.CoachNotificationsMainMenuEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface CoachNotificationsMainContract {
    interface View : BaseView<Presenter> {
        fun showMenu(adapterMenuList: List<CoachNotificationsMainMenuEntry>)

        fun openWebView()

        fun showShimmering()

        fun hideLoaderWithError(@StringRes description: Int = R.string.U1)

        fun goToNotificationsDetail()
    }

    interface Presenter : BasePresenter<View> {
        fun onSimpleNotificationClicked(notification: CoachNotificationIdEnum)

        fun onPromoLinkClicked()

        fun onResume()

        /**
         * Read by the view when it opens the promo web view.
         */
        val promoUrl: String
    }
}
