/*
 * Renders PDF pages to bitmaps as wide as a given width, reading through a read-only descriptor
 * that the content resolver opens for a file or a URI. addPagesToContainer appends one ImageView
 * per page to a ViewGroup and returns the page count through orZero, which also receives null when
 * no descriptor opens. showFirstPage puts page 0 into an ImageView at that view's current width.
 * Both close each page once it is drawn and close the renderer at the end. They close the
 * descriptor themselves only when building the renderer throws.
 */
package fr.lantabex.pulsar.sdk.utils.extension.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import android.widget.ImageView
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import java.io.File

fun openFileDescriptor(
    context: Context,
    pdfFile: File
): ParcelFileDescriptor? =
    context.contentResolver.openFileDescriptor(Uri.fromFile(pdfFile), "r")

fun openUriDescriptor(
    context: Context,
    pdfUri: Uri
): ParcelFileDescriptor? =
    context.contentResolver.openFileDescriptor(pdfUri, "r")

fun addPagesToContainer(
    pdfFile: File,
    context: Context,
    scrollViewWidth: Int,
    container: ViewGroup
): Int {
    return openFileDescriptor(context, pdfFile)?.let { fileDescriptor ->
        // The renderer owns the descriptor and closes it; until it exists, the descriptor is ours.
        val renderer = try {
            PdfRenderer(fileDescriptor)
        } catch (e: Exception) {
            fileDescriptor.close()
            throw e
        }
        try {
            val pageCount = renderer.pageCount
            repeat(pageCount) {
                // A PdfRenderer allows only one open page at a time, so each page is closed in the
                // finally before the next openPage.
                renderer.openPage(it).apply {
                    try {
                        ImageView(context).also { imageView ->
                            imageView.setImageBitmap(renderPageToBitmap(scrollViewWidth))
                            container.addView(imageView)
                        }
                    } finally {
                        close()
                    }
                }
            }
            pageCount
        } finally {
            renderer?.close()
        }
    }.orZero()
}

fun showFirstPage(
    context: Context,
    pdfUri: Uri,
    imageView: ImageView
) {
    openUriDescriptor(context, pdfUri)?.let { fileDescriptor ->
        val renderer = try {
            PdfRenderer(fileDescriptor)
        } catch (e: Exception) {
            fileDescriptor.close()
            throw e
        }
        try {
            val firstPage = renderer.openPage(0)
            try {
                // The view must already be laid out, because a width of 0 makes
                // Bitmap.createBitmap throw.
                imageView.setImageBitmap(firstPage.renderPageToBitmap(imageView.width))
            } finally {
                firstPage.close()
            }
        } finally {
            renderer.close()
        }
    }
}


fun PdfRenderer.Page.renderPageToBitmap(scrollViewWidth: Int): Bitmap {
    // The height keeps the page's aspect ratio: a 600 by 800 page at width 300 gives 300 / 0.75 =
    // 400. Both sides must come out positive or createBitmap throws.
    val imageHeight = (scrollViewWidth / (width.toFloat() / height)).toInt()
    val bitmap = Bitmap.createBitmap(
        scrollViewWidth,
        imageHeight,
        Bitmap.Config.ARGB_8888
    )
    // A null clip and a null transform draw the whole page scaled to fill the bitmap.
    render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
    return bitmap
}
