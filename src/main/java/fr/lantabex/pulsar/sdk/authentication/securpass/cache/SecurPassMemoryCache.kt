/*
 * Holds the latest value from a Single source and reloads it whenever it is read. Each read emits
 * a reload signal; throttled signals drive loads whose failures are mapped to a fallback, and
 * results go into a BehaviorSubject that replays the latest value. reset replaces both subjects
 * and rebuilds that pipeline, so the next read starts empty.
 */
package fr.lantabex.pulsar.sdk.authentication.securpass.cache

import fr.lantabex.pulsar.comm.extension.rx.toSingleOrError
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SecurPassMemoryCache<T : Any>(
    private val scheduler: Scheduler,
    stateProvider: Single<T>,
    private val errorValue: (Throwable) -> T,
    private val errorMessage: String,
    private val throttleDurationInSecond: Long,
) : SecurPassCache<T> {

    private var valueSubject: BehaviorSubject<T> = BehaviorSubject.create()
    private var reloadSignal: Subject<Boolean> = PublishSubject.create()
    private val sharedState = stateProvider.toSingleOrError()

    init {
        reset()
    }

    @Synchronized
    fun reset() {
        valueSubject = BehaviorSubject.create()
        reloadSignal = PublishSubject.create()
        // Each signal reloads the state, at most once per throttle window, into the value subject
        reloadSignal.throttleLatest(throttleDurationInSecond, TimeUnit.SECONDS, scheduler)
            .flatMap {
                // Load failures are logged and reach the value subject as fallback values instead
                // of errors.
                sharedState.doOnError {
                    Timber.e(it, errorMessage)
                }.onErrorReturn { errorValue(it) }
                    .toObservable()
            }
            .subscribe(valueSubject)
    }

    /**
     * With a 120 s window, reads at 0, 10 and 50 s cause one load at 0 s and one more at 120 s; a
     * read that finds a value held does not wait for its load.
     */
    fun getValue(): Single<T> = Single.defer {
        // Subject and signal are taken together under the lock, so a concurrent reset cannot pair
        // an old subject with a new signal.
        val (subject, signal) = synchronized(this@SecurPassMemoryCache) { valueSubject to reloadSignal }
        subject
            .doOnSubscribe { signal.onNext(true) }
            .firstOrError()
    }
}
