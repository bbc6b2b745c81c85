/*
 * Builds the assistance menu from configuration flags and technical parameters, shows it to the
 * view, and keeps the debug-mode switch in step with a stored boolean preference. start() shows
 * the filtered entry list and registers a preference listener, and stop() removes that listener,
 * so the two calls are meant to be paired. Toggling the switch goes through ModeDebugManager.
 * Turning debug off can also show an error dialog when DEBUG_WITH_CRASH is enabled. The FAQ
 * address is resolved from the current user parameters each time it is read.
 */
package fr.lantabex.pulsar.login.ui.home.assistance

import fr.lantabex.pulsar.comm.ria.routes.LoginRiaRoutes
import fr.lantabex.pulsar.contact.configuration.ContactFeatures
import fr.lantabex.pulsar.contact.configuration.ContactParams
import fr.lantabex.pulsar.contact.configuration.findContactModuleConfiguration
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.configuration.LoginParams
import fr.lantabex.pulsar.login.configuration.findLoginModule
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceEntry
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceEntry.Header
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceEntry.IllustratedLabel
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceEntry.Label
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceEntry.LabelDetail
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceEntry.SwitchDetail
import fr.lantabex.pulsar.login.ui.home.assistance.adapters.AssistanceType
import fr.lantabex.pulsar.login.ui.home.assistance.modedebug.ModeDebugManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.controller.OnSharedPreferenceChanged
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * Presenter of the assistance menu.
 * Displays the different assistance entries and propagate the user interactions.
 */
class AssistancePresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val manager: ModeDebugManager,
    private val sharedPref: AndroidUserPreferencesWrapper
) : AbstractPresenter<AssistanceContract.View>(scheduler), AssistanceContract.Presenter {

    /**
     * Enabling only calls manager.enable(). Disabling calls manager.disable(true) first, and only
     * then checks DEBUG_WITH_CRASH to decide whether the view shows the error dialog.
     */
    override fun setDebugEnabled(activate: Boolean) {
        if (activate) {
            manager.enable()
        } else {
            manager.disable(true)
            if (configuration.isFeatureEnabled(GeneralFeatures.DEBUG_WITH_CRASH)) {
                view.showErrorDialog()
            }
        }
    }

    override fun start() {
        // buildEntries puts a null in place of each hidden entry, and filterNotNull drops those
        // nulls while keeping the display order. With every flag off and every parameter empty,
        // only the service header is left.
        view.showEntries(buildEntries().filterNotNull())
        // The listener is set after the first display. It reacts only to the IS_MODE_DEBUG key and
        // ignores every other key.
        sharedPref.setListener(object : OnSharedPreferenceChanged {
            override fun onKeyChanged(key: String) {
                when (key) {
                    IS_MODE_DEBUG -> {
                        // The rebuilt switch has the same type, label and detail as the one from
                        // buildEntries. Only isChecked is read again from the preferences, so the
                        // view can update that row in place.
                        view.updateMenu(
                            SwitchDetail(
                                type = AssistanceType.ModeDebug,
                                label = R.string.assistance_label_debug_mode,
                                detail = R.string.assistance_explanation_debug_mode,
                                isChecked = isModeDebugEnabled
                            )
                        )
                    }
                }
            }
        })
    }

    override fun stop() {
        super.stop()

        // Removes the listener set in start(), so later preference changes no longer reach the
        // view once the presenter is stopped.
        sharedPref.clearListener()
    }

    /**
     * Computed on every read from the FAQ route, the user's bank code and the server code of the
     * service type. The value is never cached.
     */
    override val faqUrl: String
        get() = configuration.resolveUrl(
                LoginRiaRoutes.FAQ_URL,
                configuration.userParameters.bankCode,
                configuration.userParameters.serviceType.serverCode
            )

    /**
     * Generates the list of menu entries.
     */
    private fun buildEntries(): List<AssistanceEntry?> {
        // The list order is the display order. The support header shows when either the
        // agency/cash-machine parameter or the security page parameter is non-empty, which are the
        // same tests used for the two items below it. Because of this the header never appears
        // alone. For example, an empty agency parameter with a set security page gives the header
        // and the security item only.
        return listOf(
            if (configuration.findContactModuleConfiguration()
                    .formatTechnicalParam(ContactParams.AGENCY_CASH_MACHINE).isNotEmpty() ||
                configuration.findGeneralConfiguration()
                    .formatTechnicalParam(GeneralParams.SECURITY_PAGE).isNotEmpty()
            ) {
                Header(
                    title = R.string.assistance_section_support
                )
            } else null,
            if (configuration.findContactModuleConfiguration().formatTechnicalParam(ContactParams.AGENCY_CASH_MACHINE).isNotEmpty()) {
                IllustratedLabel(
                    type = AssistanceType.AgenciesCashMash,
                    picto = R.drawable.assistance_agencies_pictogram,
                    title = R.string.assistance_label_agency_cash_machine
                )
            } else null,
            if (configuration.findGeneralConfiguration().formatTechnicalParam(GeneralParams.SECURITY_PAGE).isNotEmpty()) {
                // The url passed to the type is the same formatted SECURITY_PAGE value whose
                // non-emptiness was just tested.
                IllustratedLabel(
                    type = AssistanceType.SecurityAccountOperation(
                        R.string.assistance_label_protect_account_operations,
                        url = configuration.findGeneralConfiguration().formatTechnicalParam(GeneralParams.SECURITY_PAGE)
                    ),
                    picto = R.drawable.assistance_security_pictogram,
                    title = R.string.assistance_label_protect_account_operations
                )
            } else null,
            if (configuration.findLoginModule().formatTechnicalParam(LoginParams.DISCONNECTED_USEFUL_NUMBERS_URL_KEY).isNotEmpty()
                && configuration.findLoginModule().isFeatureEnabled(LoginFeatures.DISCONNECTED_USEFUL_NUMBERS)
            ) {
                // This header and the useful-numbers item below share the same two-part test: a
                // non-empty URL parameter and the DISCONNECTED_USEFUL_NUMBERS feature. They
                // therefore appear or disappear together.
                Header(
                    title = R.string.assistance_section_bank_support
                )
            } else null,
            if (configuration.findLoginModule().formatTechnicalParam(LoginParams.DISCONNECTED_USEFUL_NUMBERS_URL_KEY).isNotEmpty()
                && configuration.findLoginModule().isFeatureEnabled(LoginFeatures.DISCONNECTED_USEFUL_NUMBERS)
            ) {
                IllustratedLabel(
                    type = AssistanceType.UsefulNumbers(
                        url = configuration.findLoginModule().formatTechnicalParam(LoginParams.DISCONNECTED_USEFUL_NUMBERS_URL_KEY)
                    ),
                    picto = R.drawable.assistance_numbers_pictogram,
                    title = R.string.assistance_label_useful_numbers
                )
            } else null,
            Header(title = R.string.assistance_section_service),
            if (configuration.isFeatureEnabled(ContactFeatures.FREQUENTLY_ASKED_QUESTIONS)) {
                // The service header above is unconditional, so it shows even when the FAQ,
                // bug-report and suggestion features are all disabled.
                Label(
                    type = AssistanceType.Faq,
                    title = R.string.assistance_label_faq
                )
            } else null,
            if (configuration.isFeatureEnabled(ContactFeatures.REPORT_BUG)) {
                Label(
                    type = AssistanceType.ReportBug,
                    title = R.string.assistance_label_report_bug
                )
            } else null,
            if (configuration.isFeatureEnabled(ContactFeatures.SUGGESTION)) {
                Label(
                    type = AssistanceType.MakeSuggestion,
                    title = R.string.assistance_label_make_suggestion
                )
            } else null,
            if (configuration.isFeatureEnabled(GeneralFeatures.DISPLAY_DEBUG_MODE)) {
                // DISPLAY_DEBUG_MODE gates three elements together: this header, the debug switch
                // and the data-privacy entry.
                Header(title = R.string.assistance_section_other)
            } else null,
            if (configuration.isFeatureEnabled(GeneralFeatures.DISPLAY_DEBUG_MODE)) {
                // isChecked reflects the stored preference at the moment the list is built. Later
                // changes arrive through the listener registered in start().
                SwitchDetail(
                    type = AssistanceType.ModeDebug,
                    label = R.string.assistance_label_debug_mode,
                    detail = R.string.assistance_explanation_debug_mode,
                    isChecked = isModeDebugEnabled
                )
            } else null,
            if (configuration.isFeatureEnabled(GeneralFeatures.DISPLAY_DEBUG_MODE)) {
                LabelDetail(
                    type = AssistanceType.GPRD,
                    title = R.string.assistance_label_data_privacy_policy,
                    detail = R.string.assistance_text_data_privacy
                )
            } else null
        )
    }

    /**
     * Tells if the debug mode is enabled (from sharedPreferences).
     */
    private val isModeDebugEnabled: Boolean
        get() = sharedPref.getBoolean(IS_MODE_DEBUG)

    private companion object {
        // The preference key for the debug flag. It is used both to read the switch state and to
        // match changed keys in the listener.
        const val IS_MODE_DEBUG = "IS_MODE_DEBUG"
    }
}
