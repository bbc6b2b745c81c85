package fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnotice

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Classe ConsentNoticeOtherAppsAndServicesBapi
 * identification : ConsentNoticeBusinessIdBapi,
 * characteristic : (consentType, personId, consentNoticeStatus, statusDate, businessConsentNoticeUser)
 */
data class ConsentNoticeOtherAppsAndServicesBapi @JsonCreator constructor(

    @JsonProperty("identification")
    val consentNoticeBusinessIdBapi: ConsentNoticeBusinessIdBapi? = null,

    @JsonProperty("characteristic")
    val characteristic: ConsentNoticeCharacteristicBapi? = null

) : HalSingleResource()
