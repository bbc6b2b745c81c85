/*
 * Maps a transfer party to an id type code from "1" to "9"; the companion derives a type from
 * creditor fields and checks raw codes.
 */
package fr.lantabex.pulsar.comm.bapi.services.transfer

import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.CreditorDetailV2Bapi

/**
 * List of idType corresponding to idTypeCodes
 *
 */
enum class TransferCreditorDebtorIdTypeEnum(val code: String) {
    INTERNAL("1"),
    EXTERNAL("2"),
    IBANBIC("3"),
    PAYEE("4"),
    REVOLVING_CREDIT("5"),
    PHONE_NUMBER("6"),
    TRANSFERWISE("7"),
    PAYLIB("8"),
    WERO("9");
    companion object {
        /**
         * Checks run in order: a rib gives INTERNAL even with an IBAN, an IBAN without BIC gives
         * EXTERNAL, and a null creditor gives INTERNAL.
         */
        fun fromCreditor(creditor: CreditorDetailV2Bapi?): TransferCreditorDebtorIdTypeEnum = when {
            creditor?.rib != null -> INTERNAL
            creditor?.bic?.isNotEmpty() == true && creditor.iban?.isNotEmpty() == true -> IBANBIC
            creditor?.iban?.isNotEmpty() == true -> EXTERNAL
            else -> INTERNAL
        }

        fun isIbanBasedCode(idTypeCode: String): Boolean =
            IBANBIC.code == idTypeCode || EXTERNAL.code == idTypeCode
    }
}
