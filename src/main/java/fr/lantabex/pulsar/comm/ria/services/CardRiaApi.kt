/*
 * Fetches card-related RIA content by giving the inherited getResource a CardRiaRoutes key and, in
 * most cases, a file name. Each method except getFaq chains andCache with its own CardResourceKey.
 * Three methods read CARD_INSURANCE, so the file argument and the key decide what each one
 * returns.
 */
package fr.lantabex.pulsar.comm.ria.services

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.model.card.FaqBapi
import fr.lantabex.pulsar.comm.bapi.model.card.InsuranceAndAssistanceBapi
import fr.lantabex.pulsar.comm.bapi.model.card.InsuranceBapi
import fr.lantabex.pulsar.comm.bapi.model.card.promobenefits.VisaPromoBenefitsItemsBapi
import fr.lantabex.pulsar.comm.bapi.services.card.CardResourceKey
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.model.fraudcenter.FraudCenterInformationItemsRia
import fr.lantabex.pulsar.comm.ria.routes.CardRiaRoutes

import io.reactivex.rxjava3.core.Single

class CardRiaApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: RIADataSource
) : ApiFacade<RestResource>(cacheManager, router, dataSource) {

    /**
     * Uses the same route and result type as getInsuranceAndAssistance. Only the andCache key
     * differs: BENEFITS here, INSURANCE_AND_ASSISTANCE there.
     */
    fun getBenefits(file: String): Single<InsuranceAndAssistanceBapi> =
        getResource<InsuranceAndAssistanceBapi>(CardRiaRoutes.CARD_INSURANCE, file)
            .andCache(CardResourceKey.BENEFITS)


    /**
     * Adds the .json suffix to the topic, so "travel" requests travel.json under CARD_FAQ_TOPIC.
     * Unlike the other methods, this result is never passed to andCache.
     */
    fun getFaq(topic: String): Single<FaqBapi> =
        getResource(CardRiaRoutes.CARD_FAQ_TOPIC, "$topic.json")

    /**
     * Takes no file argument, so DOUBT_REMOVAL is requested without extra route parameters.
     */
    fun getFraudCentersPhones(): Single<FraudCenterInformationItemsRia> =
        getResource<FraudCenterInformationItemsRia>(CardRiaRoutes.DOUBT_REMOVAL)
            .andCache(CardResourceKey.FRAUD_CENTER_INFO)

    /**
     * Reads the same CARD_INSURANCE route but decodes it as InsuranceBapi and tags it with the
     * INSURANCE key.
     */
    fun getInsurance(file: String): Single<InsuranceBapi> =
        getResource<InsuranceBapi>(CardRiaRoutes.CARD_INSURANCE, file)
            .andCache(CardResourceKey.INSURANCE)

    fun getInsuranceAndAssistance(file: String): Single<InsuranceAndAssistanceBapi> =
        getResource<InsuranceAndAssistanceBapi>(CardRiaRoutes.CARD_INSURANCE, file)
            .andCache(CardResourceKey.INSURANCE_AND_ASSISTANCE)

    fun getVisaPromoBenefits(file: String): Single<VisaPromoBenefitsItemsBapi> =
        getResource<VisaPromoBenefitsItemsBapi>(CardRiaRoutes.CARD_VISA_PROMO_BENEFITS, file)
            .andCache(CardResourceKey.VISA_PROMO_BENEFITS)
}
