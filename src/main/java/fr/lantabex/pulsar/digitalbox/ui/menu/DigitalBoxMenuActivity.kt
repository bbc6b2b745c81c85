/*
 * Shows a list of menu rows taken from the view model's state, with each row turned into a
 * clickable label or an error item. onCreate inflates the layout and attaches rowAdapter to the
 * RecyclerView. onCreateComplete subscribes to the view model's states. onResume asks the view
 * model to rebuild the menu, so the rows are recomputed each time the screen comes back to the
 * foreground.
 */
package fr.lantabex.pulsar.digitalbox.ui.menu

import android.content.Intent
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.databinding.DigitalBoxMenuActivityBinding
import fr.lantabex.pulsar.digitalbox.ui.documentlist.DigitalBoxDocumentListActivity
import fr.lantabex.pulsar.digitalbox.ui.menu.adapters.DigitalBoxMenuRow
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.ui.adapters.ErrorListItemAdapter
import fr.lantabex.pulsar.ui.adapters.LabelItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addExcludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class DigitalBoxMenuActivity : MviActivity() {

    /**
     * Inflated on first access, which happens in onCreate through setContentView; NONE skips
     * locking, so access must stay on one thread.
     */
    private val binding: DigitalBoxMenuActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        DigitalBoxMenuActivityBinding.inflate(layoutInflater)
    }

    override val containerId = R.id.u
    private val viewModel: DigitalBoxMenuViewModel by viewModel()

    override val isNavigationEnabled = true

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        // Only ShowContent is handled, so any other state, such as the initial one, leaves the
        // list as it is.
        observeStates(viewModel) { state ->
            if (state is DigitalBoxMenuState.ShowContent) {
                showRows(state.menuRows)
            }
        }
    }

    private fun showRows(menuRows: List<DigitalBoxMenuRow>) {
        binding.recyclerView.visibility = View.VISIBLE
        // Replaces every item, so the repeated loads from onResume never stack duplicate rows.
        rowAdapter.replaceAllItems(menuRows.map { getAdapter(it) })
    }

    private val rowAdapter = GenericRecyclerViewAdapter<DigitalBoxMenuRow>()

    /**
     * The when has no else branch, so it compiles only while it covers every row kind, and adding
     * a kind requires a branch here.
     */
    private fun getAdapter(item: DigitalBoxMenuRow): ItemAdapter<*> =
        when (item) {
            is DigitalBoxMenuRow.DigitalBox -> LabelItemAdapter(item) {
                // The document list is opened directly, while RibIban goes through the
                // configuration's key-based navigation.
                startActivity(Intent(this, DigitalBoxDocumentListActivity::class.java), null)
            }
            is DigitalBoxMenuRow.RibIban -> LabelItemAdapter(item) {
                pulsarConfiguration.navigateTo(this, NavigationKey.DOCS_IBAN_LIST)
            }
            is DigitalBoxMenuRow.Error -> ErrorListItemAdapter(item)
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        super.initNavigationBar(false, false)
        binding.recyclerView.apply {
            adapter = rowAdapter
            addExcludedLayoutDivider(
                R.layout.k
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume means changes to features or habilitations show up without
        // recreating the activity.
        viewModel.loadMenu()
    }
}
