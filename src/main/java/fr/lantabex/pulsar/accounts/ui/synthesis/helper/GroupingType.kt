package fr.lantabex.pulsar.accounts.ui.synthesis.helper

/**
 * Enum ordinals follow declaration order, so reordering entries changes ordinal().
 */
internal enum class GroupingType {
    TYPE,
    COMPANY,
    ESTABLISHMENT
}
