/*
 * Reuses a SearchView's close button as either a clear button, shown only while the query is
 * non-empty, or an animated loading indicator. addClearAction reads the query once, so the button
 * reflects the text at call time. removeClearAction hides the button, and showLoadingIcon puts in
 * an animated drawable with no click action.
 */
package fr.lantabex.pulsar.ui.utils

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import fr.lantabex.pulsar.ui.R

fun SearchView.addClearAction() {
    // The double-bang throws if the view has no close button.
    val searchImage = findViewById<ImageView>(R.id.search_close_btn)!!
    val query = query

    if (query?.isNotEmpty() == true) {
        searchImage.setImageDrawable(context.loadDrawable(R.drawable.ic_clear))
        searchImage.visibility = View.VISIBLE
        // Clearing with submit set to false empties the text without firing a submit.
        searchImage.setOnClickListener { setQuery("", false) }
    } else {
        searchImage.visibility = View.GONE
        searchImage.setImageDrawable(null)
        // An empty click handler replaces the clear action, so a tap on the hidden button does
        // nothing.
        searchImage.setOnClickListener {}
    }
}

fun SearchView.removeClearAction() {
    val searchImage = findViewById<ImageView>(R.id.search_close_btn)!!
    searchImage?.visibility = View.GONE
    searchImage?.setImageDrawable(null)
}

fun SearchView.showLoadingIcon() {
    findViewById<ImageView>(R.id.search_close_btn)?.run {
        val animation = this@showLoadingIcon.context.getIndeterminateDrawable()
        setImageDrawable(animation)
        (animation as? Animatable)?.start()
        setOnClickListener(null)
        visibility = View.VISIBLE
    }
}
