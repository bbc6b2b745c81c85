/*
 * Abstracts an in-app review flow: a request step, a launch step with a completion callback, and a
 * handler for activity results that returns a Boolean.
 */
package fr.lantabex.pulsar.sdk.platform

import android.app.Activity
import android.content.Intent

interface AppUserReview {
    fun requestReviewFlow(activity: Activity)
    fun launchReviewFlow(activity: Activity, onReviewCompletedCallback: () -> Unit)
    fun handleReviewResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onReviewCompletedCallback: () -> Unit
    ): Boolean
}
