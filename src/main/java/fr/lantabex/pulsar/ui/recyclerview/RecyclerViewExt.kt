/*
 * Extensions attach one of the divider decorations to a RecyclerView and pad its bottom, remove
 * every decoration, or turn off change animations. Each add function calls applyBottomPadding
 * after adding. Calling several of them stacks decorations, but the padding ends at the same
 * value.
 */
package fr.lantabex.pulsar.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import fr.lantabex.pulsar.ui.R

fun RecyclerView.addDivider(
    dividerStartIndex: Int = 0,
    showLast: Boolean = true,
    viewTypeAllowed: List<Int>? = null,
) {
    // showLast is passed by name because sideMargin sits before it in the constructor. The margin
    // then falls back to the theme dimension.
    this.addItemDecoration(DefaultDividerItemDecoration(context, dividerStartIndex, viewTypeAllowed, showLast = showLast))
    this.applyBottomPadding()
}

fun RecyclerView.addDefaultDivider() {
    // A zero margin makes the bar span the root view's full width.
    this.addItemDecoration(DefaultDividerItemDecoration(context, sideMargin = 0f))
    this.applyBottomPadding()
}

fun RecyclerView.addIncludedLayoutDivider(vararg layoutResources: Int) {
    this.addItemDecoration(SpecificDividerItemDecoration(context, includedLayouts = layoutResources.toList()))
    this.applyBottomPadding()
}

fun RecyclerView.addExcludedLayoutDivider(vararg layoutResources: Int) {
    this.addItemDecoration(SpecificDividerItemDecoration(context, excludedLayouts = layoutResources.toList()))
    this.applyBottomPadding()
}

/**
 * Removes every item decoration, including ones not added here. The bottom padding set by the add
 * functions stays.
 */
fun RecyclerView.removeDividers() {
    if (itemDecorationCount > 0) {
        // Walk backwards so the remaining indices stay valid while removing
        for (i in itemDecorationCount - 1 downTo 0) {
            removeItemDecorationAt(i)
        }
    }
}

fun RecyclerView.applyBottomPadding() {
    // With clipping off, items scroll through the bottom padding instead of being cut at it. The
    // padding then shows only as space after the last item.
    clipToPadding = false
    setPadding(paddingLeft, paddingTop, paddingRight, context.resources.getDimension(R.dimen.b).toInt())
}

/**
 * Permet d'enlever l'animation de fadeOut / fadeIn sur les modifications d'Item (notifyItemChanged, notifyItemRangeChanged)
 */
fun RecyclerView.disableChangeAnimations() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}
