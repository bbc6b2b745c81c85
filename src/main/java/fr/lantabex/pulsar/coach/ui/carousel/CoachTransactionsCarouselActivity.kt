/*
 * Opens the shared transactions carousel with a coach presenter, passing it the selected
 * transaction, pagination settings and carousel source through Koin.
 */
package fr.lantabex.pulsar.coach.ui.carousel

import fr.lantabex.pulsar.accounts.ui.transaction.carousel.PaginationParameters
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.TransactionsCarouselActivity
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkParams
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class CoachTransactionsCarouselActivity : TransactionsCarouselActivity() {

    /**
     * The page size comes from the AUGMENTED_PAGINATION_SIZE technical setting and falls back to
     * 25. Koin's inject is lazy, so this lambda runs on first use of presenter.
     */
    override val presenter by inject<CoachTransactionsCarouselPresenter> {
        parametersOf(
            transactionId,
            PaginationParameters(
                alreadyLoadedCount,
                transactionTotalCount,
                pulsarConfiguration.getTechnicalInt(
                    AccountsSdkParams.AUGMENTED_PAGINATION_SIZE,
                    25
                )
            ),
            carouselSource
        )
    }
}
