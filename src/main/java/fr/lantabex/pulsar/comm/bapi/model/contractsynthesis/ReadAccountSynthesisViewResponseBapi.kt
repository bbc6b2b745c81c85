package fr.lantabex.pulsar.comm.bapi.model.contractsynthesis

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Answer of the account synthesis view read.
 */
data class ReadAccountSynthesisViewResponseBapi @JsonCreator constructor(
    @JsonProperty("accountSynthesisView") val accountSynthesisView: AccountSynthesisViewBapi? = null
) : HalResource()
