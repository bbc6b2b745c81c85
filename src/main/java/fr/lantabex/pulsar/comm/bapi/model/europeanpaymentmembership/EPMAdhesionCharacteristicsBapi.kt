/*
 * Holds the top-level adhesion characteristics that Jackson reads and writes as JSON, nesting
 * device, wallet, mobile app and enrolled-account data. Each property carries its key on both the
 * constructor parameter and the getter, so reading and writing use one name.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi

/**
 * A key missing from the payload leaves its property null, and the JSON key
 * enrolledAccountInformations maps to enrolledAccountsInformation, where a null list stays
 * distinct from an empty one.
 */
data class EPMAdhesionCharacteristicsBapi @JsonCreator constructor(

    /**
    Id de l'adhésion au paiement européen
     */
    @JsonProperty("europeanPaymentMembershipId")
    @get:JsonProperty("europeanPaymentMembershipId")
    val europeanPaymentMembershipId: IdentifierBapi? = null,

    /**
    Version des conditions générales en vigueur
     */
    @JsonProperty("generalConditionsOfUseVersion")
    @get:JsonProperty("generalConditionsOfUseVersion")
    val generalConditionsOfUseVersion: String? = null,

    @JsonProperty("deviceInformations")
    @get:JsonProperty("deviceInformations")
    val deviceInformations: EPMAdhesionDeviceInformationsBapi? = null,

    /**
    Données techniques de la wallet
     */
    @JsonProperty("wallet")
    @get:JsonProperty("wallet")
    val wallet: EPMAdhesionWalletBapi? = null,

    @JsonProperty("enrolledAccountInformations")
    @get:JsonProperty("enrolledAccountInformations")
    val enrolledAccountsInformation: List<EPMAdhesionEnrolledAccountInformationBapi>? = null,

    @JsonProperty("mobileAppInformations")
    @get:JsonProperty("mobileAppInformations")
    val mobileAppInformations: EPMMobileAppInformationBapi? = null
)
