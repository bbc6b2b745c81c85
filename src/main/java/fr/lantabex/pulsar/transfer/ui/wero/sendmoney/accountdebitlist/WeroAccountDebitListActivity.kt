/*
 * Lets the user pick a Wero debit account from a searchable list and reports the outcome to the
 * calling screen through the activity result. View model states switch between a progress bar and
 * the list. Each item's callback goes to updateDebtor. An OnSuccess effect closes the screen with
 * RESULT_OK, while back press closes it with RESULT_CANCELED. The observers are registered before
 * viewModel.start() is called last.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.accountdebitlist

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.transfer.databinding.TransferWeroAccountDebitListBinding
import fr.lantabex.pulsar.transfer.ui.wero.adapters.WeroAccountItemAdapter
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountlist.adapters.WeroConfigurationEntry
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import kotlin.LazyThreadSafetyMode.NONE
import org.koin.androidx.viewmodel.ext.android.viewModel

class WeroAccountDebitListActivity : MviActivity() {

    /**
     * NONE skips synchronization, so the binding must only be touched from the main thread; it is
     * first created in initContent.
     */
    private val binding by lazy(NONE) { TransferWeroAccountDebitListBinding.inflate(layoutInflater) }
    private val viewModel: WeroAccountDebitListViewModel by viewModel()

    /**
     * One adapter instance is attached once and then refilled by every Content state.
     */
    private val adapter = GenericRecyclerViewAdapter<WeroAccountItemAdapter<*>>()

    /**
     * Makes the list and search box visible again, because Loading sets both to GONE.
     */
    private fun displayDebitors(accounts: List<WeroConfigurationEntry.Accounts>) = with(binding) {
        recyclerView.visibility = View.VISIBLE
        searchView.visibility = View.VISIBLE
        val adapters = accounts.map { account ->
            WeroAccountItemAdapter(account) {
                viewModel.updateDebtor(it)
            }
        }
        adapter.updateItems(adapters)
    }

    private fun setupSearchView() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query is treated as an empty string.
                viewModel.filterAccountsByQuery(query.orEmpty())
                // Returning false lets the SearchView also run its default submit behaviour.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.filterAccountsByQuery(newText.orEmpty())
                // Returning true marks each text change as handled, so filtering runs on every
                // keystroke.
                return true
            }
        })
    }

    override fun handleBackPressed() {
        // The result must be set before super finishes the activity, or the caller would not see
        // the cancellation.
        setResult(RESULT_CANCELED)
        super.handleBackPressed()
    }

    override fun initContent(savedInstanceState: Bundle?): Unit = with(binding) {
        setContentView(root)
        initNavigationBar(showHome = true)
        recyclerView.adapter = adapter
        setupSearchView()
        observeStates(viewModel) {
            // Content fills the list from within the progress bar's hide call, while Loading hides
            // the list and search box and shows the progress bar.
            when (it) {
                is WeroAccountDebitListState.Content -> progressBar.hide { displayDebitors(it.accounts) }
                is WeroAccountDebitListState.Loading -> {
                    recyclerView.visibility = View.GONE
                    searchView.visibility = View.GONE
                    progressBar.show()
                }
            }
        }
        observeEffects(viewModel) {
            when (it) {
                is WeroAccountDebitListEffect.OnSuccess -> {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        viewModel.start()
    }
}
