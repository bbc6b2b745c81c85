/*
 * Shows a fraud warning for an out-of-band transaction and sends the user on when they ask for
 * help. newInstance stores the transaction in the arguments bundle, and the transaction getter
 * reads it back when the view model is first created, which receives it as a parameter. The button
 * only forwards the click to the view model. The effect it emits decides the next step: either the
 * authentication home activity is started and this activity is finished, or the agency contact
 * detail is opened. Every onViewCreated also records a page view.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.fraud

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.ui.controller.navigation.ProfileNavigationProvider
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.databinding.SecurPassFraudWarningOutbandOperationFragmentBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FraudWarningOutBandOperationFragment :
    MviFragment(R.layout.secur_pass_fraud_warning_outband_operation_fragment) {

    /**
     * The transaction is read lazily here, so the arguments from newInstance must be set before
     * the view model is first used, or the getter throws.
     */
    private val infoFraudOutBandOperationViewModel: FraudWarningOutBandOperationViewModel by viewModel {
        parametersOf(transaction)
    }

    private val binding: SecurPassFraudWarningOutbandOperationFragmentBinding by createViewBindingDelegate(
        SecurPassFraudWarningOutbandOperationFragmentBinding::bind
    )

    /**
     * Re-reads the bundle on every access. API 33+ uses the typed overload, and older versions
     * cast the untyped result. A missing argument and a wrong type both end in the
     * IllegalStateException.
     */
    private val transaction: SecurPassTransaction
        @Suppress("DEPRECATION")
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_SECURPASS_TRANSACTION, SecurPassTransaction::class.java)
        } else {
            arguments?.getParcelable<Parcelable>(ARG_SECURPASS_TRANSACTION) as? SecurPassTransaction
        } ?: throw IllegalStateException("transaction cannot be null")

    private lateinit var navigator: FragmentNavigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails as soon as the fragment is attached to a host that is not a FragmentNavigator, not
        // at some later use.
        navigator = context as? FragmentNavigator
            ?: throw IllegalStateException("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener {
            infoFraudOutBandOperationViewModel.onContactAdvisorClicked()
        }

        // GoToFraudAdvisor fields are passed through unchanged. GoToContactAgency carries no data.
        observeEffects(infoFraudOutBandOperationViewModel) {
            when (it) {
                is FraudInfoOutBandOperationEffect.GoToFraudAdvisor -> {
                    navigateToFraudAdvisor(
                        it.title,
                        it.showHome,
                        it.isThreeDS,
                        it.keyringId,
                        it.isAuthenticated
                    )
                }
                is FraudInfoOutBandOperationEffect.GoToContactAgency -> navigateToContactAgencyDetail()
            }
        }
        // Runs on each onViewCreated, so a recreated view, such as one returning from the back
        // stack, tags the page again.
        infoFraudOutBandOperationViewModel.trackFraudWarningView()
    }

    private fun navigateToFraudAdvisor(
        title: Int,
        showHome: Boolean,
        isThreeDS: Boolean,
        keyringId: String,
        isAuthenticated: Boolean
    ) {
        // Inside run, this is the activity. It is passed as the intent's activity, and getString
        // resolves the title resource id against it.
        requireActivity().run {
            startActivity(
                profileNavigationProvider.createAuthenticationHomeIntent(
                    activity = this,
                    showHome = showHome,
                    operationTitle = getString(title),
                    threeDS = isThreeDS,
                    keyringId = keyringId,
                    authenticated = isAuthenticated
                )
            )
            // Finishing the host activity after launching the intent removes that activity from
            // the task, so back does not return to this warning.
            finish()
        }
    }

    private fun navigateToContactAgencyDetail() {
        pulsarConfiguration.navigateTo(requireActivity(), NavigationKey.CONTACT_AGENCY_DETAIL)
    }

    private val profileNavigationProvider: ProfileNavigationProvider by inject()

    companion object {

        // The same key is written by newInstance and read by the transaction getter, so both must
        // use this constant.
        private const val ARG_SECURPASS_TRANSACTION: String =
            "SECURPASS_TRANSACTION"

        fun newInstance(securPassTransaction: SecurPassTransaction): FraudWarningOutBandOperationFragment =
            FraudWarningOutBandOperationFragment().apply {
                arguments = bundleOf(
                    ARG_SECURPASS_TRANSACTION to securPassTransaction
                )
            }
    }
}
