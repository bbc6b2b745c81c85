package fr.lantabex.pulsar.accountssdk.domain.model

import androidx.annotation.StringRes
import fr.lantabex.pulsar.accountssdk.R

/**
 * Transaction types of the PFM service: the type code and subtype code it sends, the sign the
 * amount must have for the type to match, and the label shown for it. Types sharing a code are
 * told apart by subtype, then by sign; entries are searched in declaration order.
 */
enum class TransactionType(
    val code: Int,
    val subType: String?,
    val signMask: SignMask,
    @StringRes val labelRes: Int
) {
    PaiementCBCashOut(4, null, SignMask.Negative, R.string.accountssdk_transaction_type_card_payment),
    PaiementCBCashIn(4, null, SignMask.Positive, R.string.accountssdk_transaction_type_card_payment),
    RetraitEspeces(9, null, SignMask.Any, R.string.accountssdk_transaction_type_withdrawal),
    RemiseCB(10, null, SignMask.Any, R.string.accountssdk_transaction_type_card_remittance),
    Cheque(2, null, SignMask.Negative, R.string.accountssdk_transaction_type_cheque),
    RemiseCheque(2, null, SignMask.Positive, R.string.accountssdk_transaction_type_cheque_remittance),
    PrelevementSDD(5, null, SignMask.Negative, R.string.accountssdk_transaction_type_direct_debit),
    RemiseSDD(5, null, SignMask.Positive, R.string.accountssdk_transaction_type_direct_debit_remittance),
    VirementEmisInterne(1, "INT", SignMask.Negative, R.string.accountssdk_transaction_type_transfer_sent),
    VirementEmisExterneWithSubtype(1, "EXT", SignMask.Negative, R.string.accountssdk_transaction_type_transfer_sent),
    VirementEmisExterne(1, null, SignMask.Negative, R.string.accountssdk_transaction_type_transfer_sent),
    VirementRecuInterne(1, "INT", SignMask.Positive, R.string.accountssdk_transaction_type_transfer_received),
    VirementRecuExterneWithSubType(1, "EXT", SignMask.Positive, R.string.accountssdk_transaction_type_transfer_received),
    VirementRecuExterne(1, null, SignMask.Positive, R.string.accountssdk_transaction_type_transfer_received),
    EffetDomicilies(6, null, SignMask.Any, R.string.accountssdk_transaction_type_bill),
    FraisEtExtournes(7, null, SignMask.Any, R.string.accountssdk_transaction_type_fees),
    Autres(0, null, SignMask.Any, R.string.accountssdk_transaction_type_other)
}
