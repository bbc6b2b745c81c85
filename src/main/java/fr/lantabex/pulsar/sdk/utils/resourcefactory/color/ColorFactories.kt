package fr.lantabex.pulsar.sdk.utils.resourcefactory.color

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/** A color int given as is. */
data class Pure(@ColorInt val value: Int) : ColorFactory()

/** A color resource. */
data class FromResources(@ColorRes val id: Int) : ColorFactory()

/** A color written as "#RRGGBB" or "#AARRGGBB". */
data class HexString(val hex: String) : ColorFactory()

/** A color attribute of the current theme. */
data class FromAttribute(@AttrRes val id: Int) : ColorFactory()
