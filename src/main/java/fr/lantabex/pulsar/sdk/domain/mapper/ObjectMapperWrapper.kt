package fr.lantabex.pulsar.sdk.domain.mapper

import com.fasterxml.jackson.core.type.TypeReference
import java.io.InputStream

/**
 * Reads by TypeReference may return null; readFromStringAs and writeAsString always return
 * non-null.
 */
internal interface ObjectMapperWrapper {
    fun readFromStream(inputStream: InputStream, valueTypeRef: TypeReference<*>): Any?

    fun readFromString(content: String, valueTypeRef: TypeReference<*>): Any?

    fun writeAsString(content: Any): String

    fun readFromStringAs(content: String, valueType: Class<Any>): Any
}
