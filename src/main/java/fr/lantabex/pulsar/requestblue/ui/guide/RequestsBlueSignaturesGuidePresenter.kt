/*
 * Handles the guide's continue action by preparing a signature session through the use case and
 * moving the view to loading, navigation or an error.
 */
package fr.lantabex.pulsar.requestblue.ui.guide

import fr.lantabex.pulsar.requestblue.domain.usecases.RequestsBlueSignaturesUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

class RequestsBlueSignaturesGuidePresenter(
    scheduler: SchedulerProvider,
    private val signaturesUseCase: RequestsBlueSignaturesUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<RequestsBlueSignaturesGuideContracts.View>(scheduler),
    RequestsBlueSignaturesGuideContracts.Presenter {

    /**
     * Tags analytics and shows loading before the asynchronous call that signs the use case's own
     * contracts. Success hands the Session to the view, and failure is logged then shown as a
     * generic error.
     */
    override fun onContinueClicked() {
        tagManager.tag("souscrire_application_Pageload_souscrire_signature_tutorielsignature")
        view.showLoading()
        signaturesUseCase
            .signContracts(signaturesUseCase.contracts)
            .handleSubscription(
                onSuccess = { view.navigateToSignatures(it) },
                onError = {
                    Timber.e(it, "Fail to prepareSignature")
                    view.showGenericError(it)
                }
            )
    }
}
