/*
 * Opens the app market's comment guide with a fixed request code. The activity must forward its
 * onActivityResult values to handleReviewResult, which matches that code and runs the completion
 * callback.
 */
package fr.lantabex.pulsar.hms.inappreview

import android.app.Activity
import android.content.Intent
import fr.lantabex.pulsar.sdk.platform.AppUserReview
import timber.log.Timber

class HmsInAppReviewManager : AppUserReview {
    private fun launchReviewGuide(activity: Activity) {
        val intent = Intent("com.huawei.appmarket.intent.action.guidecomment")
        intent.setPackage("com.huawei.appmarket")
        activity.startActivityForResult(intent, REVIEW_REQUEST_CODE)
    }

    /**
     * The callback is not called here. It runs from handleReviewResult when the review guide
     * returns with REVIEW_REQUEST_CODE.
     */
    override fun launchReviewFlow(activity: Activity, onReviewCompletedCallback: () -> Unit) {
        launchReviewGuide(activity)
    }

    override fun handleReviewResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onReviewCompletedCallback: () -> Unit
    ): Boolean {
        // Returns true only for this class's request code, so the caller can pass other results to
        // other handlers. resultCode is only logged, so the callback runs whether the user rated
        // or cancelled.
        return if (requestCode == REVIEW_REQUEST_CODE) {
            Timber.d("InApp review result: $resultCode")
            onReviewCompletedCallback()
            true
        } else {
            false
        }
    }

    override fun requestReviewFlow(activity: Activity) {
        launchReviewGuide(activity)
    }

    companion object {
        const val REVIEW_REQUEST_CODE = 1001
    }
}
