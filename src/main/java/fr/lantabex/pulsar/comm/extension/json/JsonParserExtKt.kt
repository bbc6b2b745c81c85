/*
 * Reads the parser's current value as a Jackson tree node.
 */
package fr.lantabex.pulsar.comm.extension.json

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.JsonNode

/**
 * Relies on the parser having a codec set.
 */
internal fun JsonParser.readJsonNode(): JsonNode = codec.readTree<JsonNode>(this)
