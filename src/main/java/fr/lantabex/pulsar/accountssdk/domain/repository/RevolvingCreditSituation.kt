/*
 * Holds whether a revolving credit can be funded and its available amount, which is null when
 * absent.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

internal data class RevolvingCreditSituation(
    val isFundable: Boolean = false,
    val availableAmount: Amount? = null
)
