/*
 * Rounds a MaterialCardView's corners with one radius read from R.dimen.b. A card with extra
 * content keeps rounded top corners and gets square bottom corners, while any other card is
 * rounded on all four.
 */
@file:JvmName("AccountAdapterKt")

package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import android.content.Context

import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily

import fr.lantabex.pulsar.accounts.R

internal fun applyCardShape(
    context: Context,
    cardView: MaterialCardView,
    hasExtraContent: Boolean
) {
    val topCornerRadius = context.resources.getDimension(R.dimen.b)
    // For example, with radius r and hasExtraContent true, the top corners are r and the bottom
    // corners are 0; when it is false, all four are r.
    val bottomCornerRadius =
        if (hasExtraContent) 0F
        else topCornerRadius

    // toBuilder keeps the card's other shape settings and replaces only the four corners.
    cardView.shapeAppearanceModel = cardView.shapeAppearanceModel
        .toBuilder()
        .setTopLeftCorner(CornerFamily.ROUNDED, topCornerRadius)
        .setTopRightCorner(CornerFamily.ROUNDED, topCornerRadius)
        .setBottomLeftCorner(CornerFamily.ROUNDED, bottomCornerRadius)
        .setBottomRightCorner(CornerFamily.ROUNDED, bottomCornerRadius)
        .build()
}
