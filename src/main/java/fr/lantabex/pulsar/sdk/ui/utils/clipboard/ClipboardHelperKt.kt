@file:JvmName("ClipboardHelperKt")

package fr.lantabex.pulsar.sdk.ui.utils.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences
import java.util.concurrent.TimeUnit

/**
 * Copies [value] to the clipboard under [label].
 */
@Suppress("UNUSED")
fun Context.copyToClipboard(label: String, value: String) {
    // If the service is not a ClipboardManager, nothing is copied and no error is raised.
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val clip = ClipData.newPlainText(label, value)
    clipboard?.setPrimaryClip(clip)
}

/**
 * Copies a sensitive value to the clipboard.
 *
 * - It flags [sensibleDataKey] as sensitive in the user preferences
 * - It copies [value] to the clipboard with [copyToClipboard]
 * - It schedules the clearing of the clipboard after 4 minutes
 */
@Suppress("UNUSED")
fun Context.copySensitiveToClipboard(label: String, value: String, sensibleDataKey: String) {
    val securePreferences = getSecurePreferences("USER_SHARED_PREFERENCE")
    val edit = securePreferences.edit()
    // The flag must be set before the worker runs, because the worker clears the clipboard only
    // while it is true.
    edit.putBoolean(sensibleDataKey, true)
    edit.apply()
    edit.apply()

    copyToClipboard(label, value)

    val data = Data.Builder()
        .putString("SENSIBLE_DATA_KEY", sensibleDataKey)
        .build()

    // Each call enqueues its own request, so repeated copies each schedule a separate clearing.
    val clearClipboardWorkRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(ClipboardCleaning::class.java)
        .setInputData(data)
        .setInitialDelay(4, TimeUnit.MINUTES)
        .build()

    WorkManager.getInstance(this).enqueue(clearClipboardWorkRequest)
}

/**
 * Erases the clipboard content.
 */
fun Context.clearClipboard() {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    // The clip is replaced with an empty plain-text clip.
    clipboard?.setPrimaryClip(ClipData.newPlainText("", ""))
}
