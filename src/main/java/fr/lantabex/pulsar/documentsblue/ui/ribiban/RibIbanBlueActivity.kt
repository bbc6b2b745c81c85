package fr.lantabex.pulsar.documentsblue.ui.ribiban

import fr.lantabex.pulsar.accountssdk.ui.ribibanchoice.RibIbanChoiceBaseActivity
import fr.lantabex.pulsar.ui.adapters.ErrorListItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject

class RibIbanBlueActivity : RibIbanChoiceBaseActivity() {

    private val presenter: RibIbanBluePresenter by inject()

    /**
     * Swaps the list adapter for a single error row from a default EmptyMenuEntry, so no choice
     * rows remain visible.
     */
    override fun showEmptyState() {
        binding.ribibanChoiceRow.adapter = GenericRecyclerViewAdapter(listOf(ErrorListItemAdapter(EmptyMenuEntry())))
    }

    override fun getPresenter(): RibIbanBluePresenter = presenter
}
