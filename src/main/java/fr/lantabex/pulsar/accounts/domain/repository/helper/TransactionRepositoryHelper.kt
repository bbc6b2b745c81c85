/*
 * Turns Meniga transaction DTOs into domain Transaction objects and folds Meniga suggestions into
 * a deduplicated suggestion list. toTransactions builds the merchant list once and passes each DTO
 * to toTransaction. toTransaction gets the source from resolveSource, which relies on
 * isCardPaymentIn and findTransactionType, then parses dates, amounts, parties and a VAT
 * breakdown. findTransactionType matches type code, subtype and amount sign against
 * TransactionType entries in declaration order. The class keeps no state of its own, but
 * toTransactionSuggestions changes the list it is given.
 */
package fr.lantabex.pulsar.accounts.domain.repository.helper

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.CardSource
import fr.lantabex.pulsar.accountssdk.domain.model.Category
import fr.lantabex.pulsar.accountssdk.domain.model.CheckingSource
import fr.lantabex.pulsar.accountssdk.domain.model.Comment
import fr.lantabex.pulsar.accountssdk.domain.model.GlobalOperationSource
import fr.lantabex.pulsar.accountssdk.domain.model.Merchant
import fr.lantabex.pulsar.accountssdk.domain.model.PaymentLocationType
import fr.lantabex.pulsar.accountssdk.domain.model.SavingsSource
import fr.lantabex.pulsar.accountssdk.domain.model.SignMask
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionClient
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionCounterParty
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionCreditor
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionDebtor
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionOperation
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionSuggestion
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionType
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionVat
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionsSource
import fr.lantabex.pulsar.accountssdk.domain.model.VatData
import fr.lantabex.pulsar.accountssdk.utils.extension.findCategoryById
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.comm.meniga.model.transaction.SuggestionMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionCategoryScoreMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionsMeniga
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.roundTo2Decimals
import kotlin.math.sign

class TransactionRepositoryHelper {
    /**
     * A type whose mask is Any accepts every amount. Otherwise the amount's sign must equal the
     * mask. Because toSignMask turns a null amount into Any, a null amount matches only types
     * whose mask is Any.
     */
    private fun matchesAmountSign(
        type: TransactionType,
        amount: Double?,
    ): Boolean = type.signMask == SignMask.Any || amount.toSignMask() == type.signMask

    /**
     * A null type code never matches. Subtypes are compared with ==, so a null subType matches
     * only a type whose subType is also null.
     */
    private fun matchesTypeCodes(
        transactionType: TransactionType,
        type: Int?,
        subType: String?,
    ): Boolean = type != null && transactionType.code == type && subType == transactionType.subType

    /**
     * For example, -5.0 gives Negative and 3.2 gives Positive. Zero (sign 0.0), -0.0 (sign -0.0)
     * and NaN (sign NaN) fall to Any.
     */
    private fun Double?.toSignMask(): SignMask {
        if (this == null) return SignMask.Any

        val sign = this.sign
        return when {
            sign == -1.0 -> SignMask.Negative
            sign == 1.0 -> SignMask.Positive
            else -> SignMask.Any
        }
    }

    private fun toCategoryScore(
        dto: TransactionCategoryScoreMeniga,
        categories: List<Category>,
    ): Pair<Category, Double>? {
        // Score entries whose category id is not in the given list are dropped. The caller uses
        // mapNotNull to filter them out.
        val category = categories.findCategoryById(dto.categoryId) ?: return null
        val score = dto.score.orZero()
        return category to score
    }

    private fun isCardPaymentIn(dto: TransactionMeniga): Boolean {
        val type =
            findTransactionType(
                dto.parsedData?.transactionTypeCode,
                dto.parsedData?.transactionSubtypeCode,
                dto.amount,
            )

        // Both conditions must hold: the resolved type is one of the two CB payment types, and the
        // granularity code is exactly "IN". The nullable equals returns false when parsedData or
        // the code is null, so such DTOs never count as card payments in.
        return (type == TransactionType.PaiementCBCashOut || type == TransactionType.PaiementCBCashIn) &&
            dto.parsedData
                ?.transactionGranularityCode
                .equals("IN")
    }

    /**
     * Most DTO fields are optional, so most values built here are nullable. The few exceptions are
     * filled with defaults: empty strings, empty lists, false, or the Autres type.
     */
    fun toTransaction(
        dto: TransactionMeniga,
        accounts: List<Account>,
        categories: List<Category>,
        merchants: List<Merchant>,
    ): Transaction {
        val parsedData = dto.parsedData
        val transactionId = dto.id
        // resolveSource scans the cards of every account, so it does that scan once for each
        // transaction mapped.
        val transactionSource = resolveSource(dto, accounts)
        // The label prefers the DTO text and falls back to the parsed original text.
        val text = dto.text ?: parsedData?.originalText
        val pending = dto.originalDate?.parseDate(DateFormatter.isoDateTime)
        val dateOperation = dto.dueDate?.parseDate(DateFormatter.isoDateTime)
        // Original and due dates are parsed with the date-time pattern, but the accounting date
        // uses the date-only pattern.
        val accountingDate = parsedData?.accountingDate?.parseDate(DateFormatter.isoDateOnly)
        val amount =
            Amount.Companion.fromDoubleOrNull(
                dto.amount,
                dto.currency,
            )
        val category = categories.findCategoryById(dto.categoryId)
        val transactionType =
            findTransactionType(
                parsedData?.transactionTypeCode,
                parsedData?.transactionSubtypeCode,
                dto.amount,
            )
        val transactionSubType = parsedData?.transactionSubtypeCode
        val transactionGranularityCode = parsedData?.transactionGranularityCode
        val cardId = parsedData?.cardId
        val instructionId = parsedData?.instructionId
        // Non-blank parts are joined with single spaces. For example, "CB SHOP", null and "PARIS"
        // give "CB SHOP PARIS". If all three are null or blank, the result is an empty string, not
        // null.
        val overriddenLabel =
            listOf(text, parsedData?.label2, parsedData?.label3)
                .filter { !it.isNullOrBlank() }
                .joinToString(" ")
        val transactionRef = parsedData?.transactionReference.orEmpty()
        // The merchant is found by id among the merchants from the response's included block. It
        // is null when the DTO has no matching merchant.
        val merchant = merchants.find { merchant -> merchant.id == dto.merchantId }
        // Unlike the other amounts, the fee is built with fromString and an explicit 0.0 argument,
        // not with fromStringOrNull.
        val chargesAmount =
            Amount.Companion.fromString(
                parsedData?.chargesAmount,
                dto.currency,
                0.0,
            )
        val chequeNumber = parsedData?.chequeNumber
        val counterPartyLabel = parsedData?.counterpartyLabel
        val counterPartyLabelAccRef = parsedData?.counterpartyLabelAccountReference
        // Only categories found in the given list are kept. Their scores are dropped later, when
        // just the categories are passed as suggestedCategories.
        val detectedCategories =
            dto.detectedCategories?.mapNotNull {
                toCategoryScore(it, categories)
            } ?: listOf()
        val originalLabel = dto.text
        val accountId = dto.accountId?.toString()
        val originalText = parsedData?.originalText
        val label2 = parsedData?.label2
        val label3 = parsedData?.label3
        val isFlagged = dto.isFlagged.orFalse()
        val excludingTaxAmount =
            Amount.Companion.fromStringOrNull(
                parsedData?.excludingTaxAmount,
                dto.currency,
            )
        val vatAmount =
            Amount.Companion.fromStringOrNull(
                parsedData?.vatAmount,
                dto.currency,
            )
        val vatRate = parsedData?.vatRate
        val merchantContractId = parsedData?.merchantContractId
        val detailTransactionsItemNumber = parsedData?.detailTransactionsItemNumber
        // The net amount uses its own currency code from the parsed data, not dto.currency. It is
        // null when parsedData is null.
        val netAmount =
            parsedData?.let {
                Amount.Companion.fromStringOrNull(
                    it.netAmount,
                    it.netAmountCurrencyCode,
                )
            }
        val commissionAmount =
            Amount.Companion.fromStringOrNull(
                parsedData?.commissionAmount,
                dto.currency,
            )
        // Comment ids are read here, but the Transaction receives only the non-null comment texts.
        val comments =
            dto.comments?.map {
                Comment(
                    id = it.id,
                    text = it.comment,
                )
            } ?: listOf()

        val siret = parsedData?.siret
        val debtor =
            TransactionDebtor(
                debtorName = parsedData?.debtorName,
                debtorIBAN = parsedData?.debtorIBAN,
            )
        val creditor =
            TransactionCreditor(
                creditorName = parsedData?.creditorName,
                creditorCountry = parsedData?.creditorCountry,
                creditorReference = parsedData?.creditorReference,
            )
        val client =
            TransactionClient(
                clientLabel = parsedData?.clientLabel,
                clientAccount = parsedData?.clientAccount,
                clientIBAN = parsedData?.clientIBAN,
                clientBIC = parsedData?.clientBIC,
            )
        val counterParty =
            TransactionCounterParty(
                counterpartyAccountId = dto.counterpartyAccountIdentifier,
                counterpartyBank = parsedData?.counterpartyBank,
                counterpartyIBAN = parsedData?.counterpartyIBAN,
                counterpartyBIC = parsedData?.counterpartyBIC,
                counterpartyAddress = parsedData?.counterpartyAddress,
            )
        val operation =
            TransactionOperation(
                otherReference = parsedData?.otherReference,
                transactionReason = parsedData?.transactionReason,
                mandateReference = parsedData?.mandateReference,
                presentationSequence = parsedData?.presentationSequence,
                otherLabel = parsedData?.otherLabel,
                creditorReference = parsedData?.creditorReference,
                motif = parsedData?.motif,
            )
        val transferType = parsedData?.transferType
        val chequeDepositId = parsedData?.chequeDepositId
        val paymentLocationType =
            PaymentLocationType.Companion.fromId(
                parsedData?.paymentLocationTypeCode,
            )
        // The parsed ics value is passed as sepaCreditorIdentifier. The operation's
        // presentationSequence field reads parsedData.presentationSequence instead.
        val presentationSequence = parsedData?.ics

        val transactionDate = dto.date?.parseDate(DateFormatter.isoDateTime)
        // A single value is a VAT rate applied to the transaction amount; two values are rate and base.
        val vatData =
            parsedData?.vatd?.rates?.mapNotNull {
                // An empty rate entry produces no VatData and is removed by mapNotNull.
                when (it.size) {
                    0 -> null
                    1 -> {
                        // The amount is negated, so a debit of -120.0 at rate 20 gives base = 120
                        // / 1.2 = 100.00 and vatAmount = 20 * 100 / 100 = 20.0. A null amount goes
                        // through orZero, giving a zero base and zero VAT.
                        val baseAmount = -dto.amount.orZero()
                        val vat = it[0]
                        // Only the base is rounded to two decimals. The VAT amount derived from it
                        // is left unrounded.
                        val base = (baseAmount / (1 + (vat / 100))).roundTo2Decimals()
                        val vatAmount = vat * base / 100
                        VatData(
                            rate = vat,
                            excludingTaxAmount = base,
                            vatAmount = vatAmount,
                        )
                    }
                    else -> {
                        // Only the first two values are read, and any further values are ignored.
                        // For example, [10.0, 50.0] gives base 50.0 and VAT 10 * 50 / 100 = 5.0.
                        val vatRate = it[0]
                        val base = it[1]
                        VatData(
                            rate = vatRate,
                            excludingTaxAmount = base,
                            vatAmount = vatRate * base / 100,
                        )
                    }
                }
            }

        // When parsedData or its vatd rates are missing, the Transaction still gets a
        // TransactionVat, with an empty item list.
        val vat =
            TransactionVat(
                items = vatData ?: listOf(),
            )

        return Transaction(
            id = transactionId,
            source = transactionSource,
            label = text,
            originalDate = pending,
            dueDate = dateOperation,
            accountingDate = accountingDate,
            amount = amount,
            category = category,
            type = transactionType,
            subType = transactionSubType,
            granularity = transactionGranularityCode,
            cardId = cardId,
            instructionId = instructionId,
            fullLabel = overriddenLabel,
            reference = transactionRef,
            merchant = merchant,
            fee = chargesAmount,
            chequeNumber = chequeNumber,
            counterpartLabel = counterPartyLabel,
            counterpartLabelAccountReference = counterPartyLabelAccRef,
            suggestedCategories = detectedCategories.map { it.first },
            simpleLabel = originalLabel,
            accountId = accountId,
            originalText = originalText,
            label2 = label2,
            label3 = label3,
            isFlagged = isFlagged,
            excludingTaxAmount = excludingTaxAmount,
            vatAmount = vatAmount,
            vatRate = vatRate,
            merchantContractId = merchantContractId,
            detailTransactionsItemNumber = detailTransactionsItemNumber,
            netAmount = netAmount,
            commissionAmount = commissionAmount,
            comments = comments.mapNotNull { it.text },
            siret = siret,
            transactionDebtor = debtor,
            transactionCreditor = creditor,
            transactionClient = client,
            transactionCounterParty = counterParty,
            transactionOperation = operation,
            transferType = transferType,
            chequeDepositId = chequeDepositId,
            text = dto.text,
            paymentLocationType = paymentLocationType,
            sepaCreditorIdentifier = presentationSequence,
            date = transactionDate,
            vatData = vat,
        )
    }

    /**
     * The first pass needs code, subtype and a compatible sign all to match. Entries are scanned
     * in declaration order, so when several entries qualify, the earliest one wins. For example,
     * code 5 with an unknown subtype fails the first pass. The second pass then returns the first
     * code-5 entry whose mask fits the amount's sign. A null type code skips both passes and
     * returns Autres.
     */
    fun findTransactionType(
        type: Int?,
        subType: String?,
        amount: Double?,
    ): TransactionType =
        TransactionType.entries.firstOrNull {
            matchesTypeCodes(it, type, subType) &&
                matchesAmountSign(it, amount)
        }
            // If no type matches `type` and `subType` together, fall back on the first
            // type with the same code, then on `Autres`.
            ?: TransactionType.entries.firstOrNull {
                type != null &&
                    it.code == type && matchesAmountSign(it, amount)
            }
            ?: TransactionType.Autres

    /**
     * The accumulator is changed in place and the same list is returned, so the result can be fed
     * back into the next call. Suggestions missing text or id, and types other than the five
     * handled here, leave the list unchanged.
     */
    fun toTransactionSuggestions(
        accumulator: MutableList<TransactionSuggestion>,
        dto: SuggestionMeniga,
    ): List<TransactionSuggestion> {
        val text = dto.text
        val id = dto.id

        if (text == null || id == null) return accumulator

        when (dto.type) {
            "Merchant" -> {
                // Merchant suggestions with the same text are merged, not duplicated.
                val alreadySuggestedMerchant = accumulator.find { it is TransactionSuggestion.Merchant && it.text == text }

                if (alreadySuggestedMerchant != null) {
                    alreadySuggestedMerchant as TransactionSuggestion.Merchant

                    // The old entry is removed and a new one is appended with the id added. So
                    // ("Shop", [1]) plus id 2 becomes ("Shop", [1, 2]), moved to the end of the
                    // list.
                    accumulator.remove(alreadySuggestedMerchant)

                    accumulator += TransactionSuggestion.Merchant(
                        text,
                        alreadySuggestedMerchant.ids + id,
                    )
                } else {
                    accumulator += TransactionSuggestion.Merchant(
                        text,
                        listOf(id),
                    )
                }
            }

            "Comment" -> {
                // Comment, Tag and Description suggestions are deduplicated by text within their
                // own kind, and the first occurrence is kept. Note that "Description" produces a
                // Label suggestion.
                val isAlreadySuggested = accumulator.any { it is TransactionSuggestion.Comment && it.text == text }

                if (!isAlreadySuggested) {
                    accumulator += TransactionSuggestion.Comment(text)
                }
            }

            "Tag" -> {
                val isAlreadySuggested = accumulator.any { it is TransactionSuggestion.Tag && it.text == text }

                if (!isAlreadySuggested) {
                    accumulator += TransactionSuggestion.Tag(text)
                }
            }

            "Description" -> {
                val isAlreadySuggested = accumulator.any { it is TransactionSuggestion.Label && it.text == text }

                if (!isAlreadySuggested) {
                    accumulator += TransactionSuggestion.Label(text)
                }
            }

            "Category" -> {
                // Categories are deduplicated by text only. A later suggestion with the same text
                // but a different id is dropped, and the first id is kept.
                val isAlreadySuggested = accumulator.any { it is TransactionSuggestion.Category && it.text == text }

                if (!isAlreadySuggested) {
                    accumulator += TransactionSuggestion.Category(
                        text = text,
                        id = id,
                    )
                }
            }
        }

        return accumulator
    }

    fun toTransactions(
        dto: TransactionsMeniga,
        accounts: List<Account>,
        categories: List<Category>,
    ): List<Transaction> {
        // Merchants from the response's included block are wrapped once and shared by every
        // transaction in the page. A missing block gives an empty list, so no transaction gets a
        // merchant.
        val merchants = dto.included.merchants?.map { Merchant(it) } ?: listOf()
        return dto.data.map { transaction ->
            toTransaction(transaction, accounts, categories, merchants)
        }
    }

    /**
     * A card payment in takes priority and yields a GlobalOperationSource. Otherwise the account
     * whose pfmId equals the DTO account id decides the source: checking accounts give
     * CheckingSource, available savings give SavingsSource, and other families give null. When no
     * account has that pfmId, a matching card gives a CardSource; otherwise the result is null.
     */
    fun resolveSource(
        dto: TransactionMeniga,
        accounts: List<Account>,
    ): TransactionsSource? {
        val cards =
            accounts
                .flatMap { it.cards }
        // The card lookup runs before the branch because both the card-payment-in case and the
        // no-account case read it.
        val card = cards.find { it.pfmId == dto.accountId.toString() }
        if (isCardPaymentIn(dto)) {
            // A missing card id gives an empty panId, and a missing transaction id gives -1. The
            // card counts as active only if a card with the DTO's account id exists and is active.
            return GlobalOperationSource(
                panId = dto.parsedData?.cardId.orEmpty(),
                instructionId = dto.parsedData?.instructionId,
                transactionId = dto.id ?: -1,
                isCardActive = card != null && card.isActive,
            )
        } else {
            val account = accounts.find { it.pfmId == dto.accountId.toString() }
            return if (account != null) {
                when (account.family.type) {
                    AccountFamilyType.COMPTE_COURANT ->
                        CheckingSource(
                            id = dto.accountId.toString(),
                            accountCoreId = account.uniqueId,
                            isAggregated = account.isAggregated,
                        )

                    AccountFamilyType.EPARGNE_DISPONIBLE ->
                        SavingsSource(
                            id = dto.accountId.toString(),
                            savingCoreId = account.uniqueId,
                            isAggregated = account.isAggregated,
                        )

                    else -> null
                }
            } else {
                if (card != null) {
                    // Card sources are always marked as not aggregated, whatever the card's
                    // account says.
                    CardSource(
                        cardId = card.cardId,
                        cardPfmId = card.pfmId,
                        isAggregated = false,
                        isCardActive = card.isActive,
                    )
                } else {
                    null
                }
            }
        }
    }
}
