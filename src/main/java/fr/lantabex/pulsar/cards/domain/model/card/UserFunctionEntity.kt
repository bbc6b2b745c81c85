/*
 * Pairs a service code with three required flags for activation, deactivation and availability.
 */
package fr.lantabex.pulsar.cards.domain.model.card

import fr.lantabex.pulsar.cards.ui.model.card.UserFunctionServiceCode

data class UserFunctionEntity(
    val serviceCode: UserFunctionServiceCode,
    val activation: Boolean,
    val deactivation: Boolean,
    val availability: Boolean
)
