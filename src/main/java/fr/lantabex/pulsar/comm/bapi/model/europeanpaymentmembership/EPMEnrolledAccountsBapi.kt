/*
 * Wraps the list of enrolled accounts read from a membership's enrolled-accounts response.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * The long JSON key maps to the property enrolledAccounts both ways, and a missing key gives null.
 */
data class EPMEnrolledAccountsBapi @JsonCreator constructor(
    @JsonProperty("readEuropeanPaymentMembershipByEuropeanPaymentMembershipIdEnrolledAccountsV1ResponseItem")
    @get:JsonProperty("readEuropeanPaymentMembershipByEuropeanPaymentMembershipIdEnrolledAccountsV1ResponseItem")
    val enrolledAccounts: List<EPMEnrolledAccountBapi>? = null
) : HalResource()
