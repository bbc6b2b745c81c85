/*
 * Base class for password encryptors. Callers that omit the padding get a new random padding from
 * generatePadding on each encrypt call.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import fr.lantabex.pulsar.sdk.utils.RandomManager

abstract class PasswordEncryptor constructor(
    private val randomManager: RandomManager,
) {
    abstract fun encrypt(password: String, padding: String = generatePadding()): String

    protected fun generateRandomString(size: Int): String {
        // Joins size values from nextIntInRange(0, 10) with no separator, and size 0 gives an
        // empty string.
        return (1..size).map { randomManager.nextIntInRange(0, 10) }.joinToString("")
    }

    open fun generatePadding(): String {
        return generateRandomString(PADDING_SIZE)
    }

    companion object {
        private const val PADDING_SIZE = 10
    }
}
