/*
 * Promotion card contract: title text, description and action string resource ids.
 */
package fr.lantabex.pulsar.accountssdk.ui.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface FundingPromotionData {
    val title: StringFactory
    val description: Int
    val action: Int
}
