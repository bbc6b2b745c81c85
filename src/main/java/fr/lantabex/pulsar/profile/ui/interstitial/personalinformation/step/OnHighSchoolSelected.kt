/*
 * Fieldless Effect singleton; emitting it signals only that it happened.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal object OnHighSchoolSelected : Effect
