/*
 * Builds the detail screen for one card's outstanding amount: a header with the card label, masked
 * number, bank, amount and period date, and a paged list of transactions grouped under date
 * sections. start runs handleHeader and loadPage. The header zips an optional bank-name lookup
 * with the account's card syntheses and picks the card whose id matches the input. loadPage
 * fetches transactions up to pageIndex and keeps hasMore, loaded and rows between calls, so a
 * later call can redisplay earlier rows with a LoadMore row while the next request runs.
 */
package fr.lantabex.pulsar.accounts.ui.product.cardincur

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.isCardIncurDetailLoadBankEnabled
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionHistoryClassicUseCase
import fr.lantabex.pulsar.accounts.ui.model.amountToHeaderBalance
import fr.lantabex.pulsar.accounts.ui.model.defaultHeaderBalance
import fr.lantabex.pulsar.accounts.ui.model.TransactionLightUIModel
import fr.lantabex.pulsar.accountssdk.domain.model.CardLight
import fr.lantabex.pulsar.accountssdk.domain.model.IncurPeriod
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionLight
import fr.lantabex.pulsar.accountssdk.domain.repository.CardBapiRepository
import fr.lantabex.pulsar.accountssdk.ui.utils.transactionDateLabel
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.formatShort
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import io.reactivex.rxjava3.core.Single

internal class CardIncurDetailPresenter(
    scheduler: SchedulerProvider,
    private val synthesisRepository: SynthesisBapiRepository,
    private val cardRepository: CardBapiRepository,
    private val transactionHistoryClassicUseCase: TransactionHistoryClassicUseCase,
    private val dateManager: DateManager,
    private val configuration: PulsarConfiguration,
    private val incurInput: CardIncurInput
) : AbstractPresenter<CardIncurDetailContract.View>(
    scheduler
), CardIncurDetailContract.Presenter {

    /**
     * Passed as upToPage on each request and never changed here, so the caller must set it before
     * calling loadPage.
     */
    override var pageIndex: Int = 0

    private var loaded: Boolean = false
    /**
     * Starts true so paging is allowed before the first response, then takes the first value of
     * each result pair.
     */
    private var hasMore: Boolean = true

    override fun hasMore(): Boolean = hasMore

    /**
     * Holds the last non-empty page; empty or failed results leave it unchanged.
     */
    private var rows: List<CardIncurDetailRow> = emptyList()

    private fun buildBankAndCardLabel(
        bankName: StringFactory,
        maskedCard: String
    ): StringFactory {
        // With no card number the label is the bank name alone, which may be empty().
        return if (maskedCard.isEmpty()) {
            bankName
        } else {
            when {
                // When the bank name is empty(), for example with the bank lookup disabled, only
                // the number is shown; otherwise resource r0 combines the number and the bank.
                bankName == empty() && maskedCard.isNotEmpty() -> fromText(maskedCard)
                else -> fromResources(R.string.r0, fromText(maskedCard), bankName)
            }
        }
    }

    /**
     * Groups of four joined by spaces, with X replaced by a bullet: "XXXXXXXXXXXX1234" becomes
     * "•••• •••• •••• 1234"; a null pan arrives here as "" and stays empty.
     */
    private fun maskCardNumber(maskedCardNumber: String): String {
        return maskedCardNumber
            .chunked(4)
            .joinToString(" ")
            .replace('X', '•')
    }

    private fun buildPeriodLabel(
        incur: CardLight,
        incurPeriod: IncurPeriod
    ): StringFactory? {
        // Gives null when the period's outstanding amount has no date; PREVIOUS_MONTH uses u0 and
        // every other period uses v0.
        return incur.findOutstandingAmount(incurPeriod).date?.formatShort()?.let { dateLabel ->
            when (incurPeriod) {
                IncurPeriod.PREVIOUS_MONTH -> fromResources(R.string.u0, dateLabel)
                else -> fromResources(R.string.v0, dateLabel)
            }
        }
    }

    private fun handleHeader() {
        // When disabled, no account request is made and the bank part of the label is dropped.
        val bankNameSingle = if (configuration.isCardIncurDetailLoadBankEnabled) {
            synthesisRepository.getAccount(incurInput.accountCoreId)
                .map { it.bankName }
        } else {
            Single.just(empty())
        }

        // Both sources must succeed. The lookup that follows uses first, which throws
        // NoSuchElementException when no card has incurId, so the chain fails instead of emitting.
        Single.zip(
            bankNameSingle,
            cardRepository.getCardsOutstandingSynthesisViewsByAccount(incurInput.accountCoreId),
            { bankName, cardsSynthesis -> bankName to cardsSynthesis }
        ).map { (bankName, cardsSynthesis) ->
            val incur = cardsSynthesis.first { it.id == incurInput.incurId }
            val maskedCardNumber = incur.pan
            val labelBankCard =
                buildBankAndCardLabel(bankName, maskCardNumber(maskedCardNumber ?: ""))
            val incurAmount = incur.findOutstandingAmount(incurInput.incurPeriod).amount
            // Falls back to defaultHeaderBalance when the amount cannot be turned into a header
            // balance.
            val amount = incurAmount.amountToHeaderBalance(R.attr.e)
                ?: defaultHeaderBalance()
            val date = buildPeriodLabel(incur, incurInput.incurPeriod)

            CardIncurInformation(
                cardLabel = incur.label,
                bankAndCardNumber = labelBankCard,
                amount = amount,
                date = date,
                cardOwner = incur.ownerName
            )
        }.handleSubscription(
            { information ->
                view.displayInformation(information)
            }
        )
    }

    private fun groupTransactionsIntoRows(
        transactions: List<TransactionLight>
    ): List<CardIncurDetailRow>? {
        // The set keeps insertion order and drops any row equal to one already added, so
        // transactions sharing a date label get one Section if sections compare by value.
        return transactions.fold(mutableSetOf<CardIncurDetailRow>()) { set, transactionLight ->
            val amount = transactionLight.amount
            val id = transactionLight.id
            val date = transactionLight.tradeDate

            when {
                // fold is inline, so this returns null from the whole function: one transaction
                // without amount, id or trade date discards the page.
                amount == null || id == null || date == null -> return null
                else -> {
                    set += CardIncurDetailRow.Section(transactionDateLabel(dateManager, date))
                    set += CardIncurDetailRow.Transaction(
                        TransactionLightUIModel(
                            transactionLight.label,
                            amount,
                            id,
                            date
                        )
                    )
                }
            }
            set
        }.toList()
    }

    private fun createRows(
        items: List<TransactionLight>
    ): List<CardIncurDetailRow>? {
        // Newest first, so section headers appear in descending date order.
        return groupTransactionsIntoRows(
            items.sortedByDescending { it.tradeDate }
        )
    }

    override fun loadPage() {
        // No early return: earlier rows plus LoadMore are shown, and a new request is still made.
        if (loaded) {
            view.displayItems(rows + CardIncurDetailRow.LoadMore)
        }

        val singlePageSource = transactionHistoryClassicUseCase.getLightTransactionsHistoryForCard(
            cardId = incurInput.incurId,
            incurPeriodCode = incurInput.incurPeriod.code,
            upToPage = pageIndex
        )

        // The result pair holds the hasMore flag and the transactions; loaded is set even if the
        // page turns out empty or invalid.
        singlePageSource.handleSubscription(
            onSuccess = {
                val (copy, items) = it
                loaded = true
                hasMore = copy
                val newRows = createRows(items)
                when {
                    // A null result means a transaction lacked a required field.
                    newRows == null -> view.displayError()
                    newRows.isEmpty() -> view.displayNoItem()
                    else -> {
                        rows = newRows
                        view.displayItems(newRows)
                    }
                }
            },
            onError = {
                view.displayError()
            }
        )
    }

    /**
     * The header and the first page are requested independently, and either may finish first.
     */
    override fun start() {
        super.start()
        handleHeader()
        loadPage()
    }
}
