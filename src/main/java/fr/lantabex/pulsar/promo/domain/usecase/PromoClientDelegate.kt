/*
 * Chooses which client promo to show from a list of entities. It keeps those that are neither
 * click- nor display-capped in PromoClientUserPreferences and whose deep link is usable, sorts
 * them by priority and date, and takes the first one that converts to a Promo.Client. The result
 * is cached until resetAsync completes, and later calls only recheck its cappings. saveEntities
 * first resets counters whose FlushCapping says they are due, then stores the converted promos in
 * the inherited items.
 */
package fr.lantabex.pulsar.promo.domain.usecase

import fr.lantabex.pulsar.promo.domain.model.FlushCapping
import fr.lantabex.pulsar.promo.domain.model.PromoEntity
import fr.lantabex.pulsar.promo.domain.repository.PromoClientUserPreferences
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkHandler
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import timber.log.Timber

class PromoClientDelegate(
    private val promoClientUserPreferences: PromoClientUserPreferences,
    private val deepLinkHandler: DeepLinkHandler,
    private val today: () -> LocalDate
) : PromoDelegate<PromoEntity.Client, PromoFeature.Client, Promo.Client>() {

    private var cachedPromos: List<Promo.Client>? = null

    // Highest priority first; on equal priority, the most recent info date first.
    private val comparator = Comparator<PromoEntity.Client> { o1, o2 ->
        if (o1.priority == o2.priority) {
            o2.infoDate.compareTo(o1.infoDate)
        } else {
            (o2.priority) - (o1.priority)
        }
    }

    /**
     * Sets the stored display count to the promo's own display capping value.
     */
    fun clearCapping(promo: Promo.Client) {
        promoClientUserPreferences.setDisplayCount(promo.id, promo.displayCapping)
    }

    override fun resetAsync() = super.resetAsync()
        .doOnComplete {
            // After this, the next getCurrentPromo recomputes from entities; while any list is
            // cached, even an empty one, entities are ignored.
            cachedPromos = null
        }

    fun filterAvailable(feature: PromoFeature.Client, loadedPromos: List<Promo.Client>): List<Promo.Client> =
        selectPromos(feature, loadedPromos).filter { promo -> isClickCapped(promo) }

    /**
     * Returns the loaded list unchanged; the feature is not used.
     */
    fun selectPromos(feature: PromoFeature.Client, loadedPromos: List<Promo.Client>): List<Promo.Client> = loadedPromos

    /**
     * Each pair is an id and its flush rule. A missing or unreadable flush date is logged and
     * passed to isCapped as null. When isCapped returns true, the capping is reset and today's
     * date from the injected clock is stored with it.
     */
    fun flushCappings(items: List<Pair<String, FlushCapping>>) {
        items.map { (id, cap) ->
            val flushDate = try {
                LocalDate.parse(promoClientUserPreferences.getCappingFlushDate(id), DateTimeFormatter.ISO_LOCAL_DATE)
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
            if (cap.isCapped(flushDate)) {
                val currentDate = today().format(DateTimeFormatter.ISO_LOCAL_DATE)
                promoClientUserPreferences.resetCapping(id, currentDate)
            }
        }
    }

    // The first computed promo is cached; later calls only check whether it is still available.
    fun getCurrentPromo(entities: List<PromoEntity.Client>, feature: PromoFeature.Client): List<Promo.Client> =
        cachedPromos?.let { promos ->
            listOfNotNull(promos.firstOrNull { promo -> isPromoAvailable(promo) })
        }
            ?: listOfNotNull(
                entities.filter { entity ->
                    isEntityAvailable(entity)
                }
                    .sortedWith(comparator)
                    .mapNotNull { entity ->
                        try {
                            // An entity that cannot be converted is dropped, so the next one in
                            // sort order can be chosen.
                            Promo.Client(entity)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    .firstOrNull()
            )
                .also { newPromos ->
                    cachedPromos = newPromos
                }

    fun recordDisplay(feature: PromoFeature.Client, promo: Promo.Client) {
        promoClientUserPreferences.setDisplayCount(promo.id)
    }

    fun recordClick(promo: Promo.Client) {
        promoClientUserPreferences.setClickCount(promo.id)
    }

    fun isDisplayCapped(promo: Promo.Client): Boolean = promoClientUserPreferences.isDisplayCapped(promo.id, promo.displayCapping)

    fun isClickCapped(promo: Promo.Client): Boolean {
        return promoClientUserPreferences.isClickCapped(promo.id, promo.clickCapping)
    }

    fun filterNotClickCapped(feature: PromoFeature.Client, loadedPromos: List<Promo.Client>): List<Promo.Client> {
        return selectPromos(feature, loadedPromos).filter { promo -> !isClickCapped(promo) }
    }

    fun saveEntities(entities: List<PromoEntity.Client>, feature: PromoFeature.Client): List<PromoEntity.Client> {
        // Cappings are flushed before promos are stored, and the entity's infoCount, as a string,
        // is the id passed for its counters.
        flushCappings(entities.map { entity -> entity.infoCount.toString() to entity.flushCapping })
        // Entities that fail to convert are left out of items, but the returned list is the input
        // unchanged.
        items = (entities.mapNotNull { entity ->
            try {
                Promo.Client(entity)
            } catch (e: Exception) {
                null
            }
        })
        return entities
    }

    fun flushPromo(promo: Promo.Client) {
        promoClientUserPreferences.setClickCount(promo.id, promo.clickCapping)
    }

    private fun isEntityAvailable(entity: PromoEntity.Client): Boolean =
        !isEntityClickCapped(entity) && !isEntityDisplayCapped(entity) && isLinkAvailable(entity)

    /**
     * Unlike the entity check, no deep link check is made here; a cached promo passed it when
     * first chosen.
     */
    private fun isPromoAvailable(promo: Promo.Client) =
        !isPromoClickCapped(promo) && !isPromoDisplayCapped(promo)

    /**
     * A null or blank deep link id counts as available; otherwise the handler decides.
     */
    private fun isLinkAvailable(entity: PromoEntity.Client): Boolean =
        entity.deepLinkId?.let {
            it.isBlank() || deepLinkHandler.isSupported(it)
        } ?: true

    private fun isPromoClickCapped(promo: Promo.Client): Boolean =
        promoClientUserPreferences.isClickCapped(promo.id, promo.clickCapping)

    private fun isEntityClickCapped(entity: PromoEntity.Client): Boolean =
        promoClientUserPreferences.isClickCapped(entity.infoCount, entity.clickCapping)

    private fun isPromoDisplayCapped(promo: Promo.Client): Boolean =
        promoClientUserPreferences.isDisplayCapped(promo.id, promo.displayCapping)

    private fun isEntityDisplayCapped(entity: PromoEntity.Client): Boolean =
        promoClientUserPreferences.isDisplayCapped(entity.infoCount, entity.displayCapping)
}
