package fr.lantabex.pulsar.transfer.ui.payeenewocr

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanDetectionState
import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanScore

/**
 * MVP contract that pairs the IBAN scanning screen with its presenter.
 */
interface TransferPayeeNewOCRContract {

    interface View : BaseView<Presenter> {

        /** Show error then exit*/
        fun showErrorAndExit()

        /** Vibrate click pattern */
        fun vibrate()

        /** Stop the recognition timer */
        fun stopTimer()

        /**
         * Ends the screen with RESULT_OK and an intent without extras.
         */
        fun finishWithSuccess()

        /** Request camera permission  */
        fun requestCameraPermission()

        /**
         * Arms the recognition timeout. stopTimer cancels it.
         */
        fun startTimer()

        fun onPreviewReady()

        /**
         * Implementations must accept calls from any thread. The activity switches to the UI
         * thread itself.
         */
        fun displayIban(iban: IbanScore)
    }

    interface Presenter : BasePresenter<View> {

        /** Process text recognized from image to find the payee's IBAN  */
        fun processWithCurrentIbanDetection(ibanDetectionState: IbanDetectionState)

        /** Called when user grant camera permission  */
        fun onPermissionGranted()

        /** Called when root layout is measured  */
        fun onLayoutMeasured()

        /** Called when user deny camera permission  */
        fun onPermissionDenied()

        /** Called when activity is destroyed  */
        fun onDestroy()

        /** Called when activity is in pause and go to the background  */
        fun onPause()

        /** Called when activity comes back into the foreground state again from pause.  */
        fun onResume()
    }
}
