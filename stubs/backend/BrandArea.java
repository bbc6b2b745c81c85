// Stand-in backend area (see LocalBackend) for the brand's own APIs (WAPI) and pages: the token route that gives the
// app a WAPI token for its BAPI session, the re-routing tokens (SJR, outside the group) that open partner pages, the
// e-documents eligibility and enrolment, the sales folders awaiting the customer's e-signature (signature folder,
// signing session, signature recorded) and the documents the bank asks the customer for, and the brand's pages
// (loyalty programmes, digital documents, digital safe, e-signature, document collection), the card-less withdrawal
// (subscription, the PIN the app encrypts with its asset smartretrait_prod_cert.pem, decrypted here with AppKeys, the
// codes created and cancelled), answered from the state it keeps.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BrandArea {

    /** WAPI paths sit under this prefix (the environment's prefix and WAPI base path). */
    public static final String WAPI = "/api-bp/wapi/2.0";

    /** A re-routing token issued: its value, the customer, its kind ("sjr" or "horsgroupe") and what it opens. */
    public record Jeton(String value, String customerId, String kind, String target) { }

    /** Each customer's e-documents state. */
    public static final class EDocuments {
        public volatile boolean eligible = true;
        public volatile boolean subscribed;
        public volatile boolean email = true;
    }

    /** A sales folder (natureDossier: "05" home loan, "20" consumer loan, other codes: other sales). */
    public static final class SaleFolder {
        public final String customerId;
        public final String id;
        public final String label;
        public final String nature;
        public final String channel;
        public final LocalDate subscribed;
        public volatile String signatureFolder;
        public volatile boolean signed;

        SaleFolder(String customerId, String id, String label, String nature, String channel, LocalDate subscribed) {
            this.customerId = customerId;
            this.id = id;
            this.label = label;
            this.nature = nature;
            this.channel = channel;
            this.subscribed = subscribed;
        }
    }

    /** A document the bank asks the customer for (status "NT" not sent yet, "T" sent). */
    public static final class DocumentRequest {
        public final String customerId;
        public final String id;
        public final String folderId;
        public final String folderLabel;
        public final String type;
        public final String family;
        public volatile String status = "NT";

        DocumentRequest(String customerId, String id, String folderId, String folderLabel, String type, String family) {
            this.customerId = customerId;
            this.id = id;
            this.folderId = folderId;
            this.folderLabel = folderLabel;
            this.type = type;
            this.family = family;
        }
    }

    /** A signature folder: the sales folders signed together and the ICG return code recorded. */
    public record SignatureFolder(String id, String customerId, List<String> folders, String[] returnCode) { }

    /** A context posted for the insurer's portal: its id, the customer and the context sent. */
    public record InsuranceContext(String id, String customerId, JsonNode context) { }

    /** A card-less withdrawal code: account, amount, creation, status ("01" active, "08" cancelled). */
    public static final class WithdrawalCode {
        public final String customerId;
        public final String id;
        public final String account;
        public final int amount;
        public final LocalDateTime created;
        public volatile String status = "01";

        WithdrawalCode(String customerId, String id, String account, int amount, LocalDateTime created) {
            this.customerId = customerId;
            this.id = id;
            this.account = account;
            this.amount = amount;
            this.created = created;
        }
    }

    private static final DateTimeFormatter CODE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSSSSS");

    /** Card-less withdrawal eligibility of each customer ("00"/"01" subscribed, "02" eligible, "03" not). */
    private final Map<String, String> withdrawalStatus = new ConcurrentHashMap<>();
    private final List<WithdrawalCode> withdrawalCodes = Collections.synchronizedList(new ArrayList<>());
    /** The card-less withdrawal PIN each customer set (decrypted). */
    private final Map<String, String> withdrawalPins = new ConcurrentHashMap<>();
    /** When each customer may first set the card-less withdrawal PIN (the bank's activation delay); none: now. */
    private final Map<String, LocalDateTime> withdrawalActivation = new ConcurrentHashMap<>();

    /** An insurance simulation in progress (product: the PEGA product code, e.g. "51D017" car). */
    public record Simulation(String customerId, String id, String label, String scenario, LocalDate created,
                             String product) { }

    private final List<Simulation> simulations = Collections.synchronizedList(new ArrayList<>());

    private final LocalBackend backend;
    private final Map<String, InsuranceContext> contexts = new ConcurrentHashMap<>();
    private final List<SaleFolder> saleFolders = Collections.synchronizedList(new ArrayList<>());
    private final List<DocumentRequest> documentRequests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, SignatureFolder> signatureFolders = new ConcurrentHashMap<>();
    private final Map<String, Jeton> jetons = new ConcurrentHashMap<>();
    private final Map<String, EDocuments> eDocuments = new ConcurrentHashMap<>();
    private final Map<String, String> pages = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<String> visits = Collections.synchronizedList(new ArrayList<>());
    /** The client credentials (Basic) each WAPI token was asked with. */
    private final List<String> tokenClients = Collections.synchronizedList(new ArrayList<>());

    BrandArea(LocalBackend backend) {
        this.backend = backend;
        ParametersArea parameters = backend.area(ParametersArea.class);
        for (Customer customer : backend.customers()) {
            // The bank's authentication host serves the WAPI (the brand SDK's cyber host).
            parameters.setBankParameter(customer.bankCode, "authBaseUrl", backend.baseUrl());
            eDocuments.put(customer.id, new EDocuments());
        }
        // 34567890 has subscribed to e-documents; the others may.
        eDocuments.get("34567890").subscribed = true;
        for (String feature : List.of("RibIbanEnabled", "DigitalSafeEnabled", "DigitalDocumentsEnabled",
            "EnrolmentEDocument")) {
            parameters.setParameter("BlueDocuments", feature, "ON");
        }
        for (String feature : List.of("RequestsEnabled", "Signatures", "UploadDoc", "CollectExKofaxDocumentsEnabled")) {
            parameters.setParameter("RequestsBlue", feature, "ON");
        }
        for (Customer customer : backend.customers()) {
            String n = customer.id.substring(customer.id.length() - 4);
            saleFolders.add(new SaleFolder(customer.id, "SEM" + n + "1", "Assurance habitation", "03", "AGC",
                LocalDate.now().minusDays(3)));
            documentRequests.add(new DocumentRequest(customer.id, "DOC" + n + "1", "DDD" + n + "1",
                "Ouverture de compte", "Justificatif de domicile", "Justificatifs"));
            documentRequests.add(new DocumentRequest(customer.id, "DOC" + n + "2", "DDD" + n + "1",
                "Ouverture de compte", "Avis d'imposition", "Justificatifs de revenus"));
        }
        // Non-life insurance: the hub's tabs, the insurer portals (ETNA, PEGA), claims and services; 12345678 also
        // holds contracts managed in those portals.
        for (String feature : List.of("Contracts", "Simulations", "EtnaNoLife", "PegaNoLife", "DisplaySinister",
            "DisplayServices")) {
            parameters.setParameter("InsurancesBlue", feature, "ON");
        }
        InsurancesArea insurances = backend.area(InsurancesArea.class);
        Customer first = backend.customer("12345678");
        if (first != null) {
            insurances.add(first, "ARD124789001124AU", "Auto Etna", "Assurance automobile", InsurancesArea.CAR,
                LocalDate.now().minusYears(2));
            insurances.add(first, "ARD51D78900251D023", "Habitation Pega", "Multirisque habitation", InsurancesArea.HOME,
                LocalDate.now().minusYears(1));
        }
        simulations.add(new Simulation("12345678", "SIM12345678001", "Devis auto", "Devis en cours",
            LocalDate.now().minusDays(5), "51D017"));
        page(parameters, "blueInsuranceEtnaUrlKey", "/marque/assurance-etna", "Espace assurance");
        page(parameters, "blueInsurancePegaUrlKey", "/marque/assurance-pega", "Espace assurance");
        page(parameters, "blueInsurancePegaDispatcherUrlKey", "/marque/assurance-pega/aiguillage", "Espace assurance");
        parameters.setParameter("attributesKeys", "blueInsuranceRunEnvKey", "local");
        // Card-less withdrawal: 12345678 has subscribed and holds an active code; 34567890 is not eligible (03); the
        // others may subscribe.
        for (Customer customer : backend.customers()) {
            withdrawalStatus.put(customer.id, switch (customer.id) {
                case "12345678" -> "01";
                case "34567890" -> "03";
                default -> "02";
            });
        }
        withdrawalCodes.add(new WithdrawalCode("12345678", "RSC12345678001", "0001234567801", 60,
            LocalDateTime.now().minusHours(2)));
        // 81726354 may subscribe, but sets the PIN only once the bank's activation delay (72 hours from now) is over.
        withdrawalActivation.put("81726354", LocalDateTime.now().plusHours(72));
        page(parameters, "collectUrlKey", "/marque/collecte?dossier=%s", "Envoi de documents");
        pages.put("/marque/signature", "Signature électronique");
        page(parameters, "loyaltyProgramVeryPopUrlKey", "/marque/verypop", "Programme de fidélité");
        page(parameters, "loyaltyProgramPlaneteParrainageUrlKey", "/marque/parrainage", "Parrainage");
        page(parameters, "blueDocumentMdeUrlKey", "/marque/documents?espace=mde", "Mes documents");
        page(parameters, "blueDocumentCfnUrlKey", "/marque/coffre-fort", "Coffre-fort numérique");
        page(parameters, "blueDocumentEnrolmentCguUrlKey", "/marque/e-documents-cgu", "Conditions e-documents");
        backend.route("POST", "/as-bp/as/2.0/tokens", this::token);
        backend.route("POST", WAPI + "/jetons-reroutage/sjr", call -> jeton(call, "sjr"));
        backend.route("POST", WAPI + "/jetons-reroutage/horsgroupe", call -> jeton(call, "horsgroupe"));
        backend.route("GET", WAPI + "/ventes-e-document/eligibilite", this::eDocumentsEligibility);
        backend.route("POST", WAPI + "/ventes-e-document/contractualisation", this::eDocumentsContract);
        backend.route("GET", WAPI + "/abonnes/current/dossiers-vente-multicanal", this::saleFoldersToSign);
        backend.route("PUT", WAPI + "/dossiers-signature", this::prepareSignatureFolder);
        backend.route("PUT", WAPI + "/dossiers-signature/{id}/session", this::signingSession);
        backend.route("PUT", WAPI + "/dossiers-signature/{id}/signature", this::recordSignature);
        backend.route("GET", WAPI + "/abonnes/current/demandes-document", this::documentRequests);
        backend.route("POST", "/bapi/context/v1/contexts", this::context);
        backend.route("POST", WAPI + "/ventes/recherche-avancee", this::simulations);
        backend.route("GET", WAPI + "/abonnes/current/informations-retrait-sans-carte", this::withdrawalInformation);
        backend.route("GET", WAPI + "/abonnes/current/retraits-sans-carte", this::withdrawalCodes);
        backend.route("DELETE", WAPI + "/abonnes/current/retraits-sans-carte/{id}", this::cancelWithdrawalCode);
        backend.route("POST", WAPI + "/abonnes/current/retraits-sans-carte", this::createWithdrawalCode);
        backend.route("POST", WAPI + "/abonnes/current/souscription-retrait-sans-carte", this::subscribeWithdrawal);
        backend.route("POST", "/bapi/cashWithdraw/v1/cashWithdrawServices/currentUser/setPinCode", this::setWithdrawalPin);
        backend.route("GET", "/marque/{name*}", this::page);
    }

    private void page(ParametersArea parameters, String urlKey, String path, String title) {
        pages.put(path.replaceAll("\\?.*", ""), title);
        parameters.setParameter("urlKeys", urlKey, backend.baseUrl() + path);
    }

    public List<SaleFolder> saleFolders(String customerId) {
        synchronized (saleFolders) {
            return saleFolders.stream().filter(f -> f.customerId.equals(customerId)).toList();
        }
    }

    public List<DocumentRequest> documentRequests(String customerId) {
        synchronized (documentRequests) {
            return documentRequests.stream().filter(d -> d.customerId.equals(customerId)).toList();
        }
    }

    public SignatureFolder signatureFolder(String id) {
        return signatureFolders.get(id);
    }

    private static ObjectNode link(ObjectNode node, String name, String href) {
        ObjectNode links = node.has("_links") ? (ObjectNode) node.get("_links") : node.putObject("_links");
        links.putObject(name).put("href", href);
        return node;
    }

    private static void identifier(ObjectNode node, String field, String id, String bankCode) {
        node.putObject(field).put("identifiant", id).put("codeBanque", bankCode);
    }

    public EDocuments eDocuments(String customerId) {
        return eDocuments.get(customerId);
    }

    public List<Jeton> jetons() {
        return new ArrayList<>(jetons.values());
    }

    /** The jeton of that value, or null. */
    public Jeton jeton(String value) {
        return jetons.get(value);
    }

    /** The brand pages served, with their query ("path?query"). */
    public List<String> visits() {
        synchronized (visits) {
            return new ArrayList<>(visits);
        }
    }

    public List<String> tokenClients() {
        synchronized (tokenClients) {
            return new ArrayList<>(tokenClients);
        }
    }

    // POST /as-bp/as/2.0/tokens, form access_token=<BAPI token>, Basic client: a WAPI token for the same customer.
    private void token(Call call) throws IOException {
        LocalBackend.Session session = backend.session(call.form().get("access_token"));
        String client = call.header("Authorization");
        if (session == null || session.customer == null || client == null || !client.startsWith("Basic ")) {
            call.error(401, "invalid_grant", "A signed-in access token and the client's credentials are required");
            return;
        }
        tokenClients.add(client.substring(6));
        LocalBackend.Session wapi = backend.openSession(session.customer, 3600);
        ObjectNode body = call.object();
        body.put("access_token", wapi.token);
        body.put("token_type", "Bearer");
        body.put("expires_in", 3600);
        call.ok(body);
    }

    // POST .../jetons-reroutage/{sjr,horsgroupe}: a one-time token for the partner (idProduit) or for an operation
    // (typeOperation) on a contract (idContrat).
    private void jeton(Call call, String kind) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode request = call.json();
        String target = "horsgroupe".equals(kind) ? request.path("idProduit").asText("")
            : request.path("typeOperation").asText("") + ":" + request.path("idContrat").path("identifiant").asText("");
        String value = backend.randomHex(16);
        jetons.put(value, new Jeton(value, customer.id, kind, target));
        ObjectNode body = call.object();
        body.put("jeton", value);
        call.ok(body);
    }

    // GET .../ventes-e-document/eligibilite: whether the customer may enrol, has enrolled and has an e-mail.
    private void eDocumentsEligibility(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        EDocuments state = eDocuments.get(customer.id);
        ObjectNode body = call.object();
        body.put("topEligible", state.eligible);
        body.put("topAbonne", state.subscribed);
        body.put("topEmail", state.email);
        call.ok(body);
    }

    // POST .../ventes-e-document/contractualisation {code, type}: enrols the customer in e-documents.
    private void eDocumentsContract(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        EDocuments state = eDocuments.get(customer.id);
        if (!state.eligible || state.subscribed) {
            call.error(409, "NOT_ELIGIBLE", "The customer cannot enrol in e-documents");
            return;
        }
        state.subscribed = true;
        ObjectNode body = call.object();
        body.put("codeBanque", customer.bankCode);
        body.put("identifiant", customer.id);
        call.ok(body);
    }

    // GET .../abonnes/current/dossiers-vente-multicanal?statut=enCours: the customer's sales folders not signed yet.
    private void saleFoldersToSign(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ArrayNode content = body.putObject("_embedded").putArray("content");
        for (SaleFolder folder : saleFolders(customer.id)) {
            if (folder.signed) {
                continue;
            }
            ObjectNode item = content.addObject();
            identifier(item, "idDossier", folder.id, customer.bankCode);
            item.put("dateSouscription", folder.subscribed.atStartOfDay(ZoneOffset.UTC).toOffsetDateTime().toString());
            item.put("dateFinValidite",
                folder.subscribed.plusDays(30).atStartOfDay(ZoneOffset.UTC).toOffsetDateTime().toString());
            item.put("libelleDossier", folder.label);
            item.put("intituleTitulaires", customer.firstName + " " + customer.lastName);
            item.put("attenteDocument", false);
            item.put("attenteSignatureAbonneConnecte", true);
            item.put("attenteSignatureCoSignataire", false);
            item.putObject("eligibilite").put("estEligible", true);
            item.putObject("canalDeVente").put("code", folder.channel);
            item.putObject("natureDossier").put("code", folder.nature);
            item.putObject("etatScenario").put("code", "15");
            item.put("signatureMultiDossiersPossible", false);
            link(item, "preparerSignatures", call.selfUrl() + WAPI + "/dossiers-signature");
        }
        call.ok(body);
    }

    // PUT .../dossiers-signature {idsDossiersBancaires: [{identifiantDossierBancaire}]}: a signature folder for them.
    private void prepareSignatureFolder(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (JsonNode entry : call.json().path("idsDossiersBancaires")) {
            String id = entry.path("identifiantDossierBancaire").path("identifiant").asText();
            SaleFolder folder = saleFolders(customer.id).stream().filter(f -> f.id.equals(id) && !f.signed)
                .findFirst().orElse(null);
            if (folder == null) {
                call.error(404, "DOSSIER_INCONNU", "No folder to sign " + id);
                return;
            }
            ids.add(id);
        }
        if (ids.isEmpty()) {
            call.error(400, "DOSSIERS_ABSENTS", "No folder given");
            return;
        }
        String id = "SIG" + backend.randomHex(6);
        signatureFolders.put(id, new SignatureFolder(id, customer.id, List.copyOf(ids), new String[1]));
        saleFolders(customer.id).stream().filter(f -> ids.contains(f.id)).forEach(f -> f.signatureFolder = id);
        ObjectNode body = call.object();
        identifier(body, "identifiantDossierSignature", id, customer.bankCode);
        link(body, "prepareSessionSignature", call.selfUrl() + WAPI + "/dossiers-signature/" + id + "/session");
        call.ok(body);
    }

    // PUT .../dossiers-signature/{id}/session?isCloudCard=...: the signing session (the signature page, the record link).
    private void signingSession(Call call) throws IOException {
        SignatureFolder folder = ownSignatureFolder(call);
        if (folder == null) {
            return;
        }
        ObjectNode body = call.object();
        body.put("identifiant", folder.id());
        link(body, "urlICG", call.selfUrl() + "/marque/signature?dossier=" + folder.id());
        link(body, "enregistrerSignature", call.selfUrl() + WAPI + "/dossiers-signature/" + folder.id() + "/signature");
        call.ok(body);
    }

    // PUT .../dossiers-signature/{id}/signature[?codeRetourICG=...]: records the signature; without a return code
    // the folders are signed.
    private void recordSignature(Call call) throws IOException {
        SignatureFolder folder = ownSignatureFolder(call);
        if (folder == null) {
            return;
        }
        String code = call.query("codeRetourICG");
        folder.returnCode()[0] = code;
        if (code == null || code.isEmpty()) {
            saleFolders(folder.customerId()).stream().filter(f -> folder.folders().contains(f.id))
                .forEach(f -> f.signed = true);
        }
        call.noContent();
    }

    private SignatureFolder ownSignatureFolder(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return null;
        }
        SignatureFolder folder = signatureFolders.get(call.param("id"));
        if (folder == null || !folder.customerId().equals(customer.id)) {
            call.error(404, "DOSSIER_INCONNU", "No signature folder " + call.param("id"));
            return null;
        }
        return folder;
    }

    // GET .../abonnes/current/demandes-document: the documents the bank asks the customer for.
    private void documentRequests(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ArrayNode content = body.putObject("_embedded").putArray("content");
        for (DocumentRequest request : documentRequests(customer.id)) {
            ObjectNode item = content.addObject();
            identifier(item, "idDemandeDocument", request.id, customer.bankCode);
            item.putObject("typeDocument").put("code", request.id).put("label", request.type);
            item.putObject("familleDocumentAttendu").put("label", request.family);
            item.putObject("statut").put("code", request.status);
            item.put("libelleDossierDemandeDocument", request.folderLabel);
            item.put("libelleClient", customer.firstName + " " + customer.lastName);
            identifier(item, "idDossierDemande", request.folderId, customer.bankCode);
        }
        call.ok(body);
    }

    public String withdrawalStatus(String customerId) {
        return withdrawalStatus.get(customerId);
    }

    public void setWithdrawalStatus(String customerId, String status) {
        withdrawalStatus.put(customerId, status);
    }

    public List<WithdrawalCode> withdrawalCodes(String customerId) {
        synchronized (withdrawalCodes) {
            return withdrawalCodes.stream().filter(c -> c.customerId.equals(customerId)).toList();
        }
    }

    // GET .../informations-retrait-sans-carte: eligibility, limits, active codes and the accounts codes draw on.
    private void withdrawalInformation(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        body.putObject("statutEligibilite").put("code", withdrawalStatus.get(customer.id));
        body.put("nbJeton", 4);
        body.put("nbJetonActif", (int) withdrawalCodes(customer.id).stream().filter(c -> "01".equals(c.status)).count());
        body.putObject("plafondRetrait").put("value", "500").putObject("unit").put("code", "EUR");
        body.putObject("periodeRetrait").put("lowerLimit", "20").put("upperLimit", "500");
        ArrayNode accounts = body.putObject("_embedded").putArray("comptes");
        AccountsArea accountsArea = backend.area(AccountsArea.class);
        for (AccountsArea.Contract contract : accountsArea.contracts(customer.id)) {
            if (AccountsArea.CURRENT.equals(contract.family) && "EUR".equals(contract.currency)) {
                ObjectNode account = accounts.addObject();
                account.put("nomClient", contract.holder);
                identifier(account, "idContrat", contract.id, customer.bankCode);
                account.put("intitule", contract.label);
                account.putObject("soldeEncours").put("value", String.valueOf(accountsArea.balance(contract)))
                    .putObject("unit").put("code", "EUR");
            }
        }
        link(body, "retraitsSansCarte", call.selfUrl() + WAPI + "/abonnes/current/retraits-sans-carte");
        link(body, "souscriptionRetraitSansCarte", call.selfUrl() + WAPI + "/abonnes/current/souscription-retrait-sans-carte");
        call.ok(body);
    }

    // GET .../retraits-sans-carte: the customer's withdrawal codes.
    private void withdrawalCodes(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ArrayNode content = body.putObject("_embedded").putArray("content");
        for (WithdrawalCode code : withdrawalCodes(customer.id)) {
            ObjectNode item = content.addObject();
            identifier(item, "idRetraitSansCarte", code.id, customer.bankCode);
            item.putObject("statutJeton").put("code", code.status);
            item.put("dateCreationJeton", CODE_TIME.format(code.created));
            item.put("dateDebutValiditeJeton", CODE_TIME.format(code.created));
            item.putObject("dureeValiditeJeton").put("value", "24").putObject("unit").put("code", "HEUR");
            item.putObject("montantRetrait").put("value", String.valueOf(code.amount)).putObject("unit").put("code", "EUR");
            identifier(item, "compteCible", code.account, customer.bankCode);
            link(item, "self", call.selfUrl() + WAPI + "/abonnes/current/retraits-sans-carte/" + code.id);
        }
        call.ok(body);
    }

    public String withdrawalPin(String customerId) {
        return withdrawalPins.get(customerId);
    }

    // POST .../souscription-retrait-sans-carte (empty body): (re)subscribes, cancelling the active codes.
    private void subscribeWithdrawal(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        if ("03".equals(withdrawalStatus.get(customer.id))) {
            call.error(403, "NON_ELIGIBLE", "Customer not eligible");
            return;
        }
        withdrawalCodes(customer.id).forEach(c -> c.status = "01".equals(c.status) ? "08" : c.status);
        call.noContent();
    }

    // POST /bapi/cashWithdraw/.../currentUser/setPinCode {characteristics: {cashWithdrawServiceId, encryptedPincode}}:
    // the PIN, encrypted as padding (20 characters) + PIN + SHA-256(padding + PIN) with the app's certificate.
    private void setWithdrawalPin(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode characteristics = call.json().path("characteristics");
        String clear = AppKeys.decrypt(characteristics.path("encryptedPincode").asText(""),
            "RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
        String pin = null;
        if (clear != null && clear.length() > 24) {
            String candidate = clear.substring(20, 24);
            String sent = clear.substring(0, 24);
            try {
                byte[] hash = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(sent.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                if (candidate.chars().allMatch(Character::isDigit)
                    && clear.equals(sent + new String(hash, java.nio.charset.StandardCharsets.UTF_8))) {
                    pin = candidate;
                }
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        ObjectNode body = call.object();
        body.set("characteristics", characteristics);
        LocalDateTime activation = withdrawalActivation.get(customer.id);
        if (pin == null || "03".equals(withdrawalStatus.get(customer.id))) {
            body.putObject("response").put("code", "KO").put("label", "PIN refused");
        } else if (activation != null && LocalDateTime.now().isBefore(activation)) {
            body.putObject("response").put("code", "DELAI").put("label", "Activation from " + activation);
        } else {
            withdrawalPins.put(customer.id, pin);
            withdrawalStatus.put(customer.id, "01");
            body.putObject("response").put("code", "OK").put("label", "PIN set");
        }
        call.ok(body);
    }

    // POST .../retraits-sans-carte {compteCible, dateDebutValiditeJeton, montantRetrait, codeSecret}: a new code
    // on one of the customer's accounts, within the limits (500 EUR, 4 active codes).
    private void createWithdrawalCode(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode request = call.json();
        String account = request.path("compteCible").path("identifiant").asText("");
        int amount = request.path("montantRetrait").path("value").asInt(0);
        boolean ownAccount = backend.area(AccountsArea.class).contracts(customer.id).stream()
            .anyMatch(c -> c.id.equals(account));
        if (!withdrawalPins.containsKey(customer.id) && !"01".equals(withdrawalStatus.get(customer.id))) {
            call.error(403, "NON_SOUSCRIT", "No card-less withdrawal subscription");
            return;
        }
        if (withdrawalCodes(customer.id).stream().filter(c -> "01".equals(c.status)).count() >= 4) {
            call.error(409, "nbreMaxJetonEnCoursAtteint", "Too many active codes");
            return;
        }
        if (!ownAccount || amount < 20 || amount > 500 || amount % 10 != 0) {
            call.error(400, "DEMANDE_INVALIDE", "Invalid account or amount");
            return;
        }
        WithdrawalCode code = new WithdrawalCode(customer.id, "RSC" + backend.randomHex(6), account, amount,
            LocalDateTime.now());
        withdrawalCodes.add(code);
        ObjectNode body = call.object();
        identifier(body, "idRetraitSansCarte", code.id, customer.bankCode);
        body.putObject("statutJeton").put("code", code.status);
        body.put("dateCreationJeton", CODE_TIME.format(code.created));
        body.put("dateDebutValiditeJeton", CODE_TIME.format(code.created));
        body.putObject("dureeValiditeJeton").put("value", "24").putObject("unit").put("code", "HEUR");
        body.putObject("montantRetrait").put("value", String.valueOf(amount)).putObject("unit").put("code", "EUR");
        identifier(body, "compteCible", account, customer.bankCode);
        link(body, "self", call.selfUrl() + WAPI + "/abonnes/current/retraits-sans-carte/" + code.id);
        call.ok(body);
    }

    // DELETE .../retraits-sans-carte/{id}: cancels an active code.
    private void cancelWithdrawalCode(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        WithdrawalCode code = withdrawalCodes(customer.id).stream().filter(c -> c.id.equals(call.param("id")))
            .findFirst().orElse(null);
        if (code == null || !"01".equals(code.status)) {
            call.error(404, "JETON_INCONNU", "No active code " + call.param("id"));
            return;
        }
        code.status = "08";
        call.noContent();
    }

    // POST .../ventes/recherche-avancee {listeIdentifiantClients, ...}: the customer's insurance simulations.
    private void simulations(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ArrayNode list = body.putArray("listeElementContrats");
        synchronized (simulations) {
            for (Simulation simulation : simulations) {
                if (!simulation.customerId().equals(customer.id)) {
                    continue;
                }
                ObjectNode item = list.addObject();
                item.put("identifiantDossierPartenaire", simulation.id());
                item.put("libelleDossierVente", simulation.label());
                item.put("libelleScenario", simulation.scenario());
                item.put("dateCreation", simulation.created().atStartOfDay(ZoneOffset.UTC).toOffsetDateTime().toString());
                item.putObject("codeProduit").put("codeEnsembleInformatique", "ARD")
                    .put("codeProduitInformatique", simulation.product());
            }
        }
        call.ok(body);
    }

    public List<InsuranceContext> contexts() {
        return new ArrayList<>(contexts.values());
    }

    // POST /bapi/context/v1/contexts {context: {identity, contextCharacteristics}}: a context the portal opens with.
    private void context(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode context = call.json().path("context");
        String id = backend.randomHex(8);
        contexts.put(id, new InsuranceContext(id, customer.id, context));
        ObjectNode body = call.object();
        body.putObject("context").putObject("identification").putObject("contextId").put("id", id);
        call.ok(body);
    }

    // GET /marque/...: a brand page, recorded with its query.
    private void page(Call call) throws IOException {
        String title = pages.get(call.path());
        if (title == null) {
            call.error(404, "PAGE_NOT_FOUND", "No page " + call.path());
            return;
        }
        Map<String, String> query = call.query();
        visits.add(call.path() + (query == null || query.isEmpty() ? "" : "?" + query));
        call.html(title, title);
    }
}
