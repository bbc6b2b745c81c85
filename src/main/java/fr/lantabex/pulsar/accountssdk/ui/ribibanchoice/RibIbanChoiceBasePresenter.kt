/*
 * Base presenter for choosing a RIB/IBAN: each search text is pushed into a BehaviorSubject, and
 * start() turns that subject into a list shown by the view. Subclasses supply the data source with
 * loadRibs(), decide with isSearchEnabled() whether search is allowed, and prepare the view with
 * initViews(), which start() calls first. Each accepted change of the search text reloads the
 * entities and filters them. An empty load becomes a dedicated error, and selection goes straight
 * to view navigation.
 */
package fr.lantabex.pulsar.accountssdk.ui.ribibanchoice

import fr.lantabex.pulsar.accountssdk.domain.model.RibIbanChoiceEntity
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromNullableText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

abstract class RibIbanChoiceBasePresenter(
    scheduler: SchedulerProvider
) : AbstractPresenter<RibIbanChoiceBaseContract.View>(scheduler),
    RibIbanChoiceBaseContract.Presenter {

    private class NoRibIbansException : Exception()

    /**
     * Starts with "" so the first load runs as soon as start() subscribes, with no search text.
     */
    private val criteriaSubject = BehaviorSubject.createDefault("")

    /**
     * The field keeps the latest text for the filter and the search-bar rule, and the setter also
     * emits it to the stream.
     */
    private var criteria: String = ""
        set(value) {
            field = value
            criteriaSubject.onNext(value)
        }

    override fun filterRibIbans(criteria: String) {
        this.criteria = criteria
    }

    override fun onRibIbanSelected(id: String) {
        view.navigateToRibIban(id)
    }

    override fun start() {
        initViews()
        view.showLoading()

        // Equal texts are dropped, then a text must stay unchanged for 200 ms on the computation
        // scheduler. switchMapSingle drops a load still running when a newer text arrives.
        val observable: Observable<List<RibIbanChoiceEntity>> =
            criteriaSubject.distinctUntilChanged()
                .debounce(200, TimeUnit.MILLISECONDS, scheduler.computationScheduler)
                .switchMapSingle {
                    loadRibs()
                        .map {
                            // An error ends the Rx stream, so an empty result stops all later
                            // searches.
                            if (it.isEmpty()) throw NoRibIbansException()
                            else it
                        }.flatMapObservable {
                            Observable.fromIterable(it)
                        }.filter {
                            it.filterByCriteria(criteria)
                        }.toList()
                }
        observable.handleSubscription(
            onNext = { result: List<RibIbanChoiceEntity> ->
                val displaySearchBar: Boolean =
                    isSearchEnabled() && (result.size > 1 || criteria.isNotEmpty())
                view.showRibIbans(result, displaySearchBar)
            },
            onError = { throwable: Throwable ->
                when (throwable) {
                    is NoRibIbansException -> view.showNoRibIbansError()
                    else -> view.showError(throwable.message.fromNullableText())
                }
            }
        )
    }

    /**
     * The amount's dot is swapped for a comma, so 12.5 becomes "12,5" and matches "2,5". A null
     * field never matches, and an empty criteria matches any entity with a non-null field.
     */
    private fun RibIbanChoiceEntity.filterByCriteria(criteria: String): Boolean =
        balance?.amount?.toString()?.replace(".", ",")?.contains(criteria, ignoreCase = true).orFalse() ||
                productLabel?.contains(criteria, ignoreCase = true).orFalse() ||
                bankingClientLabel?.contains(criteria, ignoreCase = true).orFalse()

    abstract fun loadRibs(): Single<List<RibIbanChoiceEntity>>

    abstract fun isSearchEnabled(): Boolean

    abstract fun initViews()

    companion object
}
