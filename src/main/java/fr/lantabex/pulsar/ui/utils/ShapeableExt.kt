/*
 * Reads two dimension resources and rebuilds the shape model so that both top corners take the
 * first radius and both bottom corners the second, all rounded. Other settings of the existing
 * model carry over through toBuilder.
 */
package fr.lantabex.pulsar.ui.utils

import android.content.Context
import androidx.annotation.DimenRes
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.Shapeable

fun Shapeable.applyCornerRadii(
    context: Context,
    @DimenRes radiusTopRes: Int,
    @DimenRes radiusBottomRes: Int
) {
    val radiusBottom = context.resources.getDimension(radiusBottomRes)
    val radiusTop = context.resources.getDimension(radiusTopRes)

    shapeAppearanceModel = shapeAppearanceModel.toBuilder()
        .setTopLeftCorner(CornerFamily.ROUNDED, radiusTop)
        .setTopRightCorner(CornerFamily.ROUNDED, radiusTop)
        .setBottomLeftCorner(CornerFamily.ROUNDED, radiusBottom)
        .setBottomRightCorner(CornerFamily.ROUNDED, radiusBottom)
        .build()
}
