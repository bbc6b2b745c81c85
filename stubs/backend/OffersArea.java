// Stand-in backend area (see LocalBackend) for the products a customer can subscribe to: the offers catalogue of the
// subscription space (the RIA offers data: categories of savings, account packages, credits and insurance, each with
// its product cards, needs and help), the switches of the subscription hub and of the subscription space (topics
// Subscription and SubscriptionManagement), and the bank's simulator and product pages that their web views open
// (URL keys pointing at this server, plain pages served from the catalogue's state). It records each page visit.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OffersArea {

    /** A product of the catalogue: its card, and the page of the bank's site that presents it. */
    public record Product(String title, String text, String path, String deepLink) { }

    /** A category of the catalogue, with its products, the needs it answers and its help entries. */
    public record Category(String title, String picto, List<Product> products, List<Product> needs,
                           List<Product> help) { }

    /** A page served: its path and query. */
    public record Visit(String path, String query) { }

    /** Switches of the subscription hub (topic Subscription) that this area turns on. */
    static final List<String> SUBSCRIPTION = List.of("SubscriptionEnabled", "Credits", "Insurances",
        "CreditCashLoan", "CreditCarLoan", "CreditWorkLoan", "CreditStudentLoan", "CreditRealEstateLoan",
        "SimulationCar", "SimulationMotorcycle", "SimulationHouse");

    /** Switches of the subscription space (topic SubscriptionManagement) that this area turns on. */
    static final List<String> SUBSCRIPTION_MANAGEMENT = List.of("MyOffersEnabled", "MyOffersNeeds",
        "MyRequestsEnabled", "HomeLoanConfirmReceiptEnabled", "MultiRiskHomePromotionEnabled", "BankMobilityEnabled");

    private final String site;
    private final List<Category> categories = Collections.synchronizedList(new ArrayList<>());
    /** Simulator pages (path to title). */
    private final Map<String, String> simulators = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<Visit> visits = Collections.synchronizedList(new ArrayList<>());

    OffersArea(LocalBackend backend) {
        ParametersArea parameters = backend.area(ParametersArea.class);
        SUBSCRIPTION.forEach(code -> parameters.setParameter("Subscription", code, "ON"));
        SUBSCRIPTION_MANAGEMENT.forEach(code -> parameters.setParameter("SubscriptionManagement", code, "ON"));
        site = "http://localhost:" + backend.port();
        simulator(parameters, "simulatorLoanUrlKey", "/souscription/simulateur/voiture-verte", "Simulateur prêt auto vert");
        simulator(parameters, "subscribeConsoLoanUrlKey", "/souscription/simulateur/pret-conso?produit=%s&suivi=%s",
            "Simulateur de prêt personnel");
        simulator(parameters, "subscribeImmoRealEstateLoanUrlKey", "/souscription/simulateur/pret-immobilier",
            "Simulateur de prêt immobilier");
        simulator(parameters, "subscribeCzenUrlKey", "/souscription/czen", "Czen");
        simulator(parameters, "subscribeConsoPotentielUrlKey", "/souscription/potentiel-credit",
            "Votre potentiel de crédit");
        simulator(parameters, "subscribePotentialRevolvingCreditUrlKey", "/souscription/simulateur/credit-renouvelable",
            "Simulateur de crédit renouvelable");
        seed();
        String offers = "/resources/offers/subscription/offers-data/prod//{brand}/";
        for (String file : List.of("offersData.json", "proOffersData.json", "entOffersData.json", "assoOffersData.json",
            "splsOffersData.json", "immpOffersData.json")) {
            backend.route("GET", offers + file, this::offers);
        }
        backend.route("GET", "/souscription/{name*}", this::page);
    }

    private void simulator(ParametersArea parameters, String urlKey, String path, String title) {
        parameters.setParameter("urlKeys", urlKey, site + path);
        int query = path.indexOf('?');
        simulators.put(query < 0 ? path : path.substring(0, query), title);
    }

    private void seed() {
        categories.add(new Category("Epargne", "bpce:savings", List.of(
            product("Livret A", "Une épargne disponible à tout moment, exonérée d'impôt.", "livret-a"),
            product("LDDS", "Le livret de développement durable et solidaire.", "ldds"),
            product("Livret Jeune", "Pour les 12-25 ans, un taux attractif.", "livret-jeune")),
            List.of(product("Préparer un projet", "Mettre de côté pour un projet.", "besoin-projet")),
            List.of(product("Comprendre l'épargne", "Nos conseils pour bien épargner.", "aide-epargne"))));
        categories.add(new Category("Comptes et cartes", "bpce:account", List.of(
            product("Forfaits bancaires", "Cristale : compte, carte et services au quotidien.", "cristale"),
            product("Mobilité bancaire", "Facilipop : changez de banque simplement.", "facilipop"),
            product("Pack famille", "Une offre pour toute la famille.", "famille")),
            List.of(), List.of()));
        categories.add(new Category("Crédits", "bpce:credit", List.of(
            product("Prêt personnel", "Financez vos projets.", "pret-personnel"),
            product("Crédit renouvelable", "Une réserve d'argent disponible.", "credit-renouvelable"),
            product("Prêt immobilier", "Devenez propriétaire.", "pret-immobilier")),
            List.of(), List.of()));
        categories.add(new Category("Assurances", "bpce:insurance", List.of(
            product("Assurance habitation", "Protégez votre logement.", "assurance-habitation"),
            product("Assurance auto", "Roulez assuré.", "assurance-auto")),
            List.of(), List.of()));
    }

    private static Product product(String title, String text, String page) {
        return new Product(title, text, "/souscription/offres/" + page, "");
    }

    public List<Category> categories() {
        synchronized (categories) {
            return new ArrayList<>(categories);
        }
    }

    public List<Visit> visits() {
        synchronized (visits) {
            return new ArrayList<>(visits);
        }
    }

    // GET /resources/offers/subscription/offers-data/prod//{brand}/<market>OffersData.json: the catalogue.
    private void offers(Call call) throws IOException {
        ObjectNode body = call.object();
        ArrayNode list = body.putArray("categories");
        for (Category category : categories()) {
            ObjectNode node = list.addObject();
            node.put("title", category.title());
            node.put("pictogramLabel", category.picto());
            cards(node.putArray("cards"), category.products());
            cards(node.putArray("needs"), category.needs());
            cards(node.putArray("help"), category.help());
            node.put("linkToAllLabel", "Tous nos produits");
            node.put("linkToAllUrl", site + "/souscription/offres?banque=##CodeEtab##");
            node.putArray("footnotes").add("Offres soumises à conditions.");
        }
        body.put("footnote", "Sous réserve d'acceptation de votre dossier.");
        call.ok(body);
    }

    private void cards(ArrayNode cards, List<Product> products) {
        for (Product p : products) {
            ObjectNode card = cards.addObject();
            card.put("title", p.title());
            card.put("text", p.text());
            card.put("linkToProductMobile", p.deepLink());
            card.put("linkToProduct", site + p.path() + "?banque=##CodeEtab##");
            card.put("headerMobile", true);
            card.put("picto", "bpce:offer");
            card.put("displayOnMobile", true);
        }
    }

    // GET /souscription/...: a product page of the catalogue or a simulator page.
    private void page(Call call) throws IOException {
        String path = call.path();
        String title = simulators.get(path);
        String text = "Simulez votre projet en quelques étapes.";
        if (title == null) {
            Product product = categories().stream().flatMap(c -> java.util.stream.Stream.of(c.products(), c.needs(),
                    c.help()).flatMap(List::stream).filter(p -> p.path().equals(path))).findFirst().orElse(null);
            if (product == null && !path.equals("/souscription/offres")) {
                call.error(404, "PAGE_NOT_FOUND", "No page " + path);
                return;
            }
            title = product == null ? "Nos produits" : product.title();
            text = product == null ? "Tous les produits de votre banque." : product.text();
        }
        visits.add(new Visit(path, String.valueOf(call.query())));
        call.html(title, text);
    }
}
