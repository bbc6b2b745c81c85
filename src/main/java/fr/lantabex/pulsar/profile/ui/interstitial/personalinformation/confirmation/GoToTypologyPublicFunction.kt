/*
 * Navigation effect sent after a YES on the public-function confirmation step.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.confirmation

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

object GoToTypologyPublicFunction : Effect
