/*
 * Jackson builds each device from JSON, keeping only its nullable friendlyName.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class Device @JsonCreator constructor(@JsonProperty("friendlyName") val friendlyName: String?)
