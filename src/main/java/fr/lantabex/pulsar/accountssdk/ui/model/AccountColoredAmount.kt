/*
 * Pairs a ColoredAmount with a sign flag so that the UI can read the amount's text, its color
 * attribute and whether to draw a highlight behind it. The two secondary constructors take the
 * sign from the Amount itself, while the primary one lets the caller pass it separately. Equality,
 * hashing and the string form all use both fields.
 */
package fr.lantabex.pulsar.accountssdk.ui.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.setTintColor

class AccountColoredAmount constructor(
    val coloredAmount: ColoredAmount,
    private val isPositive: Boolean
) {
    /**
     * One color attribute is used whatever the sign, and the sign flag still comes from
     * amount.isPositive.
     */
    constructor(amount: Amount, @AttrRes colorAttr: Int) : this(
        ColoredAmount(amount, colorAttr),
        amount.isPositive
    )

    /**
     * The three attributes are handed to ColoredAmount, which picks one of them for the amount.
     */
    constructor(
        amount: Amount,
        @AttrRes successColorAttr: Int,
        @AttrRes errorColorAttr: Int,
        @AttrRes zeroColorAttr: Int
    ) : this(
        ColoredAmount(amount, successColorAttr, errorColorAttr, zeroColorAttr),
        amount.isPositive
    )

    @AttrRes
    fun getColor(): Int = coloredAmount.colorAttr

    /**
     * Gives the sign as a number: 1 when positive and 0 otherwise.
     */
    fun getPositiveAsInt(): Int = if (isPositive) 1 else 0

    fun getDescription(): StringFactory = coloredAmount.value

    fun isPositive(): Boolean = isPositive

    /**
     * Non-positive amounts get no background at all (null). Positive ones get a shape with rounded
     * corners, tinted with the theme's positive background color.
     */
    fun createBackgroundDrawable(context: Context): Drawable? {
        return if (!isPositive) {
            null
        } else {
            MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setAllCorners(
                        CornerFamily.ROUNDED,
                        context.resources.getDimension(R.dimen.amount_background_corner_radius)
                    )
                    .build()
            ).apply {
                setTintColor(context.getThemeColor(R.attr.amount_positive_background_color))
                // Drawable alpha runs from 0 to 255, so 20 makes the tint about 8% opaque.
                alpha = 20
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AccountColoredAmount) return false

        if (coloredAmount != other.coloredAmount) return false
        if (isPositive != other.isPositive) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields in the same way as equals, so equal instances hash alike.
        var result = coloredAmount.hashCode()
        result = 31 * result + isPositive.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccountColoredAmount(coloredAmount=$coloredAmount, isPositive=$isPositive)"
    }
}
