/*
 * Obtains its presenter lazily from Koin, passing the clicked transaction view, account id list,
 * clicked index and utility id as construction parameters.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.carousel

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import unnamed.AccountTransactionsCarouselPresenter

class AccountTransactionsCarouselActivity : BaseActivity() {

    override val presenter: AccountTransactionsCarouselPresenter by inject {
        parametersOf(clickedTransactionView, accountIdList, clickedIndex, utilityId)
    }

}
