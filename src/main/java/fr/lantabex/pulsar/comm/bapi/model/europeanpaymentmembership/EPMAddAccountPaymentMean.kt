/*
 * Describes a payment mean for an account addition by its id string and an elliptic-curve public
 * key object, both optional and bound by the exact JSON key names shown.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class EPMAddAccountPaymentMean @JsonCreator constructor(
    @param:JsonProperty("paymentMeansId")
    @get:JsonProperty("paymentMeansId")
    val paymentMeansId : String? = null,
    @param:JsonProperty("ellipticCurvePublicKey")
    @get:JsonProperty("ellipticCurvePublicKey")
    val ellipticCurvePublicKey: EPMPublicKeyBapi? = null
)
