/*
 * Drives the pending-signature contract list screen by loading contracts through the signatures
 * use case and pushing them to the view. A failed load shows a generic error, and a retry loads
 * again. Choosing contracts stores them on the use case and routes by the first one, either to a
 * web view flow for CONSO files or to the signatures guide. When a signature flow returns, the
 * presenter finalizes it, reloads the list and maps the returned code and status to a result
 * dialog. Every load shows the loading state first.
 */
package fr.lantabex.pulsar.requestblue.ui.subscriptionlist

import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueParams
import fr.lantabex.pulsar.requestblue.domain.models.Canal
import fr.lantabex.pulsar.requestblue.domain.models.Contract
import fr.lantabex.pulsar.requestblue.domain.models.SalesModeType
import fr.lantabex.pulsar.requestblue.domain.usecases.RequestsBlueSignaturesUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.webview.signature.enums.StatusCodesEnum
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures.EtatScenario
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.uploaddoc.NatureDossierVente
import timber.log.Timber

internal class RequestsBlueSubscriptionListPresenter(
    schedulers: SchedulerProvider,
    private val signaturesUseCase: RequestsBlueSignaturesUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<RequestsBlueSubscriptionListContracts.View>(schedulers), RequestsBlueSubscriptionListContracts.Presenter {

    override fun onRetryRequested() {
        loadContracts()
    }

    override fun onLinkClicked() {
        view.openHelp()
    }

    /**
     * Also reached through onRetryRequested, so each retry records the page tag again and shows
     * the loading state before the request.
     */
    override fun loadContracts() {
        tagManager.tag(TAG_PAGE)
        view.showLoading()
        signaturesUseCase.loadSignatureRequests().handleSubscription(
            { view.displayModel(it) },
            {
                Timber.e(it, "Fail to get signature contracts")
                view.showGenericError(it)
            }
        )
    }

    override fun onSuccessConfirmed() {
        view.openContact()
    }

    /**
     * Expects a non-empty list, since first() throws otherwise; the whole list is kept on the use
     * case, but only the first contract decides the route. Example: a CONSO contract with canal
     * INT and etatScenario SIGNATURE opens the reprise signature URL key with the INT sales mode
     * code and its idDossier, while any state other than PROPOSITION or SIGNATURE uses the conso
     * collect key.
     */
    override fun selectContracts(selectedContract: List<Contract>) {
        signaturesUseCase.contracts = selectedContract
        val onlyContract = selectedContract.first()
        if (onlyContract.natureDossierVente == NatureDossierVente.CONSO) {
            val mode = if (onlyContract.canal == Canal.INT) SalesModeType.INT else SalesModeType.OTHER
            val url = when (onlyContract.etatScenario) {
                EtatScenario.PROPOSITION -> RequestsBlueParams.SUBSCRIBE_REPRISE_PROPOSITION_URL_KEY
                EtatScenario.SIGNATURE -> RequestsBlueParams.SUBSCRIBE_REPRISE_SIGNATURE_URL_KEY
                else -> RequestsBlueParams.SUBSCRIBE_CONSO_COLLECT_URL_KEY
            }
            view.openWebView(url, mode.code, onlyContract.idDossier)
        } else {
            view.openSignaturesGuide()
        }
    }

    override fun onSignaturesResult(resultCode: Int, status: String) {
        view.showLoading()

        // andThen subscribes to the reload only once finalization completes, so a finalization
        // error skips the reload and goes straight to the error handler.
        val signatureObservable =
            signaturesUseCase.finalizeSignature(status)
                .andThen(signaturesUseCase.loadSignatureRequests())

        signatureObservable.handleSubscription(
            { view.displayModel(it) },
            {
                Timber.e(it, "Fail to get signature contracts")
                view.showGenericError(it)
            }
        )
        // The dialog choice depends only on resultCode and status, not on whether finalization or
        // the reload succeeds.
        view.displaySignaturesResult(status.toResultModel(resultCode))
    }

    /**
     * Result codes are checked before the status, so resultCode 100 gives CONFIRM whatever the
     * status. With any other code, a null or unmatched status falls through to GENERIC_ERROR.
     */
    private fun String?.toResultModel(resultCode: Int): RequestsBlueSubscriptionListResultModel {
        return when {
            100 == resultCode -> RequestsBlueSubscriptionListResultModel.CONFIRM
            101 == resultCode -> RequestsBlueSubscriptionListResultModel.CANCELED
            StatusCodesEnum.PROVISIONING_ERROR.code == this -> RequestsBlueSubscriptionListResultModel.WRONG_NUMBER
            StatusCodesEnum.DOSSIER_DEJA_SIGNE.code == this
                || StatusCodesEnum.INCOHERENCE_ICG_SIGNE_EQX_NONSIGNE.code == this -> RequestsBlueSubscriptionListResultModel.ALREADY_SIGNED
            StatusCodesEnum.USER_BLOCKED.code == this || StatusCodesEnum.USER_NOT_FOUND.code == this -> RequestsBlueSubscriptionListResultModel.AUTH_FAILED
            StatusCodesEnum.NON_HABILITE.code == this -> RequestsBlueSubscriptionListResultModel.NON_HABILITE
            StatusCodesEnum.OPERATION_TRAYS_VIEW_LOCKED.code == this -> RequestsBlueSubscriptionListResultModel.COSIGNATAIRE_EN_COURS
            StatusCodesEnum.SESSION_EXPIRED.code == this -> RequestsBlueSubscriptionListResultModel.TIMEOUT
            else -> RequestsBlueSubscriptionListResultModel.GENERIC_ERROR
        }
    }

    private companion object {
        private const val TAG_PAGE = "souscrire_application_Pageload_souscrire_signature_documentsenattente"
    }
}
