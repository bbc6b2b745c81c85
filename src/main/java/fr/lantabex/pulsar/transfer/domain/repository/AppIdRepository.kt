/*
 * Exposes the Google Play services app set ID as an RxJava Single by bridging the Task's success
 * and failure callbacks to the Single's emitter.
 */
package fr.lantabex.pulsar.transfer.domain.repository

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class AppIdRepository(private val appContext: Context) {

    fun getAppSetId(): Single<String> {
        val client: AppSetIdClient = AppSet.getClient(appContext)
        val task: Task<AppSetIdInfo> = client.appSetIdInfo
        // The Task is requested when getAppSetId is called, not on subscription; each subscriber
        // adds its own listeners to that same task, and a finished task still calls listeners
        // added later.
        return Single.create { subscribeToTask(task, it) }
    }

    private fun subscribeToTask(
        task: Task<AppSetIdInfo>,
        emitter: SingleEmitter<String>
    ) {
        task.addOnSuccessListener { info ->
            emitter.onSuccess(info.id)
        }.addOnFailureListener {
            emitter.onError(it)
        }
    }
}
