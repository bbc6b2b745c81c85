// Stand-in backend area (see LocalBackend) for the customer's ongoing subscription requests ("My requests" of the
// subscription space): the purchase proposals with the actions awaited from the customer (sign, check the offer,
// confirm its receipt), the personal loan and home loan folders behind them (home loan status, legal cooling-off
// period before signing, acknowledgement of the loan offer), the bank-switch folders, the signature folders (signature
// availability, the offer documents and their download) and the signature books of a multi-folder signature. Seeded
// per customer; writes change the state. It also serves the bank's request pages (signature, collect, mobility) that
// the app opens in its web views, and records each visit.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestsArea {

    /** User action type codes (userActionType). */
    public static final String SIGN = "0";
    public static final String COLLECT_DOCUMENTS = "1";
    public static final String CONFIRM_RECEIPT = "5";
    public static final String CHECK_OFFER = "6";

    /** Home loan status codes: loan granted (its offer to acknowledge), offer acknowledged (cooling-off period). */
    public static final String GRANTED = "40";
    public static final String CONSULTATION = "43";

    /** The days the borrower must wait after receiving a home loan offer (property law) before accepting it. */
    public static final int COOLING_OFF_DAYS = 11;

    /** An action awaited from the customer on a proposal, with its signature folder when it is a signature. */
    public record Action(String type, String applicationRef, String signatureFolder, boolean multiFolders) { }

    /** A purchase proposal of the customer (a request). */
    public static final class Proposal {
        public final String entityCode;
        public final String id;
        public final String purchaseFolderId;
        public final String label;
        public final String family;
        public final String creationDate;
        public final String expiryDate;
        public final String detailLink;
        public final List<Action> actions = Collections.synchronizedList(new ArrayList<>());
        public volatile String additionalInformation;
        /** Set once the customer has done what the proposal waited for (the app then sees it finished). */
        public volatile boolean finished;

        Proposal(String entityCode, String id, String purchaseFolderId, String label, String family,
                 String creationDate, String expiryDate, String detailLink, String additionalInformation) {
            this.entityCode = entityCode;
            this.id = id;
            this.purchaseFolderId = purchaseFolderId;
            this.label = label;
            this.family = family;
            this.creationDate = creationDate;
            this.expiryDate = expiryDate;
            this.detailLink = detailLink;
            this.additionalInformation = additionalInformation;
        }

        public String coreId() {
            return entityCode + "-" + id;
        }
    }

    /** A home loan folder (its id keeps the "DVT" prefix the bank gives it). */
    public static final class HomeLoan {
        public final String entityCode;
        public final String id;
        public final String lawType;
        public final double totalCost;
        public final double borrowed;
        public final int durationMonths;
        public volatile String status;
        public volatile LocalDate offerAcknowledged;

        HomeLoan(String entityCode, String id, String lawType, String status, double totalCost, double borrowed,
                 int durationMonths) {
            this.entityCode = entityCode;
            this.id = id;
            this.lawType = lawType;
            this.status = status;
            this.totalCost = totalCost;
            this.borrowed = borrowed;
            this.durationMonths = durationMonths;
        }

        /** The id the app gives the folder's documents: the entity code and the id without its "DVT" prefix. */
        public String documentsId() {
            return entityCode + id.replaceFirst("^DVT", "");
        }
    }

    /** A personal loan folder behind a proposal. */
    public record PersonalLoan(String entityCode, String id, String type, double borrowed, int durationMonths,
                               double monthlyPayment) { }

    /** A bank-switch (mobility) folder. */
    public record BankSwitch(String entityCode, String id, String targetIban, String status) { }

    /** A signature folder: whether it can be signed in the app, and its documents (id to label). */
    public record SignatureFolder(String id, boolean available, Map<String, String> documents) { }

    /** A signature book gathering several purchase folders signed at once. */
    public record SignatureBook(String entityCode, String id, List<String> purchaseFolders) { }

    /** A page served: its path and query. */
    public record Visit(String path, String query) { }

    private final LocalBackend backend;
    private final AtomicInteger ids = new AtomicInteger(100);
    private final Map<String, List<Proposal>> proposals = new ConcurrentHashMap<>();
    private final Map<String, List<HomeLoan>> homeLoans = new ConcurrentHashMap<>();
    private final Map<String, List<PersonalLoan>> personalLoans = new ConcurrentHashMap<>();
    private final Map<String, List<BankSwitch>> bankSwitches = new ConcurrentHashMap<>();
    private final Map<String, SignatureFolder> signatureFolders = new ConcurrentHashMap<>();
    private final Map<String, List<SignatureBook>> signatureBooks = new ConcurrentHashMap<>();
    private final List<Visit> visits = Collections.synchronizedList(new ArrayList<>());

    RequestsArea(LocalBackend backend) {
        this.backend = backend;
        ParametersArea parameters = backend.area(ParametersArea.class);
        String site = "http://localhost:" + backend.port() + "/demandes/";
        parameters.setParameter("urlKeys", "subscribeRaveElectronicSignatureUrlKey", site + "signature?dossier=%s");
        parameters.setParameter("urlKeys", "subscribeRaveSignatureUrlKey", site + "signature?demande=%s&canal=%s");
        parameters.setParameter("urlKeys", "subscribeRaveCollectUrlKey", site + "pieces?demande=%s&canal=%s");
        parameters.setParameter("urlKeys", "collectUrlKey", site + "pieces?demande=%s&canal=%s");
        parameters.setParameter("urlKeys", "userDetailsCollectUrlKey", site + "pieces?dossier=%s");
        parameters.setParameter("urlKeys", "subscribeRavePropositionUrlKey", site + "proposition?demande=%s&canal=%s");
        parameters.setParameter("urlKeys", "subscribeRaveMobilityUrlKey", site + "mobilite?demande=%s");
        parameters.setParameter("urlKeys", "subscribeRaveBankSwitchFolderUrlKey", site + "mobilite?dossier=%s");
        parameters.setParameter("urlKeys", "subscribeRaveRedirectIARDUrlKey", site + "assurance?demande=%s");
        parameters.setParameter("urlKeys", "subscribeRaveMRHInsurancePortalUrlKey", site + "assurance-habitation");
        backend.customers().forEach(this::seed);
        String bapi = "/bapi";
        String views = bapi + "/purchaseFolder/v2/purchaseProposalsActionView";
        backend.route("GET", views + "/search/byUser", this::proposals);
        backend.route("GET", views + "/{id}", this::proposal);
        backend.route("GET", bapi + "/personalLoanPurchase/v1/personalLoanSynthesisViews/{id}", this::personalLoan);
        backend.route("POST", bapi + "/homeLoan/v1/homeLoanFolders/calculateDayBeforeSigning", this::daysBeforeSigning);
        backend.route("POST", bapi + "/homeLoan/v1/homeLoanFolders/acknowledgeReceiptOffer", this::acknowledgeOffer);
        backend.route("GET", bapi + "/homeLoan/v1/homeLoanFolders/{id}", this::homeLoan);
        backend.route("GET", bapi + "/bankSwitchFolder/v1/bankSwitchFolders/search/byUser", this::bankSwitches);
        String folders = bapi + "/signatureFolder/v1/signatureFolders/{id}";
        backend.route("POST", folders + "/checkAvailabilitySmallMonitor", this::availability);
        backend.route("GET", folders + "/documents", this::documents);
        backend.route("GET", folders + "/documents/{document}/prepareDownload", this::prepareDownload);
        backend.route("POST", bapi + "/signatureBook/v1/signatureBooks/initiate", this::initiateSignatureBook);
        backend.route("GET", "/demandes/documents/{name}", this::documentFile);
        backend.route("GET", "/demandes/{name*}", this::page);
    }

    // ---- seed

    private void seed(Customer customer) {
        String bank = customer.bankCode;
        String c = customer.id;
        LocalDate today = LocalDate.now();
        List<Proposal> list = Collections.synchronizedList(new ArrayList<>());
        proposals.put(c, list);
        homeLoans.put(c, Collections.synchronizedList(new ArrayList<>()));
        personalLoans.put(c, Collections.synchronizedList(new ArrayList<>()));
        bankSwitches.put(c, Collections.synchronizedList(new ArrayList<>()));
        signatureBooks.put(c, Collections.synchronizedList(new ArrayList<>()));

        // A personal loan (the credit folder of the notification centre's "document awaited" message: its id is the
        // message's stock, scenario and folder) awaiting a document, then the electronic signature of its contract,
        // which may be signed together with another folder.
        PersonalLoan loan = new PersonalLoan(bank, "PLS" + c, "02", 8000, 48, 180.50);
        personalLoans.get(c).add(loan);
        Proposal personal = new Proposal(bank, "CRE42-D" + c.substring(0, 4), "DVP" + c + "1",
            "Prêt personnel travaux", "3", today.minusDays(5).toString(), today.plusDays(7).toString(),
            "personalLoanPurchase/v1/personalLoanSynthesisViews/" + loan.id(), "Signez votre contrat de prêt");
        personal.actions.add(new Action(COLLECT_DOCUMENTS, "VCW", null, false));
        personal.actions.add(new Action(SIGN, "DPP", "SGF" + c + "1", true));
        list.add(personal);
        signatureFolders.put(bank + "SGF" + c + "1", new SignatureFolder("SGF" + c + "1", true,
            Map.of("DOC" + c + "1", "Contrat de prêt personnel")));

        // A savings contract awaiting its signature too (signable together with the loan).
        Proposal savings = new Proposal(bank, "PPA" + c + "2", "DVP" + c + "2", "Livret Jeune", "1",
            today.minusDays(3).toString(), today.plusDays(20).toString(), null, "");
        savings.actions.add(new Action(SIGN, "DPP", "SGF" + c + "2", true));
        list.add(savings);
        signatureFolders.put(bank + "SGF" + c + "2", new SignatureFolder("SGF" + c + "2", true,
            Map.of("DOC" + c + "2", "Conditions particulières du Livret Jeune")));

        // A home loan granted: its offer to check and to acknowledge (property law).
        HomeLoan granted = new HomeLoan(bank, "DVTHL" + c, "1", GRANTED, 310000, 250000, 240);
        homeLoans.get(c).add(granted);
        Proposal home = new Proposal(bank, "PPA" + c + "3", "DVP" + c + "3", "Prêt immobilier", "3",
            today.minusMonths(2).toString(), today.plusDays(25).toString(),
            "homeLoan/v1/homeLoanFolders/" + granted.id, "");
        home.actions.add(new Action(CHECK_OFFER, "VCW", null, false));
        home.actions.add(new Action(CONFIRM_RECEIPT, "VCW", null, false));
        list.add(home);
        signatureFolders.put(granted.documentsId(), new SignatureFolder(granted.documentsId(), true, Map.of(
            "OFR" + c + "1", "Offre de prêt immobilier", "OFR" + c + "2", "Tableau d'amortissement")));

        // A home loan whose funds were released (its property is not yet insured with the bank).
        HomeLoan released = new HomeLoan(bank, "DVTHM" + c, "1", "60", 180000, 150000, 300);
        homeLoans.get(c).add(released);
        list.add(new Proposal(bank, "PPA" + c + "4", "DVP" + c + "4", "Prêt immobilier", "3",
            today.minusMonths(6).toString(), null, "homeLoan/v1/homeLoanFolders/" + released.id,
            "Vos fonds ont été débloqués"));

        // A switch of the customer's accounts from another bank, under way.
        AccountsArea.Contract current = backend.area(AccountsArea.class).contracts(c).stream()
            .filter(k -> AccountsArea.CURRENT.equals(k.family) && k.internal()).findFirst().orElse(null);
        bankSwitches.get(c).add(new BankSwitch(bank, "BSF" + c, current == null ? "" : current.iban, "EN_COURS"));
    }

    // ---- state

    public List<Proposal> proposals(String customerId) {
        List<Proposal> list = proposals.get(customerId);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** The proposal whose id or core id ("entity-id") is given, or null. */
    public Proposal proposal(String customerId, String id) {
        return proposals(customerId).stream().filter(p -> p.id.equals(id) || p.coreId().equals(id)).findFirst()
            .orElse(null);
    }

    public List<HomeLoan> homeLoans(String customerId) {
        List<HomeLoan> list = homeLoans.get(customerId);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    public HomeLoan homeLoan(String customerId, String id) {
        return homeLoans(customerId).stream().filter(h -> h.id.equals(id) || h.documentsId().equals(id)).findFirst()
            .orElse(null);
    }

    public List<SignatureBook> signatureBooks(String customerId) {
        List<SignatureBook> list = signatureBooks.get(customerId);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    public List<Visit> visits() {
        synchronized (visits) {
            return new ArrayList<>(visits);
        }
    }

    /** Days left before the borrower may accept the offer of that folder. */
    public static int daysBeforeSigning(HomeLoan folder) {
        if (folder.offerAcknowledged == null) {
            return COOLING_OFF_DAYS;
        }
        long since = ChronoUnit.DAYS.between(folder.offerAcknowledged, LocalDate.now());
        return (int) Math.max(0, COOLING_OFF_DAYS - since);
    }

    // ---- proposals

    // GET .../purchaseProposalsActionView/search/byUser?userId=currentUser: the customer's ongoing proposals.
    private void proposals(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        for (Proposal p : proposals(customer.id)) {
            if (!p.finished) {
                proposalView(items.addObject(), p);
            }
        }
        body.put("globalCount", items.size());
        body.put("pageSize", items.size());
        call.ok(body);
    }

    // GET .../purchaseProposalsActionView/{id}: one proposal; 206 once the customer has done what it awaited.
    private void proposal(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Proposal p = proposal(customer.id, call.param("id"));
        if (p == null) {
            call.error(404, "PROPOSAL_NOT_FOUND", "No proposal " + call.param("id"));
            return;
        }
        ObjectNode body = call.object();
        proposalView(body, p);
        call.send(p.finished ? 206 : 200, body);
    }

    private void proposalView(ObjectNode node, Proposal p) {
        ObjectNode view = node.putObject("purchaseProposalActionView");
        id(view.putObject("identification").putObject("purchaseProposalActionViewId"), p.entityCode, p.id);
        ObjectNode proposal = view.putObject("proposalCharacteristics");
        id(proposal.putObject("proposalId"), p.entityCode, "PRO" + p.id);
        proposal.put("label", p.label);
        typology(proposal, "distributionProductFamily", p.family, switch (p.family) {
            case "1" -> "Epargner";
            case "2" -> "S'assurer";
            case "3" -> "Emprunter";
            default -> "Comptes et cartes";
        });
        proposal.put("creationDate", p.creationDate);
        ObjectNode folder = view.putObject("purchaseFolderCharacteristics");
        id(folder.putObject("purchaseFolderId"), p.entityCode, p.purchaseFolderId);
        typology(folder, "salesModeType", "2", "En ligne");
        if (p.expiryDate != null) {
            view.put("expiryDateSubscriberAction", p.expiryDate);
        }
        view.put("additionalInformationUserAction", p.additionalInformation);
        ArrayNode actions = view.putArray("userActions");
        synchronized (p.actions) {
            for (Action a : p.actions) {
                ObjectNode action = actions.addObject();
                typology(action, "userActionType", a.type(), "");
                action.put("applicationRef", a.applicationRef());
                if (a.signatureFolder() != null) {
                    ObjectNode signature = action.putObject("forSignature");
                    id(signature.putObject("signatureFolderId"), p.entityCode, a.signatureFolder());
                    signature.put("multiFoldersSigningIndicator", a.multiFolders());
                    if (a.multiFolders()) {
                        // The folder that opens a signature book signed with others: the proposal's purchase folder.
                        id(signature.putObject("signatureBookId"), p.entityCode, p.purchaseFolderId);
                    }
                }
            }
        }
        if (p.detailLink != null) {
            node.putObject("_links").putObject("viewDetail").put("href", p.detailLink);
        }
    }

    // GET /personalLoanPurchase/v1/personalLoanSynthesisViews/{id}: the personal loan folder of a proposal.
    private void personalLoan(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        PersonalLoan loan = personalLoans.get(customer.id).stream().filter(l -> l.id().equals(call.param("id")))
            .findFirst().orElse(null);
        if (loan == null) {
            call.error(404, "FOLDER_NOT_FOUND", "No personal loan " + call.param("id"));
            return;
        }
        ObjectNode body = call.object();
        ObjectNode view = body.putObject("personalLoanSynthesisView");
        id(view.putObject("identification").putObject("personalLoanSynthesisViewId"), loan.entityCode(), loan.id());
        ObjectNode folder = view.putObject("personalLoanFolderCharacteristics");
        id(folder.putObject("personalLoanFolderId"), loan.entityCode(), loan.id());
        typology(folder, "personalLoanType", loan.type(), "Travaux");
        ObjectNode proposal = view.putObject("proposalCharacteristics");
        amount(proposal.putObject("amountBorrowed"), loan.borrowed());
        proposal.put("loanDuration", loan.durationMonths());
        amount(proposal.putObject("montlyPayment"), loan.monthlyPayment());
        call.ok(body);
    }

    // ---- home loans

    // GET /homeLoan/v1/homeLoanFolders/{id}: the home loan folder (project, financing plan, property, status).
    private void homeLoan(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        HomeLoan h = homeLoan(customer.id, call.param("id"));
        if (h == null) {
            call.error(404, "FOLDER_NOT_FOUND", "No home loan folder " + call.param("id"));
            return;
        }
        ObjectNode body = call.object();
        ObjectNode folder = body.putObject("homeLoanFolder");
        id(folder.putObject("identification").putObject("homeLoanFolderId"), h.entityCode, h.id);
        ObjectNode project = folder.putObject("project");
        typology(project, "homeLoanProjectType", "0", "Achat d'un bien");
        amount(project.putObject("totalCost"), h.totalCost);
        ObjectNode plan = folder.putObject("financialPlan");
        amount(plan.putObject("amountBorrowed"), h.borrowed);
        plan.put("fundingDurationMax", h.durationMonths);
        ObjectNode property = folder.putObject("property");
        typology(property, "propertyType", "1", "Appartement");
        typology(property, "propertyUseType", "1", "Résidence principale");
        typology(property, "propertyConditionType", "1", "Ancien");
        property.putObject("address").put("postalCode", "59000");
        property.put("townLabel", "Lille");
        property.put("livingSpace", 68);
        property.put("housingRoomCount", 3);
        typology(folder, "status", h.status, "");
        folder.put("statusDate", LocalDate.now().minusDays(2).toString());
        folder.put("creationDate", LocalDate.now().minusMonths(2).toString());
        typology(folder, "salesModeType", "2", "En ligne");
        folder.put("prescriberIndicator", false);
        typology(folder, "lawType", h.lawType, "Loi Scrivener");
        call.ok(body);
    }

    // POST /homeLoan/v1/homeLoanFolders/calculateDayBeforeSigning {"characteristics":{"homeLoanFolderId":{..}}}
    private void daysBeforeSigning(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode id = call.json().path("characteristics").path("homeLoanFolderId");
        HomeLoan h = homeLoan(customer.id, id.path("id").asText(""));
        if (h == null) {
            call.error(404, "FOLDER_NOT_FOUND", "No home loan folder " + id.path("id").asText(""));
            return;
        }
        ObjectNode body = call.object();
        ObjectNode days = body.putObject("calculateDayBeforeSigning");
        id(days.putObject("homeLoanFolderId"), h.entityCode, h.id);
        days.put("coolingOffPeriodBeforeSigning", daysBeforeSigning(h));
        call.ok(body);
    }

    // POST /homeLoan/v1/homeLoanFolders/acknowledgeReceiptOffer {"characteristics":{"homeLoanFolderId":{..}}}: the
    // borrower acknowledges the loan offer; the legal cooling-off period starts.
    private void acknowledgeOffer(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode id = call.json().path("characteristics").path("homeLoanFolderId");
        HomeLoan h = homeLoan(customer.id, id.path("id").asText(""));
        if (h == null) {
            call.error(404, "FOLDER_NOT_FOUND", "No home loan folder " + id.path("id").asText(""));
            return;
        }
        if (!GRANTED.equals(h.status)) {
            call.error(400, "OFFER_NOT_AVAILABLE", "Aucune offre de prêt n'attend votre accusé de réception.");
            return;
        }
        h.status = CONSULTATION;
        h.offerAcknowledged = LocalDate.now();
        for (Proposal p : proposals(customer.id)) {
            if (("homeLoan/v1/homeLoanFolders/" + h.id).equals(p.detailLink)) {
                p.actions.removeIf(a -> CONFIRM_RECEIPT.equals(a.type()) || CHECK_OFFER.equals(a.type()));
            }
        }
        ObjectNode body = call.object();
        id(body.putObject("characteristics").putObject("homeLoanFolderId"), h.entityCode, h.id);
        call.ok(body);
    }

    // ---- bank switch

    // GET /bankSwitchFolder/v1/bankSwitchFolders/search/byUser: the customer's bank-switch folders.
    private void bankSwitches(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        for (BankSwitch b : bankSwitches.get(customer.id)) {
            ObjectNode item = items.addObject();
            id(item.putObject("identification").putObject("bankSwitchFolderId"), b.entityCode(), b.id());
            ObjectNode identity = item.putObject("identity");
            ObjectNode iban = identity.putObject("targetIban");
            iban.put("type", "1");
            iban.put("value", b.targetIban());
            typology(identity, "initiateModeType", "2", "En ligne");
            identity.put("statusCode", b.status());
        }
        body.put("globalCount", items.size());
        body.put("pageSize", items.size());
        call.ok(body);
    }

    // ---- signature

    /** The signature folder of that id, or of the proposal whose purchase folder that id is (its signature). */
    private SignatureFolder signatureFolder(String id) {
        SignatureFolder folder = signatureFolders.get(id);
        if (folder == null) {
            folder = signatureFolders.values().stream().filter(f -> f.id().equals(id)).findFirst().orElse(null);
        }
        if (folder == null) {
            String signature = proposals.values().stream().flatMap(l -> new ArrayList<>(l).stream())
                .filter(p -> p.purchaseFolderId.equals(id)).flatMap(p -> new ArrayList<>(p.actions).stream())
                .map(Action::signatureFolder).filter(java.util.Objects::nonNull).findFirst().orElse(null);
            folder = signature == null ? null : signatureFolder(signature);
        }
        return folder;
    }

    // POST /signatureFolder/v1/signatureFolders/{id}/checkAvailabilitySmallMonitor: whether the app may sign it.
    private void availability(Call call) throws IOException {
        if (call.customer() == null) {
            return;
        }
        SignatureFolder folder = signatureFolder(call.param("id"));
        if (folder == null) {
            call.error(404, "FOLDER_NOT_FOUND", "No signature folder " + call.param("id"));
            return;
        }
        ObjectNode body = call.object();
        body.putObject("characteristics").put("recommendationIndicator", folder.available());
        call.ok(body);
    }

    // GET /signatureFolder/v1/signatureFolders/{id}/documents?mode=1: the folder's documents.
    private void documents(Call call) throws IOException {
        if (call.customer() == null) {
            return;
        }
        SignatureFolder folder = signatureFolder(call.param("id"));
        if (folder == null) {
            call.error(404, "FOLDER_NOT_FOUND", "No signature folder " + call.param("id"));
            return;
        }
        ObjectNode body = call.object();
        ArrayNode documents = body.putArray("documents");
        int rank = 1;
        for (Map.Entry<String, String> d : new java.util.TreeMap<>(folder.documents()).entrySet()) {
            ObjectNode document = documents.addObject();
            id(document.putObject("documentId"), "", d.getKey());
            ObjectNode characteristics = document.putObject("characteristics");
            characteristics.put("label", d.getValue());
            characteristics.put("rank", rank++);
            typology(characteristics, "mode", "1", "Consultation");
        }
        call.ok(body);
    }

    // GET /signatureFolder/v1/signatureFolders/{id}/documents/{document}/prepareDownload: where to download it.
    private void prepareDownload(Call call) throws IOException {
        if (call.customer() == null) {
            return;
        }
        SignatureFolder folder = signatureFolder(call.param("id"));
        if (folder == null || !folder.documents().containsKey(call.param("document"))) {
            call.error(404, "DOCUMENT_NOT_FOUND", "No document " + call.param("document"));
            return;
        }
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject("prepareDownloadSignatureFolder").putObject("characteristics");
        id(characteristics.putObject("documentId"), "", call.param("document"));
        characteristics.putObject("downloadUri").put("href", call.selfUrl() + "/demandes/documents/"
            + call.param("document") + ".pdf");
        call.ok(body);
    }

    // GET /demandes/documents/{name}.pdf: a document's file (a one-page PDF naming it).
    private void documentFile(Call call) throws IOException {
        String id = call.param("name").replaceFirst("\\.pdf$", "");
        String label = signatureFolders.values().stream().map(f -> f.documents().get(id))
            .filter(java.util.Objects::nonNull).findFirst().orElse(null);
        if (label == null) {
            call.error(404, "DOCUMENT_NOT_FOUND", "No document " + id);
            return;
        }
        visits.add(new Visit(call.path(), ""));
        call.send(200, "application/pdf", ("%PDF-1.4\n% " + label + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8));
    }

    // POST /signatureBook/v1/signatureBooks/initiate {"characteristics":{"purchaseFolders":[{entityCode, id}, ...]}}:
    // gathers the purchase folders signed together.
    private void initiateSignatureBook(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        List<String> folders = new ArrayList<>();
        for (JsonNode folder : call.json().path("characteristics").path("purchaseFolders")) {
            String id = folder.path("id").asText("");
            if (proposals(customer.id).stream().noneMatch(p -> p.purchaseFolderId.equals(id))) {
                call.error(400, "UNKNOWN_FOLDER", "No purchase folder " + id);
                return;
            }
            folders.add(id);
        }
        if (folders.size() < 2) {
            call.error(400, "INVALID_REQUEST", "A signature book gathers at least two purchase folders");
            return;
        }
        SignatureBook book = new SignatureBook(customer.bankCode, "SBK" + ids.incrementAndGet(), folders);
        signatureBooks.get(customer.id).add(book);
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject("initiate").putObject("characteristics");
        id(characteristics.putObject("signatureBookId"), book.entityCode(), book.id());
        ArrayNode list = characteristics.putArray("purchaseFolders");
        folders.forEach(f -> id(list.addObject(), customer.bankCode, f));
        call.ok(body);
    }

    // GET /demandes/...: the bank's request pages (signature, documents collect, proposal, mobility, insurance).
    private void page(Call call) throws IOException {
        String name = call.param("name");
        String title = switch (name) {
            case "signature" -> "Signature électronique";
            case "pieces" -> "Vos justificatifs";
            case "proposition" -> "Votre proposition";
            case "mobilite" -> "Votre changement de banque";
            case "assurance", "assurance-habitation" -> "Votre assurance habitation";
            default -> null;
        };
        if (title == null) {
            call.error(404, "PAGE_NOT_FOUND", "No page " + call.path());
            return;
        }
        visits.add(new Visit(call.path(), String.valueOf(call.query())));
        // The collect page's form sends the files on the page's own address (ProfileArea receives a folder's).
        String form = "pieces".equals(name) ? "</p><form method=\"post\" enctype=\"multipart/form-data\">"
            + "<input type=\"file\" name=\"piece\" multiple><button>Envoyer</button></form><p>" : "";
        call.html(title, "Votre demande " + call.query().values() + form);
    }

    // ---- JSON helpers

    private static void id(ObjectNode node, String entityCode, String id) {
        node.put("entityCode", entityCode);
        node.put("id", id);
    }

    private static void amount(ObjectNode node, double value) {
        node.put("value", value);
        node.put("currencyCode", "EUR");
    }

    private static void typology(ObjectNode parent, String name, String code, String label) {
        ObjectNode node = parent.putObject(name);
        node.put("code", code);
        node.put("label", label);
    }
}
