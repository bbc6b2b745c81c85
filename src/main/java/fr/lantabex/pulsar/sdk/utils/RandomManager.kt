/*
 * Wraps SecureRandom to produce random doubles and ints, creating a new instance on every call.
 */
package fr.lantabex.pulsar.sdk.utils

import java.security.SecureRandom

class RandomManager {
    @Suppress("PublicApiImplicitType")
    fun newSecureRandom() = SecureRandom()

    @Suppress("PublicApiImplicitType")
    fun nextRandomDouble() = SecureRandom().nextDouble()

    fun nextDoubleInRange(
        min: Double,
        max: Double
    ): Double {
        if (max < min) throw IllegalArgumentException("max must be superior at min")
        // nextDouble lies in [0,1), so min 2 and max 5 give a result in [2,5).
        return SecureRandom().nextDouble() * (max - min) + min
    }

    @Suppress("PublicApiImplicitType")
    fun nextIntBelow(until: Int) = SecureRandom().nextInt(until)

    fun nextIntInRange(
        min: Int,
        max: Int
    ): Int {
        require(max >= min) { "max must be superior at min" }
        // nextInt needs a positive bound, so equal bounds return min directly; max itself is never
        // returned.
        return if (max == min) min else SecureRandom().nextInt(max - min) + min
    }

    companion object
}
