package fr.lantabex.pulsar.directdebit

import android.animation.ValueAnimator
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowValueAnimator
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * An endless animation repeats until it is stopped, as on a device: here up to [REPEATS] times, as Robolectric's own
 * shadow ends it after one repeat, which leaves the lists' loading shimmer (stopped at its next repeat) over the page
 * when the data comes after the first one.
 */
@Implements(ValueAnimator::class)
class LongerValueAnimatorShadow : ShadowValueAnimator() {

    @RealObject
    private lateinit var animator: ValueAnimator

    @Implementation
    override fun setRepeatCount(count: Int) =
        reflector(AnimatorReflector::class.java, animator).setRepeatCount(if (count == ValueAnimator.INFINITE) REPEATS else count)

    @ForType(ValueAnimator::class)
    private interface AnimatorReflector {
        @Direct
        fun setRepeatCount(count: Int)
    }

    private companion object {
        const val REPEATS = 200
    }
}
