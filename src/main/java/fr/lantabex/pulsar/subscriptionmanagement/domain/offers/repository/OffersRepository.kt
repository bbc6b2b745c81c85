/*
 * Fetches the offers for a customer market and maps each response to category, detail or card
 * entities. Every public method reads the CMS feature flag on each call, picks the CMS or Ria API,
 * then selects the endpoint by market through a private helper. Two of the Ria branches also pass
 * the bank code from the user parameters.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.offers.repository

import fr.lantabex.pulsar.comm.ria.services.OffersCmsApi
import fr.lantabex.pulsar.comm.ria.services.OffersRiaApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.repository.customer.CustomerMarketingMarket
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementFeatures
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.categories.OffersEntity
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.DetailCategoryOffersEntity

/**
 * [OffersRepository] reads the offers either from the CMS or from Ria, depending on the CMS offers feature.
 */
class OffersRepository(
    riaApiFacade: OffersRiaApi,
    private val cmsApi: OffersCmsApi,
    private val configuration: PulsarConfiguration
) {

    private val riaApi: OffersRiaApi = riaApiFacade


    /**
     * Only PRO and ENT have their own CMS endpoint; ESI, LS, IMMP and any other market fall back
     * to the general offers.
     */
    private fun getCmsOffersByMarket(customerMarketingMarket: CustomerMarketingMarket) =
        when (customerMarketingMarket) {
            CustomerMarketingMarket.PRO -> cmsApi.getOffersPro()
            CustomerMarketingMarket.ENT -> cmsApi.getOffersEnt()
            else -> cmsApi.getOffers()
        }

    /**
     * Ria has five market-specific endpoints; any other market reads the general offers.
     */
    private fun getRiaOffersByMarket(customerMarketingMarket: CustomerMarketingMarket) =
        when (customerMarketingMarket) {
            CustomerMarketingMarket.PRO -> riaApi.getOffersPro()
            CustomerMarketingMarket.ENT -> riaApi.getOffersEnt()
            CustomerMarketingMarket.ESI -> riaApi.getOffersEsi()
            CustomerMarketingMarket.LS -> riaApi.getOffersLs()
            CustomerMarketingMarket.IMMP -> riaApi.getOffersImmp()
            else -> riaApi.getOffers()
        }

    /**
     * Same selection as getOffersWithCards, but the Ria response is mapped without the bank code.
     */
    fun getOffersCategories(customerMarketingMarket: CustomerMarketingMarket) =
        if (configuration.isFeatureEnabled(SubscriptionManagementFeatures.OFFERS_FEATURE_CMS)) getCmsOffersByMarket(
            customerMarketingMarket
        ).map { cmsOffers ->
            OffersEntity(cmsOffers)
        }
        else getRiaOffersByMarket(customerMarketingMarket).map { riaOffers ->
            OffersEntity(riaOffers)
        }


    /**
     * The category is matched by exact, case-sensitive title, and the first match wins. It is null
     * when nothing matches or the response has no categories. The CMS path adds the response's
     * custom cards, while the Ria path passes the bank code instead.
     */
    fun getOffersDetailCategory(
        categorySelected: String,
        customerMarketingMarket: CustomerMarketingMarket
    ) = if (configuration.isFeatureEnabled(SubscriptionManagementFeatures.OFFERS_FEATURE_CMS)) getCmsOffersByMarket(
        customerMarketingMarket
    ).map { response ->
        DetailCategoryOffersEntity(response.categories?.firstOrNull { it.title == categorySelected },
            response.customCards)
    }
    else getRiaOffersByMarket(customerMarketingMarket).map { response ->
        DetailCategoryOffersEntity(
            response.categories?.firstOrNull { it.title == categorySelected },
            configuration.userParameters.bankCode
        )
    }

    /**
     * Both branches build the entity from the whole response; only the Ria one also receives the
     * bank code.
     */
    fun getOffersWithCards(customerMarketingMarket: CustomerMarketingMarket) =
        if (configuration.isFeatureEnabled(SubscriptionManagementFeatures.OFFERS_FEATURE_CMS)) getCmsOffersByMarket(
            customerMarketingMarket
        ).map { cmsOffers ->
            OffersEntity(cmsOffers)
        }
        else getRiaOffersByMarket(customerMarketingMarket).map { riaOffers ->
            OffersEntity(riaOffers, configuration.userParameters.bankCode)
        }
}
