/*
 * Renders the first page of a PDF at a content URI into a white-backed bitmap. The URI is opened
 * read-only and handed to a PdfRenderer, and page 0 is drawn into a bitmap four times the page
 * size. Page and renderer are closed in finally blocks in reverse order of opening. A missing
 * descriptor, an empty document or a failed bitmap allocation yields null, and file-not-found, I/O
 * and security failures are logged and also become null.
 */
package fr.lantabex.pulsar.ui.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.graphics.pdf.PdfRenderer.Page
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.FileNotFoundException
import java.io.IOException
import timber.log.Timber

fun loadPdfBitmap(uri: Uri, activity: Activity): Bitmap? {
    return try {
        // A null descriptor skips rendering, and the whole call returns null.
        activity.contentResolver.openFileDescriptor(uri, "r")
            ?.renderFirstPage()
    } catch (e: FileNotFoundException) {
        Timber.e(e)
        null
    } catch (e: IOException) {
        Timber.e(e)
        null
    } catch (e: SecurityException) {
        Timber.e(e)
        null
    }
}

private fun ParcelFileDescriptor.renderFirstPage(): Bitmap? {
    val pdfRenderer = try {
        // The renderer takes over the descriptor, so the descriptor is closed here only when
        // construction fails, and the error is then rethrown.
        PdfRenderer(this)
    } catch (e: Exception) {
        close()
        throw e
    }
    return try {
        // A document with zero pages returns null without opening any page.
        if (pdfRenderer.pageCount > 0) pdfRenderer.renderPage() else null
    } finally {
        pdfRenderer.close()
    }
}

private fun PdfRenderer.renderPage(): Bitmap? {
    val currentPage = openPage(0)
    return try {
        // A 612 by 792 page gives a 2448 by 3168 bitmap, and a null bitmap skips rendering.
        val bitmap = createWhiteBitmap(currentPage)
        bitmap?.let { currentPage.render(it, null, null, Page.RENDER_MODE_FOR_DISPLAY) }
        bitmap
    } finally {
        currentPage.close()
    }
}

private fun createWhiteBitmap(currentPage: Page): Bitmap? {
    return try {
        // Rendered at four times the page size
        Bitmap.createBitmap(
            currentPage.width * 4,
            currentPage.height * 4,
            Bitmap.Config.ARGB_8888
        ).apply {
            with(Canvas(this)) {
                // The white fill lets transparent areas of the page come out white instead of
                // clear.
                drawColor(Color.WHITE)
                drawBitmap(this@apply, 0f, 0f, null)
            }
        }
    } catch (e: Throwable) {
        Timber.e(e)
        null
    }
}
