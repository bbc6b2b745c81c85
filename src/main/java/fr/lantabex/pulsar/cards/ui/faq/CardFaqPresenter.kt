/*
 * Shows card FAQ topics from the repository as an expandable list and moves through nested topics.
 * loadTopic and onBack walk a stack of topic keys and call loadFaq, which first fires
 * reloadSubject so the previous load's stream ends. Clicks go through expandedTopicsSubject and
 * are folded into a set of expanded topics. That set is seeded with the topic matching sectionKey,
 * and selectedIndex keeps that topic's position until the first render scrolls to it.
 */
package fr.lantabex.pulsar.cards.ui.faq

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.repository.card.CardRepository
import fr.lantabex.pulsar.cards.ui.model.card.toUi
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.faq.FaqTopic
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber

internal class CardFaqPresenter(
    scheduler: SchedulerProvider,
    private val repository: CardRepository,
    private val sectionKey: String,
    private val tagManager: TagManager
) : AbstractPresenter<CardFaqContract.View>(scheduler), CardFaqContract.Presenter {

    /**
     * Topic navigation history, used for root checking and faq reload on back navigation.
     */
    private var topicHistory: MutableList<String> = mutableListOf()

    /**
     * Index of the topic preselected by sectionKey that is still waiting for a scroll; -1 means no
     * scroll is pending.
     */
    private var selectedIndex: Int = -1

    /**
     * [BehaviorSubject] emitting the topics whose expanded state is toggled.
     */
    private val expandedTopicsSubject: BehaviorSubject<FaqTopic> = BehaviorSubject.create()

    /**
     * Emits when a new FAQ load starts, ending the previous load's subscription.
     */
    private val reloadSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Seeds the expanded set with the last topic whose sectionKey matches, and records its index
     * for scrolling. An empty sectionKey, or no matching topic, yields an empty set and leaves
     * selectedIndex unchanged.
     */
    private fun findExpandedTopics(faq: List<FaqTopic>): Set<FaqTopic> {
        if (sectionKey.isNotEmpty()) {
            val selectedTopic = faq.findLast { it.sectionKey == sectionKey }
            if (selectedTopic != null) {
                selectedIndex = faq.lastIndexOf(selectedTopic)
                return setOf(selectedTopic)
            }
        }
        return emptySet()
    }

    /**
     * Checks if current visible topic is the root one.
     */
    private fun isRootTopic(): Boolean {
        return topicHistory.size <= 1
    }

    private fun loadFaq(topicKey: String) {
        // Stops the previous load through takeUntil, so its toggle stream no longer redraws the
        // view.
        reloadSubject.onNext(Unit)
        // Local to each load, so the page is tagged once per load and not on every toggle
        // emission.
        var pageTagged = false
        view.showLoading()
        repository.getFaq(topicKey)
            .toObservable()
            .flatMap { faq ->
                val faqTopics: List<FaqTopic> = faq.toUi()
                observeExpandedTopics(faqTopics)
                    .map { expandedItems: Set<FaqTopic> ->
                        faqTopics.map {
                            // Topics are matched by title, not by equality, so any expanded item
                            // with the same title marks the topic expanded.
                            it.copy(isExpanded = expandedItems.any { expandedTopic -> expandedTopic.title == it.title })
                        }
                    }
            }
            .takeUntil(reloadSubject)
            .handleSubscription(
                onNext = { content ->
                    // The FAQ title depends on the loaded topic
                    val title: StringFactory = if (topicKey.contains("services_carte")) {
                        fromResources(R.string.card_faq_services_title)
                    } else {
                        fromResources(R.string.card_faq_title)
                    }
                    view.showContent(
                        faq = content,
                        title = title
                    )
                    if (!pageTagged) {
                        tagManager.tag(TAG_CARTES_FAQ)
                        pageTagged = true
                    }
                    if (selectedIndex >= 0) {
                        view.scrollToPosition(selectedIndex)
                        // Reset here so the scroll happens only on the first render after a
                        // preselection.
                        selectedIndex = -1
                    }
                },
                onError = { error ->
                    Timber.d(error)
                    view.showGenericError(error)
                }
            )
    }

    override fun loadTopic(parent: FaqTopic?) {
        // A null parent, or a null child, falls back to the root key "services_carte"; otherwise
        // the child's first value is the key.
        val topicKey = parent?.child?.first ?: "services_carte"

        // A key that is already on top is skipped, which avoids a duplicate history entry and a
        // restarted load.
        if (topicHistory.isEmpty() || topicHistory.last() != topicKey) {
            topicHistory.add(topicKey)
            loadFaq(topicKey)
        }
    }

    fun observeExpandedTopics(faq: List<FaqTopic>): Observable<Set<FaqTopic>> {
        val expandedItems = findExpandedTopics(faq)
        // Each emitted topic toggles its presence in the expanded set
        return Observable.defer {
            // The subject replays its last toggle to each new subscriber; skipping it keeps a
            // click from an earlier load from toggling the new list. scan emits the seed first, so
            // content renders before any click.
            expandedTopicsSubject.skip(if (expandedTopicsSubject.hasValue()) 1L else 0L)
        }.scan(expandedItems) { acc, faqItem ->
            when {
                // Adds the topic if no expanded item shares its title, and otherwise removes it;
                // clicking topic A twice goes from {} to {A} to {}.
                acc.isEmpty() || acc.none { it.title == faqItem.title } -> {
                    acc + faqItem
                }

                else -> {
                    acc.filter { it.title != faqItem.title }.toSet()
                }
            }
        }
    }

    override fun onFaqItemClicked(topic: FaqTopic) {
        expandedTopicsSubject.onNext(topic)
    }

    override fun onBack() {
        if (isRootTopic()) {
            view.closeScreen()
        } else {
            // Reloads the previous key, then pops the current one: a history of [root, a, b]
            // reloads a and becomes [root, a].
            loadFaq(topicHistory[topicHistory.size - 2])
            topicHistory = topicHistory.dropLast(1).toMutableList()
        }
    }

    companion object {
        private const val TAG_CARTES_FAQ =
            "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_questionsfrequentes"
    }

}
