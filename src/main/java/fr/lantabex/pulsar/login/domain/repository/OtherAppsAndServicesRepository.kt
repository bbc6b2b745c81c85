/*
 * Exposes the consent notice endpoints for business partners: posting a consent answer, reading
 * the consent status of one purpose, and loading the purposes to display. Each method returns an
 * Rx type that runs only when subscribed, and the two reads map the raw response into domain
 * values.
 */
package fr.lantabex.pulsar.login.domain.repository

import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentStatus
import fr.lantabex.pulsar.comm.bapi.services.consentNoticeSetting.ConsentNoticeSettingApi
import fr.lantabex.pulsar.comm.bapi.services.consentnotice.ConsentNoticeApi
import fr.lantabex.pulsar.login.ui.otherappsandservices.OtherAppsAndServicesEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class OtherAppsAndServicesRepository(
    private val consentNoticeSettingApi: ConsentNoticeSettingApi,
    private val consentNoticeApi: ConsentNoticeApi
) {

    fun updateBusinessConsent(
        GDPRBusinessConsent: String,
        bankCode: String,
        userId: String,
        personId: String,
        purposeId: String,
        businessPartnerParamUrl: String,
        consentNoticeStatus: String
    ): Completable {
        // Arguments are passed by position, so their order must match the parameter order of
        // postBusinessConsent.
        return consentNoticeApi.postBusinessConsent(GDPRBusinessConsent,
            bankCode,
            userId,
            personId,
            purposeId,
            businessPartnerParamUrl,
            consentNoticeStatus)
    }

    fun getBusinessConsentNotices(
        personId: String,
        purposeId: String,
        businessPartnerParamUrl: String
    ): Single<ConsentStatus> {
        return consentNoticeApi.getBusinessConsentNotices(
            personId,
            purposeId,
            businessPartnerParamUrl
        ).map {
            // Only the first business item is read. Code "1" maps to YES, "2" to NO, "3" to
            // NO_RESPONSE and "4" to IN_PROGRESS. Any other code, or a missing item, identity or
            // status, gives UNKNOWN.
            when (it.consentNoticeBusinessItemBapi?.firstOrNull()?.consentNoticeIdentityBapi?.consentNoticeStatus?.code) {
                "1" -> ConsentStatus.YES
                "2" -> ConsentStatus.NO
                "3" -> ConsentStatus.NO_RESPONSE
                "4" -> ConsentStatus.IN_PROGRESS
                else -> ConsentStatus.UNKNOWN
            }
        }
    }
    fun getConsentNoticeSettings(businessPartnerParamUrl: String): Single<OtherAppsAndServicesEntity> {
        return consentNoticeSettingApi.getConsentNoticeSettings(businessPartnerParamUrl).map {
            OtherAppsAndServicesMapper.mapToBusinessPartners(it)
        }
    }
}
