package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * The personal information interstitial's only state: the title shown above its question.
 */
data class ShowContent(val title: StringFactory) : State
