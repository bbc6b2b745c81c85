/*
 * Carries the values attached to a request-detail tag: a required key and product range, with
 * product name and canal defaulting to empty() and actions to an empty list.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.UserActionItem

data class MyRequestsDetailTagParameters(
    val tagKey: String,
    val productRange: StringFactory,
    val productName: StringFactory = empty(),
    val actions: List<StringFactory> = emptyList(),
    val canal: StringFactory = empty(),
)
