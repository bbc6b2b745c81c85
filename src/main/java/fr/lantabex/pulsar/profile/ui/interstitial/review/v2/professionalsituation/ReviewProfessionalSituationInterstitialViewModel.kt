/*
 * Drives the professional situation review interstitial on top of the shared review view model. It
 * starts in a JOB ShowContent state with a loading loader. Loading builds a title, logs an
 * analytics page load, awaits the review info, and then replaces the state with the job content
 * and the loader hidden. User choices map one to one onto effects: continue sends GoToCsp, finish
 * sends GoToFinish, and upload records JOB in the profile use case entries before sending
 * DisplayUploaded.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.professionalsituation

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common.ReviewInformationInterstitialEffect
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common.ReviewInformationInterstitialState
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common.ReviewInformationInterstitialStateLoader
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common.ReviewInformationInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.model.ReviewType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.orEmpty
import kotlinx.coroutines.rx3.await

internal class ReviewProfessionalSituationInterstitialViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val useCase: ProfileUseCase,
    interstitialManager: InterstitialManager,
    private val tagManager: TagManager
) : ReviewInformationInterstitialViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = ReviewInformationInterstitialState.ShowContent(
        reviewType = ReviewType.JOB,
        loader = ReviewInformationInterstitialStateLoader.Loading
    ),
    interstitialManager = interstitialManager
) {

    override fun loadInterstitialInformation() {
        // The title is built synchronously, before the action starts. A non-empty first name is
        // formatted into the title string; an empty one falls back to the plain title resource.
        val title = if (configuration.userParameters.getFirstName().isNotEmpty()) {
            fromResources(R.string.review_professional_situation_title_with_first_name, configuration.userParameters.getFirstName())
        } else {
            fromResources(R.string.review_professional_situation_title)
        }

        action {
            tagManager.tag("majcc_application_Pageload_majcc_miseajoursituationprofessionnelle_introduction")
            // This suspends until the Rx source delivers the review info. If it fails, setState
            // below is never reached and the loading state stays in place.
            val reviewInfo = useCase.getReviewInfo().await()
            setState(
                ReviewInformationInterstitialState.ShowContent(
                    title.orEmpty(),
                    reviewInfo.job,
                    ReviewType.JOB,
                    ReviewInformationInterstitialStateLoader.LoadingHide
                )
            )
        }
    }

    override fun onContinue() {
        action { sendEffect(ReviewInformationInterstitialEffect.GoToCsp) }
    }

    override fun onFinish() {
        action { sendEffect(ReviewInformationInterstitialEffect.GoToFinish) }
    }

    override fun onUploaded() {
        action {
            // JOB is added to the entries before the effect is sent, so it is already recorded
            // when the uploaded display is handled.
            useCase.entries.add(ReviewType.JOB)
            sendEffect(ReviewInformationInterstitialEffect.DisplayUploaded)
        }
    }
}
