/*
 * Shows an info box with an image, a title and an information text, set up from XML attributes at
 * construction and by setters afterwards. Title and information are hidden when their attribute is
 * missing or empty, and the public setters make them visible again. The image gets a resource and
 * a tint only when those attributes are present.
 */
package fr.lantabex.pulsar.transfer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.ui.utils.dimensionPixelSize
import fr.lantabex.pulsar.ui.utils.getThemeColor

class TransferInfoBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val title: TextView
    private val image: ImageView
    private val information: TextView

    init {
        inflate(context, R.layout.B, this)

        this.image = requireViewById<ImageView>(R.id.y1)
        this.title = requireViewById<TextView>(R.id.A1)
        this.information = requireViewById<TextView>(R.id.z1)

        // Unlike the constructor parameter, 0 is passed as defStyleAttr here, so no default style
        // attribute is consulted.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.s2, 0, 0)

        // A missing title and an empty one both hide the view; for example, title="" reads as an
        // empty string and goes to hideTitle.
        if (typedArray.hasValue(R.styleable.w2)) {
            val title = typedArray.getString(R.styleable.w2)
            if (title != null && title.isNotEmpty()) {
                setTitle(typedArray.getString(R.styleable.w2))
            } else {
                hideTitle()
            }
        } else {
            hideTitle()
        }

        val information = if (typedArray.hasValue(R.styleable.v2)) {
            typedArray.getString(R.styleable.v2)
        } else null
        if (information != null && information.isNotEmpty()) {
            setInformation(typedArray.getString(R.styleable.v2))
        } else {
            hideInformation()
        }

        val drawableId = typedArray.getResourceId(R.styleable.u2, 0)
        if (drawableId != 0) image.setImageResource(drawableId)

        // The tint is applied only when the attribute has a value; the theme color is only
        // getColor's fallback.
        if (typedArray.hasValue(R.styleable.t2)) {
            image.setColorFilter(
                typedArray.getColor(
                    R.styleable.t2,
                    context.getThemeColor(R.attr.c)
                )
            )
        }
        typedArray.recycle()
    }

    private fun hideInformation() {
        information.visibility = GONE
    }

    private fun hideTitle() {
        title.visibility = GONE
    }

    /**
     * Set the image resource id, set its minimum size, remove its background and make the image visible.
     */
    fun setImage(drawableId: Int) {
        image.setImageResource(drawableId)
        // Width and height use the same dimension, so the image is at least that size on both
        // sides.
        image.minimumWidth = image.context.dimensionPixelSize(R.dimen.a)
        image.minimumHeight = image.context.dimensionPixelSize(R.dimen.a)
        image.background = null
        image.visibility = VISIBLE
    }

    /**
     * Set the information text and set information visible.
     */
    fun setInformation(text: CharSequence?) {
        // A null text leaves the view shown but empty.
        this.information.text = text
        this.information.visibility = VISIBLE
    }

    /**
     * Set the title and set title visible.
     */
    fun setTitle(text: CharSequence?) {
        this.title.text = text
        this.title.visibility = VISIBLE
    }
}
