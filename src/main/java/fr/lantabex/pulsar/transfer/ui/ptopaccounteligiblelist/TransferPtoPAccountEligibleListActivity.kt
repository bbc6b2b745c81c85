/*
 * Shows the debit accounts eligible for P2P, so the user can pick one either for enrolment or as
 * the debit account of a transfer being created. The presenter comes from Koin injection. On
 * setup, the activity passes the enrolment flag from the intent to the presenter, sets a cancelled
 * result by default and shows the loader. The presenter then calls back showAccountDebitList or
 * showEmptyList, and calls finishWithResult once a row is clicked.
 */
package fr.lantabex.pulsar.transfer.ui.ptopaccounteligiblelist

import android.app.Activity
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferPtopAccountEligibleListBinding
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferEmptyListEnum
import fr.lantabex.pulsar.transfer.ui.common.accountdebitlist.DebitAccountListAdapter
import fr.lantabex.pulsar.transfer.ui.controller.TransferIntentHelper
import fr.lantabex.pulsar.transfer.ui.ptopaccounteligiblelist.row.TransferPtoPAccountEligibleListRow
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject

/**
 * Page displaying eligible account to sender (P2P enrolment list)
 */
internal class TransferPtoPAccountEligibleListActivity :
    MvpActivity<TransferPtoPAccountEligibleListContract.View, TransferPtoPAccountEligibleListContract.Presenter>(),
    TransferPtoPAccountEligibleListContract.View {

    /**
     * The binding is inflated on first access with no locking, and setContentView in initContent2
     * is that first access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TransferPtopAccountEligibleListBinding.inflate(
            layoutInflater
        )
    }

    override val presenter: TransferPtoPAccountEligibleListContract.Presenter by inject()

    /**
     * Holds the row wrappers, and each showAccountDebitList call replaces all of its items.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // The intent decides where a clicked account is stored, either in enrolment or in the
        // transfer being created (see accountClicked in the presenter).
        presenter.setEnrollment(TransferIntentHelper.isPtoPAccountEligibleListEnrollment(intent))
        // Leaving without a pick returns RESULT_CANCELED with the launching intent, and only
        // finishWithResult changes this to RESULT_OK.
        setResult(Activity.RESULT_CANCELED, intent)
        showLoading()

        binding.recyclerViewAccountDebitList.addDivider()
        binding.recyclerViewAccountDebitList.adapter = adapter
    }

    override fun showAccountDebitList(accounts: List<TransferPtoPAccountEligibleListRow.AccountDebit>) {
        binding.accountListNoContentMessage.visibility = View.GONE
        binding.recyclerViewAccountDebitList.visibility = View.VISIBLE
        // Each account becomes a row whose click calls accountClicked on the presenter, which
        // looks the account up by id.
        adapter.replaceAllItems(accounts.map {
            DebitAccountListAdapter(
                it,
                onClickAction = presenter::accountClicked
            )
        })
    }

    override fun showLoading() {
        binding.transferContentReady.visibility = View.GONE
        // The content stays hidden while the loader shows its message, until hideLoading brings it
        // back.
        binding.transferLoader.showLoadRes(R.string.w1)
    }

    /**
     * The empty state takes the place of the list view, until showAccountDebitList shows the list again.
     */
    override fun showEmptyList() {
        binding.accountListNoContentMessage.visibility = View.VISIBLE
        binding.recyclerViewAccountDebitList.visibility = View.GONE
        binding.accountListNoContentMessage.apply {
            setTitle(getString(TransferEmptyListEnum.ACCOUNT_DEBTOR_LIST.titleRes))
            setInformation(getString(TransferEmptyListEnum.ACCOUNT_DEBTOR_LIST.informationRes))
            setImage(TransferEmptyListEnum.ACCOUNT_DEBTOR_LIST.imageRes)
        }
    }

    override fun hideLoading() {
        // The content is made visible only in the loader's hidden callback, not straight away.
        binding.transferLoader.hide(onHiddenCallback = { binding.transferContentReady.visibility = View.VISIBLE })
    }

    override fun finishWithResult() {
        // The chosen account is not put in the result, because the presenter has already stored it
        // in a use case before this call.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
