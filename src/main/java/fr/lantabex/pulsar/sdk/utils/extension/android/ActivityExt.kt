/*
 * Extension helpers on Activity for window flags, the keyboard, touch checks, sharing, finishing
 * and launching screens. The reified startForResult and startModal overloads build an explicit
 * Intent for T and apply the init block. They then hand it to startActivityForResultSafely,
 * launchActivity or startModalActivity. Modal launches carry the "EXTRA_MODAL_ACTIVITY" boolean
 * extra, which launchActivity reads to pick its transition options.
 */
package fr.lantabex.pulsar.sdk.utils.extension.android

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import java.io.File

fun Activity.setLayoutFlags() =
    window.setFlags(
        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
    )

/**
 * A null resultCode leaves any result already set untouched. The custom transition is applied
 * right after finishing, so it replaces the default exit animation.
 */
fun Activity.finishWithResult(
    resultCode: Int? = null,
    finishAffinity: Boolean = false
) {
    resultCode?.let { setResult(it) }
    if (finishAffinity) {
        finishAffinity()
    } else {
        finish()
    }
    overridePendingTransition(R.anim.a, R.anim.e)
}

/**
 * Finishes with [Activity.RESULT_CANCELED], the close animations of [finishWithResult] included.
 */
fun Activity.finishWithoutResult() = finishWithResult(Activity.RESULT_CANCELED)

fun Activity.setSecure() {
    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

fun Activity.clearSecure() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

/**
 * getIdentifier returns 0 when the system dimension is absent, so the height falls back to 0.
 */
fun Activity.getStatusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else 0
}

fun Activity.setAdjustResize() {
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

fun Activity.hideKeyboard() {
    currentFocus?.let { hideKeyboard(it) }
}

/**
 * True only for an ACTION_DOWN outside the view's on-screen visible rectangle; a null view or any
 * other action gives false. Example: a rect of (0,0)-(100,100) and a down at raw (150, 50) gives
 * true.
 */
fun isTouchOutside(view: View?, event: MotionEvent): Boolean {
    return view?.let {
        val rect = Rect()
        it.getGlobalVisibleRect(rect)
        event.action == MotionEvent.ACTION_DOWN && !rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }.orFalse()
}

/**
 * The send intent is wrapped in a chooser. When flags are given, they replace the intent's flags
 * rather than adding to them.
 */
fun Activity.shareUri(
    uri: Uri,
    type: String,
    @StringRes subject: Int? = null,
    @StringRes text: Int? = null,
    flags: Int? = null
) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
    subject?.let { shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(it)) }
    text?.let { shareIntent.putExtra(Intent.EXTRA_TEXT, getString(it)) }
    flags?.let { shareIntent.flags = it }
    shareIntent.type = type
    startActivity(
        Intent.createChooser(shareIntent, getString(R.string.p0))
    )
}

fun Activity.shareFile(
    file: File,
    type: String,
    @StringRes subject: Int? = null,
    @StringRes text: Int? = null,
    flags: Int? = null
) {
    shareUri(getFileUri(file), type, subject, text, flags)
}

fun Activity.showKeyboard() {
    currentFocus?.let { showKeyboard(it) }
}

fun Activity.startActivityForResultSafely(
    intent: Intent,
    requestCode: Int,
    newFlags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    bundle: Bundle? = null
) {
    // The assignment replaces any flags set earlier on the intent, including ones set in the init
    // block of startForResult.
    intent.flags = newFlags
    try {
        // Here bundle is passed as launch options, whereas launchActivity merges it into the intent
        // extras.
        startActivityForResult(intent, requestCode, bundle)
    } catch (e: ActivityNotFoundException) {
        // A missing target activity shows a toast instead of crashing.
        makeToastFromRes(R.string.C0)
    }
}

fun Activity.launchActivity(
    intent: Intent,
    launcher: ActivityResultLauncher<Intent>,
    flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    bundle: Bundle? = null
) {
    // Flags are replaced here as well. The bundle's entries are copied into the extras before the
    // modal check, so a bundle carrying "EXTRA_MODAL_ACTIVITY" also selects the modal options.
    intent.flags = flags
    bundle?.let { intent.putExtras(it) }
    try {
        // Modal activities are launched with the modal transition options
        if (intent.getBooleanExtra("EXTRA_MODAL_ACTIVITY", false)) {
            launcher.launch(intent, makeCustomAnimationOptions())
        } else {
            launcher.launch(intent)
        }
    } catch (e: ActivityNotFoundException) {
        makeToastFromRes(R.string.C0)
    }
}

fun Activity.startModalActivity(
    intent: Intent,
    flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    bundle: Bundle? = null
) {
    intent.putExtra("EXTRA_MODAL_ACTIVITY", true)
    intent.flags = flags
    startActivity(intent, bundle)
    // The open transition is overridden after startActivity so that it applies to this launch.
    overridePendingTransition(R.anim.b, R.anim.a)
}

fun Activity.startModalForResult(
    intent: Intent,
    launcher: ActivityResultLauncher<Intent>,
    flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    bundle: Bundle? = null
) {
    // The extra must be set before launchActivity, which reads it to choose the modal transition.
    intent.putExtra("EXTRA_MODAL_ACTIVITY", true)
    launchActivity(intent, launcher, flags, bundle)
}

/**
 * The value is resolved on the first read of the delegated property, not at declaration. On API
 * 33+, Parcelable types use the typed getter; otherwise a safe cast turns a value of the wrong
 * type into null. Missing or mistyped values fall back to defaultValue, and without one, error
 * throws IllegalStateException.
 */
inline fun <reified T : Any> Activity.param(key: String, defaultValue: T? = null): Lazy<T> = lazy {
    intent?.extras?.let { extras ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && Parcelable::class.java.isAssignableFrom(T::class.java)) {
            extras.getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.get(key) as? T
        }
    } ?: defaultValue ?: error("Missing intent parameter for key: $key")
}

/**
 * Uses the same lookup as param but returns defaultValue, possibly null, instead of throwing.
 */
inline fun <reified T : Any> Activity.nullableParam(key: String, defaultValue: T? = null): Lazy<T?> = lazy {
    intent?.extras?.let { extras ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && Parcelable::class.java.isAssignableFrom(T::class.java)) {
            extras.getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.get(key) as? T
        }
    } ?: defaultValue
}

/**
 * This variant goes through startActivityForResultSafely, so the bundle is used as launch options
 * here, not merged into the extras.
 */
inline fun <reified T : Activity> Activity.startForResult(
    requestCode: Int,
    flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    bundle: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    startActivityForResultSafely(Intent(this, T::class.java).apply(init), requestCode, flags, bundle)
}

inline fun <reified T : Activity> Activity.startForResult(
    launcher: ActivityResultLauncher<Intent>,
    flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    bundle: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    launchActivity(Intent(this, T::class.java).apply(init), launcher, flags, bundle)
}

/**
 * No result is delivered without a launcher; the bundle is passed to startActivity as options.
 */
inline fun <reified T : Activity> Activity.startModal(
    flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    bundle: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    startModalActivity(Intent(this, T::class.java).apply(init), flags, bundle)
}

/**
 * startModalForResult sets the modal extra after init has run, so init cannot turn it off.
 */
inline fun <reified T : Activity> Activity.startModal(
    launcher: ActivityResultLauncher<Intent>,
    flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    bundle: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    startModalForResult(Intent(this, T::class.java).apply(init), launcher, flags, bundle)
}
