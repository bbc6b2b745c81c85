/*
 * Lets an enum expose a code and a label, which ContextEntity reads to build typologies.
 */
package fr.lantabex.pulsar.insurancesblue.domain.model

interface CodeLabelPair {
    fun getLabel(): String
    fun getCode(): String
}
