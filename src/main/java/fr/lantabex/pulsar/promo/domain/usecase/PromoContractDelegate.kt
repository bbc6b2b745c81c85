/*
 * Decides which contract promos can be shown and which account contracts they target, using
 * counters in PromoContractUserPreferences to cap displays and clicks. getEligibleContracts
 * filters, ranks and converts entities, and resolveFilterMatches pairs each ContractFilter with
 * the first uncapped promo that matches it. Both results are cached in fields until resetAsync
 * completes, so later calls reuse them and only re-apply cap checks. refreshEntities first runs
 * updateCappings, which resets stored counters whose flush rule applies.
 */
package fr.lantabex.pulsar.promo.domain.usecase

import fr.lantabex.pulsar.promo.domain.model.FlushCapping
import fr.lantabex.pulsar.promo.domain.model.PromoEntity
import fr.lantabex.pulsar.promo.domain.repository.PromoContractUserPreferences
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkHandler
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import io.reactivex.rxjava3.core.Completable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import timber.log.Timber

/**
 * today is a supplier, so the flush date that updateCappings stores is read at call time.
 */
class PromoContractDelegate(
	private val promoContractUserPreferences: PromoContractUserPreferences,
	private val deepLinkHandler: DeepLinkHandler,
	private val hashComputer: HashComputer,
	private val today: () -> LocalDate
) : PromoDelegate<PromoEntity.Contract, PromoFeature.Contract, Promo.Contract>() {

	// Highest priority first, then most recent info date first
	private val comparator = Comparator { o1: PromoEntity.Contract, o2: PromoEntity.Contract ->
		if (o1.priority == o2.priority) o2.infoDate.compareTo(o1.infoDate) else o2.priority - o1.priority
	}

	/**
	 * Once set, getEligibleContracts ignores its entities argument and returns these promos minus
	 * any now capped; only resetAsync clears it.
	 */
	private var cachedEligibleContracts: List<Promo.Contract>? = null
	/**
	 * Keyed by filter id; a cached null match stays null even if some promo later becomes
	 * uncapped.
	 */
	private var cachedFilterMatches: Map<String, Promo.Contract?>? = null

	/**
	 * A missing or blank deep link counts as valid; otherwise the handler must support it.
	 */
	private fun PromoEntity.Contract.hasValidLink(): Boolean {
		return deepLinkId.isNullOrBlank() || deepLinkHandler.isSupported(deepLinkId)
	}

	private fun Promo.Contract.isClickCapped(): Boolean = promoContractUserPreferences.isClickCapped(id, clickCapping)

	/**
	 * Entity caps are keyed by infoCount, while the Promo overloads key them by id.
	 */
	private fun PromoEntity.Contract.isClickCapped(): Boolean = promoContractUserPreferences.isClickCapped(infoCount, clickCapping)

	private fun Promo.Contract.isDisplayCapped() = promoContractUserPreferences.isDisplayCapped(id, displayCapping)

	private fun PromoEntity.Contract.isDisplayCapped() = promoContractUserPreferences.isDisplayCapped(infoCount, displayCapping)

	/**
	 * Only the entity check requires a supported link; the Promo overload below checks caps alone.
	 */
	private fun PromoEntity.Contract.isNotCapped(): Boolean = !isDisplayCapped() && !isClickCapped() && hasValidLink()

	private fun Promo.Contract.isNotCapped(): Boolean = !isDisplayCapped() && !isClickCapped()

	fun selectPromos(feature: PromoFeature.Contract, loadedPromos: List<Promo.Contract>): List<Promo.Contract> = loadedPromos

	fun getEligibleContracts(entities: List<PromoEntity.Contract>, feature: PromoFeature.Contract): List<Promo.Contract> {
		cachedEligibleContracts?.let { return it.filter { promo -> promo.isNotCapped() } }
		// Caps are checked before sorting, so ranking only orders survivors; e.g. priorities 3 and
		// 1 give 1 - 3 = -2, putting the priority-3 entity first.
		val eligibleEntities = entities.filter { it.isNotCapped() }.sortedWith(comparator)
		val eligiblePromos = ArrayList<Promo.Contract>()
		eligibleEntities.forEach { entity ->
			try {
				// An entity whose conversion throws is skipped, so the result may be shorter than
				// eligibleEntities.
				eligiblePromos.add(Promo.Contract(entity))
			} catch (_: Exception) {
				// ignore
			}
		}
		cachedEligibleContracts = eligiblePromos
		return eligiblePromos
	}

	fun resolveFilterMatches(promos: List<Promo.Contract>, contracts: List<ContractFilter>): Map<String, Promo.Contract?> {
		val cached = cachedFilterMatches
		if (cached != null) {
			return cached.mapValues { (_, promo) -> promo?.takeIf { it.isNotCapped() } }
		}

		// The order of promos decides ties: each filter takes the first uncapped matching promo,
		// or null; duplicate filter ids keep the last entry.
		val matches = contracts.associate { filter ->
			val matched = promos.firstOrNull { promo ->
				promo.isNotCapped() && matchesFilter(promo, filter)
			}
			filter.id to matched
		}
		cachedFilterMatches = matches
		return matches
	}

	private fun matchesFilter(promo: Promo.Contract, filter: ContractFilter): Boolean {
		// The promo holds a hex hash of the contract id, so the raw filter id is hashed before
		// comparing.
		if (promo.contractId != hashComputer.computeHashToHex(filter.id)) return false
		return when (promo.dataControlOperator) {
			Promo.Contract.DataControlOperator.NONE -> true
			// A missing amount lets the promo match; e.g. amount 100 matches balance 50 but not
			// 100.
			Promo.Contract.DataControlOperator.INFERIOR -> promo.dataControlAmount?.let { filter.balanceAmount < it } ?: true
			Promo.Contract.DataControlOperator.SUPERIOR -> promo.dataControlAmount?.let { filter.balanceAmount > it } ?: true
			Promo.Contract.DataControlOperator.ALERT -> matchesAlertThreshold(filter)
		}
	}

	/**
	 * Requires a fundable contract with a known overdraft and enough revolving credit to cover the
	 * balance's magnitude; e.g. overdraft 1000 gives threshold -600, so balance -700 matches when
	 * revolving credit is at least 700.
	 */
	private fun matchesAlertThreshold(filter: ContractFilter): Boolean {
		if (!filter.isFundable || filter.authorizedOverdraftAmount == null) return false
		if (filter.availableRevolvingCreditAmount < kotlin.math.abs(filter.balanceAmount)) return false
		return filter.balanceAmount <= -(filter.authorizedOverdraftAmount * 0.6)
	}

	fun postponePromo(feature: PromoFeature.Contract, promo: Promo.Contract) {
		promoContractUserPreferences.setClickCount(promo.id)
	}

	fun clearDismissal(promo: Promo.Contract) {
		promoContractUserPreferences.setDisplayCount(promo.id)
	}

	fun refreshEntities(entities: List<PromoEntity.Contract>, feature: PromoFeature.Contract): List<PromoEntity.Contract> {
		// Cappings are flushed first, keyed by infoCount, the same key the entity cap checks read.
		updateCappings(entities.map { it.infoCount.toString() to it.flushCapping })
		val mapped = entities.mapNotNull { entity ->
			try { Promo.Contract(entity) } catch (_: Exception) { null }
		}
		// items holds only entities that convert, while the unmodified input list is returned.
		items = mapped
		return entities
	}

	/**
	 * The caches are cleared only after the base completable has emptied items, and only once it
	 * is subscribed.
	 */
	override fun resetAsync(): Completable = super.resetAsync().doOnComplete {
		cachedEligibleContracts = null
		cachedFilterMatches = null
	}

	fun getDisplayablePromos(feature: PromoFeature.Contract, loadedPromos: List<Promo.Contract>): List<Promo.Contract> {
		return selectPromos(feature, loadedPromos)
			.filter { isPromoDisplayed(it) }
	}

	/**
	 * A promo counts as dismissed once its click cap is reached; markDismissed records that.
	 */
	fun isPromoDismissed(promo: Promo.Contract): Boolean = promo.isClickCapped()

	fun markDismissed(promo: Promo.Contract) {
		promoContractUserPreferences.setClickCount(promo.id, promo.clickCapping)
	}

	fun isPromoDisplayed(promo: Promo.Contract): Boolean = promo.isDisplayCapped()

	fun markDisplayed(promo: Promo.Contract) {
		promoContractUserPreferences.setDisplayCount(promo.id, promo.displayCapping)
	}

	fun getHiddenPromos(feature: PromoFeature.Contract, loadedPromos: List<Promo.Contract>): List<Promo.Contract> {
		return selectPromos(feature, loadedPromos)
			.filter { !isPromoDisplayed(it) }
	}

	fun updateCappings(items: List<Pair<String, FlushCapping>>) {
		items.forEach { (key, cappings) ->
			val flushDate = try {
				LocalDate.parse(promoContractUserPreferences.getCappingFlushDate(key), DateTimeFormatter.ISO_LOCAL_DATE)
			} catch (t: Exception) {
				Timber.w(t)
				null
			}
			// When the flush rule applies, the counters for key are reset and today's date is
			// stored in ISO yyyy-MM-dd form for the next comparison.
			if (cappings.isCapped(flushDate)) {
				val formattedToday = today().format(DateTimeFormatter.ISO_LOCAL_DATE)
				promoContractUserPreferences.resetCapping(key, formattedToday)
			}
		}
	}
}
