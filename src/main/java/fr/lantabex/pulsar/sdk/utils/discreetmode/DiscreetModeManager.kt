/*
 * Combines the user's stored discreet-mode preference with a local switch flipped by shaking the
 * device, and publishes their AND without consecutive repeats. Shake listening runs only while the
 * app is in the foreground: onForeground starts it, onBackground stops it. Each detected shake
 * stops the detector, flips the switch, and restarts listening two seconds later. Both sources are
 * BehaviorSubjects with defaults, so the combined stream emits as soon as it is subscribed to.
 */
package fr.lantabex.pulsar.sdk.utils.discreetmode

import android.os.Handler
import android.os.Looper
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.AuthenticationCallback
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.lifecycle.PulsarApplicationLifeCycleCallback
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Manage discrete mode */
class DiscreetModeManager(
    private val discreetModeUseCase: DiscreetModeUseCase,
    private val shakeDetector: ShakeDetector,
    private val resource: (Int) -> Unit
) : AuthenticationCallback, PulsarApplicationLifeCycleCallback {

    /**
     * Each authentication start resets the local switch, so a new authentication begins with
     * discreet mode off.
     */
    override fun onAuthenticationStart(): Completable =
        Completable.fromAction {
            activationSubject.onNext(false)
        }

    /** Discreet mode state, toggled by shaking the device. */
    private val activationSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(false)

    /**
     * Checked by the delayed restart, so a shake handled just before going to background does not
     * re-register the listener.
     */
    private var inForeground = false

    override fun onForeground() {
        inForeground = true
        manageShake()
    }

    override fun onBackground() {
        inForeground = false
        shakeDetector.stop()
    }

    private fun manageShake() {
        shakeDetector.start {
            // Stopping also clears the sample queue, so no further shake can toggle during the
            // pause.
            shakeDetector.stop()

            toggleDiscreetMode()

            /* Restart listening to shake events after a small debounce. */
            Handler(Looper.getMainLooper()).apply {
                // Posted to the main looper for 2000 ms; the foreground check happens when it
                // runs, not when it is posted.
                postDelayed({
                    if (inForeground) {
                        manageShake()
                    }
                }, 2000)
            }
        }
    }

    /** @return discreet mode activation [Observable] */
    val discreetModeActivation: Observable<Boolean>
        get() = Observable.combineLatest(
            discreetModeUseCase.getActivationObservable(),
            activationSubject,
            BiFunction { activated: Boolean, enabled: Boolean -> activated && enabled }
        ).distinctUntilChanged()

    /** @return first discreet mode activation value as a [Single] */
    val discreetModeActivationOnce: Single<Boolean>
        get() = discreetModeActivation.first(false)

    /** Toggles discreet mode */
    fun toggleDiscreetMode() {
        // Null only if the subject holds no value; then resource is not called and the switch
        // becomes false. Example: false becomes true, and the activate string id is passed to
        // resource.
        val newValue = activationSubject.value?.not()
        newValue?.let {
            resource(if (it) R.string.pulsar_sdk_btn_discreet_mode_activate_accessibility else R.string.pulsar_sdk_btn_discreet_mode_deactivate_accessibility)
        }
        activationSubject.onNext(newValue.orFalse())
    }
}
