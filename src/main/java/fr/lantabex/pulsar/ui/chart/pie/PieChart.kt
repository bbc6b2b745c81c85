/*
 * Draws a donut-style pie chart centred in the view, with one coloured annular sector per slice,
 * an optional icon in each sector and a translucent dark band along the inner edge. setData
 * rescales the weights so they sum to 100. onDraw turns each weight into a sweep angle, builds the
 * sector in the shared slicePath, then passes that same path to drawIcon to test whether the icon
 * fits. All Paint, Path and RectF objects are fields that are reset and refilled on each draw.
 */
package fr.lantabex.pulsar.ui.chart.pie

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import fr.lantabex.pulsar.ui.utils.loadDrawable
import fr.lantabex.pulsar.ui.utils.setTintColor
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class PieChart @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    /**
     * Shared by all slices; its colour is switched for each slice just before drawPath.
     */
    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Black at alpha 60 of 255, so the inner band darkens whatever slice colours lie beneath it.
     */
    private val shadowPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = Color.BLACK
        alpha = 60
    }

    private val outerBounds = RectF()
    private val innerBounds = RectF()
    private val middleBounds = RectF()

    private val iconBounds = RectF()

    private val slicePath = Path()
    private val outerRingPath = Path()
    private val innerRingPath = Path()
    private val iconPath = Path()
    private val iconClipPath = Path()

    /**
     * onDraw reads the weights as percentages of 360 degrees, and setData is what brings them to
     * that scale.
     */
    private var data: PieChartData = createDefaultData()

    /**
     * Fills the area between two circles centred on the origin by subtracting the inner circle
     * path from the outer one. Both paths are reset first, and the outer path is left holding the
     * ring shape.
     */
    private fun drawRing(
        canvas: Canvas, paint: Paint,
        outerCirclePath: Path, outerCircleRadius: Float,
        innerCirclePath: Path, innerCircleRadius: Float
    ) {
        outerCirclePath.reset()
        outerCirclePath.addCircle(0f, 0f, outerCircleRadius, Path.Direction.CW)
        innerCirclePath.reset()
        innerCirclePath.addCircle(0f, 0f, innerCircleRadius, Path.Direction.CW)
        outerCirclePath.op(innerCirclePath, Path.Op.DIFFERENCE)
        canvas.drawPath(outerCirclePath, paint)
    }

    /**
     * Centres the icon at a polar position whose angle is in degrees, clockwise from the positive
     * x axis because y points down. The icon is drawn only if its square lies inside slicePath, so
     * callers must build this slice's path first. A null icon draws nothing.
     */
    private fun drawIcon(
        canvas: Canvas,
        icon: Int?,
        iconColor: Int?,
        iconSize: Float,
        angle: Float,
        radius: Float
    ) {
        if (icon != null) {
            val angleInRadian = angle.toRadians()
            val startX = cos(angleInRadian) * radius
            val startY = sin(angleInRadian) * radius

            iconPath.reset()
            iconBounds.set(
                startX - iconSize / 2, startY - iconSize / 2,
                startX + iconSize / 2, startY + iconSize / 2
            )
            iconPath.addRect(iconBounds, Path.Direction.CW)
            iconClipPath.reset()
            // Taking the square minus its intersection with the slice leaves exactly the part of
            // the square that lies outside the slice.
            iconClipPath.op(slicePath, iconPath, Path.Op.INTERSECT)
            iconClipPath.op(iconPath, Path.Op.REVERSE_DIFFERENCE)

            // The icon is only drawn when it fits entirely inside the slice
            if (iconClipPath.isEmpty) {
                val drawable = context.loadDrawable(icon)
                if (drawable != null) {
                    val bounds = Rect()
                    iconBounds.roundOut(bounds)
                    drawable.bounds = bounds
                    if (iconColor != null) drawable.setTintColor(iconColor)
                    drawable.draw(canvas)
                }
            }
        }
    }

    /**
     * In the layout editor this shows sample slices whose weights already sum to 100, because they
     * never pass through setData. At runtime the chart starts empty.
     */
    private fun createDefaultData(): PieChartData {
        return if (isInEditMode) {
            PieChartData(
                listOf(
                    Slice(10.0, Color.parseColor("#DAFFD1")),
                    Slice(20.0, Color.parseColor("#BAD7FF")),
                    Slice(30.0, Color.parseColor("#F9FFD1")),
                    Slice(40.0, Color.parseColor("#CDC4FF"))
                )
            )
        } else {
            PieChartData()
        }
    }

    private fun Float.toRadians() = times(Math.PI.toFloat() / 180f)

    override fun onDraw(canvas: Canvas) {
        canvas.translate(measuredWidth.toFloat() / 2f, measuredHeight.toFloat() / 2f)
        val side = min(measuredHeight, measuredWidth).toFloat()

        // For a 400-pixel side: maxRadius is 200, centralRadius 100, iconRadius 120, fillRadius
        // 160 (midway between 120 and 200) and iconSize 40.
        val maxRadius = side / 2
        val centralRadius = side / 4
        val iconRadius = centralRadius * 1.2f
        val fillRadius = iconRadius + (maxRadius - iconRadius) / 2f
        val iconSize = fillRadius / 4f

        outerBounds.set(-side / 2, -side / 2, maxRadius, maxRadius)
        innerBounds.set(-iconRadius, -iconRadius, iconRadius, iconRadius)
        middleBounds.set(-centralRadius, -centralRadius, centralRadius, centralRadius)

        // A single slice is drawn as a full ring rather than a sector. The ring is built in
        // slicePath so that drawIcon tests against it, and the icon sits at 90 degrees, directly
        // below the centre.
        if (data.slices.size == 1) {
            val slice = data.slices.first()
            fillPaint.color = slice.backgroundColor
            drawRing(
                canvas,
                fillPaint,
                slicePath,
                maxRadius,
                innerRingPath,
                centralRadius
            )
            drawIcon(canvas, slice.icon, slice.iconColor, iconSize, 90f, fillRadius)
        } else {
            // Starts at the top and sweeps clockwise. With weights 25 and 75, the angles are 90
            // and 270, so the sectors span -90 to 0 and 0 to 270 degrees.
            var currentAngle = -90f
            data.slices.forEach { slice ->
                val angle = (((slice.weight * 360) / 100).toFloat())
                val angleInRadian1 = currentAngle.toRadians()
                val angleInRadian2 = (currentAngle + angle).toRadians()
                fillPaint.color = slice.backgroundColor
                slicePath.reset()
                // Out along the start radius, along the outer arc, in along the end radius, then
                // back along the inner arc with a negative sweep, which closes the sector.
                slicePath.moveTo(
                    cos(angleInRadian1) * centralRadius,
                    sin(angleInRadian1) * centralRadius
                )
                slicePath.lineTo(
                    cos(angleInRadian1) * maxRadius,
                    sin(angleInRadian1) * maxRadius
                )
                slicePath.arcTo(outerBounds, currentAngle, angle)
                slicePath.lineTo(
                    cos(angleInRadian2) * centralRadius,
                    sin(angleInRadian2) * centralRadius
                )
                slicePath.arcTo(middleBounds, currentAngle + angle, -angle)
                canvas.drawPath(slicePath, fillPaint)

                drawIcon(canvas, slice.icon, slice.iconColor, iconSize, currentAngle + angle / 2f, fillRadius)
                currentAngle += angle
            }
        }

        // Drawn last, so the band between centralRadius and iconRadius covers every slice.
        drawRing(canvas, shadowPaint, outerRingPath, iconRadius, innerRingPath, centralRadius)
    }

    /**
     * Weights 1, 1 and 2 become 25, 25 and 50. The call then schedules a redraw, and
     * postInvalidate may be called off the UI thread.
     */
    fun setData(data: PieChartData) {
        val total = data.slices.sumByDouble { it.weight }
        val slices = data.slices.map { it.copy(weight = it.weight.times(100).div(total)) }
        this.data = data.copyWith(slices)
        postInvalidate()
    }

}
