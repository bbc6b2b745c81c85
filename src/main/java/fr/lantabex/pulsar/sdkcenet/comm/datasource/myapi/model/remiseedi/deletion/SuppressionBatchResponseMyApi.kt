package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.deletion

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Suppression batch response.
 *
 * @property batchId the batch identifier
 * @property code the ret code
 * @property label the label corresponding to the ret code
 */
data class SuppressionBatchResponseMyApi
/**
 * Every field defaults to null, so a partial response still builds; callers must null-check
 * batchId, code and label.
 */
@JsonCreator
constructor(
    @get:JsonProperty("batchId") @param:JsonProperty("batchId") val batchId: String? = null,
    @get:JsonProperty("code") @param:JsonProperty("code") val code: String? = null,
    @get:JsonProperty("label") @param:JsonProperty("label") val label: String? = null
)
