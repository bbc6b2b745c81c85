/*
 * Builds the carbon-footprint hub menu from feature flags and handles taps on its entries. The
 * menu always starts with a text header. Up to two AdemeSimulator cards follow, each carrying a
 * bound method reference as its click callback. A simulator tap records an analytics event, then
 * checks a stored user value to choose between the result screen and the web simulator.
 */
package fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub

import androidx.compose.runtime.internal.StabilityInferred
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachFeatures
import fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.adapters.AdemeSimulator
import fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.adapters.GreenCoachCarbonFootprintHubMenuEntry
import fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.adapters.GreenCoachMenuHubTextItem
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDataPreferencesDao
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

@StabilityInferred(parameters = 0)
internal class GreenCoachCarbonFootprintHubPresenter(
    scheduler: SchedulerProvider,
    private val userDataPreferencesDao: UserDataPreferencesDao,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager
) : AbstractPresenter<GreenCoachCarbonFootprintHubContract.View>(scheduler),
    GreenCoachCarbonFootprintHubContract.Presenter {
    override fun initializeMenu() {
        val menuEntries = mutableListOf<GreenCoachCarbonFootprintHubMenuEntry>()
        // The header is added unconditionally, so the list passed to showMenu is never empty.
        menuEntries += GreenCoachMenuHubTextItem(R.string.D0)

        if (configuration.isFeatureEnabled(GreenCoachFeatures.ADEME_SIMULATOR_ENABLED)) {
            // Both optional cards use the AdemeSimulator type, so the activity renders them with
            // the same adapter and only the texts, drawable and callback differ. For example, with
            // only CONVERTOR_ENABLED on, the menu is the header followed by the convertor card.
            menuEntries += AdemeSimulator(R.string.I0, R.string.F0, R.drawable.U, ::onAdemeSimulatorClicked)
        }

        if (configuration.isFeatureEnabled(GreenCoachFeatures.CONVERTOR_ENABLED)) {
            menuEntries += AdemeSimulator(R.string.G0, R.string.E0, R.drawable.W, ::onAdemeConvertClicked)
        }
        view.showMenu(menuEntries)
    }

    /**
     * Unlike the simulator tap, this path sends no analytics tag before navigating.
     */
    fun onAdemeConvertClicked() {
        view.openConvertor()
    }

    fun onAdemeSimulatorClicked() {
        tagManager.tag("coachgreen_application_Clickevent_coachgreen_empreintecarbone_menu")
        // A non-empty stored value under "USER_ADEME_RESULT" opens the result screen. An empty
        // value opens the web simulator instead.
        if (userDataPreferencesDao.getFeatureValue("USER_ADEME_RESULT").isNotEmpty()) {
            view.openCarbonFootprintResult()
        } else {
            view.openAdemeWebView()
        }
    }
}
