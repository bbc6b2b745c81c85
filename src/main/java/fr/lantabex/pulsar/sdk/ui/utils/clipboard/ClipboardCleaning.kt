/*
 * Runs as a WorkManager worker, scheduled by copySensitiveToClipboard, that empties the clipboard
 * only while the key passed as SENSIBLE_DATA_KEY is still true in the secure preferences, then
 * drops that flag.
 */
package fr.lantabex.pulsar.sdk.ui.utils.clipboard

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences

/**
 * Clears the clipboard when the key given in the input data is still flagged as sensitive.
 */
class ClipboardCleaning(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val sharedPreferences = context.getSecurePreferences("USER_SHARED_PREFERENCE")
        val sensibleDataKey = inputData.getString("SENSIBLE_DATA_KEY")

        // An absent flag defaults to false, which leaves the clipboard untouched; success is
        // returned either way.
        if (sharedPreferences.getBoolean(sensibleDataKey, false)) {
            context.clearClipboard()
            val edit = sharedPreferences.edit()
            edit.remove(sensibleDataKey)
            edit.apply()
        }
        return Result.success()
    }

    companion object
}
