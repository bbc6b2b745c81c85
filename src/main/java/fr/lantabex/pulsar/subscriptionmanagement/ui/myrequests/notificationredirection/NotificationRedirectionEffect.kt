/*
 * One-shot navigation effects for a notification redirection: open a request's detail, open a home
 * loan detail with folder id and timeline title, or fall back to subscription management.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.notificationredirection

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface NotificationRedirectionEffect : Effect {

    data class GoToMyRequestsDetailActivity(
        val myRequestId:String
    ) : NotificationRedirectionEffect

    data object GoToSubscriptionManagementActivity : NotificationRedirectionEffect

    /**
     * timelineTitle holds a string resource id, not text.
     */
    data class GoToHomeLoanDetailActivity(
        val myRequestId: String,
        val homeLoanFolderId: String,
        @StringRes val timelineTitle: Int
    ) : NotificationRedirectionEffect

}
