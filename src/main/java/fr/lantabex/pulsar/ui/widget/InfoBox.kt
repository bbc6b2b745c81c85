/*
 * A boxed message with an icon, a title, body text and an optional action button, inflated from
 * view_info_box. The init block finds the four child views and then applies the styled attributes:
 * title, text, text visibility, style, line limits and ellipsizing. setStyle routes each
 * InfoBoxStyle through applyStyle, which sets the background, the icon and its tint, and one text
 * colour shared by the title and the body. Callers reach the button and the body text through the
 * action and text properties.
 */
package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.setImageTint

class InfoBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val icon: ImageView
    private val titleView: TextView
    private val textView: TextView
    private val actionButton: Button

    val action: Button
        get() = actionButton

    val text: TextView
        get() = textView

    init {
        View.inflate(context, R.layout.view_info_box, this)
        // The !! calls throw at once if the inflated layout lacks any of these ids.
        icon = findViewById<ImageView>(R.id.info_box_icon)!!
        titleView = findViewById<TextView>(R.id.info_box_title)!!
        textView = findViewById<TextView>(R.id.info_box_text)!!
        actionButton = findViewById<Button>(R.id.info_box_action)!!

        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.InfoBox,
            defStyleAttr,
            0
        )
        setTitle(array.getString(R.styleable.InfoBox_title))
        setText(array.getString(R.styleable.InfoBox_text))
        // The body text shows unless textVisible is explicitly false.
        setTextVisibility(array.getBoolean(R.styleable.InfoBox_textVisible, true))
        // infoStyle is an ordinal into InfoBoxStyle, for example 2 selects WARNING; when the
        // attribute is absent, getInt returns -1 and PRIMARY is used.
        setStyle(
            array.getInt(R.styleable.InfoBox_infoStyle, -1).takeIf { it >= 0 }
                ?.let { InfoBoxStyle.values()[it] }
                ?: InfoBoxStyle.PRIMARY
        )
        // Without the attribute the line limit is Integer.MAX_VALUE, so in practice there is no
        // limit.
        titleView.maxLines = array.getInt(R.styleable.InfoBox_titleMaxLines, Integer.MAX_VALUE)
        textView.maxLines = array.getInt(R.styleable.InfoBox_textMaxLines, Integer.MAX_VALUE)
        // The ellipsize attributes are ordinals into Truncate, for example 3 selects END; when
        // absent they fall back to NONE, which maps to null, meaning no truncation.
        titleView.ellipsize = toTruncateAt(
            array.getInt(R.styleable.InfoBox_titleEllipsize, -1).takeIf { it >= 0 }
                ?.let { Truncate.values()[it] }
                ?: Truncate.NONE
        )
        textView.ellipsize = toTruncateAt(
            array.getInt(R.styleable.InfoBox_textEllipsize, -1).takeIf { it >= 0 }
                ?.let { Truncate.values()[it] }
                ?: Truncate.NONE
        )
        // Recycled only after every read, because the TypedArray must not be used after recycle.
        array.recycle()
    }

    /**
     * Shared by all four styles, so the title and the body always end up with the same colour.
     */
    private fun applyStyle(
        @DrawableRes background: Int,
        textColor: Int,
        @DrawableRes imageSrc: Int,
        @ColorInt imageTint: Int
    ) {
        setBackgroundResource(background)
        icon.setImageResource(imageSrc)
        icon.setImageTint(imageTint)

        titleView.setTextColor(textColor)
        textView.setTextColor(textColor)
    }

    private fun toTruncateAt(value: Truncate) = when (value) {
        Truncate.NONE -> null
        Truncate.START -> TextUtils.TruncateAt.START
        Truncate.MIDDLE -> TextUtils.TruncateAt.MIDDLE
        Truncate.END -> TextUtils.TruncateAt.END
        Truncate.MARQUEE -> TextUtils.TruncateAt.MARQUEE
    }

    private fun setTextVisibility(isVisible: Boolean) {
        textView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Each call replaces the label and the click listener and makes the button visible; no method
     * here hides it again.
     */
    fun setAction(actionText: CharSequence, callback: () -> Unit) {
        actionButton.text = actionText
        actionButton.setOnClickListener { callback.invoke() }
        actionButton.visibility = View.VISIBLE
    }

    /**
     * PRIMARY and SECONDARY share the info icon and differ in background and theme text colour.
     * WARNING and ERROR have their own icon, with text and tint both taken from colorWarning or
     * colorError.
     */
    fun setStyle(value: InfoBoxStyle) {
        when (value) {
            InfoBoxStyle.PRIMARY -> applyStyle(
                background = R.drawable.bg_info_box_primary,
                textColor = context.getThemeColor(android.R.attr.textColorPrimary),
                imageSrc = R.drawable.ic_info,
                imageTint = context.getThemeColor(R.attr.colorInfo)
            )
            InfoBoxStyle.SECONDARY -> applyStyle(
                background = R.drawable.bg_info_box_secondary,
                textColor = context.getThemeColor(android.R.attr.textColorSecondary),
                imageSrc = R.drawable.ic_info,
                imageTint = context.getThemeColor(android.R.attr.textColorSecondary)
            )
            InfoBoxStyle.WARNING -> applyStyle(
                background = R.drawable.bg_info_box_warning,
                textColor = context.getThemeColor(R.attr.colorWarning),
                imageSrc = R.drawable.ic_warning,
                imageTint = context.getThemeColor(R.attr.colorWarning)
            )
            InfoBoxStyle.ERROR -> applyStyle(
                background = R.drawable.bg_info_box_error,
                textColor = context.getThemeColor(R.attr.colorError),
                imageSrc = R.drawable.ic_error,
                imageTint = context.getThemeColor(R.attr.colorError)
            )
        }
    }

    /**
     * Null clears the text; visibility is left as setTextVisibility set it.
     */
    fun setText(textContent: CharSequence?) {
        textView.text = textContent
    }

    fun setTitle(titleContent: CharSequence?) {
        titleView.text = titleContent
    }

    /**
     * Declaration order matters because infoStyle is resolved by ordinal.
     */
    enum class InfoBoxStyle {
        PRIMARY, SECONDARY, WARNING, ERROR
    }

    /**
     * Ordinals map the ellipsize attributes, so reordering these changes what existing layouts
     * mean.
     */
    enum class Truncate {
        NONE, START, MIDDLE, END, MARQUEE
    }
}
