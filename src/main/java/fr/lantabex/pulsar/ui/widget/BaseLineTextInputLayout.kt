/*
 * TextInputLayout that reports its inner edit text's baseline plus that field's top padding as its
 * own baseline, or 0 when there is no edit text.
 */
package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import fr.lantabex.pulsar.ui.R

internal class BaseLineTextInputLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.n
) : TextInputLayout(context, attrs, defStyleAttr) {

    override fun getBaseline(): Int {
        return editText?.let { it.baseline + it.paddingTop } ?: 0
    }

}
