/*
 * Shows a bitmap scaled with centre cropping to fill the canvas, and cross-fades to another image
 * by drawing the incoming bitmap over it with an alpha animated from 0 to 255. A fade request
 * first flattens any fade in progress into a single bitmap, which also cancels the running
 * animator. It then stores the incoming bitmap and starts a new animator. Updates set alpha and
 * invalidate, and the end of the animation swaps the incoming bitmap in as current.
 */
package fr.lantabex.pulsar.ui.graphics

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class CrossFadeDrawable(context: Context, image: Int) : Drawable() {
    private val resources: Resources = context.resources
    private var currentBitmap: Bitmap = BitmapFactory.decodeResource(resources, image)
    /**
     * Set only while a fade is pending or running; draw paints it over currentBitmap.
     */
    private var nextBitmap: Bitmap? = null
    /**
     * Opacity of nextBitmap during a fade, from 0 to 255.
     */
    private var alpha: Int = 0
    private var animator: ValueAnimator? = null

    private fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    /**
     * With no fade in progress this returns currentBitmap itself. Otherwise it composites current
     * and next, at the present alpha, into a new bitmap the size of currentBitmap, which freezes
     * how the fade looks right now.
     */
    private fun createFrame(): Bitmap {
        var frame = nextBitmap
        return if (frame == null) {
            currentBitmap
        } else {
            frame = Bitmap.createBitmap(
                currentBitmap.width,
                currentBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(frame)
            drawCenterCropped(canvas, currentBitmap)
            drawNext(canvas)
            frame
        }
    }

    private fun drawNext(canvas: Canvas) = nextBitmap?.let { next ->
        val paint = Paint()
        paint.alpha = alpha
        drawCenterCropped(canvas, next, paint)
    }

    /**
     * Promotes the incoming bitmap to current and clears the fade state; it runs when the animator
     * ends.
     */
    private fun finishFade() {
        val next = nextBitmap
        if (next != null) {
            currentBitmap = next
        }
        nextBitmap = null
        animator = null
    }

    // Scales the image to fill the canvas, cropping the overflow equally on both sides
    private fun drawCenterCropped(canvas: Canvas, image: Bitmap, paint: Paint? = null) {
        val imageAspect = image.height / image.width.toFloat()
        val canvasAspect = canvas.height / canvas.width.toFloat()
        // A 100x200 image on a 100x100 canvas is relatively taller: newSize is 200, yOffset is 50
        // and dst is (0, -50, 100, 150), which crops 50 pixels from the top and the bottom.
        val dst = if (imageAspect > canvasAspect) {
            val newSize = image.height.toFloat() * canvas.width / image.width
            val yOffset = (newSize.toInt() - canvas.height) / 2
            Rect(0, -yOffset, canvas.width, canvas.height + yOffset)
        } else {
            val newSize = image.width.toFloat() * canvas.height / image.height
            val xOffset = (newSize.toInt() - canvas.width) / 2
            Rect(-xOffset, 0, canvas.width + xOffset, canvas.height)
        }
        canvas.drawBitmap(image, null, dst, paint)
    }

    private fun captureFrame() {
        setImage(createFrame())
    }

    /**
     * Capturing first keeps a half-finished fade visible as the new starting image before
     * nextBitmap is replaced.
     */
    private fun startCrossFade(image: Bitmap, duration: Long) {
        captureFrame()
        nextBitmap = image
        animateFade(duration)
    }

    /**
     * Because the animator is cancelled first, anything its end callback sets is overwritten by
     * this assignment.
     */
    private fun setCurrentBitmap(image: Bitmap) {
        cancelAnimator()
        currentBitmap = image
    }

    private fun animateFade(animDuration: Long) {
        val animator = ValueAnimator.ofInt(0, 255)
        animator.duration = animDuration
        animator.addUpdateListener { onAnimationUpdate(this, it) }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                onFadeFinished(this@CrossFadeDrawable)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.start()
        this.animator = animator
    }

    private fun setFadeProgress(progress: Int) {
        alpha = progress
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        drawCenterCropped(canvas, currentBitmap)
        drawNext(canvas)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * If the resource cannot be decoded, nothing happens.
     */
    fun crossFadeTo(image: Int, duration: Long = 500) {
        BitmapFactory.decodeResource(resources, image)?.let { startCrossFade(it, duration) }
    }

    fun crossFadeTo(image: Bitmap, duration: Long = 500) {
        startCrossFade(Bitmap.createBitmap(image), duration)
    }

    fun setImage(image: Int) {
        setCurrentBitmap(BitmapFactory.decodeResource(resources, image))
    }

    fun setImage(image: Bitmap) {
        setCurrentBitmap(Bitmap.createBitmap(image))
    }

    companion object {
        private fun onAnimationUpdate(
            drawable: CrossFadeDrawable,
            animation: ValueAnimator
        ) = drawable.setFadeProgress(animation.animatedValue as Int)

        private fun onFadeFinished(drawable: CrossFadeDrawable) = drawable.finishFade()
    }
}
