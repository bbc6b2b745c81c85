/*
 * Drives two view-based progress widgets from a shared LoaderState by hosting them in AndroidView,
 * where each update maps the current LoaderValue to one widget call. Hiding first runs the
 * widget's dismissal. When that completes, the hidden callback runs and the state moves to GONE,
 * which a later update turns into View.GONE. rememberLoaderState creates the saveable state that
 * callers write and both loaders read.
 */
package fr.lantabex.pulsar.compose.ui

import android.view.View
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar

/**
 * Overlay loader that treats SUCCESS exactly like HIDE, so it has no success display and takes no
 * success callback.
 */
@Composable
fun ActionLoader(
    loaderState: LoaderState,
    @StringRes message: Int = R.string.h,
    onHiddenCallback: (() -> Unit)? = null,
    onErrorCallback: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // The update block reads loaderState.state, so when that state changes it reconfigures the
    // existing view rather than building a new one.
    AndroidView(
        modifier = Modifier
            .fillMaxSize()
            // Theme color made fully transparent
            .background(Color(context.getThemeColor(R.attr.e)).copy(alpha = 0f)),
        factory = ::ToasterLoadingProgressBar
    ) { view ->
        when (loaderState.state) {
            LoaderValue.LOADING -> view.showMessageResource(message)
            // The hidden callback fires from the dismissal's completion, before the switch to
            // GONE, so any state the caller sets inside it is overwritten by GONE.
            LoaderValue.HIDE, LoaderValue.SUCCESS -> view.dismiss {
                onHiddenCallback?.invoke()
                loaderState.state = LoaderValue.GONE
            }
            LoaderValue.ERROR -> view.showError(R.string.d, onErrorCallback)
            LoaderValue.GONE -> view.visibility = View.GONE
        }
    }
}

/**
 * Full-screen loader on the theme background that, unlike ActionLoader, has a separate success
 * step and an optional description.
 */
@Composable
fun ContentLoader(
    loaderState: LoaderState,
    @StringRes message: Int = R.string.h,
    @StringRes description: Int? = null,
    onHiddenCallback: (() -> Unit)? = null,
    onSuccessCallback: (() -> Unit)? = null,
    onErrorCallback: (() -> Unit)? = null
) {
    AndroidView(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        factory = ::ContentLoadingProgressBar
    ) { view ->
        when (loaderState.state) {
            LoaderValue.LOADING -> view.showLoadRes(message, description)
            LoaderValue.HIDE -> view.hide {
                onHiddenCallback?.invoke()
                loaderState.state = LoaderValue.GONE
            }
            // The success path never sets GONE here, so the caller must set HIDE or GONE to remove
            // the loader.
            LoaderValue.SUCCESS -> view.showSuccess(onSuccessCallback = onSuccessCallback)
            LoaderValue.ERROR -> view.showErrorRes(R.string.d, onErrorCallback = onErrorCallback)
            LoaderValue.GONE -> view.visibility = View.GONE
        }
    }
}

/**
 * Saved through LoaderState.saver(), so the state survives configuration changes and process
 * recreation; the default GONE keeps the loader hidden until a state is set.
 */
@Composable
fun rememberLoaderState(initialValue: LoaderValue = LoaderValue.GONE): LoaderState =
    rememberSaveable(saver = LoaderState.saver()) { LoaderState(initialValue) }
