/*
 * Drives the review confirmation interstitial: it loads the user's personal or professional review
 * information into states, records the user's acknowledgement, then walks the user's profiles one
 * minor at a time before sending a navigation effect. Screens are published through setState and
 * navigation through sendEffect, and most actions also send an analytics tag. minorIterator and
 * minorRefused carry the minor walk across calls: onAcceptedPersonalInformation fills the iterator
 * and shows the first minor, and each later onMinorConfirmClick or onMinorNoClick advances it. If
 * the iterator was never filled, the minor walk ends at once.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.confirmation

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.configuration.ProfileFeatures
import fr.lantabex.pulsar.profile.configuration.findProfileModule
import fr.lantabex.pulsar.profile.domain.usecase.LegalEntityUseCase
import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.model.ReviewType
import fr.lantabex.pulsar.profilesdk.domain.model.IdModel
import fr.lantabex.pulsar.profilesdk.ui.model.ReviewMinorUiModel
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.interstitials.InterstitialFeatures
import fr.lantabex.pulsar.sdk.configuration.interstitials.getInterstitialConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.error.getErrorKey
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import kotlinx.coroutines.rx3.await
import java.util.Collections

internal class ReviewConfirmationInterstitialViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val useCase: ProfileUseCase,
    private val tagManager: TagManager,
    private val legalEntityUseCase: LegalEntityUseCase,
    private val interstitialManager: InterstitialManager,
    private val isReviewEi: Boolean,
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = if (isReviewEi) {
        /**
         * The first loading state follows the flow type, which matches the first screen that
         * loadInterstitial will fetch.
         */
        ReviewConfirmationInterstitialState.LoadingProfessional
    } else {
        ReviewConfirmationInterstitialState.LoadingPersonal
    },
) {

    // Once any minor is refused this stays true, and nothing in this class resets it, so the walk
    // ends on the modop effect even if later minors are confirmed.
    private var minorRefused: Boolean = false

    // Starts empty, so a minor click before onAcceptedPersonalInformation finds no profile and
    // ends the flow at once. It is a shared cursor: each next call uses up one profile for good.
    private var minorIterator: ListIterator<IdModel> =
        Collections.emptyListIterator<IdModel>()

    // Runs once the walk has no minor left and picks the final effect from minorRefused.
    private suspend fun finishMinorFlow() {
        if (minorRefused) {
            tagManager.tag("majcc_application_Pageload_majcc_revuemineurs_popinmajadresseenfantparconseiller")
            emitGoToModop()
        } else {
            emitGoToAccept()
        }
    }

    private suspend fun emitGoToAccept() {
        sendEffect(
            ReviewConfirmationInterstitialEffect.GoToAccept(
                title = if (configuration.userParameters.getFirstName().isNotEmpty()) {
                    fromResources(R.string.review_confirmation_accept_title_name, configuration.userParameters.getFirstName())
                } else {
                    fromResources(R.string.review_confirmation_accept_title)
                }
            )
        )
    }

    private suspend fun emitGoToModop() {
        sendEffect(ReviewConfirmationInterstitialEffect.GoToModop)
    }

    private fun loadInterstitialReviewPersonalInformation() {
        // The branches are checked in order, so the EI title wins even when a first name exists.
        // The title is built before the coroutine starts.
        val title = when {
            isReviewEi -> fromResources(R.string.review_confirmation_verification_title_ei)
            configuration.userParameters.getFirstName().isNotEmpty() -> {
                fromResources(R.string.review_confirmation_verification_title_name, configuration.userParameters.getFirstName())
            }

            else -> fromResources(R.string.review_confirmation_verification_title)
        }
        launchAction(
            {
                // A failure here skips the tag and the state, and goes to the error callback,
                // which tags the error page and shows GenericError.
                val reviewInfo = useCase.getReviewInfo().await()
                if (isReviewEi) {
                    tagManager.tag("majccrevueccei_app_Pageload_majcc:revueccei:verificationinformationspersonnelles")
                }
                setState(
                    ReviewConfirmationInterstitialState.ShowPersonal(
                        title = title,
                        informations = reviewInfo,
                        isReviewEi = isReviewEi
                    )
                )
            },
            { error ->
                reportError(error)
                setState(GenericError(error))
            },
        )
    }

    private fun loadInterstitialReviewProfessionalInformation() {
        action {
            // The tag is sent before the fetch, so it is recorded even if the fetch fails.
            tagManager.tag("majccrevueccei_app_Pageload_majcc:revueccei:informationsprofessionnelles")
            val reviewInfo = legalEntityUseCase.getProfessionalInformation().await()
            setState(
                ReviewConfirmationInterstitialState.ShowProfessional(
                    title = if (configuration.userParameters.getFirstName().isNotEmpty()) {
                        fromResources(R.string.review_confirmation_verification_title_name, configuration.userParameters.getFirstName())
                    } else {
                        fromResources(R.string.review_confirmation_verification_title)
                    },
                    informations = reviewInfo
                )
            )
        }
    }

    // Returns false when no minor is left among the remaining profiles. True means a minor screen
    // was shown.
    private suspend fun loadReviewMinorInformation(isFirstChild: Boolean): Boolean {
        // An empty or used-up iterator reports false, and the caller then picks the accept or
        // modop effect.
        if (minorIterator.hasNext().not()) {
            return false
        }
        val idModel = minorIterator.next()
        val reviewMinor =
            useCase.getPersonProfile(idModel.entityCode, idModel.id).await()
        // Each call consumes profiles until it reaches a minor. For profiles [adult, minor,
        // adult], the first call skips the adult, shows the minor and returns true. The next call
        // skips the last adult, finds the iterator exhausted and returns false.
        return if (reviewMinor.isMinor) {
            tagManager.tag("majcc_application_Pageload_majcc_revuemineurs_adresseenfant")
            showMinorReview(isFirstChild, reviewMinor)
            true
        } else {
            if (reviewMinor.isMinor) {
                true
            } else {
                // Skips profiles that are not minors; reports false once none is left
                loadReviewMinorInformation(isFirstChild)
            }
        }
    }

    // Runs after the user answers for a minor. It shows the next minor with the "next" title, or
    // ends the flow when none is left.
    private suspend fun onMinorClickAction() {
        if (loadReviewMinorInformation(isFirstChild = false).not())
            finishMinorFlow()
    }

    private suspend fun showMinorReview(
        isFirstChild: Boolean,
        minor: ReviewMinorUiModel,
    ) {
        // The title resource depends on whether this is the first minor shown. Its arguments are
        // the minor's name and the gender description resolved from resources.
        setState(
            ReviewConfirmationInterstitialState.ShowMinorReview(
                title = fromResources(
                    if (isFirstChild) R.string.review_confirmation_minor_title_first else R.string.review_confirmation_minor_title_next,
                    minor.name,
                    fromResources(minor.gender.description),
                ),
                minorInfo = minor
            )
        )
    }

    fun loadInterstitialUpdateInformation() {
        action {

            // useCase.entries holds the review types already chosen. It decides which tag is sent
            // and is passed as reviewUploaded.
            val reviewInfo = useCase.getReviewInfo().await()

            // For an EI review, any chosen address, pay or job entry sends the confirmation1 tag.
            // Otherwise it sends the choice-of-modification tag.
            if (isReviewEi && useCase.entries.any { it == ReviewType.ADDRESS || it == ReviewType.PAY || it == ReviewType.JOB }) {
                tagManager.tag("majccrevueccei_app_Pageload_majcc:revueccei:confirmation1")
            } else if (isReviewEi) {
                tagManager.tag("majccrevueccei_app_Pageload_majcc:revueccei:choixmodificationinformationspersonnelles")
            } else {
                tagManager.tag("MAJCC_application_Pageload_MAJCC_RevueConnaissanceClient_choixmodificationinformations")
            }
            setState(
                ReviewConfirmationInterstitialState.ShowUpdatePersonal(
                    informations = reviewInfo,
                    reviewUploaded = useCase.entries,
                    isReviewEi = isReviewEi
                )
            )
        }
    }

    // Order: show loading, post the acknowledgement for the flow type, optionally load the
    // profiles, then show the first minor or go to accept.
    fun onAcceptedPersonalInformation() {
        tagManager.tag("MAJCC_application_Pageload_MAJCC_RevueConnaissanceClient_confirmation")
        launchAction(
            {
                setState(ReviewConfirmationInterstitialState.LoadingPersonal)
                if (isReviewEi) {
                    legalEntityUseCase.postLegalKnowledgeAck().await()
                } else {
                    useCase
                        .postKnowledgeClientAck()
                        .await()
                }
                // With the flag off, the iterator keeps its current contents, so on a first run it
                // is empty and the user goes straight to accept.
                if (configuration.isFeatureEnabled(ProfileFeatures.PROFILE_FEATURE_TARGETED_MINOR)) {
                    val listMinorProfiles =
                        useCase.getUserProfile().await()
                    // Assigning a new iterator restarts the walk from the first profile, but
                    // minorRefused is left as it is.
                    minorIterator = listMinorProfiles.listIterator()
                }
                if (loadReviewMinorInformation(isFirstChild = true).not()) {
                    // No minor has been answered yet at this point, so accept is sent directly
                    // instead of going through finishMinorFlow.
                    emitGoToAccept()
                }
            },
            { error ->
                reportError(error)
                setState(GenericError(error))
            }
        )
    }

    fun onAcceptedProfessionalInformation() {
        // After the professional page is accepted, the personal page is shown next.
        action {
            setState(ReviewConfirmationInterstitialState.LoadingPersonal)
            loadInterstitialReviewPersonalInformation()
        }
    }

    fun dismissInterstitial() {
        interstitialManager.dismiss()
    }

    // Each type maps to the same update effect, but the flag comes from different places: address
    // and job from the profile module, pay from the interstitial configuration.
    fun onGoToUpdate(reviewType: ReviewType) {
        action {
            sendEffect(
                when (reviewType) {
                    ReviewType.ADDRESS ->
                        ReviewConfirmationInterstitialEffect.GoToUpdateOnReviewUpdateInterstitial(
                            reviewType = ReviewType.ADDRESS,
                            isFeatureActive = configuration
                                .findProfileModule()
                                .isFeatureEnabled(ProfileFeatures.PROFILE_FEATURE_ADDRESS),
                        )

                    ReviewType.PAY ->
                        ReviewConfirmationInterstitialEffect.GoToUpdateOnReviewUpdateInterstitial(
                            reviewType = ReviewType.PAY,
                            isFeatureActive = configuration
                                .getInterstitialConfiguration()
                                .isFeatureEnabled(InterstitialFeatures.NOTICE_TAX_INTERSTITIAL),
                        )

                    ReviewType.JOB ->
                        ReviewConfirmationInterstitialEffect.GoToUpdateOnReviewUpdateInterstitial(
                            reviewType = ReviewType.JOB,
                            isFeatureActive = configuration
                                .findProfileModule()
                                .isFeatureEnabled(ProfileFeatures.PROFILE_FEATURE_REVIEW_JOB),
                        )
                }
            )
        }
    }

    // Delegates to onUpdateInterstitialInformationFinish, which reloads the personal page.
    fun onUpdateInterstitialFinish() {
        onUpdateInterstitialInformationFinish()
    }

    // Empties the entry list held by the use case, which resets the tag choice and reviewUploaded
    // on the next update load.
    fun clearReviewTypes() {
        if (useCase.entries.isNotEmpty()) {
            useCase.entries.clear()
        }
    }

    // The current minor is acknowledged before the walk advances, so a failed acknowledgement
    // leaves the iterator where it was and shows GenericError.
    fun onMinorConfirmClick(reviewMinorUiModel: ReviewMinorUiModel) {
        launchAction(
            {
                setState(ReviewConfirmationInterstitialState.LoadingPersonal)
                useCase.acknowledgeKnowledgeClient(
                    bankCode = reviewMinorUiModel.bankId,
                    personId = reviewMinorUiModel.personId,
                ).await()
                onMinorClickAction()
            },
            { error ->
                setState(GenericError(error))
            }
        )
    }

    // The refusal is recorded before advancing, so finishMinorFlow sees it even when this was the
    // last minor.
    fun onMinorNoClick() {
        action {
            minorRefused = true
            onMinorClickAction()
        }
    }

    // The loading state shows until the nested update loader sets ShowUpdatePersonal.
    fun onRefusedPersonnelInformation() {
        tagManager.tag("MAJCC_application_Pageload_MAJCC_RevueConnaissanceClient_modeoperatoire")
        action {
            setState(ReviewConfirmationInterstitialState.LoadingPersonal)
            loadInterstitialUpdateInformation()
        }
    }

    fun onRefusedProfessionalInformation() {
        action {
            sendEffect(ReviewConfirmationInterstitialEffect.GoToRefuseProfessionalInformation)
        }
    }

    // On resume the update screen is fetched again, so entries changed elsewhere show up.
    fun onResume() {
        action {
            setState(ReviewConfirmationInterstitialState.LoadingPersonal)
            loadInterstitialUpdateInformation()
        }
    }

    fun onExitModalShown() {
        tagManager.tag("MAJCC_application_Pageload_MAJCC_RevueConnaissanceClient_modalesortie")
    }

    // The top app bar switches back to the professional page and shows its loading state first.
    fun onTopAppBarClick() {
        action {
            setState(ReviewConfirmationInterstitialState.LoadingProfessional)
            loadInterstitialReviewProfessionalInformation()
        }
    }

    // The confirmation2 tag is only for EI reviews. Both flows then go to the thank-you screen.
    fun onUpdateInterstitialInformationDone() {
        action {
            if (isReviewEi) {
                tagManager.tag("majccrevueccei_app_Pageload_majcc:revueccei:confirmation2")
            }

            sendEffect(ReviewConfirmationInterstitialEffect.GoToThankOnReviewUpdateInterstitial)
        }
    }

    fun onUpdateInterstitialInformationFinish() {
        action {
            setState(ReviewConfirmationInterstitialState.LoadingPersonal)
            loadInterstitialReviewPersonalInformation()
        }
    }

    // Tags the error page with the error's key as the custom error type.
    private fun reportError(
        error: Exception,
    ) {
        tagManager.tag(
            "majccrevueccei_app_Pageload_majcc:revueccei:pageerreur",
            "custom.typeErreur" to error.getErrorKey(),
        )
    }

    // Entry point. The EI flow starts on the professional page, which sends its own tag. The
    // personal flow sends the verification tag here and then loads.
    fun loadInterstitial() {
        if (isReviewEi) {
            loadInterstitialReviewProfessionalInformation()
        } else {
            tagManager.tag("MAJCC_application_Pageload_MAJCC_RevueConnaissanceClient_verification")
            loadInterstitialReviewPersonalInformation()
        }
    }
}
