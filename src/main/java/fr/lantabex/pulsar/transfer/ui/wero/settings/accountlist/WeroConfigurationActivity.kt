/*
 * Settings screen that lists the enrolled accounts and lets the user add an account, open an
 * account's detail, read the EULA or deactivate. initContent builds the views and attaches state
 * and effect observers. It then asks the view model for the enrolled accounts. Content, Loading
 * and DeactivationSuccess states are drawn by manageData, showLoading and showSuccess. The
 * DisplayAccountInfo effect launches the detail screen. Results from the selection and detail
 * screens come back through two launchers, which either refetch the list or close this screen.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.accountlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.sdk.ui.controller.setCguClosable
import fr.lantabex.pulsar.sdk.ui.controller.setCguValidation
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.showSnackbarFromResource
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferWeroConfigurationActivityBinding
import fr.lantabex.pulsar.transfer.ui.wero.adapters.WeroAccountItemAdapter
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.WeroAccountSelectionActivity
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.eula.WeroEulaActivity
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail.WeroAccountDetailActivity
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountlist.adapters.WeroConfigurationEntry
import fr.lantabex.pulsar.ui.adapters.SecondaryOutlinedButtonAdapter
import fr.lantabex.pulsar.ui.adapters.SectionItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showAntagonistResDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class WeroConfigurationActivity : MviActivity() {

    /**
     * Inflated on first access, which is setContentView in initContent. NONE skips locking, so the
     * binding must only be touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TransferWeroConfigurationActivityBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<WeroConfigurationViewModel>()
    /**
     * Holds item adapters of mixed types; manageData replaces its whole content on each Content
     * state.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val selectionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onSelectionResult(result)
    }

    private val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onDetailResult(result)
    }

    /**
     * RESULT_OK with the deactivation flag closes the screen; RESULT_OK without it refetches. A
     * null result intent goes through orTrue rather than the extra's false default. Other result
     * codes do nothing.
     */
    private fun onDetailResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                if (result.data?.getBooleanExtra("TRANSFER_WERO_IS_FOR_DEACTIVATION", false).orTrue()) finish() else viewModel.getEnrolledAccounts()
            }
            // A cancelled detail screen still refetches the list.
            Activity.RESULT_CANCELED -> viewModel.getEnrolledAccounts()
        }
    }

    private fun onSelectionResult(result: ActivityResult) {
        // The flags are read only for RESULT_CANCELED; on RESULT_OK both stay false.
        val isCanceledAfterAccountCreation = if (result.resultCode == Activity.RESULT_CANCELED) {
            result.data?.getBooleanExtra("TRANSFER_CANCELED_AFTER_ACCOUNT_CREATION", false).orFalse()

        } else {
            false
        }
        val keepOldReception = if (result.resultCode == Activity.RESULT_CANCELED) {
            result.data?.getBooleanExtra("TRANSFER_KEEP_OLD_RECEPTION_ACCOUNT", false).orFalse()
        } else false

        // For example, CANCELED with the creation flag refetches, while a plain CANCELED leaves
        // the list unchanged.
        when {
            result.resultCode == Activity.RESULT_OK -> viewModel.getEnrolledAccounts()
            isCanceledAfterAccountCreation -> viewModel.getEnrolledAccounts()
        }
        // The snackbar is independent of the refetch; both can happen for one cancelled result.
        if (keepOldReception) {
            showSnackbarFromResource(binding.root, R.string.transfer_wero_keep_old_reception_account)
        }
    }

    // region Binding methods
    private fun showSuccess() {
        with(binding.weroLoader) {
            // Once the success view is shown, the dock is reshaped. The first button becomes a
            // close button and replaces the add-account listener from bindClickListeners, and the
            // second button is hidden.
            showSuccess(getString(R.string.transfer_wero_deactivation_success_title), getString(R.string.transfer_wero_deactivation_success_message)) {
                with(binding.firstButton) {
                    text = getString(R.string.transfer_wero_close)
                    visibility = View.VISIBLE
                    setOnClickListener { finish() }
                }
                binding.dock.visibility = View.VISIBLE
                binding.secondButton.visibility = View.GONE
            }
        }
    }

    private fun showDeleteMessage() {
        // The analytics tag is sent when the dialog opens, before the user chooses.
        tagManager.tag("reglages_application_Pageload_reglages_wero_popindesactivationwero")
        // Only the right button deactivates; the left one just dismisses. The outcome reaches this
        // screen later as a DeactivationSuccess state.
        showAntagonistResDialog(
            context = this,
            title = R.string.transfer_wero_deactivation_dialog_title,
            message = R.string.transfer_wero_deactivation_dialog_message,
            buttons = DialogButtons.Antagonist(
                leftTitle = getString(R.string.transfer_wero_cancel),
                leftAction = { dismiss() },
                rightTitle = getString(R.string.transfer_wero_deactivate),
                rightAction = {
                    dismiss()
                    viewModel.deactivateWero()
                }
            )
        ).show()
    }

    private fun bindClickListeners() {
        with(binding) {
            firstButton.setOnClickListener { onAddAccountClick(it) }
            secondButton.setOnClickListener { onDeactivateClick(it) }
        }
    }

    private fun onAddAccountClick(view: View) {
        val intent = Intent(this, WeroAccountSelectionActivity::class.java)
        // Opens the selection screen in selection mode; its result is handled by
        // onSelectionResult.
        intent.putExtra("TRANSFER_WERO_SELECTION_MODE", true)
        startModalForResult(intent, selectionLauncher, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    private fun onDeactivateClick(view: View) {
        showDeleteMessage()
    }

    private fun manageData(data: List<WeroConfigurationEntry>) {
        // Each entry type maps to its own item adapter. Account clicks go to the view model with
        // the account number, and the button entry opens the EULA.
        adapter.updateItems(
            data.map {
                when (it) {
                    is WeroConfigurationEntry.Accounts -> WeroAccountItemAdapter(it) { accountNumber ->
                        viewModel.onAccountClicked(accountNumber)
                    }
                    is WeroConfigurationEntry.ButtonItem -> SecondaryOutlinedButtonAdapter(it) { openEula() }
                    is WeroConfigurationEntry.LabelText -> SectionItemAdapter(it)
                }
            }
        )
        with(binding.weroLoader) {
            // The list and dock, hidden by showLoading, become visible only after the loader has
            // finished hiding.
            hide {
                binding.recyclerView.visibility = View.VISIBLE
                binding.dock.visibility = View.VISIBLE
            }
        }
    }

    private fun showLoading(message: String?) {
        // List and dock are hidden while loading so that only the loader shows.
        binding.recyclerView.visibility = View.GONE
        binding.dock.visibility = View.GONE
        // A null or empty message shows the loader without text.
        if (!message.isNullOrEmpty()) {
            binding.weroLoader.showLoad(message)
        } else {
            binding.weroLoader.showLoad("")
        }
    }
    // endregion

    private fun openEula() {
        val intent = Intent(this, WeroEulaActivity::class.java)
        // The EULA is opened closable and without validation, and no result is awaited.
        intent.setCguClosable(true)
        intent.setCguValidation(false)
        startActivity(intent, null)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The content view and the adapter are set up before the observers, so the first state can
        // be drawn.
        setContentView(binding.root)
        initNavigationBar()
        showCloseButton(true)
        binding.recyclerView.adapter = adapter

        initViews()
        bindClickListeners()

        observeStates(viewModel) { state ->
            when (state) {
                is WeroConfigurationState.Content -> binding.weroLoader.hide {
                    manageData(state.entries)
                }
                is WeroConfigurationState.Loading -> {
                    // The optional message is resolved against this activity; a null message
                    // yields null.
                    val message = state.loadingMessage?.resolveString(context = this)
                    showLoading(message = message)
                }
                is WeroConfigurationState.DeactivationSuccess -> showSuccess()
            }
        }

        observeEffects(viewModel) { effect ->
            when (effect) {
                is DisplayAccountInfo -> {
                    // Launched through detailLauncher, so the outcome returns to onDetailResult.
                    val intent = Intent(this, WeroAccountDetailActivity::class.java)
                    launchActivity(intent, detailLauncher)
                }
            }
        }
        // The launch extra defaults to false and is passed to the first fetch. The fetch is called
        // only after both observers are attached.
        val showAccountDetail = intent.getBooleanExtra("TRANSFER_WERO_SHOW_DETAIL_ON_ENROLMENT", false)
        viewModel.getEnrolledAccounts(showAccountDetail)
    }

    private fun initViews() {
        // Ties the dock's card elevation to the recycler view through animateCardElevation.
        with(binding.dock) {
            animateCardElevation(binding.recyclerView)
        }
    }
}
