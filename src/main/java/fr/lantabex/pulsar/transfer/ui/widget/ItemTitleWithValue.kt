/*
 * Provides a compound view with a title, an explanation line and a value, inflated from one
 * layout. The title, value and explanation can be set from XML attributes at construction. Each
 * setter shows its text view. The hide methods collapse a view with GONE. The color setters
 * resolve a color resource against the view's context.
 */
package fr.lantabex.pulsar.transfer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import fr.lantabex.pulsar.transfer.R
import androidx.core.content.ContextCompat

class ItemTitleWithValue @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val explanationView: TextView
    private val valueView: TextView

    /**
     * The child views must be looked up before the attributes are read, because the setters called
     * below write to them.
     */
    init {
        inflate(context, R.layout.view_item_title_with_value, this)
        titleView = requireViewById<TextView>(R.id.title)
        explanationView = requireViewById<TextView>(R.id.explanation)
        valueView = requireViewById<TextView>(R.id.value)

        // attrs is null when the view is built in code. In that case no attribute is found and
        // none is applied.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ItemTitleWithValue, 0, 0
        )

        // Only attributes that are present are applied. Absent ones leave each view's visibility
        // as the layout defines it.
        typedArray.getString(R.styleable.ItemTitleWithValue_title)?.also {
            setTitle(it)
        }
        typedArray.getString(R.styleable.ItemTitleWithValue_value)?.also {
            setValue(it)
        }
        typedArray.getString(R.styleable.ItemTitleWithValue_explanation)?.also {
            setExplanation(it)
        }
        // The TypedArray must be recycled once reading is done. No attribute can be read after
        // this call.
        typedArray.recycle()
    }

    fun setValueColor(@ColorRes colorRes: Int) {
        valueView.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setExplanationColor(@ColorRes colorRes: Int) {
        explanationView.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * Setting a title also makes it visible again, even if it was hidden before.
     */
    fun setTitle(title: String) {
        titleView.text = title
        titleView.visibility = View.VISIBLE
    }

    fun setValue(value: String) {
        valueView.text = value
        valueView.visibility = View.VISIBLE
    }

    fun setExplanation(explanation: String) {
        explanationView.text = explanation
        explanationView.visibility = View.VISIBLE
    }

    /**
     * A later setValue call shows the value again.
     */
    fun hideValue() {
        valueView.visibility = View.GONE
    }

    fun hideExplanation() {
        explanationView.visibility = View.GONE
    }
}
