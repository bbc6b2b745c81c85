/*
 * Shortcuts that wrap an Int as a raw color, a theme attribute or a color resource.
 */
package fr.lantabex.pulsar.sdk.utils.resourcefactory.color

fun Int.pure(): ColorFactory = Pure(this)

fun Int.fromAttribute() = FromAttribute(this)

fun Int.fromResources() = FromResources(this)
