/*
 * Shows upcoming transactions for one account in a Compose view. The account id read from the
 * arguments goes into the Koin view model. Each TransactionUpcomingState it emits recomposes the
 * screen. The first page loads once the view exists, and later pages load on the screen's
 * callback.
 */
package fr.lantabex.pulsar.accounts.ui.product.upcoming

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TransactionUpcomingFragment : MviFragment() {

    // Account id passed through the fragment arguments; fails when it is missing
    private val accountId: String by lazy {
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("KEY_ACCOUNT_ID", String::class.java)
            } else {
                // The as? cast gives null for a non-String value, which then hits the error below.
                args.get("KEY_ACCOUNT_ID") as? String
            }
        }
        value ?: error("Missing intent parameter for key: " + "KEY_ACCOUNT_ID")
    }

    /**
     * The view model is created on first use, so that first use reads accountId and throws if the
     * argument is missing.
     */
    private val viewModel: TransactionUpcomingViewModel by viewModel {
        parametersOf(accountId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            // Other state types are ignored, and each matching state replaces the whole content.
            observeStates(viewModel) { state ->
                if (state is TransactionUpcomingState) {
                    setContent {
                        TransactionUpcomingScreen(state = state) { viewModel.loadNextPage() }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        tagManager.tag("comptes_application_Pageload_avenir")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has subscribed to states, so the first page's state is not
        // missed.
        viewModel.loadPage()
    }

    companion object {
        /**
         * Stores the id under the same key that accountId reads.
         */
        fun newInstance(accountId: String) = TransactionUpcomingFragment().apply {
            arguments = bundleOf("KEY_ACCOUNT_ID" to accountId)
        }
    }
}
