/*
 * Navigation effect that carries an optional deep-link parameter along.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.offers.categories

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

data class NavigateToCategory(val deeplink: String?) : Effect
