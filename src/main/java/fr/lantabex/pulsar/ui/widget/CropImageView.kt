package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import fr.lantabex.pulsar.ui.R

/**
 * Image view that scales its drawable to fill the padded area and uses the Alignment fractions to
 * choose which part of the overflow stays visible.
 */
class CropImageView : AppCompatImageView {

    /**
     * Returns the position in Alignment.entries, the same index scheme that the cropAlignment
     * attribute uses.
     */
    fun getCropAlignment(): Int = Alignment.entries.indexOf(alignment)

    fun setCropAlignment(align: Alignment) {
        alignment = align
        updateMatrix()
        postInvalidate()
    }

    private var alignment = Alignment.CENTER

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs, 0)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // The MATRIX scale type is needed because other scale types ignore imageMatrix.
        scaleType = ImageView.ScaleType.MATRIX
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.CropImageView, defStyleAttr, 0
        )

        // The alignment is read as an index first; if it is missing or out of range,
        // the enum attribute is used, and otherwise the current alignment is kept.
        alignment = array.getInt(R.styleable.CropImageView_cropAlignment, -1)
            .takeIf { index -> index >= 0 && index < Alignment.entries.size }
            ?.let { index -> Alignment.entries[index] }
            ?: run {
                array.getInt(R.styleable.CropImageView_alignment, -1)
                    .takeIf { index -> index >= 0 }
                    ?.let { index -> Alignment.values()[index] }
                    ?: alignment
            }

        array.recycle()
    }

    private fun updateMatrix() {
        val matrix = imageMatrix
        val bw = width - paddingLeft - paddingRight
        val bh = height - paddingTop - paddingBottom
        val iw = drawable?.intrinsicWidth
        val ih = drawable?.intrinsicHeight

        // A drawable with no intrinsic size reports -1, and without a drawable both values are
        // null; in either case the matrix is left unchanged.
        if (iw != null
            && iw != -1
            && ih != null
            && ih != -1
        ) {
            val scale: Float
            // This compares aspect ratios by cross-multiplying, so no division is needed. For a
            // 200x100 image in a 100x100 box, 20000 > 10000, so the scale is 100/100 = 1 and the
            // width overflows by 100.
            if (iw * bh > ih * bw) {
                scale = bh.toFloat() / ih.toFloat()
            } else {
                scale = bw.toFloat() / iw.toFloat()
            }

            matrix.setScale(scale, scale)
            // Shifts the image by the negative overflow times the alignment fraction. With 100 px
            // of overflow, CENTER moves it by -50 and TOP_LEFT by 0.
            matrix.postTranslate(
                (bw - (iw * scale)) * alignment.x,
                (bh - (ih * scale)) * alignment.y
            )
            imageMatrix = matrix
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // This runs before super.setFrame, so width and height still hold the previous frame;
        // onLayout recomputes the matrix with the new size.
        updateMatrix()
        return super.setFrame(l, t, r, b)
    }

    enum class Alignment(
        val x: Float,
        val y: Float
    ) {
        /**
         *  Align image on the top-left point of this view.
         */
        TOP_LEFT(0.0f, 0.0f),

        /**
         *  Align image on the top point of this view.
         */
        TOP_CENTER(0.5f, 0.0f),

        /**
         *  Align image on the top-right point of this view.
         */
        TOP_RIGHT(1.0f, 0.0f),

        /**
         *  Align image on the bottom-left point of this view.
         */
        BOTTOM_LEFT(0.0f, 1.0f),

        /**
         *  Align image on the bottom point of this view.
         */
        BOTTOM_CENTER(0.5f, 1.0f),

        /**
         *  Align image on the bottom-right point of this view.
         */
        BOTTOM_RIGHT(1.0f, 1.0f),

        /**
         *  Align image on the center point of this view.
         */
        CENTER(0.5f, 0.5f),

        /**
         *  Align image on the left point of this view.
         */
        CENTER_LEFT(0.0f, 0.5f),

        /**
         *  Align image on the right point of this view.
         */
        CENTER_RIGHT(1.0f, 0.5f)
    }
}
