/*
 * Converts an HMS ML Kit text result into the SDK's TextDetection model, one TextBlockDetection
 * per recognized block. fromMlText walks blocks, their lines and each line's words, copying each
 * string value and turning each border Rect into a BoundingBoxDetection. getLines returns the same
 * mutable list the block was built with.
 */
package fr.lantabex.pulsar.hms.mlkit.utils

import android.graphics.Rect

import com.huawei.hms.mlsdk.text.MLText

import fr.lantabex.pulsar.sdk.ocrcamerautils.model.BoundingBoxDetection
import fr.lantabex.pulsar.sdk.ocrcamerautils.model.ElementDetection
import fr.lantabex.pulsar.sdk.ocrcamerautils.model.LineDetection
import fr.lantabex.pulsar.sdk.platform.TextDetection

internal data class TextBlockDetection(
    val text: String,
    private val lines: MutableList<LineDetection>,
    val boundingBox: BoundingBoxDetection
) : TextDetection {

    override fun getLines(): MutableList<LineDetection> = lines

    companion object {
        /**
         * A null border yields a default BoundingBoxDetection rather than null, so every word,
         * line and block gets a box; e.g. Rect(10, 20, 30, 60) gives centerX 20 and centerY 40.
         */
        private fun Rect?.toBoundingBox() = this?.let {
            BoundingBoxDetection(
                top = it.top,
                bottom = it.bottom,
                left = it.left,
                right = it.right,
                centerX = it.centerX(),
                centerY = it.centerY(),
                exactCenterX = it.exactCenterX(),
                exactCenterY = it.exactCenterY()
            )
        } ?: BoundingBoxDetection()

        /**
         * Blocks, lines and words keep the order of the MLText lists; an MLText with no blocks
         * gives an empty list.
         */
        fun fromMlText(mlVisionText: MLText): List<TextBlockDetection> {
            val textBlocks = mutableListOf<TextBlockDetection>()
            mlVisionText.blocks.forEach { textBlock: MLText.Block ->
                val lines = mutableListOf<LineDetection>()
                textBlock.contents.forEach { line: MLText.TextLine ->
                    val elements = mutableListOf<ElementDetection>()
                    line.contents.forEach { element: MLText.Word ->
                        elements.add(
                            ElementDetection(
                                element.stringValue,
                                element.border.toBoundingBox()
                            )
                        )
                    }
                    lines.add(LineDetection(line.stringValue, line.border.toBoundingBox(), elements))
                }
                textBlocks.add(TextBlockDetection(textBlock.stringValue, lines, textBlock.border.toBoundingBox()))
            }
            return textBlocks
        }
    }
}
