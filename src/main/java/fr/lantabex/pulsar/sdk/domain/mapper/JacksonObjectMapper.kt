/*
 * Implements ObjectMapperWrapper by delegating each call to the JSON mapper built by
 * createObjectMapper. Callers depend only on the interface, and every read or write goes through
 * that one mapper instance.
 */
package fr.lantabex.pulsar.sdk.domain.mapper

import com.ctc.wstx.stax.WstxInputFactory
import com.ctc.wstx.stax.WstxOutputFactory
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.xml.XmlFactory
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import fr.lantabex.pulsar.comm.createObjectMapper
import java.io.InputStream

/**
 * Used for mapping JSON strings into POJOs.
 */
internal class JacksonObjectMapper : ObjectMapperWrapper {

    /**
     * Built once per wrapper instance and shared by all four methods.
     */
    private val jsonMapper = createObjectMapper()

    private val xmlMapper = XmlMapper(XmlFactory(WstxInputFactory(), WstxOutputFactory()))
        .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)

    override fun <T> readFromStream(inputStream: InputStream, valueTypeRef: TypeReference<out T>): T {
        // readValue with a TypeReference<out T> returns a captured subtype of T, so the result is
        // cast back to T without a runtime check.
        @Suppress("UNCHECKED_CAST")
        return jsonMapper.readValue(inputStream, valueTypeRef) as T
    }

    override fun <T> readFromString(content: String, valueTypeRef: TypeReference<out T>): T {
        @Suppress("UNCHECKED_CAST")
        return jsonMapper.readValue(content, valueTypeRef) as T
    }

    override fun writeAsString(content: Any): String {
        return jsonMapper.writeValueAsString(content)
    }

    /**
     * Takes a plain Class, which suits non-generic targets; generic targets such as lists need the
     * TypeReference methods.
     */
    override fun <T : Any> readFromStringAs(content: String, valueType: Class<T>): T {
        return jsonMapper.readValue(content, valueType)
    }
}
