/*
 * Screen where the user drags custom tab rows into a new order and confirms it. The presenter,
 * injected through Koin, pushes the rows via showSynthesisViewFilters, which builds one item
 * adapter per row and attaches the drag callback. Each drag step then moves the row in the adapter
 * and reports it to the presenter through onMove. The action button shows a loader and asks the
 * presenter to save. showReorderResult then either finishes with a result or shows an error in
 * that same loader.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs.reorder

import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.CustomTabsReorderActivityBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class CustomTabsReorderActivity :
        MvpActivity<CustomTabsReorderContract.View, CustomTabsReorderContract.Presenter>(),
        CustomTabsReorderContract.View {

    override val menuResId = R.menu.a

    override val presenter by inject<CustomTabsReorderContract.Presenter>()

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CustomTabsReorderActivityBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in showSynthesisViewFilters before the touch helper is attached, so onMove finds it
     * set.
     */
    private lateinit var reorderAdapter: GenericRecyclerViewAdapter<*>

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false, true)

        binding.actionButton.setOnClickListener {
            binding.loader.showMessageResource(R.string.N5)
            presenter.saveOrder()
        }

        binding.dock.animateCardElevation(binding.recyclerView)
        tagManager.tag("comptes_application_Pageload_personnalisation_modification_ordre_de_liste")
    }

    override fun setConfirmEnabled(isEnabled: Boolean) {
        binding.actionButton.isEnabled = isEnabled
    }

    override fun showSynthesisViewFilters(rows: List<FilterRow>) {
        val adapters = rows.map {
            CustomTabsReorderAdapter(it)
        }
        reorderAdapter = GenericRecyclerViewAdapter<Any>(adapters)
        // Passing ::onMove makes every drag step go through both the adapter and the presenter.
        val itemTouchHelper = ItemTouchHelper(CustomTabsItemMoveCallback(this, ::onMove))
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = reorderAdapter
        binding.recyclerView.addDivider()
    }

    override fun showReorderResult(hasSucceeded: Boolean) {
        if (hasSucceeded) {
            tagManager.tag("comptes_application_Pageload_personnalisation_succes_modification_ordre_de_liste")
            // The activity finishes only once the loader's dismissal completes.
            binding.loader.dismiss {
                finishWithResult()
            }
        } else {
            binding.loader.showError(R.string.O5)
        }
    }

    private fun onMove(fromPosition: Int, toPosition: Int) {
        // The adapter moves the row first so it follows the finger, and the presenter then records
        // the same move in its data.
        reorderAdapter.notifyItemMoved(fromPosition, toPosition)
        presenter.onRowMoved(fromPosition, toPosition)
    }
}
