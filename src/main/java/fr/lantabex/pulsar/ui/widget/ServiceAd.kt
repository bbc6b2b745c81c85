/*
 * Fills an ad card binding with a picture, a title and optional texts and action, hides the view
 * of each null optional argument, and returns the same binding for chaining.
 */
package fr.lantabex.pulsar.ui.widget

import android.view.View
import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.ui.databinding.AdServiceBinding

fun AdServiceBinding.bind(
    @DrawableRes picto: Int,
    title: String,
    description: String? = null,
    legal: String? = null,
    action: Pair<String, () -> Unit>? = null,
): AdServiceBinding {

    this.picto.setImageResource(picto)

    this.title.text = title

    if (description == null) {
        this.message.visibility = View.GONE
    } else {
        this.message.text = description
    }

    if (legal == null) {
        this.caption.visibility = View.GONE
    } else {
        this.caption.text = legal
    }

    if (action == null) {
        this.button.visibility = View.GONE
    } else {
        this.button.text = action.first
        // A click runs the action's function; its first part is only the button label.
        this.button.setOnClickListener {
            onActionClicked(action, it)
        }
    }

    return this
}

private fun onActionClicked(
    action: Pair<String, () -> Unit>,
    view: View,
) {
    action.second.invoke()
}
