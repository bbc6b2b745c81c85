/*
 * Picks the activation code prefix by whether the code contains a pipe separator.
 */
package fr.lantabex.pulsar.securpass.data.sdk

class ActivationCodeTypeProvider {

    fun getPrefix(activationCode: String): String {
        val elementCountInString = activationCode.split("|").size
        return if (elementCountInString > 1) "ACODE2|" else "ACODE|"
    }
}
