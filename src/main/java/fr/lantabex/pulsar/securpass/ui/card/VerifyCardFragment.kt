/*
 * Shows a card-check screen where the user types the hidden middle digits of a masked card number
 * on an on-screen digit keyboard, and forwards each step to VerifyCardViewModel. onViewCreated
 * builds the keyboard, shows a loader and calls detectMode; the states observed afterwards drive
 * the screen. A Loading state asks for enrolment data, and Verification fills the card details and
 * arms the digit input. Once every slot is filled, the digits go to validate, and later states
 * show remaining attempts, a lock dialog, an error, or end the flow. Both flags come lazily from
 * the arguments that newInstance stores.
 */
package fr.lantabex.pulsar.securpass.ui.card

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.controller.navigation.LogoutManager
import fr.lantabex.pulsar.sdk.ui.keyboard.VirtualKeyBoardItemAdapter
import fr.lantabex.pulsar.sdk.ui.keyboard.setupKeyboard
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassVerifyCardBinding
import fr.lantabex.pulsar.securpass.ui.enrolment.EnrolmentActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class VerifyCardFragment : MviFragment() {

    /**
     * Read on first use from the arguments set by newInstance, falling back to false when missing.
     * finishHostActivity passes it on so the view model knows whether this is onboarding.
     */
    private val isOnBoarding: Boolean by lazy {
        booleanArgument("IS_ON_BOARDING") ?: false
    }

    /**
     * Only decides menuResId: the cancel menu appears only when this is true.
     */
    private val cancelable: Boolean by lazy {
        booleanArgument("CANCELABLE") ?: false
    }

    // region dependencies

    private val hapticView: HapticView by inject()

    private val logoutManager: LogoutManager by inject()

    private val viewModel: VerifyCardViewModel by viewModel()

    private val binding by createViewBindingDelegate(SecurPassVerifyCardBinding::bind)

    /**
     * Lazy so that it is read after the arguments are attached; null means no menu.
     */
    override val menuResId: Int? by lazy {
        if (cancelable) R.menu.secur_pass_verify_card_cancel else null
    }

    // endregion

    override fun isDismissible(): Boolean {
        // Each time the fragment is asked whether it can be dismissed, the enrolment is cancelled,
        // and dismissal is then always allowed. goBackToEnrolment also relies on this side effect.
        viewModel.cancelEnrolment()
        return true
    }

    override fun finishHostActivity() {
        viewModel.handleStepUpCancelled(isOnBoarding)
    }

    override fun onSuccess() {
        viewModel.validateWithOtpMail()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The value returned by super is discarded. The binding delegate binds against the view
        // inflated here.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.secur_pass_verify_card, container, false)
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Five columns, so the digit keys are laid out in rows of five.
        binding.virtualPasswordKeyBoard.layoutManager = GridLayoutManager(requireContext(), 5)

        // Each key press appends its value to cardDigitsInput. Haptic feedback is given only when
        // the general feature flag is enabled.
        binding.virtualPasswordKeyBoard.setupKeyboard(
            VirtualKeyBoardItemAdapter.digitKeys,
            pulsarConfiguration.isFeatureEnabled(GeneralFeatures.VIRTUAL_KEYBOARD_HAPTIC_FEEDBACK),
            hapticView
        ) { binding.cardDigitsInput.appendText(it) }

        // Clear does not delete one digit. It calls rebuildSlots, the same reset used after a
        // wrong attempt.
        binding.clearButton.setOnClickListener { binding.cardDigitsInput.rebuildSlots() }

        // Content and shimmer stay hidden and only the loader shows until the first state arrives.
        // detectMode then starts the flow whose states are handled below.
        binding.verifyCardContent.isVisible = false
        binding.shimmeringLayout.isVisible = false
        binding.loader.show()
        viewModel.detectMode()

        observeStates(viewModel) { state ->
            when (state) {
                is VerifyCardState.Loading -> {
                    // In OTP mail mode the loader stays up and the shimmer stays hidden. Otherwise
                    // the loader is swapped for the content with a shimmering placeholder. Both
                    // paths then request the enrolment data.
                    if (state.isOtpMail) {
                        binding.shimmeringLayout.isVisible = false
                    } else {
                        binding.loader.hide()
                        binding.verifyCardContent.isVisible = true
                        binding.shimmeringLayout.startShimmer()
                    }
                    viewModel.retrieveStartEnrolmentData()
                }

                VerifyCardState.NoCardInfoNeeded -> {
                    // do nothing
                }

                is VerifyCardState.Verification -> {
                    // The card details are filled in and shown only in the callback that runs once
                    // the shimmer has stopped.
                    binding.shimmeringLayout.stop {
                        setDataCardUI(state)
                        binding.verifyCardContent.isVisible = true
                    }
                }

                is VerifyCardState.Visual -> binding.cardVisual.setImageBitmap(state.bitmap)
                is VerifyCardState.RemainingAttempts -> displayWrongPanError(state.remainingAttempts)
                is VerifyCardState.Locked -> displayLockedDialog()
                is VerifyCardState.CloseWhenBlocked -> goBackToEnrolment()
                is VerifyCardState.EndStepUp -> {
                    // When shouldDisconnect is set, the session ends through LogoutManager.
                    // Otherwise only the host activity is finished.
                    if (state.shouldDisconnect) {
                        logout()
                    } else {
                        activity?.finish()
                    }
                }

                is VerifyCardState.Error -> {
                    binding.loader.hide()
                    showGenericMessage(
                        messageOptions = MessageOptions(
                            title = R.string.secur_pass_verify_card_error_title.fromResources(),
                            message = R.string.secur_pass_verify_card_error_message.fromResources(),
                            illustration = R.drawable.secur_pass_ic_verify_card_error
                        ),
                        actionOptions = ActionOptions(
                            primaryActionName = R.string.secur_pass_verify_card_error_action.fromResources()
                        )
                    )
                }
            }
        }
        // Effects are collected but nothing is done with them.
        observeEffects(viewModel) { }

        // Supports toolbar
        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)

        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    fun logout() {
        // requireActivity throws if the fragment is not attached.
        logoutManager.finalizeDisconnection(requireActivity())
    }

    // Reads a Boolean argument, null when absent or of another type
    private fun booleanArgument(key: String): Boolean? {
        // With no arguments bundle the result is null, so both lazy flags become false.
        val arguments = arguments ?: return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(key, Boolean::class.javaObjectType)
        } else {
            @Suppress("DEPRECATION")
            arguments.get(key) as? Boolean
        }
    }

    private fun setDataCardUI(state: VerifyCardState.Verification) {
        val card = state.cardVerification
        // The company name is shown only when it is non-empty; otherwise the view keeps its layout
        // visibility.
        if (card.companyName.isNotEmpty()) {
            binding.companyName.text = card.companyName
            binding.companyName.isVisible = true
        }
        binding.cardHolderName.text = card.cardHolder
        binding.cardType.text = card.maskedExpirationDate.resolveString(requireContext())
        // For a 16-character mask, cardNumberStart gets the first four characters and
        // cardNumberEnd the last four. Both views get the same content description built from
        // these two ends.
        binding.cardNumberStart.text = card.primaryAccountNumberMask.take(4)

        binding.cardNumberStart.contentDescription = getString(
            R.string.secur_pass_card_number_content_description,
            card.primaryAccountNumberMask.take(4),
            card.primaryAccountNumberMask.takeLast(4)
        )

        // The pattern has eight '_' slots split by a space. The callback receives the filled text,
        // for example "1234 5678".
        binding.cardDigitsInput.setInputPattern("____ ____", '_') {
            onFieldsFilled(it)
        }

        binding.cardNumberEnd.text = card.primaryAccountNumberMask.takeLast(4)
        binding.cardNumberEnd.contentDescription = getString(
            R.string.secur_pass_card_number_content_description,
            card.primaryAccountNumberMask.take(4),
            card.primaryAccountNumberMask.takeLast(4)
        )
    }

    private fun onFieldsFilled(fields: String) {
        binding.verificationLoader.showLoadRes(R.string.secur_pass_verify_card_checking)
        // All whitespace is stripped, so "1234 5678" becomes "12345678". The verification loader
        // shown here is hidden again in displayWrongPanError.
        viewModel.validate(fields.replace("\\s".toRegex(), ""))
    }

    private fun displayLockedDialog() {
        // Confirming the lock dialog calls validateBlocked, which lets the view model decide the
        // next state.
        showGenericMessage(
            messageOptions = MessageOptions(
                title = getString(R.string.secur_pass_verify_card_locked_title).fromText(),
                message = getString(R.string.secur_pass_verify_card_locked_message).fromText(),
                illustration = R.drawable.secur_pass_ic_verify_card_locked
            ),
            actionOptions = ActionOptions(
                primaryActionName = getString(R.string.secur_pass_verify_card_locked_action).fromText(),
                primaryAction = { viewModel.validateBlocked() }
            )
        )
    }

    private fun goBackToEnrolment() {
        // Inside EnrolmentActivity the result is set to 2 and the activity finishes. For any other
        // host only isDismissible runs, which cancels the enrolment, and its return value is
        // ignored.
        when (val activity = activity) {
            is EnrolmentActivity -> activity.setResultAndFinish(2)
            else -> isDismissible()
        }
    }

    private fun displayWrongPanError(remainingAttempts: Int) {
        // The text, visibility and slot reset run only after the loader has finished hiding.
        // remainingAttempts both picks the plural form and fills it, so 2 selects the form for two
        // with "2" in the text.
        binding.verificationLoader.hide {
            binding.wrongInputError.text =
                resources.getQuantityString(R.plurals.secur_pass_remaining_attempts, remainingAttempts, remainingAttempts)
            binding.wrongInputError.isVisible = true
            binding.cardDigitsInput.rebuildSlots()
        }
    }

    companion object {
        /**
         * Stores both flags under the keys that booleanArgument reads.
         */
        fun newInstance(isOnBoarding: Boolean, cancelable: Boolean) =
            VerifyCardFragment().apply {
                arguments = bundleOf(
                    "IS_ON_BOARDING" to isOnBoarding,
                    "CANCELABLE" to cancelable
                )
            }
    }
}
