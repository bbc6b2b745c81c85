/*
 * Runs the Play in-app review flow behind the AppUserReview interface, gated by a configured
 * minimum Android version. Both public entry points go through launchRequestReview. It checks the
 * gate, then subscribes to a Completable that asks the wrapper's ReviewManager for ReviewInfo and
 * launches the review. The caller's callback runs when the launch task completes, when the request
 * fails, when the gate is closed, on a caught throw, or when 3 seconds pass before the emitter
 * completes.
 */
package fr.lantabex.pulsar.gms.inappreview

import android.app.Activity
import android.content.Intent
import android.os.Build
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.configuration.inappreview.isMinimumApiEnabled
import fr.lantabex.pulsar.sdk.platform.AppUserReview
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableObserver
import java.util.concurrent.TimeUnit
import timber.log.Timber

internal class InAppReviewManager(
    private val reviewManagerWrapper: InAppReviewManagerWrapper,
    private val configuration: PulsarConfiguration
) : AppUserReview {

    /**
     * The 3-second timeout only matters until the emitter completes. On success that happens
     * before launchReviewFlow, so a slow review UI is not cut off, and the callback then comes
     * from onReviewLaunched.
     */
    private fun getReviewCompletable(
        activity: Activity,
        onReviewCompletedCallback: () -> Unit
    ): Completable {
        return Completable.create { emitter ->
            requestReview(activity, onReviewCompletedCallback, emitter)
        }
            .timeout(3L, TimeUnit.SECONDS) {
                onReviewTimeout(onReviewCompletedCallback, it)
            }
    }

    private fun requestReview(
        activity: Activity,
        onReviewCompletedCallback: () -> Unit,
        emitter: CompletableEmitter
    ) {
        val manager = reviewManagerWrapper.getReviewManager()
        // With no manager the emitter completes at once and no review is requested.
        manager?.requestReviewFlow()?.addOnCompleteListener {
            handleReviewRequest(emitter, manager, activity, onReviewCompletedCallback, it)
        } ?: emitter.onComplete()
    }

    private fun handleReviewRequest(
        emitter: CompletableEmitter,
        reviewManager: ReviewManager,
        activity: Activity,
        onReviewCompletedCallback: () -> Unit,
        request: Task<ReviewInfo>
    ) {
        if (request.isSuccessful) {
            Timber.d("Review manager Request success")
            emitter.onComplete()
            reviewManager.launchReviewFlow(activity, request.result)
                .addOnCompleteListener { onReviewLaunched(onReviewCompletedCallback, it) }
        } else {
            Timber.d("Review manager Request error")
            onReviewCompletedCallback()
            emitter.onComplete()
        }
    }

    private fun onReviewLaunched(
        onReviewCompletedCallback: () -> Unit,
        task: Task<Void>
    ) {
        Timber.d("Review manager Launch Success")
        onReviewCompletedCallback()
    }

    private fun onReviewTimeout(
        onReviewCompletedCallback: () -> Unit,
        observer: CompletableObserver
    ) {
        Timber.d("Review manager timeout")
        onReviewCompletedCallback()
    }

    private fun isStoreReviewEnabled(): Boolean {
        // Example: with the minimum-API check on and the param "28", a device on API 30 may
        // review, while one on API 26 gets the callback right away. A non-numeric param makes
        // toInt throw from canRequestReview, which runs outside the try below.
        return !configuration.isMinimumApiEnabled() || Build.VERSION.SDK_INT >=
                configuration.findGeneralConfiguration()
                    .formatTechnicalParam(GeneralParams.ACTIVATION_MIN_VERSION_STORE_REVIEW)
                    .toInt()
    }

    private fun canRequestReview() = isStoreReviewEnabled()

    private fun launchRequestReview(
        activity: Activity,
        onReviewCompletedCallback: () -> Unit = {}
    ) {
        if (canRequestReview()) {
            try {
                getReviewCompletable(activity, onReviewCompletedCallback)
                    .subscribe()
            } catch (e: Throwable) {
                Timber.e(e)
                onReviewCompletedCallback()
            }
        } else {
            onReviewCompletedCallback()
        }
    }

    override fun launchReviewFlow(activity: Activity, onReviewCompletedCallback: () -> Unit) {
        launchRequestReview(activity, onReviewCompletedCallback)
    }

    override fun handleReviewResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onReviewCompletedCallback: () -> Unit
    ): Boolean {
        // Always reports false, so the caller keeps handling every activity result.
        return false
    }

    /**
     * Uses the empty default callback, so nothing is notified when the flow ends.
     */
    override fun requestReviewFlow(activity: Activity) {
        launchRequestReview(activity)
    }
}
