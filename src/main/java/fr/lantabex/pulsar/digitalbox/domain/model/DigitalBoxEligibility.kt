/*
 * Derives the digital box states that callers test from an eligibility flag, a subscription code
 * and an eligibility code. The flag and the subscription code stay private, so callers read only
 * the three derived properties and the public eligibility code.
 */
package fr.lantabex.pulsar.digitalbox.domain.model

import fr.lantabex.pulsar.digitalbox.domain.model.enums.DigitalBoxEligibilityEnum
import fr.lantabex.pulsar.digitalbox.domain.model.enums.DigitalBoxSubscriptionEnum

class DigitalBoxEligibility(
    private val isEligible: Boolean,
    private val subscriptionCode: DigitalBoxSubscriptionEnum,
    val eligibilityCode: DigitalBoxEligibilityEnum
) {
    /**
     * True only for an eligible customer with NOT_SUBSCRIBED; a CLOSED subscription gives false
     * even when eligible.
     */
    val canSubscribe: Boolean
        get() = isEligible && subscriptionCode == DigitalBoxSubscriptionEnum.NOT_SUBSCRIBED

    val isSubscribedAndAuthorized: Boolean
        get() = subscriptionCode == DigitalBoxSubscriptionEnum.SUBSCRIBED &&
            eligibilityCode == DigitalBoxEligibilityEnum.AUTHORIZED

    /**
     * This is not the negation of canSubscribe: a SUBSCRIBED or CLOSED customer gives false for
     * both.
     */
    val isNotEligible: Boolean
        get() = !isEligible && subscriptionCode == DigitalBoxSubscriptionEnum.NOT_SUBSCRIBED

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is DigitalBoxEligibility -> false
        else -> (isEligible == other.isEligible)
            && (subscriptionCode == other.subscriptionCode)
            && (eligibilityCode == other.eligibilityCode)
    }

    override fun hashCode(): Int {
        var result = isEligible.hashCode()
        result = 31 * result + subscriptionCode.hashCode()
        result = 31 * result + eligibilityCode.hashCode()
        return result
    }

    override fun toString(): String =
        "DigitalBoxEligibility(isEligible=$isEligible, subscriptionCode=$subscriptionCode, eligibilityCode=$eligibilityCode)"
}
