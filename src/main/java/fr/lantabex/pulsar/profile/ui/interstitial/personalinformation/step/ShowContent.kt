/*
 * State carrying what the step screen shows once loaded: StringFactory titles, step progress as
 * two integers, and nullable, untyped entries.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal data class ShowContent(
    val title: StringFactory,
    val stepTitle: StringFactory,
    val stepCount: Int,
    val stepInProgress: Int,
    val entries: List<*>?,
) : State
