/*
 * Base view model for the review information interstitial, shared by subclasses that supply the
 * continue, finish, uploaded and loading behaviour. showContent puts a ShowContent state with the
 * Loading loader for the given review type, then hands off to the subclass's
 * loadInterstitialInformation. dismissNotification either dismisses the interstitial or
 * acknowledges one notification through the InterstitialManager.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common

import fr.lantabex.pulsar.profile.ui.model.ReviewType
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider

/**
 * Subclasses define what continue (accept), finish (refuse), uploaded (back from the collect) and
 * loading do. This base class handles dismissing
 * or acknowledging the notification.
 */
abstract class ReviewInformationInterstitialViewModel(
    dispatcherProvider: DispatcherProvider,
    initialState: ReviewInformationInterstitialState,
    private val interstitialManager: InterstitialManager,
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = initialState,
) {

    abstract fun onContinue()

    abstract fun onFinish()

    abstract fun onUploaded()

    fun showContent(reviewType: ReviewType) {
        setState(
            ReviewInformationInterstitialState.ShowContent(
                reviewType = reviewType,
                loader = ReviewInformationInterstitialStateLoader.Loading,
            )
        )
        // Runs after setState, so the Loading loader is already in the state when the subclass
        // starts loading.
        loadInterstitialInformation()
    }

    /**
     * An empty id means there is no notification to acknowledge, so the interstitial itself is
     * dismissed; for example "" calls dismiss, while any other id is acknowledged.
     */
    fun dismissNotification(notificationId: String) = with(notificationId) {
        if (isEmpty()) {
            interstitialManager.dismiss()
        } else {
            interstitialManager.acknowledgeNotification(this)
        }
    }

    abstract fun loadInterstitialInformation()
}
