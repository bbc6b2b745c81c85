/*
 * Supplies the four fixed characteristics that ContextEntity sends in every context as code/label
 * typologies: channel, media, initiator and publishing.
 */
package fr.lantabex.pulsar.insurancesblue.domain.model

enum class ContextCharacteristicsEnum(private val code: String, private val label: String) : CodeLabelPair {
    CHANNEL("4", "Mobile"),
    MEDIA("08", "Formulaire internet"),
    INITIATOR("1", "Tiers"),
    PUBLISHING("D", "Distributeur");

    override fun getLabel(): String {
        return label
    }

    override fun getCode(): String {
        return code
    }
}
