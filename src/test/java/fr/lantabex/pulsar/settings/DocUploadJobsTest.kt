package fr.lantabex.pulsar.settings

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import backend.AccountsArea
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The document upload job, from the launcher: signed in as Alice, whose current account is her professional one, a
 * card payment's VAT section offers to send its receipt (M1); the document comes from the system file picker (a part
 * of the device, answered here with a PDF that the device's files hold); checked on the screen and on the OCR stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DocUploadJobsTest {

    @After fun stopApp() = stopKoin()

    /** The accounts and transaction screens load once their enter animation is over (Robolectric plays none). */
    private fun AppDriver.entered(): AppDriver = apply { activity.onEnterAnimationComplete(); settle() }

    @Test fun uploadAReceiptFromAnOperationsVat() = withBackend { backend ->
        backend.area(AccountsArea::class.java).contracts(ALICE).first { it.label == "Compte courant" }.professional = true
        val driver = AppDriver(backend).launch().signIn(ALICE).steps("wait Livret A", "tap Compte courant").entered()
            .steps("wait CB LE BISTROT", "tap CB LE BISTROT").entered()
            .steps("tap M1", "tap @id/h", "tap B")
        val picker = driver.outside.last()
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        val receipt = File(driver.app.cacheDir, "note-de-frais.pdf").apply { writeText(PDF) }
        shadowOf(driver.activity).receiveResult(picker, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(driver.app, "H1", receipt)))
        driver.steps("wait note-de-frais", "tap @id/f", "wait Documents transmis")
        val upload = backend.area(DocumentOcrArea::class.java).requests(ALICE).single()
        assertTrue(upload.validated)
        assertEquals(listOf(PDF), upload.files.map { it.content })
        driver.steps("tap Fermer", "wait F6", "tap S6")
        assertEquals("AccountTransactionsCarouselActivity", driver.activity.javaClass.simpleName)
    }

    companion object {
        const val ALICE = "12345678"
        val PDF = "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\n% Note de frais : CB LE BISTROT\ntrailer << /Root 1 0 R >>\n%%EOF\n"
    }
}
