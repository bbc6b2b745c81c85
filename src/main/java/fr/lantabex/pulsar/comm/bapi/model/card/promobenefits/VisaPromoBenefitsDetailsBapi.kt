/*
 * Binds the detailed promo content nested under the content field of each promo entry. The
 * constructor parameters and the getters carry the same JSON names, so reading and writing use one
 * field set. Every field is nullable with a null default, so a partial payload still deserializes
 * and any absent field stays null. Several text fields come in pairs, one general and one with a
 * Prospect suffix. Nested types supply the benefit list and the prospect conditions.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.promobenefits

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This is a plain class, not a data class, so it gets no generated equals, hashCode or toString.
 * Two instances with identical content are therefore not equal.
 */
class VisaPromoBenefitsDetailsBapi @JsonCreator constructor(

    @JsonProperty("itemId")
    @get:JsonProperty("itemId")
    val itemId: String? = null,

    @JsonProperty("visualName")
    @get:JsonProperty("visualName")
    val visualName: String? = null,

    @JsonProperty("title")
    @get:JsonProperty("title")
    val title: String? = null,

    @JsonProperty("subtitle")
    @get:JsonProperty("subtitle")
    val subtitle: String? = null,

    @JsonProperty("subtitleProspect")
    @get:JsonProperty("subtitleProspect")
    val subtitleProspect: String? = null,

    @JsonProperty("subscriptionLink")
    @get:JsonProperty("subscriptionLink")
    val subscriptionLink: String? = null,

    @JsonProperty("benefitsTitle")
    @get:JsonProperty("benefitsTitle")
    val benefitsTitle: String? = null,

    @JsonProperty("benefitsTitleProspect")
    @get:JsonProperty("benefitsTitleProspect")
    val benefitsTitleProspect: String? = null,

    @JsonProperty("benefitsDisclaimer")
    @get:JsonProperty("benefitsDisclaimer")
    val benefitsDisclaimer: String? = null,

    @JsonProperty("simpleBenefits")
    @get:JsonProperty("simpleBenefits")
    val simpleBenefits: List<String>? = null,

    @JsonProperty("benefits")
    @get:JsonProperty("benefits")
    val benefits: List<VisaPromoBenefitsDetailBapi>? = null,

    @JsonProperty("conditionsTitle")
    @get:JsonProperty("conditionsTitle")
    val conditionsTitle: String? = null,

    @JsonProperty("conditions")
    @get:JsonProperty("conditions")
    val conditions: List<String>? = null,

    @JsonProperty("conditionsProspectTitle")
    @get:JsonProperty("conditionsProspectTitle")
    val conditionsProspectTitle: String? = null,

    @JsonProperty("conditionsProspect")
    @get:JsonProperty("conditionsProspect")
    val conditionsProspect: VisaPromoBenefitsProspectBapi? = null,

    @JsonProperty("disclaimer")
    @get:JsonProperty("disclaimer")
    val disclaimer: String? = null,

    @JsonProperty("disclaimerProspect")
    @get:JsonProperty("disclaimerProspect")
    val disclaimerProspect: String? = null,

    @JsonProperty("upgradeId")
    @get:JsonProperty("upgradeId")
    val upgradeId: String? = null
)
