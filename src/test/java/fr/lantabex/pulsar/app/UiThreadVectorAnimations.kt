package fr.lantabex.pulsar.app

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Accessor
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.shadows.GraphicsShadowPicker
import org.robolectric.shadows.ShadowDrawable
import org.robolectric.shadows.ShadowNativeAnimatedVectorDrawable

/**
 * Plays animated vector drawables as a short timed run on the main looper: Robolectric has no render thread, so the
 * platform's animator never ends (and restarted on the UI thread it ends at once, looping without end). The app's
 * loaders (ContentLoadingProgressBar) show their result only when a run of their load animation ends. Under native
 * graphics Robolectric's own native shadow plays them, and [RenderThreadRuns] ends their runs.
 */
@Implements(value = AnimatedVectorDrawable::class, shadowPicker = UiThreadVectorAnimations.Picker::class)
class UiThreadVectorAnimations : ShadowDrawable() {
    @RealObject
    private lateinit var drawable: AnimatedVectorDrawable
    private var running = false

    @Implementation
    protected fun start() {
        if (running) return
        running = true
        Handler(Looper.getMainLooper()).postDelayed({
            if (running) {
                running = false
                callbacks().forEach { it.onAnimationEnd(drawable) }
            }
        }, RUN_MILLIS)
    }

    @Implementation
    protected fun stop() {
        running = false
    }

    @Implementation
    protected fun isRunning(): Boolean = running

    @Suppress("UNCHECKED_CAST")
    private fun callbacks(): List<Animatable2.AnimationCallback> =
        (AnimatedVectorDrawable::class.java.getDeclaredField("mAnimationCallbacks").apply { isAccessible = true }
            .get(drawable) as? List<Animatable2.AnimationCallback>).orEmpty().toList()

    class Picker : GraphicsShadowPicker<Any>(UiThreadVectorAnimations::class.java, ShadowNativeAnimatedVectorDrawable::class.java)

    internal companion object {
        const val RUN_MILLIS = 100L
    }
}

/**
 * Under native graphics, an animated vector drawable's animator runs on the render thread, which Robolectric lacks (a
 * run waits there for a frame that draws the drawable): each run that it starts ends
 * [UiThreadVectorAnimations.RUN_MILLIS] later on the main looper, as that thread's end reaches the drawable on a device.
 */
@Implements(className = RenderThreadRuns.ANIMATOR, isInAndroidSdk = false)
class RenderThreadRuns {
    @RealObject
    private lateinit var animator: Any

    @Implementation
    protected fun start() {
        val real = reflector(Animator::class.java, animator)
        val run = real.getLastListenerId() + 1
        real.setLastListenerId(run)
        real.setStarted(true)
        Handler(Looper.getMainLooper()).postDelayed({ real.onAnimationEnd(run) }, UiThreadVectorAnimations.RUN_MILLIS)
    }

    @ForType(className = ANIMATOR)
    interface Animator {
        @Accessor("mLastListenerId")
        fun getLastListenerId(): Int

        @Accessor("mLastListenerId")
        fun setLastListenerId(id: Int)

        @Accessor("mStarted")
        fun setStarted(started: Boolean)

        fun onAnimationEnd(listenerId: Int)
    }

    companion object {
        const val ANIMATOR = "android.graphics.drawable.AnimatedVectorDrawable\$VectorDrawableAnimatorRT"
    }
}
