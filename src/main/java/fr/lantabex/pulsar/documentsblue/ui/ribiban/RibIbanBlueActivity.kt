/*
 * Hosts this module's RIB/IBAN choice screen on top of the shared base activity, taking its
 * presenter lazily from Koin and adding only its own empty-state list.
 */
package fr.lantabex.pulsar.documentsblue.ui.ribiban

import android.os.Bundle
import fr.lantabex.pulsar.accountssdk.ui.ribibanchoice.RibIbanChoiceBaseActivity
import fr.lantabex.pulsar.ui.adapters.ErrorListItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject

internal class RibIbanBlueActivity : RibIbanChoiceBaseActivity() {

    override val presenter: RibIbanBluePresenter by inject()

    // The screen is set up by RibIbanChoiceBaseActivity.initContent.
    override fun initContent2(savedInstanceState: Bundle?) = Unit

    /**
     * Replaces whatever adapter the list has with one holding a single error-style item built from
     * a default EmptyMenuEntry.
     */
    override fun showEmptyState() {
        binding.list.adapter = GenericRecyclerViewAdapter<EmptyMenuEntry>(listOf(ErrorListItemAdapter(EmptyMenuEntry())))
    }
}
