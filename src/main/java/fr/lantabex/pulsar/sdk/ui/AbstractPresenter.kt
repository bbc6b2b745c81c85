/*
 * Base presenter that keeps a view set by attachView and runs Rx sources (Completable, Maybe,
 * Observable, Single) through one subscribe path. By default, work runs on the IO scheduler and
 * callbacks are delivered on the main thread. Every subscription's disposable goes into one shared
 * CompositeDisposable, which stop or clearSubscriptions clears. Errors pass through handleError.
 * It hands step-up failures to the view and all other errors to the caller's onError, which logs
 * by default.
 */
package fr.lantabex.pulsar.sdk.ui

import fr.lantabex.pulsar.comm.bapi.error.AuthorizationStepUpException
import fr.lantabex.pulsar.sdk.utils.extension.rx.addSubscription
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

abstract class AbstractPresenter<V : BaseView<*>>(
    protected val scheduler: SchedulerProvider
) : BasePresenter<V> {

    /**
     * Set by attachView; reading it before then throws.
     */
    lateinit var view: V

    override fun attachView(view: V) {
        this.view = view
    }

    private val disposables = CompositeDisposable()

    private fun addDisposable(disposable: Disposable) {
        disposables.addSubscription(disposable)
    }

    /**
     * Handle comm error to route them automatically.
     */
    private fun handleError(
        throwable: Throwable,
        onError: (Throwable) -> Unit
    ) {
        // An AuthorizationStepUpException never reaches the caller's onError; the view launches
        // step-up with the exception's token instead.
        when (throwable) {
            is AuthorizationStepUpException -> view.launchStepUp(throwable.token)
            else -> onError.invoke(throwable)
        }
    }


    protected fun clearSubscriptions() {
        // clear disposes the current subscriptions but leaves the container usable, so later
        // handleSubscription calls still register.
        disposables.clear()
    }

    protected fun Completable.handleSubscription(
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = { Timber.e(it) },
        subscribeScheduler: Scheduler = scheduler.ioScheduler
    ) {
        // subscribeOn sets where the upstream work runs; observeOn moves the callbacks to the main
        // thread so they may touch the view.
        val disposable = this
            .subscribeOn(subscribeScheduler)
            .observeOn(scheduler.mainThreadScheduler)
            .subscribe(
                { onSuccess() },
                { handleError(it, onError) })
        addDisposable(disposable)
    }

    protected fun <T : Any> Maybe<T>.handleSubscription(
        onNext: (T) -> Unit,
        onComplete: () -> Unit = {},
        onError: (Throwable) -> Unit = { Timber.e(it) },
        subscribeScheduler: Scheduler = scheduler.ioScheduler
    ) {
        // A Maybe that emits a value calls onNext only, while an empty one calls onComplete
        // instead.
        val disposable = this
            .subscribeOn(subscribeScheduler)
            .observeOn(scheduler.mainThreadScheduler)
            .subscribe(
                { onNext(it) },
                { handleError(it, onError) },
                { onComplete() }
            )
        addDisposable(disposable)
    }

    protected fun <T : Any> Observable<T>.handleSubscription(
        onNext: (T) -> Unit,
        onComplete: () -> Unit = {},
        onError: (Throwable) -> Unit = { Timber.e(it) },
        subscribeScheduler: Scheduler = scheduler.ioScheduler
    ) {
        // onNext may fire many times before onComplete, and each call runs on the main thread.
        val disposable = this
            .subscribeOn(subscribeScheduler)
            .observeOn(scheduler.mainThreadScheduler)
            .subscribe(
                { onNext(it) },
                { handleError(it, onError) },
                { onComplete() }
            )
        addDisposable(disposable)
    }


    protected fun <T : Any> Single<T>.handleSubscription(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit = { Timber.e(it) },
        subscribeScheduler: Scheduler = scheduler.ioScheduler
    ) {
        val disposable = this
            .subscribeOn(subscribeScheduler)
            .observeOn(scheduler.mainThreadScheduler)
            .subscribe(
                { onSuccess(it) },
                { handleError(it, onError) })
        addDisposable(disposable)
    }

    override fun start() {
        // To implement
    }

    override fun stop() {
        // Cancels every subscription made through handleSubscription, so no callback reaches the
        // view after stop.
        disposables.clear()
    }


}
