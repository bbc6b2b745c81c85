package fr.lantabex.pulsar.docupload.utils

import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import java.io.File
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DocUploadFileHelperTest {

    private val helper = DocUploadFileHelper(HashComputer(object : Base64Encoder {
        override fun encode(clearText: ByteArray): String = Base64.getEncoder().encodeToString(clearText)
        override fun encodeString(clearText: String): String = encode(clearText.toByteArray())
        override fun decode(encoded: String): ByteArray = Base64.getDecoder().decode(encoded)
    }))

    @Test
    fun `a file's hash is the hex SHA-256 of its bytes`() {
        val file = File.createTempFile("doc", ".txt").apply { writeText("abc"); deleteOnExit() }
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", helper.computeHash(file))
    }

    @Test
    fun `a built file name is the prefix, the reversed date-time and the extension`() {
        val name = helper.buildFileName("photo", ".jpg")
        assertTrue(name, Regex("photo_\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2}\\.jpg").matches(name))
    }
}
