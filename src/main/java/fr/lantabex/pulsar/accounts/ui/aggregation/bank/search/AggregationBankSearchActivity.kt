/*
 * Shows a bank search screen: each query change or submit from the search field goes to the
 * presenter, which calls back into one of the view methods here to show a hint, a no-result panel
 * or a list of results with the match in bold. Result rows are AggregationBankSearchAdapter items
 * that send taps to presenter.onBankClicked. The presenter then picks either openBankAccounts or
 * openBankLogin. Touches outside the app bar take focus from the search field and hide the
 * keyboard.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.search

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import fr.lantabex.pulsar.accounts.databinding.AggregationBankSearchActivityBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.model.BankUIModel
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.android.isTouchOutside
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject

class AggregationBankSearchActivity: MvpActivity<AggregationBankSearchContract.View,
        AggregationBankSearchContract.Presenter>(), AggregationBankSearchContract.View {

    override val presenter: AggregationBankSearchContract.Presenter by inject()

    private val adapter = GenericRecyclerViewAdapter<BankUIModel>()
    /**
     * Inflated on first access, which is the setContentView call in initContent2.
     * LazyThreadSafetyMode.NONE skips locking, so it must only be read on the main thread.
     */
    private val binding: AggregationBankSearchActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        AggregationBankSearchActivityBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true, false)
        binding.bankResultRecyclerView.adapter = adapter
        binding.searchView.requestFocus()

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                presenter.updateBanks(query.orEmpty())
                // Returning false lets SearchView run its default submit handling after the
                // presenter has been asked to reload.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every keystroke triggers a full reload in the presenter. Clearing the field
                // sends an empty string, which leads to showBlankPage.
                presenter.updateBanks(newText.orEmpty())
                return true
            }

        })
        tagManager.tag("comptes_application_Pageload_agregation-selectionbanque-recherche")
    }

    /**
     * The presenter calls this at the start of every update, before loading. It hides the loader
     * and every panel, and each display method below then makes exactly one panel visible.
     */
    override fun hideResults() {
        binding.searchLoader.hide()
        binding.noResultBinding.root.visibility = View.GONE
        binding.searchHintBinding.root.visibility = View.GONE
        binding.bankResultRecyclerView.visibility = View.GONE
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Acts only when a search field holds focus and the touch lands outside appBarLayout. The
        // event is still passed to super, so the touched view receives it.
        if ((currentFocus is SearchView || currentFocus is EditText) &&
            isTouchOutside(binding.appBarLayout, event)) {
            currentFocus?.clearFocus()
            hideKeyboard()
        }
        return super.dispatchTouchEvent(event)
    }

    override fun openBankLogin(bankUIModel: BankUIModel) {
        // code is parsed with toInt, so it must be numeric text or a NumberFormatException is
        // thrown.
        AccountNavigationHelper.openBankAuthentication(activity = this,
            bankId = bankUIModel.code.toInt(),
            bankName = bankUIModel.name,
            bankIcon = bankUIModel.iconId,)
    }

    override fun displayNoResult() {
        binding.searchLoader.hide {
            binding.bankResultRecyclerView.visibility = View.GONE
            binding.noResultBinding.root.visibility = View.VISIBLE
            binding.searchHintBinding.root.visibility = View.GONE
        }
    }

    override fun displayBanks(banks: List<BankUIModel>) {
        binding.searchLoader.hide {
            binding.bankResultRecyclerView.visibility = View.VISIBLE
            binding.noResultBinding.root.visibility = View.GONE
            binding.searchHintBinding.root.visibility = View.GONE
            // Each row receives the current search text so it can bold the matching part of the
            // bank name.
            adapter.replaceAllItems(banks.map { model ->
                AggregationBankSearchAdapter(model,
                    query = binding.searchView.query.toString(),) { presenter.onBankClicked(model) }
            })
        }
    }

    override fun showBlankPage() {
        binding.searchLoader.hide {
            binding.bankResultRecyclerView.visibility = View.GONE
            binding.noResultBinding.root.visibility = View.GONE
            binding.searchHintBinding.root.visibility = View.VISIBLE
        }
    }

    override fun openBankAccounts(bankUIModel: BankUIModel) {
        AccountNavigationHelper.openExistingBank(activity = this,
            bankId = bankUIModel.code.toInt(),
            bankName = bankUIModel.name,
            bankIcon = bankUIModel.iconId)
    }

}
