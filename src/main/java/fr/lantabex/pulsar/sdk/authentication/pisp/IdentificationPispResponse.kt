/*
 * Holds the JSON reply of a PISP identification call, built by Jackson through the annotated
 * constructor. Three JSON keys map to renamed properties: actionAnnulation, loginHint and
 * codeEtab.
 */
package fr.lantabex.pulsar.sdk.authentication.pisp

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class IdentificationPispResponse @JsonCreator constructor(
    @JsonProperty("encodedSession") val encodedSession: String = "",
    @JsonProperty("tppName") val tppName: String = "",
    @JsonProperty("brand") val brand: String = "",
    @JsonProperty("nonce") val nonce: String = "",
    @JsonProperty("action") val action: String = "",
    @JsonProperty("actionAnnulation") val actionCancel: String = "",
    @JsonProperty("actionTimeOut") val actionTimeOut: String = "",
    @JsonProperty("urlRedirection") val urlRedirection: String = "",
    @JsonProperty("needIdentification") val needIdentification: Boolean = true,
    @JsonProperty("loginHint") val userIdPisp: String = "",
    @JsonProperty("codeEtab") val bankCodePisp: String = "",
)
