/*
 * Shows a list of accounts with their transfer limits, and opens the limits-consulting screen for
 * the account the user taps. The activity asks its view model to load the accounts, then reacts to
 * each state it emits. The loading and loaded states both rebuild the list from rows, mapping each
 * row kind to its own item adapter. The no-accounts and error states show a full-screen message
 * instead of the list. One adapter field backs the list for every state, and each update replaces
 * all of its items.
 */
package fr.lantabex.pulsar.transfer.ui.accountslimits

import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferAccountsLimitsBinding
import fr.lantabex.pulsar.transfer.ui.accountlimitsconsulting.TransferLimitsConsultingActivity
import fr.lantabex.pulsar.transfer.ui.accountslimits.adapter.TransferAccountLimitsAccountAdapter
import fr.lantabex.pulsar.transfer.ui.accountslimits.adapter.TransferAccountLimitsListRow
import fr.lantabex.pulsar.transfer.ui.accountslimits.adapter.TransferAccountLimitsShimmeringAdapter
import fr.lantabex.pulsar.transfer.ui.controller.restartActivity
import fr.lantabex.pulsar.ui.adapters.TitleItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.SmoothLayoutManager
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode

class TransferAccountsLimitsActivity :
    MviActivity() {

    /**
     * Lazy without locking, since it is first read from onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TransferAccountsLimitsBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<TransferAccountsLimitsViewModel>()

    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    /**
     * The when is exhaustive over the row kinds and keeps the row order: rows Title, Account,
     * Account give a title adapter followed by two account adapters.
     */
    private fun generateAdapter(models: List<TransferAccountLimitsListRow>): List<ItemAdapter<*>> =
        models.map {
            when (it) {
                is TransferAccountLimitsListRow.Title -> TitleItemAdapter(it)
                is TransferAccountLimitsListRow.Account -> TransferAccountLimitsAccountAdapter(
                    it,
                    this::accountClicked
                )
                is TransferAccountLimitsListRow.Shimmering -> TransferAccountLimitsShimmeringAdapter(
                    it
                )
            }
        }

    /**
     * Puts the tapped account's id in the intent under a fixed extra key before starting the
     * consulting screen.
     */
    fun accountClicked(accountId: String) {
        Intent(this, TransferLimitsConsultingActivity::class.java).apply {
            putExtra("TRANSFER_INTENT_CREATION_ACCOUNT_ID", accountId)
        }.also {
            startActivity(it, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The layout manager and adapter are attached once here, so later states only swap the
        // adapter's items.
        binding.list.layoutManager = SmoothLayoutManager(this)
        binding.list.adapter = adapter

        initNavigationBar(true, true)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        viewModel.loadAccounts()
        observeStates(viewModel) {
            when (it) {
                is TransferAccountLimitsState.Loading -> adapter.replaceAllItems(
                    generateAdapter(it.rows)
                )
                is TransferAccountLimitsState.WithTransferAccounts -> adapter.replaceAllItems(
                    generateAdapter(it.rows)
                )
                is TransferAccountLimitsState.NoTransferAccounts -> showGenericMessage(
                    it.messageOptions,
                    ActionOptions(
                        primaryAction = { finish() },
                        primaryActionName = getString(R.string.transfer_no_accounts_close).fromText()
                    )
                )
                is TransferAccountLimitsState.BapiOnError -> showGenericMessage(
                    it.messageOptions,
                    ActionOptions(
                        primaryAction = { this@TransferAccountsLimitsActivity.restartActivity() },
                        primaryActionName = getString(R.string.transfer_error_retry).fromText(),
                        secondaryAction = { finish() },
                        secondaryActionName = getString(R.string.transfer_error_close).fromText()
                    )
                )
            }
        }
    }
}
