/*
 * Lets the user pick one account from a searchable list, acting as a passive view that forwards
 * every event to an injected presenter and draws whatever the presenter sends back. On start it
 * sets the layout and asks the presenter to load, and the presenter answers through showState and
 * displayAccounts. Typing or submitting in the search view goes to the presenter, which calls
 * filterAccounts back here. Picking an account ends in finishWithResult with RESULT_CODE, while
 * the error dialog's action ends with RESULT_CANCELED.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts

import android.app.Activity
import android.app.SearchManager
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.SearchViewCustomizationController
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalAccountsActivityBinding
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.adapter.SmartWithdrawalAccountListAdapter
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.model.SmartWithdrawalAccountUIModel
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import org.koin.android.ext.android.inject

class SmartWithdrawalAccountsActivity : MvpActivity<SmartWithdrawalAccountsContract.View,
        SmartWithdrawalAccountsContract.Presenter>(), SmartWithdrawalAccountsContract.View,
        SearchView.OnQueryTextListener {

    override val presenter: SmartWithdrawalAccountsContract.Presenter by inject()

    /**
     * Inflated on first access; NONE skips locking, so the binding must only be read from one
     * thread, here the UI callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SmartwithdrawalAccountsActivityBinding.inflate(layoutInflater) }
    /**
     * Assigned only in displayAccounts, so filterAccounts depends on the accounts having been
     * displayed first.
     */
    private lateinit var recyclerViewAdapter: SmartWithdrawalAccountListAdapter

    private val searchViewCustomizationController: SearchViewCustomizationController by inject()
    /**
     * Stays null until onCreateOptionsMenu builds the menu, which is why it is only used through
     * safe calls.
     */
    private var searchView: SearchView? = null

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true, true)

        // Loading starts only after the layout is set, because the presenter's callbacks write
        // into the binding's views.
        presenter.loadAccounts()
    }

    override fun finishWithResult() {
        // RESULT_CODE only tells the caller that a selection was made; the chosen account is not
        // put in an Intent but was stored in the presenter's use case.
        this.setResult(RESULT_CODE)
        this.finish()
    }

    override fun displayAccounts(accounts: List<SmartWithdrawalAccountUIModel>) {
        // A new adapter is built on every call, so any filter applied to the previous adapter is
        // not carried over.
        recyclerViewAdapter = SmartWithdrawalAccountListAdapter({ account: SmartWithdrawalAccountUIModel ->
            presenter.onAccountClicked(account)
        }, accounts)
        with(binding.list) {
            adapter = recyclerViewAdapter
            layoutManager = LinearLayoutManager(this@SmartWithdrawalAccountsActivity)
            addDivider()
        }

        // An empty list hides the list view instead of showing it with no rows.
        binding.list.isVisible = accounts.isNotEmpty()
    }

    override fun showState(state: ViewState) {
        when (state) {
            ViewState.Loading -> binding.progressBar.showSuccessRes(R.string.k)
            ViewState.Hide -> binding.progressBar.hide()
            ViewState.Error -> {
                // The error message is built inside the block handed to hide, so it is tied to the
                // progress bar's hide call rather than shown directly.
                binding.progressBar.hide {
                    // The dialog's single action cancels: the screen closes with RESULT_CANCELED
                    // and no account chosen.
                    showGenericMessage(
                        MessageOptions(
                            title = fromResources(R.string.i),
                            message = fromResources(R.string.M)
                        ),
                        ActionOptions(
                            primaryAction = {
                                this@SmartWithdrawalAccountsActivity.setResult(Activity.RESULT_CANCELED)
                                this@SmartWithdrawalAccountsActivity.finish()
                            },
                            primaryActionName = fromResources(R.string.L)
                        )
                    )

                }
            }
        }
    }

    override fun onQueryTextSubmit(constraintGiven: String?): Boolean {
        presenter.onSearchQueryChanged(constraintGiven)
        // Unlike a text change, a submit also drops focus from the search field.
        searchView?.clearFocus()
        return true
    }

    override fun onQueryTextChange(constraintGiven: String?): Boolean {
        presenter.onSearchQueryChanged(constraintGiven)
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.b, menu)
        setupSearchView(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun filterAccounts(constraint: String) {
        // The adapter applies the filtering itself; this method only passes the constraint on.
        recyclerViewAdapter.search(constraint)
    }

    private fun setupSearchView(menu: Menu) {
        // Hard cast: the menu item must exist and carry a SearchView as its action view, otherwise
        // this throws.
        searchView = menu.findItem(R.id.i0).actionView as SearchView
        val searchManager = ContextCompat.getSystemService(this, SearchManager::class.java)

        searchView?.apply {
            // If no SearchManager is available, null searchable info is passed.
            this.setSearchableInfo(searchManager?.getSearchableInfo(componentName))
            searchViewCustomizationController.setup(this@SmartWithdrawalAccountsActivity, this, this@SmartWithdrawalAccountsActivity)
            this.setOnQueryTextListener(this@SmartWithdrawalAccountsActivity)

            // Search icon clicks reach the presenter, whose shown implementation has an empty
            // body.
            this.setOnSearchClickListener { view -> this@SmartWithdrawalAccountsActivity.presenter.onSearchClicked() }
        }
    }

    companion object {
        /**
         * Returned after a pick; it differs from RESULT_CANCELED (0), so the caller can tell a
         * selection from a cancel.
         */
        const val RESULT_CODE = 4
    }
}
