/*
 * Enumerates technical parameter keys, each holding a slash-separated key path, which the module
 * configuration lists as technicalParams.
 */
package fr.lantabex.pulsar.loyaltyblue.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

enum class LoyaltyParams(override val paramKey: String?) : TechnicalKey {
    VERYPOP_URL_KEY("urlKeys/loyaltyProgramVeryPopUrlKey"),
    PLANETEPARAINAGE_URL_KEY("urlKeys/loyaltyProgramPlaneteParrainageUrlKey");

}
