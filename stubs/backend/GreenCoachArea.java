// Stand-in backend area (see LocalBackend) for the green coach: the switches of its hubs in the digital parameters
// (topics HubCoachGreen, HubCarbonFootPrint, ...), and the partners' and public bodies' web pages that it opens
// (topic Urls), served here as plain pages; it records each page visited. Its carbon estimates come from the card
// spending series that CoachArea computes.
package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class GreenCoachArea {

    /** The hub switches ("Topic/Code") that the bank turns on. */
    static final List<String> SWITCHES = List.of("HubCoachGreen/DisplayComputeCarbonFootPrint",
        "HubCoachGreen/DisplayAdaptMyHome", "HubCoachGreen/DisplayDecarbonizeMobility",
        "HubCoachGreen/DisplayOrientMySavings", "HubCoachGreen/DisplayActuality",
        "HubCarbonFootPrint/DisplayAdemeSimulator", "HubCarbonFootPrint/DisplayAdemeResult",
        "HubCarbonFootPrint/DisplayConvertMyUses", "HubAdaptMyHome/DisplayFindFinancing",
        "HubAdaptMyHome/DisplayIdentifyEnergyExpenses", "HubAdaptMyHome/DisplayLearnMoreAboutHelp",
        "HubAdaptMyHome/DisplayPartnerInsert", "HubDecarbonizeMobility/DisplayUnderstandingIssues",
        "HubDecarbonizeMobility/DisplayLearnMoreAboutHelp", "HubDecarbonizeMobility/DisplayIdentifyTransportExpenses",
        "HubUnderstandingIssues/DisplayRegulatoryChanges", "HubUnderstandingIssues/DisplayLowEmissionZones",
        "HubLearnMoreAboutHelp/DisplayNationalHelpForVehicules", "HubOrientMySavings/DisplayGreenProjects");

    /** The web pages (URL key of topic Urls to title) served under /greencoach/pages/{key}. */
    static final Map<String, String> PAGES = Map.ofEntries(
        Map.entry("AidesNatMaPrimeRenov", "Aides à la rénovation"),
        Map.entry("AidesNatFranceRenov", "Aides nationales à la rénovation"),
        Map.entry("AidesLocales", "Aides locales"),
        Map.entry("EcoPretTxZero", "Éco-prêt à taux zéro"),
        Map.entry("PretRenoEnergetique", "Prêt rénovation énergétique"),
        Map.entry("NosGestesClimatBilan", "Simulateur d'empreinte carbone"),
        Map.entry("cozynergyHorsPortail", "Partenaire rénovation"),
        Map.entry("CozynergyPortail", "Partenaire rénovation"),
        Map.entry("DecouvrirChangementsReglementaires", "Changements réglementaires"),
        Map.entry("ZonesFaiblesEmissions", "Zones à faibles émissions"),
        Map.entry("AidesNationalesVehicule", "Aides nationales aux véhicules"),
        Map.entry("AidesLocalesVehicules", "Aides locales aux véhicules"),
        Map.entry("GreenProjects", "Financer des projets verts"));

    private final List<String> visits = Collections.synchronizedList(new ArrayList<>());

    GreenCoachArea(LocalBackend backend) {
        ParametersArea parameters = backend.area(ParametersArea.class);
        SWITCHES.forEach(key -> parameters.setParameter(key.substring(0, key.indexOf('/')),
            key.substring(key.indexOf('/') + 1), "ON"));
        String site = "http://localhost:" + backend.port() + "/greencoach/pages/";
        PAGES.keySet().forEach(key -> parameters.setParameter("Urls", key, site + key));
        backend.route("GET", "/greencoach/pages/{key}", this::page);
    }

    /** The keys of the pages visited, in order. */
    public List<String> visits() {
        synchronized (visits) {
            return new ArrayList<>(visits);
        }
    }

    // GET /greencoach/pages/{key}: the page, as a plain HTML page.
    private void page(Call call) throws IOException {
        String title = PAGES.get(call.param("key"));
        if (title == null) {
            call.error(404, "PAGE_NOT_FOUND", "No page " + call.path());
            return;
        }
        visits.add(call.param("key"));
        call.html(title, title + ".");
    }
}
