/*
 * Drives the IBAN camera-scan screen. Once the layout is measured, it logs a page-load tag and
 * asks the view for camera permission. It then either opens the preview or shows an error and
 * exits. Each detection state is stored in the payee creation use case and then mapped to a view
 * reaction: in-process scores are displayed, while incomplete or successful results vibrate and
 * finish the screen. The view's timer follows the lifecycle: it starts on resume and stops on
 * pause, on destroy or on success.
 */
package fr.lantabex.pulsar.transfer.ui.payeenewocr

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.common.TransferPayeeCreationBaseUseCase
import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanDetectionState
import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanScore

/**
 * Présenteur de l'écran de numérisation de l'IBAN
 */
class TransferPayeeNewOCRPresenter(scheduler: SchedulerProvider,
    private val payeeCreationUseCase: TransferPayeeCreationBaseUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<TransferPayeeNewOCRContract.View>(scheduler),
    TransferPayeeNewOCRContract.Presenter {

    override fun processWithCurrentIbanDetection(ibanDetectionState: IbanDetectionState) {
        // The state is recorded before the view reacts, so it is already in the use case when
        // finishWithSuccess ends the screen.
        payeeCreationUseCase.updateIbanDetectionState(ibanDetectionState)
        when (ibanDetectionState) {
            is IbanDetectionState.InProcess -> {
                showIbanScore(ibanDetectionState.ibanScore)
            }
            is IbanDetectionState.Incomplete -> {
                showIncompleteIban()
            }
            is IbanDetectionState.Success -> {
                showIbanSuccess()
            }
        }
    }

    override fun onPermissionGranted() {
        view.onPreviewReady()
    }

    override fun onLayoutMeasured() {
        tagManager.tag("virements_application_pageload_lectureiban", "ajoutBeneficiaireMethode" to "scan iban")
        view.requestCameraPermission()
    }

    override fun onPermissionDenied() {
        view.showErrorAndExit()
    }

    fun showIncompleteIban() {
        view.vibrate()
        view.finishWithSuccess()
    }

    fun showIbanScore(ibanScore: IbanScore) {
        view.displayIban(ibanScore)
    }

    fun showIbanSuccess() {
        view.vibrate()
        view.stopTimer()
        view.finishWithSuccess()
    }

    override fun onDestroy() {
        view.stopTimer()
    }

    override fun onPause() {
        view.stopTimer()
    }

    override fun onResume() {
        view.startTimer()
    }
}
