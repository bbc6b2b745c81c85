/*
 * Drives a partner consent screen: it reads a partner's consent status, then shows either the
 * partner's data or a no-consent state, fetches the partner image, and withdraws consent on
 * request. Each public method runs its work inside launchAction, awaits an Rx call, and reports
 * the result through setState with an OtherAppsAndServicesMainEvent value. A failure sets a
 * Loading event carrying an error flag, or only logs it in the image case. consentStatus is state
 * written by loadStatusPartner and read by isPurposeDisplayable, so the status must be fetched
 * before that check runs.
 */
package fr.lantabex.pulsar.login.ui.otherappsandservices.main

import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentStatus
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentType
import fr.lantabex.pulsar.login.configuration.LoginParams
import fr.lantabex.pulsar.login.configuration.findLoginModule
import fr.lantabex.pulsar.login.domain.repository.OtherAppsAndServicesRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import kotlinx.coroutines.rx3.await
import fr.lantabex.pulsar.login.ui.otherappsandservices.OtherAppsAndServicesEntity
import timber.log.Timber

class OtherAppsAndServicesMainViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val imageLoader: ImageLoader,
    private val otherOtherAppsAndServicesRepository: OtherAppsAndServicesRepository,
    private val tagManager: TagManager,
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * Starts at UNKNOWN, so before any status is loaded isPurposeDisplayable treats the purpose as
     * displayable.
     */
    private var consentStatus = ConsentStatus.UNKNOWN

    /**
     * True when the stored field is UNKNOWN, NO, NO_RESPONSE or IN_PROGRESS, or when the passed
     * status is YES and purposeId is none of the four listed ids; for example YES with "3" gives
     * true and YES with "8" gives false. The first clause reads the field, not the parameter.
     */
    private fun isPurposeDisplayable(purposeId: String?, consentStatus: ConsentStatus) =
        listOf(
            ConsentStatus.UNKNOWN,
            ConsentStatus.NO,
            ConsentStatus.NO_RESPONSE,
            ConsentStatus.IN_PROGRESS,
        ).contains(this.consentStatus) ||
                consentStatus == ConsentStatus.YES &&
                !listOf(
                    "7",
                    "8",
                    "9",
                    "10",
                ).contains(purposeId)

    /**
     * Withdraws consent by sending status NO for this purpose under the RGPD business consent
     * type, together with the configured bank, user and person ids.
     */
    fun deleteConsent(purposeId: String, businessPartnerParamUrl: String) {
        launchAction({
            otherOtherAppsAndServicesRepository.updateBusinessConsent(
                ConsentType.RGPD_BUSINESS_CONSENT.code,
                configuration.userParameters.bankCode,
                configuration.userParameters.userId,
                configuration.userParameters.physicalPersonId,
                purposeId,
                businessPartnerParamUrl,
                ConsentStatus.NO.code,
            ).await()

            // Runs only after the await returns, so ConsentDeleted is set once the update has
            // completed.
            setState(OtherAppsAndServicesMainEvent.ConsentDeleted)
            tagManager.tag(
                "bpceconnect_application_Clickevent_bpceconnect_reglages_pagepartenaire",
            )
        }, {
            // Failed withdrawals set errorDeletingSharedData instead of the loading error flag.
            setState(OtherAppsAndServicesMainEvent.Loading(errorDeletingSharedData = true))
            Timber.e(it)
        })
    }

    fun loadDataPartner(businessPartnerParamUrl: String, businessPartner: String) {
        launchAction({
            val businessPartners =
                otherOtherAppsAndServicesRepository.getConsentNoticeSettings(businessPartnerParamUrl)
                    .await()
                    .businessPartners
            // Wraps the partner list from the notice settings into the entity that the event
            // carries.
            setState(OtherAppsAndServicesMainEvent.PartnerHasConsent(OtherAppsAndServicesEntity(businessPartners)))

            tagManager.tag(
                "bpceconnect_application_Pageload_bpceconnect_reglages_pagepartenaire",
                "nomDuPartenaire" to businessPartner,
            )
        }, {
            setState(OtherAppsAndServicesMainEvent.Loading(errorLoadingSharedData = true))
            Timber.e(it)
        })
    }

    fun loadImagePartner() {
        launchAction({
            // The URL is the formatted visual parameter of the login module with a fixed file name
            // appended.
            val url =
                configuration.findLoginModule().formatTechnicalParam(LoginParams.BUSINESS_PARTNER_VISUAL) + "ipaidthat_logo.png"
            val image = imageLoader.fetchBitmap(url).await()
            setState(OtherAppsAndServicesMainEvent.PartnerImageLoaded(image))
        }, {
            Timber.e(it)
        })
    }

    fun loadStatusPartner(purposeId: String, businessPartner: String, businessPartnerParamUrl: String) {
        launchAction({
            // Joins bank code and physical person id with a hyphen, whereas deleteConsent passes
            // the two separately.
            val userId = "${configuration.userParameters.bankCode}-${configuration.userParameters.physicalPersonId}"
            // The result is stored before isPurposeDisplayable runs, so the field-based clause
            // sees the fresh status.
            consentStatus = otherOtherAppsAndServicesRepository.getBusinessConsentNotices(userId,
                purposeId, businessPartnerParamUrl).await()

            // Not displayable means YES with one of the listed ids; in that case the partner data
            // is loaded through a second launchAction.
            if(!isPurposeDisplayable(purposeId, consentStatus)) {
                loadDataPartner(businessPartnerParamUrl, businessPartner)
            }
            else {
                // Any other status ends here.
                setState(OtherAppsAndServicesMainEvent.PartnerHasNoConsent)
                tagManager.tag(
                "bpceconnect_application_Pageload_bpceconnect_reglages_aucunconsentementaupresservicetiers",
                    )
            }
        }, {
            setState(OtherAppsAndServicesMainEvent.Loading(errorLoadingSharedData = true))
            Timber.e(it)
        })
    }

    companion object

}
