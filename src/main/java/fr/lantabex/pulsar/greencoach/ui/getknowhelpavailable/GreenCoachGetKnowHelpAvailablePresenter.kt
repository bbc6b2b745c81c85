/*
 * Builds the menu for the available-help screen and responds to taps on its entries. loadContent
 * assembles item models in a fixed order and leaves out the ad and financing entries when their
 * configuration flags are off. It then hands the list to the view and records a page-load tag.
 * Each item carries a lambda back into one of the click handlers below. Each handler asks the view
 * to open a destination and then records a click tag.
 */
package fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable

import androidx.compose.runtime.internal.StabilityInferred

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

@StabilityInferred(parameters = 0)
internal class GreenCoachGetKnowHelpAvailablePresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager
) : AbstractPresenter<GreenCoachGetKnowHelpAvailableContract.View>(scheduler),
    GreenCoachGetKnowHelpAvailableContract.Presenter {

    /**
     * The items and flag checks are rebuilt on every call, so a change in configuration takes
     * effect the next time this runs.
     */
    override fun loadContent() {
        // listOfNotNull keeps the declared order and drops null entries. With both flags on, the
        // view gets five items: three action rows, the ad and the financing button. With both
        // flags off, it gets only the three action rows.
        listOfNotNull(
            GreenCoachGetKnowHelpAvailableDetails.GreenCoachAvailableDetailsActionActionItem(
                text = R.string.green_coach_discover_aids,
                callback = { onDiscoverAidsClicked() }
            ),
            GreenCoachGetKnowHelpAvailableDetails.GreenCoachAvailableDetailsActionActionItem(
                text = R.string.green_coach_help_available,
                callback = { onHelpAvailableClicked() }
            ),
            GreenCoachGetKnowHelpAvailableDetails.GreenCoachAvailableDetailsActionItemPicto(
                icon = R.drawable.green_coach_ic_region,
                text = R.string.green_coach_discover_aid_region,
                callback = { onDiscoverAidRegionClicked() }
            ),
            GreenCoachGetKnowHelpAvailableDetails.AdItem(
                image = R.drawable.cozynergy_ad_image,
                description = R.string.cozynergy_ad_description,
                clickableText = R.string.cozynergy_ad_clickable_text,
                callback = { onCozynergyClicked() }
            ).takeIf {
                // When the flag is off, takeIf yields null and the entry is dropped from the list.
                configuration.isFeatureEnabled(GreenCoachFeatures.PARTNER_INSERT_ENABLED)
            },
            GreenCoachGetKnowHelpAvailableDetails.ButtonItem(
                text = R.string.green_coach_find_financing,
                callback = { onFinancingClicked() }
            ).takeIf {
                // This uses the same null-dropping pattern as the ad, but the two flags are
                // independent. If only this flag is on, the button follows the region row
                // directly.
                configuration.isFeatureEnabled(GreenCoachFeatures.FIND_FINANCING_ENABLED)
            }
        ).also { list ->
            view.showMenu(list)
        }

        // Tag Manager
        tagManager.tag("coachgreen_application_Pageload_coachgreen_logement_aidesdisponibles")
    }

    /**
     * Reached through the help-available row's callback. The click tag is recorded after the view
     * call, and no result of that call is checked.
     */
    fun onHelpAvailableClicked() {
        view.openHelpAvailableWebPage()
        tagManager.tag("coachgreen_application_clickevent_coachgreen_logement_aidesdisponibles_francerenov")
    }

    fun onDiscoverAidsClicked() {
        view.openDiscoverAidsWebPage()
        tagManager.tag("coachgreen_application_clickevent_coachgreen_logement_aidesdisponibles_maprimerenov")
    }

    /**
     * The ad item's tap leads here, and this handler sends the view to its home destination rather
     * than to a web page.
     */
    fun onCozynergyClicked() {
        view.navigateToHome()
        tagManager.tag("coachgreen_application_clickevent_coachgreen_logement_aidesdisponibles_demanderdiagnostique")
    }

    fun onFinancingClicked() {
        view.openRightFundingHub()
        tagManager.tag("coachgreen_application_clickevent_coachgreen_logement_aidesdisponibles_completerfinancement")
    }

    /**
     * Reached from the icon row, which is the only item built with the picto model.
     */
    fun onDiscoverAidRegionClicked() {
        view.openLocalHelpAvailablePage()
        tagManager.tag("coachgreen_application_clickevent_coachgreen_logement_aidesdisponibles_aideslocales")
    }
}
