/*
 * Shows a list of standing transfers, or an empty-state message when there are none. The list is
 * held in a field that the host sets through setTransfers, and on view creation updateContent
 * chooses between the empty state and the RecyclerView. Each row wraps one transfer and reports
 * clicks to the injected presenter. The presenter then calls back into openTransferDetails, which
 * launches the detail screen through the host activity.
 */
package fr.lantabex.pulsar.transfer.ui.history.standinglist

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferHistoryStandingListBinding
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferEmptyListEnum
import fr.lantabex.pulsar.transfer.ui.common.listpager.ListPageFragment
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.history.TransferHistoryActivity
import fr.lantabex.pulsar.transfer.ui.history.TransferListUIModel
import fr.lantabex.pulsar.transfer.ui.history.list.HistoryListAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject

internal class TransferHistoryStandingListFragment :
    MvpFragment<TransferHistoryStandingListContract.View, TransferHistoryStandingListContract.Presenter>(
        R.layout.transfer_history_standing_list
    ),
    ListPageFragment,
    TransferHistoryStandingListContract.View {
    private val binding by createViewBindingDelegate(TransferHistoryStandingListBinding::bind)

    private val titleResId: Int = R.string.transfer_history_standing_title
    override val presenter: TransferHistoryStandingListContract.Presenter by inject()
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()
    /**
     * Starts empty, so if setTransfers has not run before onViewCreated, the empty state is shown.
     */
    private var transfers: ArrayList<TransferListUIModel> = ArrayList()

    // region View lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateContent()
    }

    // endregion

    fun setTransfers(transfers: ArrayList<TransferListUIModel>) {
        // Only swaps the list and notifies the adapter; the rows and the empty-state choice are
        // built in updateContent, which runs from onViewCreated.
        this.transfers = transfers
        adapter.notifyDataSetChanged()
    }

    fun scrollToItem(position: Int){
        // Accepts positions from 0 to size minus 2: with 5 transfers, positions 0 to 3 scroll and
        // 4 is ignored.
        if(position >= 0 && position < transfers.size - 1) {
            // Posting runs the scroll later on the view's message queue, after work already queued
            // there such as layout.
            binding.recyclerViewStandingTransferList.post {
                binding.recyclerViewStandingTransferList.scrollToPosition(position)
            }
        }
    }


    private fun updateContent() {
        if (transfers.isEmpty()) {
            showEmptyState()
        } else {
            displayTransferList()
        }
    }

    private fun showEmptyState() {
        binding.historyStandingListNoContentMessage.visibility = View.VISIBLE
        TransferEmptyListEnum.HISTORY_STANDING_LIST.let {
            binding.historyStandingListNoContentMessage.setTitle(getString(it.titleRes))
            binding.historyStandingListNoContentMessage.setInformation(getString(it.informationRes))
            binding.historyStandingListNoContentMessage.setImage(it.imageRes)
        }
        binding.recyclerViewStandingTransferList.visibility = View.GONE
    }

    private fun hideEmptyState() {
        binding.historyStandingListNoContentMessage.visibility = View.GONE
    }

    private fun displayTransferList() {
        hideEmptyState()
        binding.recyclerViewStandingTransferList.addDivider()
        // Each transfer becomes a row item whose click passes its id to
        // presenter.standingTransferClicked.
        adapter.updateItems(transfers.map {
            HistoryListAdapter(
                it,
                presenter::standingTransferClicked,
                true
            )
        })
        binding.recyclerViewStandingTransferList.adapter = adapter
        binding.recyclerViewStandingTransferList.visibility = View.VISIBLE
    }

    override fun openTransferDetails(transferId: String) {
        activity?.also {
            // Requires the host to be a TransferHistoryActivity, since its reloadLauncher is
            // passed on; with no attached activity nothing happens.
            NavigationHelper.openTransferHistoryDetail(it, transferId,
                (it as TransferHistoryActivity).reloadLauncher)
        }
    }
}
