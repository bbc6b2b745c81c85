/*
 * Stateless singleton State marking the personal-information step screen as loading.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step

import fr.lantabex.pulsar.sdk.ui.mvi.State

internal object Loading : State
