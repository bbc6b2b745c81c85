/*
 * Raises cards' elevation while a scrolling view still has content past their edge. On each
 * scroll, every card is marked selected when scrolling toward its position is still possible, and
 * a state-list animator loaded for each card animates that selected state.
 */
package fr.lantabex.pulsar.ui.utils

import android.animation.AnimatorInflater
import android.view.View
import com.google.android.material.card.MaterialCardView
import fr.lantabex.pulsar.ui.R

fun MaterialCardView.animateCardElevation(scrollView: View) {
    scrollView.animateElevationOf(this to Position.BOTTOM)
}

fun View.animateElevationOf(vararg views: Pair<View, Position>) {
    // Selection changes only on scroll events, so cards keep their default state until the first
    // scroll, and this replaces any earlier scroll listener.
    setOnScrollChangeListener { _, _, _, _, _ ->
        views.forEach { (view, position) -> view.isSelected = canScrollVertically(position.direction) }
    }

    views.forEach { view ->
        view.first.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.selected_elevation)
    }
}
