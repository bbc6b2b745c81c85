/*
 * Wraps the consent notice settings items read from the JSON "items" array as a HAL single
 * resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnoticessettings

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The list is null, not empty, when "items" is absent.
 */
data class ConsentNoticesSettingsBapi @JsonCreator constructor(

    @JsonProperty("items")
    val consentNoticesSettingsItemBapi: List<ConsentNoticesSettingsItemBapi>? = null

): HalSingleResource()
