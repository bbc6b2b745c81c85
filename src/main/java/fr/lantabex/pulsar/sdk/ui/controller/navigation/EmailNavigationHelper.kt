/*
 * Launches email composition and plain-text sharing through the system chooser. sendEmail and
 * sendEmailForResult pick the intent action from whether files are attached and hand everything to
 * buildEmailIntent. They then either start the chooser or show a toast when buildEmailIntent
 * returns null, which happens when isEmailAppAvailable finds no mailto: handler. shareText is
 * separate: it starts its chooser only when some activity resolves the send intent.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.core.text.HtmlCompat
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.utils.extension.android.queryActivities

private fun Context.buildEmailIntent(
    recipient: String,
    body: String,
    subject: String,
    files: ArrayList<Uri>?,
    action: String
): Intent? {
    val intent = Intent(action).apply {
        type = "text/html"
        if (action == Intent.ACTION_SENDTO) {
            data = Uri.parse("mailto:")
        }
        putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        // The plain-text extra carries the HTML rendered in compact mode, while the raw markup
        // goes in the HTML extra, so clients that ignore HTML still get readable text.
        putExtra(Intent.EXTRA_TEXT, HtmlCompat.fromHtml(body, HtmlCompat.FROM_HTML_MODE_COMPACT))
        putExtra(Intent.EXTRA_HTML_TEXT, body)
        files?.let {
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, it)
        }
    }
    val chooser = Intent.createChooser(intent, getString(R.string.q0))
    // The chooser is built first but discarded when no app answers mailto:. The check always uses
    // SENDTO, even when the action is SEND_MULTIPLE.
    return if (packageManager.isEmailAppAvailable().not()) {
        null
    } else {
        chooser
    }
}

fun Context.shareText(
    titre: CharSequence,
    body: String
) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, body)
    }

    val shareIntent = Intent.createChooser(sendIntent, titre)

    // With no matching activity the call returns without any feedback, unlike sendEmail, which
    // shows a toast.
    if (sendIntent.resolveActivity(packageManager) != null) {
        startActivity(shareIntent)
    }
}

fun PackageManager.isEmailAppAvailable(): Boolean {
    val intent = Intent().apply {
        action = Intent.ACTION_SENDTO
        data = Uri.parse("mailto:")
    }
    return queryActivities(intent).isNotEmpty()
}

fun Context.sendEmail(
    recipient: String = "",
    body: String = "",
    subject: String = "",
    files: ArrayList<Uri>? = null
) {
    // Example: null or an empty list gives SENDTO, and a list of two URIs gives SEND_MULTIPLE.
    val action = if (files.isNullOrEmpty()) {
        Intent.ACTION_SENDTO
    } else {
        Intent.ACTION_SEND_MULTIPLE
    }
    val intent = buildEmailIntent(recipient, body, subject, files, action)
    if (intent == null) {
        makeToastFromRes(R.string.r0)
    } else {
        startActivity(intent)
    }
}

fun Context.sendEmailForResult(
    recipient: String,
    body: String,
    subject: String,
    files: List<Uri>?,
    launcher: ActivityResultLauncher<Intent>
) {
    val action = if (files.isNullOrEmpty()) {
        Intent.ACTION_SENDTO
    } else {
        Intent.ACTION_SEND_MULTIPLE
    }
    // The list is copied into an ArrayList because the stream extra is put with
    // putParcelableArrayListExtra, which takes an ArrayList.
    val intent = buildEmailIntent(recipient, body, subject, files?.let { ArrayList(it) }, action)
    if (intent == null) {
        makeToastFromRes(R.string.r0)
    } else {
        launcher.launch(intent)
    }
}
