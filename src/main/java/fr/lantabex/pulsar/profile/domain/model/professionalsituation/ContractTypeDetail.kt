/*
 * Holds one contract detail in domain form. The converting constructor swaps each missing remote
 * value for an empty one.
 */
package fr.lantabex.pulsar.profile.domain.model.professionalsituation

import fr.lantabex.pulsar.comm.ria.model.csp.ContractTypeDetailRia
import fr.lantabex.pulsar.sdk.domain.model.IdType

data class ContractTypeDetail(
    val sector: IdType? = null,
    val employers: List<String>? = null,
    val cspN1: List<Int>? = null,
    val cspN4: String? = null,
    val defaultEmployerName: String? = null,
) {
    /**
     * Details built here never have a null sector, list or string, while details built with the
     * primary constructor default to null.
     */
    constructor(contract: ContractTypeDetailRia) : this(
        sector = IdType(
            code = contract.sector?.code ?: "",
            label = contract.sector?.label ?: ""
        ),
        employers = contract.employers ?: emptyList(),
        cspN1 = contract.cspN1 ?: emptyList(),
        cspN4 = contract.cspN4 ?: "",
        defaultEmployerName = contract.defaultEmployerName ?: ""
    )
}
