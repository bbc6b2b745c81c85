/*
 * Shows the identity check screen with a validate button. A click is passed to the injected
 * presenter, and the presenter answers through showValidationSuccess. That call confirms the PIN
 * on the host activity.
 */
package fr.lantabex.pulsar.securpass.ui.validation.inband

import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassValidationIdentityCheckBinding
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class IdentityCheckValidationFragment :
    MvpFragment<IdentityCheckValidationContract.View, IdentityCheckValidationContract.Presenter>(R.layout.secur_pass_validation_identity_check),
    IdentityCheckValidationContract.View {

    /**
     * The binding is created with SecurPassValidationIdentityCheckBinding::bind, so it is only
     * valid after the layout has been inflated, as it is in onViewCreated.
     */
    private val binding: SecurPassValidationIdentityCheckBinding by createViewBindingDelegate(SecurPassValidationIdentityCheckBinding::bind)

    override val presenter: IdentityCheckValidationContract.Presenter by inject()

    override val menuResId: Int? = R.menu.identity_check_validation

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // animateCardElevation ties the dock's card elevation to scrollView.
            identityCheckDock.animateCardElevation(scrollView)

            buttonValidate.setOnClickListener { button ->
                onValidateButtonClick(button)
            }
        }
    }

    /**
     * The clicked view is not used, and every click goes to the presenter.
     */
    private fun onValidateButtonClick(button: android.view.View) {
        presenter.onValidate()
    }

    /**
     * If the fragment is detached, or its activity is not ValidationInbandTransactionActivity, the
     * safe cast gives null and the success is dropped without any notice.
     */
    override fun showValidationSuccess() {
        (activity as? ValidationInbandTransactionActivity)?.onPinConfirmed()
    }

    companion object {

        fun newInstance() = IdentityCheckValidationFragment()
    }
}
