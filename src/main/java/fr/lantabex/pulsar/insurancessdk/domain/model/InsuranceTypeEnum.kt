/*
 * Maps a short typology code to an insurance type by its suffix, and tests contract ids by prefix
 * for the Etna and Pega families.
 */
package fr.lantabex.pulsar.insurancessdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

enum class InsuranceTypeEnum(
    val code: List<String>,
) {
    HOUSE(
        listOf("18"),
    ),
    CAR(
        listOf("20"),
    ),
    DAILY(
        listOf("21"),
    ),
    INSURANCE(
        listOf("ARD"),
    ),
    ETNA(
        listOf("ARD124", "ASP124"),
    ),
    PEGA(
        listOf("ARD51D"),
    ),
    OTHER(
        listOf(""),
    );

    companion object {
        fun fromShortTypology(dto: ShortTypologyBapi?): InsuranceTypeEnum {
            val code = dto?.code
            // The first entry in declaration order wins, so a code ending in "ARD124" is ETNA,
            // while one ending in plain "ARD" is INSURANCE. A null dto or code gives OTHER.
            return entries.find { it.code.any { code?.endsWith(it) == true } } ?: OTHER
        }

        fun isEtnaContract(contractId: String) = ETNA.code.any { contractId.startsWith(it) }

        fun isPegaContract(contractId: String) = contractId.startsWith(PEGA.code.first())
    }
}
