package fr.lantabex.pulsar.transfer.ui.payee

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.transfer.ui.common.payeelist.TransferPayeeListBaseActivity
import fr.lantabex.pulsar.transfer.ui.common.payeelist.TransferPayeeListBaseContract
import org.koin.android.ext.android.inject

class PayeeListActivity : TransferPayeeListBaseActivity() {

    /**
     * Injected lazily on first access and handed to the base activity as its presenter.
     */
    override val presenter: TransferPayeeListBaseContract.Presenter by inject<PayeeListPresenter>()

    override fun getNewPayeeNavigationKey(): NavigationKey = NavigationKey.TRANSFER_NEW_PAYEE
}
