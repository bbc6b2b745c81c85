/*
 * Holds the single application code that ContextEntity places in every context identity.
 */
package fr.lantabex.pulsar.insurancesblue.domain.model

enum class ApplicationIdEnum(private val code: String) {
    CYBER_MOBILE("CYBER-MOBILE");

    fun getCode(): String {
        return code
    }
}
