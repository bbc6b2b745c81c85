package fr.lantabex.pulsar.documentsblue.ui.interstitial

import fr.lantabex.pulsar.documentsblue.configuration.DocumentsBlueFeatures
import fr.lantabex.pulsar.documentsblue.domain.usecase.DocumentsBlueUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.navigation.contract.DocumentsEulaNavigationResult
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class DocumentInterstitialPresenter(scheduler: SchedulerProvider,
                                             private val config: PulsarConfiguration,
                                             private val edocBlueUsecase: DocumentsBlueUseCase,
                                             private val tagManager: TagManager) :
    AbstractPresenter<DocumentInterstitialContract.View>(scheduler),
    DocumentInterstitialContract.Presenter {

    /**
     * If the user has an email (topEmail), the EULA is requested. Otherwise the email
     * prompt is shown when PROFILE_FEATURE_EMAIL is enabled, otherwise a generic message.
     */
    override fun activateEDoc() {
        edocBlueUsecase.fetchHasEmail()
            .handleSubscription(
                onSuccess = { hasEmail ->
                    when {
                        hasEmail -> view.requestEula()
                        config.isFeatureEnabled(DocumentsBlueFeatures.PROFILE_FEATURE_EMAIL) -> {
                            view.showEmailBottomSheet()
                            tagManager.tag("documentsblue_application_Pageload_activationedocuments_renseigneremail")
                        }
                        !config.isFeatureEnabled(DocumentsBlueFeatures.PROFILE_FEATURE_EMAIL) -> view.showGenericMessage()
                        else -> view.openDigitalDocs()
                    }
                },
                onError = { view.openDigitalDocs() } // Error case : redirect user to Digital docs main screen
            )
    }

    override fun skip() = view.openDigitalDocs()

    override fun confirmEmail() {
        when {
            // In this branch the flag is enabled, so update is always true here.
            config.isFeatureEnabled(DocumentsBlueFeatures.PROFILE_FEATURE_EMAIL) -> view.navigateToProfile(config.isFeatureEnabled(DocumentsBlueFeatures.PROFILE_FEATURE_EMAIL))
            else -> view.showGenericMessage()
        }
    }

    /**
     * Any result other than SUCCESS leaves the user on the interstitial.
     */
    override fun onEulaResult(result: DocumentsEulaNavigationResult) {
        if (result == DocumentsEulaNavigationResult.SUCCESS) view.openDigitalDocs()
    }

    /**
     * The loader stays up until eligibility is known. Content is revealed only for eligible users.
     * Ineligible users and failures go straight to digital docs.
     */
    override fun start() {
        super.start()
        view.showLoader()
        edocBlueUsecase.fetchEligibility().handleSubscription(
            onSuccess = { eligibility ->
                when {
                    eligibility -> {
                        view.showContent()
                        tagManager.tag("documentsblue_application_Pageload_activationedocuments")
                    }
                    else -> view.openDigitalDocs() // Eligibility fetch succeed but user is not eligible. Redirect user to Digital docs main screen
                }
            },
            onError = { view.openDigitalDocs() } // Error case : cannot determine eligibility status. Redirect user to Digital docs main screen
        )
    }
}
