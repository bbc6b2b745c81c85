/*
 * Builds the header and tab list for a card payment detail screen from the card and transaction
 * named in the input. On start, loadHeader fetches the card, then the transaction, and maps both
 * into one GlobalCardPaymentInformation sent to view.showInformation. A card with no pfmId or a
 * transaction with no amount turns the chain into an error, and any error goes to view.showError.
 * showViewPagerItems runs right after and always shows TRANSACTIONS, adding MANAGE_CARD only when
 * the card hook configuration is enabled and the input marks the card active.
 */
package fr.lantabex.pulsar.accounts.ui.product.globaloperation

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.isCardHookEnabled
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.domain.repository.TransactionRepository
import fr.lantabex.pulsar.accounts.ui.model.amountToHeaderBalance
import fr.lantabex.pulsar.accounts.ui.model.defaultHeaderBalance
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.date.formatShort
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single

internal class GlobalCardPaymentPresenter(
    scheduler: SchedulerProvider,
    private val synthesisRepository: SynthesisBapiRepository,
    private val transactionRepository: TransactionRepository,
    private val configuration: PulsarConfiguration,
    private val input: GlobalCardPaymentInput
) : AbstractPresenter<GlobalCardPaymentContract.View>(scheduler), GlobalCardPaymentContract.Presenter {
    /**
     * With a non-empty number, the receiver (the bank name) and the number become arguments of
     * R.string.r0. With an empty number, the receiver is returned unchanged, so no separator or
     * empty number appears.
     */
    private fun StringFactory.formatCardLabel(cardNumber: String) =
        if (cardNumber.isNotEmpty()) {
            fromResources(R.string.r0, fromText(cardNumber), this)
        } else {
            this
        }

    // Groups the number by 4 and replaces the masking 'X' with bullets
    private fun maskCardNumber(number: String) = number.chunked(4).joinToString(separator = " ").replace('X', '•')

    private fun showViewPagerItems() {
        // listOfNotNull drops the null branch, so the list holds either one tab or two, with
        // TRANSACTIONS always first.
        val children = listOfNotNull(
            GlobalCardPaymentViewPagerItem.TRANSACTIONS,
            if (configuration.isCardHookEnabled && input.isCardActive) {
                GlobalCardPaymentViewPagerItem.MANAGE_CARD
            } else {
                null
            }
        )
        view.showDetails(children)
    }

    private fun loadHeader() {
        // The transaction is fetched only after the card arrives, so a failed card lookup never
        // triggers the transaction request.
        synthesisRepository.getCard(input.panId)
            .flatMap { card ->
                if (card.pfmId == null) {
                    // pfmId is checked here but not read again; a card without it stops the chain
                    // before the transaction call.
                    Single.error(IllegalStateException("Missing card pfmId"))
                } else {
                    // Pairing the card with the transaction lets the next flatMap destructure
                    // both.
                    transactionRepository.getTransactionById(input.transactionId)
                        .map { card to it }
                }
            }
            .flatMap { (card, transaction) ->
                if (transaction.amount == null) {
                    // This error, like any upstream failure, reaches onError and view.showError.
                    Single.error(IllegalStateException("Missing transaction amount"))
                } else {
                    val info = with(card) {
                        // A null pan becomes "" and stays "" after masking, so formatCardLabel
                        // then leaves the bank name alone; "XXXX1234" would become "•••• 1234".
                        val maskedNumber = maskCardNumber(pan ?: "")
                        GlobalCardPaymentInformation(
                            cardLabel = label,
                            bankAndCardNumber = bankName.formatCardLabel(maskedNumber),
                            amount = transaction.amount.amountToHeaderBalance(R.attr.e) ?: defaultHeaderBalance(),
                            date = transaction.originalDate?.formatShort(),
                            cardOwner = ownerName
                        )
                    }
                    Single.just(info)
                }
            }
            .handleSubscription(
                onSuccess = {
                    view.showInformation(it)
                },
                onError = {
                    view.showError(it)
                }
            )
    }

    override fun start() {
        super.start()

        // The header request starts before the tabs are shown, and its result arrives later
        // through the subscription callbacks.
        loadHeader()
        showViewPagerItems()
    }
}
