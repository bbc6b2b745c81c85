package fr.lantabex.pulsar.comm.utils

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Creates a [TypeReference] keeping the generic type information of [T]
 */
inline fun <reified T> typeRef(): TypeReference<T> = object : TypeReference<T>() {}
