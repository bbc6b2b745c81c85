/*
 * Describes one currency: code, image name, label and two display flags.
 */
package fr.lantabex.pulsar.transfer.domain.model.wise

data class CurrencyEntity(
    val code: String,
    val imageName: String,
    val label: String,
    val isPopular: Boolean,
    val isDisplayed: Boolean
)
