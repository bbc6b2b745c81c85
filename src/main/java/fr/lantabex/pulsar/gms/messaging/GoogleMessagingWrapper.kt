/*
 * Fetches the Firebase Cloud Messaging token asynchronously and reports it on an RxJava
 * SingleEmitter as a pair of the token and "Google".
 */
package fr.lantabex.pulsar.gms.messaging

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import fr.lantabex.pulsar.sdk.platform.Messaging
import io.reactivex.rxjava3.core.SingleEmitter
import kotlin.Pair
import timber.log.Timber

internal class GoogleMessagingWrapper : Messaging {

    override fun registerWithServer(serverUrl: String, emitter: SingleEmitter<in Pair<String, String>>) {
        FirebaseMessaging.getInstance()
            .token.addOnCompleteListener { task ->
                this@GoogleMessagingWrapper.onRegistrationTokenComplete(emitter, task)
            }
    }

    private fun onRegistrationTokenComplete(
        emitter: SingleEmitter<in Pair<String, String>>,
        task: Task<String>,
    ) {
        // A failure signals the task's exception, or a fallback IllegalStateException when the
        // task carries none.
        if (!task.isSuccessful) {
            Timber.w(task.exception, "Fetching FCM registration token failed")
            val exception = task.exception
            emitter.onError(
                exception
                        ?: IllegalStateException("impossible de récupérer le token FCM"),
            )
        } else if (task.result != null) {
            emitter.onSuccess(Pair(task.result, "Google"))
        } else {
            emitter.onError(IllegalStateException("token FCM null"))
        }
    }

    companion object

}
