package fr.lantabex.pulsar.sdk.datasource.keepalive

import android.app.Activity
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.date.dateTimeFromEpochMillis
import fr.lantabex.pulsar.sdk.utils.date.formatOrEmpty
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.rx.addSubscription
import fr.lantabex.pulsar.sdk.utils.lifecycle.PulsarActivityCallback
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Tracks session liveness from user events and activity lifecycle, refreshing through rxCall and
 * exposing the result as KeepAliveState.
 */
class KeepAliveManager(
    schedulerProvider: SchedulerProvider,
    private val pulsarConfiguration: PulsarConfiguration,
    private val rxCall: KeepAliveCaller
) : PulsarActivityCallback {

    private val disposables = CompositeDisposable()

    private val scheduler = schedulerProvider.ioScheduler

    /**
     * Raw input from emitUserEvent; eventStream carries only the sampled or derived events that
     * drive refresh and pause.
     */
    private val userEvents = PublishSubject.create<KeepAliveEvent>()

    private val eventStream = PublishSubject.create<KeepAliveEvent>()

    /**
     * Only the 0 to 1 and 1 to 0 crossings mark foreground and background.
     */
    private var resumedActivityCount = 0

    /**
     * Stays null until the first background, and isSessionExpired is false while it is null.
     */
    private var backgroundTimestamp: Long? = null

    /**
     * Late subscribers to getState receive the current state at once.
     */
    private val stateSubject = BehaviorSubject.createDefault(KeepAliveState.STOPPED)

    val state: Observable<KeepAliveState>
        get() = stateSubject

    init {
        // eventStream never terminates and refresh errors are caught, so this subscription never
        // completes or errors stateSubject.
        buildEventPipeline()
            .doOnNext { logStateChange(it) }
            .subscribe(stateSubject)
    }

    private fun updateState(newState: KeepAliveState) {
        logStateChange(newState)
        stateSubject.onNext(newState)
    }

    private fun logStateChange(state: KeepAliveState) {
        Timber.d("KAM State changed: $state")
    }

    /**
     * switchMap drops an in-flight refresh when a newer event arrives, so its pending ACTIVE is
     * never emitted.
     */
    private fun buildEventPipeline() = eventStream.switchMap {
        if (it == KeepAliveEvent.NO_USER_TOUCH) {
            pauseSession()
        } else {
            refreshSession()
        }
    }

    /**
     * Pause the session
     * Called when no user event is received for `keepAliveConfiguration.refreshInterval` + 1 sec
     */
    @Synchronized
    private fun pauseSession(): Observable<KeepAliveState> = if (stateSubject.value == KeepAliveState.ACTIVE) {
        Timber.d("KAM: No user event detected, pausing")
        // Kept in disposables so startTimers, stop and reboot also cancel this resume listener.
        disposables.addSubscription(
            userEvents.filter {
                it == KeepAliveEvent.FOREGROUND || it == KeepAliveEvent.USER_TOUCH
            }
                .firstElement()
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe {
                    resume()
                }
        )
        // Only an ACTIVE session becomes IDLE; other states stay as they are.
        Observable.just(KeepAliveState.IDLE)
    } else {
        Observable.empty()
    }

    /**
     * In case the session has been expired, the app needs to be rebooted.
     */
    private fun reboot() {
        disposables.clear()
        updateState(KeepAliveState.REBOOT)
    }

    /**
     * Refresh the session.
     * Called for each sampled user event, every `keepAliveConfiguration.refreshInterval` sec
     */
    private fun refreshSession(): Observable<KeepAliveState> {
        Timber.d("KAM: Refresh session ready")
        return if (stateSubject.value != KeepAliveState.REBOOT) {
            Timber.d("KAM: Refresh session")
            // IN_PROGRESS goes out first so the error handler can tell whether nothing else
            // changed the state meanwhile.
            Observable.just(KeepAliveState.IN_PROGRESS).concatWith(
                rxCall.refresh()
                    .andThen(Observable.just(KeepAliveState.ACTIVE))
                    .onErrorResumeNext { exception: Throwable ->
                        Timber.d(exception, "KAM: Refresh exception")
                        disposables.clear()
                        // A failure yields TIME_OUT then STOPPED only when this refresh was still
                        // current.
                        if (stateSubject.value == KeepAliveState.IN_PROGRESS) {
                            Observable.fromArray(
                                KeepAliveState.TIME_OUT,
                                KeepAliveState.STOPPED
                            )
                        } else {
                            Observable.empty()
                        }
                    }
                    .takeUntil(stateSubject.filter {
                        it == KeepAliveState.STOPPED || it == KeepAliveState.REBOOT
                    }))
        } else {
            Timber.d("KAM: Session already expired")
            Observable.empty()
        }
    }

    /**
     * Resume the session
     * Called from the pauseSession() listener
     */
    @Synchronized
    private fun resume() {
        Timber.d("KAM resuming")
        if (stateSubject.value == KeepAliveState.IDLE) {
            startTimers()
            // Re-emitting USER_TOUCH triggers an immediate refresh.
            eventStream.onNext(KeepAliveEvent.USER_TOUCH)
        }
    }

    /**
     * This method checks if the session is expired depending on the timestamp of the last time app went in background
     * and the current timestamp
     * `keepAliveConfiguration.sessionTimeout` is used as a time limit
     *
     * @return boolean value indicating if the session is expired
     */
    private fun isSessionExpired(): Boolean = stateSubject.value != KeepAliveState.STOPPED
            && (backgroundTimestamp?.let {
        // Integer division truncates: 90 500 ms in background gives 90 s, not expired with a
        // timeout of 90.
        val timeInBackgroundInSec = (System.currentTimeMillis() - it) / 1000
        timeInBackgroundInSec > pulsarConfiguration.keepAliveConfiguration.sessionTimeout
    }).orFalse()

    /**
     * Start observing two main flows:
     * - user events sampled every `keepAliveConfiguration.refreshInterval` seconds, each one forwarded to
     *   `eventStream`; a `NO_USER_TOUCH` event is emitted when no event comes in time or the app goes to background
     * - the session time out, signalled when no `USER_TOUCH` or `FOREGROUND` event is emitted
     *   for `keepAliveConfiguration.sessionTimeout` sec
     */
    private fun startTimers() {
        // Clearing first avoids duplicate timers when called again and drops any pause listener.
        disposables.clear()

        // Interval starts at 0, forwarding at most one event per refreshInterval; with
        // refreshInterval 30, 31 s without an event ends the stream.
        val eventTimeOutObservable = userEvents.sample(createTimerObservable())
            .takeWhile { it != KeepAliveEvent.BACKGROUND }
            .timeout(pulsarConfiguration.keepAliveConfiguration.refreshInterval + 1, TimeUnit.SECONDS, scheduler)

        // Taking care of idle user or background time out of time
        disposables.addSubscription(
            eventTimeOutObservable
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe({
                    eventStream.onNext(it)
                }, {
                    // cancelled by a timeout: emit that no more user touch
                    eventStream.onNext(KeepAliveEvent.NO_USER_TOUCH)
                }) {
                    // went to background: emit that no more user touch
                    eventStream.onNext(KeepAliveEvent.NO_USER_TOUCH)
                }
        )

        // Taking care of not resuming during background
        disposables.addSubscription(
            Observable.combineLatest(
                userEvents.filter {
                    // Each USER_TOUCH or FOREGROUND restarts the sessionTimeout; only the
                    // resulting TIME_OUT passes the filter.
                    it == KeepAliveEvent.USER_TOUCH || it == KeepAliveEvent.FOREGROUND
                }.map { KeepAliveState.ACTIVE }
                    .timeout(
                        pulsarConfiguration.keepAliveConfiguration.sessionTimeout,
                        TimeUnit.SECONDS,
                        scheduler
                    )
                    .onErrorReturnItem(KeepAliveState.TIME_OUT)
                    .filter { it != KeepAliveState.ACTIVE },
                Observable.concat(Observable.just(KeepAliveEvent.FOREGROUND), userEvents),
                BiFunction { state: KeepAliveState, event: KeepAliveEvent -> state to event }
            )
                .takeUntil(Predicate { it.first == KeepAliveState.TIME_OUT })
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe({
                    onTimeoutSignal(it)
                }, {})
                {
                    // on complete
                    disposables.clear()
                }
        )
    }

    @Synchronized
    private fun onTimeoutSignal(it: Pair<KeepAliveState, KeepAliveEvent>) {
        // Timed out in background: kept as BACKGROUND_TIME_OUT and acted on at the next resume.
        if (it.second == KeepAliveEvent.BACKGROUND) {
            updateState(KeepAliveState.BACKGROUND_TIME_OUT)
        } else {
            updateState(KeepAliveState.TIME_OUT)
            stop()
        }
    }

    private fun createTimerObservable() =
        Observable.interval(
            0, pulsarConfiguration.keepAliveConfiguration.refreshInterval,
            TimeUnit.SECONDS, scheduler
        )

    fun start() {
        Timber.d("KAM starting")
        // Empty disposables serve as the not-running check; start while running does nothing.
        if (disposables.size() == 0) {
            updateState(KeepAliveState.ACTIVE)
            startTimers()
            Timber.d("KAM started")
        }
    }

    fun stop() {
        if (stateSubject.value != KeepAliveState.STOPPED) {
            disposables.clear()
            updateState(KeepAliveState.STOPPED)
            Timber.w("KAM stopped")
        }
    }

    @JvmName("getStateObservable")
    fun getState(): Observable<KeepAliveState> = stateSubject

    override fun onActivityResumed(activity: Activity) {
        // Switching activities pauses one before resuming the next, so the count passes through 0
        // and emits BACKGROUND then FOREGROUND.
        if (++resumedActivityCount == 1) {
            Timber.d("Went to background at: ${dateTimeFromEpochMillis(backgroundTimestamp ?: 0).formatOrEmpty()}")
            Timber.d("Been in background for ${(System.currentTimeMillis() - (backgroundTimestamp ?: 0)) / 1000}s")
            Timber.d("Limit is : ${pulsarConfiguration.keepAliveConfiguration.sessionTimeout}s")
            Timber.d("Current state is ${stateSubject.value}")
            // Reboot clears all listeners before FOREGROUND is emitted, so the expired session
            // cannot resume.
            if (stateSubject.value == KeepAliveState.BACKGROUND_TIME_OUT || isSessionExpired()) {
                Timber.d("Sending reboot signal")
                reboot()
                pulsarConfiguration.navigateTo(activity, NavigationKey.LOGIN_STARTUP)
            }
            emitUserEvent(KeepAliveEvent.FOREGROUND)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (--resumedActivityCount <= 0) {
            emitUserEvent(KeepAliveEvent.BACKGROUND)
            backgroundTimestamp = System.currentTimeMillis()
        }
    }

    /**
     * Emit an event that can either tells if the user is active or not.
     *
     * @param event: KeepAliveEvent
     */
    fun emitUserEvent(event: KeepAliveEvent) {
        Timber.d("KAM: User event detected $event")
        // Subjects do not buffer; events are dropped while no timer is subscribed.
        userEvents.onNext(event)
    }
}
