package fr.lantabex.pulsar.sdk.configuration.habilitations

enum class FundingHabilitationKey : HabilitationKey {
    EQP_SYNT,
    FIN_PRE_ACCEPTE_ACCES,
    FIN_PRE_ACCEPTE_MAJ, // Update de la FIN PRE ACCEPTE
    FIN_EDAILLY_ACCES,
    FIN_EDAILLY_MAJ, // Update FIN E-DAILLY
    FIN_EDAILLY_VAL,
    FIN_EDAILLY_CONS,
    FIN_AFFACTURAGE_ACCES,
    FIN_MT_CONS,
    FIN_DEBLOCAGE_ACCES;

    /**
     * An empty companion object lets other code add extension members to FundingHabilitationKey.
     */
    companion object
}
