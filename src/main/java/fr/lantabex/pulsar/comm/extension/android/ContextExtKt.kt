/*
 * Builds and immediately shows toasts; the resource variant resolves its string first, then
 * delegates to makeToast.
 */
package fr.lantabex.pulsar.comm.extension.android

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.makeToastFromRes(@StringRes message: Int, duration: Int = Toast.LENGTH_SHORT): Toast =
    makeToast(message = getString(message), duration = duration)

/**
 * The toast is already shown when returned, so callers can only cancel it.
 */
fun Context.makeToast(message: String, duration: Int = Toast.LENGTH_SHORT): Toast = Toast.makeText(this, message, duration).also { it.show() }
