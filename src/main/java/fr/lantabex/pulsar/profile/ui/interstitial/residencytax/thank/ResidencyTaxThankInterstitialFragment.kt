/*
 * Shows a confirmation screen whose title and body text come from string resource ids passed in
 * the arguments bundle, along with an acknowledgement id and a minor flag. newInstance packs the
 * four values into the bundle, and lazy properties read them back on first access, throwing if one
 * is missing. onViewCreated gives the minor flag and the id to the presenter before filling in the
 * text. This lets the presenter pick its analytics branch and its dismissal path when the screen
 * closes. Closing through the button calls presenter.finish with true, and any dismissal calls it
 * with false.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.residencytax.thank

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ResidencyTaxThankInterstitialFragmentBinding
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class ResidencyTaxThankInterstitialFragment :
    MvpFragment<ResidencyTaxThankInterstitialContract.View, ResidencyTaxThankInterstitialContract.Presenter>(R.layout.residency_tax_thank_interstitial_fragment),
    ResidencyTaxThankInterstitialContract.View {

    override val presenter: ResidencyTaxThankInterstitialContract.Presenter by inject()

    override val menuResId: Int? = R.menu.residency_tax_thank_interstitial

    /**
     * Any dismissal attempt first reports a non-button close to the presenter, then allows the
     * dismissal by returning true.
     */
    override fun isDismissible(): Boolean {
        presenter.finish(false)
        return true
    }

    private val binding by createViewBindingDelegate(ResidencyTaxThankInterstitialFragmentBinding::bind)

    // Reads the argument through the typed getter on API 33+, falls back to an unchecked lookup below
    private val notificationAckId: String by lazy {
        val args = arguments
        val value = if (args != null) {
            if (Build.VERSION.SDK_INT >= 33) args.getParcelable(EXTRA_NOTIFICATION_ACK_ID, String::class.java)
            else args.get(EXTRA_NOTIFICATION_ACK_ID) as? String
        } else null
        value ?: throw IllegalStateException("Missing intent parameter for key: $EXTRA_NOTIFICATION_ACK_ID")
    }

    /**
     * Read the same way as the acknowledgement id. A missing or non-Boolean value throws on first
     * access, which happens in onViewCreated.
     */
    private val minor: Boolean by lazy {
        val args = arguments
        val value = if (args != null) {
            if (Build.VERSION.SDK_INT >= 33) args.getParcelable(EXTRA_NOTIFICATION_IS_MINOR, Boolean::class.javaObjectType)
            else args.get(EXTRA_NOTIFICATION_IS_MINOR) as? Boolean
        } else null
        value ?: throw IllegalStateException("Missing intent parameter for key: $EXTRA_NOTIFICATION_IS_MINOR")
    }

    /**
     * Holds a string resource id that onViewCreated resolves with getText. When the caller gives
     * no title, newInstance supplies a default one.
     */
    @get:StringRes
    private val titleRes: Int by lazy {
        val args = arguments
        val value = if (args != null) {
            if (Build.VERSION.SDK_INT >= 33) args.getParcelable(EXTRA_NOTIFICATION_TITLE, Int::class.javaObjectType)
            else args.get(EXTRA_NOTIFICATION_TITLE) as? Int
        } else null
        value ?: throw IllegalStateException("Missing intent parameter for key: $EXTRA_NOTIFICATION_TITLE")
    }

    @get:StringRes
    private val mentionRes: Int by lazy {
        val args = arguments
        val value = if (args != null) {
            if (Build.VERSION.SDK_INT >= 33) args.getParcelable(EXTRA_NOTIFICATION_MENTION, Int::class.javaObjectType)
            else args.get(EXTRA_NOTIFICATION_MENTION) as? Int
        } else null
        value ?: throw IllegalStateException("Missing intent parameter for key: $EXTRA_NOTIFICATION_MENTION")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNavigationBar(binding.toolbar, false)
        binding.dock.animateCardElevation(binding.scrollView)
        // This must run before any finish call, because finish chooses its tag pair from the
        // stored flag. It also sends the page-load tag.
        presenter.onMinorAnswered(minor)
        // Stores the id so that a later finish acknowledges this notification instead of doing a
        // plain dismiss.
        presenter.acknowledge(notificationAckId)
        binding.title.text = getText(titleRes)
        binding.body.text = getText(mentionRes)
        binding.button.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Passing true makes the presenter record the button-close tag rather than the other close
        // tag.
        presenter.finish(true)
    }

    companion object {

        /**
         * These keys are shared by newInstance and the lazy readers. Renaming a key on only one
         * side makes its reader throw.
         */
        private const val EXTRA_NOTIFICATION_ACK_ID: String = "EXTRA_NOTIFICATION_ACK_ID"
        private const val EXTRA_NOTIFICATION_IS_MINOR: String = "EXTRA_NOTIFICATION_IS_MINOR"
        private const val EXTRA_NOTIFICATION_TITLE: String = "EXTRA_NOTIFICATION_TITLE"
        private const val EXTRA_NOTIFICATION_MENTION: String = "EXTRA_NOTIFICATION_MENTION"

        /**
         * Only notificationId is required. For example, newInstance("abc") yields isMinor false
         * and the default title and mention strings.
         */
        fun newInstance(
            notificationId: String,
            isMinor: Boolean = false,
            @StringRes title: Int = R.string.residency_tax_thank_interstitial_title,
            @StringRes mention: Int = R.string.residency_tax_thank_interstitial_mention,
        ): ResidencyTaxThankInterstitialFragment {
            return ResidencyTaxThankInterstitialFragment().apply {
                arguments = bundleOf(
                    EXTRA_NOTIFICATION_ACK_ID to notificationId,
                    EXTRA_NOTIFICATION_IS_MINOR to isMinor,
                    EXTRA_NOTIFICATION_TITLE to title,
                    EXTRA_NOTIFICATION_MENTION to mention
                )
            }
        }
    }
}
