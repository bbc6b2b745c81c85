/*
 * Shows an onboarding screen built from fragment arguments, with a presenter supplying the texts
 * and deciding the next step. After the view is created, the presenter receives the years and end
 * year. A button click asks it to check the document collection for lepId. The presenter then
 * calls back showLoading, goToThankPage or openUrl. The host activity must implement
 * FragmentNavigator, which onAttach checks before any navigation can run.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.lep.onboarding

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.ui.interstitial.lep.LepInterstitialFragment
import fr.lantabex.pulsar.profile.ui.interstitial.lep.thank.LepThankFragment
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.buildWebViewIntent
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.profile.databinding.LepOnboardingFragmentBinding
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

internal class LepOnBoardingFragment :
    MvpFragment<LepOnBoardingContract.View, LepOnBoardingContract.Presenter>(
        R.layout.lep_onboarding_fragment
    ),
    LepOnBoardingContract.View {

    /**
     * Injected with Koin and read lazily, so the presenter is resolved on first use.
     */
    override val presenter: LepOnBoardingContract.Presenter by inject()
    /**
     * Assigned in onAttach; goToThankPage depends on it, so it must not run before the fragment is
     * attached.
     */
    private lateinit var navigator: FragmentNavigator

    // Arguments are read as typed values on API 33+, otherwise through a safe cast
    private val notificationAckId: String by lazy {
        val bundle = arguments
        val value = when {
            bundle == null -> null
            Build.VERSION.SDK_INT >= 33 -> bundle.getParcelable("EXTRA_NOTIFICATION_ACK_ID", String::class.java)
            else -> bundle.get("EXTRA_NOTIFICATION_ACK_ID") as? String
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: EXTRA_NOTIFICATION_ACK_ID")
    }

    /**
     * Required like the ack id, but first read only when the button is clicked.
     */
    private val lepId: String by lazy {
        val bundle = arguments
        val value = when {
            bundle == null -> null
            Build.VERSION.SDK_INT >= 33 -> bundle.getParcelable("EXTRA_NOTIFICATION_LEP_ID", String::class.java)
            else -> bundle.get("EXTRA_NOTIFICATION_LEP_ID") as? String
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: EXTRA_NOTIFICATION_LEP_ID")
    }
    /**
     * Unlike the ids, a missing or non-String value does not throw;
     * LepInterstitialFragment.getDefaultEndYear() is used instead.
     */
    private val lepEndYear: String by lazy {
        val bundle = arguments
        val value = when {
            bundle == null -> null
            Build.VERSION.SDK_INT >= 33 -> bundle.getParcelable("EXTRA_NOTIFICATION_LEP_END_YEAR", String::class.java)
            else -> bundle.get("EXTRA_NOTIFICATION_LEP_END_YEAR") as? String
        }
        value ?: LepInterstitialFragment.getDefaultEndYear()
    }
    /**
     * The elements are never checked to be Strings, and a missing value becomes an empty list.
     * That list is passed both to the presenter and to the thank page.
     */
    @Suppress("UNCHECKED_CAST")
    private val lepYears: List<String> by lazy {
        val bundle = arguments
        val value = when {
            bundle == null -> null
            Build.VERSION.SDK_INT >= 33 -> bundle.getParcelable("EXTRA_NOTIFICATION_LEP_YEARS", List::class.java)
            else -> bundle.get("EXTRA_NOTIFICATION_LEP_YEARS") as? List<*>
        } as List<String>?
        value ?: emptyList()
    }

    /**
     * Registered as a field initializer so the registration happens during construction, before
     * the fragment starts. Any return from the web view, cancelled or not, reports onLaterClicked
     * with the ack id.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        presenter.onLaterClicked(notificationAckId)
    }

    private val binding by createViewBindingDelegate(LepOnboardingFragmentBinding::bind)

    /**
     * The thank page is pushed only once the progress bar's dismissal completes, using a
     * non-horizontal default animation.
     */
    override fun goToThankPage() {
        binding.loadingProgressBar.dismiss {
            navigator.addWithDefaultAnimations(
                LepThankFragment.newInstance(notificationAckId, lepYears),
                isHorizontal = false
            )
        }
    }

    override fun showLoading() {
        binding.loadingProgressBar.showMessageResource(
            R.string.lep_onboarding_loading
        )
    }

    override fun showHeaderTitleMention(
        header: StringFactory,
        title: StringFactory,
        mention: StringFactory
    ) {
        // The header fills both the toolbar and the button. The title goes to titleText, and
        // the mention, rendered as spanned markup, goes to descriptionText.
        binding.toolbar.title = header.resolveString(requireContext())
        binding.titleText.text = title.resolveString(requireContext())
        binding.descriptionText.text = mention.resolveString(requireContext()).toSpanned()
        binding.button.text = header.resolveString(requireContext())
    }

    /**
     * Inside the dismissal callback, the folder click is reported first, then the stateless web
     * view is launched. Its return is handled by resultLauncher.
     */
    override fun openUrl(digitalFolderId: String, url: String) {
        binding.loadingProgressBar.dismiss {
            presenter.onDigitalFolderClicked(digitalFolderId)
            resultLauncher.launch(
                requireActivity().buildWebViewIntent(
                    pulsarConfiguration,
                    url,
                    type = WebViewType.STATELESS_WEB_VIEW
                )
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Casts the host context rather than the parent fragment; any host that is not a
        // FragmentNavigator fails here at attach time.
        navigator = context as? FragmentNavigator
            ?: throw IllegalStateException("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNavigationBar(binding.toolbar, false)
        // Ties the dock's card elevation animation to scrolling of scrollView.
        binding.dock.animateCardElevation(binding.scrollView)
        // This is the first access to lepYears and lepEndYear, which triggers their lazy argument
        // reads.
        presenter.showYearsMessage(lepYears, lepEndYear)
        binding.button.setOnClickListener {
            // Reading lepId here throws if its argument was never supplied.
            presenter.checkDocumentCollection(lepId)
        }
    }

    companion object {

        fun newInstance(
            notificationId: String,
            lepId: String,
            lepYears: List<String>,
            lepEndYear: String
        ): LepOnBoardingFragment {
            return LepOnBoardingFragment().apply {
                // These keys must match the ones read by the lazy properties above; renaming one
                // side makes those reads throw or fall back to defaults.
                arguments = bundleOf(
                    "EXTRA_NOTIFICATION_ACK_ID" to notificationId,
                    "EXTRA_NOTIFICATION_LEP_ID" to lepId,
                    "EXTRA_NOTIFICATION_LEP_YEARS" to lepYears,
                    "EXTRA_NOTIFICATION_LEP_END_YEAR" to lepEndYear
                )
            }
        }
    }
}
