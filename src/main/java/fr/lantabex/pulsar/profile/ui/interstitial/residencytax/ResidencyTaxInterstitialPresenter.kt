/*
 * Drives the residency-tax interstitial screen. It tags page loads and clicks, builds a title from
 * the user's first name, and stores the country the user picks. On Continue, France opens a
 * confirmation dialog, and the other country sends a self-certification update of false.
 * Confirming sends true and routes to the thank-you or help screen based on the returned status.
 * The selected country is the only state kept between calls, so selectCountry must run before
 * onContinue does anything. Request failures go through one mapper that sends BAPI status codes
 * and other throwables to different error screens.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.residencytax

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.model.UpdateEaiStatus
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class ResidencyTaxInterstitialPresenter(
    scheduler: SchedulerProvider,
    private val pulsarConfiguration: PulsarConfiguration,
    private val tagManager: TagManager,
    private val profileUseCase: ProfileUseCase,
    private val interstitialManager: InterstitialManager
) : AbstractPresenter<ResidencyTaxInterstitialContract.View>(scheduler), ResidencyTaxInterstitialContract.Presenter {

    /**
     * Last selection from selectCountry. It stays null until one is made, and onContinue then does
     * nothing.
     */
    private var country: ResidencyTaxInterstitialContract.Country? = null

    override fun start() {
        super.start()
        tagManager.tag("profil_application_Pageload_residencefiscale-interstitiel")
    }

    override fun onViewReady() {
        // An empty first name falls back to a title resource that takes no argument, so the title
        // never contains an empty name.
        val title = if (pulsarConfiguration.userParameters.getFirstName().isNotEmpty()) {
            fromResources(R.string.h0, pulsarConfiguration.userParameters.getFirstName())
        } else {
            fromResources(R.string.i0)
        }
        view.setTitle(title)
    }

    override fun selectCountry(country: ResidencyTaxInterstitialContract.Country?) {
        this.country = country
        // A null selection is tagged as "other country"
        if (country == ResidencyTaxInterstitialContract.Country.FRANCE) {
            tagManager.tag("profil_application_Clickevent_residencefiscale-interstitiel_france")
        } else {
            tagManager.tag("profil_application_Clickevent_residencefiscale-interstitiel_autrepays")
        }
        // Continue is enabled only once a country is picked, which matches the empty null branch
        // in onContinue.
        view.setContinueEnabled(country != null)
    }

    override fun onContinue() {
        when (country) {
            ResidencyTaxInterstitialContract.Country.FRANCE -> {
                tagManager.tag("profil_application_Pageload_residencefiscale–popinvalidation")
                view.showConfirmationDialog()
            }
            ResidencyTaxInterstitialContract.Country.OTHER -> {
                // The loading message is shown before the request starts, so it is already up while
                // the call runs.
                view.showLoadingMessage()
                // Only the status field of the result is kept, and any status, even an error one,
                // leads to the help screen here.
                profileUseCase.updateSelfCertification(false).map { it.updateEaiStatus }
                        .handleSubscription(
                                onSuccess = { view.goToHelp() },
                                onError = {
                                    it.error()
                                    tagManager.tag("profil_application_Pageload_residencefiscale–erreur", "typeErreur" to UpdateEaiStatus.DEFAULT_ERROR.name)
                                }
                        )
            }
            null -> Unit
        }
    }

    override fun onConfirm() {
        view.showLoadingMessage()
        tagManager.tag("profil_application_Clickevent_residencefiscale–popinvalidation_confirmer")
        // Passing true certifies French residency, the reverse of the OTHER branch.
        profileUseCase.updateSelfCertification(true).map { it.updateEaiStatus }
                .handleSubscription(
                        onSuccess = {
                            when (it) {
                                // Event posted, signature in progress and already completed all
                                // count as success and lead to the thank-you screen.
                                UpdateEaiStatus.EAI_EVENT_POSTED,
                                UpdateEaiStatus.EAI_SIGNATURE_IN_PROGRESS,
                                UpdateEaiStatus.EAI_ALREADY_COMPLETED ->
                                    view.goToThankYou()
                                // These statuses are tagged with their own name as the error type,
                                // while failed requests are always tagged DEFAULT_ERROR.
                                UpdateEaiStatus.EAI_STATUS_NOT_FOUND,
                                UpdateEaiStatus.EAI_IS_NOT_FRENCH_RESIDENT,
                                UpdateEaiStatus.DEFAULT_ERROR -> {
                                    tagManager.tag("profil_application_Pageload_residencefiscale–erreur", "typeErreur" to it.name)
                                    view.goToHelp()
                                }
                            }
                        },
                        onError = {
                            it.error()
                            tagManager.tag("profil_application_Pageload_residencefiscale–erreur", "typeErreur" to UpdateEaiStatus.DEFAULT_ERROR.name)
                        })
    }

    override fun onOptionMenuSelected() {
        tagManager.tag("profil_application_Pageload_residencefiscale-information")
        view.showInfoDialog()
    }

    override fun onRetry() {
        // The interstitial is dismissed through the manager before the view pops its back stack.
        interstitialManager.dismiss()
        view
                .popBackStack()
    }

    /**
     * Both onError handlers share this routing by throwable type.
     */
    private fun Throwable.error() {
        when (this) {
            is BAPIException -> showBapiError(this)
            else -> showError(this)
        }
    }

    private fun showBapiError(it: BAPIException) {
        when (it.statusCode) {
            // For example, a 404 shows the K/L pair, while a 401 or 503 falls to the I/J pair.
            403, 404, 500 -> view
                    .goToError(message = fromResources(R.string.K), description = fromResources(R.string.L))
            else -> view
                    .goToError(message = fromResources(R.string.I), description = fromResources(R.string.J))
        }
    }

    private fun showError(it: Throwable) {
        // Non-BAPI errors use the throwable's own message with the same description as the
        // 403/404/500 case.
        view
                .goToError(message = it.getErrorMessage(), description = fromResources(R.string.L))
    }
}
