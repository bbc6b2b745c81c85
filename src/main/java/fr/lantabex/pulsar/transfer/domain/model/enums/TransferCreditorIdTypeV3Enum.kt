/*
 * Maps creditor id types to V3 codes "1" to "4" and builds the typology sent for a transfer
 * account.
 */
package fr.lantabex.pulsar.transfer.domain.model.enums

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferCreditorDebtorIdTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount

enum class TransferCreditorIdTypeV3Enum(val code: String) {
    INTERNAL("1"),
    EXTERNAL("2"),
    PHONE_NUMBER("3"),
    WERO("4");

    companion object {
        /**
         * Phone-number and WERO id types get fixed V3 codes and labels. For example, idType WERO
         * gives code "4" and label "WERO". Every other id type uses the account type's own code
         * and enum name.
         */
        fun resolveShortTypology(transferAccount: TransferAccount): ShortTypologyBapi {
            return if (transferAccount.idType.code ==
                TransferCreditorDebtorIdTypeEnum.PHONE_NUMBER.code) {
                ShortTypologyBapi(code = PHONE_NUMBER.code, label = "PHONE_NUMBER")
            } else if (transferAccount.idType.code ==
                TransferCreditorDebtorIdTypeEnum.WERO.code) {
                ShortTypologyBapi(code = WERO.code, label = "WERO")
            }  else {
                ShortTypologyBapi(
                    code = transferAccount.accountType.code,
                    label = transferAccount.accountType.name
                )
            }
        }

        /**
         * Unknown codes default to INTERNAL.
         */
        fun fromCode(code: String) =
            entries.firstOrNull { it.code == code } ?: INTERNAL
    }
}
