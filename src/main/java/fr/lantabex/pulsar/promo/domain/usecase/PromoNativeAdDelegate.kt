package fr.lantabex.pulsar.promo.domain.usecase

import fr.lantabex.pulsar.promo.configuration.PromoParams
import fr.lantabex.pulsar.promo.domain.model.FlushCapping
import fr.lantabex.pulsar.promo.domain.model.PromoEntity
import fr.lantabex.pulsar.promo.domain.model.PromoNativeAdSubFeature
import fr.lantabex.pulsar.promo.domain.model.PromoPosition
import fr.lantabex.pulsar.promo.domain.repository.PromoUserPreferences
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.findTechnicalParam
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkHandler
import timber.log.Timber
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Chooses up to two native ads for a sub-feature. Display and click counters are kept in
 * PromoUserPreferences, and flush dates are kept per infoCount key.
 */
class PromoNativeAdDelegate(
    private val pulsarConf: PulsarConfiguration,
    private val promoUserPreferences: PromoUserPreferences,
    private val deepLinkHandler: DeepLinkHandler,
    private val today: () -> LocalDate,
) : PromoDelegate<PromoEntity.NativeAd, PromoFeature.NativeAd, Promo.NativeAd>() {

    /**
     * Higher priority sorts first; on equal priority the newer infoDate wins. For example,
     * priorities 3 and 1 give 1 - 3 = -2, so the priority-3 promo comes first.
     */
    private val sortComparator = Comparator<PromoEntity.NativeAd> { promo1, promo2 ->
        if (promo1.priority == promo2.priority) promo2.infoDate.compareTo(promo1.infoDate)
        else promo2.priority - promo1.priority
    }

    private fun hasSubFeature(
        entity: PromoEntity.NativeAd,
        subFeature: PromoNativeAdSubFeature,
    ) = entity.positions.any { it.feature == subFeature }

    // True when the entity has at least one position other than [excludePosition].
    private fun hasMultiplePositions(
        entity: PromoEntity.NativeAd,
        excludePosition: PromoPosition,
    ) = entity.positions.any { it != excludePosition }

    /**
     * Promos without a deep link are kept; only a link the handler does not support excludes the
     * promo.
     */
    private fun isLinkAvailable(entity: PromoEntity.NativeAd): Boolean =
        entity.deepLinkId.isNullOrBlank() || deepLinkHandler.isSupported(entity.deepLinkId)

    private fun isClickCapped(entity: PromoEntity.NativeAd): Boolean =
        promoUserPreferences.isClickCapped(entity.infoCount, entity.clickCapping)

    private fun isDisplayCapped(entity: PromoEntity.NativeAd): Boolean =
        promoUserPreferences.isDisplayCapped(entity.infoCount, entity.displayCapping)

    /**
     * Matches by family, so every position sharing the excluded family is dropped from the copy. The
     * original entity is left unchanged.
     */
    private fun removePositionFromEntity(entity: PromoEntity.NativeAd, excludePosition: PromoPosition) =
        entity.copy(positions = entity.positions.filterNot { it.family == excludePosition.family })

    private fun Promo.NativeAd.hasSubFeature(subFeature: PromoNativeAdSubFeature): Boolean =
        this.positions.any { position -> PromoPosition.findByFamily(position)?.feature == subFeature }

    /**
     * A flush date that is missing or fails to parse is logged and treated as null, and
     * FlushCapping.isCapped decides what null means. The read and the write both use
     * ISO_LOCAL_DATE (yyyy-MM-dd), so changing one format breaks parsing.
     */
    internal fun updateCappingDates(items: List<Pair<String, FlushCapping>>) {
        items.forEach { (key, flushCapping) ->
            val savedDate = try {
                val date = promoUserPreferences.getFlushDate(key)
                LocalDate.parse(date, DateTimeFormatter.ISO_LOCAL_DATE)
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
            if (flushCapping.isCapped(savedDate)) {
                val date = today().format(DateTimeFormatter.ISO_LOCAL_DATE)
                promoUserPreferences.markFlushed(id = key, date = date)
            }
        }
    }

    /**
     * Selects up to two promos based on priority, info date, and position availability.
     * - Picks the promo with the highest priority (or latest info date in case of a tie).
     * - From the remaining promos, picks the first one that has a position other than the
     *   first position of the top promo, and removes that position from it.
     * - Returns a list containing zero, one, or two promos.
     */
    fun selectPromos(
        entities: List<PromoEntity.NativeAd>,
        feature: PromoFeature.NativeAd,
    ): List<Promo.NativeAd> {
        // The sub-feature filter guarantees every remaining entity has at least one position, so
        // takenPositions[0] below cannot be out of range.
        val available = entities
            .filter { hasSubFeature(it, feature.subFeature) }
            .filter { !isDisplayCapped(it) && !isClickCapped(it) && isLinkAvailable(it) }
            .sortedWith(sortComparator)
            .toMutableList()

        val firstPromo = available.firstOrNull()

        // Select a second promo that has a position other than the one taken by the first.
        val secondPromo = firstPromo
            ?.let { first ->
                val takenPositions = first.positions
                // The first promo must be removed so it cannot also be picked as the second.
                available.remove(first) // Remove the first promo from the list of available promos.
                available.firstNotNullOfOrNull { candidate ->
                    // Keep the candidate if it has a position other than the first promo's first position.
                    candidate.takeIf { hasMultiplePositions(it, takenPositions[0]) }
                }?.let { removePositionFromEntity(it, takenPositions[0]) }
            }

        // Promos whose UI conversion throws are dropped silently, so fewer than two may come back
        // even when two were picked.
        return listOfNotNull(firstPromo, secondPromo)
            .mapNotNull { entity ->
                try {
                    Promo.NativeAd(entity)
                } catch (e: Exception) {
                    null
                }
            }
    }

    fun onPromoShown(
        feature: PromoFeature.NativeAd,
        promo: Promo.NativeAd,
    ) = promoUserPreferences.incrementClickCount(id = promo.id)

    fun onPromoDismissed(promo: Promo.NativeAd) =
        promoUserPreferences.incrementDisplayCount(id = promo.id)

    fun isPromoCapped(promo: Promo.NativeAd): Boolean =
        promoUserPreferences.isClickCapped(promo.id, promo.clickCapping)

    fun isPromoLimitReached(promo: Promo.NativeAd): Boolean =
        promoUserPreferences.isDisplayCapped(promo.id, promo.displayCapping)

    fun getFeaturePromos(
        feature: PromoFeature.NativeAd,
        loadedPromos: List<Promo.NativeAd>,
    ): List<Promo.NativeAd> = loadedPromos.filter { it.hasSubFeature(feature.subFeature) }

    fun getVisiblePromos(
        feature: PromoFeature.NativeAd,
        loadedPromos: List<Promo.NativeAd>,
    ): List<Promo.NativeAd> =
        getFeaturePromos(feature, loadedPromos)
            .filter { promo -> isPromoLimitReached(promo) }

    fun getHiddenPromos(
        feature: PromoFeature.NativeAd,
        loadedPromos: List<Promo.NativeAd>,
    ): List<Promo.NativeAd> =
        getFeaturePromos(feature, loadedPromos)
            .filterNot { promo -> isPromoLimitReached(promo) }

    fun savePromos(
        entities: List<PromoEntity.NativeAd>,
        feature: PromoFeature.NativeAd,
    ): List<PromoEntity.NativeAd> {
        // The cache is cleaned before the flush dates are updated, and both happen before the
        // items are replaced.
        val lastClearCapping = pulsarConf.findTechnicalParam(PromoParams.LAST_CLEAR_CAPPING)
        promoUserPreferences.cleanCache(lastClearCapping, entities.map { it.promoInfo.id.toString() })
        updateCappingDates(items = entities.map { it.infoCount.toString() to it.flushCapping })

        // Entities that fail conversion are left out of the items but are still returned unchanged
        // to the caller.
        items = (
            entities.mapNotNull { entity ->
                try {
                    Promo.NativeAd(entity)
                } catch (e: Exception) {
                    null
                }
            }
        )
        return entities
    }
}
