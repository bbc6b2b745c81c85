/*
 * Merges the fetched FAQ with the set of expanded topics and pushes the result to the view as
 * FaqTopic items. Clicks enter expandedTopicsSubject, scan folds them into the expanded set, and
 * combineLatest rebuilds the whole list each time either the FAQ or that set emits.
 */
package fr.lantabex.pulsar.transfer.ui.wise.faq

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.faq.FaqTopic
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.wise.FaqWiseEntity
import fr.lantabex.pulsar.transfer.domain.repository.TransferWiseRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

internal class WiseFaqPresenter(
    scheduler: SchedulerProvider,
    transferWiseRepository: TransferWiseRepository,
) : AbstractPresenter<WiseFaqContract.View>(scheduler), WiseFaqContract.Presenter {

    private val expandedTopicsSubject = BehaviorSubject.create<FaqTopic>()
    private val repository = transferWiseRepository

    /**
     * Only one topic stays open. Clicking an open title removes it, and any other click replaces
     * the set: from {}, clicking A gives {A}, then B gives {B}, then B again gives {}. The seed is
     * emitted first, so combineLatest does not wait for a click.
     */
    private val expandedTopics: Observable<Set<FaqTopic>> = expandedTopicsSubject
        .scan(emptySet<FaqTopic>()) { expandedTopics, faqTopic ->
            if (expandedTopics.any { it.title == faqTopic.title }) {
                expandedTopics.filter { it.title != faqTopic.title }.toSet() // Collapse
            } else {
                setOf(faqTopic) // Expand
            }
        }

    override fun start() {
        view.showLoader()

        val observable = Observable.combineLatest(
            repository.getFaq().toObservable(),
            expandedTopics,
        ) { faqWiseEntity: FaqWiseEntity, expandedTopicsState: Set<FaqTopic> ->
            val topics = faqWiseEntity.topics

            topics.map { topic ->
                FaqTopic(
                    sectionKey = topic.title,
                    title = fromText(topic.title),
                    content = fromText(topic.content),
                    isExpanded = expandedTopicsState.any { it.sectionKey == topic.title }
                )
            }
        }

        // On error the loader is hidden here; on success the view hides it itself inside
        // showFaqContent.
        observable.handleSubscription(
            onNext = { view.showFaqContent(it) },
            onError = { error ->
                Timber.e(error)

                view.hideLoader()
                view.showGenericError(error,
                    retryActionName = fromResources(R.string.generic_error_return)
                )
            },
        )
    }

    override fun onFaqItemClicked(topic: FaqTopic) {
        expandedTopicsSubject.onNext(topic)
    }
}
