/*
 * Drives the aggregation terms screen. On start it asks whether the terms were already accepted,
 * then goes home, downloads and shows the terms document, or reports that none exists. Each async
 * call goes through handleSubscription with a success callback and an error callback. Most error
 * paths offer a retry action that re-enters the step that failed.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.terms

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsParams
import fr.lantabex.pulsar.accounts.configuration.findAccountsModuleConfiguration
import fr.lantabex.pulsar.accounts.configuration.isAggregationTermsDownloadEnabled
import fr.lantabex.pulsar.accounts.domain.model.AggregationTermsResponse
import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class AggregationTermsPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val useCase: AggregationUseCase,
    private val tagManager: TagManager,
    private val fileDownloader: FileDownloader,
) : AbstractPresenter<AggregationTermsContract.View>(scheduler), AggregationTermsContract.Presenter {

    /**
     * Declining does not leave the screen; it only asks the view to show its dialog.
     */
    override fun onCancelTerms() {
        view.showTermsDialog()
    }

    private fun loadTerms() {
        // The download address is read from the accounts module configuration under
        // AGGREGATION_TERMS_URL_KEY, so it follows configuration rather than code.
        val url = configuration.findAccountsModuleConfiguration()
            .formatTechnicalParam(AccountsParams.AGGREGATION_TERMS_URL_KEY)
        fileDownloader.downloadFile(url,
            "documents/aggregation_terms.pdf",
            true)
            .handleSubscription({ file ->
                tagManager.tag("comptes_application_Pageload_agregation-cgu")
                // Along with the file, the view receives the configuration's download-enabled
                // flag.
                view.displayTerms(file, configuration.isAggregationTermsDownloadEnabled)
            }, {
                // The retry action shows loading again before recursing, because loadTerms itself
                // never calls showLoading.
                view.showError(R.string.W6.fromResources()) {
                    view.hideMessages()
                    view.showLoading()
                    loadTerms()
                }
            })
    }

    override fun onValidateTerms() {
        // The acceptance tag is sent before the request, so it is recorded even when acceptTerms
        // fails.
        tagManager.tag("comptes_application_Clickevent_agregation-cgu_accepterCGU")
        useCase.acceptTerms()
            .handleSubscription({
                view.navigateToHome()
            }, {
                // A failed acceptance only shows a toast, and the terms stay on screen so the user
                // can validate again.
                view.showToast()
            })
    }

    override fun start() {
        // Because the retry on failure calls start again, this also restores the loading state on
        // every retry.
        view.showLoading()
        useCase.fetchTermsAcceptance()
            .handleSubscription({ termsResponse ->
                when (termsResponse) {
                    AggregationTermsResponse.ACCEPTED -> view.navigateToHome()
                    AggregationTermsResponse.NOT_ACCEPTED -> loadTerms()
                    // NOT_FOUND shows an error whose action closes the view at once, with no
                    // retry; any other response leaves the loading state as it is.
                    AggregationTermsResponse.NOT_FOUND -> view.showError(R.string.j0.fromResources(),
                        view::closeViewImmediately)
                    else -> {}
                }
            }, {
                view.showError(R.string.W6.fromResources()) {
                    view.hideMessages()
                    start()
                }
            })
    }

    companion object
}
