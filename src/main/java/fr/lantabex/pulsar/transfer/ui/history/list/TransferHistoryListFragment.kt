/*
 * Shows one list page of transfer history rows, or an empty-state message when there are none.
 * Transfers are supplied from outside through setTransfers. onViewCreated decides once between the
 * empty state and the list, building one HistoryListAdapter per model whose taps go to the
 * presenter. The presenter then calls navigateToTransfer on this view to open the detail screen.
 */
package fr.lantabex.pulsar.transfer.ui.history.list

import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferHistoryListFragmentBinding
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferEmptyListEnum
import fr.lantabex.pulsar.transfer.ui.common.listpager.ListPageFragment
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.history.TransferHistoryActivity
import fr.lantabex.pulsar.transfer.ui.history.TransferListUIModel
import fr.lantabex.pulsar.ui.recyclerview.SmoothLayoutManager
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject

class TransferHistoryListFragment : MvpFragment<TransferHistoryListContract.View, TransferHistoryListContract.Presenter>(R.layout.y),
    ListPageFragment,
    TransferHistoryListContract.View {

    override val presenter: TransferHistoryListContract.Presenter by inject()

    private val binding by createViewBindingDelegate(TransferHistoryListFragmentBinding::bind)
    private val adapter = GenericRecyclerViewAdapter<HistoryListAdapter>()
    private var canNavigate = true

    /**
     * The list starts empty, so if nothing is set before the view is created, the empty state is
     * shown.
     */
    private var transfers: ArrayList<TransferListUIModel> = arrayListOf()

    /**
     * This replaces the list reference and notifies the adapter; the adapter's items are built
     * from transfers only in displayTransferList.
     */
    fun setTransfers(value: ArrayList<TransferListUIModel>) {
        transfers = value
        adapter.notifyDataSetChanged()
    }

    private val titleResId: Int = R.string.W0

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The choice is made once, after super has created the view, so that binding is usable.
        refreshContent()
    }

    private fun refreshContent() {
        if (transfers.isEmpty()) {
            showEmptyState()
        } else {
            displayTransferList()
        }
    }

    fun scrollToPosition(position: Int) {
        if (position < 0 || position >= transfers.size - 1) return

        // Posting defers the scroll until the RecyclerView has handled its pending layout, so it
        // still works when called right after the data changes.
        binding.recyclerViewTransferList.post {
            this@TransferHistoryListFragment.binding.recyclerViewTransferList.scrollToPosition(position)
        }
    }
    private fun showEmptyState() = with(binding) {
        historyListNoContentMessage.visibility = android.view.View.VISIBLE
        // HISTORY_LIST supplies the title, information text and image resources for the message.
        TransferEmptyListEnum.HISTORY_LIST.run {
            historyListNoContentMessage.setTitle(getString(titleRes))
            historyListNoContentMessage.setInformation(getString(informationRes))
            historyListNoContentMessage.setImage(imageRes)
        }
    }

    private fun hideEmptyState() = with(binding) {
        historyListNoContentMessage.visibility = android.view.View.GONE
    }

    private fun displayTransferList() {
        hideEmptyState()

        val recyclerView = binding.recyclerViewTransferList
        // refreshContent calls this once per view creation, so the divider and layout manager are
        // added once per view.
        recyclerView.addDivider()
        recyclerView.layoutManager = SmoothLayoutManager(
            context = requireContext()
        )

        // Each row forwards its id to presenter.transferClicked. isStandingTransfer keeps its
        // default of false, so these rows show status text rather than periodicity.
        val data = transfers.map { model ->
            HistoryListAdapter(model, presenter::transferClicked)
        }
        adapter.updateItems(data)

        recyclerView.adapter = adapter
        recyclerView.visibility = android.view.View.VISIBLE
    }

    override fun navigateToTransfer(transferId: String) {
        // Nothing opens while the fragment has no activity. The cast throws ClassCastException
        // under any activity other than TransferHistoryActivity, whose reloadLauncher is passed to
        // the detail screen.
        activity?.let {
            NavigationHelper.openTransferHistoryDetail(
                it,
                transferId,
                (it as TransferHistoryActivity).reloadLauncher
            )
        }
        canNavigate = true
    }
}
