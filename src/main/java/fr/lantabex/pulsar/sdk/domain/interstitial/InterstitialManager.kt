package fr.lantabex.pulsar.sdk.domain.interstitial

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.comm.extension.rx.runInBackground
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.interstitials.InterstitialFeatures
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.repository.interstitial.InterstitialRepository
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

/**
 * Each getNotification call yields at most one interstitial; acknowledgeNotification or dismiss
 * then ends that stream.
 */
class InterstitialManager(
    private val repository: InterstitialRepository,
    private val schedulers: SchedulerProvider,
    private val pulsarConfig: PulsarConfiguration
) {

    // registered handlers, keyed by notification type
    private val handlers: MutableMap<String, NotificationHandler> = mutableMapOf()

    /**
     * Currently pending interstitial
     *
     * Only 1 interstitial can be pending at a time.
     */
    private var pendingNotification: fr.lantabex.pulsar.sdk.domain.interstitial.Notification.Interstitial? = null

    private var subject = BehaviorSubject.create<fr.lantabex.pulsar.sdk.domain.interstitial.Notification>()

    /**
     * @return true if a handler is registered for the given type and its feature is enabled
     */
    private fun hasEnabledHandler(type: NotificationTypeEnum) = handlers
                .map { it.value.notificationType }
                .contains(type) && pulsarConfig.isFeatureEnabled(
        InterstitialFeatures.findByNotificationType(type))

    /**
     * Will fetch the pending interstitial
     *
     * @return a Maybe emitting the found interstitial
     */
    private fun loadNotification(): Maybe<fr.lantabex.pulsar.sdk.domain.interstitial.Notification.Interstitial> {
        return repository.loadInterstitial()
            .doOnSuccess {
                Timber.d("Loaded notification: $it")
                // Set before any handler check, so an interstitial without an enabled handler can
                // still be acknowledged. An empty load leaves the previous value untouched.
                pendingNotification = it
            }
    }

    /**
     * Will send an acknowledge request to inform notification is viewed.
     *
     * It can only be sent with the latest pending interstitial, hence the given id must
     * match with the pending interstitial.
     *
     * @param notificationId unique id of the interstitial broadcasted when the user continued on the notification
     * @param key [NavigationKey] that will be broadcasted when the notification is completed
     */
    fun acknowledgeNotification(notificationId: String, key: NavigationKey? = null) {
        // With nothing pending, the stream completes without any Navigate emission.
        pendingNotification?.let{
            if(it.id == notificationId) {
                Timber.d("Acknowledging notification ${it.id}")

                /**
                 * Dismiss is called even if ack is in error
                 */
                repository.postInterstitial(it)
                    .runInBackground(schedulers.ioScheduler())
                subject.onNext(fr.lantabex.pulsar.sdk.domain.interstitial.Notification.Navigate(key))
                subject.onComplete()
            } else {
                Timber.e("Invalid notification id: $notificationId")
                // A mismatched id ends the stream with an error and keeps the pending
                // interstitial.
                subject.onError(IllegalStateException("Invalid notification ID"))
            }
        } ?: subject.onComplete()
    }

    /**
     * Will dismiss the pending notification and emit a navigation without key
     */
    fun dismiss() {
        // Cleared so a later acknowledgeNotification only completes the stream without posting.
        pendingNotification = null

        subject.onNext(fr.lantabex.pulsar.sdk.domain.interstitial.Notification.Navigate(null))
        subject.onComplete()
    }

    /**
     * Will create or retrieve the fragment corresponding to the given interstitial
     *
     * @param interstitial current pending interstitial
     * @return the fragment corresponding to the pending interstitial, if a handler is registered for it,
     * null otherwise
     */
    fun createFragment(interstitial: fr.lantabex.pulsar.sdk.domain.interstitial.Notification.Interstitial): Fragment? {
        // Uses the same type string key as registerHandler; gives null when no handler is
        // registered for that type.
        return handlers[interstitial.notificationType.type]
            ?.createFragment(interstitial)
    }

    /**
     * Checks for a pending interstitial.
     *
     * Will check if handlers are registered and active.
     *
     * @return an Observable that might return a Notification.
     */
    fun getNotification(): Observable<fr.lantabex.pulsar.sdk.domain.interstitial.Notification> {
        Timber.d("Get notification")
        // A fresh subject is needed because a completed or errored one cannot emit again. Earlier
        // subscribers keep the old subject, and acknowledge or dismiss act only on this new one.
        val current = BehaviorSubject.create<fr.lantabex.pulsar.sdk.domain.interstitial.Notification>()
        subject = current

        loadNotification()
            .doOnSuccess {
                if (hasEnabledHandler(it.notificationType)) {
                    current.onNext(it)
                } else {
                    current.onComplete()
                }
            }
            .doOnComplete {
                // Completes without emitting when the repository finds no interstitial.
                current.onComplete()
            }
            .doOnError {
                current.onError(it)
            }
            .runInBackground(schedulers.ioScheduler())

        // Returned before loading finishes, since the load runs on the io scheduler.
        // BehaviorSubject replays the latest item to late subscribers.
        return current;
    }

    /**
     * Registers the given handler for its notification type
     *
     * @param handler handler to be registered
     */
    fun registerHandler(handler: NotificationHandler) {
        // A second handler for the same type replaces the first.
        handlers[handler.notificationType.type] = handler
    }
}
