package fr.lantabex.pulsar.appcommon.ui.onboarding

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewbinding.ViewBinding
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.databinding.AppTutorialFragmentBinding
import fr.lantabex.pulsar.appcommon.databinding.AppTutorialOverlayBinding
import fr.lantabex.pulsar.login.ui.login.CancelableListener
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.FocusView
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.animateBetween
import fr.lantabex.pulsar.ui.utils.animateAlpha
import fr.lantabex.pulsar.ui.utils.fadeOut
import io.reactivex.rxjava3.disposables.Disposable

/**
 * One page of an in-app tutorial: a screen's real layout ([contentBinding], inflated into the
 * content frame) under a dimming overlay that highlights a part of it, with a title, a
 * description, arrows, the bullet progress and the ok/close buttons.
 *
 * The page shows the substeps its presenter emits ([showStep]); [goToNextStep] asks the presenter
 * for the next one (the tutorial moves to its next page after the last); the close button and back
 * end the tutorial.
 */
abstract class TutorialTemplateFragment<Substeps : Enum<Substeps>, Binding : ViewBinding> :
    AbstractFragment(R.layout.app_tutorial_fragment),
    TutorialStepContract.View<Substeps>,
    CancelableListener {

    abstract override val presenter: TutorialStepContract.Presenter<Substeps>

    /**
     * The screen shown under the overlay.
     */
    abstract val contentBinding: Binding

    /**
     * Renders one substep; called for each substep the presenter emits, in order.
     */
    abstract fun showStep(step: Substeps)

    /**
     * Fills [contentBinding] with the sample data of the page, once, after it is added.
     */
    open fun populateContent() {}

    /**
     * A touch on the overlay outside the buttons. Nothing by default.
     */
    open fun onTouchOutside(e: MotionEvent) {}

    val templateBinding by createViewBindingDelegate(AppTutorialFragmentBinding::bind)

    val overlayBinding: AppTutorialOverlayBinding
        get() = templateBinding.overlay

    fun getTutorialTemplateBinding(): AppTutorialFragmentBinding = templateBinding

    /**
     * Space kept around a highlighted area, and the radius of its corners.
     */
    val focusMargin: Float by lazy { resources.getDimension(R.dimen.small_margin) }
    val focusRadius: Float by lazy { resources.getDimension(R.dimen.highlight_radius) }

    val density: Float by lazy { resources.displayMetrics.density }

    /**
     * Height of the bottom navigation, under the overlay's texts.
     */
    val bottomInset: Float
        get() = templateBinding.bottomNavigation.root.height.toFloat()

    private val handler = Handler(Looper.getMainLooper())
    private var stepDisposable: Disposable? = null
    private var focusAnimator: Animator? = null
    private var currentFocus: RectangularFocus? = null

    /**
     * Inflater with the tutorial theme, for the content screens.
     */
    fun getThemedLayoutInflater(): LayoutInflater =
        layoutInflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.synthesis_tutorial_theme))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (contentBinding.root.parent as? ViewGroup)?.removeView(contentBinding.root)
        templateBinding.contentFrame.addView(contentBinding.root)
        with(overlayBinding) {
            listOf(topImage, bottomImage, nextButton, titleView, subtitleView, captionView, footerView, hintView)
                .forEach { it.visibility = View.INVISIBLE }
            skipButton.setOnClickListener { presenter.finish() }
            overlay.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) onTouchOutside(event)
                true
            }
        }
        populateContent()
        presenter.attachView(this)
        stepDisposable = presenter.getCurrentStep().subscribe { step -> view.post { showStep(step) } }
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    override fun onDestroyView() {
        stepDisposable?.dispose()
        handler.removeCallbacksAndMessages(null)
        focusAnimator?.cancel()
        super.onDestroyView()
    }

    /**
     * Closing the page (back) ends the tutorial.
     */
    override fun isDismissible(): Boolean {
        presenter.finish()
        return true
    }

    fun goToNextStep() = presenter.showNextStep()

    fun runAfterDelay(delay: Long = 0L, action: () -> Unit) {
        handler.postDelayed({ if (view != null) action() }, delay)
    }

    /**
     * Screen bounds of [view] (the status bar left out), as a focus with the page's margin and
     * radius.
     */
    fun createFocus(view: View): RectangularFocus {
        val overlayLocation = IntArray(2).also { overlayBinding.overlay.getLocationOnScreen(it) }
        return FocusView(view, radius = focusRadius, offsetY = -overlayLocation[1].toFloat())
            .toRectangularFocus(margin = focusMargin)
    }

    /**
     * Focus on the item at [position] of [recyclerView]; throws IndexOutOfBoundsException when
     * the item is not laid out.
     */
    fun createItemFocus(recyclerView: RecyclerView, position: Int): RectangularFocus {
        val item = recyclerView.layoutManager?.findViewByPosition(position)
            ?: throw IndexOutOfBoundsException("No item view at $position")
        return createFocus(item)
    }

    /**
     * Moves the highlight to [focus], from the previous one; with [pulse], the highlight then
     * pulses until the next one.
     */
    fun showFocus(focus: RectangularFocus, pulse: Boolean = false) {
        focusAnimator?.cancel()
        focusAnimator = currentFocus.animateBetween(focus) { overlayBinding.overlay.highlighter = it }
            .apply { start() }
        currentFocus = focus
        if (pulse) {
            focusAnimator = focus.createPulseAnimator { overlayBinding.overlay.highlighter = it }
                .apply {
                    duration = PULSE_DURATION
                    startDelay = PULSE_DURATION
                    start()
                }
        }
    }

    /**
     * Highlights [viewId] (a bottom navigation item or a view of the page).
     */
    fun highlightView(@IdRes viewId: Int, pulse: Boolean) {
        val target = templateBinding.root.findViewById<View>(viewId) ?: return
        showFocus(createFocus(target), pulse)
    }

    /**
     * Shows the bottom navigation item [itemId] as the selected one.
     */
    fun selectMenuItem(@IdRes itemId: Int) {
        templateBinding.bottomNavigation.bottomNav.selectedItemId = itemId
    }

    /**
     * Fades the highlight out.
     */
    fun resetHighlight() {
        focusAnimator?.cancel()
        focusAnimator = null
        currentFocus = null
        overlayBinding.overlay.highlighter = null
    }

    /**
     * Removes the highlight and the texts of the previous substep.
     */
    fun clearHighlight() {
        resetHighlight()
        with(overlayBinding) {
            listOf(topImage, bottomImage, titleView, subtitleView, captionView, footerView, hintView)
                .forEach { it.visibility = View.INVISIBLE }
        }
    }

    /**
     * Title and message in the middle of the page (the introduction).
     */
    fun showTitle(@StringRes titleRes: Int, @StringRes messageRes: Int) {
        with(overlayBinding) {
            titleView.showText(titleRes)
            subtitleView.showText(messageRes)
        }
    }

    /**
     * Fades out the introduction texts, then runs [onHidden].
     */
    fun hideContent(onHidden: () -> Unit) {
        with(overlayBinding) {
            subtitleView.fadeOut(FADE_DURATION).start()
            titleView.fadeOut(FADE_DURATION).start()
        }
        runAfterDelay(FADE_DURATION, onHidden)
    }

    /**
     * A short message above the bottom navigation, with the arrow pointing down at [arrowPosition].
     */
    fun showMessage(@StringRes textRes: Int, arrowPosition: ArrowPosition) {
        with(overlayBinding) {
            hintView.showText(textRes)
            bottomImage.setImageDrawable(VectorDrawableCompat.create(resources, arrowPosition.drawableRes, null))
            bottomImage.scaleX = arrowPosition.scaleX
            bottomImage.animateAlpha().start()
        }
    }

    /**
     * A message placed [spaceOffset] pixels above its usual place (over a highlighted item).
     */
    fun showBubble(@StringRes textRes: Int, spaceOffset: Float) {
        with(overlayBinding) {
            hintView.translationY = -spaceOffset
            hintView.showText(textRes)
        }
    }

    /**
     * Title and description of a bottom navigation item: the item [menuItemId] is highlighted,
     * the texts sit above it with the arrow.
     */
    fun showDescription(@StringRes titleRes: Int, @StringRes descriptionRes: Int, @IdRes menuItemId: Int) {
        clearHighlight()
        with(overlayBinding) {
            captionView.showText(titleRes)
            footerView.showText(descriptionRes)
            bottomImage.animateAlpha().start()
        }
        selectMenuItem(menuItemId)
        highlightView(menuItemId, true)
    }

    private fun TextView.showText(@StringRes textRes: Int) {
        setText(textRes)
        animateAlpha().start()
    }

    /**
     * Where the arrow points, from the text down to the highlighted item.
     */
    enum class ArrowPosition(@DrawableRes val drawableRes: Int, val scaleX: Float) {
        LEFT(R.drawable.tutorial_arrow, -1f),
        CENTER_LEFT(R.drawable.tutorial_arrow, -1f),
        CENTER(R.drawable.tutorial_arrow, 1f),
        CENTER_RIGHT(R.drawable.tutorial_arrow, 1f),
        RIGHT(R.drawable.tutorial_arrow, 1f)
    }

    private companion object {
        const val PULSE_DURATION = 400L
        const val FADE_DURATION = 200L
    }
}
