/*
 * Shows one loan's summary and its detail rows, using a presenter built with the LoanInput taken
 * from the intent. The presenter pushes data through the View contract. showInformation fills the
 * header labels and amounts. showDetails maps each Data row to a section or detail adapter, then
 * hides the loader and reveals the list.
 */
package fr.lantabex.pulsar.accounts.ui.product.loan

import android.os.Build
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.PersonalLoanActivityBinding
import fr.lantabex.pulsar.accounts.ui.model.setBalanceText
import fr.lantabex.pulsar.accounts.ui.product.loan.adapters.DetailAdapter
import fr.lantabex.pulsar.accounts.ui.product.loan.adapters.SectionAdapter
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmountColor
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class LoanDetailsActivity :
    MvpActivity<LoanDetailsContract.View, LoanDetailsContract.Presenter>(),
    LoanDetailsContract.View {

    /**
     * Building the presenter reads loanInput, so an intent without the extra fails as soon as the
     * presenter is first used.
     */
    override val presenter: LoanDetailsContract.Presenter by inject {
        parametersOf(loanInput)
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PersonalLoanActivityBinding.inflate(layoutInflater)
    }

    /**
     * On API 33 and above, the typed getParcelable is used. Older versions use the untyped get
     * with a safe cast, so a value of the wrong type also counts as missing.
     */
    private val loanInput by lazy {
        val key = "EXTRA_LOAN_INPUT"
        val extras = intent?.extras
        val input = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable(key, LoanInput::class.java)
        } else {
            extras.get(key) as? LoanInput
        }
        input ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<out Data>>()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true, false)
        // The loader stays visible until showDetails hides it.
        binding.loader.showLoadRes(R.string.i7)
        binding.recyclerView.addDivider()
        binding.recyclerView.adapter = adapter
    }

    override fun showInformation(information: LoanInformation) {
        binding.thirdLabel.setText(information.contractLabel)
        binding.secondLabel.text = information.bankAndAccount.resolveString(this)
        binding.amountDueValue.setBalanceText(information.dueAmount)
        binding.amountDueValue.setAmountColor(information.dueAmount.amount.colorAttr)

        binding.secondText.setText(information.borrowedAmount)

        // INVISIBLE keeps the borrowed-amount block's space in the layout, so the header does not
        // shift when there is no amount.
        binding.amountBorrowed.visibility = if (information.borrowedAmount == null) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    override fun showDetails(details: List<Data>) {
        details.map { data ->
            when (data) {
                is Data.Section -> SectionAdapter(data)
                is Data.Detail -> DetailAdapter(data)
            }
        }.let { adapters ->
            binding.loader.hide {
                binding.recyclerView.visibility = View.VISIBLE
                adapter.updateItems(adapters)
            }
        }
    }
}
