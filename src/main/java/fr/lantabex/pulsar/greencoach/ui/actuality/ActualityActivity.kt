/*
 * Shows a list of entries from the view model, switching between a progress indicator and a
 * recycler view as states arrive. The view model is started on every resume. Each state observed
 * in onCreateComplete is routed to one of three places: a generic error, the loading view, or
 * manageData. manageData builds one item adapter per entry. Each adapter gets a click callback
 * that opens expenses, a configured web page or the account selection modal.
 */
package fr.lantabex.pulsar.greencoach.ui.actuality

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.coach.ui.accountselection.AccountSelectionActivity
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.adapters.AdItemAdapter
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachParams
import fr.lantabex.pulsar.greencoach.configuration.findModuleConfiguration
import fr.lantabex.pulsar.greencoach.databinding.ActualityActivityBinding
import fr.lantabex.pulsar.greencoach.ui.actuality.adapters.AccountSelectionAdapter
import fr.lantabex.pulsar.greencoach.ui.actuality.adapters.ActualityEntry
import fr.lantabex.pulsar.greencoach.ui.actuality.adapters.ActualityItemAdapter
import fr.lantabex.pulsar.greencoach.ui.actuality.adapters.ActualitySource
import fr.lantabex.pulsar.greencoach.ui.controller.NavigationHelper
import fr.lantabex.pulsar.greencoach.ui.webview.openGreenCoachWebView
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ActualityActivity : MviActivity() {

    override val menuResId = R.menu.menu_actuality

    private val viewModel: ActualityViewModel by viewModel()

    /**
     * Inflated on first access without synchronisation, so it must only be touched from the main
     * thread; setContentView in onCreateComplete is what first forces it.
     */
    private val binding: ActualityActivityBinding
            by lazy(LazyThreadSafetyMode.NONE) { ActualityActivityBinding.inflate(layoutInflater) }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not just the first, so the entries are requested
        // again after leaving for a modal or web view.
        viewModel.start()
    }

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar()

        observeStates(viewModel) { state ->
            when (state) {
                is ActualityState.Error -> showGenericError(ActualityException())
                is ActualityState.Loading -> showLoading()
                is ActualityState.Result -> manageData(state.entries)
            }
        }
    }

    private fun goToActivity(data: ActualitySource) {
        NavigationHelper.openMyExpenses(
            activity = this,
            categoryIds = data.categoryIds,
            res = data.title,
            tag = data.tag,
        )
    }

    private fun goToPapernest() {
        // The click is tagged before the URL is read, so it is recorded even if the lookup fails.
        tagManager.tag("coachgreen_application_clickevent_coachgreen_monactualite")

        // The target URL comes from the module configuration under a technical key, not from the
        // entry itself.
        val papernest: String = pulsarConfiguration.findModuleConfiguration()
            .formatTechnicalParam(GreenCoachParams.GREEN_PAPERNEST_URL_KEY)
        openGreenCoachWebView(
            context = this,
            url = papernest,
            title = getString(R.string.green_coach_papernest_title),
        )
    }

    private fun manageData(actualityEntry: List<ActualityEntry>) {
        // The list is revealed and filled inside the block handed to hide, not right after the
        // call.
        binding.progressBar.hide {
            binding.recyclerView.isVisible = true
            // Adapters keep the entry order. The when has no else branch, so a new entry kind
            // needs a branch here.
            val adapters: List<ItemAdapter<*>> = actualityEntry.map { entry ->
                when (entry) {
                    is ActualityEntry.Options -> AccountSelectionAdapter(entry, ::onAccountSelection)
                    is ActualityEntry.ActualityItem -> ActualityItemAdapter(entry, ::goToActivity)
                    is ActualityEntry.AdItem -> AdItemAdapter(entry, ::goToPapernest)
                }
            }
            // Every Result replaces the whole adapter instead of updating the existing rows.
            binding.recyclerView.adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(adapters)
        }
    }

    private fun showLoading() {
        // Hiding the list keeps old rows out of sight while a reload runs.
        binding.recyclerView.isVisible = false
        binding.progressBar.showLoadRes(R.string.actuality_loading)
    }

    private fun onAccountSelection() {
        // Opened as a modal with FLAG_ACTIVITY_CLEAR_TOP and no extra options.
        startModalActivity(Intent(this, AccountSelectionActivity::class.java), Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

}
