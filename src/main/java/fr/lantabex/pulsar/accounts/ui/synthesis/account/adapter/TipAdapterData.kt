package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

/**
 * All three Int members are Android resource ids, not literal values.
 */
interface TipAdapterData {
    val title: Int
    val description: Int
    val imageResource: Int
    val navigationKey: NavigationKey
}
