/*
 * Carries the characteristics part of a prepare-update request: ids for a physical person and a
 * business act, the act's typology, and an income-update flag.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson.prepareupdate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * updateIncomeIndicator is a nullable Boolean, so absent, true and false are three separate states
 * for callers to check; all four fields default to null.
 */
data class PhysicalPersonPrepareUpdateCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("physicalPersonId") val physicalPersonId: IdBapi? = null,
    @JsonProperty("updateIncomeIndicator") val updateIncomeIndicator: Boolean? = null,
    @JsonProperty("businessActId") val businessActId: IdBapi? = null,
    @JsonProperty("businessActType") val businessActType: ShortTypologyBapi? = null
) : HalSingleResource()
