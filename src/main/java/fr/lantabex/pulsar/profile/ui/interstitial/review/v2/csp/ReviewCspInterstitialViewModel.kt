/*
 * Drives the job-review interstitial, which starts in a content state with a Loading loader.
 * loadInterstitialInformation builds a title, fetches review info through the use case, and
 * replaces the state with the job and a hidden loader. Finishing emits a navigation effect, while
 * start and stop do nothing.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.csp

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common.ReviewInformationInterstitialEffect
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common.ReviewInformationInterstitialState
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common.ReviewInformationInterstitialStateLoader
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common.ReviewInformationInterstitialViewModel
import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.model.ReviewType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.asText
import kotlinx.coroutines.rx3.await

internal class ReviewCspInterstitialViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val useCase: ProfileUseCase,
) : ReviewInformationInterstitialViewModel(
    dispatcherProvider,
    ReviewInformationInterstitialState.ShowContent(
        reviewType = ReviewType.JOB,
        loader = ReviewInformationInterstitialStateLoader.Loading
    )
) {

    override fun loadInterstitialInformation() {
        // The title is personalised with the first name only when that name is non-empty;
        // getFirstName is read once for the check and again for formatting.
        val title = if (configuration.userParameters.getFirstName().isNotEmpty()) {
            fromResources(R.string.review_csp_interstitial_title_with_name, configuration.userParameters.getFirstName())
        } else {
            fromResources(R.string.review_csp_interstitial_title)
        }
        // The title is resolved before the coroutine, so the fetch only supplies the job; if await
        // throws, the setState below is not reached.
        action {
            val job = useCase.getReviewInfo().await().job
            setState(ReviewInformationInterstitialState.ShowContent(
                    title = title.asText(),
                    job = job,
                    reviewType = ReviewType.JOB,
                    loader = ReviewInformationInterstitialStateLoader.LoadingHide
                )
            )
        }
    }

    override fun onStart() = Unit

    /**
     * Only emits GoToFinish, leaving navigation to whatever collects effects.
     */
    override fun onFinish() {
        action {
            sendEffect(ReviewInformationInterstitialEffect.GoToFinish)
        }
    }

    override fun onStop() = Unit
}
