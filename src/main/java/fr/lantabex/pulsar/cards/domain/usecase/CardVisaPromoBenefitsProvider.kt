package fr.lantabex.pulsar.cards.domain.usecase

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
    private var benefits: List<CardVisaPromoBenefitEntity> = emptyList()

    fun getBenefits(): List<CardVisaPromoBenefitEntity> = benefits

    fun setBenefits(newBenefits: List<CardVisaPromoBenefitEntity>){
        benefits = newBenefits
    }

    /**
     * Only returns the repository result; pass it to setBenefits to update the kept list.
     */
    fun loadBenefits() = cardRepository.getVisaPromoBenefits("promo_benefits.json")

    companion object
}
