/*
 * Builds the green coach home screen and routes its menu taps. `onViewReady` either sends the user
 * to onboarding or records a page-load tag. `loadMenuEntries` runs two loads in parallel and only
 * then builds the menu from feature flags. Each menu entry carries a callback into a private click
 * handler, which opens a screen on the view and, for some entries, records an analytics tag. The
 * presenter keeps no state of its own beyond its injected collaborators.
 */
package fr.lantabex.pulsar.greencoach.ui.main

import fr.lantabex.pulsar.accounts.configuration.isClassicViewEnabled
import fr.lantabex.pulsar.accountssdk.domain.repository.ContractBapiRepository
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodManager
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachFeatures
import fr.lantabex.pulsar.greencoach.ui.main.adapters.BannerAdapter
import fr.lantabex.pulsar.greencoach.ui.main.adapters.BannerItem
import fr.lantabex.pulsar.greencoach.ui.main.adapters.GreenCoachMainMenuEntryAdapter
import fr.lantabex.pulsar.greencoach.ui.main.adapters.GreenCoachMenuPictoItem
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.domain.digitalparameter.DigitalParameterManager
import fr.lantabex.pulsar.sdk.domain.model.isClassicSynthesis
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.ui.utils.withVowelAwareArticle
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber

/**
 * `greenAppName` is only used as the key for loading the feature configuration.
 * `synthesisBapiRepository` is only used to resynchronize the synthesis before the menu is built.
 */
internal class GreenCoachMainPresenter(
    scheduler: SchedulerProvider,
    private val userDisplayFeaturesDao: UserDisplayFeaturesDao,
    private val digitalParameterManager: DigitalParameterManager,
    private val configuration: PulsarConfiguration,
    private val periodManager: PeriodManager,
    private val tagManager: TagManager,
    private val greenAppName: String,
    private val synthesisBapiRepository: ContractBapiRepository
) : AbstractPresenter<GreenCoachMainContract.View>(scheduler), GreenCoachMainContract.Presenter {

    /**
     * Onboarding opens only when the user is authenticated and the GREENCOACH_ONBOARDING display
     * feature is not enabled for them. Every other case records the home page-load tag instead.
     * For example, an unauthenticated user with the feature off gets the tag and no onboarding.
     */
    override fun onViewReady() {
        if (!userDisplayFeaturesDao.isFeatureEnabled("GREENCOACH_ONBOARDING") &&
            configuration.userParameters.authenticated) {
            view.openOnBoarding()
        } else {
            tagManager.tag("coachgreen_application_Pageload_coachgreen_accueil")
        }
    }

    /**
     * Every candidate entry is built eagerly, and `takeIf` then turns it into null when its flag
     * is off, so `listOfNotNull` drops it. List order is display order. For example, with only
     * carbon footprint and regional info enabled, the view receives exactly those two entries in
     * that order. Building is eager even for disabled entries, so the actuality banner's date
     * formatting always runs.
     */
    private fun initializeMenu() {
        // Entries whose feature is disabled are left out of the list
        val menuItems = listOfNotNull(
            GreenCoachMainMenuEntryAdapter(
                GreenCoachMenuPictoItem(
                    R.string.bpce_pulsar_greencoach_main_item_carbon_footprint,
                    R.drawable.bpce_pulsar_greencoach_ic_main_menu_carbon
                ),
                this::onCarbonFootprintClicked
            ).takeIf {
                configuration.isFeatureEnabled(GreenCoachFeatures.COMPUTE_CARBON_FOOTPRINT_ENABLED)
            },
            GreenCoachMainMenuEntryAdapter(
                GreenCoachMenuPictoItem(
                    R.string.bpce_pulsar_greencoach_main_item_adapt_my_home,
                    R.drawable.bpce_pulsar_greencoach_ic_main_menu_home
                ),
                this::onAdaptMyHomeClicked
            ).takeIf {
                configuration.isFeatureEnabled(GreenCoachFeatures.ADAPT_MY_HOME_ENABLED)
            },
            GreenCoachMainMenuEntryAdapter(
                GreenCoachMenuPictoItem(
                    R.string.bpce_pulsar_greencoach_main_item_optimize_banking_usage,
                    R.drawable.bpce_pulsar_greencoach_ic_main_menu_banker
                ),
                this::onOptimizeBankingUsageClicked
            ).takeIf {
                configuration.isFeatureEnabled(GreenCoachFeatures.OPTIMIZE_BANKING_USAGE_ENABLED)
            },
            GreenCoachMainMenuEntryAdapter(
                GreenCoachMenuPictoItem(
                    R.string.bpce_pulsar_greencoach_main_item_decarbonize_mobility,
                    R.drawable.bpce_pulsar_greencoach_ic_main_menu_car
                ),
                this::onDecarbonizeMyMobilityClicked
            ).takeIf {
                configuration.isFeatureEnabled(GreenCoachFeatures.DECARBONIZE_MOBILITY_ENABLED)
            },
            GreenCoachMainMenuEntryAdapter(
                GreenCoachMenuPictoItem(
                    R.string.bpce_pulsar_greencoach_main_item_themed_savings,
                    R.drawable.bpce_pulsar_greencoach_ic_main_menu_plant
                ),
                this::onThemedMySavingsClicked
            ).takeIf {
                configuration.isFeatureEnabled(GreenCoachFeatures.ORIENT_MY_SAVINGS_ENABLED)
            },
            BannerAdapter(
                BannerItem(
                    R.string.bpce_pulsar_greencoach_main_activite_short_title,
                    R.string.bpce_pulsar_greencoach_main_activite_short_description
                        .fromResources(withVowelAwareArticle(periodManager.mostRecentDate.format(DateFormatter.longMonth))),
                    R.drawable.bpce_pulsar_greencoach_ic_actuality_picto,
                    this::onActualityClicked
                )
            ).takeIf {
                // The actuality banner needs both its feature flag and a configuration that is not
                // a classic synthesis.
                configuration.isFeatureEnabled(GreenCoachFeatures.ACTUALITY_ENABLED) && !configuration.isClassicSynthesis()
            },
            BannerAdapter(
                BannerItem(
                    R.string.bpce_pulsar_greencoach_main_regional_info_default_banner_title,
                    R.string.bpce_pulsar_greencoach_main_regional_info_default_banner_description.fromResources(),
                    R.drawable.bpce_pulsar_greencoach_ic_regional_info_banner,
                    this::onRegionalInfoClicked
                )
            ).takeIf {
                configuration.isFeatureEnabled(GreenCoachFeatures.REGIONAL_INFO_ENABLED)
            }
        )
        // This list can be empty when every flag is off.
        view.showMenuEntries(menuItems)
    }

    /**
     * The view opens first, then the page-load tag is recorded.
     */
    private fun onActualityClicked() {
        view.openActuality()
        tagManager.tag("coachgreen_application_Pageload_coachgreen_monactualite")
    }

    /**
     * Opens the adapt-my-home screen, with no analytics tag.
     */
    private fun onAdaptMyHomeClicked() {
        view.openAdaptMyHome()
    }

    /**
     * Opens the carbon footprint hub, with no analytics tag.
     */
    private fun onCarbonFootprintClicked() {
        view.openCarbonFootprintHub()
    }

    private fun onDecarbonizeMyMobilityClicked() {
        view.openDecarbonizeMobility()
        tagManager.tag("coachgreen_application_Pageload_coachgreen_decarbonermamobilite_menu")
    }

    /**
     * This entry has no dedicated screen and falls back to the view's default action.
     */
    private fun onOptimizeBankingUsageClicked() {
        view.onDefaultAction()
    }

    /**
     * Unlike the other handlers, this one records a click-event tag before opening the screen.
     */
    private fun onRegionalInfoClicked() {
        tagManager.tag("coachgreen_application_clickevent_coachgreen_accueil")
        view.openRegionalInfo()
    }

    /**
     * The view opens before the tag is recorded, as in the actuality and mobility handlers.
     */
    private fun onThemedMySavingsClicked() {
        view.openOrientMySavings()
        tagManager.tag("coachgreen_application_Pageload_coachgreen_donnersensepargne_menu")
    }

    /**
     * `Completable.merge` subscribes to both loads at once. It completes only when both complete
     * and errors as soon as either errors. The menu is therefore built only after the synthesis
     * sync and the feature configuration load have both finished. On failure the menu is not
     * built: the error is logged at debug level and a generic error is shown on the view.
     */
    override fun loadMenuEntries() {
        Completable.merge(
            listOf(
                synthesisBapiRepository.synchronizeSynthesis(configuration.isClassicViewEnabled),
                digitalParameterManager.loadFeaturesConfiguration(greenAppName)
            )
        ).handleSubscription(
            onSuccess = { initializeMenu() },
            onError = { error ->
                Timber.d(error)
                view.showGenericError(error)
            }
        )
    }
}
