/*
 * Turns a VisaPromoBenefitsBapi response into a non-null domain model for a Visa promo benefits
 * offer. The secondary constructor reads almost every value from the DTO's optional content, so a
 * missing content object or field becomes an empty string or list instead of null. Prospect
 * variants of the subtitle, benefits title, conditions and disclaimer sit beside the standard
 * texts. Benefit entries and prospect conditions are mapped into VisaPromoBenefit and
 * VisaPromoBenefitProspect.
 */
package fr.lantabex.pulsar.cards.domain.model.visabenefits

import fr.lantabex.pulsar.comm.bapi.model.card.promobenefits.VisaPromoBenefitsBapi

/**
 * Every property is non-null; id comes from content itemId, visualCode from visualName and
 * upgradeNextId from upgradeId, the only sources whose names differ.
 */
data class VisaPromoBenefits(
    val id: String,
    val codes: List<String>,
    val visualCode: String,
    val title: String,
    val subtitle: String,
    val subtitleProspect: String,
    val subscriptionLink: String,
    val benefitsTitle: String,
    val benefitsTitleProspect: String,
    val simpleBenefits: List<String>,
    val benefits: List<VisaPromoBenefit>,
    val benefitsDisclaimer: String,
    val conditionsTitle: String,
    val conditions: List<String>,
    val conditionsProspectTitle: String,
    val conditionsProspect: VisaPromoBenefitProspect,
    val disclaimer: String,
    val disclaimerProspect: String,
    val upgradeNextId: String,
) {

    /**
     * Only codes is read from the DTO itself, so a null content still keeps codes while every
     * other value falls back to empty. conditionsProspect is always built, even when both its
     * texts are missing. Each benefit is passed to VisaPromoBenefit by position as description,
     * visual and benefitLink, so that argument order must match its constructor.
     */
    constructor(dto: VisaPromoBenefitsBapi) : this(
        id = dto.content?.itemId.orEmpty(),
        codes = dto.codes.orEmpty(),
        visualCode = dto.content?.visualName.orEmpty(),
        title = dto.content?.title.orEmpty(),
        subtitle = dto.content?.subtitle.orEmpty(),
        subtitleProspect = dto.content?.subtitleProspect.orEmpty(),
        subscriptionLink = dto.content?.subscriptionLink.orEmpty(),
        benefitsTitle = dto.content?.benefitsTitle.orEmpty(),
        benefitsTitleProspect = dto.content?.benefitsTitleProspect.orEmpty(),
        simpleBenefits = dto.content?.simpleBenefits.orEmpty(),
        benefits = dto.content?.benefits?.map { bapi ->
            VisaPromoBenefit(
                bapi.description.orEmpty(),
                bapi.visual.orEmpty(),
                bapi.benefitLink.orEmpty(),
            )
        }.orEmpty(),
        benefitsDisclaimer = dto.content?.benefitsDisclaimer.orEmpty(),
        conditionsTitle = dto.content?.conditionsTitle.orEmpty(),
        conditions = dto.content?.conditions.orEmpty(),
        conditionsProspectTitle = dto.content?.conditionsProspectTitle.orEmpty(),
        conditionsProspect = VisaPromoBenefitProspect(
            description = dto.content?.conditionsProspect?.description.orEmpty(),
            disclaimer = dto.content?.conditionsProspect?.disclaimer.orEmpty(),
        ),
        disclaimer = dto.content?.disclaimer.orEmpty(),
        disclaimerProspect = dto.content?.disclaimerProspect.orEmpty(),
        upgradeNextId = dto.content?.upgradeId.orEmpty(),
    )
}
