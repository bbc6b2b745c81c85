/*
 * Jackson-built pair of a value string and its unit; either field stays null when its key is
 * absent from the input.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ValueUnitWapi @JsonCreator constructor(
  @JsonProperty(VALUE) val value: String? = null,
  @JsonProperty(UNIT) val unit: CodeLabelTypeWapi? = null
) {
  private companion object {
    const val VALUE = "value"
    const val UNIT = "unit"
  }
}
