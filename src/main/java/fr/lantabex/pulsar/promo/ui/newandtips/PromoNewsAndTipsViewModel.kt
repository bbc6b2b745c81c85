/*
 * Loads news-and-tips promos and turns them into screen states, starting from Loading. loadContent
 * fetches into the cached promos list and sets Error for an empty list or Content otherwise. It
 * then hands each promo to the use case and sends a page-load tag built from them. onTipClicked
 * reuses the cached list when tracking a selection.
 */
package fr.lantabex.pulsar.promo.ui.newandtips

import fr.lantabex.pulsar.promo.domain.usecase.PromoFeature
import fr.lantabex.pulsar.promo.domain.usecase.PromoTagManager
import fr.lantabex.pulsar.promo.domain.usecase.PromoUseCase
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import kotlinx.coroutines.rx3.await

class PromoNewsAndTipsViewModel(
    dispatcherProvider: DispatcherProvider,
    private val promoUseCase: PromoUseCase,
    private val promoTagManager: PromoTagManager,
    private val tagManager: TagManager
) : BaseViewModel(dispatcherProvider, PromoNewsAndTipsState.Loading) {

    /**
     * Last fetched list, read by onTipClicked, so a click tracked before any load passes an empty
     * list.
     */
    private var promos = listOf<Promo.NewsAndTips>()

    private suspend fun fetchPromos() {
        promoUseCase.fetchNewsAndTipsPromos(PromoFeature.NewsAndTips)
            .doOnSuccess { promos = it }
            .await()
    }

    fun onTipClicked(item: Promo.NewsAndTips) {
        promoUseCase.updatePromo(PromoFeature.NewsAndTips, item)
        promoTagManager.trackSelection(PromoFeature.NewsAndTips, item, promos)
    }

    fun loadContent() {
        action {
            fetchPromos()
            // Zero promos is shown as Error; one or more gives Content.
            if (promos.isEmpty()) {
                setState(PromoNewsAndTipsState.Error)
            } else {
                setState(PromoNewsAndTipsState.Content(promos))
            }
            promos.forEach { promoUseCase.handlePromo(it) }
            val queryAttribut = promoTagManager.partitionByFeature(PromoFeature.NewsAndTips, promos)
            tagManager.tag(
                "nouveautesetastuces_application_Pageload_affichagebanniere",
                *queryAttribut.toTypedArray()
            )
        }
    }

}
