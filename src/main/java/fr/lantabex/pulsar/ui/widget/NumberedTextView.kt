/*
 * Shows a number, a description and an optional detail side by side in a horizontal row built from
 * an inflated layout. The constructor fills the three text views from XML attributes once, and the
 * public setters replace their text afterwards; only setDetail also changes a view's visibility.
 */
package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.ui.R

class NumberedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val number: TextView
    private val description: TextView
    private val detail: TextView

    init {
        orientation = HORIZONTAL
        // Attaches the inflated children directly to this layout, so the findViewById lookups
        // below must run after this line.
        inflate(context, R.layout.numbered_text_view, this)

        // The !! makes construction fail at once if the inflated layout lacks any of these ids.
        number = findViewById<TextView>(R.id.number)!!
        description = findViewById<TextView>(R.id.description)!!
        detail = findViewById<TextView>(R.id.detail)!!

        context.obtainStyledAttributes(attrs, R.styleable.NumberedTextView, defStyleAttr, 0)
            .apply {

                if (getBoolean(R.styleable.NumberedTextView_NumberedTextView_ellipsizeSingleLineDescription, false)) {
                    setEllipsizeSingleLine(R.id.description)
                }

                // An attribute missing from the XML yields null, which leaves that text view
                // empty.
                number.text = getText(R.styleable.NumberedTextView_NumberedTextView_number)
                description.text = getText(R.styleable.NumberedTextView_NumberedTextView_description)
                detail.text = getText(R.styleable.NumberedTextView_NumberedTextView_detail)
            }
            .recycle()
    }

    private fun setEllipsizeSingleLine(@IdRes id: Int) {
        findViewById<TextView>(id)!!.apply {
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
        }
    }

    fun setDescription(description: CharSequence) {
        this.description.text = description
    }

    fun setDescription(@StringRes descriptionId: Int) {
        setDescription(context.getString(descriptionId))
    }

    fun setDetail(detail: CharSequence) {
        this.detail.text = detail
        // An empty string hides the detail with GONE so it takes no space; for example
        // setDetail("") collapses it, and any non-empty text shows it again.
        this.detail.visibility = if (detail.isNotEmpty()) VISIBLE else GONE
    }

    fun setDetail(@StringRes detailId: Int) {
        setDetail(context.getString(detailId))
    }

    fun setNumber(index: Int) {
        number.text = index.toString()
    }
}
