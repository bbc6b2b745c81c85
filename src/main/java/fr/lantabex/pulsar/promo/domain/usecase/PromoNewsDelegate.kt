/*
 * Selects and tracks news promos against per-user counters kept in preferences. An entity is kept
 * only when it is not display-capped, has no recorded click under a limit of 1, and has a usable
 * deep link; survivors are ordered by priority and date, then converted. The shown and dismissed
 * hooks increment the click and display counts that these checks read back. savePromos resets
 * counters whose flush rule triggers before refilling the items property.
 */
package fr.lantabex.pulsar.promo.domain.usecase

import fr.lantabex.pulsar.promo.domain.model.FlushCapping
import fr.lantabex.pulsar.promo.domain.model.PromoEntity
import fr.lantabex.pulsar.promo.domain.repository.PromoNewsUserPreferences
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkHandler
import timber.log.Timber
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class PromoNewsDelegate(
    private val promoNewsUserPreferences: PromoNewsUserPreferences,
    private val deepLinkHandler: DeepLinkHandler,
    private val today: () -> LocalDate,
) : PromoDelegate<PromoEntity.News, PromoFeature.News, Promo.News>() {

    /**
     * Highest priority first; on equal priority the newer infoDate comes first.
     */
    private val sortComparator = Comparator<PromoEntity.News> { promo1, promo2 ->
        if (promo1.priority == promo2.priority) promo2.infoDate.compareTo(promo1.infoDate)
        else promo2.priority - promo1.priority
    }

    private fun isLinkAvailable(entity: PromoEntity.News) =
        entity.deepLinkId.isNullOrBlank()
                || deepLinkHandler.isSupported(entity.deepLinkId)

    private fun isCapped(entity: PromoEntity.News) =
        promoNewsUserPreferences.isDisplayCapped(entity.infoCount, entity.capping)

    /**
     * Checks click capping with a fixed limit of 1, keyed by infoCount like isCapped.
     */
    private fun isShownOnce(entity: PromoEntity.News) =
        promoNewsUserPreferences.isClickCapped(entity.infoCount, 1)

    internal fun updateCappingDates(items: List<Pair<String, FlushCapping>>) {
        items.forEach { (key, flushCapping) ->
            val savedDate = try {
                val date = promoNewsUserPreferences.getCappingFlushDate(key)
                LocalDate.parse(date, DateTimeFormatter.ISO_LOCAL_DATE)
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
            if (flushCapping.isCapped(savedDate)) {
                // The date is stored in ISO yyyy-MM-dd form so the parse above can read it back on
                // a later pass.
                val date = today().format(DateTimeFormatter.ISO_LOCAL_DATE)
                promoNewsUserPreferences.resetCapping(id = key, date = date)
            }
        }
    }

    fun selectPromos(
        entities: List<PromoEntity.News>,
        feature: PromoFeature.News,
    ): List<Promo.News> =
        entities
            .filter { !isCapped(it) && !isShownOnce(it) && isLinkAvailable(it) }
            .sortedWith(sortComparator)
            .mapNotNull { entity ->
                try {
                    // An entity whose conversion throws is dropped.
                    Promo.News(entity)
                } catch (e: Exception) {
                    null
                }
            }

    /**
     * Showing increments the click count, which isShownOnce and isPromoCapped check against a
     * limit of 1.
     */
    fun onPromoShown(
        feature: PromoFeature.News,
        promo: Promo.News,
    ) = promoNewsUserPreferences.incrementClickCount(id = promo.id)

    fun onPromoDismissed(promo: Promo.News) =
        promoNewsUserPreferences.incrementDisplayCount(id = promo.id)

    fun isPromoCapped(promo: Promo.News): Boolean =
        promoNewsUserPreferences.isClickCapped(promo.id, 1)

    fun isPromoLimitReached(promo: Promo.News): Boolean =
        promoNewsUserPreferences.isDisplayCapped(promo.id, promo.capping)

    fun getVisiblePromos(
        feature: PromoFeature.News,
        loadedPromos: List<Promo.News>,
    ): List<Promo.News> =
        getFeaturePromos(feature, loadedPromos)
            .filter { promo -> isPromoLimitReached(promo) }

    fun getHiddenPromos(
        feature: PromoFeature.News,
        loadedPromos: List<Promo.News>,
    ): List<Promo.News> =
        getFeaturePromos(feature, loadedPromos)
            .filterNot { promo -> isPromoLimitReached(promo) }

    fun getFeaturePromos(
        feature: PromoFeature.News,
        loadedPromos: List<Promo.News>,
    ): List<Promo.News> = loadedPromos

    fun savePromos(
        entities: List<PromoEntity.News>,
        feature: PromoFeature.News,
    ): List<PromoEntity.News> {
        // Runs before conversion; keys are infoCount strings, the same keys isCapped and
        // isShownOnce use.
        updateCappingDates(items = entities.map { it.infoCount.toString() to it.flushCapping })
        items = (
            entities.mapNotNull { entity ->
                try {
                    Promo.News(entity)
                } catch (e: Exception) {
                    null
                }
            }
        )
        // Returns the input unchanged, including entities that failed conversion.
        return entities
    }

    companion object
}
