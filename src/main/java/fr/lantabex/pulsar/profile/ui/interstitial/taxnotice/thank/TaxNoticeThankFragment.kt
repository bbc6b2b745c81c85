/*
 * Shows the thank screen that follows tax notice collection. newInstance stores the
 * acknowledgement id in the arguments, and onViewCreated reads it lazily and hands it to the
 * presenter before wiring the clicks. A fragment built without newInstance therefore throws on
 * view creation. Closing by button and by dismissal both reach dismissThank, differing only in the
 * flag. A review click makes the presenter call openUrl, and when that web view returns,
 * onResultReceived dismisses the interstitial.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.taxnotice.thank

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.TaxNoticeThankInterstitialFragmentBinding
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewFromFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class TaxNoticeThankFragment : MvpFragment<TaxNoticeThankContract.View, TaxNoticeThankContract.Presenter>(R.layout.O),
    TaxNoticeThankContract.View {

    private val menuRessourceId: Int = R.menu.c

    override val menuResId: Int = menuRessourceId

    override val presenter: TaxNoticeThankContract.Presenter by inject()

    /**
     * Registered as a field initializer, so registration happens during construction, as the
     * Activity Result API requires before the fragment is started.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResultReceived(it)
        }

    private val bindingDelegate = createViewBindingDelegate(TaxNoticeThankInterstitialFragmentBinding::bind)
    private val binding by bindingDelegate

    // Mandatory argument, read from the fragment arguments
    private val notificationAckId: String by lazy {
        val arguments = arguments
        val value: String? = if (arguments != null) {
            // The API level picks the getter. Below 33, the deprecated untyped get with a safe
            // cast turns a value of another type into null.
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("EXTRA_NOTIFICATION_ACK_ID", String::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.get("EXTRA_NOTIFICATION_ACK_ID") as? String
            }
        } else {
            null
        }
        // Missing arguments, a missing key, or a non-String value all end here on first access,
        // which happens in onViewCreated.
        value ?: throw IllegalStateException("Missing intent parameter for key: EXTRA_NOTIFICATION_ACK_ID")
    }

    companion object {
        /**
         * Return a new instance of [TaxNoticeThankFragment] with notificationAckId parameter
         * @param  notificationId The notificationAckId
         */
        fun newInstance(notificationId: String): TaxNoticeThankFragment {
            val fragment = TaxNoticeThankFragment()
            fragment.arguments = bundleOf(
                "EXTRA_NOTIFICATION_ACK_ID" to notificationId
            )
            return fragment
        }
    }

    /**
     * Returns true so the dismissal goes ahead, after telling the presenter it was not triggered
     * by the button.
     */
    override fun isDismissible(): Boolean {
            presenter.dismissThank(false)
            return true
        }

    /**
     * The result code and data are ignored. Any return from the launched activity leads to
     * dismissal.
     */
    private fun onActivityResultReceived(result: ActivityResult) {
        presenter.onResultReceived()
    }

    private fun onDockClicked(view: View?) {
        presenter.dismissThank(true)
    }

    override fun setUserReviewVisible(showUserReview: Boolean) {
        binding.userreview.isVisible = showUserReview
    }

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
        // Ties the dock's elevation to the scroll position of the scroll view.
        binding.dock.animateCardElevation(binding.scrollView)
        // Must run before any close path, so the presenter acknowledges the notification instead
        // of plainly dismissing it.
        presenter.setAcknowledgementId(notificationAckId)
        // The dock button counts as a button close, so dismissThank receives true.
        binding.button.setOnClickListener(::onDockClicked)
        binding.userreview.setOnClick(presenter::onUserReviewClicked)
    }
}
