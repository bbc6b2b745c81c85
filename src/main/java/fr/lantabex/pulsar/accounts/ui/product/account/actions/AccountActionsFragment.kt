/*
 * Shows the actions available for one account as a Compose screen and sends each action to another
 * screen. The input arrives as a parcelable in the fragment arguments and is read lazily on first
 * use. Once the view exists, the input goes to the view model, and every state it emits is
 * redrawn. Each button on the screen calls back into a private method that may send an analytics
 * tag, then opens an activity or a navigation key with the account id.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.actions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.compose.ui.platform.ComposeView
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.HistoryDownloadActivity
import fr.lantabex.pulsar.accounts.ui.product.account.label.AccountLabelEditionActivity
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openTransferCreationFromFragment
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountActionsFragment : MviFragment() {

    companion object {
        /**
         * The input is stored under "KEY_INPUT", the same key the lazy input reads, so the two
         * must change together.
         */
        fun newInstance(accountActionsInput: AccountActionsInput): AccountActionsFragment =
            AccountActionsFragment().apply {
                arguments = bundleOf(
                    "KEY_INPUT" to accountActionsInput
                )
            }
    }

    private val viewModel: AccountActionsViewModel by viewModel()

    // Screen input passed through the fragment arguments
    private val input: AccountActionsInput by lazy {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above the typed getParcelable is used. On older versions the untyped
            // get with a safe cast is used, so a value of the wrong type becomes null and ends in
            // the exception below.
            arguments?.getParcelable("KEY_INPUT", AccountActionsInput::class.java)
        } else {
            arguments?.get("KEY_INPUT") as? AccountActionsInput
        }) ?: throw IllegalStateException("Missing intent parameter for key: KEY_INPUT")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The input is first read here, so a fragment created without newInstance crashes at this
        // point. This runs on every view creation, so a rebuilt view loads its actions again.
        viewModel.loadActions(input)
    }

    override fun onResume() {
        super.onResume()
        // The page tag is sent on every resume, including when returning from the screens opened
        // below. The tag arguments are spread as varargs.
        tagManager.tag("comptes_application_Pageload_gerer", *input.tagArguments.toTypedArray())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A new ComposeView is built for each view creation, and setContent replaces its content
        // on every emitted state. States of any other type are ignored.
        val composeView = ComposeView(requireContext())
        observeStates(viewModel) { state ->
            if (state is AccountActionsState) {
                composeView.setContent {
                    AccountActionsScreen(
                        state,
                        object : ActionCallback {
                            override val goToRibIban: (String) -> Unit = this@AccountActionsFragment::goToRibIban
                            override val goToTransferCreation: (String, Boolean) -> Unit = this@AccountActionsFragment::goToTransferCreation
                            override val goToContractLabelEdition: (String) -> Unit = this@AccountActionsFragment::goToContractLabelEdition
                            override val goToTracking: (String) -> Unit = this@AccountActionsFragment::goToTracking
                            override val goToHistoryDownload: (String) -> Unit = this@AccountActionsFragment::goToHistoryDownload
                            override val goToDirectDebit: (String) -> Unit = this@AccountActionsFragment::goToDirectDebit
                            override val goToDocuments: (String) -> Unit = this@AccountActionsFragment::goToDocuments
                        }
                    )
                }
            }
        }
        return composeView
    }

    private fun goToRibIban(id: String) {
        tagManager.tag("comptes_application_Clickevent_gerer_gerer")
        AccountNavigationHelper.openRibIban(requireActivity(), id)
    }

    private fun goToTransferCreation(id: String, isTransferFrom: Boolean) {
    	// Only the tag name depends on the transfer direction; the same id and flag are then
    	// passed on to the transfer creation screen.
    	tagManager.tag(if(isTransferFrom){
                           "comptes_application_Clickevent_gerer_gerer_fairevirementdepuiscecompte"
                       } else {
	                       "comptes_application_Clickevent_gerer_gerer_fairevirementverslecompte"
                       })

        openTransferCreationFromFragment(id, isTransferFrom)
    }

    private fun goToDirectDebit(id: String) {
        // This method and the tracking and documents methods go through pulsarConfiguration with
        // only a navigation key and the account id. Unlike the RIB and transfer methods, they send
        // no click tag.
        pulsarConfiguration.navigateTo(requireActivity(), NavigationKey.DIRECT_DEBIT_MAIN, NavigationParameters(bundle = bundleOf(
            "EXTRA_ACCOUNT_ID" to id
        )))

    }

    private fun goToTracking(id: String) {
        pulsarConfiguration.navigateTo(requireActivity(), NavigationKey.COACH_BALANCE_TRACKING, NavigationParameters(bundle = bundleOf(
            "EXTRA_ACCOUNT_ID" to id
        )))

    }

    private fun goToContractLabelEdition(id: String) {
        // The label edition screen is opened as a modal activity, flagged by an extra.
        startActivity(Intent(requireContext(), AccountLabelEditionActivity::class.java).apply {
            putExtra("EXTRA_MODAL_ACTIVITY", true)
            putExtra("EXTRA_ACCOUNT_ID", id)
        })
        // This call must come right after startActivity for the modal animations to apply to that
        // activity change.
        activity?.overridePendingTransition(R.anim.modal_enter, R.anim.modal_exit)
    }

    private fun goToHistoryDownload(id: String) {
        // This follows the same modal pattern as label edition, with the same extras and
        // transition.
        startActivity(Intent(requireContext(), HistoryDownloadActivity::class.java).apply {
            putExtra("EXTRA_MODAL_ACTIVITY", true)
            putExtra("EXTRA_ACCOUNT_ID", id)
        })
        activity?.overridePendingTransition(R.anim.modal_enter, R.anim.modal_exit)
    }

    private fun goToDocuments(id: String) {
        pulsarConfiguration.navigateTo(requireActivity(), NavigationKey.DOCS_DIGITAL, NavigationParameters(bundle = bundleOf(
            "EXTRA_ACCOUNT_ID" to id
        )))
    }

}
