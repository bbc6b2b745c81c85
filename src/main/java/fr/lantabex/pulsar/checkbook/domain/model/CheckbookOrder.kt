/*
 * One checkbook order being built: target account, checkbook type, quantity defaulting to one, and
 * chosen delivery mode.
 */
package fr.lantabex.pulsar.checkbook.domain.model

import fr.lantabex.pulsar.accountssdk.domain.model.Account

data class CheckbookOrder(
    val account: Account? = null,
    val type: CheckbookFormatType = CheckbookFormatType(),
    val quantity: Int = 1,
    val deliveryMode: CheckbookDeliveryMode? = null,
)
