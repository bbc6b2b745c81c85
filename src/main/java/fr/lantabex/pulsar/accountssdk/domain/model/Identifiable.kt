package fr.lantabex.pulsar.accountssdk.domain.model

/**
 * Each nested interface declares the one id it names, and one type may implement several of them.
 */
interface Identifiable {
    interface Core : Identifiable {
        val uniqueId: String
    }
    interface Card : Identifiable {
        val cardId: String
    }
    interface Instruction : Identifiable {
        val instructionId: String
    }
    interface Pfm : Identifiable {
        val pfmId: String?
    }
}
