/*
 * Maps transfer family codes "01" and "99" to REVOLVING_CREDIT and OTHER.
 */
package fr.lantabex.pulsar.transfer.domain.model.enums

/**
 * Déclaration de la famille du transfert
 */
enum class TransferFamilyTypeEnum(val code: String) {
    REVOLVING_CREDIT("01"),
    OTHER("99");

    companion object {
        /**
         * A null or unknown code returns OTHER.
         */
        fun fromCode(code: String?): TransferFamilyTypeEnum =
            entries.firstOrNull { code == it.code } ?: OTHER
    }
}
