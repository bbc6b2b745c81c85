package fr.lantabex.pulsar.greencoach.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class GreenCoachFeatures(override val paramKey: String?) : ConfigurationKey {
    /**
     * Param to show/hide COMPUTE CARBON FOOT PRINT
     */
    COMPUTE_CARBON_FOOTPRINT_ENABLED("HubCoachGreen/DisplayComputeCarbonFootPrint"),

    /**
     * Param to show/hide ADAPT MY HOME
     */
    ADAPT_MY_HOME_ENABLED("HubCoachGreen/DisplayAdaptMyHome"),

    /**
     * Param to show/hide OPTIMIZE MY BANK SPACE
     */
    OPTIMIZE_BANKING_USAGE_ENABLED("HubCoachGreen/DisplayOptimizeBankingSpace"),

    /**
     * Param to show/hide DECARBONIZE MOBILITY
     */
    DECARBONIZE_MOBILITY_ENABLED("HubCoachGreen/DisplayDecarbonizeMobility"),

    /**
     * Param to show/hide ORIENT MY SAVINGS
     */
    ORIENT_MY_SAVINGS_ENABLED("HubCoachGreen/DisplayOrientMySavings"),

    /**
     * Param to show/hide ACTUALITY
     */
    ACTUALITY_ENABLED("HubCoachGreen/DisplayActuality"),

    /**
     * Param to show/hide REGIONAL INFO
     */
    REGIONAL_INFO_ENABLED("HubCoachGreen/DisplayRegionalInfo"),

    // HubActuality

    /**
     * Param to show/hide PAPERNEST
     */
    PAPERNEST_ENABLED("HubActuality/DisplayPapernest"),

    // HubCarbonFootPrint

    /**
     * Param to show/hide ADEME SIMULATOR
     */
    ADEME_SIMULATOR_ENABLED("HubCarbonFootPrint/DisplayAdemeSimulator"),

    /**
     * Param to show/hide ADEME RESULT SIMULATOR
     */
    ADEME_RESULT_ENABLED("HubCarbonFootPrint/DisplayAdemeResult"),

    /**
     * Param to show/hide CONVERT MY USES
     */
    CONVERTOR_ENABLED("HubCarbonFootPrint/DisplayConvertMyUses"),

    // HubAdaptMyHome

    /**
     * Param to show/hide FIND FINANCING
     */
    FIND_FINANCING_ENABLED("HubAdaptMyHome/DisplayFindFinancing"),

    /**
     * Param to show/hide IDENTIFY ENERGY EXPENSES
     */
    ENERGY_EXPENSES_ENABLED("HubAdaptMyHome/DisplayIdentifyEnergyExpenses"),

    /**
     * Param to show/hide IDENTIFY RENOVATION WORK
     */
    IDENTIFY_RENOVATION_WORK_ENABLED("HubAdaptMyHome/DisplayIdentifyRenovationWork"),

    /**
     * Param to show/hide ESTIMATE HOME ENERGY LABEL
     */
    ESTIMATE_HOME_ENERGY_LABEL_ENABLED("HubAdaptMyHome/DisplayEstimateHomeEnergyLabel"),

    /**
     * Param to show/hide INSURE MY WORK
     */
    INSURE_MY_WORK_ENABLED("HubAdaptMyHome/DisplayInsureMyWork"),

    /**
     * Param to show/hide KNOW ECO GESTURE ECO
     */
    ECO_GESTURE_ENABLED("HubAdaptMyHome/DisplayKnowEcoGesture"),

    /**
     * Param to show/hide KNOW HELP AVAILABLE NATIONALLY AND LOCALLY
     */
    KNOW_HELP_AVAILABLE_ENABLED("HubAdaptMyHome/DisplayLearnMoreAboutHelp"),

    /**
     * Param to show/hide Insertion partenaire Momentum
     */
    PARTNER_INSERT_ENABLED("HubAdaptMyHome/DisplayPartnerInsert"),

    /**
     * Param to show/hide Insertion partenaire Izi
     */
    PARTNER_IZI_INSERT_ENABLED("HubAdaptMyHome/DisplayIziPartnerInsert"),

    // HubDecarbonizeMobility

    /**
     * Param to show/hide UNDERSTANDING ISSUES
     */
    UNDERSTANDING_ISSUES_ENABLED("HubDecarbonizeMobility/DisplayUnderstandingIssues"),

    /**
     * Param to show/hide KNOW HELP AVAILABLE NATIONALLY AND LOCALLY
     */
    LEARN_MORE_ABOUT_HELP_ENABLED("HubDecarbonizeMobility/DisplayLearnMoreAboutHelp"),

    /**
     * Param to show/hide FIND MY VEHICOLE
     */
    FIND_MY_VEHICLE_ENABLED("HubDecarbonizeMobility/DisplayFindMyVehicule"),

    /**
     * Param to show/hide :  ASSURE MY VEHICOLE
     */
    ASSURE_MY_VEHICLE_ENABLED("HubDecarbonizeMobility/DisplayAssureMyVehicule"),

    /**
     * Param to show/hide :  IDENTIFY TRANSPORT EXPENSES
     */
    TRANSPORT_EXPENSES_ENABLED("HubDecarbonizeMobility/DisplayIdentifyTransportExpenses"),


    /**
     * Param to show/hide :  ADOPT ECO MOBILITY
     */
    ADOPT_ECO_MOBILITY_ENABLED("HubDecarbonizeMobility/DisplayAdoptEcoMobility"),

    /**
     * Param to show/hide Insertion partenaire Momentum pour la mobilité électrique
     */
    MOBILITY_PARTNER_INSERT_ENABLED("HubDecarbonizeMobility/DisplayPartnerInsert"),

    // HubUnderstandingIssues

    /**
     * Param to show/hide REGULATORY CHANGES
     */
    REGULATORY_CHANGES_ENABLED("HubUnderstandingIssues/DisplayRegulatoryChanges"),

    /**
     * Param to show/hide LOW EMISSION ZONES
     */
    LOW_EMISSION_ZONE_ENABLED("HubUnderstandingIssues/DisplayLowEmissionZones"),

    /**
     * Param to show/hide VIGNETTE CRIT'AIR
     */
    CRIT_AIR_ENABLED("HubUnderstandingIssues/DisplayVignetteCritAir"),

    /**
     * Param to show/hide TRANSPORT IMPACT
     */
    TRANSPORT_IMPACT_ENABLED("HubUnderstandingIssues/DisplayTransportImpact"),

    //HubLearnMoreAboutHelp

    /**
     * Param to show/hide NATIONAL HELP FOR VEHICULES
     */
    NATIONAL_HELP_FOR_VEHICLE_ENABLED("HubLearnMoreAboutHelp/DisplayNationalHelpForVehicules"),

    /**
     * Param to show/hide NATIONAL HELP FOR CARS
     */
    NATIONAL_HELP_FOR_CARS_ENABLED("HubLearnMoreAboutHelp/DisplayNationalHelpForCars"),

    //HubOrientMySavings

    /**
     * Param to show/hide ENGAGEMENT
     */
    ENGAGEMENT_ENABLED("HubOrientMySavings/DisplayEngagement"),

    /**
     * Param to show/hide GREEN RULES
     */
    GREEN_RULES_ENABLED("HubOrientMySavings/DisplayGreenRules"),

    /**
     * Param to show/hide GREEN TRANSITIONS
     */
    GREEN_TRANSITIONS_ENABLED("HubOrientMySavings/DisplayGreenTransitions"),

    /**
     * Param to show/hide GREEN PROJECTS
     */
    GREEN_PROJECTS_ENABLED("HubOrientMySavings/DisplayGreenProjects"),

    /**
     * Param to show/hide DISCOVER ISR
     */
    DISCOVER_ISR_ENABLED("HubOrientMySavings/DiscoverISR")
}
