/*
 * Turns news-and-tips entities into UI promos without capping or counting. Selection keeps
 * entities with a usable deep link, orders them and converts each one. The shown, dismissed and
 * limit hooks do nothing, and savePromos fills the items property with the same conversion.
 */
package fr.lantabex.pulsar.promo.domain.usecase

import fr.lantabex.pulsar.promo.domain.model.PromoEntity
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkHandler

class PromoNewsAndTipsDelegate(
    private val deepLinkHandler: DeepLinkHandler,
) : PromoDelegate<PromoEntity.NewsAndTips, PromoFeature.NewsAndTips, Promo.NewsAndTips>() {

    /**
     * Higher priority first, newer infoDate first on ties; for priorities 2 and 5 the lambda
     * returns 3 for (2, 5), so the priority 5 entity sorts ahead.
     */
    private val sortComparator = Comparator<PromoEntity.NewsAndTips> { promo1, promo2 ->
        if (promo1.priority == promo2.priority) promo2.infoDate.compareTo(promo1.infoDate)
        else promo2.priority - promo1.priority
    }

    /**
     * A null or blank deepLinkId counts as available; otherwise the handler must support it.
     */
    private fun isLinkAvailable(entity: PromoEntity.NewsAndTips): Boolean =
        entity.deepLinkId.isNullOrBlank() || deepLinkHandler.isSupported(entity.deepLinkId)

    // News and tips are never capped.
    fun getVisiblePromos(
        feature: PromoFeature.NewsAndTips,
        loadedPromos: List<Promo.NewsAndTips>,
    ): List<Promo.NewsAndTips> = emptyList()

    fun selectPromos(
        entities: List<PromoEntity.NewsAndTips>,
        feature: PromoFeature.NewsAndTips,
    ): List<Promo.NewsAndTips> =
        entities
            .filter { isLinkAvailable(it) }
            .sortedWith(sortComparator)
            .mapNotNull {
                // An entity whose conversion throws is dropped, so the result can be shorter than
                // the filtered list.
                try {
                    Promo.NewsAndTips(it)
                } catch (e: Exception) {
                    null
                }
            }

    fun onPromoShown(
        feature: PromoFeature.NewsAndTips,
        promo: Promo.NewsAndTips,
    ) {
    }

    fun onPromoDismissed(promo: Promo.NewsAndTips) {
    }

    /**
     * Always false, so no promo of this type reaches a limit.
     */
    fun isPromoLimitReached(promo: Promo.NewsAndTips): Boolean = false

    fun savePromos(
        entities: List<PromoEntity.NewsAndTips>,
        feature: PromoFeature.NewsAndTips,
    ): List<PromoEntity.NewsAndTips> {
        items = (
            entities.mapNotNull { entity ->
                try {
                    Promo.NewsAndTips(entity)
                } catch (e: Exception) {
                    null
                }
            }
        )
        return entities
    }

    fun getFeaturePromos(
        feature: PromoFeature.NewsAndTips,
        loadedPromos: List<Promo.NewsAndTips>,
    ): List<Promo.NewsAndTips> = loadedPromos

    /**
     * Returns every loaded promo, since getFeaturePromos does no filtering.
     */
    fun getHiddenPromos(
        feature: PromoFeature.NewsAndTips,
        loadedPromos: List<Promo.NewsAndTips>,
    ): List<Promo.NewsAndTips> =
        getFeaturePromos(feature, loadedPromos)
}
