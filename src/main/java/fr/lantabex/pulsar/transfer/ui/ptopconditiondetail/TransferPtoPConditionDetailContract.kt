/*
 * Splits the conditions detail screen: the presenter downloads the PDF and decides when to show
 * it, the accept button or the browser view, while the view renders and navigates.
 */
package fr.lantabex.pulsar.transfer.ui.ptopconditiondetail

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import java.io.File

interface TransferPtoPConditionDetailContract {

    interface View : BaseView<Presenter> {

        fun showPdfInBrowser(pdfUrl: String)

        fun showAcceptButton()

        fun showLoader()
        fun hideLoader()

        fun displayPdf(pdfFile: File)

        fun navigateToAccountSettingsAfterEnrollment()
    }

    interface Presenter : BasePresenter<View> {

        fun onOpenPdfClicked()

        fun onPdfDisplayed()

        fun onAcceptClicked()
    }
}
