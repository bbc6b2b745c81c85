/*
 * Shows a screen asking whether the user is on the phone, passing each button press to the view
 * model and turning its states into the loader and its effects into navigation. onAttach must run
 * first so that navigator is set before any effect arrives. Both navigation effects build the next
 * fragment from the transaction that newInstance stored in the arguments.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.fraud

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.databinding.SecurPassFraudInfoOutbandOperationFragmentBinding
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.ContextOutbandOperationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class FraudInfoOutBandOperationFragment : MviFragment(R.layout.secur_pass_fraud_info_outband_operation_fragment) {

    private val binding by createViewBindingDelegate(SecurPassFraudInfoOutbandOperationFragmentBinding::bind)
    private val viewModel: FraudInfoOutBandOperationViewModel by viewModel()
    private lateinit var navigator: FragmentNavigator

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context must implement FragmentNavigator, otherwise attaching throws
        // IllegalStateException.
        val fragmentNavigator = context as? FragmentNavigator
            ?: error("This fragment should be pushed from a \"FragmentNavigation\" object")
        this.navigator = fragmentNavigator
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the Loader state shows the progress bar with its text; Default and any other state
        // hide it.
        observeStates(viewModel) { state ->
            when (state) {
                is FraudInfoState.Loader -> binding.progressBar.showLoading(getString(R.string.secur_pass_fraud_info_loader))
                else -> binding.progressBar.hide {}
            }
        }

        observeEffects(viewModel) { effect ->
            when (effect) {
                // Both destinations receive the same transaction read back from the arguments, so
                // a missing argument makes navigation throw here.
                FraudInfoEffect.GoToWarning -> navigator.replace(FraudWarningOutBandOperationFragment.newInstance(getTransaction()))
                FraudInfoEffect.GoToOutBand -> navigator.replace(ContextOutbandOperationFragment.newInstance(getTransaction()))
            }
        }

        // The primary button means "not on the phone" and the secondary means "on the phone", so
        // swapping them swaps the two navigation outcomes.
        binding.primaryButton.setOnClickListener { viewModel.noOnPhone() }
        binding.secondaryButton.setOnClickListener { viewModel.onPhone() }

        viewModel.trackPageLoad()
    }

    /**
     * Reads the transaction stored by newInstance and throws if the arguments are absent or the
     * value is not a SecurPassTransaction.
     */
    private fun getTransaction(): SecurPassTransaction = arguments
        ?.run {
            // From API 33 the typed getParcelable overload is used, while older releases use the
            // untyped call followed by a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(SECURPASS_TRANSACTION, SecurPassTransaction::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(SECURPASS_TRANSACTION) as? SecurPassTransaction
            }
        }
        ?: error("transaction cannot be null")

    companion object {
        private const val SECURPASS_TRANSACTION = "SECURPASS_TRANSACTION"

        // Stores the transaction under SECURPASS_TRANSACTION so that getTransaction can read it
        // back later.
        fun newInstance(securPassTransaction: SecurPassTransaction) =
            FraudInfoOutBandOperationFragment().apply {
                arguments = bundleOf(SECURPASS_TRANSACTION to securPassTransaction)
            }
    }
}
