/*
 * Maps WAPI route keys to relative paths and builds the token URL from the cyber host.
 */
package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.comm.RouteKey
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration

/**
 * The %s in CODES and ELIGIBILITY_PRODUCT is a format placeholder for one value, and SEM carries a
 * fixed statut=enCours query.
 */
internal val routePaths = mapOf<WapiRoutes, String>(
    WapiRoutes.PROFILE to "/abonnes/current/profil",
    WapiRoutes.CODES to "/codes/%s",
    WapiRoutes.DDD to "/abonnes/current/dossiers-demandes-document",
    WapiRoutes.GDD to "/abonnes/current/demandes-document",
    WapiRoutes.INTRADAY to "/abonnes/current/synthese-intraday",
    WapiRoutes.SEM to "/abonnes/current/dossiers-vente-multicanal?statut=enCours",
    WapiRoutes.RSC to "/abonnes/current/informations-retrait-sans-carte",
    WapiRoutes.ELIGIBILITY_PRODUCT to "/clients/%s/offres-eligibles",
    WapiRoutes.SEARCH to "/ventes/recherche-avancee",
    WapiRoutes.EDOC to "/ventes-e-document/eligibilite",
    WapiRoutes.CONTRACT to "/ventes-e-document/contractualisation",
    WapiRoutes.SJR to "/jetons-reroutage/sjr",
    WapiRoutes.OUTSIDE_GROUP to "/jetons-reroutage/horsgroupe"
)

/**
 * Plain concatenation with no separator: host "h" and asTokenUrl "/t" give "h/t", so the slash
 * must be in one of the two.
 */
internal fun PulsarConfiguration.buildTokenUrl() =
    environment.cyberConfig.host + environment.cyberConfig.asTokenUrl

/**
 * The WAPI paths, handed to the environment's custom routes.
 */
val defaultWapiRoutes: Map<RouteKey, String> = routePaths.toMap()
