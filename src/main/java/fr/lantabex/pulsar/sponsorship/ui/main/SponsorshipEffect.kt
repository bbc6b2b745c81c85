/*
 * One-off events for the activity: share a title and a message, or open the offer conditions at a
 * URL under a title.
 */
package fr.lantabex.pulsar.sponsorship.ui.main

import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal sealed interface SponsorshipEffect : Effect {
    data class SendSponsorship(
        val message: StringFactory,
        val title: StringFactory
    ) : SponsorshipEffect

    data class GoToOfferCondition(
        val url: String,
        val title: StringFactory
    ) : SponsorshipEffect
}
