package fr.lantabex.pulsar.transfer.ui.payee

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.transfer.ui.common.payeelist.TransferPayeeListBaseActivity
import fr.lantabex.pulsar.transfer.ui.common.payeelist.TransferPayeeListBaseContract
import org.koin.android.ext.android.inject

class PayeeListActivity : TransferPayeeListBaseActivity() {

    /**
     * Injected lazily on first access; getPresenter hands this same instance to the base activity.
     */
    private val presenterLazy: PayeeListPresenter by inject()

    override val navigationKey: NavigationKey = NavigationKey.TRANSFER_NEW_PAYEE

    override fun getPresenter(): TransferPayeeListBaseContract.Presenter = presenterLazy
}
