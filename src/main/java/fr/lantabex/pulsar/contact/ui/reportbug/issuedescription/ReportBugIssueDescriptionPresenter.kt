/*
 * Holds the state of the bug-description screen: the chosen picture URIs and the rules for
 * enabling send. Description text is checked against a 15-character minimum and the injected
 * default text. Picture results are filtered by MIME type and duplicate URI before being added.
 * After each picture change, the full list is rebuilt as picture entries followed by add slots up
 * to three and pushed to the view. Sending stores the description and URI strings in the use case,
 * then asks the view to open the send screen.
 */
package fr.lantabex.pulsar.contact.ui.reportbug.issuedescription

import android.net.Uri
import fr.lantabex.pulsar.contact.domain.usecase.reportbug.ReportBugUseCase
import fr.lantabex.pulsar.contact.ui.reportbug.adapter.ReportBugPicture
import fr.lantabex.pulsar.contact.ui.reportbug.adapter.ReportBugPictureAdd
import fr.lantabex.pulsar.contact.ui.reportbug.adapter.ReportBugPictureEntry
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import kotlin.math.max

internal class ReportBugIssueDescriptionPresenter(
        scheduler: SchedulerProvider,
        private val defaultDescription: String,
        private val reportBugUseCase: ReportBugUseCase,
        private val configuration: PulsarConfiguration,
        private val tagManager: TagManager
) : AbstractPresenter<ReportBugIssueDescriptionContract.View>(scheduler), ReportBugIssueDescriptionContract.Presenter {

    companion object {
        private val MIME_TYPES = arrayOf("image/jpeg", "image/png")
        /**
         * Caps the entry count: add slots fill the gap up to this number, so none remain once
         * three pictures are chosen.
         */
        private const val MAX_PICTURES = 3
    }

    /**
     * URIs in insertion order; onPictureResult keeps them distinct.
     */
    private val pictures = mutableListOf<Uri>()

    private val isAuthenticated: Boolean
        get() = configuration.userParameters.authenticated

    private fun isDescriptionLongEnough(description: String): Boolean = description.length >= 15

    private fun isImageType(mimeType: String?): Boolean {
        return mimeType?.contains("image") == true
    }

    private fun onFocusGained(message: String) {
        view.setErrorDescriptionVisible(false)
        // Clears only the untouched default text, so typed text survives refocusing.
        if (message == defaultDescription) {
            view.clearDescription()
        }
    }

    private fun refreshPictures() {
        val pictureAdapters = pictures.map { ReportBugPicture(it) }

        // For example, one picture gives max(0, 3 - 1) = 2 add slots and three pictures give 0;
        // max keeps the count from going negative.
        val missingPicturesCount = max(0, MAX_PICTURES - pictures.size)
        val addButtonAdapters = ArrayList<ReportBugPictureAdd>(missingPicturesCount)
            .apply { repeat(missingPicturesCount) { add(ReportBugPictureAdd.instance) } }

        val items: List<ReportBugPictureEntry> = pictureAdapters + addButtonAdapters
        view.showPictures(items)
    }

    private fun showInitialState() {
        view.showDescription(defaultDescription)
        view.setErrorDescriptionVisible(false)
        view.setSendEnabled(isEnabled = false)
    }

    override fun sendReport(description: String) {
        // Stored before the send screen opens, so the use case already holds the text and URI
        // strings.
        reportBugUseCase.setDescription(description, pictures.map { it.toString() })

        view.openSendReport()
    }

    override fun onDescriptionChanged(description: String) {
        // Send needs at least 15 characters and text other than the default; for example, 14 typed
        // characters keep it disabled.
        view.setSendEnabled(
                isEnabled = isDescriptionLongEnough(description)
                        && description != defaultDescription
        )
    }

    override fun onPictureResult(uri: Uri?, type: String?) {
        if (uri != null && isImageType(type)) {
            if (uri in pictures) {
                view.showErrorDialog()
            } else {
                pictures.add(uri)
                refreshPictures()
            }
        } else {
            view.showPictureError()
        }
    }

    override fun onDescriptionFocusChanged(focus: Boolean, currentDescription: String) {
        when {
            focus -> onFocusGained(currentDescription)
            // Leaving the field empty restores the default text, hides the error and disables
            // send.
            currentDescription.isEmpty() -> showInitialState()
            else -> {
                val shouldShowError = !isDescriptionLongEnough(currentDescription)
                view.setErrorDescriptionVisible(shouldShowError)
                onDescriptionChanged(currentDescription)
            }
        }
    }

    override fun onClosePressed() {
        if (isAuthenticated) {
            view.openContactMain()
        } else {
            view.openLoginAssistance()
        }
    }

    override fun onAddPictureClicked() {
        view.openFilePicker("image/*", MIME_TYPES)
    }

    override fun onRemovePictureClicked(picture: ReportBugPicture) {
        // Removes the first matching URI; since additions reject duplicates, this drops exactly
        // that picture.
        pictures.remove(picture.uri)

        refreshPictures()
    }

    override fun start() {
        tagManager.tag("reportbug_application_Pageload_reportbug_descriptionproblemerencontre")
        view.showDescription(defaultDescription)
        // On a fresh presenter with no pictures, this shows three add slots.
        refreshPictures()
    }
}
