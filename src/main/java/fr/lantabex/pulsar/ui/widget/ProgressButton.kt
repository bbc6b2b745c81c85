/*
 * Turns a MaterialButton into a loading button: startLoading replaces the label with an animated
 * indeterminate icon and disables clicks, and stopLoading removes the icon, re-enables the button
 * and sets a new label. Colours are picked once at construction from the style given in XML. Calls
 * are meant to alternate, since startLoading clears the text and stopLoading must be given it
 * again.
 */
package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.getIndeterminateDrawable

class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.progressButton
) : MaterialButton(context, attrs, defStyleAttr) {

    /**
     * One drawable is created per button and reused by every load cycle.
     */
    private val progressDrawable: Drawable = context.getIndeterminateDrawable()

    init {
        applyStyleTints(attrs)
        // Keeps the spinner at the start of the text area, where the label used to sit.
        iconGravity = ICON_GRAVITY_TEXT_START
    }

    private fun applyStyleTints(attrs: AttributeSet?) {

        // Matches the style resource set with style= in XML; a view built in code has null attrs
        // and one without a style gives 0, both get the primary colours, and any other style
        // throws.
        when (attrs?.styleAttribute) {
            null,
            0,
            R.style.ProgressButton_Primary -> {
                iconTint = context.getColorStateList(R.color.progress_button_primary_content_color)
                backgroundTintList = context.getColorStateList(R.color.progress_button_primary_background_color)
            }
            R.style.ProgressButton_Secondary,
            R.style.ProgressButton_Neo_Secondary -> {
                iconTint = context.getColorStateList(R.color.neo_button_content_color)
                backgroundTintList = context.getColorStateList(R.color.neo_secondary_button_background_color)
                strokeColor = context.getColorStateList(R.color.neo_secondary_button_border_color)
            }
            R.style.ProgressButton_Neo_Danger -> {
                iconTint = context.getColorStateList(R.color.neo_button_content_color)
                backgroundTintList = context.getColorStateList(R.color.neo_danger_button_background_color)
                strokeColor = context.getColorStateList(R.color.neo_danger_button_border_color)
            }
            else -> throw IllegalStateException("Style must be Neo Button")
        }
    }

    fun startLoading() {
        icon = progressDrawable
        isEnabled = false
        text = ""

        (progressDrawable as? Animatable)?.start()
    }

    fun stopLoading(@StringRes textId: Int) {
        stopLoading(context.getString(textId))
    }

    fun stopLoading(text: String) {
        icon = null
        isEnabled = true
        this.text = text

        (progressDrawable as? Animatable)?.stop()
    }
}
