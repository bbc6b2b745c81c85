/*
 * Encodes and decodes Base64 with Apache Commons Codec; strings are turned into UTF-8 bytes and
 * then encoded.
 */
package fr.lantabex.pulsar.comm.utils.base64

import org.apache.commons.codec.binary.Base64

/**
 * Use Apache Base64
 */
internal class ApacheBase64Encoder : Base64Encoder {

    /**
     * Produces a standard-alphabet Base64 string from the raw bytes.
     */
    override fun encode(clearText: ByteArray): String = Base64.encodeBase64String(clearText)

    override fun encodeString(clearText: String) =
        clearText.toByteArray()
            .run(::encode)

    override fun decode(encoded: String): ByteArray = Base64.decodeBase64(encoded)
}
