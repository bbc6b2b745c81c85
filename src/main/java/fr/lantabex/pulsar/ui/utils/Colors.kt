/*
 * Reads colors from resources and theme attributes. getThemeColor resolves the attribute through
 * the theme, then returns either a literal color or the default color of a referenced color state
 * list; any other value throws.
 */
package fr.lantabex.pulsar.ui.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

private fun Resources.Theme.resolveThemeAttribute(@AttrRes attribute: Int): TypedValue {
    val typedValue = TypedValue().also {
        // With resolveRefs true, references are followed; an attribute missing from the theme
        // throws instead of returning an empty value.
        if (!resolveAttribute(attribute, it, true))
            throw IllegalArgumentException(
                "Failed to resolve attribute: $attribute"
            )
    }
    return typedValue
}

fun Context.getColorCompat(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

private fun Resources.Theme.resolveColorAttribute(context: Context, @AttrRes attribute: Int): Int {
    val color: Int
    val resolvedAttrValue = resolveThemeAttribute(attribute)
    // Example: an attribute set to a literal color gives its ARGB int in data; one pointing at a
    // selector file resolves as a string, so its default color is used.
    when(resolvedAttrValue.type) {
        TypedValue.TYPE_STRING -> {
            val colorStateList = AppCompatResources.getColorStateList(
                context,
                resolvedAttrValue.resourceId
            )
            color = colorStateList.defaultColor
        }
        in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT -> color = resolvedAttrValue.data
        else -> throw IllegalStateException("Attribute value type is not color: $attribute")
    }
    return color
}

infix fun Context.getThemeColor(@AttrRes attribute: Int): Int {
    return theme.resolveColorAttribute(this, attribute)
}
