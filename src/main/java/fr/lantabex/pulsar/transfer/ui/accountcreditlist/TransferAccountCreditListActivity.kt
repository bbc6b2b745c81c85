/*
 * Credit-account list screen whose behaviour comes from the shared base activity; only the
 * presenter is supplied here, resolved lazily through Koin injection.
 */
package fr.lantabex.pulsar.transfer.ui.accountcreditlist

import fr.lantabex.pulsar.transfer.ui.common.accountcreditlist.TransferAccountCreditListBaseActivity
import fr.lantabex.pulsar.transfer.ui.common.accountcreditlist.TransferAccountCreditListContract

import org.koin.android.ext.android.inject

class TransferAccountCreditListActivity : TransferAccountCreditListBaseActivity() {

    override val presenter by inject<TransferAccountCreditListContract.Presenter>()

}
