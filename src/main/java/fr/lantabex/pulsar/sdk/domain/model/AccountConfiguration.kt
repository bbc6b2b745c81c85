package fr.lantabex.pulsar.sdk.domain.model

import fr.lantabex.pulsar.sdk.domain.model.SynthesisType.CLASSIC
import fr.lantabex.pulsar.sdk.domain.model.login.AccountConfigurationEntity

/**
 * Represents the configuration's account.
 */
data class AccountConfiguration(
    /*** Indicate if the advanced synthesis should loaded or not. */
    var shouldLoadAdvancedBanking: Boolean = false,
    /*** Indicate the synthesis type of the account. */
    var synthesisType: SynthesisType = CLASSIC,
    /*** Indicate if the coach is available or not. */
    var coachAvailable: Boolean = false
) {
    /**
     * A null entity or null fields fall back to the defaults. valueOf throws
     * IllegalArgumentException when the stored name matches no SynthesisType.
     */
    internal constructor(entity: AccountConfigurationEntity?) : this(
        shouldLoadAdvancedBanking = entity?.shouldLoadAdvancedBanking ?: false,
        synthesisType = SynthesisType.valueOf(entity?.synthesisType ?: CLASSIC.name),
        coachAvailable = entity?.coachAvailable ?: false
    )

    /**
     * The type is stored by name and read back with valueOf, so renaming a constant breaks stored
     * entities.
     */
    fun toEntity() = AccountConfigurationEntity(
        shouldLoadAdvancedBanking, synthesisType.name, coachAvailable
    )
}
