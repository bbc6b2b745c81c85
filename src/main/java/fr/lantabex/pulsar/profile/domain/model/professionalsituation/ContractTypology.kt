/*
 * Copies the id, code and label of a remote contract typology. A null payload gives an object
 * whose three fields are all null.
 */
package fr.lantabex.pulsar.profile.domain.model.professionalsituation

import fr.lantabex.pulsar.comm.ria.model.csp.ContractTypologyRia

data class ContractTypology(
    val id: String? = null,
    val code: String? = null,
    val label: String? = null
) {
    constructor(contractTypo: ContractTypologyRia?) : this(
        id = contractTypo?.id,
        code = contractTypo?.code,
        label = contractTypo?.label
    )
}
