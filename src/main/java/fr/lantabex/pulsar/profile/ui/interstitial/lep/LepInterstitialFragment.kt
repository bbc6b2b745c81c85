/*
 * Shows a Lep notification screen from string arguments that newInstance stores and param reads
 * back lazily with defaults. Once the view exists it passes the year list and end year to the
 * injected presenter and routes both buttons to presenter calls carrying the stored ids. The View
 * callbacks fill the toolbar and texts and drive the progress bar. After dismissing the bar they
 * either open a pop-in dialog or push onboarding through the FragmentNavigator taken in onAttach,
 * so attachment must come first.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.lep

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.LepInterstitialFragmentBinding
import fr.lantabex.pulsar.profile.ui.interstitial.lep.onboarding.LepOnBoardingFragment
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.formatMonth
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import java.time.LocalDate
import org.koin.android.ext.android.inject

/**
 * This [AbstractFragment] displays a notification for Lep
 *
 */
class LepInterstitialFragment :
    MvpFragment<LepInterstitialContract.View, LepInterstitialContract.Presenter>(R.layout.lep_interstitial_fragment),
    LepInterstitialContract.View {

    companion object {
        /**
         * Computed once, when the companion is initialised, as "31/03/" followed by the current
         * year plus one; used when no end year argument is stored.
         */
        private val defaultEndYear = "31/03/" + LocalDate.now().year.plus(1)
        fun getDefaultEndYear() = defaultEndYear
        private const val EXTRA_NOTIFICATION_ACK_ID = "EXTRA_NOTIFICATION_ACK_ID"
        private const val EXTRA_NOTIFICATION_LEP_ID = "EXTRA_NOTIFICATION_LEP_ID"
        private const val EXTRA_NOTIFICATION_LEP_YEAR_1 = "EXTRA_NOTIFICATION_LEP_YEAR_1"
        private const val EXTRA_NOTIFICATION_LEP_YEAR_2 = "EXTRA_NOTIFICATION_LEP_YEAR_2"
        private const val EXTRA_NOTIFICATION_LEP_END_YEAR = "EXTRA_NOTIFICATION_LEP_END_YEAR"

        /**
         * A null lepEndYear stores a null extra, so the fragment falls back to defaultEndYear; a
         * non-null one must parse with DateFormatter.isoDate, or LocalDate.parse throws before the
         * fragment is built.
         */
        fun newInstance(
            notificationId: String,
            lepId: String?,
            lepYear1: String?,
            lepYear2: String?,
            lepEndYear: String?
        ) = LepInterstitialFragment().apply {
            arguments = bundleOf(
                EXTRA_NOTIFICATION_ACK_ID to notificationId,
                EXTRA_NOTIFICATION_LEP_ID to lepId,
                EXTRA_NOTIFICATION_LEP_YEAR_1 to lepYear1,
                EXTRA_NOTIFICATION_LEP_YEAR_2 to lepYear2,
                EXTRA_NOTIFICATION_LEP_END_YEAR to lepEndYear?.let {
                    LocalDate.parse(it, DateFormatter.isoDate).formatMonth()
                }
            )
        }
    }

    override val presenter: LepInterstitialContract.Presenter by inject()
    private val binding by createViewBindingDelegate(LepInterstitialFragmentBinding::bind)
    private lateinit var navigator: FragmentNavigator
    /**
     * Lazy so arguments are read on first use rather than at construction; with no default, a
     * missing id throws.
     */
    private val notificationIdParam by lazy { param(EXTRA_NOTIFICATION_ACK_ID) }
    private val lepIdParam by lazy { param(EXTRA_NOTIFICATION_LEP_ID, "") }
    private val lepYear1Param by lazy { param(EXTRA_NOTIFICATION_LEP_YEAR_1, "") }
    private val lepYear2Param by lazy { param(EXTRA_NOTIFICATION_LEP_YEAR_2, "") }
    /**
     * Falls back to defaultEndYear, so the presenter and onboarding always get a non-null end
     * year.
     */
    private val lepEndYearParam by lazy { param(EXTRA_NOTIFICATION_LEP_END_YEAR, defaultEndYear) }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement FragmentNavigator, otherwise attaching fails with
        // IllegalStateException.
        navigator = context as? FragmentNavigator
            ?: error("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNavigationBar(binding.toolbar, false)
        binding.dock.animateCardElevation(binding.scrollView)
        // initLepYears runs before the click listeners are set, so no click reaches the presenter
        // ahead of it.
        presenter.initLepYears(getLepYears(), lepEndYearParam)
        binding.button.setOnClickListener(::onLepClick)
        binding.secondaryButton.setOnClickListener(::onAcknowledgeClick)
    }

    override fun displayTexts(
        header: StringFactory,
        title: StringFactory,
        mention: StringFactory,
    ) {
        // header fills the toolbar, title fills descriptionText, and mention fills titleText after
        // toSpanned.
        binding.toolbar.title = header.resolveString(requireContext())
        binding.descriptionText.text = title.resolveString(requireContext())
        binding.titleText.text = mention.resolveString(requireContext()).toSpanned()
    }

    override fun goToOnBoarding() {
        // Navigation waits for the progress bar's dismiss callback; onboarding gets the same id,
        // Lep id, year list and end year this screen received.
        binding.loadingProgressBar.dismiss {
            navigator.addWithDefaultAnimations(
                LepOnBoardingFragment.newInstance(
                    notificationIdParam,
                    lepIdParam,
                    getLepYears(),
                    lepEndYearParam
                ),
                true
            )
        }
    }

    /**
     * Returns the argument for the key, else the default, else throws IllegalStateException naming
     * the key; a stored null counts as missing.
     */
    private fun param(param: String, default: String? = null) = arguments?.getString(param)
        ?: default
        ?: error("Missing intent parameter for key: $param")

    override fun showErrorMessage() {
        binding.loadingProgressBar.showError(R.string.lep_interstitial_error_message)
    }

    override fun showLoading() {
        binding.loadingProgressBar.showMessageResource()
    }

    override fun showPopIn() {
        binding.loadingProgressBar.dismiss {
            requireContext().showSingleResButtonDialog(
                R.string.lep_interstitial_popin_message,
                buttons = DialogButtons.Single(
                    getString(R.string.lep_interstitial_popin_button)
                ) {
                    // Confirms with the notification id, then closes the dialog.
                    presenter.confirmPopIn(notificationIdParam)
                    dismiss()
                }
            ).show()
        }
    }

    /**
     * Year1 "A" with year2 "" gives ["A"]; both set gives ["A","B"]; an empty year1 gives an empty
     * list even when year2 is set.
     */
    private fun getLepYears(): List<String> {
        return if (lepYear1Param.isNotEmpty() && lepYear2Param.isEmpty()) {
            listOf(lepYear1Param)
        } else if (lepYear1Param.isNotEmpty() && lepYear2Param.isNotEmpty()) {
            listOf(lepYear1Param, lepYear2Param)
        } else {
            emptyList()
        }
    }

    private fun onLepClick(view: android.view.View) {
        // Sends an empty string when no Lep id was stored, so this call never passes null.
        presenter.openLep(lepIdParam)
    }

    private fun onAcknowledgeClick(view: android.view.View) {
        presenter.acknowledgeNotification(notificationIdParam)
    }
}
