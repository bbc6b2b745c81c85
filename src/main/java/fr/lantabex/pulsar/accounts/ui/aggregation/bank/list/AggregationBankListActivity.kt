/*
 * Shows an MVP list of banks for aggregation, with its presenter injected through Koin. Once
 * content is initialised, the view asks the presenter to load the list. The presenter then drives
 * the view through the contract callbacks: loading, error with retry, showing rows, moving to
 * either bank screen, and the close dialog. Each row is wrapped in a title or bank adapter, and a
 * tap on a bank goes back to presenter.onBankClicked. The close menu and back press both end in
 * presenter.onBackRequested.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.list

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankListActivityBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.showAggregationCloseDialog
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.list.adapters.AggregationBankAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.list.adapters.AggregationTitleAdapter
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

class AggregationBankListActivity :
    MvpActivity<AggregationBankListContract.View, AggregationBankListContract.Presenter>(),
    AggregationBankListContract.View {

    override val presenter: AggregationBankListContract.Presenter by inject()

    override val menuResId: Int? = R.menu.menu_close

    /**
     * Typed as Any because it holds both title and bank row adapters together.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()

    private val binding: AggregationBankListActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        AggregationBankListActivityBinding.inflate(layoutInflater)
    }

    override fun handleCloseAction(): Boolean {
        presenter.onBackRequested()
        return true
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false)
        setTitle(R.string.aggregation_bank_list_title)

        binding.dock.animateCardElevation(binding.recyclerView)

        binding.recyclerView.adapter = adapter

        binding.searchButton.setOnClickListener(this::onSearchClick)
    }

    /**
     * The presenter is asked to load only after the base setup in super.initContent has run.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        presenter.loadBankList()
    }

    override fun showLoading() {
        binding.bankListLoader.showLoadRes(R.string.aggregation_bank_list_loading)
    }

    override fun displayError() {
        // The block given to showErrorRes swaps the search button for retry. Tapping retry
        // restores search, hides the loader and asks the presenter to load again.
        binding.bankListLoader.showErrorRes(R.string.aggregation_bank_list_error) {
            binding.searchButton.visibility = View.GONE
            binding.retryButton.visibility = View.VISIBLE
            binding.retryButton.setOnClickListener {
                binding.searchButton.visibility = View.VISIBLE
                binding.retryButton.visibility = View.GONE
                binding.bankListLoader.hide()
                presenter.loadBankList()
            }
        }
    }

    /**
     * Row adapters are built and search is enabled only inside the hide callback. So search stays
     * in its earlier state until a list has been delivered.
     */
    override fun displayMajorBankList(list: List<AggregationBankListRow>) {
        binding.bankListLoader.hide {
            val bankList = list.map { it.getAdapter() }
            adapter.updateItems(bankList)
            binding.searchButton.isEnabled = true
        }
    }

    /**
     * Sends the bank to the authentication screen, resolving its name resource into a plain string
     * first.
     */
    override fun navigateToExistingBank(bankUIModel: AggregationBankListRow.BankUIModel) {
        AccountNavigationHelper.openBankAuthentication(
            this,
            bankId = bankUIModel.id,
            bankName = bankUIModel.name.resolveString(this),
            bankIcon = bankUIModel.iconId
        )
    }

    /**
     * Sends the bank to the existing-bank confirmation screen with the same id, resolved name and
     * icon.
     */
    override fun navigateToNewBank(bankUIModel: AggregationBankListRow.BankUIModel) {
        AccountNavigationHelper.openExistingBank(
            this,
            bankId = bankUIModel.id,
            bankName = bankUIModel.name.resolveString(this),
            bankIcon = bankUIModel.iconId
        )
    }

    override fun showBankSelectionDialog() {
        showAggregationCloseDialog(
            tagManager = tagManager,
            previousActivity = "Agregation - selection banque"
        )
    }

    override fun handleBackPressed() {
        presenter.onBackRequested()
    }

    /**
     * The when is used as an expression, so it must be exhaustive: a new AggregationBankListRow
     * subtype needs a branch here.
     */
    private fun AggregationBankListRow.getAdapter() =
        when (this) {
            is AggregationBankListRow.TitleUIModel -> AggregationTitleAdapter(this)
            is AggregationBankListRow.BankUIModel -> AggregationBankAdapter(this, presenter::onBankClicked)
        }

    private fun onSearchClick(v: View?) {
        AccountNavigationHelper.openAggregationBankSearch(this)
    }
}
