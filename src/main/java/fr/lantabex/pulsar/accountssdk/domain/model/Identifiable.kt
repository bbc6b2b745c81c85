package fr.lantabex.pulsar.accountssdk.domain.model

/**
 * These nested interfaces declare no members, and one type may implement several of them.
 */
interface Identifiable {
    interface Core : Identifiable
    interface Card : Identifiable
    interface Instruction : Identifiable
    interface Pfm : Identifiable
}
