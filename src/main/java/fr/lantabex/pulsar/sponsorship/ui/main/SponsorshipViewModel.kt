/*
 * Drives the sponsorship screen by turning repository results into states and one-off effects.
 * start shows a shimmering placeholder, loads the offer and replaces it with either the offer
 * layout or the not-eligible layout, tagging each page view. A tap on the send button emits
 * Loading, fetches the share message for that offer and sends it as a SendSponsorship effect.
 * Opening the conditions emits a navigation effect carrying the EULA URL read from the module
 * configuration.
 */
package fr.lantabex.pulsar.sponsorship.ui.main

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.SpannableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sponsorship.R
import fr.lantabex.pulsar.sponsorship.configuration.SponsorshipParams
import fr.lantabex.pulsar.sponsorship.configuration.findModuleConfiguration
import fr.lantabex.pulsar.sponsorship.domain.model.OfferUiModel
import fr.lantabex.pulsar.sponsorship.domain.repository.SponsorshipRepository
import fr.lantabex.pulsar.ui.utils.applySuperscript
import kotlinx.coroutines.rx3.await

/**
 * The screen starts in the Empty state until start is called.
 */
internal class SponsorshipViewModel(
    dispatcherProvider: DispatcherProvider,
    private val sponsorshipRepository: SponsorshipRepository,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager
) : BaseViewModel(
    dispatcherProvider,
    Empty
) {

    /**
     * Lets a state object emit itself inside an action block; this is a shorthand for setState.
     */
    private suspend fun State.emit() = setState(this)

    /**
     * Lets an effect object emit itself inside an action block; this is a shorthand for
     * sendEffect.
     */
    private suspend fun Effect.emit() = sendEffect(this)

    /**
     * Builds the not-eligible layout, which has no button, and tags the page load with its exit
     * reason. Both the ineligible case and a failed offer load use it, so the tag fires in each.
     */
    private fun notEligibleEntries(): List<SponsorshipEntry> {
        tagManager.tag(
            "parrainage_application_Pageload_parrainage:parrain:clientnoneligible",
            "motifSortieParcours" to "client non eligible"
        )
        return listOf(
            SponsorshipEntry.Image(),
            SponsorshipEntry.Title(R.string.sponsorship_not_eligible_title.fromResources()),
            SponsorshipEntry.Description(R.string.sponsorship_not_eligible_description.fromResources())
        )
    }

    /**
     * Tags both reward amounts without cents, then builds the offer layout in display order. The
     * Button entry carries the offer model, which is the value onSponsorshipClicked takes.
     */
    private fun getSponsorShipOfferEntries(sponsorshipOfferUiModel: OfferUiModel): List<SponsorshipEntry> {
        tagManager.tag(
            "parrainage_application_Pageload_parrainage:parrain:caracteristiquesoffre",
            "parrainage_montantPrimeParrain" to sponsorshipOfferUiModel.sponsorReward.formattedWithoutCents(),
            "parrainage_montantPrimeFilleul" to sponsorshipOfferUiModel.sponsoredReward.formattedWithoutCents()
        )
        // The title and description superscript their last three characters: for a 20-character
        // string this spans positions 17 to 20. The conditions text superscripts its first three
        // characters instead.
        return listOf(
            SponsorshipEntry.Image(),
            SponsorshipEntry.Title(
                SpannableText(
                    R.string.sponsorship_offer_title.fromResources(
                        sponsorshipOfferUiModel.sponsorReward.formattedWithoutCents()
                    )
                ) { applySuperscript(length - 3, length) }
            ),
            SponsorshipEntry.Description(
                SpannableText(
                    R.string.sponsorship_offer_description.fromResources(
                        sponsorshipOfferUiModel.sponsoredReward.formattedWithoutCents()
                    )
                ) { applySuperscript(length - 3, length) }
            ),
            SponsorshipEntry.Button(
                R.string.sponsorship_send_button.fromResources(),
                sponsorshipOfferUiModel
            ),
            SponsorshipEntry.Information(R.string.sponsorship_offer_information.fromResources()),
            SponsorshipEntry.OfferCondition(
                SpannableText(R.string.sponsorship_offer_conditions.fromResources()) { applySuperscript(0, 3) }
            )
        )
    }

    /**
     * Tags the conditions page and then emits the navigation effect; it only emits an effect and
     * leaves the state unchanged.
     */
    internal fun goToOfferCondition() = action {
        tagManager.tag(
            "parrainage_application_Pageload_parrainage:parrain:conditionsoffre"
        )
        SponsorshipEffect.GoToOfferCondition(
            configuration.findModuleConfiguration().formatTechnicalParam(SponsorshipParams.SPONSORSHIP_EULA_URL_KEY),
            R.string.sponsorship_offer_conditions_title.fromResources()
        ).emit()
    }

    /**
     * The state passed into the action is the one shown before the tap, so Loading only lasts
     * until the message arrives.
     */
    internal fun onSponsorshipClicked(
        sponsorshipOfferUiModel: OfferUiModel
    ) = launchAction({ state ->
        SponsorshipState.Loading.emit()
        // The repository returns an Rx type, which await suspends on until it yields the message
        // or throws into the error block.
        val sponsorUIModel = sponsorshipRepository
            .getSponsorshipMessage(sponsorshipOfferUiModel.offerId).await()
        tagManager.tag(
            "parrainage_application_Clickevent_parrainage:parrain:caracteristiquesoffre_confirmerParrainage",
            "parrainage_lienParrain" to "succes"
        )
        // The "{}" placeholder of the message is replaced by the sponsor link
        SponsorshipEffect.SendSponsorship(
            R.string.sponsorship_message.fromResources(
                sponsorUIModel.message.replace("{}", sponsorUIModel.sponsorUrl)
            ), R.string.sponsorship_send_button.fromResources()
        ).emit()
        // The offer shown before the tap is the screen's state again.
        state.emit()
    }, {
        // Failures are tagged as "echec" before the generic error state is emitted.
        tagManager.tag(
            "parrainage_application_Clickevent_parrainage:parrain:caracteristiquesoffre_confirmerParrainage",
            "parrainage_lienParrain" to "echec"
        )
        // GenericError wraps the caught throwable, replacing the screen state.
        GenericError(it).emit()
    })

    internal fun start() = launchAction({
        // The shimmer entry is shown with the flag false while the offer request is pending.
        SponsorshipState.ShowContent(listOf(SponsorshipEntry.SponsorshipShimmering), false).emit()
        val response = sponsorshipRepository.getSponsorshipOffer().await()
        // The flag paired with the entries is true only when the response says to display the
        // offer.
        val result = when {
            response.shouldDisplayOffer -> getSponsorShipOfferEntries(response) to true
            else -> notEligibleEntries() to false
        }
        SponsorshipState.ShowContent(result.first, result.second).emit()
    }, {
        // A failed offer load shows the not-eligible layout rather than an error.
        SponsorshipState.ShowContent(notEligibleEntries(), false).emit()
    })
}
