/*
 * Declares Base64 conversion between bytes and text, plus a convenience encoder for strings.
 */
package fr.lantabex.pulsar.comm.utils.base64

interface Base64Encoder {

    fun encode(clearText: ByteArray): String
    fun encodeString(clearText: String): String
    fun decode(encoded: String): ByteArray
}
