/*
 * Sealed root type for the effects of the offers search screen.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.search

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface OffersSearchEffect : Effect
