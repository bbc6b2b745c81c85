/*
 * Helpers that format product names as JSON-like array text and normalise it with toLowerFrench
 * and removeAccents.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.removeAccents
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toLowerFrench
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

val quoteFactory: StringFactory = "\"".fromText()

internal fun toProductJsonArray(product: String): String =
    "[\"$product\"]"
        .toLowerFrench().removeAccents()

/**
 * Elements are joined through toString without adding quotes, so listOf("\"loan\"") yields
 * ["loan"] and an empty list yields [].
 */
internal fun toProductsJson(products: List<*>): String =
    products.joinToString(
        separator = ",",
        prefix = "[",
        postfix = "]"
    ).toLowerFrench().removeAccents()
