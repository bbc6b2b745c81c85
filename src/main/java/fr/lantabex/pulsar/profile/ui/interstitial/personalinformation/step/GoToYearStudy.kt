/*
 * Memberless singleton Effect; every reference points to the same instance.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal object GoToYearStudy : Effect
