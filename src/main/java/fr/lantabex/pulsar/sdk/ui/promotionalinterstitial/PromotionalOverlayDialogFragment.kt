/*
 * Shows a non-cancelable dialog in which an overlay highlighter frames an anchor view, with an
 * image and up to three texts stacked above it. The companion's show stores the focus view, texts,
 * callbacks and highlighter on a new instance before its view exists. onViewCreated then binds the
 * texts, animates the highlighter state and overlay alpha, and fades the image and texts in at the
 * end. A delayed task positions them from the anchor's geometry. Taps on the separator or the
 * second image run a callback and dismiss.
 */
package fr.lantabex.pulsar.sdk.ui.promotionalinterstitial

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.databinding.PromotionalInterstitialGenericBinding
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.FocusView
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.OverlayHighlighter
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.ViewHighlighter
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateAlpha
import fr.lantabex.pulsar.ui.utils.dpToPixels

/**
 * Dialog that highlights a view with an overlay and shows a title, a description and an optional
 * mention around it.
 */
class PromotionalOverlayDialogFragment : AppCompatDialogFragment() {

    /**
     * Set only through configure; while it is null, the overlay gets no highlighter and no layout
     * around the anchor happens.
     */
    private var focusView: FocusView? = null
    private var titleText: StringFactory? = null
    private var descriptionText: StringFactory? = null
    private var mentionText: StringFactory? = null
    /**
     * Runs on a tap on the separator, which covers the anchor; actionClose runs on a tap on the
     * second image.
     */
    private var action: (() -> Unit)? = null
    private var actionClose: (() -> Unit)? = null
    /**
     * Lazy because resources need an attached context; the delayed layout waits two of these units
     * and the entrance animation four.
     */
    private val animationDuration: Long by lazy {
        resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }

    /**
     * Assigned by show after the transaction is requested; DialogFragment.show commits rather than
     * executing at once, so this is normally set before onViewCreated reads it.
     */
    private var highlighter: OverlayHighlighter? = null
    private val binding by createViewBindingDelegate(PromotionalInterstitialGenericBinding::bind)

    override fun getTheme(): Int = R.style.PromotionalOverlayDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog, so only the two click handlers
        // dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        PromotionalInterstitialGenericBinding.inflate(layoutInflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (focusView != null) {
            binding.overlay.highlighter = highlighter
        }
        // Deferred so that the heights read by layoutAroundFocus come from a finished layout
        // rather than being zero.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                focusView?.let { layoutAroundFocus(it) }
            },
            animationDuration * 2
        )
        binding.separator.setOnClickListener {
            action?.invoke()
            dismiss()
        }

        // Texts go to views with other names: title to footerText, description to titleText as
        // spanned markup, mention to bodyText.
        titleText?.let { binding.footerText.text = it.resolveString(requireContext()) }
        descriptionText?.let {
            binding.titleText.text = it.resolveString(requireContext()).toSpanned()
        }
        this.mentionText?.let { binding.bodyText.text = it.resolveString(requireContext()) }

        binding.secondImage.setOnClickListener {
            actionClose?.invoke()
            dismiss()
        }

        // Animations.
        binding.overlay.alpha = 0f
        // Animates two named values together: a zoom margin from 100 to 0, passed to the
        // highlighter, and the overlay alpha from 0 to 1, redrawing every frame.
        ValueAnimator().apply {
            duration = 4 * animationDuration
            setValues(
                PropertyValuesHolder.ofInt(PROPERTY_ZOOM_MARGIN, 100, 0),
                PropertyValuesHolder.ofFloat(PROPERTY_ALPHA, 0f, 1f)
            )
            addUpdateListener {
                with(binding.overlay) {
                    highlighter?.setState(it.getAnimatedValue(PROPERTY_ZOOM_MARGIN) as Int)
                    alpha = it.getAnimatedValue(PROPERTY_ALPHA) as Float
                    invalidate()
                }
            }
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationStart(animation: Animator) = Unit
                    // The body text fades in only when a mention was configured.
                    override fun onAnimationEnd(animation: Animator) {
                        fadeInOverlayView(binding.firstImage)
                        fadeInOverlayView(binding.footerText)
                        fadeInOverlayView(binding.titleText)
                        this@PromotionalOverlayDialogFragment.mentionText
                            ?.let { fadeInOverlayView(binding.bodyText) }
                    }
                }
            )
            start()
        }
    }

    /**
     * Places the image and the texts above the focused view and puts the separator over it.
     *
     * @param focusView which is the target of the interstitial.
     */
    private fun layoutAroundFocus(focusView: FocusView) {
        val circleFocus = focusView.toCircularFocus()
        // Gap between stacked views: 8 dp converted to pixels for a ViewHighlighter, otherwise the
        // highlighter's current state.
        val state =
            (if (highlighter is ViewHighlighter) activity?.dpToPixels(MARGIN)
                .orZero() else highlighter?.getState().orZero())
        with(binding) {
            val firstImageHeightInPx = firstImage.measuredHeight
            // Views stack upward from the anchor's top. Example: centerY 1000, anchor height 200,
            // image height 150 and gap 20 give an anchor top of 900 and an illustrationTop of 730.
            // A 60 px body gets y 650. With a mention, a 40 px titleText gets 730-40-20-80 = 590,
            // and a 30 px footerText gets 730-30-20-60-80 = 540.
            val illustrationTop =
                (circleFocus.centerY - (focusView.anchorView.height / 2)) - firstImageHeightInPx - state
            bodyText.y = illustrationTop - bodyText.height - state
            // Space is reserved for the body only when there is a mention; without one, titleText
            // sits directly above the image gap.
            val mentionMargin = mentionText?.let { bodyText.height + state }.orZero()
            firstImage.translationY = illustrationTop
            titleText.y = illustrationTop - titleText.height - state - mentionMargin
            val descriptionMargin = descriptionText?.let { titleText.height + state }.orZero()
            footerText.y = illustrationTop - footerText.height - state - descriptionMargin - mentionMargin
            // The separator spans exactly the anchor's vertical extent, so it acts as the tap
            // target over the anchor.
            separator.top = ((circleFocus.centerY - (focusView.anchorView.height / 2))).toInt()
            separator.bottom = ((circleFocus.centerY + (focusView.anchorView.height / 2))).toInt()
        }
    }

    /**
     * Sets the view to highlight and the texts displayed around it.
     *
     * @param focusView which is the target of the interstitial.
     */
    fun configure(
        focusView: FocusView,
        titleText: StringFactory,
        descriptionText: StringFactory,
        mentionText: StringFactory?,
    ) {
        this.focusView = focusView
        this.titleText = titleText
        this.descriptionText = descriptionText
        this.mentionText = mentionText
    }

    /**
     * The view is made visible at zero alpha first, so animateAlpha starts from fully transparent.
     */
    private fun fadeInOverlayView(view: View?) {
        view?.visibility = View.VISIBLE
        view?.alpha = 0f
        view?.animateAlpha(animationDuration)
    }

    companion object {

        /**
         * Keys that name the two animated values, so the update listener can read each one back.
         */
        private const val PROPERTY_ALPHA = "PROPERTY_ALPHA"
        private const val PROPERTY_ZOOM_MARGIN = "PROPERTY_ZOOM_MARGIN"
        private const val MARGIN = 8

        internal fun newInstance() = PromotionalOverlayDialogFragment()

        fun show(
            activity: AppCompatActivity,
            title: StringFactory,
            highlighter: OverlayHighlighter,
            description: StringFactory,
            mention: StringFactory? = null,
            action: () -> Unit,
            actionClose: () -> Unit,
        ) {
            newInstance().apply {
                // When the highlighter gives no focus view, configure is skipped and the dialog
                // shows with no texts, no overlay highlighter and no layout.
                highlighter.getFocusView()?.let {
                    configure(
                        it,
                        titleText = title,
                        descriptionText = description,
                        mention
                    )
                }
                this.action = action
                this.actionClose = actionClose
                show(activity.supportFragmentManager, "PromotionalInterstitialDialog")
                this.highlighter = highlighter
            }
        }
    }
}
