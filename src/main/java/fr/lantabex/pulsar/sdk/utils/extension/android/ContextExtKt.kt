/*
 * Context helpers for picking a storage folder, sharing files through a FileProvider URI,
 * resolving plural strings, showing and hiding the keyboard, dialing, opening links and files, and
 * showing snackbars or toasts. openUrl sends "tel:" links to dialPhone. For other valid URLs it
 * uses a Custom Tab when hasCustomTabsPackage finds a handler, and otherwise a plain view intent.
 * makeCallWithAlert puts dialPhone behind a two-button dialog, and openFile depends on getFileUri
 * for its content URI.
 */
package fr.lantabex.pulsar.sdk.utils.extension.android

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.FileProvider
import androidx.core.content.getSystemService
import androidx.core.net.toUri

import com.google.android.material.snackbar.Snackbar

import fr.lantabex.pulsar.comm.extension.android.makeToast
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isValidUrl
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.sdk.utils.sharedprefs.SecureSharedPrefAccessor
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.showMajorMinorTextDialog

import java.io.File

/**
 * Get File directory depending on SDK version
 *
 * @param type String
 * @return File
 */
fun Context.getFilesDirectory(type: String): File =
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) filesDir
    else getExternalFilesDirOrDefault(type)

/**
 * getExternalFilesDir returns null when external storage is unavailable, so the internal filesDir
 * is used then.
 */
private fun Context.getExternalFilesDirOrDefault(type: String?): File =
    getExternalFilesDir(type) ?: filesDir

/**
 * Return [Uri] for [File]
 *
 * @param file File
 * @return Uri
 */
fun Context.getFileUri(file: File): Uri =
    FileProvider.getUriForFile(this, getString(R.string.H1), file)

/**
 * If quantity == 0 display [zeroStringResource] if it isn't -1, or else [notZeroStringResource]
 *
 * @param notZeroStringResource Int
 * @param zeroStringResource Int
 * @param quantity Int
 * @param args Array<out Any?>
 * @return String
 */
fun Context.getPluralString(
    @PluralsRes notZeroStringResource: Int,
    @StringRes zeroStringResource: Int,
    quantity: Int,
    vararg args: Any?
): String {
    // -1 means there is no zero string: quantity 0 with a zero resource calls getString, while
    // quantity 0 with -1 falls to the plural resource's locale rules.
    return if (quantity == 0 && zeroStringResource != -1) {
        getString(zeroStringResource, *args)
    } else {
        // The same args are passed as format arguments in both branches, so both resources must
        // accept the same placeholders.
        resources.getQuantityString(notZeroStringResource, quantity, *args)
    }
}

/**
 * Get secure shared preferences
 *
 * @param preferencesName String
 * @receiver Context
 */
fun Context.getSecurePreferences(preferencesName: String): SharedPreferences =
    SecureSharedPrefAccessor(preferencesName, this).getSecurePreferences()

/**
 * True when at least one activity that can view the uri comes from a package that also resolves a
 * service for the Custom Tabs connection action.
 */
private fun Context.hasCustomTabsPackage(uri: Uri): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, uri)

    return packageManager.queryActivities(intent)
        .mapNotNull { resolveInfo ->
            val serviceIntent = Intent()
            serviceIntent.action = ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(resolveInfo.activityInfo.packageName)
            // A package is kept only if its service resolves, so an empty list means no Custom
            // Tabs browser handles this uri.
            packageManager.resolveServiceInfo(serviceIntent)?.let { resolveInfo.activityInfo.packageName }
        }
        .isNotEmpty()
}

fun Context.hideKeyboard(
    view: View,
    flags: Int = 0
) {
    // If the InputMethodManager cannot be obtained, nothing happens.
    getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(view.windowToken, flags)
}

private fun Context.openInCustomTab(uri: Uri) {
    // The toolbar color comes from a theme attribute, so it follows the receiver's theme.
    CustomTabsIntent.Builder()
        .setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(this.getThemeColor(R.attr.g))
                .build()
        )
        .build()
        .launchUrl(this, uri)
}

fun Context.dialPhone(phone: String) {
    startActivity(
        Intent(
            Intent.ACTION_DIAL,
            if (phone.startsWith("tel:")) phone.toUri() else "tel:$phone".toUri()
        )
    )
}

fun Context.makeCallWithAlert(
    phone: String,
    title: String,
    message: String,
    positiveButtonLabel: String? = null,
    negativeButtonLabel: String? = null
) {
    showMajorMinorTextDialog(
        title,
        message,
        DialogButtons.MajorMinor(
            positiveButtonLabel ?: getString(R.string.s0),
            {
                dialPhone(phone)
                dismiss()
            },
            negativeButtonLabel ?: getString(R.string.t0)
        ),
        false
    ).show()
}

fun Context.makeCustomAnimationOptions(): ActivityOptionsCompat {
    return ActivityOptionsCompat.makeCustomAnimation(
        this,
        R.anim.b,
        R.anim.a
    )
}

fun Context.openUrl(url: String) {
    when {
        // The "tel:" check comes first, so phone links reach the dialer whatever isValidUrl
        // returns.
        url.startsWith("tel:") -> dialPhone(url)
        url.isValidUrl() -> {
            val uri = url.toUri()
            if (hasCustomTabsPackage(uri)) openInCustomTab(uri)
            else startActivity(Intent(Intent.ACTION_VIEW).setData(uri).putExtra("new_window", true))
        }
        else -> makeToastFromRes(R.string.C0)
    }
}

fun Context.openPdf(url: String) {
    Intent().run {
        action = Intent.ACTION_VIEW
        setDataAndType(url.toUri(), "application/pdf")
        // This grants the chosen viewer read access to a content URI, and addFlags keeps any flags
        // already set.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(this, getString(R.string.n0)))
    }
}

fun Context.openFile(file: File, type: String) {
    Intent().run {
        action = Intent.ACTION_VIEW
        // The file must sit under a path the FileProvider exposes, or getUriForFile throws.
        setDataAndType(getFileUri(file), type)
        // Assigning flags replaces every earlier flag with only read permission.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivity(Intent.createChooser(this, getString(R.string.n0)))
    }
}

fun Context.showKeyboard(
    view: View,
    flags: Int = 0
) {
    getSystemService<InputMethodManager>()?.showSoftInput(view, flags)
}

fun Context.showSnackbarFromResource(
    view: View,
    @StringRes resId: Int
) = showSnackbar(view, getString(resId))

/**
 * This is not a Context extension, so it needs only the anchor view and works from any caller.
 */
fun showSnackbar(
    view: View,
    message: String
) {
    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
}

/**
 * Makes a toast from the resolved [message]
 *
 * @param message StringFactory
 * @return Toast
 */
fun Context.makeToast(message: StringFactory): Toast =
    makeToast(message.resolveString(this))
