/*
 * Holds one pie slice's weight, drawable icon and color factory, consumed by the pie chart
 * adapter.
 */
package fr.lantabex.pulsar.coach.ui.topcategories.adapters

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.ColorFactory

data class PieData(val fraction: Double, @DrawableRes val icon: Int, val color: ColorFactory)
