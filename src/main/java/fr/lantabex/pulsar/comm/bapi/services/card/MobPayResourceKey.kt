/*
 * Top-level MobPay cache keys whose child key type follows the child value's runtime type.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

import fr.lantabex.pulsar.comm.bapi.model.mobpay.DigitalCardBapi
import fr.lantabex.pulsar.comm.bapi.model.mobpay.EligibilityBapi

/**
 * A cached resource key concerning generic Mob Pay resources (eligibility, digital cards)
 */

enum class MobPayResourceKey : MobPayKey {
    DIGITAL_CARDS, ELIGIBILITY;

    /**
     * Both constants behave alike; only the value's type picks the key class.
     */
    override fun getChildId(value: Any?): MobPayKey {
        return if (value is EligibilityBapi) {
            MobPayEligibilityKey(value.cardId ?: "")
        } else if (value is DigitalCardBapi) {
            // A null digitalCardId or null id both fall back to an empty id.
            MobPayCardKey(value.digitalCardId?.id ?: "")
        } else MobPayItemKey(value.toString())
    }
}
