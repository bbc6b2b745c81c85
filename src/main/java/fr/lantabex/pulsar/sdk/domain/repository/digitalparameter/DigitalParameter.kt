/*
 * Lookup helpers over digital-parameter data: find the configured user's bank, find a topic by
 * code, and read sub-topic parameters by key. Topic and parameter codes match ignoring case, and
 * the first match wins when codes repeat. toBank builds a Bank from one sub-topic, throwing
 * IllegalStateException when a mandatory value is absent.
 */
package fr.lantabex.pulsar.sdk.domain.repository.digitalparameter

import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.DigitalParameterBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.SubTopic
import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.TopicsBapi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration

/**
 * bankCode and entityCode are compared with exact, case-sensitive equality; a null bankCode or no
 * matching bank gives null.
 */
fun PulsarConfiguration.findBank(): Bank? {
    return banks.firstOrNull { bank ->
        userParameters.bankCode == bank.entityCode
    }
}

internal fun DigitalParameterBapi.findTopic(topicCode: String): TopicsBapi? {
    return parameters?.topics?.firstOrNull { topic ->
        topicCode.equals(topic.topicCode, ignoreCase = true)
    }
}

internal fun SubTopic.getSubTopicParameterValue(key: String): String? {
    return subTopicParameters
        ?.firstOrNull { parameter -> parameter.code.equals(key, ignoreCase = true) }
        ?.value
}

internal fun SubTopic.isSubTopicParameterOn(key: String): Boolean {
    // The key matches ignoring case, but the value does not: "ON" gives true, while "on", another
    // value or a missing key gives false.
    return getSubTopicParameterValue(key) == "ON"
}

// Returns null when the bank is not flagged as viewable
internal fun SubTopic.toBank(): Bank? {
    val name = getSubTopicParameterValue(key = "name")
        ?: error(message = "Bank name is mandatory")
    val shortName = getSubTopicParameterValue(key = "shortName")
    val entityCode = subTopicCode
        ?: error(message = "Bank code is mandatory")
    val shortEntityCode = getSubTopicParameterValue(key = "shortEntityCode")
        ?: error(message = "Bank short code is mandatory")
    val anonymousBaseUrl = getSubTopicParameterValue(key = "anonymousBaseUrl")
    val authBaseUrl = getSubTopicParameterValue(key = "authBaseUrl")
    val siteCode = getSubTopicParameterValue(key = "sitecode")
    val fqdn = getSubTopicParameterValue(key = "fqdn")
    val isRedirectToBrowser = isSubTopicParameterOn(key = "isRedirectToBrowser")
    val bgUrl = getSubTopicParameterValue(key = "bankPictureUrl")
    val bgDarkUrl = getSubTopicParameterValue(key = "bankDarkPictureUrl")
    val logoUrl = getSubTopicParameterValue(key = "bankLogoPictureUrl")

    val bank = Bank(
        name = name,
        shortName = shortName,
        entityCode = entityCode,
        shortEntityCode = shortEntityCode,
        anonymousBaseUrl = anonymousBaseUrl,
        authBaseUrl = authBaseUrl,
        siteCode = siteCode,
        fqdn = fqdn,
        isRedirectToBrowser = isRedirectToBrowser,
        backgroundUrl = bgUrl,
        darkBackgroundUrl = bgDarkUrl,
        bankLogoUrl = logoUrl
    )

    // The mandatory checks above run first, so a non-viewable sub-topic with no name still throws
    // instead of returning null.
    return bank.takeIf {
        isSubTopicParameterOn(key = "viewable")
    }
}
