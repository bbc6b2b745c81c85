/*
 * Lists the one-off events of the home-loan detail flow as cases of a sealed interface, each
 * carrying only the data its handler needs: folder ids or a url for navigation, a title and
 * message pair, a small-monitor value to display, or tag parameters. Because the interface is
 * sealed, a `when` over it can cover every case without an else.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail

import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.HomeLoanSmallMonitorEnum

sealed interface MyRequestsHomeLoanDetailEffect : Effect {
    data class GoToShowMoreMessage(
        val title: Int,
        val message: Int,
    ) : MyRequestsHomeLoanDetailEffect

    /**
     * Takes the simple folder id, whereas GoToCheckOffer takes homeLoanFolderId; productLabel may
     * be null but productFamily may not.
     */
    data class GoToConfirmReceiptOverview(
        val homeLoanFolderSimpleId: String,
        val productFamily: StringFactory,
        val productLabel: StringFactory?,
    ) : MyRequestsHomeLoanDetailEffect

    data class GoToHomeLoanTunnel(
        val url: String,
    ) : MyRequestsHomeLoanDetailEffect

    data class DisplayGenericMessage(
        val homeLoanSmallMonitorEnum: HomeLoanSmallMonitorEnum,
    ) : MyRequestsHomeLoanDetailEffect

    data class GoToCheckOffer(
        val homeLoanFolderId: String,
    ) : MyRequestsHomeLoanDetailEffect

    data class SendPageLoadTag(
        val myRequestsDetailTagParameters: MyRequestsDetailTagParameters,
    ) : MyRequestsHomeLoanDetailEffect

    data class SendClickTag(
        val myRequestsDetailTagParameters: MyRequestsDetailTagParameters,
    ) : MyRequestsHomeLoanDetailEffect
}
