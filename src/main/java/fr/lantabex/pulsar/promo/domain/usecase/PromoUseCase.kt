/*
 * Fetches promotional content for several promo features from one repository call and hands each
 * feature's share to its own delegate for storage, selection and display tracking. Each public
 * fetch builds a feature list through featuresExcluding, passes it to fetchPromos, and then asks
 * the relevant delegate to pick the promos to show from the same response. Because every fetch
 * except the news-and-tips one also requests the other enabled features, one call refreshes the
 * saved promos of every enabled feature. User actions on a shown promo are routed by its type to
 * the matching delegate. When authentication starts, all delegates are reset in a fixed order.
 */
package fr.lantabex.pulsar.promo.domain.usecase

import fr.lantabex.pulsar.promo.configuration.isClientEnabled
import fr.lantabex.pulsar.promo.configuration.isContractEnabled
import fr.lantabex.pulsar.promo.configuration.isNativeAdEnabled
import fr.lantabex.pulsar.promo.configuration.isNewsOnboardingEnabled
import fr.lantabex.pulsar.promo.domain.model.PromoEntity
import fr.lantabex.pulsar.promo.domain.repository.PromoRepository
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.AuthenticationCallback
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Use-case façade orchestrating promo retrieval and delegating business rules to dedicated delegates.
 */
class PromoUseCase(
    private val pulsarConf: PulsarConfiguration,
    private val promoRepository: PromoRepository,
    private val promoNativeAdDelegate: PromoNativeAdDelegate,
    private val promoNewsDelegate: PromoNewsDelegate,
    private val promoNewsAndTipsDelegate: PromoNewsAndTipsDelegate,
    private val promoClientDelegate: PromoClientDelegate,
    private val promoContractDelegate: PromoContractDelegate
) : AuthenticationCallback {

    // Enabled features other than promoFeature, with promoFeature itself appended last when given.
    private fun featuresExcluding(promoFeature: PromoFeature?): List<PromoFeature> {
        // Each entry becomes null when its configuration flag is off or it matches the requested
        // feature, and listOfNotNull drops those. NewsAndTips is never part of this list.
        val featuresList = listOfNotNull(
            if (!pulsarConf.isNativeAdEnabled || promoFeature is PromoFeature.NativeAd) null else PromoFeature.NativeAd(),
            if (!pulsarConf.isNewsOnboardingEnabled || promoFeature is PromoFeature.News) null else PromoFeature.News(),
            if (!pulsarConf.isClientEnabled || promoFeature is PromoFeature.Client) null else PromoFeature.Client,
            if (!pulsarConf.isContractEnabled || promoFeature is PromoFeature.Contract) null else PromoFeature.Contract
        )

        // The requested feature is appended even when its configuration flag is off. With all
        // flags on and News(x) requested, the result is [NativeAd(), Client, Contract, News(x)],
        // so the caller's own News instance replaces the default one.
        return if (promoFeature != null) {
            featuresList.plus(promoFeature)
        } else {
            featuresList
        }
    }

    /**
     * Wraps the repository call so that callers always get a list. Any failure yields an empty
     * list instead of an error.
     */
    private fun fetchPromos(
        promoFeatureToFetch: List<PromoFeature>
    ): Single<List<PromoEntity>> {
        return promoRepository.getPromos(promoFeatureToFetch)
            .doOnSuccess { result ->
                Timber.d("Promos have been fetched: $result")
                // Saving is driven by the requested features rather than by the entity types
                // returned. Each delegate receives only the entities of its own type, which may be
                // an empty list.
                promoFeatureToFetch.forEach {
                    when (it) {
                        is PromoFeature.NativeAd -> promoNativeAdDelegate.savePromos(
                            result.filterIsInstance<PromoEntity.NativeAd>(),
                            it
                        )

                        is PromoFeature.News -> promoNewsDelegate.savePromos(
                            result.filterIsInstance<PromoEntity.News>(),
                            it
                        )

                        is PromoFeature.NewsAndTips -> promoNewsAndTipsDelegate.savePromos(
                            result.filterIsInstance<PromoEntity.NewsAndTips>(),
                            it
                        )

                        is PromoFeature.Client -> promoClientDelegate.saveEntities(
                            result.filterIsInstance<PromoEntity.Client>(),
                            it
                        )

                        is PromoFeature.Contract -> promoContractDelegate.refreshEntities(
                            result.filterIsInstance<PromoEntity.Contract>(),
                            it
                        )

                        else -> {}
                    }
                }
            }
            .onErrorReturn {
                // This also catches exceptions thrown by a delegate inside doOnSuccess. In that
                // case the saves are abandoned part-way and an empty list is emitted.
                Timber.d("Promos $promoFeatureToFetch couldn't be fetched")
                emptyList()
            }
    }

    /**
     * andThen subscribes each reset only after the previous one completes. An error in one reset
     * therefore skips every reset after it.
     */
    override fun onAuthenticationStart(): Completable =
        promoNativeAdDelegate.resetAsync()
            .andThen(promoNewsDelegate.resetAsync())
            .andThen(promoNewsAndTipsDelegate.resetAsync())
            .andThen(promoClientDelegate.resetAsync())
            .andThen(promoContractDelegate.resetAsync())

    /**
     * The Client promo is chosen from the same response that also refreshed the other enabled
     * features.
     */
    fun fetchClientPromos(): Single<List<Promo>> =
        fetchPromos(
            promoFeatureToFetch = featuresExcluding(PromoFeature.Client)
        ).map { result ->
            promoClientDelegate.getCurrentPromo(
                entities = result.filterIsInstance<PromoEntity.Client>(),
                feature = PromoFeature.Client
            )
        }

    /**
     * Works in two stages: the delegate first narrows the Contract entities to eligible promos,
     * then matches those against the caller's contract filters. The return type is inferred from
     * resolveFilterMatches.
     */
    fun fetchContractPromos(contracts: List<ContractFilter>) =
        fetchPromos(
            promoFeatureToFetch = featuresExcluding(PromoFeature.Contract)
        ).map { result: List<PromoEntity> ->
            val contractEligiblePromos =
                promoContractDelegate.getEligibleContracts(
                    entities = result.filterIsInstance<PromoEntity.Contract>(),
                    feature = PromoFeature.Contract
                )

            promoContractDelegate.resolveFilterMatches(
                promos = contractEligiblePromos, contracts = contracts
            )
        }


    /**
     * The caller's News instance is both requested and used for selection, so its own values reach
     * the delegate.
     */
    fun fetchNewsPromos(feature: PromoFeature.News): Single<List<Promo>> =
        fetchPromos(
            promoFeatureToFetch = featuresExcluding(feature)
        ).map { result ->
            promoNewsDelegate.selectPromos(result.filterIsInstance<PromoEntity.News>(), feature)
        }

    /**
     * Unlike the other fetches, this one requests only the given feature, so no other feature's
     * saved promos are refreshed.
     */
    fun fetchNewsAndTipsPromos(
        feature: PromoFeature.NewsAndTips
    ): Single<List<Promo.NewsAndTips>> =
        fetchPromos(
            promoFeatureToFetch = listOf(feature)
        ).map { promos ->
            promoNewsAndTipsDelegate.selectPromos(
                entities = promos.filterIsInstance<PromoEntity.NewsAndTips>(),
                feature = feature
            )
        }

    /**
     * The caller's NativeAd instance is used both for the request and for selection.
     */
    fun fetchNativeAdPromos(feature: PromoFeature.NativeAd): Single<List<Promo>> =
        fetchPromos(
            promoFeatureToFetch = featuresExcluding(feature)
        ).map { result ->
            promoNativeAdDelegate.selectPromos(result.filterIsInstance<PromoEntity.NativeAd>(), feature)
        }

    /**
     * A branch runs only when the feature and the promo are of the same kind. A mismatched pair,
     * or an unknown kind, is silently ignored.
     */
    fun updatePromo(feature: PromoFeature, promo: Promo) {
        when {
            feature is PromoFeature.NativeAd && promo is Promo.NativeAd -> {
                promoNativeAdDelegate.onPromoShown(feature, promo)
            }

            feature is PromoFeature.News && promo is Promo.News -> {
                promoNewsDelegate.onPromoShown(feature, promo)
            }

            feature is PromoFeature.NewsAndTips && promo is Promo.NewsAndTips -> {
                promoNewsAndTipsDelegate.onPromoShown(feature, promo)
            }

            feature is PromoFeature.Client && promo is Promo.Client -> {
                promoClientDelegate.recordDisplay(feature, promo)
            }

            feature is PromoFeature.Contract && promo is Promo.Contract -> {
                promoContractDelegate.postponePromo(feature, promo)
            }

            else -> {}
        }
    }

    /**
     * Dispatches on the promo's type alone. Client and Contract promos go to differently named
     * delegate methods than the other three types.
     */
    fun handlePromo(promo: Promo) {
        when (promo) {
            is Promo.NativeAd -> {
                promoNativeAdDelegate.onPromoDismissed(promo)
            }

            is Promo.News -> {
                promoNewsDelegate.onPromoDismissed(promo)
            }

            is Promo.NewsAndTips -> {
                promoNewsAndTipsDelegate.onPromoDismissed(promo)
            }

            is Promo.Client -> {
                promoClientDelegate.recordClick(promo)
            }

            is Promo.Contract -> {
                promoContractDelegate.clearDismissal(promo)
            }

            else -> {}
        }
    }

    /**
     * Promos are handled one at a time in list order.
     */
    fun handlePromos(promos: List<Promo>) {
        promos.forEach {
            handlePromo(it)
        }
    }

    /**
     * Passing null means only the enabled features are requested, and NewsAndTips is never
     * included. Selection below uses default News() and NativeAd() instances rather than
     * caller-supplied ones.
     */
    fun fetchAllPromos(): Single<List<Promo?>> =
        fetchPromos(
            promoFeatureToFetch = featuresExcluding(null)
        ).map { result ->
            val newsPromos: List<Promo?> =
                promoNewsDelegate.selectPromos(result.filterIsInstance<PromoEntity.News>(), PromoFeature.News())
            val nativePromos: List<Promo?> =
                promoNativeAdDelegate.selectPromos(result.filterIsInstance<PromoEntity.NativeAd>(), PromoFeature.NativeAd())
            val clientPromos: List<Promo?> = promoClientDelegate.getCurrentPromo(result.filterIsInstance<PromoEntity.Client>(), PromoFeature.Client)
            val contractPromos: List<Promo?> = promoContractDelegate.getEligibleContracts(result.filterIsInstance<PromoEntity.Contract>(), PromoFeature.Contract)

            // The result always lists news promos first, then native-ad, client and contract
            // promos. Contract promos here are the eligible ones, with no filter matching applied.
            newsPromos + nativePromos + clientPromos + contractPromos
        }

    /**
     * Only Client and Contract promos are acted on. Every other type is ignored.
     */
    fun markPromoSeen(promo: Promo) {
        when (promo) {
            is Promo.Client -> {
                promoClientDelegate.flushPromo(promo)
            }

            is Promo.Contract -> {
                promoContractDelegate.markDismissed(promo)
            }

            else -> {}
        }
    }

    /**
     * As with markPromoSeen, only Client and Contract promos reach a delegate, and other types do
     * nothing.
     */
    fun markPromoClicked(promo: Promo) {
        when (promo) {
            is Promo.Client -> {
                promoClientDelegate.clearCapping(promo)
            }

            is Promo.Contract -> {
                promoContractDelegate.markDisplayed(promo)
            }

            else -> {}
        }
    }
}
