/*
 * Base screen for choosing a debtor account: it lays out account list fragments as tabbed pages in
 * a view pager and sends search text to the presenter for filtering. The presenter must call
 * showProfessionalAccounts or showPersonalAccounts before displayAccounts, because those create
 * accountFragmentList and the pager adapter that displayAccounts and the tab titles index into.
 * The professional layout has three pages (merged, enterprise, personal) with tabs shown and
 * swiping on. The personal layout has a single merged page with tabs hidden and swiping off.
 */
package fr.lantabex.pulsar.transfer.ui.common.accountdebitlist

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.widget.SearchView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.databinding.TransferAccountDebitListBinding
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferEmptyListEnum
import fr.lantabex.pulsar.transfer.ui.common.accountlist.TransferAccountListFragment
import fr.lantabex.pulsar.transfer.ui.common.accountlist.TransferAccountListType
import fr.lantabex.pulsar.transfer.ui.common.listpager.TransferPagerAdapter
import kotlin.LazyThreadSafetyMode

abstract class TransferAccountDebitListBaseActivity : MvpActivity<TransferAccountDebitListContract.View,
    TransferAccountDebitListContract.Presenter>(), TransferAccountDebitListContract.View {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must be touched from one thread
     * only; it is first inflated by setContentView in initContent2.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TransferAccountDebitListBinding.inflate(layoutInflater)
    }

    /**
     * Both lateinit fields are assigned only by showProfessionalAccounts or showPersonalAccounts,
     * and reading either before that throws UninitializedPropertyAccessException.
     */
    private lateinit var accountFragmentList: List<TransferAccountListFragment>

    private lateinit var sectionsPagerAdapter: TransferPagerAdapter

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // The result defaults to cancelled, so leaving the screen without choosing returns
        // RESULT_CANCELED with the launching intent.
        setResult(Activity.RESULT_CANCELED, intent)
        hideKeyboard()
        initNavigationBar(true)

        binding.searchView.apply {
            // Every keystroke filters, so submit repeats the current filter and also clears focus.
            // Both callbacks return true to mark the event as handled.
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    presenter.filterAccounts(query)
                    binding.searchView.clearFocus()
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    presenter.filterAccounts(newText)
                    return true
                }
            })
        }
    }

    /**
     * Tabs and swiping are switched together, so the one-page personal layout shows no tabs and
     * cannot be swiped.
     */
    override fun setAccountsVisible(visible: Boolean) {
        binding.transferAccountDebitListTabs.isVisible = visible
        binding.viewPagerAccountDebitList.isUserInputEnabled = visible
    }

    override fun showLoading() {
        // The content stays hidden until hideLoading's loader callback runs, which shows it again.
        binding.transferContentReady.isGone = true
        binding.transferLoader.showLoadRes(
            message = R.string.transfer_account_refresh_account
        )
    }

    override fun hideLoading() {
        binding.transferLoader.hide {
            binding.transferContentReady.isVisible = true
        }
    }

    override fun showProfessionalAccounts() {
        setAccountsVisible(true)
        accountFragmentList = listOf(
            TransferAccountListFragment.newInstance(
                transferAccountListType = TransferAccountListType.DEBTOR,
                title = R.string.transfer_professional_merged_account_list
            ),
            TransferAccountListFragment.newInstance(
                transferAccountListType = TransferAccountListType.DEBTOR,
                title = R.string.transfer_professional_enterprise_accounts
            ),
            TransferAccountListFragment.newInstance(
                transferAccountListType = TransferAccountListType.DEBTOR,
                title = R.string.transfer_professional_personal_accounts
            )
        )
        // A new adapter is built on each call. The page order here must match the indexes that
        // displayAccounts uses: 0 for all accounts, 1 for enterprise accounts, 2 for personal
        // accounts.
        sectionsPagerAdapter = TransferPagerAdapter(this)
        sectionsPagerAdapter.addPage(accountFragmentList[0], 0)
        sectionsPagerAdapter.addPage(accountFragmentList[1])
        sectionsPagerAdapter.addPage(accountFragmentList[2])
        setupViewPager()
    }

    override fun showPersonalAccounts() {
        setAccountsVisible(false)
        accountFragmentList = listOf(
            TransferAccountListFragment.newInstance(
                transferAccountListType = TransferAccountListType.DEBTOR,
                title = R.string.transfer_professional_merged_account_list
            )
        )
        // Only index 0 exists in this layout.
        sectionsPagerAdapter = TransferPagerAdapter(this)
        sectionsPagerAdapter.addPage(accountFragmentList[0], 0)
        setupViewPager()
    }

    override fun setSearchVisible(visible: Boolean) {
        binding.searchView.isVisible = visible
    }

    /**
     * The empty message replaces the pager, and its title, text and image come from
     * ACCOUNT_DEBTOR_LIST.
     */
    override fun showEmptyState() {
        binding.accountListNoContentMessage.isVisible = true
        binding.viewPagerAccountDebitList.isGone = true
        TransferEmptyListEnum.ACCOUNT_DEBTOR_LIST.apply {
            binding.accountListNoContentMessage.apply {
                setTitle(
                    getString(titleRes)
                )
                setInformation(
                    getString(informationRes)
                )
                setImage(
                    imageRes
                )
            }
        }
    }

    private fun setupViewPager() {
        binding.viewPagerAccountDebitList.adapter = sectionsPagerAdapter
        // Each tab takes its title from the fragment at the same position; a fragment with no
        // title gives the tab null text.
        TabLayoutMediator(binding.transferAccountDebitListTabs, binding.viewPagerAccountDebitList) { tab, position ->
            val accountsFragment = accountFragmentList[position]
            tab.text = accountsFragment.accountListTitle?.let { getString(it) }
        }.attach()
    }

    /**
     * allAccounts always goes to page 0. A non-null professional or personal list goes to page 1
     * or 2, which exist only after showProfessionalAccounts. When showLegalNotice is true, each
     * page gets the same notice string.
     */
    override fun displayAccounts(
        showLegalNotice: Boolean,
        allAccounts: List<TransferAccount>,
        professionalAccounts: List<TransferAccount>?,
        personalAccounts: List<TransferAccount>?
    ) {
        accountFragmentList[0].submitAccountList(
            accountList = allAccounts,
            legalNotice = if (showLegalNotice) getString(R.string.transfer_account_debitor_legal_notice_information) else null
        )
        professionalAccounts?.let {
            accountFragmentList[1].submitAccountList(
                accountList = professionalAccounts,
                legalNotice = if (showLegalNotice) getString(R.string.transfer_account_debitor_legal_notice_information) else null
            )
        }
        personalAccounts?.let {
            accountFragmentList[2].submitAccountList(
                accountList = personalAccounts,
                legalNotice = if (showLegalNotice) getString(R.string.transfer_account_debitor_legal_notice_information) else null
            )
        }
    }

}
