/*
 * Encodes and decodes Base64 through the Android platform codec with NO_WRAP, so encoded output
 * never contains line breaks.
 */
package fr.lantabex.pulsar.comm.utils.base64

/**
 * Use Android Base64
 */
internal object AndroidBase64Encoder : Base64Encoder {

    override fun encode(clearText: ByteArray): String =
        android.util.Base64.encodeToString(clearText, android.util.Base64.NO_WRAP)

    /**
     * Text becomes UTF-8 bytes, Kotlin's default charset, before it is encoded.
     */
    override fun encodeString(clearText: String): String =
        clearText.toByteArray()
            .run(AndroidBase64Encoder::encode)

    override fun decode(encoded: String): ByteArray =
        android.util.Base64.decode(encoded, android.util.Base64.NO_WRAP)


}
