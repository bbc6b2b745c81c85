/*
 * Hosts the history page inside the smart-withdrawal pager. When the page is selected, it asks the
 * injected presenter to load tokens, and the presenter answers through setEmptyState, showTokens
 * and navigateBack. Each token becomes one SmartWithdrawalTokenAdapter row, and all rows go into a
 * single GenericRecyclerViewAdapter that is attached to the RecyclerView in onViewCreated. A tap
 * on a row goes back to the presenter through handleSelection.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home.historyToken

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalHistoryTokenFragmentBinding
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.navigateToPreviousScreen
import fr.lantabex.pulsar.smartwithdrawal.ui.home.adapter.SmartWithdrawalTokenAdapter
import fr.lantabex.pulsar.smartwithdrawal.ui.home.model.SmartWithdrawalTokenModel
import fr.lantabex.pulsar.smartwithdrawal.ui.pager.SmartWithdrawalPageFragment
import fr.lantabex.pulsar.ui.recyclerview.SmoothLayoutManager
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

import org.koin.android.ext.android.inject

internal class SmartWithdrawalHistoryTokenFragment :
    MvpFragment<SmartWithdrawalHistoryTokenContract.View, SmartWithdrawalHistoryTokenContract.Presenter>(),
    SmartWithdrawalPageFragment, SmartWithdrawalHistoryTokenContract.View {

    private val titleRes = R.string.smartwithdrawal_header_pending_tokens

    private val binding by createViewBindingDelegate(SmartwithdrawalHistoryTokenFragmentBinding::bind)
    /**
     * Created once per fragment instance and attached to the RecyclerView in onViewCreated.
     * showTokens replaces its items on every load.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    companion object {
        fun newInstance() = SmartWithdrawalHistoryTokenFragment()
    }

    /**
     * When hasTokens is true, the list is shown and the information icon and title are hidden;
     * when false, the reverse happens. Exactly one of the two is visible at a time.
     */
    override fun setEmptyState(hasTokens: Boolean) {
        binding.informationIcon.isVisible = !hasTokens
        binding.informationTitle.isVisible = !hasTokens
        binding.recyclerViewPendingToken.isVisible = hasTokens
    }

    override fun showTokens(tokens: List<SmartWithdrawalTokenModel>) {
        // Rows are ordered newest first by dateDebutValiditeJeton, whatever order the presenter
        // delivered them in.
        adapter.updateItems(tokens.sortedByDescending {
            it.dateDebutValiditeJeton
        }.map { token ->
            SmartWithdrawalTokenAdapter(token) {
                handleSelection(it)
            }
        })
    }

    override fun navigateBack() {
        navigateToPreviousScreen(this)
    }

    private fun handleSelection(token: SmartWithdrawalTokenModel) {
        presenter.onTokenSelected(token)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.smartwithdrawal_history_token_fragment, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerViewPendingToken) {
            adapter = this@SmartWithdrawalHistoryTokenFragment.adapter
            layoutManager = SmoothLayoutManager(requireContext())
            addDivider()
        }
    }

    /**
     * Loading is triggered by page selection, so the list is fetched again each time the user
     * returns to this page.
     */
    override fun onSelected() {
        presenter.loadTokens()
    }

    override val presenter: SmartWithdrawalHistoryTokenContract.Presenter by inject()
}
