package fr.lantabex.pulsar.cards.ui.paymentmethod.adapters

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

/**
 *
 * Advertising card data
 *
 * @param title Card title resource
 * @param subtitle Card subtitle resource
 * @param navigationKey Card navigation key
 */
data class CardAdvertising(
    val title: Int,
    val subtitle: Int,
    val navigationKey: NavigationKey
) : CardListEntry()
