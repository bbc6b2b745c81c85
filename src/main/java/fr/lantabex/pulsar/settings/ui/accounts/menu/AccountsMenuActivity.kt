/*
 * Shows the account display settings as a list and keeps it in step with AccountsMenuViewModel.
 * The view model's states drive the screen: Loading swaps the list for a loader, and Result
 * rebuilds the rows. Each row becomes a label adapter that opens another screen or a switch
 * adapter that forwards the new boolean to the view model. Effects from those switch changes drive
 * the toaster, and a failure carries rows to redraw the list. The menu is refreshed on every
 * resume.
 */
package fr.lantabex.pulsar.settings.ui.accounts.menu

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.settings.databinding.AccountsDisplayActivityBinding
import fr.lantabex.pulsar.settings.ui.accounts.advancedbanking.AdvancedBankingActivity
import fr.lantabex.pulsar.settings.ui.accounts.menu.adapters.AccountsMenuRow
import fr.lantabex.pulsar.settings.ui.accounts.menu.adapters.CommonAccountsLabelAdapter
import fr.lantabex.pulsar.settings.ui.accounts.menu.adapters.CommonAccountsSwitchAdapter
import fr.lantabex.pulsar.settings.ui.accounts.sort.TransactionSortActivity
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountsMenuActivity : MviActivity() {

    private val viewModel by viewModel<AccountsMenuViewModel>()

    /**
     * NONE skips locking, so the binding is built on first use on the main thread; setContentView
     * is that first use.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AccountsDisplayActivityBinding.inflate(layoutInflater)
    }
    /**
     * One adapter instance lives as long as the activity; each update hands it a new item list
     * instead of replacing the adapter.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        configureScreen(true, true)
        // The recycler view gets its adapter before any state is observed, so the first Result has
        // somewhere to render.
        initRecyclerView()
        manageEvents()
        tagManager.trackEvent("comptes_application_Pageload_affichagedescomptes")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from AdvancedBankingActivity or
        // TransactionSortActivity reloads the rows.
        viewModel.refreshMenu()
    }

    private fun manageEvents() {
        observeState(viewModel) { state ->
            when (state) {
                is AccountDisplayState.Loading -> showLoader()
                is AccountDisplayState.Result -> updateMenu(state.rows)
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                is AccountDisplayEffect.ActivationStarted -> {
                    binding.toaster.showLoading(effect.message)
                }
                AccountDisplayEffect.ActivationSucceeded -> {
                    binding.toaster.showSuccess()
                }
                is AccountDisplayEffect.ActivationFailed -> {
                    // Rebuild the menu from the rows carried by the failure
                    binding.toaster.showError(effect.message) {
                        // The rows are redrawn only inside the error callback, and they come from
                        // the failure rather than from what the switches showed after the tap.
                        updateMenu(effect.rows)
                    }
                }
            }
        }
    }

    private fun showLoader() {
        with(binding) {
            recyclerView.isVisible = false
            loader.show()
        }
    }

    private fun updateMenu(rows: List<AccountsMenuRow>) {
        // The when has no else branch, so every AccountsMenuRow type must map to an adapter here
        // or this will not compile.
        val genericItems = rows.map { row ->
            when (row) {
                is AccountsMenuRow.AdvancedBanking -> CommonAccountsLabelAdapter(row) {
                    startActivity(Intent(this, AdvancedBankingActivity::class.java))
                }
                is AccountsMenuRow.DeferPayment -> CommonAccountsSwitchAdapter(row) { state ->
                    viewModel.updateDeferPaymentState(state)
                    // The event name depends on the new switch value: true sends the activation
                    // name and false sends the desactivation one.
                    tagManager.trackEvent(
                        if (state) {
                            "comptes_site_Clickevent_affichagedescomptes_etalementdespaiements:activation"
                        } else {
                            "comptes_site_Clickevent_affichagedescomptes_etalementdespaiements:desactivation"
                        }
                    )
                }
                is AccountsMenuRow.DiscreetMode -> CommonAccountsSwitchAdapter(
                    row, viewModel::updateDiscreetMode
                )
                is AccountsMenuRow.OptimizePayment -> CommonAccountsSwitchAdapter(row) { state ->
                    viewModel.updateOptimizePaymentState(state)
                    tagManager.trackEvent(
                        if (state) {
                            "comptes_site_Clickevent_affichagedescomptes_togglepapernest:activation"
                        } else {
                            "comptes_site_Clickevent_affichagedescomptes_togglepapernest:desactivation"
                        }
                    )
                }
                is AccountsMenuRow.QuickBalance -> CommonAccountsLabelAdapter(row) {
                    // Only this row uses the navigation router, with the key carried by the row;
                    // the other label rows start a fixed activity.
                    openDestination(row.navigationKey)
                }
                is AccountsMenuRow.TransactionSort -> CommonAccountsLabelAdapter(row) {
                    startActivity(Intent(this, TransactionSortActivity::class.java))
                }
            }
        }
        // The new rows are shown only when the loader's hide callback runs, so the list stays
        // hidden until then.
        binding.loader.hide {
            showRows(genericItems)
        }
    }

    private fun openDestination(navigationKey: NavigationKey) {
        navigationRouter.navigate(
            this@AccountsMenuActivity,
            navigationKey
        )
    }

    private fun showRows(items: List<ItemAdapter<*>>) {
        binding.recyclerView.isVisible = true
        adapter.document(items)
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            adapter = this@AccountsMenuActivity.adapter
            addDivider()
            // Without an item animator, a full rebuild on each Result or failure redraws the rows
            // without animating them.
            itemAnimator = null
        }
    }
}
