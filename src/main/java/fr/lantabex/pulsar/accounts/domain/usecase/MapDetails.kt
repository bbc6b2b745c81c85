/*
 * Holds a merchant's name and address, with optional map coordinates.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

data class MapDetails(
    val merchantName: String,
    val merchantAddress: String,
    val coordinates: MapCoordinates?
)
