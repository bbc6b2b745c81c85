// Stand-in backend area (see LocalBackend) for the green coach: the switches of its hubs in the digital parameters
// (topics HubCoachGreen, HubCarbonFootPrint, ...), and the partners' and public bodies' web pages that it opens
// (topic Urls), served here as plain pages; it records each page visited. Its carbon estimates come from the card
// spending series that CoachArea computes. The carbon footprint simulator's page carries the simulation of the customer
// of its SSO cookie, worked out from the footprint by category that the customer's answers gave (kept here), with the
// script that stores it in the page's local storage and moves to the simulator's end step.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

    /** The simulator's page, the key of its local storage and the parameter of its end step's address. */
    static final String SIMULATOR = "NosGestesClimatBilan";
    static final String STORAGE_KEY = "ngc::simulations";
    static final String END_STEP = "etape=fin";

    /** A customer's carbon footprint by category (kilograms of CO2e a year), from the simulator's answers. */
    public record Footprint(double transport, double alimentation, double logement, double divers,
                            double servicesSocietaux) {

        /** The whole footprint, the sum of its categories. */
        public double bilan() {
            return transport + alimentation + logement + divers + servicesSocietaux;
        }
    }

    private final List<String> visits = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Footprint> footprints = new ConcurrentHashMap<>();

    GreenCoachArea(LocalBackend backend) {
        ParametersArea parameters = backend.area(ParametersArea.class);
        SWITCHES.forEach(key -> parameters.setParameter(key.substring(0, key.indexOf('/')),
            key.substring(key.indexOf('/') + 1), "ON"));
        String site = "http://localhost:" + backend.port() + "/greencoach/pages/";
        PAGES.keySet().forEach(key -> parameters.setParameter("Urls", key, site + key));
        parameters.setParameter("Urls", "AdemeCleLocalStorage", STORAGE_KEY);
        parameters.setParameter("HubCarbonFootPrint", "AdemeParameterEndSimulator", END_STEP);
        footprints.put("12345678", new Footprint(2140, 2330, 1870, 1090, 1450));
        backend.route("GET", "/greencoach/pages/{key}", this::page);
    }

    /** The keys of the pages visited, in order. */
    public List<String> visits() {
        synchronized (visits) {
            return new ArrayList<>(visits);
        }
    }

    /** The footprint that the customer's answers to the simulator gave, or null. */
    public Footprint footprint(String customerId) {
        return footprints.get(customerId);
    }

    // GET /greencoach/pages/{key}: the page, as a plain HTML page; the simulator's page (before its end step) for a
    // customer with a footprint carries that customer's simulation.
    private void page(Call call) throws IOException {
        String title = PAGES.get(call.param("key"));
        if (title == null) {
            call.error(404, "PAGE_NOT_FOUND", "No page " + call.path());
            return;
        }
        visits.add(call.param("key"));
        Customer customer = call.ssoCustomer();
        Footprint footprint = customer == null ? null : footprints.get(customer.id);
        if (!SIMULATOR.equals(call.param("key")) || footprint == null || call.query().containsKey("etape")) {
            call.html(title, title + ".");
            return;
        }
        String page = "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title
            + "</h1><p>Votre empreinte : " + Math.round(footprint.bilan()) + " kg CO2e par an.</p>"
            + "<script id=\"simulations\" type=\"application/json\">" + LocalBackend.JSON.writeValueAsString(
                simulations(customer, footprint)) + "</script>"
            + "<script>localStorage.setItem(\"" + STORAGE_KEY + "\","
            + " document.getElementById(\"simulations\").textContent);"
            + " location.href = \"" + call.path() + "?" + END_STEP + "\";</script></body></html>";
        call.send(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The simulator's local storage: the customer's simulation, its results by category and their sum. */
    private JsonNode simulations(Customer customer, Footprint footprint) {
        ObjectNode storage = LocalBackend.JSON.createObjectNode();
        ObjectNode simulation = storage.putArray("simulations").addObject();
        simulation.put("id", "simulation-" + customer.id);
        ObjectNode results = simulation.putObject("computedResults");
        results.put("bilan", footprint.bilan());
        ObjectNode categories = results.putObject("categories");
        categories.put("transport", footprint.transport());
        categories.put("alimentation", footprint.alimentation());
        categories.put("logement", footprint.logement());
        categories.put("divers", footprint.divers());
        categories.put("services sociétaux", footprint.servicesSocietaux());
        return storage;
    }
}
