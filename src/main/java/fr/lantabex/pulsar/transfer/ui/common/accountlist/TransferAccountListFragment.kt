/*
 * Shows a list of transfer accounts, either debit or credit, and leaves building the rows and
 * handling clicks to the presenter injected by Koin. `newInstance` stores the list type and title
 * in the arguments. `onViewCreated` sets up the RecyclerView and passes the type to
 * `initAccountList`, and `submitAccountList` later passes in the accounts and an optional legal
 * notice. The presenter answers with `showAccounts` or one of the empty-state methods, which
 * switch between the list and the no-content message. A row click goes to the presenter, which
 * ends the flow through `finishWithResult`.
 */
package fr.lantabex.pulsar.transfer.ui.common.accountlist

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferAccountListFragmentBinding
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferEmptyListEnum
import fr.lantabex.pulsar.transfer.ui.common.AccountListInfoAdapter
import fr.lantabex.pulsar.transfer.ui.common.accountcreditlist.CreditAccountListAdapter
import fr.lantabex.pulsar.transfer.ui.common.accountdebitlist.DebitAccountListAdapter
import fr.lantabex.pulsar.transfer.ui.common.accountlist.row.TransferAccountListRow
import fr.lantabex.pulsar.transfer.ui.common.listpager.ListPageFragment
import fr.lantabex.pulsar.ui.recyclerview.SmoothLayoutManager
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject

internal class TransferAccountListFragment : MvpFragment<TransferAccountListContract.View, TransferAccountListContract.Presenter>(R.layout.transfer_account_list_fragment), ListPageFragment, TransferAccountListContract.View {

    private val binding: TransferAccountListFragmentBinding by createViewBindingDelegate(TransferAccountListFragmentBinding::bind)
    /**
     * Created once with the fragment and attached in onViewCreated; each showAccounts replaces its
     * items rather than creating a new adapter.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()
    private val defaultTitle = R.string.transfer_account_list_default_title

    override val presenter: TransferAccountListContract.Presenter by inject()

    /**
     * Null when there are no arguments; if the bundle lacks the key, Bundle.getInt yields 0 rather
     * than null.
     */
    val accountListTitle: Int?
        get() = arguments?.getInt(TRANSFER_ACCOUNT_LIST_TITLE)

    /**
     * Read fresh from the arguments on each access; with no arguments, null is passed to fromCode.
     */
    private val accountListType: TransferAccountListType?
        get() = TransferAccountListType.fromCode(arguments?.getInt(TRANSFER_ACCOUNT_LIST_TYPE))

    /**
     * Returns RESULT_OK with the activity's own intent as result data, then closes it; does
     * nothing once the fragment is detached from its activity.
     */
    override fun finishWithResult() {
        activity?.let {
            it.setResult(Activity.RESULT_OK, it.intent)
            it.finish()
        }
    }

    /**
     * Shows the debtor empty state and hides the list, the reverse of showAccounts;
     * showEmptyAccounts does the same with the creditor texts and image.
     */
    override fun showEmptyDebtorAccounts() {
        binding.accountListNoContentMessage.run {
            visibility = View.VISIBLE
            val accountDebtorListTile = TransferEmptyListEnum.ACCOUNT_DEBTOR_LIST
            setTitle(getString(accountDebtorListTile.titleRes))
            setInformation(getString(accountDebtorListTile.informationRes))
            setImage(accountDebtorListTile.imageRes)
        }
        binding.recyclerViewAccountList.visibility = View.GONE
    }

    /**
     * The recycler must be fully set up before initAccountList, because the presenter can call
     * showAccounts or an empty-state method synchronously within that call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewAccountList.addDivider()
        binding.recyclerViewAccountList.layoutManager = SmoothLayoutManager(requireContext())
        binding.recyclerViewAccountList.adapter = adapter
        // Only the type is sent here, so the presenter keeps any accounts submitted earlier and
        // can render them right away.
        presenter.initAccountList(newAccountType = accountListType)
    }

    override fun showAccounts(models: List<TransferAccountListRow>) {
        binding.recyclerViewAccountList.visibility = View.VISIBLE
        binding.accountListNoContentMessage.visibility = View.GONE

        adapter.updateItems(generateAccountListAdapter(models))
    }

    /**
     * Keeps the presenter's row order and maps each row variant to its item adapter, for example a
     * legal notice plus two debit rows gives an info adapter then two debit adapters. The when has
     * no else branch, so a new row variant must be handled here. Debit and credit clicks go
     * straight to the presenter.
     */
    private fun generateAccountListAdapter(accountListModel: List<TransferAccountListRow>): List<ItemAdapter<*>> {
        return accountListModel.map { data ->
            when (data) {
                is TransferAccountListRow.AccountDebit -> DebitAccountListAdapter(
                    model = data, onClickAction = presenter::accountDebtorClicked
                )
                is TransferAccountListRow.AccountCredit -> CreditAccountListAdapter(
                    model = data, onClickAction = presenter::accountCreditorClicked
                )
                is TransferAccountListRow.AccountListInfoUIModel -> AccountListInfoAdapter(model = data)
            }
        }
    }

    /**
     * Creditor empty state, used by the presenter for the CREDITOR type.
     */
    override fun showEmptyAccounts() {
        binding.accountListNoContentMessage.run {
            visibility = View.VISIBLE
            val accountCreditorListEmpty = TransferEmptyListEnum.ACCOUNT_CREDITOR_LIST
            setTitle(getString(accountCreditorListEmpty.titleRes))
            setInformation(getString(accountCreditorListEmpty.informationRes))
            setImage(accountCreditorListEmpty.imageRes)
        }
        binding.recyclerViewAccountList.visibility = View.GONE
    }

    /**
     * Posting delays the scroll until the view's pending work, such as laying out items just given
     * to updateItems, has run.
     */
    fun scrollToItem(position: Int) {
        with(binding.recyclerViewAccountList) {
            post { scrollToPosition(recyclerView = this, position = position) }
        }
    }

    private fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    /**
     * The type is left null so the presenter keeps the one set from the arguments; a null
     * legalNotice means no info row is added.
     */
    fun submitAccountList(accountList: List<TransferAccount>, legalNotice: String?) {
        presenter.initAccountList(newAccountList = accountList, legalNotice = legalNotice)
    }

    companion object {

        private const val TRANSFER_ACCOUNT_LIST_TYPE = "TRANSFER_ACCOUNT_LIST_TYPE"
        private const val TRANSFER_ACCOUNT_LIST_TITLE = "TRANSFER_ACCOUNT_LIST_TITLE"

        /**
         * Stores the type as its code, which accountListType turns back through fromCode; title is
         * stored as a resource id.
         */
        fun newInstance(
            transferAccountListType: TransferAccountListType, title: Int
        ) = TransferAccountListFragment().apply {
            arguments = bundleOf(
                TRANSFER_ACCOUNT_LIST_TYPE to transferAccountListType.code,
                TRANSFER_ACCOUNT_LIST_TITLE to title,
            )
        }
    }
}
