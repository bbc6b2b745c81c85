package fr.lantabex.pulsar.accounts.ui.aggregation.bank.model

import fr.lantabex.pulsar.accountssdk.domain.model.Bank
import fr.lantabex.pulsar.accountssdk.domain.model.MajorBanks

data class BankUIModel(
    val name: String,
    val code: String,
    val iconId: Int?,
    val uuid: String?
) {
    /**
     * Throws NumberFormatException when the bank code is not numeric; iconId stays null when no
     * major bank matches.
     */
    internal constructor(entity: Bank): this(
        name = entity.name,
        code = entity.code,
        // Icon of the major bank whose numeric code matches the entity's code
        iconId = MajorBanks.entries.find { it.id == entity.code.toInt() }?.drawable,
        uuid = entity.uuid
    )
}
