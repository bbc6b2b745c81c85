/*
 * Opens the system create-document picker inside a chooser titled with the file name, so the user
 * can pick where to save a new file of the given MIME type.
 */
package fr.lantabex.pulsar.sdkcenet.ui.controller.navigation

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import fr.lantabex.pulsar.sdkcenet.R

fun Activity.launchCreateDocument(launcher: ActivityResultLauncher<Intent>, mimeType: String, fileName: String) {
    launcher.launch(Intent.createChooser(Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
        // Limits results to documents that can be opened as streams.
        addCategory(Intent.CATEGORY_OPENABLE)
        type = mimeType // MIME type du fichier (PDF, par exemple)
        putExtra(Intent.EXTRA_TITLE, fileName)
    }, getString(R.string.ce_net_create_document_chooser_title, fileName)))
}
