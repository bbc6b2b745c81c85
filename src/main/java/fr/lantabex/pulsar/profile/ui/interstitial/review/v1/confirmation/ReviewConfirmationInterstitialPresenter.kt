/*
 * Drives the client-knowledge review confirmation screen. Each user action first sends an
 * analytics tag, then either makes a request through ProfileUseCase or navigates the view.
 * onViewReady fetches the client's knowledge data and shows address, country, pay and job under a
 * title, or shows a generic error on failure. onContinueRequested posts the acknowledgement and
 * moves on only after it succeeds, while cancel and help navigate straight away. Each title comes
 * from string resources and includes the user's first name when one is set.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v1.confirmation

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.ui.widget.country.CountryEnum

class ReviewConfirmationInterstitialPresenter(
        scheduler: SchedulerProvider,
        private val pulsarConfiguration: PulsarConfiguration,
        private val useCase: ProfileUseCase,
        private val tagManager: TagManager
) : AbstractPresenter<ReviewConfirmationInterstitialContract.View>(scheduler), ReviewConfirmationInterstitialContract.Presenter {

    private var acknowledgementId: String? = null

    override fun onViewReady() {
        tagManager.tag("MAJCC_application_Pageload_MAJCC_RevueConnaissanceClient_verification")
        // The title is chosen before the request is made, so the success callback only reuses it.
        // A non-empty first name is passed as the format argument, and an empty one selects the
        // resource variant that takes no argument.
        val title = if (pulsarConfiguration.userParameters.getFirstName().isNotEmpty()) {
            fromResources(R.string.profile_kyc_interstitial_profile_personal_details_title, pulsarConfiguration.userParameters.getFirstName())
        } else {
            fromResources(R.string.profile_kyc_interstitial_profile_personal_details_title_without_first_name)
        }
        useCase.getKnowledgeClient().handleSubscription(
                {
                    view.showClientDetails(
                        title = title,
                        address = it.address,
                        country = CountryEnum.fromCode(it.country).countryName,
                        pay = it.pay,
                        job = it.job
                    )
                },
                {
                    view.showGenericError(it)
                }
        )
    }

    override fun loadAcknowledgement(acknowledgementId: String?) {
        this.acknowledgementId = acknowledgementId
    }

    override fun onCancelRequested() {
        tagManager.tag("MAJCC_application_Pageload_MAJCC_RevueConnaissanceClient_modeoperatoire")
        val title = if (pulsarConfiguration.userParameters.getFirstName().isNotEmpty()) {
            fromResources(R.string.profile_kyc_confirmation_title_return, pulsarConfiguration.userParameters.getFirstName())
        } else {
            fromResources(R.string.profile_kyc_interstitial_title_back_without_first_name)
        }
        // The refuse screen receives the return title, built with the same first-name fallback as
        // the other titles.
        view.navigateToRefuse(title)
    }

    override fun onHelpSelected() {
        tagManager.tag("MAJCC_application_Pageload_MAJCC_RevueConnaissanceClient_informations")
        view.navigateBack()
    }

    override fun onContinueRequested() {
        tagManager.tag("MAJCC_application_Pageload_MAJCC_RevueConnaissanceClient_confirmation")
        useCase.postKnowledgeClientAck().handleSubscription(
                {
                    // The title is built only in the success callback, so a failed acknowledgement
                    // shows the error and skips navigation.
                    val title = if (pulsarConfiguration.userParameters.getFirstName().isNotEmpty()) {
                        fromResources(R.string.profile_kyc_interstitial_title_confirm, pulsarConfiguration.userParameters.getFirstName())
                    } else {
                        fromResources(R.string.profile_kyc_interstitial_title_confirm_without_first_name)
                    }
                    view.navigateToNext(title)
                },
                {
                    view.showGenericError(it)
                }
        )
    }
}
