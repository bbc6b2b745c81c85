/*
 * Parameterless effect requesting navigation to the offers search screen.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.offers.categories

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

object NavigateToOffersSearchActivity : Effect
