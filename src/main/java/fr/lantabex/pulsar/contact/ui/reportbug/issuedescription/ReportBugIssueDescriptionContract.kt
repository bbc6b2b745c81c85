/*
 * Defines the MVP pair for the bug-description screen. The View exposes rendering and navigation
 * commands that the presenter calls, and the Presenter receives user events and picker results
 * from the view.
 */
package fr.lantabex.pulsar.contact.ui.reportbug.issuedescription

import android.net.Uri
import fr.lantabex.pulsar.contact.ui.reportbug.adapter.ReportBugPicture
import fr.lantabex.pulsar.contact.ui.reportbug.adapter.ReportBugPictureEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface ReportBugIssueDescriptionContract {
    interface View : BaseView<Presenter> {
        fun showDescription(message: String)
        fun clearDescription()
        fun setSendEnabled(isEnabled: Boolean)
        fun showErrorDialog()
        fun openFilePicker(intentType: String, mimeTypes: Array<String>)
        fun showPictureError()
        fun setErrorDescriptionVisible(isVisible: Boolean)

        fun openContactMain()
        fun openSendReport()
        fun openLoginAssistance()

        /**
         * Receives the complete ordered list of picture and add-slot entries, not just the
         * changes.
         */
        fun showPictures(adapters: List<ReportBugPictureEntry>)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Both arguments are nullable because the picker may return no URI and the type may be
         * unknown; a null in either is reported as a picture error.
         */
        fun onPictureResult(uri: Uri?, type: String?)

        fun onDescriptionChanged(description: String)
        fun onDescriptionFocusChanged(focus: Boolean, currentDescription: String)

        fun onAddPictureClicked()
        fun onRemovePictureClicked(picture: ReportBugPicture)

        fun sendReport(description: String)

        fun onClosePressed()
    }
}
