/*
 * Drives a review interstitial screen: start picks the content state from the review type, and the
 * user-action methods emit navigation effects or call InterstitialManager. Each method runs inside
 * the base class's action block, and acknowledgements use the notificationId fixed at
 * construction.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.modop

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.domain.model.MajCCReviewType
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty

internal class ReviewInterstitialModopViewModel(
    dispatcherProvider: DispatcherProvider,
    private val interstitialManager: InterstitialManager,
    private val notificationId: String
) : BaseViewModel(
    dispatcherProvider,
    Empty
) {

    fun start(reviewType: MajCCReviewType) {
        action {
            // Only REVIEW_MINOR gets explicit strings and the true flag; other types use
            // ShowContent's default arguments.
            when (reviewType) {
                MajCCReviewType.REVIEW_MINOR -> {
                    setState(
                        ReviewInterstitialModopState.ShowContent(
                            R.string.y0,
                            R.string.x0,
                            true
                        )
                    )
                }
                else -> {
                    setState(
                        ReviewInterstitialModopState.ShowContent()
                    )
                }
            }
        }
    }

    fun onContact() {
        action {
            sendEffect(ReviewInterstitialModopEffect.GoToContact)
            // Contacting both navigates and marks this notification acknowledged.
            interstitialManager.acknowledgeNotification(notificationId)
        }
    }

    fun onDialogConfirm(reviewType: MajCCReviewType) {
        action {
            // REVIEW_CC_CIBLE dismisses without acknowledging, REVIEW_CSP only navigates, and
            // other types, REVIEW_MINOR included, acknowledge.
            when (reviewType) {
                MajCCReviewType.REVIEW_CC_CIBLE -> interstitialManager.dismiss()
                MajCCReviewType.REVIEW_CSP -> sendEffect(ReviewInterstitialModopEffect.GoToFinish)
                else -> interstitialManager.acknowledgeNotification(notificationId)
            }
        }
    }

    fun onFinish() {
        // Navigates to finish regardless of review type, acknowledging nothing.
        action {
            sendEffect(ReviewInterstitialModopEffect.GoToFinish)
        }
    }
}
