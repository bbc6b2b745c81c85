/*
 * Pairs a picture resource id with an optional tint, null by default.
 */
package fr.lantabex.pulsar.ui.adapters

data class PictoData(val pictoRes: Int, val pictoTint: Int? = null)
