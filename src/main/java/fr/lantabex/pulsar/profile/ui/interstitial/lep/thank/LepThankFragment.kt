/*
 * Shows the LEP thank interstitial as a fragment that reads a notification ack id and a list of
 * years from its arguments. It builds its presenter from Koin with those values and forwards
 * clicks and the web view result to it. The presenter sends text back through showContent and asks
 * for pages through openUrl. openUrl launches a web view tied to resultLauncher, so returning from
 * that page calls onReturned. The arguments are written by newInstance and read lazily on first
 * access.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.lep.thank

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.LepThankInterstitialFragmentBinding
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewFromFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

internal class LepThankFragment :
    MvpFragment<LepThankContract.View, LepThankContract.Presenter>(R.layout.o),
    LepThankContract.View {

    // Required argument: fails when the fragment was created without it
    private val notificationAckId: String by lazy {
        val arguments = arguments
        val value = if (arguments != null) {
            // API 33 and above use the typed getter. Older versions fall back to the deprecated
            // untyped get with a safe cast, so a value of another type reads as null and triggers
            // the exception below.
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("EXTRA_NOTIFICATION_ACK_ID", String::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.get("EXTRA_NOTIFICATION_ACK_ID") as? String
            }
        } else {
            null
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: EXTRA_NOTIFICATION_ACK_ID")
    }

    // Optional argument: falls back to an empty list
    private val lepYears: List<String> by lazy {
        val arguments = arguments
        val value = if (arguments != null) {
            // Uses the same version split as the ack id, but reads the value as a raw List.
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("EXTRA_NOTIFICATION_LEP_YEARS", List::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.get("EXTRA_NOTIFICATION_LEP_YEARS") as? List<*>
            }
        } else {
            null
        }
        @Suppress("UNCHECKED_CAST")
        (value ?: emptyList<String>()) as List<String>
    }
    /**
     * Registered as a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onActivityResult)
    private val bindingDelegate = createViewBindingDelegate(LepThankInterstitialFragmentBinding::bind)
    private val binding by bindingDelegate

    /**
     * Created on first use. Reading it forces both lazy arguments, passed as parameters in the
     * order lepYears then notificationAckId, so a missing ack id throws at that point.
     */
    override val presenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<LepThankContract.Presenter> {
            parametersOf(
                lepYears,
                notificationAckId
            )
        }
    }

    /**
     * Fires for any result from the launched web view, whatever its result code.
     */
    private fun onActivityResult(result: ActivityResult) = presenter.onReturned()

    private fun onCloseClickListener(view: View) = presenter.onCloseClicked()

    override fun openUrl(url: String) {
        startWebViewFromFragment(
            url,
            type = WebViewType.STATELESS_WEB_VIEW_HEADER,
            launcher = resultLauncher
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initNavigationBar(binding.toolbar, false)

        binding.dock.animateCardElevation(binding.scrollView)

        binding.button.setOnClickListener(::onCloseClickListener)
        // Review clicks go straight to the presenter, carrying the Review value the widget
        // supplies.
        binding.userreview.setOnClick(presenter::onUserReviewClicked)
    }

    override fun showContent(header: StringFactory, title: StringFactory, showUserReview: Boolean) {
        // Both texts resolve against the current context, so the fragment must be attached. The
        // review widget is set to GONE when hidden, so it takes no space.
        binding.toolbar.title = header.resolveString(requireContext())
        binding.titleText.text = title.resolveString(requireContext())
        binding.userreview.visibility = if (showUserReview) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Stores both values under the keys the lazy readers look up, and a null years list makes
         * lepYears fall back to an empty list.
         */
        fun newInstance(notificationId: String?, lepYears: List<String>?): LepThankFragment {
            val fragment = LepThankFragment()
            fragment.arguments = bundleOf(
                "EXTRA_NOTIFICATION_ACK_ID" to notificationId,
                "EXTRA_NOTIFICATION_LEP_YEARS" to lepYears
            )
            return fragment
        }
    }
}
