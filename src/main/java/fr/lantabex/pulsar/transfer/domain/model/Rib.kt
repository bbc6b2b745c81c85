/*
 * Holds the four parts of a bank account identifier and converts them to the TransferRibBapi
 * shape.
 */
package fr.lantabex.pulsar.transfer.domain.model

import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.TransferRibBapi

data class Rib(
        val bankCode: String?,
        val counterCode: String?,
        val accountNumber: String?,
        val ribKey: String?,
) {
    val ribString: String; get() = bankCode + counterCode + accountNumber + ribKey

    /**
     * Maps counterCode to codeGuichet and accountNumber to accountBank; each value passes through
     * unchanged, nulls included.
     */
    fun toBapi() =
            TransferRibBapi(
                    codeBank = bankCode,
                    accountBank = accountNumber,
                    codeGuichet = counterCode,
                    ribKey = ribKey
            )
}
