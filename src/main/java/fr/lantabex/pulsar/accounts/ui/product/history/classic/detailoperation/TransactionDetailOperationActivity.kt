/*
 * Shows the detail screen for one transaction. It reads the transaction input from the launching
 * intent and asks the view model to load its details. Each TransactionDetailOperationState it
 * receives then redraws a header (status, coloured amount, date) and a list of label rows. The
 * list setup has to finish before states arrive, because render writes into the binding and the
 * adapter.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.classic.detailoperation

import android.os.Build
import android.os.Bundle
import fr.lantabex.pulsar.accounts.databinding.TransactionDetailOperationActivityBinding
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.LabelDetailItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransactionDetailOperationActivity : MviActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TransactionDetailOperationActivityBinding.inflate(layoutInflater)
    }

    /**
     * The value is read once. If the extras are missing, or the key holds no
     * TransactionDetailOperationInput, error throws IllegalStateException on the first read, so in
     * practice this never yields null.
     */
    private val input: TransactionDetailOperationInput? by lazy {
        val key = "EXTRA_TRANSACTION_DETAIL"
        val extras = intent?.extras
        // The typed getParcelable overload only exists from API 33 on
        val value = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 ->
                extras.getParcelable(key, TransactionDetailOperationInput::class.java)
            else -> extras.get(key) as? TransactionDetailOperationInput
        }
        value ?: error("Missing intent parameter for key: $key")
    }

    private val viewModel by viewModel<TransactionDetailOperationViewModel>()

    /**
     * One adapter lives as long as the activity, and each render replaces its items.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true, true)
        binding.list.run {
            setHasFixedSize(false)
            // The qualifier is needed because inside run, a plain adapter would refer to the
            // RecyclerView's own property.
            adapter = this@TransactionDetailOperationActivity.adapter
            addDivider()
        }

        // This first read of input throws if the intent extra is absent.
        input?.let(viewModel::getDetails)
        // States of any other type are ignored.
        observeStates(viewModel) { state ->
            if (state is TransactionDetailOperationState) {
                render(state)
            }
        }
    }

    private fun render(state: TransactionDetailOperationState) {
        with(binding) {
            status.text = state.headerTitle.resolveString(this@TransactionDetailOperationActivity)
            amount.text = state.headerAmount.getDescription().resolveString(this@TransactionDetailOperationActivity)
            amount.setTextColor(getThemeColor(state.headerAmount.getColor()))
            date.text = state.headerDate
        }

        // Every render rebuilds the whole list, with one row per content entry in the same order.
        adapter.updateItems(
            state.content.map {
                LabelDetailItemAdapter(it, null)
            }
        )
    }
}
