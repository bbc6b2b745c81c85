package fr.lantabex.pulsar.ui.widget

import android.view.View
import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.ui.databinding.AdServiceBinding

/**
 * Fills an ad card. A null description, legal or action hides that view, and nothing here shows it
 * again, so a reused binding keeps it hidden.
 */
fun AdServiceBinding.bind(
    @DrawableRes picto: Int,
    title: String,
    description: String? = null,
    legal: String? = null,
    action: Pair<String, () -> Unit>? = null,
): AdServiceBinding {

    iconImage.setImageResource(picto)

    footerText.text = title

    if (description == null) {
        this.description.visibility = View.GONE
    } else {
        this.description.text = description
    }

    if (legal == null) {
        this.legal.visibility = View.GONE
    } else {
        this.legal.text = legal
    }

    if (action == null) {
        this.action.visibility = View.GONE
    } else {
        this.action.text = action.first
        // The first element of the pair is the label; the second runs on each click.
        this.action.setOnClickListener {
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
