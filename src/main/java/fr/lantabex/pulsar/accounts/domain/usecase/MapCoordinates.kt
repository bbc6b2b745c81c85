package fr.lantabex.pulsar.accounts.domain.usecase

/**
 * A merchant's position, in decimal degrees.
 */
data class MapCoordinates(
    val latitude: Double,
    val longitude: Double,
)
