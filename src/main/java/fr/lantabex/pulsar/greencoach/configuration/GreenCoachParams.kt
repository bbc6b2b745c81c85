package fr.lantabex.pulsar.greencoach.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

/**
 * Technical values for the module, mostly web addresses under the "Urls/" prefix, with three
 * simulator settings under "HubCarbonFootPrint/". The whole enum is passed as technicalKeys, so
 * every entry is registered whether or not a screen uses it. Key strings are kept exactly as
 * written, including the lowercase first letter in "Urls/cozynergyHorsPortail" and
 * "Urls/papernest" next to "Urls/CozynergyPortail". Kotlin string comparison is case-sensitive, so
 * normalising the case changes the key. ADEME_LOCAL_STORAGE and ADEME_LOCALSTORAGE_KEY are
 * separate entries with different keys and must not be merged. Entry names do not always mirror
 * their key, for example ADEME_TRANSPORT_URL_KEY reads the "Empreinte" document and
 * ENERGY_RENOVATION_URL_KEY reads "PretRenoEnergetique", so callers should rely on the constant.
 */
enum class GreenCoachParams(override val paramKey: String?) : TechnicalKey {

    /*****************************************
     * URL
     *****************************************/
    // Adapt my home

    // Discover Aids url
    DISCOVER_AIDS_URL_KEY("Urls/AidesNatMaPrimeRenov"),

    // Help available url
    HELP_AVAILABLE_URL_KEY("Urls/AidesNatFranceRenov"),

    // Local help available url
    LOCAL_HELP_AVAILABLE_URL_KEY("Urls/AidesLocales"),

    // Eco loan url
    ECO_LOAN_URL_KEY("Urls/EcoPretTxZero"),

    // Energy renovation loan url
    ENERGY_RENOVATION_URL_KEY("Urls/PretRenoEnergetique"),

    // Know essential Eco gestures url
    KNOW_ECO_GESTURE_URL_KEY("Urls/LogementEtReno"),

    // Estimate home energy label
    ESTIMATE_GREEN_LABEL_URL_KEY("Urls/EstimerEtiquetteEnergetique"),

    // ADEME carbon footprint assessment
    ADEME_URL_KEY("Urls/NosGestesClimatBilan"),

    // Assure my work landscaping
    ASSURE_LANDSCAPING_WORK_URL_KEY("Urls/AssurerMesTravauxAmenagement"),

    // Renovation work with Izi by EDF
    RENOVATION_IZI_BY_EDF_URL_KEY("Urls/RenovationWorkIziByEdf"),

    // ADEME documentation: miscellaneous
    ADEME_DIVERS_URL_KEY("Urls/NosGestesClimatDocDivers"),

    // ADEME documentation: housing
    ADEME_LOGEMENT_URL_KEY("Urls/NosGestesClimatDocLogement"),

    // ADEME documentation: public services
    ADEME_PUBLIC_SERVICES_URL_KEY("Urls/NosGestesClimatDocServicesPublics"),

    // ADEME documentation: footprint
    ADEME_TRANSPORT_URL_KEY("Urls/NosGestesClimatDocEmpreinte"),

    // ADEME documentation: food
    ADEME_ALIMENTATION_URL_KEY("Urls/NosGestesClimatDocAlimentation"),

    // ADEME documentation: digital
    ADEME_NUMERIC_URL_KEY("Urls/NosGestesClimatDocNumerique"),

    // localStorage
    ADEME_LOCAL_STORAGE("HubCarbonFootPrint/AdemeLocalStorage"),

    // URL de dernier rendu (fin) de l'empreinte carbone ADEME
    ADEME_END_PARAMETER("HubCarbonFootPrint/AdemeParameterEndSimulator"),

    // Paramètre de résultat de l'empreinte carbone ADEME
    ADEME_RESULT_PARAMETER("HubCarbonFootPrint/AdemeParameterResult"),

    // LocalStorage ADEME
    ADEME_LOCALSTORAGE_KEY("Urls/AdemeCleLocalStorage"),

    // Insertion lien hors portail cozynergy site ADEME
    COZYNERGY_URL_KEY("Urls/cozynergyHorsPortail"),

    // Insertion lien dans le portail cozynergy site ADEME
    COZYNERGY_PORTAIL_URL_KEY("Urls/CozynergyPortail"),

    // Decarbonize mobility HUB
    FINANCE_OR_FIND_MY_VEHICULE_URL_KEY("Urls/FinancerAchatVehicule"),

    // Paramètre pour Assurer mon véhicule
    ASSURE_MY_CAR_URL_KEY("Urls/AssurerMaVoiture"),

    // Paramètre pour Estimer mon éligibilité à la vignette crit'air
    STICKER_CRIT_AIR_URL_KEY("Urls/EstimVignetteCritAir"),

    // Paramètre pour Comment les changements réglementaires vont vous impacter ?
    DISCOVER_REGULATORY_CHANGES_URL_KEY("Urls/DecouvrirChangementsReglementaires"),

    // Paramètre pour Estimer l'impact carbone de vos déplacements
    MY_IMPACT_TRANSPORT_URL_KEY("Urls/MonImpactTransport"),

    // Paramètre pour Quelles sont les zones à faibles émissions
    LOW_EMISSION_ZONE_URL_KEY("Urls/ZonesFaiblesEmissions"),

    // Help availble locally for vehicules
    LOCAL_HELP_FOR_VEHICULE_URL_KEY("Urls/AidesLocalesVehicules"),

    // National help availble for vehicule
    NATIONAL_HELP_FOR_VEHICULE_URL_KEY("Urls/AidesNationalesVehicule"),

    // Eco mobility
    ECO_MOBILITY_URL_KEY("Urls/EcoMobilite"),

    // Partenaire mobilité électrique  (IZI By EDF)
    MOBILITY_PARTNER_INSERT_URL_KEY("Urls/IziByEdf"),

    // Pour Engagement
    GREEN_ENGAGEMENT_URL_KEY("Urls/GreenEngagement"),

    // Pour GreenRules
    GREEN_RULES_URL_KEY("Urls/GreenRules"),

    // Pour GreenTransitions
    GREEN_TRANSITION_URL_KEY("Urls/GreenTransition"),

    // Pour GreenProjects
    GREEN_PROJECTS_URL_KEY("Urls/GreenProjects"),

    // Pour DISCOVER_ISR
    GREEN_ISR_URL_KEY("Urls/DecouvrirISR"),

    // Pour REGIONAL_INFO
    GREEN_REGIONAL_INFO_URL_KEY("Urls/RegionalInfo"),

    // Pour PAPERNEST
    GREEN_PAPERNEST_URL_KEY("Urls/papernest"),
}
