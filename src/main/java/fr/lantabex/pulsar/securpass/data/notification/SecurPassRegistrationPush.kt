/*
 * WorkManager job that runs the enrolment repository's token sync to the SDK, queued when a push
 * token arrives and started only once a network connection exists.
 */
package fr.lantabex.pulsar.securpass.data.notification

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassEnrolmentRepository
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SecurPassRegistrationPush(
    context: Context,
    workerParams: WorkerParameters,
) : RxWorker(context, workerParams), KoinComponent {

    /**
     * Injected through Koin, because WorkManager builds the worker from only the context and
     * parameters.
     */
    private val repository: SecurPassEnrolmentRepository by inject()

    override fun createWork(): Single<Result> {
        return repository.syncTokensToSdk()
            .toSingleDefault(Result.success())
            .onErrorReturnItem(Result.failure())
    }

    companion object {
        fun enqueueRegistration(context: Context) {
            val constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            val request = OneTimeWorkRequest.Builder(SecurPassRegistrationPush::class.java)
                .setConstraints(constraints)
                .build()

            // Each call enqueues a separate request, so repeated tokens can queue several syncs.
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
