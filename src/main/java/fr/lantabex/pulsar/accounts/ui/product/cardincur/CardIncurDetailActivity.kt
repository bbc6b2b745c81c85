/*
 * Shows a card incur's details: a header with the card, amount, date and owner, then a paged list
 * of section and transaction rows. The presenter is injected with the input read from the intent
 * extras. It drives the screen by calling displayInformation, displayItems, displayNoItem or
 * displayError. The loading state shown at start is hidden before the list or empty state appears,
 * or is replaced by an error.
 */
package fr.lantabex.pulsar.accounts.ui.product.cardincur

import android.os.Build
import android.os.Bundle
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.CardIncurDetailActivityBinding
import fr.lantabex.pulsar.accounts.ui.model.setBalanceText
import fr.lantabex.pulsar.accounts.ui.product.cardincur.adapters.SectionAdapter
import fr.lantabex.pulsar.accounts.ui.product.cardincur.adapters.TransactionAdapter
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmountColor
import fr.lantabex.pulsar.accountssdk.utils.extension.setTextOrGone
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.PaginationLoaderItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CardIncurDetailActivity : MvpActivity<CardIncurDetailContract.View, CardIncurDetailContract.Presenter>(),
    CardIncurDetailContract.View {

    /**
     * Koin resolves the presenter on first access and passes it input, so that first access also
     * reads the extras and fails if they are missing.
     */
    override val presenter: CardIncurDetailContract.Presenter by inject { parametersOf(input) }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { CardIncurDetailActivityBinding.inflate(layoutInflater) }

    // Card incur input passed through the intent extras; required.
    private val input: CardIncurInput by lazy {
        val key = "EXTRA_CARD_INCUR_INPUT"
        val extras = intent?.extras
        val value: CardIncurInput? = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable(key, CardIncurInput::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.get(key) as? CardIncurInput
        }
        // A missing or wrong-typed extra throws IllegalStateException, because the screen cannot
        // work without its input.
        value ?: error("Missing intent parameter for key: $key")
    }

    /**
     * One adapter lasts for the whole activity; displayItems replaces its contents rather than
     * creating a new one.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(true, false)
        binding.loader.showLoadRes(R.string.card_incur_detail_loading)
        binding.recyclerView.adapter = adapter

        // The list's request for another page goes to the presenter's Pagination.
        binding.recyclerView.onLoadNextPage = {
            presenter.loadNextPage()
        }
    }

    override fun displayInformation(information: CardIncurInformation) {
        with(binding) {
            subtitleText.text = information.cardLabel
            bankAndCardNumber.setTextOrGone(information.bankAndCardNumber.resolveString(this@CardIncurDetailActivity))
            incurAmount.setBalanceText(information.amount)
            incurAmount.setAmountColor(information.amount.amount.colorAttr)
            // The date is nullable, and null leaves the status text empty.
            statusText.text = information.date?.resolveString(this@CardIncurDetailActivity)
            ownerName.text = information.cardOwner
            // isInvisible keeps the owner view's space in the layout when there is no owner,
            // instead of collapsing it.
            ownerName.isInvisible = information.cardOwner == null
        }
    }

    override fun displayNoItem() {
        binding.loader.hide {
            binding.recyclerView.isVisible = false
            binding.noData.isVisible = true
        }
    }

    override fun displayError() {
        binding.loader.showErrorRes(R.string.card_incur_detail_error_title, R.string.card_incur_detail_error_message) {
            binding.recyclerView.isVisible = false
        }
    }

    override fun displayItems(items: List<CardIncurDetailRow>) {
        // Each row maps to one item adapter, and the LoadMore object becomes the pagination loader
        // item.
        val adapters: List<ItemAdapter<out CardIncurDetailRow>> = items.map { row ->
            when (row) {
                is CardIncurDetailRow.Section -> SectionAdapter(row)
                is CardIncurDetailRow.Transaction -> TransactionAdapter(row)
                CardIncurDetailRow.LoadMore -> PaginationLoaderItemAdapter(row)
            }
        }
        // The list is shown and updated only inside the callback passed to loader.hide.
        binding.loader.hide {
            binding.recyclerView.isVisible = true
            adapter.updateItems(adapters)
        }
    }
}
