/*
 * Lists business object kinds with a code and a label. Through CodeLabelPair, ContextEntity turns
 * PERSON, CONTRACT, PROPOSITION and PRODUCT into typologies.
 */
package fr.lantabex.pulsar.insurancesblue.domain.model

enum class BusinessObjectItemEnum(private val code: String, private val label: String) : CodeLabelPair {
    PERSON("000", "personne"),
    CONTRACT("001", "contrat"),
    PROPOSITION("002", "proposition"),
    STRUCTURE("003", "structure"),
    PRODUCT("004", "produit"),
    AGENT("005", "agent");

    override fun getLabel(): String {
        return label
    }

    override fun getCode(): String {
        return code
    }
}
