/*
 * Screen state for the confirmation step: texts as StringFactory values, the current step out of
 * stepCount, and the answer rows to list.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.confirmation

import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.confirmation.adapter.PersonalInformationConfirmationEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class ShowContent(
    val title: StringFactory,
    val stepTitle: StringFactory,
    val stepCount: Int,
    val stepInProgress: Int,
    val entries: List<PersonalInformationConfirmationEntry>,
) : State
