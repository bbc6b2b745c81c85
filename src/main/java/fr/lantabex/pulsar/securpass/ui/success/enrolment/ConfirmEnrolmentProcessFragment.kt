/*
 * Shows the result of finishing an enrolment: on creation it hides the content, shows a loader and
 * asks the presenter to finalize, and the presenter then calls back to fill the title,
 * description, icon and button. The process type and two flags come from the arguments bundle set
 * by newInstance and are read lazily. The presenter is injected with the process type, so the
 * arguments must be in place before it is first used. Confirm and back both go to the presenter,
 * which either closes the screen or opens notification enrolment.
 */
package fr.lantabex.pulsar.securpass.ui.success.enrolment

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.securpass.databinding.SecurPassConfirmProcessFragmentBinding
import fr.lantabex.pulsar.securpass.ui.controller.navigateToNotificationEnrolment
import fr.lantabex.pulsar.securpass.ui.model.ConfirmEnrolmentWithDelayEntity
import fr.lantabex.pulsar.securpass.ui.success.type.ConfirmProcessEntityType
import fr.lantabex.pulsar.securpass.ui.success.type.ConfirmProcessType
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Show enrolment confirmation
 */
internal class ConfirmEnrolmentProcessFragment : MvpFragment<ConfirmEnrolmentProcessContract.View, ConfirmEnrolmentProcessContract.Presenter>(),
    ConfirmEnrolmentProcessContract.View {

    private val binding by createViewBindingDelegate(SecurPassConfirmProcessFragmentBinding::bind)

    /**
     * Both the injection and confirmProcessType are lazy, so the presenter is built on first use
     * and gets the type stored in the arguments.
     */
    override val presenter: ConfirmEnrolmentProcessContract.Presenter by inject { parametersOf(confirmProcessType) }

    /**
     * The stored ordinal indexes ConfirmProcessType.entries, so it must match the enum order.
     * getInt returns 0 for a missing key, so ENROLMENT is the fallback only when no arguments
     * bundle exists.
     */
    private val confirmProcessType: ConfirmProcessType by lazy {
        arguments
            ?.getInt(KEY_CONFIRM_PROCESS)
            ?.let { ConfirmProcessType.entries[it] }
            ?: ConfirmProcessType.ENROLMENT
    }

    // Typed lookup on API 33+, plain lookup with a type check below
    private val isBiometryActivated: Boolean by lazy {
        // Gives false when there are no arguments or the stored value is not a Boolean.
        arguments
            ?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(KEY_IS_BIOMETRY_ACTVATED, Boolean::class.javaObjectType)
                } else {
                    it.get(KEY_IS_BIOMETRY_ACTVATED) as? Boolean
                }
            }
            ?: false
    }

    /**
     * Decides in close whether the presenter validates the enrolment or the activity finishes with
     * RESULT_OK. Missing or wrong-typed values give false.
     */
    private val isFromOnBoarding: Boolean by lazy {
        arguments
            ?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(KEY_IS_FROM_ON_BOARDING, Boolean::class.javaObjectType)
                } else {
                    it.get(KEY_IS_FROM_ON_BOARDING) as? Boolean
                }
            }
            ?: false
    }

    /**
     * Computed on each access and passed as the first format argument of the description string.
     */
    private val processLabel: String get() = if (isBiometryActivated) getString(R.string.R0) else getString(R.string.S0)

    /**
     * Called by the presenter after finalization fails, once the loader has been hidden.
     */
    override fun showEnrolmentError() {
        showGenericMessage(
            messageOptions = MessageOptions(
                title = fromResources(R.string.Q0),
                message = fromResources(R.string.U0)
            ),
            actionOptions = ActionOptions(
                primaryActionName = fromResources(R.string.d)
            )
        )
    }

    override fun handleBackPress() {
        presenter.onBackPressed()
    }

    /**
     * Fills every view from the entity type's resources. A title or description given here
     * replaces the resource text. Clearing the icon background and making it visible is done on
     * every bind.
     */
    private fun bindEntity(
        type: ConfirmProcessEntityType,
        title: String? = null,
        description: String? = null
    ) = with(binding) {
        titleProcess.text = title ?: getString(type.titleRes)
        descProcess.text = description ?: getString(type.descriptionRes)
        confirmationIcon.setImageResource(type.iconRes)
        confirmationIcon.background = null
        confirmationIcon.isVisible = true
        buttonConfirm.text = getString(type.buttonLabelRes)
    }

    /**
     * Binds the type's defaults first, then replaces the title and description. With a delay
     * entity, activationDate is the title's format argument. In both cases the description is
     * formatted with processLabel and the presenter's friendly name, then converted to spanned
     * text.
     */
    override fun displayEnrolmentConfirmationMessage(
        confirmProcessType: ConfirmProcessEntityType,
        enrolmentWithDelay: ConfirmEnrolmentWithDelayEntity?
    ) {
        bindEntity(confirmProcessType)
        enrolmentWithDelay?.apply {
            binding.titleProcess.text = getString(confirmProcessType.titleRes, activationDate)
            binding.descProcess.text = getString(confirmProcessType.descriptionRes, processLabel, presenter.getDescription()).toSpanned()
        } ?: run {
            binding.titleProcess.text = getString(confirmProcessType.titleRes)
            binding.descProcess.text = getString(confirmProcessType.descriptionRes, processLabel, presenter.getDescription()).toSpanned()
        }
    }

    override fun showLoader() {
        binding.loader.show()
    }

    /**
     * The content only becomes visible in the callback passed to hide, which reveals what
     * onViewCreated hid.
     */
    override fun hideLoader() {
        binding.loader.hide { binding.confirmProcess.isVisible = true }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.m, container, false)
    }

    /**
     * The click listener is set and the content hidden before loading starts, so nothing shows
     * until hideLoader runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonConfirm.setOnClickListener { presenter.onConfirmClicked() }
        binding.confirmProcess.isVisible = false
        presenter.loadConfirmation()
    }

    /**
     * Starts notification enrolment from the host activity and then finishes that activity.
     */
    override fun openNotificationEnrolment() {
        activity?.apply {
            navigateToNotificationEnrolment(this)
            finish()
        }
    }

    /**
     * During onboarding the presenter emits the enrolment validation; otherwise the activity
     * returns RESULT_OK and finishes.
     */
    override fun close() {
        if (isFromOnBoarding) {
            presenter.onCancelClicked()
        } else {
            activity?.apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    companion object {

        private const val KEY_CONFIRM_PROCESS: String = "CONFIRM_PROCESS"
        private const val KEY_IS_BIOMETRY_ACTVATED: String = "IS_BIOMETRY_ACTVATED"
        private const val KEY_IS_FROM_ON_BOARDING: String = "IS_FROM_ON_BOARDING"

        /**
         * Stores the enum ordinal and both flags under the keys read back by the lazy properties
         * above.
         */
        fun newInstance(
            confirmProcessType: ConfirmProcessType,
            isBiometryActivated: Boolean,
            isFromOnBoarding: Boolean
        ) = ConfirmEnrolmentProcessFragment().apply {
            arguments = bundleOf(
                KEY_CONFIRM_PROCESS to confirmProcessType.ordinal,
                KEY_IS_BIOMETRY_ACTVATED to isBiometryActivated,
                KEY_IS_FROM_ON_BOARDING to isFromOnBoarding
            )
        }
    }
}
