/*
 * Shows a core mandate's detailed information as a list. The activity subscribes to its view
 * model's states, then calls start() to trigger loading. Each DisplayDetail state turns its
 * entries into one item adapter per row and replaces the whole list in a single shared
 * GenericRecyclerViewAdapter. Observation is set up before start() is called, so it is already in
 * place when the view model emits its state.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation

import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.CoreMandateDetailedInformationActivityBinding
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation.adapter.CoreMandateDetailEntry
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation.adapter.CoreMandateDetailedInformationAdapter
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation.adapter.CoreMandateDetailedInformationErrorAdapter
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.ui.recyclerview.addIncludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CoreMandateDetailedInformationActivity : MviActivity() {
    private val viewModel by viewModel<CoreMandateDetailedInformationViewModel>()
    /**
     * Inflated on first access in initContent, without synchronization, because it is only touched
     * from the activity's own callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CoreMandateDetailedInformationActivityBinding.inflate(layoutInflater) }
    /**
     * One adapter instance lives for the whole activity; states replace its items rather than the
     * adapter itself.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        observeStates(viewModel) {
            when (it) {
                is DisplayDetail -> {
                    // Every state rebuilds and replaces all rows, so rows are never patched in
                    // place.
                    adapter.updateItems(it.entries.map { item -> createAdapter(item) })
                }
            }
        }
        initNavigationBar(true, true)
        setupRecyclerView()
        viewModel.start()
    }

    /**
     * The when has no else branch, so each new CoreMandateDetailEntry kind needs its own branch
     * here or this will not compile.
     */
    private fun createAdapter(entry: CoreMandateDetailEntry): ItemAdapter<*> =
        when (entry) {
            is CoreMandateDetailEntry.DetailedInformationEntry -> {
                CoreMandateDetailedInformationAdapter(entry)
            }

            is CoreMandateDetailEntry.ErrorEntry -> {
                CoreMandateDetailedInformationErrorAdapter(entry)
            }
        }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        // With no item animator, replacing the whole list does not animate every row.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addIncludedLayoutDivider(
            R.layout.E,
            R.layout.D
        )
        binding.recyclerView.isVisible = true
    }
}
