/*
 * One card limit by type, amount and period; Serializable, and usage may be null.
 */
package fr.lantabex.pulsar.cards.ui.model.card

import fr.lantabex.pulsar.cards.domain.model.thresolds.LimitValues
import java.io.Serializable

data class Limit(
    val type: String,
    val amountLimit: LimitValues,
    val period: Int,
    val periodData: Int,
    val usage: LimitValues?
) : Serializable
