/*
 * Classifies a contract by checking which fixed code suffix its contract id ends with, giving
 * HOUSE, CAR, DAILY, FAMILY or OTHER.
 */
package fr.lantabex.pulsar.insurancessdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedSynthesisViewIdentificationBapi

enum class EtnaTypeEnum(
    val code: List<String>,
) {
    HOUSE(
        listOf("124JE", "124MH"),
    ),
    CAR(
        listOf("124AU"),
    ),
    DAILY(
        listOf("124CH", "124MV", "124NA", "124PJ"),
    ),
    FAMILY(
        listOf(
            "124SA",
            "124SC",
            "124EN",
            "124GV",
            "124DG",
            "124CV",
            "124FZ",
            "124PR",
            "124EI",
            "124BW",
            "124GO",
            "124FY",
        ),
    ),
    OTHER(
        listOf(""),
    );

    companion object {
        // The first type whose code ends the contract id wins; OTHER when none matches.
        fun fromIdentification(identification: AugmentedSynthesisViewIdentificationBapi?): EtnaTypeEnum {
            val contractId = identification?.contractId?.id
            // Entries are tried in declaration order. OTHER comes last, and its empty code ends
            // any string, so a non-null id with no match also lands on OTHER. For example, an id
            // ending in "124AU" gives CAR.
            return entries.find { it.code.any { code -> contractId?.endsWith(code) == true } }
                ?: OTHER
        }
    }
}
