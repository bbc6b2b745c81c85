/*
 * Shows an interstitial whose title comes from the view model and which lets the user either pick
 * a rating or close it. Its content is a ComposeView that is redrawn from each state the view
 * model emits, and a web view opens whenever the view model sends a GoToRate effect. Closing the
 * screen and coming back from that web view both pass the notification id to the view model's
 * dismissInterstitial. The id must already be in the arguments that newInstance sets. Observers
 * are wired in onCreateView, and onViewCreated then calls start.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.thank

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialMandatoryMvi
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewFromFragment
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReviewThankInterstitialFragment :
    InterstitialMandatoryMvi() {

    override val menuResId: Int? = R.menu.c

    private val viewModel: ReviewThankInterstitialViewModel by viewModel()

    /**
     * Read on first use rather than at construction, because the arguments are attached only after
     * newInstance creates the fragment. If no String is found under the key, the first access
     * throws IllegalStateException. That first access happens when the user closes the screen or
     * returns from the web view.
     */
    private val notificationId: String by lazy {
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("EXTRA_NOTIFICATION_ACK_ID", String::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.get("EXTRA_NOTIFICATION_ACK_ID") as? String
            }
        }
        value
            ?: throw IllegalStateException(
                "Missing intent parameter for key: EXTRA_NOTIFICATION_ACK_ID"
            )
    }

    /**
     * Registered as a field initialiser so that it exists before the fragment reaches CREATED, as
     * the Activity Result API requires. The result is ignored, so any return from the web view
     * dismisses the interstitial.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        viewModel.dismissInterstitial(notificationId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Any view returned by the parent is discarded; only the ComposeView built below is shown.
        super.onCreateView(inflater, container, savedInstanceState)

        val composeView = ComposeView(requireContext())

        // Each emitted state calls setContent again, so Loading and ShowContent each replace the
        // whole composition; states of any other type are skipped.
        observeStates(viewModel) { state ->
            if (state !is ReviewThankInterstitialState) return@observeStates

            bindContent(composeView, state)
        }

        // Only GoToRate is acted on; every other effect is ignored.
        observeEffects(viewModel) { effect ->
            if (effect !is ReviewThankInterstitialEffect.GoToRate) return@observeEffects

            openWebView(effect.url)
        }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs loadTitle, which replaces the initial Loading state with ShowContent.
        viewModel.start()
    }

    private fun bindContent(
        composeView: ComposeView,
        state: ReviewThankInterstitialState,
    ) {
        composeView.setContent {
            ReviewThankInterstitialScreen(
                state = state,
                onCloseClicked = { viewModel.dismissInterstitial(notificationId) },
                onRateClicked = viewModel::onRate,
            )
        }
    }

    private fun openWebView(url: String) {
        // Passing the launcher routes the web view's return to the launcher callback above.
        startWebViewFromFragment(
            url = url,
            type = WebViewType.STATELESS_WEB_VIEW_HEADER,
            launcher = launcher,
        )
    }

    companion object {

        /**
         * This is the only place shown that sets the argument key read by notificationId;
         * constructing the fragment directly leaves it missing.
         */
        fun newInstance(notificationId: String) = ReviewThankInterstitialFragment().apply {
            arguments = bundleOf("EXTRA_NOTIFICATION_ACK_ID" to notificationId)
        }
    }
}
