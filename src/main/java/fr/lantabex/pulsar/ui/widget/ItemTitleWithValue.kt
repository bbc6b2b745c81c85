/*
 * A row showing a title, an optional explanation and a value, inflated from
 * view_item_title_with_value. Each text setter also makes its view visible, which undoes an
 * earlier hideExplanation or hideValue. The colour setters take theme attributes and resolve them
 * against this view's context.
 */
package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.setTextOrHide

class ItemTitleWithValue @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val titleView: TextView
    private val explanationView: TextView
    private val valueView: TextView

    init {
        View.inflate(context, R.layout.view_item_title_with_value, this)
        titleView = findViewById<TextView>(R.id.item_title_with_value_title)!!
        explanationView = findViewById<TextView>(R.id.item_title_with_value_explanation)!!
        valueView = findViewById<TextView>(R.id.item_title_with_value_value)!!

        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.ItemTitleWithValue, defStyleAttr, 0
        )
        // Each attribute is applied only when present, so an absent one keeps the layout's default
        // text and visibility.
        attributes.getString(R.styleable.ItemTitleWithValue_title)?.let { setTitle(it) }
        attributes.getString(R.styleable.ItemTitleWithValue_value)?.let { setValue(it) }
        attributes.getString(R.styleable.ItemTitleWithValue_explanation)?.let { setExplanation(it) }
        attributes.recycle()
    }

    fun hideExplanation() {
        explanationView.visibility = View.GONE
    }

    fun hideValue() {
        valueView.visibility = View.GONE
    }

    fun setExplanation(explanation: String) {
        explanationView.text = explanation
        explanationView.visibility = View.VISIBLE
    }

    /**
     * The argument is a theme attribute, not a colour value.
     */
    fun setExplanationColor(@AttrRes color: Int) = explanationView.setTextColor(
        context.getThemeColor(color)
    )

    fun setTitle(title: String) {
        titleView.text = title
        titleView.visibility = View.VISIBLE
    }

    fun setValue(value: String) {
        valueView.text = value
        valueView.visibility = View.VISIBLE
    }

    fun setValueColor(@AttrRes color: Int) = valueView.setTextColor(
        context.getThemeColor(color)
    )

    /**
     * Unlike setValue, this toggles the whole row: an empty value hides the entire item and a
     * non-empty one shows it again.
     */
    fun setValueItemOrHideIfEmpty(value: CharSequence) {
        valueView.setTextOrHide(value)
        visibility = if (value.isNotEmpty()) VISIBLE else GONE
    }
}
