/*
 * Fetches promotions for a set of widget features from PromoApi and turns the response into one
 * flat list of PromoEntity. It first resolves the bank's site code from configuration, then picks
 * a user id, reads the personalization consent and wraps stored customer synthesis data before
 * calling the API. Any error along the way ends as an empty list.
 */
package fr.lantabex.pulsar.promo.domain.repository

import fr.lantabex.pulsar.comm.promo.CustomerSynthesisPromoData
import fr.lantabex.pulsar.comm.promo.PromoApi
import fr.lantabex.pulsar.promo.domain.model.PromoEntity
import fr.lantabex.pulsar.promo.domain.usecase.PromoFeature
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentManager
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentType
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.domain.repository.customer.CustomerSynthesisPreferencesWrapper
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.findBank
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import io.reactivex.rxjava3.core.Single

class PromoRepository(
    private val promoApi: PromoApi,
    private val cookieConsentManager: CookieConsentManager,
    private val configuration: PulsarConfiguration,
    private val customerSynthesisPreferencesWrapper: CustomerSynthesisPreferencesWrapper
) {

    /**
     * onErrorReturn catches failures from the site code lookup, the lambda below and the API call
     * alike, so subscribers get an empty list instead of an error.
     */
    @Suppress("DEPRECATION")
    fun getPromos(
        features: List<PromoFeature>
    ): Single<List<PromoEntity>> = getSiteCode()
        .flatMap {
            val userSynthesis =
                customerSynthesisPreferencesWrapper.getCustomerSynthesisView()?.subscriberInformations
            // The tracking id is only used when no subscriber information is stored
            val userId = if (userSynthesis != null) {
                // A stored synthesis without a subscriberId yields a null user id, not the
                // tracking id.
                userSynthesis.subscriberId?.id
            } else {
                getUserParameters().trackingId
            }
            // Only the PERSONALIZATION entry of the consent map is sent, and orFalse turns a
            // missing value into false.
            val cookieConsent = cookieConsentManager.getConsentMap()[CookieConsentType.PERSONALIZATION]
                .orFalse()

            val promoData = CustomerSynthesisPromoData(userSynthesis)

            requestPromos(features, it, userId, cookieConsent, promoData)
        }
        .onErrorReturn { emptyList() }

    private fun requestPromos(
        features: List<PromoFeature>,
        siteCode: String,
        userId: String?,
        cookieConsent: Boolean,
        promoData: CustomerSynthesisPromoData
    ): Single<List<PromoEntity>> = promoApi.getPromos(
        siteCode = siteCode,
        userId = userId,
        subscribeType = configuration.userParameters.serviceType.getTagId(),
        widgetTypes = features.map { it.widgetType },
        consent = cookieConsent,
        customerSynthesisPromoData = promoData
    ).map { promo ->
        mutableListOf<PromoEntity>().apply {
            // Categories are appended in this fixed order, absent categories add nothing, and
            // entries whose conversion fails are dropped by mapNotNull.
            promo.nativeAd?.mapNotNull { it.toNativeAdEntity(siteCode) }?.let { addAll(it) }
            promo.news?.mapNotNull { it.toNewsEntity(siteCode) }?.let { addAll(it) }
            promo.newsAndTips?.mapNotNull { it.toNewsAndTipsEntity(siteCode) }?.let { addAll(it) }
            promo.clients?.mapNotNull { it.toClientEntity(siteCode) }?.let { addAll(it) }
            promo.contracts?.mapNotNull { it.toContractEntity(siteCode) }?.let { addAll(it) }
        }
    }

    private fun getSiteCode(): Single<String> {
        val siteCode = configuration.findBank()?.siteCode
        return if (siteCode != null) {
            Single.just(siteCode)
        } else {
            // The error is swallowed by getPromos, which then returns an empty list.
            Single.error(Throwable("sitecodes does not contain the provided bank code"))
        }
    }

    private fun getUserParameters(): UserParameters = configuration.userParameters

}
