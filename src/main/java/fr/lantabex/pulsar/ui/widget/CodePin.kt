package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.loadDrawable

class CodePin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var filledStyle = R.drawable.t
    /**
     * Assigned only by setupPins. Calling updateChecked before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pins: List<CheckBox>

    init {
        orientation = HORIZONTAL
        context.obtainStyledAttributes(attrs, R.styleable.I, defStyleAttr, 0).apply {
            val typeVal = getInt(R.styleable.J, -1)
            // A negative value means the attribute is absent, so RING is the default. Any other
            // value indexes PinStyle by declaration order, so reordering the enum changes what
            // existing layouts select.
            filledStyle = (if (typeVal >= 0) PinStyle.values()[typeVal] else PinStyle.RING).drawableRes
            recycle()
        }

        // Render something during preview mode so designer can visualize the widget.
        if (isInEditMode) {
            setupPins(4, "1")
        }
    }

    /**
     * Creates a non-clickable pin box that is not important for accessibility
     */
    private fun createPinBox(): CheckBox = CheckBox(context).apply {
        buttonDrawable = context.loadDrawable(filledStyle)
        isClickable = false
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Setup the pins and their initial state with [updateChecked]
     * @param pinCount the number of pins to create
     *
     * @param codePin used to setup the initial state of the pin
     */
    fun setupPins(pinCount: Int, codePin: String = "") {
        // Clears earlier boxes, so a second call replaces the pins rather than appending to them.
        removeAllViews()
        pins = (0 until pinCount).map { createPinBox() }.also {
            it.forEach(::addView)
        }
        updateChecked(codePin)
        isFocusable = true
    }

    /**
     * Update the checked state of the pins according to the length of the given PIN code
     *
     * @param codePin PIN entered so far
     */
    fun updateChecked(codePin: String) {
        // Pins fill from the left. With four pins and "12", the first two are checked. Characters
        // beyond the pin count check nothing more.
        pins.forEachIndexed { index, view -> view.isChecked = index < codePin.length }
        // Only the number of characters entered is announced. The boxes themselves are excluded
        // from accessibility, so this description is all that is read.
        contentDescription = context.getString(R.string.i, codePin.length)
    }

    enum class PinStyle(val drawableRes: Int) {
        RING(R.drawable.t),
        FILLED(R.drawable.u);
    }
}
