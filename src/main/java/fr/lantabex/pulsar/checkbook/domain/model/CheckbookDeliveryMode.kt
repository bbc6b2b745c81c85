/*
 * One checkbook shipping option with nullable code, label and delay.
 */
package fr.lantabex.pulsar.checkbook.domain.model

data class CheckbookDeliveryMode(
    val code: String? = null,
    val label: String? = null,
    val delay: Int? = null,
)
