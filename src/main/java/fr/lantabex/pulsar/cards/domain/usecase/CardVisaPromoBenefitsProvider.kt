package fr.lantabex.pulsar.cards.domain.usecase

import fr.lantabex.pulsar.cards.domain.model.visabenefits.VisaPromoBenefits
import fr.lantabex.pulsar.cards.domain.repository.card.CardRepository

/**
 * Provides the Visa promo benefits.
 * Loads them from the card repository and keeps the current list in memory.
 */
internal class CardVisaPromoBenefitsProvider(
    private val cardRepository: CardRepository
) {

    /**
     * Stays empty until setBenefits is called; loadBenefits never updates it.
     */
    private var benefits: List<VisaPromoBenefits> = emptyList()

    fun getBenefits(): List<VisaPromoBenefits> = benefits

    fun setBenefits(newBenefits: List<VisaPromoBenefits>){
        benefits = newBenefits
    }

    /**
     * Only returns the repository result; pass it to setBenefits to update the kept list.
     */
    fun loadBenefits() = cardRepository.getVisaPromoBenefits("promo_benefits.json")

    companion object
}
