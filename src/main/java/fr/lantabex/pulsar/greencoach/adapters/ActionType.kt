/*
 * Lists the kinds of action that a GreenMenuSourceData can carry.
 */
package fr.lantabex.pulsar.greencoach.adapters

enum class ActionType {
    OPENPDF,
    OPENWEBVIEW,
    UNDERSTANDINGISSUES,
    HELPAVAILABLE,
    FINDCARORFINDING,
    TRANSPORTEXPENSES,
    INSURINGMYCAR,
    ECOMOBILITY,
}
