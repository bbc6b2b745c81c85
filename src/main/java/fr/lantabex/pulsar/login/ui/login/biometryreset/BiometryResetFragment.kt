/*
 * Hosts the biometry-reset screen: it injects the presenter, registers it with the hosting
 * LoginCallback between attach and detach, and sends button taps to the presenter's reset action.
 */
package fr.lantabex.pulsar.login.ui.login.biometryreset

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginBiometryResetFragmentBinding
import fr.lantabex.pulsar.login.ui.login.LoginCallback
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate

import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
internal class BiometryResetFragment :
    MvpFragment<BiometryResetContract.View, BiometryResetContract.Presenter>(R.layout.y),
    BiometryResetContract.View {

    override val presenter by inject<BiometryResetContract.Presenter>()
    internal val binding by createViewBindingDelegate(LoginBiometryResetFragmentBinding::bind)

    private var loginCallback: LoginCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the host is not a LoginCallback the field stays null, and the safe calls here and in
        // onDetach then do nothing.
        loginCallback = (context as? LoginCallback)
        // The presenter is handed to the host as soon as the fragment attaches, before any view
        // exists.
        loginCallback?.navigateWithListener(presenter, false)
    }

    override fun onDetach() {
        super.onDetach()

        // The presenter is cleared as the cancel listener before the reference is
        // dropped.
        loginCallback?.clearCancelableListener(presenter)
        // Detach is the last step of the pairing with onAttach.
        loginCallback = null
    }

    override fun onResume() {
        super.onResume()

        binding.apply {
            // The listener is set again on each resume, replacing any earlier one, so a recreated
            // view gets it as well.
            firstButton.setOnClickListener { presenter.resetBiometry() }
        }
    }

}
