/*
 * A plain View drawn as a themed divider line. Its background comes from the theme's colorDivider
 * attribute, and each call to setLayoutParams overwrites the height with 1 dp.
 */
package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.dpToPixels
import fr.lantabex.pulsar.ui.utils.getThemeColor

class Divider @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(context.getThemeColor(R.attr.colorDivider))
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Null params skip the override and reach super unchanged.
        params?.height = context.dpToPixels(1)
        super.setLayoutParams(params)
    }
}
