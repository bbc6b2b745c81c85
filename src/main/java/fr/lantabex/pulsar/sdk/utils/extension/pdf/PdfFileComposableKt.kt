/*
 * Emits one padded, full-width Image per page of a PDF file in the current composition, with each
 * page drawn at the given width. Each page is closed right after its bitmap is made, and the
 * renderer is closed after the loop. Nothing is emitted when the descriptor cannot be opened.
 */
package fr.lantabex.pulsar.sdk.utils.extension.pdf

import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import fr.lantabex.pulsar.compose.utils.Paddings
import java.io.File

/**
 * Displays any PDF file given.
 */
@Suppress("ComposeComposableNamingCouldNotBeLowerInitial")
@Composable
fun showPdfFile(pdfFile: File, scrollViewWidth: Int) {
    val context = LocalContext.current
    openFileDescriptor(context, pdfFile)?.let { fileDescriptor ->
        val renderer = PdfRenderer(fileDescriptor)
        repeat(renderer.pageCount) {
            renderer.openPage(it).apply {
                Image(
                    bitmap = renderPageToBitmap(scrollViewWidth).asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(Paddings.spacing16)
                        .fillMaxWidth()
                )
                // The page is closed before the next openPage, since the renderer allows only one
                // open page at a time.
                close()
            }
        }
        renderer.close()
    }
}
