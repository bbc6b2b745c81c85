/*
 * Shows the screen that confirms a password renewal, bound to its layout through a view-binding
 * delegate. It asks for an options menu but empties it, and passes the confirm tap on to the host
 * activity.
 */
package fr.lantabex.pulsar.login.ui.login.password

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.ForgotPasswordRenewalSuccessFragmentBinding
import fr.lantabex.pulsar.login.ui.login.LoginCallback
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.utils.animateCardElevation

internal class ForgotPasswordRenewalSuccessFragment :
    AbstractFragment(R.layout.forgot_password_renewal_success_fragment) {

    private val binding by createViewBindingDelegate(ForgotPasswordRenewalSuccessFragmentBinding::bind)

    override fun shouldShowOptionsMenu(): Boolean =
        true

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after the super call leaves the menu empty even though shouldShowOptionsMenu
        // returns true, so no entries added by the base class stay on this screen.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Confirming goes through onPasswordRenewalConfirmed on the host activity. If the activity is not a
        // LoginCallback, the click does nothing.
        binding.confirmButton.setOnClickListener { (activity as? LoginCallback)?.onPasswordRenewalConfirmed() }

        with(binding) {
            // Links the dock's card elevation animation to scrollView; this needs the binding, so
            // it runs here in onViewCreated.
            dock.animateCardElevation(scrollView)
        }
    }
}
