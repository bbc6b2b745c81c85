/*
 * Converts bytes to uppercase hex, two digits per byte, with sign-safe masking; for example, bytes
 * 0x0A and 0xFF give "0AFF".
 */
package fr.lantabex.pulsar.securpass.data.sdk

fun toHexString(bytes: ByteArray): String {
    return bytesToHex(bytes)
}

private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

private fun bytesToHex(bytes: ByteArray): String {
    val buffer = StringBuffer()
    for (b in bytes) {
        buffer.append(HEX_DIGITS[(b.toInt() and 0xF0) ushr 4])
        buffer.append(HEX_DIGITS[b.toInt() and 0xF])
    }
    return buffer.toString()
}
