/*
 * Identifies the Pega product type from a fixed code, either given directly or read as the suffix
 * of a contract id.
 */
package fr.lantabex.pulsar.insurancessdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedSynthesisViewIdentificationBapi

enum class PegaTypeEnum(
    val code: String,
) {
    CAR(
        code = "51D017",
    ),
    MOTORCYCLE(
        code = "51D018",
    ),
    HOUSE(
        code = "51D023",
    ),
    HOUSE_OTHER(
        code = "51D024",
    ),
    DAILY(
        code = "51D025",
    ),
    OTHER(
        code = "",
    );

    companion object {
        /**
         * Needs an exact match, so a null or unknown code returns OTHER.
         */
        fun fromCode(code: String?): PegaTypeEnum = entries.find { it.code == code } ?: OTHER

        fun fromIdentification(identification: AugmentedSynthesisViewIdentificationBapi?): PegaTypeEnum {
            val typeCode = identification?.contractId?.id
            // OTHER comes last, and its empty code ends any string, so it catches every unmatched
            // non-null id. For example, "9ARD51D023" gives HOUSE.
            return PegaTypeEnum.entries.find { typeCode?.endsWith(it.code) == true } ?: OTHER
        }
    }
}
