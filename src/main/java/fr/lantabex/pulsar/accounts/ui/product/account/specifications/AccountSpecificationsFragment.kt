/*
 * Shows an account's specifications in a Compose view driven by an MVI view model. The account id
 * is read lazily from the fragment arguments that newInstance sets, then handed to the view model
 * through Koin. Each state the view model emits replaces the screen content, and every resume asks
 * it to load again.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.specifications

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.mvi.State
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class AccountSpecificationsFragment : MviFragment() {

    /**
     * Evaluated on first access of viewModel; throws when the arguments or the String under KEY_ID
     * are missing.
     */
    private val accountId: String by lazy {
        val args = arguments
        val value = if (args != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("KEY_ID", String::class.java)
            } else {
                args.get("KEY_ID") as? String
            }
        } else {
            null
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: KEY_ID")
    }

    private val viewModel by viewModel<AccountSpecificationsViewModel> { parametersOf(accountId) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val composeView = ComposeView(requireContext())
        // Each emitted state calls setContent again, replacing the whole composition with the new
        // state.
        observeStates(viewModel) { displayContent(composeView, it) }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen reloads the specifications.
        viewModel.loadSpecifications()
    }

    private fun displayContent(composeView: ComposeView, state: State) {
        composeView.setContent {
            AccountSpecificationsScreen(
                state = state
            )
        }
    }

    companion object {

        fun newInstance(accountId: String) = AccountSpecificationsFragment().apply {
            arguments = bundleOf("KEY_ID" to accountId)
        }
    }
}
