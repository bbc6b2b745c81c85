/*
 * Runs the address step of the review interstitial: it builds a greeting title, loads the current
 * address, then drives the update flow through the base view model's states and effects.
 * loadInterstitialInformation caches title and address in fields, and onContinue and onUploaded
 * reuse them, so their states keep the same content while only the loader changes. If loading has
 * not finished, those states fall back to orEmpty values. onContinue prepares an address update
 * and sends a collect URL. onUploaded checks digital folders before showing the uploaded effect.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.address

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
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.orEmpty
import kotlinx.coroutines.rx3.await

/**
 * Starts in a content state whose loader is Loading, before any title or address is known.
 */
internal class ReviewAddressInterstitialViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val useCase: ProfileUseCase,
    private val tagManager: TagManager,
    interstitialManager: InterstitialManager
) : ReviewInformationInterstitialViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = ReviewInformationInterstitialState.ShowContent(
        reviewType = ReviewType.ADDRESS,
        loader = ReviewInformationInterstitialStateLoader.Loading
    ),
    interstitialManager = interstitialManager
) {

    /**
     * Set by loadInterstitialInformation; it stays null until then.
     */
    private var title: StringFactory? = null
    /**
     * Set only once getReviewInfo returns, so states built before that show an empty address.
     */
    private var address: String? = null

    override fun loadInterstitialInformation() {
        tagManager.tag("MAJCC_application_Pageload_MAJCC_RevueCC_MAJAdressePostale_introduction")
        // A non-empty first name picks the template that takes it as an argument; an empty one
        // picks the plain title.
        title = if (configuration.userParameters.getFirstName().isNotEmpty()) {
            fromResources(R.string.profile_review_address_title_first_name, configuration.userParameters.getFirstName())
        } else {
            fromResources(R.string.profile_review_address_title)
        }
        // No error handler is passed here, so a failing getReviewInfo sets no new state in this
        // method and the loader stays Loading.
        action({
            val reviewInformationAddress = useCase.getReviewInfo().await()
            address = reviewInformationAddress.address
            setState(
                ReviewInformationInterstitialState.ShowContent(
                    title = title.orEmpty(),
                    information = address.orEmpty(),
                    reviewType = ReviewType.ADDRESS,
                    loader = ReviewInformationInterstitialStateLoader.LoadingHide
                )
            )
        })
    }

    override fun onContinue() {
        launchAction({
            setState(
                ReviewInformationInterstitialState.ShowContent(
                    title = title.orEmpty(),
                    information = address.orEmpty(),
                    reviewType = ReviewType.ADDRESS,
                    loader = ReviewInformationInterstitialStateLoader.ToasterLoading
                )
            )

            // The prepared update is stored in the use case, so it is held beyond this call.
            val prepareUpdate = useCase.postPrepareUpdateAddress().await()
            useCase.setPrepareUpdate(prepareUpdate)

            // The business act type and id from the prepared update fill the collect URL parameter
            // of the profile module.
            val collectURL = configuration.findProfileModule().formatTechnicalParam(
                ProfileParams.USER_DETAILS_COLLECT_URL_KEY,
                prepareUpdate.businessActType,
                prepareUpdate.businessActId
            )
            sendEffect(
                ReviewInformationInterstitialEffect.GoToCollect(url = collectURL)
            )
        }, {
            // A failure in either call keeps the cached content and swaps the loader for an error
            // toaster that carries the throwable.
            setState(
                ReviewInformationInterstitialState.ShowContent(
                    title = title.orEmpty(),
                    information = address.orEmpty(),
                    reviewType = ReviewType.ADDRESS,
                    loader = ReviewInformationInterstitialStateLoader.ToasterError(it)
                )
            )
        })
    }

    /**
     * Only navigation happens here; no state changes.
     */
    override fun onFinish() {
        action({
            sendEffect(ReviewInformationInterstitialEffect.GoToFinish)
        })
    }

    override fun onUploaded() {
        tagManager.tag("MAJCC_application_Pageload_MAJCC_RevueCC_MAJAdressePostale_confirmationdemandechangement")
        launchAction({
            val digitalFolderSearch = useCase.getDigitalFoldersSearch().await()
            if (digitalFolderSearch) {
                // The contains check keeps ADDRESS from being added twice when an upload is
                // reported more than once.
                if (!useCase.entries.contains(ReviewType.ADDRESS)) {
                    useCase.entries.add(ReviewType.ADDRESS)
                }
            }
            // Sent whether the search result is true or false; only the entry update depends on
            // it.
            sendEffect(ReviewInformationInterstitialEffect.DisplayUploaded)
        }, {
            setState(
                ReviewInformationInterstitialState.ShowContent(
                    title = title.orEmpty(),
                    information = address.orEmpty(),
                    reviewType = ReviewType.ADDRESS,
                    loader = ReviewInformationInterstitialStateLoader.ToasterError(it)
                )
            )
        })
    }

}
