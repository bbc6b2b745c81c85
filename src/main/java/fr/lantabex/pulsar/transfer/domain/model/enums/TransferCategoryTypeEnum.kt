/*
 * Maps transfer categories to wire codes "1" to "5" and a string resource label. It resolves a
 * category from transfer flags, creditor data or a code, and converts a code into a
 * TransferTypeEnum.
 */
package fr.lantabex.pulsar.transfer.domain.model.enums

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.CreditorDetailV2Bapi
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.Transfer

enum class TransferCategoryTypeEnum(val code: String, private val label: Int) {
    NORMAL("1", R.string.k0),
    PTOP("2", R.string.l0),
    WISE("3", R.string.o0),
    REVOLVING("4", R.string.m0),
    WERO("5", R.string.n0);

    companion object {
        /**
         * True only for a list holding exactly one element that is REVOLVING; [REVOLVING, WERO]
         * gives false.
         */
        fun isSingleRevolving(categoryTypes: List<TransferCategoryTypeEnum>): Boolean {
            return containsRevolving(categoryTypes) && categoryTypes.size == 1
        }

        fun containsRevolving(categoryTypes: List<TransferCategoryTypeEnum>): Boolean {
            return categoryTypes.contains(REVOLVING)
        }

        fun toShortTypology(type: TransferCategoryTypeEnum) =
            ShortTypologyBapi(code = type.code)

        /**
         * Order of checks decides ties: a transfer flagged both isWero and isPaylib resolves to
         * WERO.
         */
        fun resolveFromTransfer(transfer: Transfer): TransferCategoryTypeEnum {
            return when {
                transfer.isWero -> WERO
                transfer.isPaylib -> PTOP
                transfer.isWise -> WISE
                transfer.isRevolvingCredit -> REVOLVING
                else -> NORMAL
            }
        }

        /**
         * A null creditor or use list gives an empty list; a use with no category code maps via ""
         * to NORMAL.
         */
        fun mapCreditorCategories(creditorBapi: CreditorDetailV2Bapi?): List<TransferCategoryTypeEnum> {
            return creditorBapi?.creditorUseList?.map {
                fromCode(it.categoryType?.code.orEmpty())
            } ?: emptyList()
        }

        fun fromCode(code: String) =
            entries.firstOrNull { it.code == code } ?: NORMAL

        /**
         * NORMAL's code "1" and any unknown code both fall to SEPA.
         */
        fun toTransferType(categoryTypeCode: String) = when (categoryTypeCode) {
            WERO.code -> TransferTypeEnum.WERO
            PTOP.code -> TransferTypeEnum.PAYLIB
            WISE.code -> TransferTypeEnum.WISE
            REVOLVING.code -> TransferTypeEnum.REVOLVING_CREDIT
            else -> TransferTypeEnum.SEPA
        }
    }
}
