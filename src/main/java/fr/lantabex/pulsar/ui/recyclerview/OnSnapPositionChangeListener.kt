/*
 * Callback receiving the adapter position a snap helper settles on.
 */
package fr.lantabex.pulsar.ui.recyclerview

interface OnSnapPositionChangeListener {
    fun onSnapPositionChanged(position: Int)
}
