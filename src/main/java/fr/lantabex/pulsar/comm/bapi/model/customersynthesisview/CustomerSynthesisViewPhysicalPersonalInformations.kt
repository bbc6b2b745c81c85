package fr.lantabex.pulsar.comm.bapi.model.customersynthesisview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Marketing details of a physical person customer; every field may be missing.
 */
data class CustomerSynthesisViewPhysicalPersonalInformations @JsonCreator constructor(
    @JsonProperty("age")
    val age: Int? = null,
    @JsonProperty("bankSubscriptionService")
    val bankSubscriptionService: String? = null,
    @JsonProperty("relationnalSegmentationCode")
    val relationnalSegmentationCode: ShortTypologyBapi? = null,
    @JsonProperty("internalPhysicalPersonMarketingSegmentation")
    val internalPhysicalPersonMarketingSegmentation: ShortTypologyBapi? = null,
    @JsonProperty("internalPhysicalPersonMarketingBankingRelationSegmentation")
    val internalPhysicalPersonMarketingBankingRelationSegmentation: ShortTypologyBapi? = null,
    @JsonProperty("businessChallengeCode")
    val businessChallengeCode: ShortTypologyBapi? = null,
    @JsonProperty("casdenAdherent")
    val casdenAdherent: ShortTypologyBapi? = null,
    @JsonProperty("carInsuranceHolderType")
    val carInsuranceHolderType: ShortTypologyBapi? = null,
    @JsonProperty("multiriskHomeInsuranceHolderType")
    val multiriskHomeInsuranceHolderType: ShortTypologyBapi? = null,
    @JsonProperty("currentBankAccountHolderType")
    val currentBankAccountHolderType: ShortTypologyBapi? = null,
    @JsonProperty("workPersonalLoanHolderType")
    val workPersonalLoanHolderType: ShortTypologyBapi? = null,
    @JsonProperty("studentLoanHolderType")
    val studentLoanHolderType: ShortTypologyBapi? = null,
    @JsonProperty("carPersonalLoanHolderType")
    val carPersonalLoanHolderType: ShortTypologyBapi? = null,
    @JsonProperty("cashPersonalLoanHolderType")
    val cashPersonalLoanHolderType: ShortTypologyBapi? = null,
    @JsonProperty("homeLoanHolderType")
    val homeLoanHolderType: ShortTypologyBapi? = null,
    @JsonProperty("lifeInsuranceHolderType")
    val lifeInsuranceHolderType: ShortTypologyBapi? = null,
    @JsonProperty("dataPhysicalPersonReference")
    val dataPhysicalPersonReference: String? = null
)
