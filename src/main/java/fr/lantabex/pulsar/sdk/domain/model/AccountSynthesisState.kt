/*
 * Holds the user's synthesis settings in mutable form and converts them to and from
 * AccountConfigurationEntity, storing the enum by its name.
 */
package fr.lantabex.pulsar.sdk.domain.model

import fr.lantabex.pulsar.sdk.domain.model.login.AccountConfigurationEntity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

data class AccountSynthesisState(
    var shouldLoadAdvancedBanking: Boolean = false,
    var synthesisType: SynthesisType = SynthesisType.CLASSIC,
    var coachAvailable: Boolean = false
) {
    /**
     * A null entity or null fields fall back to the defaults. A synthesisType string that names no
     * SynthesisType constant makes valueOf throw IllegalArgumentException.
     */
    constructor(entity: AccountConfigurationEntity?) : this(
        shouldLoadAdvancedBanking = entity?.shouldLoadAdvancedBanking.orFalse(),
        synthesisType = SynthesisType.valueOf(entity?.synthesisType ?: "CLASSIC"),
        coachAvailable = entity?.coachAvailable.orFalse()
    )

    fun toEntity(): AccountConfigurationEntity = AccountConfigurationEntity(
            shouldLoadAdvancedBanking,
            synthesisType.name,
            coachAvailable
    )
}
