/*
 * Shows the other apps and services screen as a list. On each resume the view model builds its
 * entries and emits an OtherAppsAndServicesState, and the observer here maps each entry to a
 * LabelItemAdapter row that replaces the whole list.
 */
package fr.lantabex.pulsar.login.ui.otherappsandservices

import android.os.Bundle

import fr.lantabex.pulsar.login.databinding.OtherAppsAndServicesActivityBinding
import fr.lantabex.pulsar.login.ui.otherappsandservices.adapters.OtherAppsAndServicesIPaidThat
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.ui.adapters.LabelAdapterData
import fr.lantabex.pulsar.ui.adapters.LabelItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDefaultDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter

import kotlin.LazyThreadSafetyMode

import org.koin.androidx.viewmodel.ext.android.viewModel

class OtherAppsAndServicesActivity : MviActivity() {
    /**
     * Created on first access without locking, which holds while only the main thread reads it;
     * setContentView is that first access.
     */
    private val binding: OtherAppsAndServicesActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        OtherAppsAndServicesActivityBinding.inflate(layoutInflater)
    }
    private val viewModel: OtherAppsAndServicesViewModel by viewModel()

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addDefaultDivider()

        // States of any other type, such as Empty, are ignored.
        observeStates(viewModel) {
            if (it is OtherAppsAndServicesState) {
                // The when must cover each subclass of the sealed entry type, so a new subclass
                // will not compile until it gets a branch here.
                adapter.replaceAllItems(
                    it.entries.map { entry ->
                        val castedEntry: LabelAdapterData = when (entry) {
                            is OtherAppsAndServicesIPaidThat -> entry
                        }
                        LabelItemAdapter(
                            castedEntry,
                            ::goToIPaidThat
                        )
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadData()
    }

    private fun goToIPaidThat() {
    }

    /**
     * Property initializers run during construction, so this already exists when onCreateComplete
     * attaches it, even though it is declared last.
     */
    private val adapter = GenericRecyclerViewAdapter<LabelItemAdapter<LabelAdapterData>>()
}
