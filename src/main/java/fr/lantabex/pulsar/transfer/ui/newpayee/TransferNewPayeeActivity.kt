/*
 * Screen for creating a new payee. All form behaviour comes from the base activity; this class
 * only supplies its presenter, injected through Koin.
 */
package fr.lantabex.pulsar.transfer.ui.newpayee

import fr.lantabex.pulsar.transfer.ui.common.payeenew.TransferNewPayeeBaseActivity
import fr.lantabex.pulsar.transfer.ui.common.payeenew.TransferNewPayeeBaseContract
import org.koin.android.ext.android.inject

class TransferNewPayeeActivity : TransferNewPayeeBaseActivity() {

  override val presenter: TransferNewPayeeBaseContract.Presenter by inject<TransferNewPayeePresenter>()
}
