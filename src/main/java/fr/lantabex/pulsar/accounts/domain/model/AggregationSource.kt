/*
 * Pairs an aggregation source name with whether the source has been added.
 */
package fr.lantabex.pulsar.accounts.domain.model

import fr.lantabex.pulsar.comm.meniga.model.aggregation.AggregationSourceMeniga
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue

data class AggregationSource(
    val name: AggregationSourceName,
    val isAdded: Boolean,
) {
    companion object {
        /**
         * The name goes through AggregationSourceName.fromLabel, so a null or unmatched label
         * becomes UNKNOWN instead of failing.
         */
        fun fromDto(dto: AggregationSourceMeniga) = AggregationSource(
            name = AggregationSourceName.fromLabel(dto.name),
            isAdded = dto.isAdded.orTrue()
        )
    }
}
