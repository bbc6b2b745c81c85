/*
 * Fans a user-removal request out to all registered RemoveUserCallback instances. Each callback's
 * Completable runs on the io scheduler, and the callbacks run concurrently through
 * flatMapCompletable. A failing callback is logged and swallowed, so the others still run and the
 * combined Completable completes.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.RemoveUserCallback
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

class RemoveUserRegister internal constructor(
    private val schedulers: SchedulerProvider
) {
    private var callbacks: List<RemoveUserCallback> = emptyList()
    /**
     * Built from the list held when removeAllUsers or removeUser is called. A later setCallbacks
     * swaps the reference and does not change streams already built. An empty list completes at
     * once.
     */
    private val callbackStream get() = Observable.fromIterable(callbacks)

    fun removeAllUsers(): Completable {
        return callbackStream.flatMapCompletable { callback ->
            callback.removeCurrentUser()
                .subscribeOn(schedulers.ioScheduler())
                .completeAndLogError()
        }
    }

    fun setCallbacks(callbacks: List<RemoveUserCallback>) {
        this.callbacks = callbacks
    }

    fun removeUser(userId: String, bankId: String?): Completable {
        return callbackStream.flatMapCompletable { callback ->
            callback.removeUser(userId, bankId)
                .subscribeOn(schedulers.ioScheduler())
                .completeAndLogError()
        }
    }

    private fun Completable.completeAndLogError(): Completable {
        // onErrorComplete turns each error into completion, so one callback's failure cannot
        // cancel its siblings or reach the caller.
        return doOnError { Timber.e(it, "Error in remove user callback") }
            .onErrorComplete()
    }
}
