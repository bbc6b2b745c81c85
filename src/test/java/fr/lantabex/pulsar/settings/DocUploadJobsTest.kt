package fr.lantabex.pulsar.settings

import android.content.Intent
import backend.DocumentOcrArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The document upload job, from the launcher: signed in as Bruno, whose current account is held for his trade, a
 * card payment's VAT section offers to send its receipt (M1); the document is picked in the system file picker (a PDF
 * of this machine); checked on the screen and on the OCR stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DocUploadJobsTest {

    @After fun stopApp() = stopKoin()

    @Test fun uploadAReceiptFromAnOperationsVat() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn(BRUNO).steps("wait Livret A", "tap Compte courant")
            .steps("wait CB LE BISTROT", "tap CB LE BISTROT")
            .steps("tap M1", "tap @id/h", "tap B")
        assertEquals(Intent.ACTION_GET_CONTENT, driver.outside.last().action)
        val receipt = File.createTempFile("note-de-frais", ".pdf").apply { writeText(PDF); deleteOnExit() }
        driver.steps("pick $receipt", "wait note-de-frais", "tap @id/f", "wait Documents transmis")
        val upload = backend.area(DocumentOcrArea::class.java).requests(BRUNO).single()
        assertTrue(upload.validated)
        assertEquals(listOf(PDF), upload.files.map { it.content })
        driver.steps("tap Fermer", "wait F6", "tap S6")
        assertEquals("AccountTransactionsCarouselActivity", driver.activity.javaClass.simpleName)
    }

    companion object {
        const val BRUNO = "23456789"
        val PDF = "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\n% Note de frais : CB LE BISTROT\ntrailer << /Root 1 0 R >>\n%%EOF\n"
    }
}
