/*
 * Holds the registered authentication callbacks and an optional legacy SSO provider. It turns
 * user-change, login and logout events into Completables that fan out to every callback. Each
 * callback runs on the IO scheduler with its failure logged and dropped, so the notify Completable
 * still completes.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.AuthenticationCallback
import fr.lantabex.pulsar.sdk.datasource.LegacySsoProvider
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

class AuthenticationRegister(private val schedulers: SchedulerProvider) {
    private var callbacks: List<AuthenticationCallback> = emptyList()
    private var ssoProvider: LegacySsoProvider? = null

    private fun Completable.completeAndLogError(): Completable = doOnError {
        Timber.e(it, "Error in authentication callback")
    }.onErrorComplete()

    /**
     * Reads the list when a notify method is called, so callbacks set afterwards are not seen by
     * an already built Completable; an empty list completes at once.
     */
    private fun observeCallbacks(): Observable<AuthenticationCallback> = Observable.fromIterable(callbacks)

    fun notifyUserEvent(userId: String): Completable {
       return observeCallbacks()
            .flatMapCompletable {
                it.onUserChanged(userId)
                    .subscribeOn(schedulers.ioScheduler)
                    .completeAndLogError()
            }
    }

    fun notifyLogin() = observeCallbacks()
        .flatMapCompletable {
            it.onAuthenticationStart()
                .subscribeOn(schedulers.ioScheduler)
                .completeAndLogError()
        }

    fun notifyLogout() = observeCallbacks()
        .flatMapCompletable {
            it.onSessionEnd()
                .subscribeOn(schedulers.ioScheduler)
                .completeAndLogError()
        }

    /**
     * Without a provider both SSO calls complete immediately; login errors propagate, whereas
     * logout errors are swallowed.
     */
    fun startLegacySso(): Completable = ssoProvider?.login()
        ?: Completable.complete()

    fun stopLegacySso(): Completable = ssoProvider?.logout()?.onErrorComplete()
        ?: Completable.complete()

    fun setCallbacks(callbacks: List<AuthenticationCallback>) {
        this.callbacks = callbacks
    }

    fun setSsoProvider(provider: LegacySsoProvider) {
        this.ssoProvider = provider
    }
}
