/*
 * Chooses which Play review manager InAppReviewManager receives. When
 * informationProvider.isProviderEnabled is true it is a FakeReviewManager; otherwise it is the
 * real one from ReviewManagerFactory, which stays null if creation threw. Both are built once at
 * construction, and the flag is read on every getReviewManager call.
 */
package fr.lantabex.pulsar.gms.inappreview

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider

class InAppReviewManagerWrapper(
    context: Context,
    private val informationProvider: InformationProvider
) {
    private val reviewManager: ReviewManager? = try {
        ReviewManagerFactory.create(context)
    } catch (exception: Exception) {
        null
    }
    private val fakeReviewManager: ReviewManager =
        FakeReviewManager(context)

    private fun useFakeReviewManager() = informationProvider.isProviderEnabled

    fun getReviewManager(): ReviewManager? {
        return if (useFakeReviewManager()) {
            fakeReviewManager
        } else {
            reviewManager
        }
    }
}
