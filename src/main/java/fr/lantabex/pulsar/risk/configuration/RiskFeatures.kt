/*
 * Lists the risk feature switches. Each one is tied to a path-like parameter key under the "Ecr/"
 * prefix, which it exposes as paramKey through ConfigurationKey.
 */
package fr.lantabex.pulsar.risk.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

internal enum class RiskFeatures(
    override val paramKey: String
) : ConfigurationKey {
    ENABLE("Ecr/DeviceAnalysis"),
    SECURPASS_ECR("Ecr/SecurPassEcr"),
    COLLECT_LOGIN("Ecr/CollectLogin"),
    COLLECT_POST_AUTHENT("Ecr/CollectPostAuthent"),
    COLLECT_PROFILE_EMAIL("Ecr/CollectProfileEmail"),
    COLLECT_PROFILE_PHONE("Ecr/CollectProfilePhone"),
    COLLECT_CARD_PIN("Ecr/CollectCardPin"),
    COLLECT_CARD_LIMIT("Ecr/CollectCardLimit"),
    COLLECT_ADD_PAYEE("Ecr/CollectAddPayee"),
    COLLECT_TRANSACTION("Ecr/CollectTransaction"),
    ;

    /**
     * Returns exactly the same string as paramKey.
     */
    fun getValue(): String {
        return paramKey
    }
}
