/*
 * Shows a loader while its view model decides where a request leads, then acts on the effect it
 * emits. That effect is a toast, the multi-folder signature screen, or a stateless web view on a
 * universal link. The request id from the intent goes to the Koin view model, and start runs on
 * every resume.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.redirection

import android.os.Build
import android.os.Bundle
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.subscriptionmanagement.databinding.RedirectionLoaderActivityBinding
import fr.lantabex.pulsar.subscriptionmanagement.ui.controller.openSignatureMultiFolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fr.lantabex.pulsar.subscriptionmanagement.R
import kotlin.LazyThreadSafetyMode

internal class MyRequestsRedirectionActivity : MviActivity() {

    // Reads the request id from the intent extras, failing if it is absent
    @Suppress("DEPRECATION")
    private val myRequestId: String by lazy {
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            // API 33 and up use the class-typed lookup. Older versions use the deprecated untyped
            // get, hence the suppression. Its safe cast turns a non-String value into null.
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("MY_REQUEST_ID", String::class.java)
            else -> extras.get("MY_REQUEST_ID") as? String
        }
        // Throws IllegalStateException on first access when no id was found, which happens when
        // the view model is first created.
        value ?: error("Missing intent parameter for key: MY_REQUEST_ID")
    }

    /**
     * NONE skips locking, which holds because the binding is read only from lifecycle callbacks on
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RedirectionLoaderActivityBinding.inflate(layoutInflater)
    }

    /**
     * The lambda, and so the intent read, runs only when viewModel is first accessed.
     */
    private val viewModel by viewModel<MyRequestsRedirectionViewModel> {
        parametersOf(myRequestId)
    }

    override fun onResume() {
        super.onResume()
        // Running start on each resume means returning to this screen repeats the redirection.
        viewModel.start()
    }

    /**
     * Back does nothing, so the user stays on the loader until an effect navigates away.
     */
    override fun handleBackPressed() = Unit

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)


        binding.loader.showLoading(getString(R.string.L0))

        this.observeEffects(viewModel) { effect ->
            when (effect) {
                is MyRequestsRedirectionEffect.DisplayToast -> {
                    // The toast does not finish the activity, so the loader stays visible.
                    makeToastFromRes(R.string.L)
                }

                is MyRequestsRedirectionEffect.GoToMultiSignatureActivity -> {
                    this.openSignatureMultiFolder(effect.folderId)
                    // Finishing removes the loader from the back stack, so back from the opened
                    // screen does not land here.
                    finish()
                }

                is MyRequestsRedirectionEffect.GoToSignatureTunnel -> {
                    this.startWebViewWithUniversalLink(
                        configuration = pulsarConfiguration,
                        url = effect.url,
                        type = WebViewType.STATELESS_WEB_VIEW
                    )
                    finish()
                }
            }
        }
    }

}
