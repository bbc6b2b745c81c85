/*
 * Holds an elliptic-curve public key in JWK form. The constructor and getter annotations make
 * Jackson read and write it under the short JWK member names kty, kid, use, x, y and crv.
 */
package fr.lantabex.pulsar.transfer.domain.model.wero

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMPublicKeyBapi

data class WeroJWK @JsonCreator constructor(
    @JsonProperty("kty")
    @get:JsonProperty("kty")
    val keyType: String,
    @JsonProperty("kid")
    @get:JsonProperty("kid")
    val keyId: String,
    @JsonProperty("use")
    @get:JsonProperty("use")
    val use: String,
    @JsonProperty("x")
    @get:JsonProperty("x")
    val xCoordinate: String,
    @JsonProperty("y")
    @get:JsonProperty("y")
    val yCoordinate: String,
    @JsonProperty("crv")
    @get:JsonProperty("crv")
    val curveName: String,
) {
    /**
     * Passes the fields positionally with the algorithm fixed to ES256, so the order must match
     * EPMPublicKeyBapi's constructor.
     */
    fun toPublicKeyBapi() = EPMPublicKeyBapi(
        keyType,
        "ES256",
        keyId,
        xCoordinate,
        yCoordinate,
        use,
        curveName,
    )
}
