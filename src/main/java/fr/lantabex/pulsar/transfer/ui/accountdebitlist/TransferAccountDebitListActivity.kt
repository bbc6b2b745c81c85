/*
 * Debit-account list screen whose behaviour comes from the shared base activity; only the
 * presenter is supplied here, resolved lazily through Koin injection.
 */
package fr.lantabex.pulsar.transfer.ui.accountdebitlist

import fr.lantabex.pulsar.transfer.ui.common.accountdebitlist.TransferAccountDebitListBaseActivity
import fr.lantabex.pulsar.transfer.ui.common.accountdebitlist.TransferAccountDebitListContract

import org.koin.android.ext.android.inject

class TransferAccountDebitListActivity : TransferAccountDebitListBaseActivity() {

    override val presenter by inject<TransferAccountDebitListContract.Presenter>()

}
