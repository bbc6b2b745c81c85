/*
 * Converts an ML Kit Text result into SDK detection models and keeps its block, line and element
 * hierarchy in the same order. fromVisionText walks the three levels and converts each Rect with
 * toBoundingBoxDetection. Each resulting TextBlockDetection then serves its lines through the
 * TextDetection interface.
 */
package fr.lantabex.pulsar.gms.mlkit.utils

import android.graphics.Rect
import com.google.mlkit.vision.text.Text
import fr.lantabex.pulsar.sdk.ocrcamerautils.model.BoundingBoxDetection
import fr.lantabex.pulsar.sdk.ocrcamerautils.model.ElementDetection
import fr.lantabex.pulsar.sdk.ocrcamerautils.model.LineDetection
import fr.lantabex.pulsar.sdk.platform.TextDetection

/**
 * The fields are private, but they still take part in the data class equals, hashCode and copy.
 */
data class TextBlockDetection(
    private val text: String,
    private val lines: MutableList<LineDetection>,
    private val boundingBox: BoundingBoxDetection,
) : TextDetection {
    companion object {

        /**
         * Returns an empty list when visionText has no text blocks, and each level's text is
         * passed through exactly as ML Kit reports it.
         */
        fun fromVisionText(visionText: Text): List<TextBlockDetection> {
            val textBlocks = ArrayList<TextBlockDetection>()
            for (textBlock in visionText.textBlocks) {
                val lines = ArrayList<LineDetection>()
                for (line in textBlock.lines) {
                    val elements = ArrayList<ElementDetection>()
                    for (element in line.elements) {
                        val boundingBox =
                            element.boundingBox.toBoundingBoxDetection()
                        elements.add(ElementDetection(element.text, boundingBox))
                    }
                    val boundingBox = line.boundingBox.toBoundingBoxDetection()
                    lines.add(LineDetection(line.text, boundingBox, elements))
                }
                val boundingBox = textBlock.boundingBox.toBoundingBoxDetection()
                textBlocks.add(
                    TextBlockDetection(
                        textBlock.text, lines, boundingBox,
                    ),
                )
            }
            return textBlocks
        }

        /**
         * A null Rect yields BoundingBoxDetection() with its defaults. For left 10 and right 31,
         * centerX() gives 20 by integer halving, while exactCenterX() gives 20.5.
         */
        private fun android.graphics.Rect?.toBoundingBoxDetection(): BoundingBoxDetection {
            return if (this != null) {
                BoundingBoxDetection(
                    top = top,
                    bottom = bottom,
                    left = left,
                    right = right,
                    centerX = centerX(),
                    centerY = centerY(),
                    exactCenterX = exactCenterX(),
                    exactCenterY = exactCenterY(),
                )
            } else {
                BoundingBoxDetection()
            }
        }

    }

    /**
     * Returns the stored list itself, so any changes a caller makes also alter this detection.
     */
    override fun getLines(): MutableList<LineDetection> {
        return lines
    }
}
