/*
 * Models one account transaction as an immutable record and classifies it through predicates on
 * its type, source and granularity code. It is paginable, keyed by its id. Label creation flows
 * from createLabelFactory, which dispatches on the transaction type and, for card payments, hands
 * off to createMapLabelFactory, which then chooses by the effective payment location type. The
 * transfer predicates build on each other: isAnyTransfer joins the outgoing and incoming checks,
 * and each of those joins an internal type with the external checks.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.comm.meniga.services.GranularityCode
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.pagination.Paginable
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import java.time.LocalDate

data class Transaction(
    val id: Int?,
    val source: TransactionsSource?,
    val label: String?,
    val originalDate: LocalDate?,
    val dueDate: LocalDate?,
    val accountingDate: LocalDate?,
    val amount: Amount?,
    val category: Category?,
    val type: TransactionType,
    val subType: String?,
    val granularity: String?,
    val cardId: String?,
    val instructionId: String?,
    val fullLabel: String,
    val reference: String,
    val merchant: Merchant?,
    val fee: Amount?,
    val chequeNumber: String?,
    val counterpartLabel: String?,
    val counterpartLabelAccountReference: String?,
    val suggestedCategories: List<Category>,
    val simpleLabel: String?,
    val accountId: String?,
    val originalText: String?,
    val label2: String?,
    val label3: String? = null,
    val isFlagged: Boolean,
    val excludingTaxAmount: Amount?,
    val vatAmount: Amount?,
    val vatRate: String?,
    val merchantContractId: String?,
    val detailTransactionsItemNumber: String?,
    val netAmount: Amount?,
    val commissionAmount: Amount?,
    val comments: List<String> = emptyList(),
    val siret: String? = null,
    val transactionDebtor: TransactionDebtor? = null,
    val transactionCreditor: TransactionCreditor? = null,
    val transactionClient: TransactionClient? = null,
    val transactionCounterParty: TransactionCounterParty? = null,
    val transactionOperation: TransactionOperation? = null,
    val transferType: String? = null,
    val chequeDepositId: String? = null,
    val text: String? = null,
    private val paymentLocationType: PaymentLocationType? = PaymentLocationType.UNKNOWN,
    val canBeOptimized: Boolean = false,
    val canBeDeferred: Boolean = false,
    val canBePromoted: Boolean = false,
    val sepaCreditorIdentifier: String? = null,
    val date: LocalDate? = null,
    val vatData: TransactionVat = TransactionVat(emptyList())
) : Paginable<Int?> {
    // Set from id when the instance is built, so a transaction with a null id has a null
    // pagination key.
    override val key: Int? = id

    // Falls back to the merchant's payment location type when none is given
    val finalPaymentLocationType
        get() = paymentLocationType ?: merchant?.paymentLocationType

    // Takes the transaction's own siret when present, otherwise the merchant's siret, and is null
    // when both are missing; it is computed once at construction.
    val merchantName = this.siret ?: this.merchant?.siret

    // Returns null for every type other than the two card-payment types and RetraitEspeces. For
    // RetraitEspeces with the flag true and a merchant city of "Lyon", the result is
    // fromText("Lyon"). With the flag false, or with no merchant, address or city, the result is
    // null.
    fun createLabelFactory(
        shouldShowMapForUser: Boolean
    ): StringFactory? {
        return when (type) {
            TransactionType.PaiementCBCashOut,
            TransactionType.PaiementCBCashIn -> {
                createMapLabelFactory(shouldShowMapForUser)
            }
            TransactionType.RetraitEspeces -> {
                val city = merchant?.address?.city?.let(::fromText)
                if (shouldShowMapForUser) city else null
            }
            else -> null
        }
    }

    fun isDirectDebit(): Boolean =
        type == TransactionType.RemiseSDD || type == TransactionType.PrelevementSDD

    fun isExternalOutgoingTransfer(): Boolean =
        type == TransactionType.VirementEmisExterne || type == TransactionType.VirementEmisExterneWithSubtype

    fun isExternalIncomingTransfer(): Boolean =
        type == TransactionType.VirementRecuExterne || type == TransactionType.VirementRecuExterneWithSubType

    fun isCheckingAccount() = source is CheckingSource

    fun isSavingsAccount() = source is SavingsSource

    // Both conditions must hold: a card-payment type and a granularity equal to the IN code; a
    // card payment with any other granularity returns false.
    fun isCardPaymentIn() = isCardPayment() && granularity == GranularityCode.IN.code

    // Works like isCardPaymentIn, but applies to the RemiseCB type instead of the card-payment
    // types.
    fun isCardRemittanceIn() = type == TransactionType.RemiseCB && granularity == GranularityCode.IN.code

    private fun isOutgoingTransfer() =
        type == TransactionType.VirementEmisInterne || isExternalOutgoingTransfer()

    fun isIncomingTransfer(): Boolean =
        type == TransactionType.VirementRecuInterne || isExternalIncomingTransfer()

    fun isAnyTransfer() = isOutgoingTransfer() || isIncomingTransfer()

    // True when the granularity equals either the ST code or the XT code.
    fun isStOrXt() = granularity == GranularityCode.ST.code || granularity == GranularityCode.XT.code

    fun isCardPayment() =
        type == TransactionType.PaiementCBCashOut || type == TransactionType.PaiementCBCashIn

    private fun createMapLabelFactory(shouldShowMapForUser: Boolean): StringFactory? {
        // The constructor default is UNKNOWN, not null, so the merchant's location type is
        // consulted only when a caller passes null explicitly. Otherwise UNKNOWN reaches the else
        // branch and yields no label.
        return when (finalPaymentLocationType) {
            PaymentLocationType.PROXIMITY -> {
                if (shouldShowMapForUser) {
                    merchant?.address?.city?.let(::fromText)
                } else {
                    null
                }
            }
            // DISTANCE yields the resource string whatever shouldShowMapForUser is; only PROXIMITY
            // depends on the flag and on a merchant city being present.
            PaymentLocationType.DISTANCE -> fromResources(R.string.r)
            else -> null
        }
    }
}
