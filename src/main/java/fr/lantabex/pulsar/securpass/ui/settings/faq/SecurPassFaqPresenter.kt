package fr.lantabex.pulsar.securpass.ui.settings.faq

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.card.FaqBapi
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.faq.FaqTopic
import fr.lantabex.pulsar.sdk.utils.JsonLoader
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassMalformedFaqAssetException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

internal class SecurPassFaqPresenter(
    scheduler: SchedulerProvider,
    private val jsonLoader: JsonLoader,
    private val objectMapper: ObjectMapperWrapper
) : AbstractPresenter<SecurPassFaqContract.View>(scheduler), SecurPassFaqContract.Presenter {

    companion object {
        private const val ASSET_FAQ_TOPICS = "json/faq_securpass.json"
    }

    /**
     * The [BehaviorSubject] reacts to click on topics for expanding the faq items.
     */
    private val topicsSubject = BehaviorSubject.create<FaqTopic>()

    /**
     * Set of [FaqTopic]'s that will be represented as expanded items in faq.
     */
    // Only the clicked topic is expanded; clicking an already expanded topic collapses it.
    private val expandedTopics = topicsSubject.scan(emptySet<FaqTopic>()) { initialList, topicToAdd ->
        LinkedHashSet<FaqTopic>().apply {
            // Topics are matched by title, not identity. A click on the expanded topic's title
            // gives an empty set, which collapses everything.
            val isContained = initialList.any { topic -> topic.title == topicToAdd.title }
            if (!isContained) add(topicToAdd)
        }
    }

    override fun start() {
        super.start()
        // Every start reads the asset again and subscribes again.
        loadFaq(ASSET_FAQ_TOPICS)
    }

    override fun onFaqItemClicked(topic: FaqTopic) = topicsSubject.onNext(topic)

    /**
     * Create an observable which loads all the [FaqTopic]'s from the assets.
     *
     * @param faqAssetFile The json file holding all the data for the Faq.
     * @return The generated observable.
     */
    fun createTopicsObservable(faqAssetFile: String): Observable<List<FaqTopic>> =
        Observable.fromCallable { loadTopicsFromAsset(faqAssetFile) }

    /**
     * Loads all the [FaqTopic]'s from the assets.
     *
     * @param assetFilePath The json file holding all the data for the Faq.
     * @return The list of the loaded [FaqTopic]'s.
     */
    private fun loadTopicsFromAsset(assetFilePath: String): List<FaqTopic> {
        val faqBapi = try {
            objectMapper.readFromString(
                jsonLoader.openAsset(assetFilePath).bufferedReader().use { it.readText() },
                object : TypeReference<FaqBapi>() {}
            )
        } catch (e: Exception) {
            Timber.d(e)
            // Read and parse errors fall back to an empty topic list, so they surface below as
            // SecurPassMalformedFaqAssetException.
            FaqBapi("title", emptyList())
        }
        // Null or empty topics throw. Inside fromCallable this becomes the stream error, which
        // only hides the loader. Missing fields become empty strings.
        return (faqBapi.topics.takeUnless { it.isNullOrEmpty() } ?: throw SecurPassMalformedFaqAssetException())
            .map { bapi ->
                FaqTopic(
                    sectionKey = bapi.sectionKey ?: "",
                    title = (bapi.title ?: "").fromText(),
                    content = (bapi.content ?: "").fromText()
                )
            }
    }

    /**
     * Loads the faq from an asset. See [ASSET_FAQ_TOPICS].
     *
     * @param faqAssetFile The json file holding all the data for the Faq.
     */
    fun loadFaq(faqAssetFile: String) {
        view.showLoader()
        // combineLatest waits for both sources. scan emits its empty seed on subscription, so the
        // first list shows with every topic collapsed. Each click re-emits the whole list, and
        // topics sharing a title expand together.
        val observable = Observable
            .combineLatest(
                createTopicsObservable(faqAssetFile),
                expandedTopics
            ) { topics, expandedTopicsState ->
                topics.map { topic ->
                    topic.copy(isExpanded = expandedTopicsState.any { it.title == topic.title })
                }
            }

        observable.handleSubscription(onNext = { view.showTopics(it) },
            onError = { view.hideLoader() }
        )
    }
}
