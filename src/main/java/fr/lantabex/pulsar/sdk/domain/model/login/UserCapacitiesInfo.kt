/*
 * Summarizes a user's capacities as a classification type plus a fragile-customer flag, built from
 * a bapi response and queried through derived boolean checks.
 */
package fr.lantabex.pulsar.sdk.domain.model.login

import fr.lantabex.pulsar.comm.bapi.model.user.UserCapacitiesBapi
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

data class UserCapacitiesInfo(
    val classificationType: ClassificationType,
    val isFragileCustomer: Boolean
) {

    /**
     * A missing userCapacity or fragile indicator yields false through orFalse, while the possibly
     * null classification code is passed to getClassificationType to resolve.
     */
    constructor(userCapacitiesBapi: UserCapacitiesBapi) : this(
        ClassificationType.getClassificationType(userCapacitiesBapi.userCapacity?.userClassificationType?.code),
        userCapacitiesBapi.userCapacity?.fragileCustomerIndicator.orFalse()
    )

    val isIndividualEnterprise get() = classificationType == ClassificationType.INDIVIDUAL_ENTERPRISE_CODE

    val isIndividualEnterpriseInDoubleSubscription get() = classificationType == ClassificationType.INDIVIDUAL_ENTERPRISE_DOUBLE_SUBSCRIPTION_CODE

    val isIndividualEnterpriseInDoubleSubscriptionPart get() = classificationType == ClassificationType.INDIVIDUAL_ENTERPRISE_DOUBLE_SUBSCRIPTION_PART_CODE

    /**
     * True for either protected-person code, the plain or the reinforced one.
     */
    val isProtectedPerson get() = classificationType == ClassificationType.PROTECTED_PERSON_CODE || classificationType == ClassificationType.PROTECTED_PERSON_REINFORCED_CODE
}
