package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class EPMPayeeInformationsBapi
@JsonCreator constructor(
    @JsonProperty("contactMeanType")
    val contactMeanType : String? = null,
    @JsonProperty("contactMean")
    val contactMean : String? = null,
    @JsonProperty("nameObfuscatedIndicator")
    val nameObfuscatedIndicator : Boolean? = null
)
