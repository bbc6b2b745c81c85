/*
 * Holds the operation mode codes and converts between modes, transfers and ShortTypologyBapi
 * values.
 */
package fr.lantabex.pulsar.transfer.domain.model.enums

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.transfer.domain.model.Transfer

enum class TransferOperationModeTypeEnum(val code: String) {
    SCT("1"),
    IP("2"),
    SCT_AND_IP("3"),
    INTERNAL("4");

    companion object {
        fun toTypology(type: TransferOperationModeTypeEnum): ShortTypologyBapi {
            // Wraps only the mode's code string.
            return ShortTypologyBapi(
                type.code
            )
        }

        fun fromTransfer(transfer: Transfer): TransferOperationModeTypeEnum {
            // Instant or isWero transfers give IP and all others give SCT, so SCT_AND_IP and
            // INTERNAL never come from here.
            return if (transfer.isInstant() || transfer.isWero) IP else SCT
        }

        fun fromCode(code: String): TransferOperationModeTypeEnum {
            // Unknown codes fall back to SCT; for example, "5" returns SCT.
            return entries.firstOrNull { it.code == code } ?: SCT
        }
    }

}
