/*
 * Shows the details behind one review acknowledgement, whose id travels in the fragment arguments,
 * and leads on to follow-up interstitials. On view creation the content stays hidden behind a
 * loader, the id goes to the presenter, and the buttons are wired. The presenter answers through
 * showClientDetails, which reveals the content, or through one of three navigate methods. Each
 * navigate method pushes a GenericInterstitialFragment carrying the same id, with its own picture
 * and action. The continue button shows a progress toaster, and the next and refuse paths dismiss
 * it before they navigate.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v1.confirmation

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ReviewConfirmationInterstitialFragmentBinding
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialMandatory
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialParams
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

internal class ReviewConfirmationInterstitialFragment :
    InterstitialMandatory<ReviewConfirmationInterstitialContract.View, ReviewConfirmationInterstitialContract.Presenter>(R.layout.review_confirmation_interstitial_fragment),
    ReviewConfirmationInterstitialContract.View {

    /**
     * The help item in this menu is handled in onOptionsItemSelected.
     */
    override val menuResId = R.menu.help_menu

    /**
     * Koin resolves the presenter on first access, which here is onViewCreated.
     */
    override val presenter: ReviewConfirmationInterstitialContract.Presenter by inject()

    private val binding by createViewBindingDelegate(ReviewConfirmationInterstitialFragmentBinding::bind)

    // Read from the fragment arguments, failing when the key is absent
    private val notificationAckId: String by lazy {
        // A local copy lets the null check smart-cast the property.
        val arguments = arguments
        val value = if (arguments != null) {
            // From API 33 the typed getter is used; older levels use the untyped get with a safe
            // cast, so a value of another type also ends in the error below.
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(EXTRA_NOTIFICATION_ACK_ID, String::class.java)
            } else {
                arguments.get(EXTRA_NOTIFICATION_ACK_ID) as? String
            }
        } else {
            null
        }
        value ?: error("Missing intent parameter for key: $EXTRA_NOTIFICATION_ACK_ID")
    }

    companion object {
        /**
         * Shared by newInstance, which writes the id, and the lazy reader, which reads it back.
         */
        private const val EXTRA_NOTIFICATION_ACK_ID = "EXTRA_NOTIFICATION_ACK_ID"

        /**
         * Build the fragment this way so notificationAckId can be read; for example,
         * newInstance("a1") stores "a1" under the key.
         */
        fun newInstance(notificationId: String): ReviewConfirmationInterstitialFragment {
            val fragment = ReviewConfirmationInterstitialFragment()
            fragment.arguments = bundleOf(EXTRA_NOTIFICATION_ACK_ID to notificationId)
            return fragment
        }
    }

    /**
     * Unlike the next path, this one adds a message, the CONTACT_AGENCY_DETAIL navigation key and
     * the ACKNOWLEDGE_AND_NAVIGATE_TO action. The push runs in the block given to the toaster's
     * dismiss, so the toaster is closed first.
     */
    override fun navigateToRefuse(title: StringFactory) {
        binding.toasterProgressBar.dismiss {
            navigator.addWithDefaultAnimations(
                GenericInterstitialFragment.newInstance(
                    appbarTitle = R.string.review_confirmation_interstitial_title,
                    params = GenericInterstitialParams(
                        notificationId = notificationAckId,
                        title = title.resolveString(requireContext()),
                        message = getString(R.string.review_confirmation_refuse_message),
                        picto = R.drawable.ic_review_refuse,
                        navigationKey = NavigationKey.CONTACT_AGENCY_DETAIL,
                        actionType = GenericInterstitialAction.ACKNOWLEDGE_AND_NAVIGATE_TO
                    )
                ),
                true
            )
        }
    }

    /**
     * No message or navigation key, only a title and the NEXT action.
     */
    override fun navigateToNext(title: StringFactory) {
        binding.toasterProgressBar.dismiss {
            navigator.addWithDefaultAnimations(
                GenericInterstitialFragment.newInstance(
                    appbarTitle = R.string.review_confirmation_interstitial_title,
                    params = GenericInterstitialParams(
                        notificationId = notificationAckId,
                        title = title.resolveString(requireContext()),
                        picto = R.drawable.ic_review_next,
                        actionType = GenericInterstitialAction.NEXT
                    )
                ),
                true
            )
        }
    }

    /**
     * Skips the toaster and the app bar title, and takes its texts from resources rather than from
     * the presenter.
     */
    override fun navigateBack() {
        navigator.addWithDefaultAnimations(
            GenericInterstitialFragment.newInstance(
                params = GenericInterstitialParams(
                    notificationId = notificationAckId,
                    title = getString(R.string.review_confirmation_back_title),
                    message = getString(R.string.review_confirmation_back_message),
                    picto = R.drawable.ic_review_back,
                    actionType = GenericInterstitialAction.BACK
                )
            ),
            true
        )
    }

    override fun showClientDetails(
        title: StringFactory,
        address: String,
        country: String,
        pay: String,
        job: String
    ) {
        // The views are filled inside the loader's hide block, after the loader is done.
        binding.loader.hide {
            with(binding) {
                scrollView.isVisible = true
                dock.isVisible = true
                this.title.text = title.resolveString(requireContext())
                // Address and country fill the two placeholders of one format string; for example,
                // "1 rue A" and "France" give a single line.
                firstItem.secondTextView.text = getString(R.string.review_confirmation_address_format, address, country)
                // thirdItem holds pay and secondItem holds job, matching the labels set in
                // setUpDesign.
                thirdItem.secondTextView.text = pay
                secondItem.secondTextView.text = job
            }
        }
    }

    /**
     * setUpDesign hides the content before the presenter is called, so showClientDetails is what
     * reveals it; the id is handed over before onViewReady.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpDesign()
        presenter.loadAcknowledgement(notificationAckId)
        presenter.onViewReady()
        setUpObservers()
        // Ties the dock's elevation to the scroll view.
        binding.dock.animateCardElevation(binding.scrollView)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the help click as consumed.
        return when (item.itemId) {
            R.id.action_help -> {
                presenter.onHelpSelected()
                true
            }
            else -> super.onContextItemSelected(item)
        }
    }

    /**
     * Keeps the scroll view and dock hidden and sets the fixed labels until details arrive.
     */
    private fun setUpDesign() {
        initNavigationBar(binding.toolbar, false)
        binding.scrollView.isVisible = false
        binding.dock.isVisible = false
        with(binding) {
            firstItem.firstTextView.text = getString(R.string.review_confirmation_address_label)
            thirdItem.firstTextView.text = getString(R.string.review_confirmation_pay_label)
            secondItem.firstTextView.text = getString(R.string.review_confirmation_job_label)
            loader.showLoadRes(R.string.review_confirmation_loading)
        }
    }

    private fun setUpObservers() {
        binding.button.setOnClickListener {
            // The toaster shown here is dismissed later in navigateToNext or navigateToRefuse.
            binding.toasterProgressBar.showSuccessRes(R.string.review_confirmation_loading)
            presenter.onContinueRequested()
        }
        // Cancel shows no toaster, in line with navigateBack, which dismisses none.
        binding.actionButton.setOnClickListener {
            presenter.onCancelRequested()
        }
    }
}
