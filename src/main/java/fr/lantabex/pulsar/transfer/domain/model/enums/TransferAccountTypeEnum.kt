/*
 * Enumerates account type filters ALL, PRO and PART, each holding a private integer value.
 */
package fr.lantabex.pulsar.transfer.domain.model.enums

enum class TransferAccountTypeEnum(private val value: Int) {
    ALL(0),
    PRO(1),
    PART(2)
}
