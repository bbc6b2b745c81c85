/*
 * Wraps a source DTO into a domain source. fromDto maps the name through fromLabel and treats a
 * missing isAdded as true, not false.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.meniga.model.aggregation.AggregationSourceMeniga

/**
 * Domain model that represents what comes in Meniga DTO:
 * - AggregationSourceMeniga
 */
data class AggregationSource(
    val name: AggregationSourceName,
    val isAdded: Boolean
) {
    companion object {
        fun fromDto(
            dto: AggregationSourceMeniga,
        ) = AggregationSource(
            name = AggregationSourceName.fromLabel(dto.name),
            isAdded = dto.isAdded ?: true,
        )
    }
}
