/*
 * Declares the serialization contract the SDK codes against: reading typed values from streams or
 * strings, and writing any object as a string.
 */
package fr.lantabex.pulsar.sdk.domain.mapper

import com.fasterxml.jackson.core.type.TypeReference
import java.io.InputStream

interface ObjectMapperWrapper {
    /**
     * The out projection lets callers pass a reference to a subtype of T.
     */
    fun <T> readFromStream(inputStream: InputStream, valueTypeRef: TypeReference<out T>): T

    fun <T> readFromString(content: String, valueTypeRef: TypeReference<out T>): T

    fun writeAsString(content: Any): String

    fun <T : Any> readFromStringAs(content: String, valueType: Class<T>): T
}
