/*
 * Loads the data behind the home-adaptation menu, then builds the menu from feature flags and
 * hands it to the view. loadMenu runs two loads in parallel and calls buildMenu only when both
 * finish. buildMenu keeps an item only when its flag is on, then sends a page-load analytics tag.
 * The private handlers are passed to action items as callbacks. onActionClicked serves the partner
 * ad items. Every handler ends in one view navigation call, and most also send a click tag.
 */
package fr.lantabex.pulsar.greencoach.ui.adaptmyhome

import fr.lantabex.pulsar.accounts.configuration.isClassicViewEnabled
import fr.lantabex.pulsar.accountssdk.domain.repository.ContractBapiRepository
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachFeatures
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachParams
import fr.lantabex.pulsar.greencoach.configuration.findModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.digitalparameter.DigitalParameterManager
import fr.lantabex.pulsar.sdk.domain.model.isClassicSynthesis
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber

/**
 * greenAppName is used only to choose which feature configuration loadMenu fetches; the view is
 * supplied by AbstractPresenter.
 */
internal class GreenCoachAdaptMyHomePresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager,
    private val synthesisBapiRepository: ContractBapiRepository,
    private val digitalParameterManager: DigitalParameterManager,
    private val greenAppName: String
) : AbstractPresenter<GreenCoachAdaptMyHomeContract.View>(scheduler),
    GreenCoachAdaptMyHomeContract.Presenter {

    override fun loadMenu() {
        // Completable.merge subscribes to both sources at once and completes only after both
        // complete; the first error ends the merge and goes to onError, so the menu is not built
        // after a partial load.
        Completable.merge(
            listOf(
                synthesisBapiRepository.synchronizeSynthesis(configuration.isClassicViewEnabled),
                digitalParameterManager.loadFeaturesConfiguration(greenAppName)
            )
        ).handleSubscription(
            onSuccess = {
                buildMenu()
            },
            onError = {
                Timber.d(it)
                view.showGenericError(it)
            }
        )
    }

    /**
     * listOfNotNull drops each gated item whose flag is off, so the layout order stays fixed: a
     * title, up to five actions, a second title, up to two actions, then up to two ads. The titles
     * are kept even when every flag is off. For example, with only ECO_GESTURE_ENABLED on, the
     * view gets three items: both titles and the eco-gesture action.
     */
    fun buildMenu() {
        listOfNotNull(
            GreenCoachAdaptMyHomeDetails.GreenCoachAdaptMyHomeTitleItem(
                icon = R.drawable.O,
                title = R.string.B0
            ),
            takeIf {
                // takeIf runs on the presenter itself, so it yields the presenter or null; the
                // following let ignores that value and only turns non-null into an item.
                configuration.isFeatureEnabled(GreenCoachFeatures.IDENTIFY_RENOVATION_WORK_ENABLED)
            }?.let {
                GreenCoachAdaptMyHomeDetails.GreenCoachAdaptMyHomeActionItem(
                    title = R.string.y0,
                    callback = ::onIdentifyEnergyClicked
                )
            },
            takeIf {
                configuration.isFeatureEnabled(GreenCoachFeatures.ESTIMATE_HOME_ENERGY_LABEL_ENABLED)
            }?.let {
                GreenCoachAdaptMyHomeDetails.GreenCoachAdaptMyHomeActionItem(
                    title = R.string.w0,
                    callback = ::onEstimateHomeEnergyLabelClicked
                )
            },
            takeIf {
                configuration.isFeatureEnabled(GreenCoachFeatures.KNOW_HELP_AVAILABLE_ENABLED)
            }?.let {
                GreenCoachAdaptMyHomeDetails.GreenCoachAdaptMyHomeActionItem(
                    title = R.string.x0,
                    callback = ::onHelpAvailableClicked
                )
            },
            takeIf {
                configuration.isFeatureEnabled(GreenCoachFeatures.FIND_FINANCING_ENABLED)
            }?.let {
                GreenCoachAdaptMyHomeDetails.GreenCoachAdaptMyHomeActionItem(
                    title = R.string.v0,
                    callback = ::onFindTheRightFinancingClicked
                )
            },
            takeIf {
                configuration.isFeatureEnabled(GreenCoachFeatures.INSURE_MY_WORK_ENABLED)
            }?.let {
                GreenCoachAdaptMyHomeDetails.GreenCoachAdaptMyHomeActionItem(
                    title = R.string.z0,
                    callback = ::onInsureYourLandscapingWorkClicked
                )
            },
            GreenCoachAdaptMyHomeDetails.GreenCoachAdaptMyHomeTitleItem(
                icon = R.drawable.N,
                title = R.string.C0
            ),
            takeIf {
                // Energy expenses needs both its flag and a configuration that is not classic
                // synthesis; if either check fails, the item is dropped.
                configuration.isFeatureEnabled(GreenCoachFeatures.ENERGY_EXPENSES_ENABLED) && !configuration.isClassicSynthesis()
            }?.let {
                GreenCoachAdaptMyHomeDetails.GreenCoachAdaptMyHomeActionItem(
                    title = R.string.u0,
                    callback = ::onMyEnergyExpenditureClicked,
                    subtitle = R.string.g0
                )
            },
            takeIf {
                configuration.isFeatureEnabled(GreenCoachFeatures.ECO_GESTURE_ENABLED)
            }?.let {
                GreenCoachAdaptMyHomeDetails.GreenCoachAdaptMyHomeActionItem(
                    title = R.string.A0,
                    callback = ::onKnowTheEcoGesturesClicked
                )
            },
            takeIf {
                configuration.isFeatureEnabled(GreenCoachFeatures.PARTNER_IZI_INSERT_ENABLED)
            }?.let {
                // Partner inserts have no title. Both partner inserts share this layout.
                GreenCoachAdaptMyHomeDetails.AdItem(
                    image = R.drawable.K,
                    title = null,
                    description = R.string.q1,
                    clickableText = R.string.r1,
                    actionType = ActionType.GoToIziByEdf
                )
            },
            takeIf {
                configuration.isFeatureEnabled(GreenCoachFeatures.PARTNER_INSERT_ENABLED)
            }?.let {
                GreenCoachAdaptMyHomeDetails.AdItem(
                    image = R.drawable.J,
                    title = null,
                    description = R.string.Y,
                    clickableText = R.string.u,
                    actionType = ActionType.GoToCozynergy
                )
            }
        ).let(view::initializeAdaptMyHomeMenu)
        // The page-load tag fires after the view receives the list, once for each call to
        // buildMenu.
        tagManager.tag(TAG_14)
    }

    /**
     * Like the other private handlers, this one is passed as a function reference, so it runs only
     * when the view invokes the item's callback. It navigates first and then tags.
     */
    private fun onEstimateHomeEnergyLabelClicked() {
        view.openEstimateGreenLabel()

        tagManager.tag(TAG_15)
    }

    /**
     * Navigates only; no analytics tag is sent for this item.
     */
    private fun onMyEnergyExpenditureClicked() {
        view.openEnergyExpenses()
    }

    private fun onIdentifyEnergyClicked() {
        // The false flag marks entry from the renovation-work action; the Cozynergy ad in
        // onActionClicked calls the same screen with true.
        view.openHome(false)

        tagManager.tag(TAG_16)
    }

    private fun onKnowTheEcoGesturesClicked() {
        view.openEcoGestureGuide()

        tagManager.tag(TAG_17)
    }

    private fun onInsureYourLandscapingWorkClicked() {
        // The URL is read from the module configuration by key at click time, not when the menu is
        // built, and is passed to the view unchanged.
        val assureLandscapingWorkUrl = configuration.findModuleConfiguration().formatTechnicalParam(
            GreenCoachParams.ASSURE_LANDSCAPING_WORK_URL_KEY
        )
        view.goToInsureYourLandscapingWork(assureLandscapingWorkUrl)

        tagManager.tag(TAG_19)
    }

    private fun onHelpAvailableClicked() {
        // Navigates only, with no tag; the same holds for the financing handler below.
        view.openKnowHelpAvailable()
    }

    private fun onFindTheRightFinancingClicked() {
        view.openRightFundingHub()
    }

    /**
     * Receives the actionType carried by an AdItem. Unlike the menu callbacks, each ad branch
     * sends its tag before it navigates.
     */
    override fun onActionClicked(actionType: ActionType) {
        when (actionType) {
            ActionType.GoToCozynergy -> {
                tagManager.tag(TAG_11)
                view.openHome(true)
            }

            ActionType.GoToIziByEdf -> {
                tagManager.tag(TAG_12)
                view.openRenovationIziByEdf()
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * The analytics event names sent through tagManager: TAG_14 for the page load, and the rest
     * for single clicks.
     */
    companion object {
        private const val TAG_11 =
            "coachgreen_application_clickevent_coachgreen_logement_menu_demanderdiagnostiquegratuit"
        private const val TAG_12 =
            "coachgreen_application_clickevent_coachgreen_logement_menu_demanderdiagnostiquegratuit_izi"
        private const val TAG_14 =
            "coachgreen_application_Pageload_coachgreen_logement_menu"
        private const val TAG_15 =
            "coachgreen_application_clickevent_coachgreen_logement_menu_estimeretiquette"
        private const val TAG_16 =
            "coachgreen_application_clickevent_coachgreen_logement_menu_identifiertravaux"
        private const val TAG_17 =
            "coachgreen_application_clickevent_coachgreen_logement_menu_connaitreeco"
        private const val TAG_19 =
            "coachgreen_application_clickevent_coachgreen_logement_menu_assurertravaux"
    }
}
