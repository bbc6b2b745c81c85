/*
 * Styles an AppCompat SearchView's hint text and icon from theme colors, then attaches the
 * caller's query listener. setup is the only public entry point and runs the hint, the tint and
 * the listener in that order.
 */
package fr.lantabex.pulsar.sdk.ui.controller

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.ui.utils.getThemeColor

class SearchViewCustomizationController {

    private fun configureHint(searchView: SearchView) {
        // The lookup by id returns null when the child view is absent, so this styling step is
        // skipped instead of failing.
        searchView.findViewById<AutoCompleteTextView>(R.id.u0)?.apply {
            setHintTextColor(context.getThemeColor(android.R.attr.textColorSecondary))
            hint = resources.getString(android.R.string.search_go)
        }
    }

    private fun applyIconTint(context: Context, searchView: SearchView) {
        val icon = searchView.findViewById<ImageView>(androidx.appcompat.R.id.E)
        icon?.drawable?.colorFilter = PorterDuffColorFilter(context.getThemeColor(R.attr.c), PorterDuff.Mode.MULTIPLY)
    }

    fun setup(context: Context, searchView: SearchView, queryTextListener: SearchView.OnQueryTextListener) {
        configureHint(searchView)
        applyIconTint(context, searchView)

        searchView.setOnQueryTextListener(queryTextListener)
    }
}
