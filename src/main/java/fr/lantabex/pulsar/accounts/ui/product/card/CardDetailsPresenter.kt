/*
 * Loads one card and turns it into what the details screen shows. On start it requests the card by
 * id from the repository and maps it to a CardInformation with a masked number, a colored amount
 * and optional current and next incur rows, then sends either that result or the error to the
 * view. It also sends the list of pager items right away, without waiting for the card.
 */
package fr.lantabex.pulsar.accounts.ui.product.card

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.isCardHookEnabled
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accountssdk.domain.model.Card
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single

/**
 * Presenter implementation for [CardDetailsActivity].
 */
class CardDetailsPresenter(
    scheduler: SchedulerProvider,
    private val synthesisRepository: SynthesisBapiRepository,
    private val configuration: PulsarConfiguration,
    private val synthesisHelper: SynthesisHelper,
    private val input: CardInput,
) : AbstractPresenter<CardDetailsContract.View>(scheduler), CardDetailsContract.Presenter {

    /**
     * With an empty masked number the label is just the bank name; otherwise the number and the
     * bank are inserted into the r0 resource.
     */
    private fun buildCardLabel(bank: StringFactory, cardNumber: String): StringFactory = when {
        cardNumber.isEmpty() -> bank
        else -> fromResources(R.string.r0, fromText(cardNumber), bank)
    }

    /**
     * Splits the number into groups of four and shows masked characters as bullets; for example,
     * "XXXXXXXX1234" becomes "XXXX XXXX 1234" and then "•••• •••• 1234".
     */
    private fun maskNumber(number: String): String {
        return number.chunked(4)
            .joinToString(separator = " ")
            .replace('X', '\u2022')
    }

    private fun formatCurrentIncur(card: Card): Pair<StringFactory, Amount>? {
        val currentIncurDate = card.currentChargingDate
        val currentIncurAmount = card.currentIncur
        // Needs both a non-empty charging date and an amount; the ISO date is reformatted as day
        // and month, set into the v0 resource and paired with the amount.
        return if (!currentIncurDate.isNullOrEmpty() && currentIncurAmount != null) {
            fromResources(
                R.string.v0,
                currentIncurDate.parseDate(DateFormatter.isoDate).format(DateFormatter.dayMonth),
            ) to currentIncurAmount
        } else {
            null
        }
    }

    private fun formatNextIncur(
        card: Card,
        currentIncurDateAndAmount: Pair<StringFactory, Amount>?,
    ): Pair<StringFactory, Amount>? {
        val nextIncurDate = card.nextChargingDate
        val nextIncurAmount = card.nextIncur
        // True only when the current and the next amount both equal Amount(0.0), and in that case
        // no next row is built.
        val hasCurrentIncurAndNextIncur = currentIncurDateAndAmount?.second == Amount(0.0) && nextIncurAmount == Amount(0.0)

        // A next row also needs a current row, a non-empty next date and a next amount. For
        // example, a current amount of 0.0 and a next amount of 12.5 with a date yield a next row,
        // while both at 0.0 yield null.
        return if (!hasCurrentIncurAndNextIncur && currentIncurDateAndAmount != null && !nextIncurDate.isNullOrEmpty() && nextIncurAmount != null) {
            fromResources(
                R.string.v0,
                nextIncurDate.parseDate(DateFormatter.isoDate).format(DateFormatter.dayMonth),
            ) to nextIncurAmount
        } else {
            null
        }
    }

    private fun loadTabs() {
        // MANAGE_CARD is kept only when the card hook is enabled, the card is active and it is not
        // aggregated. Otherwise takeIf gives null and filterNotNull drops it, so the list holds
        // either TRANSACTIONS alone or both items in that order.
        val details = listOf(
            CardDetailsViewPagerItem.TRANSACTIONS,
            CardDetailsViewPagerItem.MANAGE_CARD.takeIf { configuration.isCardHookEnabled && input.isCardActive && !input.isAggregated },
        ).filterNotNull()

        view.showTabs(details)
    }

    private fun loadCardInformation() {
        val single = synthesisRepository.getCard(input.cardId)
            .flatMap { card ->
                val maskedCardNumber = maskNumber(card.pan ?: "")
                val label = buildCardLabel(card.bankName, maskedCardNumber)
                val amount = synthesisHelper.getColoredAmount(card)
                val currentIncur = formatCurrentIncur(card)
                val nextIncur = formatNextIncur(card, currentIncur)

                // Wrapping the result in Single.just inside flatMap gives the same outcome as
                // mapping the card.
                Single.just(CardInformation(cardLabel = card.label, bankAndCardNumber = label, amount = amount, cardOwner = card.ownerName, currentIncur = currentIncur, nextIncur = nextIncur))
            }

        // Success fills the header; a failure from the repository or an exception thrown while
        // mapping the card goes to showError.
        single.handleSubscription(
            onSuccess = { view.showCardInformation(it) },
            onError = { view.showError(it) },
        )
    }

    /*------------------------
     * Presenter methods
     *------------------------*/

    override fun start() {
        // super.start() runs first; then the card request is made and the tabs are sent at once,
        // so the tabs can appear before the card information arrives.
        super.start()

        loadCardInformation()
        loadTabs()

    }
}
