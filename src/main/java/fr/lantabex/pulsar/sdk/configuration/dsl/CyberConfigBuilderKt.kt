package fr.lantabex.pulsar.sdk.configuration.dsl

// Parses a comma-separated list of "key:value" entries, skipping blank entries.
internal fun String.parseKeyValueList(): Map<String, String> =
    split(",")
        .filter { it.isNotBlank() }
        .map { it.split(":", limit = 2) }
        .associate { it[0] to it[1] }

/**
 * Compiles every pattern eagerly, so an invalid pattern throws here and not when matching.
 */
internal fun Map<String, String>.toRegexMap(): Map<Regex, String> =
    mapKeys { it.key.toRegex() }
