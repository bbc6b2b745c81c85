/*
 * Account-specific carousel screen. It gets its presenter from Koin and passes the selected
 * transaction id, the pagination parameters (already loaded count, total count, and a page size
 * read from configuration with a default of 25) and the carousel source.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.carousel.account

import fr.lantabex.pulsar.accounts.ui.transaction.carousel.PaginationParameters
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.TransactionsCarouselActivity
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkParams
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AccountTransactionsCarouselActivity : TransactionsCarouselActivity() {

    override val presenter: AccountTransactionsCarouselPresenter by inject{
        parametersOf(
            transactionId,
            PaginationParameters(
                alreadyLoadedCount,
                transactionTotalCount,
                pulsarConfiguration.getTechnicalInt(AccountsSdkParams.AUGMENTED_PAGINATION_SIZE, 25)
            ),
            carouselSource
        )
    }
}
