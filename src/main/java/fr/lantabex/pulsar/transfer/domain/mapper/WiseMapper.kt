/*
 * Maps Wise simulation, supported-currency and FAQ responses into domain entities, and builds a
 * simulation request from a quote. Each method stands alone and keeps no state between calls. On
 * the response side, missing strings become empty, missing flags false, missing numbers zero and
 * missing lists empty, so the entities hold no nulls for these fields. The request side picks the
 * simulation mode from which amount the quote carries.
 */
package fr.lantabex.pulsar.transfer.domain.mapper

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.transferwise.TransferWiseSimulatorCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.transferwise.TransferWiseSimulatorInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.transferwise.currencies.CurrenciesTransferWiseRia
import fr.lantabex.pulsar.comm.bapi.model.transfer.transferwise.faq.FaqTransferWiseRia
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.transfer.domain.model.enums.WiseSimulationTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.wise.CurrenciesEntity
import fr.lantabex.pulsar.transfer.domain.model.wise.CurrencyEntity
import fr.lantabex.pulsar.transfer.domain.model.wise.FaqWiseEntity
import fr.lantabex.pulsar.transfer.domain.model.wise.FaqWiseTopicEntity
import fr.lantabex.pulsar.transfer.domain.model.wise.WiseQuote

/**
 * Has no fields, so one instance can serve every mapping call.
 */
class WiseMapper {

    /*
    Map the simulation response to domain object.
     */
    fun toWiseQuote(
        transferWiseSimulatorInteractionBapi: TransferWiseSimulatorInteractionBapi
    ): WiseQuote {
        // When characteristics is null, Amount.fromDto receives null for each amount and the rate
        // falls back through orZero.
        return WiseQuote(
            debtorAmount = Amount.fromDto(transferWiseSimulatorInteractionBapi.characteristics?.debitedAmount),
            creditorAmount = Amount.fromDto(transferWiseSimulatorInteractionBapi.characteristics?.creditedAmount),
            fee = Amount.fromDto(transferWiseSimulatorInteractionBapi.characteristics?.fee),
            rate = transferWiseSimulatorInteractionBapi.characteristics?.changeRate.orZero()
        )
    }

    /*
    Map the supported currencies list response to domain object.
     */
    fun toCurrenciesEntity(currenciesRia: CurrenciesTransferWiseRia): CurrenciesEntity {
        // A missing default currency becomes an empty string.
        return CurrenciesEntity(
            default = currenciesRia.default.orEmpty(),
            currencies = currenciesRia.currencies?.map {
                // Missing flags default to false, so such a currency is treated as neither popular
                // nor displayed.
                CurrencyEntity(
                    code = it.code.orEmpty(),
                    imageName = it.imageName.orEmpty(),
                    label = it.label.orEmpty(),
                    isPopular = it.isPopular.orFalse(),
                    isDisplayed = it.isDisplayed.orFalse()
                )
            }.orEmpty().sortedBy { it.imageName }
        )
    }

    /*
    Map the Wise FAQ response to domain object.
     */
    fun toFaqWiseEntity(faqRia: FaqTransferWiseRia): FaqWiseEntity {
        // Topics keep the order in which the response lists them.
        return FaqWiseEntity(
            title = faqRia.title.orEmpty(),
            topics = faqRia.topics?.map {
                // Missing title or content becomes an empty string rather than dropping the topic.
                FaqWiseTopicEntity(
                    title = it.title.orEmpty(),
                    content = it.content.orEmpty()
                )
            }.orEmpty()
        )
    }

    /*
    If debited amount is set map the debtor amount computation type in Wise simulation interaction.
    If debited amount is not set map the creditor amount computation type in Wise simulation interaction.
     */
    fun toSimulatorInteraction(
        quote: WiseQuote
    ): TransferWiseSimulatorInteractionBapi {
        // Only a strictly positive debtor amount selects the debtor mode. For example, a debtor
        // amount of 100.0 gives DEBTOR_AMOUNT_COMPUTATION, while 0.0 with a creditor amount of
        // 50.0 gives CREDITOR_AMOUNT_COMPUTATION.
        val simulationType = if (quote.debtorAmount.amount > 0.toDouble()) {
            WiseSimulationTypeEnum.DEBTOR_AMOUNT_COMPUTATION
        } else {
            // A negative debtor amount also lands here.
            WiseSimulationTypeEnum.CREDITOR_AMOUNT_COMPUTATION
        }
        // Both amounts are sent whatever the mode, and currencyCreditedCode repeats the creditor
        // amount's currency.
        return TransferWiseSimulatorInteractionBapi(
            characteristics = TransferWiseSimulatorCharacteristicsBapi(
                debitedAmount = AmountBapi(
                    value = quote.debtorAmount.amount,
                    currencyCode = quote.debtorAmount.currency
                ),
                creditedAmount = AmountBapi(
                    value = quote.creditorAmount.amount,
                    currencyCode = quote.creditorAmount.currency
                ),
                currencyCreditedCode = quote.creditorAmount.currency,
                simulationMode = simulationType.code
            )
        )
    }
}
