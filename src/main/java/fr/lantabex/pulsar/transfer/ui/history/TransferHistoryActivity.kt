/*
 * Shows transfer history in two ViewPager2 tabs, one for simple transfers and one for standing
 * transfers, and acts as the View the presenter drives. initContent2 builds the layout, the page
 * callback and the two fragments inside one adapter. showTransfers later fills both fragments,
 * attaches that adapter and rebuilds the tab labels. The presenter opens the new-transfer dialog
 * and the creation screens through this class. An OK result from the transfer form comes back
 * through startTransferLauncher and makes the presenter reload history.
 */
package fr.lantabex.pulsar.transfer.ui.history

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferHistoryBinding
import fr.lantabex.pulsar.transfer.databinding.TransferHistoryNewChoiceModalDialogBinding
import fr.lantabex.pulsar.transfer.ui.common.listpager.TransferFragmentStateAdapter
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.controller.restartActivity
import fr.lantabex.pulsar.transfer.ui.history.list.TransferHistoryListFragment
import fr.lantabex.pulsar.transfer.ui.history.standinglist.TransferHistoryStandingListFragment
import fr.lantabex.pulsar.ui.utils.showBasicDialog
import org.koin.android.ext.android.inject

class TransferHistoryActivity : MvpActivity<TransferHistoryContract.View, TransferHistoryContract.Presenter>(),
    TransferHistoryContract.View {

    // Binding -----------------------------------------------------------------------------------------------------

    private val binding: TransferHistoryBinding
            by lazy(LazyThreadSafetyMode.NONE) { TransferHistoryBinding.inflate(layoutInflater) }

    // MVP ---------------------------------------------------------------------------------------------------------

    override val presenter: TransferHistoryContract.Presenter by inject()

    // Fields ------------------------------------------------------------------------------------------------------

    private lateinit var sectionsAdapter: TransferFragmentStateAdapter
    /**
     * Created in initContent2; showTransfers and showListType read these two fields, so calling
     * either before that step throws.
     */
    private lateinit var listFragment: TransferHistoryListFragment
    private lateinit var standingListFragment: TransferHistoryStandingListFragment
    /**
     * Null until the first showTransfers call; it is kept so the next call can detach it.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    // ActivityResultLauncher ---------------------------------------------------------------------------------------

    private val startTransferLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Null when the result has no data or no such extra; loadHistory accepts null.
                val newTransferActionRef = result?.data?.extras?.getString("TRANSFER_INTENT_NEW_TRANSFER_ACTION_REF")
                presenter.loadHistory(newTransferActionRef)
            }
        }

    // Life cycle --------------------------------------------------------------------------------------------------

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        // A non-null bundle means the activity is being recreated, and then restartActivity is
        // called.
        if (savedInstanceState != null) {
            this.restartActivity()
        }
        // Reports page 0 as selected at start, the same index the first tab has.
        presenter.onPageSelected(0)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)
        binding.button.setOnClickListener { onNewTransferButtonClicked(it) }

        // Only page selection is forwarded, as position 0 or 1; the scroll callbacks do nothing.
        binding.transferHistoryViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) = presenter.onPageSelected(position)
        })

        listFragment = TransferHistoryListFragment()
        standingListFragment = TransferHistoryStandingListFragment()

        // Pages are added in this order, list first and standing list second, so tab labels and
        // selectTab can rely on index 0 and index 1.
        sectionsAdapter = TransferFragmentStateAdapter(this).apply {
            addPage(listFragment, 0)
            addPage(standingListFragment)
        }
    }

    override fun showTransfers(transferList: List<TransferListUIModel>, standingTransferList: List<TransferListUIModel>) {
        // setTransfers takes an ArrayList, so the lists passed in must be ArrayList instances at
        // runtime or the cast throws.
        listFragment.setTransfers(transferList as ArrayList<TransferListUIModel>)
        standingListFragment.setTransfers(standingTransferList as ArrayList<TransferListUIModel>)

        // Every call replaces the mediator. The old one is detached first so its listeners stop
        // acting on the tabs and pager, and then a new one is attached.
        tabLayoutMediator?.detach()
        binding.transferHistoryViewpager.adapter = sectionsAdapter
        tabLayoutMediator = TabLayoutMediator(binding.transferHistoryTabs, binding.transferHistoryViewpager) { tab, position ->
            tab.text = getString(
                when (position) {
                    // Position 0 is labelled W0; any other position is labelled Y0.
                    0 -> R.string.W0
                    else -> R.string.Y0
                }
            )
        }.also { it.attach() }
    }

    override fun showLoader() {
        // Shows the loader and hides the pager, the tabs and the new-transfer container until
        // hideLoader runs.
        binding.transferLoader.showLoadRes(R.string.y1)
        setContentVisible(false)
    }

    override fun hideLoader() {
        // The content becomes visible again only in the callback passed to hide.
        binding.transferLoader.hide { setContentVisible(true) }
    }

    /**
     * The toaster loader uses transferPtoPLoader, not the main transferLoader.
     */
    override fun showToasterLoader() = binding.transferPtoPLoader.showLoadRes(R.string.B1)
    /**
     * Uses transferPtoPLoader only and does not change content visibility.
     */
    override fun hideToasterLoader() = binding.transferPtoPLoader.hide()

    override fun openPtoPCreation() = NavigationHelper.openPtoPCreationWithoutResult(activity = this)

    override fun openHelp() = NavigationHelper.openPtoPConditionAfterEnrollmentDirect(activity = this)

    /**
     * position is an item index within the chosen list; the two fragments take it through
     * different methods.
     */
    override fun showListType(position: Int, typeList: HistoryListTypeEnum) = when (typeList) {
        HistoryListTypeEnum.SIMPLE -> {
            selectTab(position = 0)
            listFragment.scrollToPosition(position)
        }

        HistoryListTypeEnum.STANDING -> {
            selectTab(position = 1)
            standingListFragment.scrollToItem(position)
        }
    }

    /**
     * Builds a new dialog on every call. Each action button dismisses the dialog before notifying
     * the presenter, and the Paylib button is shown only when displayNewTransferPaylib is true.
     */
    override fun showNewTransferChoice(displayNewTransferPaylib: Boolean) {
        val dialogBinding = TransferHistoryNewChoiceModalDialogBinding.inflate(layoutInflater)
        val view = dialogBinding.root
        val modalDialog = showBasicDialog(context = this, view = view)

        dialogBinding.buttonNewTransfer.setOnClickListener {
            modalDialog.dismiss()
            presenter.onNewTransferSelected()
        }
        dialogBinding.buttonNewTransferPaylib.apply {
            setOnClickListener {
                modalDialog.dismiss()
                presenter.onPaylibSelected()
            }
            isVisible = displayNewTransferPaylib
        }
        dialogBinding.buttonClose.setOnClickListener {
            modalDialog.dismiss()
        }

        modalDialog.show()
    }

    /**
     * The result of this launch is handled by startTransferLauncher.
     */
    override fun openTransferForm() = NavigationHelper.openTransferCreationForResult(
        activity = this,
        launcher = startTransferLauncher
    )

    // Listeners ---------------------------------------------------------------------------------------------------

    val reloadLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Restarts only on RESULT_OK with a TRANSFER_ACTION extra that equals
                // TRANSFER_RELOAD_HISTORY exactly.
                if (result?.data?.getStringExtra("TRANSFER_ACTION") == "TRANSFER_RELOAD_HISTORY") {
                    restartActivity()
                }
            }
        }

    /**
     * The clicked view is not used; the event goes to the presenter.
     */
    private fun onNewTransferButtonClicked(view: View) {
        presenter.onNewTransferButtonClicked()
    }

    // Utils -------------------------------------------------------------------------------------------------------

    private fun setContentVisible(isVisible: Boolean) = with(binding) {
        // Pager, new-transfer container and tabs are always shown or hidden together.
        transferHistoryViewpager.isVisible = isVisible
        newTransferContainer.isVisible = isVisible
        transferHistoryTabs.isVisible = isVisible
    }

    private fun selectTab(position: Int) = with(binding) {
        // Moves the pager to the page and the tab indicator to the same index, with zero offset.
        transferHistoryViewpager.currentItem = position
        transferHistoryTabs.setScrollPosition(position, 0f, true)
    }
}
