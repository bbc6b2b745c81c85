/*
 * Maps each card edge to the direction argument passed when asking a view whether it can scroll
 * vertically.
 */
package fr.lantabex.pulsar.ui.utils

enum class Position(val direction: Int) {
    TOP(-1),
    BOTTOM(0)
}
