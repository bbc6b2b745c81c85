/*
 * Shows creditor accounts in a tabbed pager with a search box, forwarding user actions to the
 * presenter and taking display calls back through the View contract. initContent2 sets the layout,
 * marks the result as cancelled and calls presenter.loadTabs. showTabs then builds the pager
 * adapter, attaches the tab labels, wires the search box and calls presenter.loadAccounts, whose
 * data reaches the current page through showAccounts. The adapter fills the shared fragments list
 * as pages are created, and each new page triggers a search refresh. Results from the new-payee
 * and onboarding screens trigger an account reload.
 */
package fr.lantabex.pulsar.transfer.ui.common.accountcreditlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.databinding.TransferAccountCreditListBinding
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferEmptyListEnum
import fr.lantabex.pulsar.transfer.ui.common.accountlist.AccountFilterType
import fr.lantabex.pulsar.transfer.ui.common.accountlist.TransferAccountListFragment
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.controller.restartActivity
import fr.lantabex.pulsar.ui.utils.animateCardElevation

abstract class TransferAccountCreditListBaseActivity :
    MvpActivity<TransferAccountCreditListContract.View, TransferAccountCreditListContract.Presenter>(),
    TransferAccountCreditListContract.View {
    /**
     * Inflated on first access; mode NONE skips locking, so it must only be read on the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TransferAccountCreditListBinding.inflate(layoutInflater)
    }
    /**
     * Indexed by pager position but filled in creation order, so it assumes pages are created in
     * position order; showAccounts, scrollToThirdPartyAccountAt and scrollToPersonalAccountAt throw if the page at that index
     * has not been created yet.
     */
    private val fragments = mutableListOf<TransferAccountListFragment>()
    /**
     * Kept so that createFragment can unregister the earlier callback before registering a new
     * one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started; navigateToAddAccount uses it, and the reply reaches
     * handleAccountResult.
     */
    private val accountResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleAccountResult(resultCode = it.resultCode, data = it.data)
        }
    /**
     * Used by showOnboarding; its reply reaches handlePayeeCreated, which only looks at the result
     * code.
     */
    private val payeeResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handlePayeeCreated(resultCode = it.resultCode)
        }

    override fun showOnboarding() {
        NavigationHelper.openOnBoardingForResult(
            activity = this,
            launcher = payeeResultLauncher
        )
    }

    /**
     * Null entries are dropped first, so [MyAccounts, null] gives one page, with swiping disabled
     * and the tab strip hidden; two or more pages enable both.
     */
    override fun showTabs(tabTypes: List<TransferAccountCreditType?>) {
        val tabs = tabTypes.filterNotNull()
        binding.viewPagerCreditList.adapter = ViewPagerAdapter(
            tabTypes = tabs,
            adapter = this
        )
        binding.viewPagerCreditList.isUserInputEnabled = tabs.size > 1
        binding.transferAccountCreditListTabs.isVisible = tabs.size > 1
        // The mediator labels tabs from the filtered list, so tab index and adapter position refer
        // to the same type.
        TabLayoutMediator(binding.transferAccountCreditListTabs, binding.viewPagerCreditList) { tab, position ->
            configureTab(tabTypes = tabs, tab = tab, position = position)
        }.attach()
        setupSearchView()

        // Accounts are requested only after the adapter exists, because showAccounts reads the
        // fragment at the pager's current item.
        presenter.loadAccounts()
    }

    override fun setTabsVisible(isVisible: Boolean) {
        binding.transferAccountCreditListTabs.isVisible = isVisible
    }

    override fun showAccounts(accounts: List<TransferAccount>, showLegalNotice: Boolean) {
        val fragment = fragments[binding.viewPagerCreditList.currentItem]

        // Passes null when showLegalNotice is false; the string is read either way.
        val legalNotice = getString(R.string.f0).takeIf {
            showLegalNotice
        }
        fragment.submitAccountList(
            accountList = accounts,
            legalNotice = legalNotice
        )
    }

    /**
     * Fills the info box from ACCOUNT_CREDITOR_LIST and makes it visible; nothing here hides it
     * again or touches the pager.
     */
    override fun showEmptyState() {
        with(binding.infoBox) {
            isVisible = true
            val emptyListEnum = TransferEmptyListEnum.ACCOUNT_CREDITOR_LIST
            setTitle(text = getString(emptyListEnum.titleRes))
            setInformation(text = getString(emptyListEnum.informationRes))
            setImage(drawableId = emptyListEnum.imageRes)
        }
    }

    override fun navigateToAddAccount() {
        NavigationHelper.navigateWithKey(
            activity = this,
            launcher = accountResultLauncher,
            navigationKey = NavigationKey.TRANSFER_NEW_PAYEE
        )
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // Leaving without any action reports RESULT_CANCELED, together with the launching intent,
        // to the caller.
        setResult(Activity.RESULT_CANCELED, this.intent)
        hideKeyboard()
        initNavigationBar(true)
        // Starts the chain that ends in showTabs.
        presenter.loadTabs()

        binding.newPayeeContainer.animateCardElevation(binding.viewPagerCreditList)

        binding.button.setOnClickListener {
            presenter.onAddAccountClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A recreation with a saved bundle calls restartActivity before super.onCreate; a fresh
        // start passes null and skips it.
        savedInstanceState?.let {
            restartActivity()
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Both scroll methods resolve the page from the filter's fixed tabPosition, not from the tab
     * types given to showTabs.
     */
    override fun scrollToThirdPartyAccountAt(position: Int) {
        val fragment = AccountFilterType.TRANSFER_THIRD_PART_CREDITOR_ACCOUNT_FILTER
        // setScrollPosition moves the tab strip indicator; it does not call setCurrentItem on the
        // pager.
        scrollToTab(tabPosition = fragment.tabPosition)
        fragments[fragment.tabPosition].scrollToItem(position)
    }

    override fun scrollToPersonalAccountAt(position: Int) {
        val fragment = AccountFilterType.TRANSFER_PERSONAL_CREDITOR_ACCOUNT_FILTER
        // Scrolls to an item in the personal creditor tab, whatever tab is current.
        scrollToTab(tabPosition = fragment.tabPosition)
        fragments[fragment.tabPosition].scrollToItem(position)
    }

    override fun showLoading() {
        binding.transferContentReady.isVisible = false
        // Content is hidden before the loader appears, so the two are not visible together.
        binding.transferLoader.showLoadRes(R.string.v1)
    }

    override fun hideLoading() {
        // Content becomes visible only from the loader's completion callback, after it has hidden.
        binding.transferLoader.hide {
            binding.transferContentReady.isVisible = true
        }
    }

    override fun setNewButtonVisible(isVisible: Boolean) {
        binding.newPayeeContainer.isVisible = isVisible
    }

    private fun handlePayeeCreated(resultCode: Int) {
        // Only RESULT_OK reloads; any other code leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            presenter.loadAccounts()
        }
    }

    private fun handleAccountResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // Null when the reply has no intent or no extra under this key; the value is passed to
            // the presenter either way.
            val actionTransfer = data?.getStringExtra(INTENT_PAYEE_NEW_ACTION_REF)
            presenter.loadAccounts(actionTransfer)
        }
    }

    // Tabs are hidden while the search covers all creditor accounts
    private fun refreshSearch(position: Int) {
        // For example, if the all-creditor tabPosition is 0, a refresh for position 0 hides the
        // tab strip and any other position shows it.
        binding.transferAccountCreditListTabs.isGone =
            position == AccountFilterType.TRANSFER_ALL_CREDITOR_ACCOUNT_FILTER.tabPosition
        // The current query text goes with the position; an empty box sends an empty string.
        presenter.filterAccounts(
            binding.searchView.query.toString(),
            position
        )
    }

    /**
     * Gaining focus, submitting and editing all filter against the all-creditor position, not the
     * current tab; losing focus does nothing, and returning true marks each event as handled.
     */
    private fun setupSearchView() {
        binding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                refreshSearch(position = AccountFilterType.TRANSFER_ALL_CREDITOR_ACCOUNT_FILTER.tabPosition)
            }
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = true.also {
                refreshSearch(position = AccountFilterType.TRANSFER_ALL_CREDITOR_ACCOUNT_FILTER.tabPosition)
            }

            override fun onQueryTextChange(newText: String?) = true.also {
                refreshSearch(position = AccountFilterType.TRANSFER_ALL_CREDITOR_ACCOUNT_FILTER.tabPosition)
            }
        })
    }

    /**
     * Its FragmentActivity argument, named adapter, becomes the host that owns the page fragments.
     */
    inner class ViewPagerAdapter(
        adapter: FragmentActivity,
        private val tabTypes: List<TransferAccountCreditType>
    ) : FragmentStateAdapter(adapter) {

        override fun getItemCount(): Int = tabTypes.size

        override fun createFragment(position: Int): Fragment {
            return when (val type = tabTypes[position]) {
                is TransferAccountCreditType.TransferAccountCreditTypeMyAccounts ->
                    createTabFragment(type = type)
                is TransferAccountCreditType.TransferAccountCreditTypeThirdPartAccounts -> {
                    // Refreshes the search for the page that gets selected
                    pageChangeCallback?.let { binding.viewPagerCreditList.unregisterOnPageChangeCallback(it) }
                    pageChangeCallback = object :
                        ViewPager2.OnPageChangeCallback() {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                            // Nothing to do
                        }

                        override fun onPageSelected(position: Int) {
                            // Reads the pager's currentItem rather than the position argument.
                            refreshSearch(position = binding.viewPagerCreditList.currentItem)
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                            // Nothing to do
                        }
                    }.also { binding.viewPagerCreditList.registerOnPageChangeCallback(it) }
                    createTabFragment(type = type)
                }
            }
        }

        /**
         * Each new page is appended to fragments in creation order and at once refreshes the
         * search for the current page.
         */
        private fun createTabFragment(type: TransferAccountCreditType): TransferAccountListFragment {
            return TransferAccountListFragment.newInstance(
                type.transferAccountListType,
                type.title,
            ).also {
                fragments.add(it)
                refreshSearch(position = binding.viewPagerCreditList.currentItem)
            }
        }
    }

    private fun scrollToTab(tabPosition: Int) {
        // Offset 0.0f places the indicator exactly on the tab, and true also updates the selected
        // text style.
        binding.transferAccountCreditListTabs.setScrollPosition(
            tabPosition,
            0.0f,
            true
        )
    }

    private fun configureTab(
        tabTypes: List<TransferAccountCreditType>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // Labels come from the same filtered list the adapter uses, so the text matches the page
        // at that position.
        tab.text = getString(tabTypes[position].title)
    }

    companion object {
        /**
         * The key under which the new-payee screen's reply is read in handleAccountResult.
         */
        private const val INTENT_PAYEE_NEW_ACTION_REF = "TRANSFER_INTENT_PAYEE_NEW_ACTION_REF"
    }
}
