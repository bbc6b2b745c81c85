/*
 * The screen for choosing a currency, driven by an injected presenter. At start it inflates the
 * layout, sets RESULT_CANCELED so leaving without a choice reports cancellation, tags the page and
 * attaches a single list adapter. The presenter then calls either showCurrencyList or
 * showEmptyState, and finishWithSuccess once a currency is picked.
 */
package fr.lantabex.pulsar.transfer.ui.wise.currencylist

import android.app.Activity
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferWiseCurrencyListActivityBinding
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferEmptyListEnum
import fr.lantabex.pulsar.ui.recyclerview.addIncludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject

internal class WiseCurrencyListActivity :
    MvpActivity<WiseCurrencyListContract.View, WiseCurrencyListContract.Presenter>(),
    WiseCurrencyListContract.View {

    /**
     * Lazy without synchronisation; it is only reached from this activity's lifecycle and view
     * callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TransferWiseCurrencyListActivityBinding.inflate(layoutInflater)
    }
    override val presenter: WiseCurrencyListContract.Presenter by inject()
    /**
     * One adapter for the activity's life; each search replaces its items through updateItems.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true, true)
        // The default result, replaced only by finishWithSuccess.
        setResult(Activity.RESULT_CANCELED, intent)
        tagManager.tag("virements_application_Pageload_virement-transferwisechoixdevise")
        setupRecyclerView()
    }

    override fun showCurrencyList(adapterList: List<ItemAdapter<*>>) {
        adapter.updateItems(adapterList)
        with(binding.currentListRecyclerView) {
            this.isVisible = true
        }
    }

    /**
     * Hides the list and fills the no-content view from the TRANSFER_WISE_CURRENCY_LIST entry's
     * title, text and image.
     */
    override fun showEmptyState() {
        with(binding) {
            currencyListNoContentMessage.isVisible = true
            currentListRecyclerView.isGone = true
            with(currencyListNoContentMessage) {
                TransferEmptyListEnum.TRANSFER_WISE_CURRENCY_LIST.apply {
                    setTitle(getString(titleRes))
                    setInformation(getString(informationRes))
                    setImage(imageRes)
                }
            }
        }
    }

    /**
     * The intent carries no selection back; the presenter has already stored the chosen currency
     * in the use case.
     */
    override fun finishWithSuccess() {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setupRecyclerView() = with(binding.currentListRecyclerView) {
        adapter= this@WiseCurrencyListActivity.adapter
        addIncludedLayoutDivider(R.layout.transfer_wise_currency_item, R.layout.transfer_wise_currency_section)
    }
}
