/*
 * Carries the account id and RIB link needed to prepare a RIB download.
 */
package fr.lantabex.pulsar.comm.bapi.model.ribdownload

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.HrefBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Both fields accept null but get new default objects when a Kotlin call omits them.
 */
data class PrepareRibDownloadCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("accountId") val accountId: IdBapi? = IdBapi(),
    @JsonProperty("ribLink") val ribLink: HrefBapi? = HrefBapi("")
)
