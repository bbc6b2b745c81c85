// Plays the device's PDF renderer (native pdfium, which the JVM host lacks) for the terms screens: the document's
// pages are counted and sized from its own page objects (/Type /Page, /MediaBox), and each page draws as a blank sheet.
package fr.lantabex.pulsar.app

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import java.io.FileInputStream

@Implements(PdfRenderer::class)
class PdfRendererShadow {

    @RealObject
    private lateinit var renderer: PdfRenderer

    /** Each page's width and height (points), in order. */
    internal var pages: List<Pair<Int, Int>> = emptyList()

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        pages = Regex("""/Type\s*/Page\b(?!s)[^>]*?/MediaBox\s*\[\s*\S+\s+\S+\s+(\S+)\s+(\S+)\s*]""").findAll(text)
            .map { it.groupValues[1].toFloat().toInt() to it.groupValues[2].toFloat().toInt() }.toList()
    }

    @Implementation
    protected fun getPageCount(): Int = pages.size

    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page =
        PdfRenderer.Page::class.java.getDeclaredConstructor(PdfRenderer::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.newInstance(renderer, index)

    @Implementation
    protected fun close() = Unit

    @Implements(PdfRenderer.Page::class)
    class PageShadow {
        private var size = 0 to 0

        @Implementation
        protected fun __constructor__(renderer: PdfRenderer, index: Int) {
            size = Shadow.extract<PdfRendererShadow>(renderer).pages[index]
        }

        @Implementation
        protected fun getWidth(): Int = size.first

        @Implementation
        protected fun getHeight(): Int = size.second

        @Implementation
        protected fun render(destination: Bitmap, clip: Rect?, transform: Matrix?, renderMode: Int) =
            destination.eraseColor(Color.WHITE)

        @Implementation
        protected fun close() = Unit
    }
}
