/*
 * Models the rows of the my-requests list: a product family header, a request tile, a broom wagon
 * tile that carries a home loan flag, and a multi-risk home ad row with no data.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.myrequests

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.myrequests.MyRequestsUIModel

sealed class PurchaseEntry {
    data class ProductFamilyTitle(val type: StringFactory) : PurchaseEntry()
    data class MyRequest(val myRequestsUIModel: MyRequestsUIModel) : PurchaseEntry()
    data class BroomWagon(val isHomeLoanEnabled: Boolean) : PurchaseEntry()
    data object MultiRiskHomeAdNative : PurchaseEntry()
}
