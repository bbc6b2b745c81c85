/*
 * Fragment that shows the AGSLE interstitial and forwards its accept and refuse buttons and its
 * dismissal to the presenter. newInstance stores the NotificationVoteAgsle in the arguments, and
 * the lazy notification property reads it back. Koin builds the presenter with that notification
 * as a parameter, so the arguments must be set before the presenter is first used. The presenter
 * calls back showWebView, which opens the URL with the resolved title string.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.agsle

import android.os.Build
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.AgsleInterstitialFragmentBinding
import fr.lantabex.pulsar.profile.ui.model.NotificationVoteAgsle
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openWebViewFromFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AgsleInterstitialFragment :
    MvpFragment<AgsleInterstitialContract.View, AgsleInterstitialContract.Presenter>(R.layout.c),
    AgsleInterstitialContract.View {
    companion object {
        fun newInstance(notification: NotificationVoteAgsle): AgsleInterstitialFragment {
            return AgsleInterstitialFragment()
                .apply {
                    // The whole notification object is stored under this key, and the notification
                    // property reads it back with the same key.
                    this.arguments = bundleOf("EXTRA_NOTIFICATION_ACK_ID" to notification)
                }
        }
    }

    private val binding: AgsleInterstitialFragmentBinding by createViewBindingDelegate(AgsleInterstitialFragmentBinding::bind)

    /**
     * Resolved once, on first access. API 33 and later use the typed getParcelable, while older
     * versions read the raw value and safe-cast it. Having no arguments, a missing key or a value
     * of another type all end in an IllegalStateException.
     */
    private val notification: NotificationVoteAgsle by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("EXTRA_NOTIFICATION_ACK_ID", NotificationVoteAgsle::class.java)
            } else {
                args.get("EXTRA_NOTIFICATION_ACK_ID") as? NotificationVoteAgsle
            }
        } ?: error("Missing intent parameter for key: EXTRA_NOTIFICATION_ACK_ID")
    }


    /**
     * Injection is lazy, so the first access to presenter also triggers reading notification from
     * the arguments.
     */
    override val presenter: AgsleInterstitialContract.Presenter by inject { parametersOf(notification) }

    /**
     * Each time the host asks whether the fragment can be dismissed, the presenter is first told
     * of the dismissal, and the answer is always true.
     */
    override fun isDismissible(): Boolean {
        presenter.onDismiss()
        return true
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initNavigationBar(binding.toolbar, false)

        binding.apply {
            // Ties the dock card's elevation to the scrolling of the scroll view.
            dock.animateCardElevation(scrollView)

            interstitialAccepted.setDebouncedClickListener {
                presenter.onAcceptClicked()
            }

            interstitialRefused.setDebouncedClickListener {
                presenter.onRefuseClicked()
            }
        }
    }

    override val menuResId: Int? = R.menu.c

    /**
     * title is a string resource id and is resolved to text here, because the presenter only
     * passes ids.
     */
    override fun showWebView(url: String, @StringRes title: Int, type: WebViewType) {
        openWebViewFromFragment(
            url = url,
            title = getString(title),
            type = type
        )
    }
}
