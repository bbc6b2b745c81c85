/*
 * Presents the cookie consent customisation screen: loadCookieConsents builds one toggle model per
 * CookieConsentSectionType from the stored consent map, fills the view's description and list, and
 * links each list adapter back to updateCheckValue. The sections list is shared state: toggles
 * change its entries in place, and saveCookieConsents later reads them to overwrite the stored map
 * and tag the validation event. loadCookieConsents must run before toggling or saving has anything
 * to act on.
 */
package fr.lantabex.pulsar.sdk.ui.cookieconsent

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.cookieconsent.adapters.CookieConsentSectionAdapter
import fr.lantabex.pulsar.sdk.ui.cookieconsent.adapters.CookieConsentTypeUI
import fr.lantabex.pulsar.sdk.ui.cookieconsent.model.CookieConsentSectionType
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.FromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CookieConsentCustomisationPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val cookieConsentManager: CookieConsentManager,
    private val tagManager: TagManager
) : AbstractPresenter<CookieConsentCustomisationContract.View>(scheduler),
    CookieConsentCustomisationContract.Presenter {

    /**
     * Toggle models in CookieConsentSectionType declaration order; updateCheckValue changes each
     * entry's value in place.
     */
    private var sections: List<CookieConsentTypeUI> = emptyList()

    override fun loadCookieConsents() {
        tagManager.tag(CookieConsentPageLoadTags.CUSTOMISATION)
        val consentMap = cookieConsentManager.getConsentMap()
        // A section whose consent type has no stored entry takes its starting value from orTrue
        // applied to the null lookup.
        CookieConsentSectionType.values().forEach { section ->
            sections = sections + CookieConsentTypeUI(
                section,
                consentMap[section.cookieConsentType].orTrue()
            )
        }

        with(configuration) {
            view.initTextDescription(
                policyUrl = findGeneralConfiguration().formatTechnicalParam(GeneralParams.COOKIE_CONSENT_URL_KEY),
                message = if (userParameters.getFirstName().isEmpty()) {
                    FromResources(R.string.e0)
                } else {
                    FromResources(R.string.d0, listOf(fromText(userParameters.getFirstName())))
                }
            )
        }

        view.showCookieConsentList(sections.map { cookieType ->
            CookieConsentSectionAdapter(cookieType, ::updateCheckValue)
        })

        view.setupClickListeners()
    }

    override fun saveCookieConsents() {
        val updatedConsent = cookieConsentManager.getConsentMap().toMutableMap()
            .apply {
                // Only keys already in the stored map are written, so a section type missing from
                // it is not added, and a stored type with no matching section keeps its stored
                // value.
                keys.forEach { key ->
                    val valueToUpdate = sections.firstOrNull { key == it.type.cookieConsentType }
                    this[key] = valueToUpdate?.value ?: getValue(key)
                }
            }
        cookieConsentManager.saveConsents(updatedConsent)
        // Tagged after saveConsents so the consent string is read from the manager once the new
        // values are saved.
        tagManager.tag(
            CookieConsentEventTags.VALIDATE_SETTINGS,
            CookieConsentTagKeys.METRICS to cookieConsentManager.toConsentString()
        )
    }

    /**
     * Matches by type rather than identity, so any model with the same section type updates the
     * shared entry.
     */
    fun updateCheckValue(model: CookieConsentTypeUI, value: Boolean) {
        sections.find { it.type == model.type }?.value = value
    }
}
