/*
 * Screen that lists families and accounts for choosing custom tabs, with a confirm button. The
 * presenter fills the list through showItems, sets whether confirm is enabled and closes the
 * screen. Taps on an account row go to the presenter's toggleAccountSelection with that account's
 * id. Pressing the confirm button calls the presenter's confirm. The same adapter instance is kept
 * for the fragment's lifetime and attached to the list once the view is created.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs.selection

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.CustomTabsAccountSelectionFragmentBinding
import fr.lantabex.pulsar.accounts.ui.customtabs.selection.adapters.CustomTabsAccountAdapter
import fr.lantabex.pulsar.accounts.ui.customtabs.selection.adapters.CustomTabsFamilyAdapter
import fr.lantabex.pulsar.accounts.ui.customtabs.selection.adapters.CustomTabsSelectionItem
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class CustomTabsAccountSelectionFragment :
    MvpFragment<CustomTabsAccountSelectionContract.View, CustomTabsAccountSelectionContract.Presenter>(
        R.layout.custom_tabs_account_selection_fragment
    ),
    CustomTabsAccountSelectionContract.View {

    override val presenter: CustomTabsAccountSelectionContract.Presenter by inject()
    private val binding by createViewBindingDelegate(CustomTabsAccountSelectionFragmentBinding::bind)
    /**
     * Created together with the fragment, so items set through showItems go to the one adapter
     * that onViewCreated attaches to the list.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    /**
     * Family items get a display-only adapter, and only account items get a click callback.
     */
    private fun createAdapter(item: CustomTabsSelectionItem): ItemAdapter<*> = when (item) {
        is CustomTabsSelectionItem.Family -> CustomTabsFamilyAdapter(item)
        is CustomTabsSelectionItem.Account -> CustomTabsAccountAdapter(
            model = item,
            accountClicked = presenter::toggleAccountSelection
        )
    }

    companion object {
        fun newInstance(): CustomTabsAccountSelectionFragment {
            return CustomTabsAccountSelectionFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.toolbar) { initNavigationBar(this, true) }
        with(binding) {
            // Links the card's elevation animation to this list.
            customTabsAccountSelectionFragmentCard.animateCardElevation(customTabsAccountSelectionFragmentList)
            with(customTabsAccountSelectionFragmentList) {
                setHasFixedSize(false)
                // The fragment's adapter property has to be named explicitly here, because inside
                // this block a bare adapter would mean the list's own property.
                adapter = this@CustomTabsAccountSelectionFragment.adapter
                addDivider()
            }
            confirmButton.setOnClickListener {
                presenter.confirm()
            }
        }
        tagManager.tag("comptes_application_Pageload_personnalisation_liste_de_comptes")
    }

    override fun showItems(items: List<CustomTabsSelectionItem>) {
        // Every call replaces the whole list. Each item gets a new row adapter, so a toggle is
        // shown by sending the full list again.
        adapter.updateItems(items.map(::createAdapter))
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        binding.confirmButton.isEnabled = enabled
    }

    override fun close() {
        // Closes the screen by acting as if the back button had been pressed, so the activity
        // decides where the user goes next.
        requireActivity().onBackPressed()
    }
}
