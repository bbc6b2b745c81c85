/*
 * Runs the pay-review interstitial screen. It starts in a loading content state, fetches the
 * review info to fill the title and text, then handles the continue, finish and upload events. The
 * title and pay text are cached in fields, so each later state keeps the same content and changes
 * only its loader. loadInterstitialInformation should run first; before that, the title falls back
 * to orEmpty and the text to an empty string.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.pay

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.configuration.ProfileParams
import fr.lantabex.pulsar.profile.configuration.findProfileModule
import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common.ReviewInformationInterstitialEffect
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common.ReviewInformationInterstitialState
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common.ReviewInformationInterstitialStateLoader
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common.ReviewInformationInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.model.ReviewType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.orEmpty
import kotlinx.coroutines.rx3.await

internal class ReviewPayInterstitialViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val useCase: ProfileUseCase,
    interstitialManager: InterstitialManager
) : ReviewInformationInterstitialViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = ReviewInformationInterstitialState.ShowContent(
        reviewType = ReviewType.PAY,
        loader = ReviewInformationInterstitialStateLoader.Loading
    ),
    interstitialManager = interstitialManager
) {

    /**
     * Set on every call to loadInterstitialInformation and stays null until then.
     */
    private var titleFactory: StringFactory? = null

    /**
     * Holds the pay text from the last successful getReviewInfo; it stays null if that fetch never
     * finishes.
     */
    private var payText: String? = null

    override fun loadInterstitialInformation() {
        // Uses the K1 title with the first name when one is set, otherwise L1 with no argument. It
        // is computed outside the coroutine, so the title exists even if the fetch below fails.
        titleFactory = if(configuration.userParameters.getFirstName().isNotEmpty()) R.string.K1.fromResources(configuration.userParameters.getFirstName()) else R.string.L1.fromResources()
        action {
            val reviewInfo = useCase.getReviewInfo().await()
            payText = reviewInfo.pay
            // Swaps the initial Loading loader for LoadingHide once the pay text has arrived.
            setState(
                ReviewInformationInterstitialState.ShowContent(
                    title = titleFactory.orEmpty(),
                    information = payText ?: "",
                    reviewType = ReviewType.PAY,
                    loader = ReviewInformationInterstitialStateLoader.LoadingHide
                )
            )
        }
    }

    override fun onContinue() {
        launchAction({
            // Shows ToasterLoading over the unchanged content while the prepare-update request
            // runs.
            setState(ReviewInformationInterstitialState.ShowContent(
                title = titleFactory.orEmpty(),
                information = payText ?: "",
                reviewType = ReviewType.PAY,
                loader = ReviewInformationInterstitialStateLoader.ToasterLoading
            ))
            val response = useCase.postPrepareUpdate().await()
            // Stores the response in the use case before building the URL, so it is saved before
            // the collect screen is opened.
            useCase.setPrepareUpdate(response)
            val moduleConfiguration = configuration.findProfileModule()
            // Fills the collect URL template under USER_DETAILS_COLLECT_URL_KEY with the business
            // act type and then its id.
            val url = moduleConfiguration.formatTechnicalParam(
                ProfileParams.USER_DETAILS_COLLECT_URL_KEY,
                response.businessActType,
                response.businessActId
            )
            sendEffect(
                ReviewInformationInterstitialEffect.GoToCollect(url)
            )
        },{ error ->
            setState(ReviewInformationInterstitialState.ShowContent(
                title = titleFactory.orEmpty(),
                information = payText ?: "",
                reviewType = ReviewType.PAY,
                loader = ReviewInformationInterstitialStateLoader.ToasterError(error)
            ))
        })
    }

    /**
     * Only emits the finish effect; state is left unchanged.
     */
    override fun onFinish() {
        action {
            sendEffect(ReviewInformationInterstitialEffect.GoToFinish)
        }
    }

    override fun onUploaded() {
        launchAction({
            val directDebit = useCase.getDigitalFoldersSearch().await()
            // Adds PAY only when the search returns true and PAY is not already there, so repeated
            // uploads never duplicate it. DisplayUploaded is sent in either case.
            if (directDebit && !useCase.entries.contains(ReviewType.PAY)) {
                useCase.entries.add(ReviewType.PAY)
            }
            sendEffect(ReviewInformationInterstitialEffect.DisplayUploaded)
        }, { error ->
            setState(ReviewInformationInterstitialState.ShowContent(
                title = titleFactory.orEmpty(),
                information = payText ?: "",
                reviewType = ReviewType.PAY,
                loader = ReviewInformationInterstitialStateLoader.ToasterError(error)
            ))
        })
    }

}
