/*
 * Shows the tax notice interstitial as the View half of the MVP pair and turns its button, close
 * menu and web view result into Presenter calls. The Presenter answers through the View methods,
 * and most of them first dismiss the progress toaster and act only in its completion callback. The
 * notification id and folder id come lazily from the fragment arguments that newInstance sets. The
 * navigator is taken from the host in onAttach, and the screens pushed later go through it.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.taxnotice

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.TaxNoticeInterstitialFragmentBinding
import fr.lantabex.pulsar.profile.ui.interstitial.taxnotice.thank.TaxNoticeThankFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialParams
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.buildWebViewIntent
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class TaxNoticeInterstitialFragment : MvpFragment<TaxNoticeInterstitialContract.View,
        TaxNoticeInterstitialContract.Presenter>(R.layout.tax_notice_interstitial_fragment), TaxNoticeInterstitialContract.View {

    // Required argument: fails when it is missing from the fragment arguments
    private val notificationId: String by lazy {
        val args = arguments
        val value = if (args != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(EXTRA_NOTIFICATION_ACK_ID, String::class.java)
            } else {
                // A value stored under this key that is not a String casts to null here, so it
                // counts as missing and the read throws.
                args.get(EXTRA_NOTIFICATION_ACK_ID) as? String
            }
        } else {
            null
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $EXTRA_NOTIFICATION_ACK_ID")
    }

    // Optional argument: falls back to an empty string
    private val drcFolderId: String by lazy {
        val args = arguments
        val value = if (args != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(ARGUMENT_NOTIFICATION_DRC_FOLDER_ID, String::class.java)
            } else {
                args.get(ARGUMENT_NOTIFICATION_DRC_FOLDER_ID) as? String
            }
        } else {
            null
        }
        // The click handler always gets a non-null id: a null stored by newInstance reaches the
        // presenter as an empty string.
        value ?: ""
    }

    /**
     * Assigned in onAttach, so showGenericInterstitial and showThankScreen work only once the
     * fragment is attached to a FragmentNavigator host.
     */
    private lateinit var navigator: FragmentNavigator

    override val presenter: TaxNoticeInterstitialContract.Presenter by inject()

    /**
     * Registered while the fragment is being built, as AndroidX requires before it starts; the
     * returned result is not read and only tells the presenter the web view closed.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.onResultReturned()
        }

    private val binding: TaxNoticeInterstitialFragmentBinding by createViewBindingDelegate(TaxNoticeInterstitialFragmentBinding::bind)

    override val menuResId: Int = R.menu.menu_close

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement FragmentNavigator fails fast at attach time.
        navigator = context as? FragmentNavigator
            ?: throw IllegalStateException("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_close) {
            presenter.onMenuItemSelected()
            true
        } else {
            super.onContextItemSelected(item)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initNavigationBar(binding.toolbar, false)

        with(binding) {
            dock.animateCardElevation(scrollView)
        }

        // Runs after the binding and toolbar are set up, so View callbacks triggered from here can
        // already touch the layout.
        presenter.onViewReady()

        with(binding) {
            button.setOnClickListener {
                // The first click triggers the lazy read of drcFolderId from the arguments.
                presenter.onCollectRequested(drcFolderId)
            }
            secondaryButton.setOnClickListener {
                // Uses the same presenter path as the OK action of the error dialog in showError.
                presenter.onErrorDismissed()
            }
        }
    }

    override fun setTitle(title: StringFactory) {
        binding.message.text = title.resolveString(requireContext())
    }

    override fun openCollectWebView(digitalFolderId: String, url: String) {
        // The presenter hears onCollectStarted, and the web view is launched, only after the
        // toaster finishes dismissing; the outcome comes back through resultLauncher.
        binding.toasterProgressBar.dismiss {
            presenter.onCollectStarted(digitalFolderId)
            resultLauncher.launch(requireActivity().buildWebViewIntent(pulsarConfiguration, url, type = WebViewType.STATELESS_WEB_VIEW))
        }
    }

    override fun showError(message: StringFactory, description: StringFactory) {
        binding.toasterProgressBar.dismiss {
            showGenericMessage(
                MessageOptions(title = message, message = description),
                ActionOptions({ presenter.onErrorDismissed() }, R.string.button_ok.fromResources())
            )
        }
    }

    /**
     * Unlike the other callbacks, this keeps the toaster and shows the error inside it.
     */
    override fun showCollectErrorMessage() = binding.toasterProgressBar.showError(R.string.available_location_collect_interstitial_collect_toaster_error)

    override fun showDismissAction() {
        binding.toasterProgressBar.dismiss {
            presenter.onDismissNotification()
        }
    }

    override fun showGenericInterstitial() {
        val title = getString(R.string.tax_notice_interstitial_thank_title)
        val message = getString(R.string.tax_notice_interstitial_thank_description)
        val picto = R.drawable.ic_ready_50

        // The generic screen receives the same notification id, so a missing id argument throws
        // here instead.
        navigator.addWithDefaultAnimations(
            GenericInterstitialFragment.newInstance(params = GenericInterstitialParams(
                notificationId = notificationId,
                title = title,
                message = message,
                picto = picto,
                actionType = GenericInterstitialAction.BACK
            )), true)
    }

    override fun showThankScreen() {
        binding.toasterProgressBar.dismiss {
            // Reading notificationId here throws if the argument was never set.
            navigator.addWithDefaultAnimations(TaxNoticeThankFragment.newInstance(notificationId), true)
        }
    }

    companion object {
        private const val EXTRA_NOTIFICATION_ACK_ID = "EXTRA_NOTIFICATION_ACK_ID"
        private const val ARGUMENT_NOTIFICATION_DRC_FOLDER_ID = "ARGUMENT_NOTIFICATION_DRC_FOLDER_ID"

        /**
         * drcFolderId may be null: it is stored as is and read back as an empty string.
         */
        fun newInstance(notificationId: String, drcFolderId: String?) =
            TaxNoticeInterstitialFragment().apply {
                arguments = bundleOf(EXTRA_NOTIFICATION_ACK_ID to notificationId,
                    ARGUMENT_NOTIFICATION_DRC_FOLDER_ID to drcFolderId)
            }
    }
}
