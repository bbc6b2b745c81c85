package fr.lantabex.pulsar.greencoach.ui.webview

import android.view.View
import fr.lantabex.pulsar.greencoach.databinding.GreenGenericWebViewBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewContract
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Base web view activity managing the view binding and presenter logic.
 */
abstract class AbstractWebViewActivity :
    MvpActivity<GenericWebViewContract.View, GenericWebViewContract.Presenter>(), GenericWebViewContract.View {

    /** The binding which provides references to the views. */
    val binding by lazy { GreenGenericWebViewBinding.inflate(layoutInflater) }

    /** The injected presenter of the view. */
    override val presenter by inject<GenericWebViewContract.Presenter>()

    /**
     * Resource identifier of the menu to display.
     */
    override val menuResId: Int = 0

    override fun showWebView() {
        // The web view only becomes visible once the loader's hide callback runs.
        binding.loader.hide { binding.webView.visibility = View.VISIBLE }
    }

    override fun loadUrl(
        url: String,
        title: String,
        displayActionBar: Boolean,
        postParams: String,
        headersParams: Map<String, String>
    ) {
        // The action bar is only hidden here; it is never shown again when requested.
        if (!displayActionBar) {
            supportActionBar?.hide()
        }
        // Loads by POST, with the params encoded as UTF-8 bytes.
        binding.webView.postUrl(url, postParams.toByteArray(Charsets.UTF_8))
    }

    override fun hideError() {
        binding.loader.hide()
    }

    override fun showError(error: Throwable) {
        // The error message is logged at debug level and also shown as the loader's error message.
        with(error.message) {
            Timber.d(this)
            binding.loader.showError(message = this)
        }
    }
}
