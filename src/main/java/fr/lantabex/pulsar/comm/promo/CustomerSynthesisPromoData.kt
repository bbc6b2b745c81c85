/*
 * Flattens a customer synthesis view into one flat record of nullable string codes for promo use.
 * The secondary constructor walks the nested view with safe calls, so a null view or any missing
 * branch leaves the matching fields null instead of throwing. Person-level codes come from
 * physicalPersonalInformations and company-level codes from legalEntityInformations, so when
 * either branch is absent its whole group stays null. The toSubscriptionParams extension in this
 * package then turns these fields into named request parameters.
 */
package fr.lantabex.pulsar.comm.promo

import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisViewInformations

/**
 * Each field holds a code string or null. Only bdy is derived from a number: the age is converted
 * with toString, so age 42 becomes "42".
 */
data class CustomerSynthesisPromoData(
    val market: String?,
    val spart: String?,
    val spro: String?,
    val spart2: String?,
    val spro2: String?,
    val internalMarket: String?,
    val sjur: String?,
    val drel: String?,
    val casden: String?,
    val cna: String?,
    val bdy: String?,
    val stakes: String?,
    val assa: String?,
    val assh: String?,
    val cdd: String?,
    val cctx: String?,
    val cce: String?,
    val cca: String?,
    val ccts: String?,
    val cim: String?,
    val cpro: String?,
    val assv: String?,
) {
    /**
     * Passing null gives an instance with every field null. toSubscriptionParams then maps that to
     * NA for every parameter except cabo.
     */
    constructor(
        customerData: CustomerSynthesisViewInformations?
    ) : this(
        market = customerData?.marketingMarket?.code,
        spart = customerData?.physicalPersonalInformations?.relationnalSegmentationCode?.code,
        spro = customerData?.legalEntityInformations?.relationnalSegmentationCode?.code,
        spart2 = customerData?.physicalPersonalInformations?.internalPhysicalPersonMarketingSegmentation?.code,
        spro2 = customerData?.legalEntityInformations?.internalLegalEntityMarketingSegmentation?.code,
        internalMarket = customerData?.internalMicroMarketingMarket?.code,
        sjur = customerData?.legalSituation?.code,
        drel = customerData?.doubleRelation?.code,
        casden = customerData?.physicalPersonalInformations?.casdenAdherent?.code,
        cna = customerData?.legalEntityInformations?.nafN5?.code,
        bdy = customerData?.physicalPersonalInformations?.age?.toString(),
        stakes = customerData?.legalEntityInformations?.businessChallengeCode?.code,
        assa = customerData?.physicalPersonalInformations?.carInsuranceHolderType?.code,
        assh = customerData?.physicalPersonalInformations?.multiriskHomeInsuranceHolderType?.code,
        cdd = customerData?.physicalPersonalInformations?.currentBankAccountHolderType?.code,
        cctx = customerData?.physicalPersonalInformations?.workPersonalLoanHolderType?.code,
        cce = customerData?.physicalPersonalInformations?.studentLoanHolderType?.code,
        cca = customerData?.physicalPersonalInformations?.carPersonalLoanHolderType?.code,
        ccts = customerData?.physicalPersonalInformations?.cashPersonalLoanHolderType?.code,
        cim = customerData?.physicalPersonalInformations?.homeLoanHolderType?.code,
        cpro = customerData?.legalEntityInformations?.professionalLoanHolderType?.code,
        assv = customerData?.physicalPersonalInformations?.lifeInsuranceHolderType?.code
    )
}
