/*
 * Groups a key with optional id, user and value strings.
 */
package fr.lantabex.pulsar.promo.domain.repository

/**
 * Equality compares all four private properties.
 */
data class PromoUser(private var key: String, private var id: String? = null, private var user: String? = null, private var value: String? = null)
