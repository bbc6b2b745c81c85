/*
 * Displays payment and withdrawal threshold progress for one card and implements the view side of
 * the progress contract. onViewCreated reads the card id and companion flag from the arguments
 * written by newInstance, asks the injected presenter to load thresholds and routes header taps
 * back to it. The presenter then pushes state, progress and exceeded information through the view
 * methods, which only set texts, visibility, alpha and colours on the binding. Exceeded amounts
 * are shown in a dialog that links to the FAQ.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.progress

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.ThresholdsProgressFragmentBinding
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.model.thresholds.ThresholdsProgressState
import fr.lantabex.pulsar.cards.ui.thresholds.CardFAQSectionKey
import fr.lantabex.pulsar.sdk.domain.model.ProgressAndOngoingEntity
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.widget.ProgressAndOngoing
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.showMajorMinorTextDialog
import org.koin.android.ext.android.inject

class ThresholdsProgressFragment :
    MvpFragment<ThresholdsProgressContract.View, ThresholdsProgressContract.Presenter>(
        R.layout.thresholds_progress_fragment
    ),
    ThresholdsProgressContract.View {

    override val presenter: ThresholdsProgressContract.Presenter by inject()

    private val binding by createViewBindingDelegate(ThresholdsProgressFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing CARD_ID argument becomes an empty string rather than null, so the presenter
        // always receives a value.
        presenter.loadThresholds(
            arguments?.getString("CARD_ID").orEmpty(),
        )
        // Companion cards hide the whole withdrawal section; an absent flag counts as false, so
        // the section stays visible.
        binding.withdrawalContainer.isVisible =
            !(arguments?.getBoolean("IS_COMPANION_CARD") ?: false)
        binding.paymentProgressHeader.setOnClickListener { onPaymentButtonClick(it) }
        binding.withdrawalProgressHeader.setOnClickListener { onWithdrawalButtonClick(it) }
    }

    override fun highlightWithdrawalThreshold() {
        setSectionFaded(
            header = binding.withdrawalHeader,
            progressBar = binding.constraintWithdrawalProgressVerticalBar,
            logo = binding.imageViewWithdrawalMessage,
            message = binding.messageWithdrawalExceeded
        )
    }

    override fun highlightPaymentThreshold() {
        setSectionFaded(
            header = binding.paymentHeader,
            progressBar = binding.constraintPaymentProgressVerticalBar,
            logo = binding.imageViewPaymentMessage,
            message = binding.messagePaymentExceeded
        )
    }

    override fun showWithdrawalState(thresholdsProgressState: ThresholdsProgressState) {
        binding.withdrawalTitle.text = thresholdsProgressState.header
        // A null message leaves the message view as it was; the view is only made visible when
        // there is text to show.
        thresholdsProgressState.message?.let {
            binding.withdrawalMessage.text = it.resolveString(requireContext())
            binding.withdrawalMessage.isVisible = true
        }
    }

    override fun showPaymentState(thresholdsProgressState: ThresholdsProgressState) {
        binding.paymentTitle.text = thresholdsProgressState.header
        thresholdsProgressState.message?.let {
            binding.paymentMessage.text = it.resolveString(requireContext())
            binding.paymentMessage.isVisible = true
        }
    }

    override fun showExceededMessage(message: Int, thresholds: Int) {
        // The integer threshold is wrapped in an Amount so that the resource string receives a
        // formatted amount rather than a bare number.
        val formattedThresholds = Amount(thresholds.toDouble()).formatted()
        showThresholdsDialog(getString(message, formattedThresholds))
    }

    override fun showPeriodExceededMessage(message: Int, thresholds: Int, period: Int) {
        val formattedThresholds = Amount(thresholds.toDouble()).formatted()
        showThresholdsDialog(getString(message, formattedThresholds, period))
    }

    /**
     * Dims the header and progress bar to 0.7 alpha and reveals the message and its icon, without
     * changing their text or image.
     */
    private fun setSectionFaded(
        header: TextView,
        progressBar: ConstraintLayout,
        logo: ImageView,
        message: TextView
    ) {
        header.alpha = .7f
        progressBar.alpha = .7f
        logo.isVisible = true
        message.isVisible = true
    }

    private fun onPaymentButtonClick(view: View) {
        presenter.onPaymentClicked()
    }

    private fun onWithdrawalButtonClick(view: View) {
        presenter.onWithdrawalClicked()
    }

    override fun showPaymentProgress(progressAndOngoingEntity: ProgressAndOngoingEntity) {
        binding.thresholdAndOngoing.bindEntity(progressAndOngoingEntity)
    }

    override fun showWithdrawalProgress(progressAndOngoingEntity: ProgressAndOngoingEntity) {
        binding.withdrawalThresholdsAndOngoing.bindEntity(progressAndOngoingEntity)
    }

    /**
     * Applies the same dimming as setSectionFaded to the withdrawal section, then fills in the
     * message and sets the exceeded icon. Both the icon and the text are tinted with the theme's
     * exceededMessageColor attribute.
     */
    override fun showWithdrawalExceeded(message: StringFactory) {
        with(binding) {
            withdrawalHeader.alpha = .7f
            constraintWithdrawalProgressVerticalBar.alpha = .7f
            messageWithdrawalExceeded.isVisible = true
            imageViewWithdrawalMessage.isVisible = true
        }
        with(binding.messageWithdrawalExceeded) {
            text = message.resolveString(
                requireContext()
            )
        }
        with(binding.imageViewWithdrawalMessage) {
            setImageResource(R.drawable.ic_withdrawal_exceeded)
            setColorFilter(requireContext().getThemeColor(R.attr.exceededMessageColor))
        }
        binding.messageWithdrawalExceeded.setTextColor(
            requireContext().getThemeColor(R.attr.exceededMessageColor)
        )
    }

    /**
     * The major button opens the FAQ at the limit calculation section and then dismisses the
     * dialog; the minor button is given only a title.
     */
    private fun showThresholdsDialog(message: String) {
        showMajorMinorTextDialog(
            requireContext(),
            title = getString(R.string.thresholds_dialog_title),
            message = message,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.thresholds_dialog_faq_button),
                majorAction = {
                    CardNavigationHelper.openFaq(
                        requireActivity(),
                        sectionKey = CardFAQSectionKey.CALCULATION_LIMIT.sectionKey
                    )
                    dismiss()
                },
                minorTitle = getString(R.string.thresholds_dialog_close_button)
            )
        ).show()
    }

    companion object {
        /**
         * These argument keys must match the ones read in onViewCreated, because they are repeated
         * as literals in both places.
         */
        fun newInstance(cardId: String, isCompanionCard: Boolean) =
            ThresholdsProgressFragment().apply {
                arguments = bundleOf(
                    "CARD_ID" to cardId,
                    "IS_COMPANION_CARD" to isCompanionCard
                )
            }
    }
}
