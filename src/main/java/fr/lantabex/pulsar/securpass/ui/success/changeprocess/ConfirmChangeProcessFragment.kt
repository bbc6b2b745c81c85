/*
 * Shows the result screen of a change process and lets the user dismiss it. The process type is
 * read back from the fragment arguments and passed to the Koin-injected presenter. Once the view
 * exists, the content is hidden and `presenter.onConfirmClicked()` is called. The presenter then
 * drives the view through `showConfirmation`, `hideLoading` and `close`, while the button only
 * forwards to `presenter.onDismissed()`.
 */
package fr.lantabex.pulsar.securpass.ui.success.changeprocess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassConfirmProcessFragmentBinding
import fr.lantabex.pulsar.securpass.ui.success.type.ConfirmProcessEntityType
import fr.lantabex.pulsar.securpass.ui.success.type.ConfirmProcessType
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class ConfirmChangeProcessFragment :
    MvpFragment<ConfirmChangeProcessContract.View, ConfirmChangeProcessContract.Presenter>(),
    ConfirmChangeProcessContract.View {

    private val binding by createViewBindingDelegate(SecurPassConfirmProcessFragmentBinding::bind)

    /**
     * The type travels as an enum ordinal, so the index is valid only while `ConfirmProcessType`
     * keeps its constant order. No arguments gives ENROLMENT, and arguments without the key make
     * `getInt` return 0, which selects the first constant.
     */
    private val confirmProcessType by lazy {
        arguments?.let {
            ConfirmProcessType.values()[it.getInt(CONFIRM_PROCESS)]
        } ?: ConfirmProcessType.ENROLMENT
    }

    /**
     * The presenter is resolved lazily with the type as a parameter, so `confirmProcessType` is
     * first evaluated when the presenter is first used.
     */
    override val presenter by inject<ConfirmChangeProcessContract.Presenter> { parametersOf(confirmProcessType) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): android.view.View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.secur_pass_confirm_process_fragment, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.confirmationButton.setOnClickListener { onButtonClicked() }
        // Kept hidden until `hideLoading` reveals it, so the content never shows alongside the
        // loader.
        binding.confirmProcess.isVisible = false

        presenter.onConfirmClicked()
    }

    private fun onButtonClicked() {
        presenter.onDismissed()
    }

    override fun showConfirmation(confirmProcessType: ConfirmProcessEntityType) {
        // Passing null for both texts makes the helper fall back to the type's string resources;
        // the description is then hidden anyway.
        showConfirmation(confirmProcessType, null, null)
        binding.confirmationDescription.isVisible = false
    }

    private fun showConfirmation(
        type: ConfirmProcessEntityType,
        title: String?,
        description: String?,
    ) {
        binding.confirmationTitle.text = title ?: getString(type.titleRes)
        binding.confirmationDescription.text = description ?: getString(type.descriptionRes)
        binding.confirmationIcon.setImageResource(type.iconRes)
        binding.confirmationIcon.background = null
        binding.confirmationIcon.isVisible = true
        binding.confirmationButton.text = getString(type.buttonLabelRes)
    }

    override fun hideLoading() {
        // The content becomes visible only inside the loader's hide callback, after the loader has
        // finished hiding.
        binding.confirmationLoader.hide { binding.confirmProcess.isVisible = true }
    }

    override fun close() {
        requireActivity().finish()
    }

    companion object {
        private const val CONFIRM_PROCESS = "CONFIRM_PROCESS"

        /**
         * Stores the ordinal that the lazy lookup above turns back into the enum.
         */
        fun newInstance(confirmProcessType: ConfirmProcessType) = ConfirmChangeProcessFragment().apply {
            arguments = bundleOf(CONFIRM_PROCESS to confirmProcessType.ordinal)
        }
    }
}
