/*
 * Loads the requests hub. For each active feature that has a row, it fetches a count, pairs the
 * row with it, sorts the pairs by row position and hands the list to the view. start tags the page
 * and then loads, while refresh reloads without tagging. featureClicked sends a tapped row back to
 * the view's matching open method.
 */
package fr.lantabex.pulsar.requestblue.ui.main

import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueFeatures
import fr.lantabex.pulsar.requestblue.configuration.findRequestsBlueConfiguration
import fr.lantabex.pulsar.requestblue.domain.usecases.RequestsBlueSignaturesUseCase
import fr.lantabex.pulsar.requestblue.domain.usecases.RequestsBlueUploadDocumentsUseCase
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

internal class RequestsBlueMainPresenter(
    scheduler: SchedulerProvider,
    private val config: PulsarConfiguration,
    private val signatureUsecase: RequestsBlueSignaturesUseCase,
    private val uploadDocumentsUsecase: RequestsBlueUploadDocumentsUseCase,
    private val tagManager: TagManager,
) : AbstractPresenter<RequestsBlueMainContracts.View>(scheduler),
    RequestsBlueMainContracts.Presenter {
    /**
     * This is a getter, so each load reads the current configuration and its active features.
     */
    private val moduleConfiguration: ModuleConfiguration get() = config.findRequestsBlueConfiguration()

    override fun start() {
        super.start()
        tagManager.tag("souscrire_application_Pageload_souscrire_mesdemandes")
        loadData()
    }

    private fun loadData() {
        // Loading shows first, and the list replaces it only when the whole chain succeeds. The
        // outer onError only logs.
        view.showLoading()
        // flatMap emits each pair as its count arrives, not in source order, so the sort by
        // position is needed. Example: with both features active, an upload count of 3 may arrive
        // before a failed signature load turned into 0. The sorted result is still [(Signatures,
        // 0), (UploadDoc, 3)]. With no active features, the view gets an empty list.
        Observable.fromIterable(
            moduleConfiguration.getActiveFeatures<RequestsBlueFeatures>()
                .mapNotNull { RequestsBlueMainItem.fromFeature(it) }
        )
            .flatMap { feature ->
                when (feature) {
                    // A failed count is logged and shown as 0, so one feature's error does not
                    // drop the other rows.
                    RequestsBlueMainItem.Signatures -> signatureUsecase.loadSignatureStatuses()
                        .doOnError { Timber.e(it, "Fail to get signature count") }
                        .onErrorReturnItem(0)
                        .toObservable()
                    RequestsBlueMainItem.UploadDoc -> uploadDocumentsUsecase.getUploadDocumentsCount()
                        .doOnError { Timber.e(it, "Fail to get uploadDocuments count") }
                        .onErrorReturnItem(0)
                        .toObservable()
                }.map { feature to it }
            }
            .toSortedList { items, items2 -> items.first.position.compareTo(items2.first.position) }
            .handleSubscription(
                onSuccess = {
                    view.displayDatas(it)
                },
                onError = { error ->
                    Timber.e(error, "Fail to obtain requests features")
                }
            )
    }

    override fun refresh() {
        loadData()
    }

    /**
     * Maps a row back to its screen. A new enum entry needs a branch here and a count source in
     * loadData, whose when is an expression.
     */
    override fun featureClicked(feature: RequestsBlueMainItem) {
        when (feature) {
            RequestsBlueMainItem.Signatures -> view.openSubscriptions()
            RequestsBlueMainItem.UploadDoc -> view.openUploadDocuments()
        }
    }
}
