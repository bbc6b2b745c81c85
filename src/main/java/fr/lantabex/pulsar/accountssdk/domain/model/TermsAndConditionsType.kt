/*
 * Domain model of a terms type, mapped from its nullable Meniga form.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.meniga.model.aggregation.TermsAndConditionsTypeMeniga

data class TermsAndConditionsType(
    val id: Int?,
    val name: String?,
    val description: String?
) {
    /**
     * A null dto gives null id, name and description.
     */
    constructor(dto: TermsAndConditionsTypeMeniga?) : this(
        id = dto?.id,
        name = dto?.name,
        description = dto?.description
    )
}
