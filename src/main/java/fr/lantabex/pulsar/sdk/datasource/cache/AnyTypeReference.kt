/*
 * Jackson type token for reading JSON into an untyped Any value.
 */
package fr.lantabex.pulsar.sdk.datasource.cache

import com.fasterxml.jackson.core.type.TypeReference

class AnyTypeReference : TypeReference<Any>()
