// Stand-in backend area (see LocalBackend) for the direct debits received: the income debitings of the customer's
// accounts (recent and upcoming ones, and the older history of each mandate), the SEPA core mandates behind them
// (activity views, detail, opposition and its revocation) and the B2B (company) mandate consents (list, detail,
// declaration signed with a SecurPass step-up, validation, revocation). Seeded per customer; writes change the state.
// It switches on the direct debit features (topic Mandate) that the payment methods hub and the screens read.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class DirectDebitArea {

    /** Income debiting status codes (BAPI incomeDebitingStatusType). */
    public static final String IMPUTED = "1";
    public static final String UPCOMING = "2";
    public static final String CANCELED = "3";
    public static final String REFUSED = "4";

    /** Consent status codes (BAPI consentmentStatus). */
    public static final String TO_VALIDATE = "1";
    public static final String ACCEPTED = "2";
    public static final String REVOKED = "4";

    /** The direct debit features (topic Mandate) this area switches on. */
    static final List<String> FEATURES = List.of("DirectDebit", "CoreMandates", "CompanyMandates",
        "CoreMandateDetailManage", "CoreMandateBlockMandate", "CoreMandateReactivateMandate", "CoreMandateOperation",
        "CompanyMandatesValidation", "CompanyMandatesDeclaration", "CompanyMandatesRevoquer");

    /** A SEPA core mandate that a creditor holds on one of the customer's accounts. */
    public static final class Mandate {
        public final String entityCode;
        public final String id;
        public final String creditor;
        public final String ics;
        public final String reference;
        public final String accountId;
        public final String iban;
        public final String signatureDate;
        /** Opposition (all debits of this mandate blocked), its type code and dates. */
        public volatile boolean opposed;
        public volatile String oppositionType = "";
        public volatile String oppositionStart;
        public volatile String oppositionCreation;

        Mandate(String entityCode, String id, String creditor, String ics, String reference, String accountId,
                String iban, String signatureDate) {
            this.entityCode = entityCode;
            this.id = id;
            this.creditor = creditor;
            this.ics = ics;
            this.reference = reference;
            this.accountId = accountId;
            this.iban = iban;
            this.signatureDate = signatureDate;
        }

        public String coreId() {
            return entityCode + "-" + id;
        }
    }

    /** A direct debit received on an account, under a mandate. */
    public record Debit(String id, Mandate mandate, String label, LocalDate dueDate, double amount, String status,
                        String cancelReason, boolean first) { }

    /** A B2B mandate consent: the customer's account agrees to a company creditor's mandate. */
    public static final class Consent {
        public final String entityCode;
        public final String id;
        public final String creditor;
        public final String ics;
        public final String reference;
        public final String iban;
        public final String paymentType;
        public final String signatureDate;
        public final String creationDate;
        public volatile String status;
        public volatile String validationDate;
        public volatile String lastUpdateDate;

        Consent(String entityCode, String id, String creditor, String ics, String reference, String iban,
                String paymentType, String signatureDate, String status) {
            this.entityCode = entityCode;
            this.id = id;
            this.creditor = creditor;
            this.ics = ics;
            this.reference = reference;
            this.iban = iban;
            this.paymentType = paymentType;
            this.signatureDate = signatureDate;
            this.creationDate = LocalDate.now().toString();
            this.lastUpdateDate = creationDate;
            this.status = status;
        }

        public String coreId() {
            return entityCode + "-" + id;
        }
    }

    private final LocalBackend backend;
    private final ParametersArea parameters;
    private final AtomicInteger ids = new AtomicInteger(100);
    private final Map<String, List<Mandate>> mandates = new ConcurrentHashMap<>();
    private final Map<String, List<Debit>> debits = new ConcurrentHashMap<>();
    private final Map<String, List<Consent>> consents = new ConcurrentHashMap<>();

    DirectDebitArea(LocalBackend backend) {
        this.backend = backend;
        parameters = backend.area(ParametersArea.class);
        FEATURES.forEach(feature -> parameters.setParameter("Mandate", feature, "ON"));
        // Banque Locale Ouest shows its customers the direct debit tutorial (Mandate/MandateTutorial) once, as a step of
        // the onboarding after their first login, and leaves Wero (Transfer/Epi) and the news of that onboarding
        // (AutoPromo/NewsOnboarding) out: the tutorial is its last step. The other banks have no tutorial.
        parameters.setParameter(Customer.BANK_WEST, "Mandate", "MandateTutorial", "ON");
        parameters.setParameter(Customer.BANK_WEST, "Transfer", "Epi", "OFF");
        parameters.setParameter(Customer.BANK_WEST, "AutoPromo", "NewsOnboarding", "OFF");
        backend.customers().forEach(this::seed);
        String bapi = "/bapi";
        backend.route("GET", bapi + "/debiting/v2/incomeDebitings", this::incomeDebitings);
        backend.route("GET", bapi + "/debiting/v1/incomeDebitings/search/byAccount", this::incomeDebitingsByAccount);
        backend.route("GET", bapi + "/debiting/v1/incomeDebitingHistorys", this::history);
        backend.route("GET", bapi + "/mandate/v1/mandateActivityViews", this::activityViews);
        backend.route("GET", bapi + "/mandate/v1/mandates/{id}", this::mandate);
        backend.route("POST", bapi + "/mandate/v1/mandates/{id}/opposition", this::opposition);
        backend.route("POST", bapi + "/mandate/v1/mandates/{id}/revocateOpposition", this::revocateOpposition);
        backend.route("GET", bapi + "/mandate/v1/consentments", this::consents);
        backend.route("POST", bapi + "/mandate/v1/consentments/initiate", this::initiateConsent);
        backend.route("GET", bapi + "/mandate/v1/consentments/{id}", this::consent);
        backend.route("POST", bapi + "/mandate/v1/consentments/{id}/validate", this::validateConsent);
        backend.route("POST", bapi + "/mandate/v1/consentments/{id}/revocate", this::revocateConsent);
    }

    // ---- seed

    private void seed(Customer customer) {
        AccountsArea.Contract current = backend.area(AccountsArea.class).contracts(customer.id).stream()
            .filter(c -> AccountsArea.CURRENT.equals(c.family) && c.internal()).findFirst().orElse(null);
        mandates.put(customer.id, Collections.synchronizedList(new ArrayList<>()));
        debits.put(customer.id, Collections.synchronizedList(new ArrayList<>()));
        consents.put(customer.id, Collections.synchronizedList(new ArrayList<>()));
        if (current == null) {
            return;
        }
        String bank = customer.bankCode;
        LocalDate today = LocalDate.now();
        List<Mandate> own = mandates.get(customer.id);
        Mandate energy = new Mandate(bank, "MDT" + customer.id + "1", "Energie Verte SA", "FR12ZZZ401234",
            "EV-" + customer.id + "-2019", current.id, current.iban, today.minusYears(5).toString());
        Mandate phone = new Mandate(bank, "MDT" + customer.id + "2", "Mobile Plus", "FR45ZZZ502468",
            "MP-" + customer.id + "-0042", current.id, current.iban, today.minusYears(2).toString());
        Mandate gym = new Mandate(bank, "MDT" + customer.id + "3", "Club Forme Centre", "FR78ZZZ603579",
            "CFC-" + customer.id, current.id, current.iban, today.minusMonths(1).toString());
        own.add(energy);
        own.add(phone);
        own.add(gym);

        List<Debit> list = debits.get(customer.id);
        for (int month = 20; month >= 1; month--) {
            list.add(debit(energy, "Facture electricite", today.minusMonths(month).withDayOfMonth(5), 78.40, IMPUTED,
                null, month == 20));
        }
        list.add(debit(energy, "Facture electricite", today.plusDays(6), 81.15, UPCOMING, null, false));
        for (int month = 16; month >= 14; month--) {
            list.add(debit(phone, "Forfait mobile", today.minusMonths(month).withDayOfMonth(12), 15.99, IMPUTED, null,
                month == 16));
        }
        list.add(debit(phone, "Forfait mobile", today.minusMonths(2).withDayOfMonth(12), 19.99, IMPUTED, null, false));
        list.add(debit(phone, "Forfait mobile", today.minusMonths(1).withDayOfMonth(12), 19.99, REFUSED,
            "Provision insuffisante", false));
        list.add(debit(gym, "Abonnement club", today.minusDays(3), 35.00, IMPUTED, null, true));

        List<Consent> b2b = consents.get(customer.id);
        Consent accepted = new Consent(bank, "CNS" + customer.id + "1", "Fournitures Pro SARL", "FR33ZZZ704680",
            "FP-2024-" + customer.id, current.iban, "RCUR", today.minusMonths(8).toString(), ACCEPTED);
        accepted.validationDate = today.minusMonths(8).plusDays(2).toString();
        b2b.add(accepted);
        b2b.add(new Consent(bank, "CNS" + customer.id + "2", "Logistique Express", "FR56ZZZ805791",
            "LE-" + customer.id + "-7", current.iban, "OOFF", today.minusDays(4).toString(), TO_VALIDATE));
    }

    private Debit debit(Mandate mandate, String label, LocalDate due, double amount, String status, String reason,
                        boolean first) {
        return new Debit("PRL" + ids.incrementAndGet(), mandate, label, due, amount, status, reason, first);
    }

    // ---- state

    public List<Mandate> mandates(String customerId) {
        List<Mandate> list = mandates.get(customerId);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** The mandate of that customer whose core id ("entity-id") or id is given, or null. */
    public Mandate mandate(String customerId, String id) {
        return mandates(customerId).stream().filter(m -> m.coreId().equals(id) || m.id.equals(id)).findFirst()
            .orElse(null);
    }

    public List<Debit> debits(String customerId) {
        List<Debit> list = debits.get(customerId);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    public List<Consent> consents(String customerId) {
        List<Consent> list = consents.get(customerId);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    public Consent consent(String customerId, String id) {
        return consents(customerId).stream().filter(c -> c.coreId().equals(id) || c.id.equals(id)).findFirst()
            .orElse(null);
    }

    private static List<Debit> newestFirst(List<Debit> list) {
        return list.stream().sorted((a, b) -> b.dueDate.compareTo(a.dueDate)).toList();
    }

    /** Recent debits: upcoming ones and those due within the last 13 months; older ones are the history. */
    private static boolean recent(Debit debit) {
        return !debit.dueDate.isBefore(LocalDate.now().minusMonths(13));
    }

    // ---- debitings

    // GET /debiting/v2/incomeDebitings[?mandateId=...][&incomeDebitingStateType=...]: recent and upcoming debits.
    private void incomeDebitings(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        String mandateId = call.query("mandateId");
        String state = call.query("incomeDebitingStateType");
        call.ok(debitList(call, newestFirst(debits(customer.id)).stream().filter(DirectDebitArea::recent)
            .filter(d -> mandateId == null || d.mandate.coreId().equals(mandateId) || d.mandate.id.equals(mandateId))
            .filter(d -> state == null || state.equals(d.status)).toList()));
    }

    // GET /debiting/v1/incomeDebitings/search/byAccount?accountId=...&incomeDebitingStatusType=...
    private void incomeDebitingsByAccount(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        String accountId = call.query("accountId");
        String status = call.query("incomeDebitingStatusType");
        if (accountId == null || accountId.isEmpty()) {
            call.error(400, "INVALID_REQUEST", "accountId is required");
            return;
        }
        call.ok(debitList(call, newestFirst(debits(customer.id)).stream().filter(DirectDebitArea::recent)
            .filter(d -> accountId.equals(d.mandate.accountId))
            .filter(d -> status == null || status.equals(d.status)).toList()));
    }

    // GET /debiting/v1/incomeDebitingHistorys?mandateId=...: the mandate's older debits.
    private void history(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Mandate mandate = mandate(customer.id, String.valueOf(call.query("mandateId")));
        if (mandate == null) {
            call.error(404, "MANDATE_NOT_FOUND", "No mandate " + call.query("mandateId"));
            return;
        }
        call.ok(debitList(call, newestFirst(debits(customer.id)).stream().filter(d -> d.mandate == mandate && !recent(d))
            .toList()));
    }

    private ObjectNode debitList(Call call, List<Debit> list) {
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        for (Debit d : list) {
            ObjectNode item = items.addObject();
            id(item.putObject("identification").putObject("incomeDebitingId"), d.mandate.entityCode, d.id);
            ObjectNode identity = item.putObject("identity");
            identity.put("label", d.label);
            identity.put("dueDate", d.dueDate.toString());
            amount(identity.putObject("amount"), d.amount);
            typology(identity, "incomeDebitingStatusType", d.status, statusLabel(d.status));
            identity.put("updateStatusDate", d.dueDate.toString());
            if (d.cancelReason != null) {
                identity.put("cancelReason", d.cancelReason);
                identity.put("cancelDate", d.dueDate.toString());
                typology(identity, "cancelOriginType", "1", "Banque");
            }
            identity.put("transactionReference", "TR" + d.id);
            ObjectNode account = identity.putObject("accountId");
            account.put("type", "1");
            account.put("value", d.mandate.accountId);
            identity.put("topForbiddenAccount", false);
            creditor(identity.putObject("creditor"), d.mandate.creditor, d.mandate.ics);
            identity.put("firstDirectDebitIndicator", d.first);
            ObjectNode mandate = identity.putObject("mandateInformation");
            mandate.put("uniqueMandateReference", d.mandate.reference);
            id(mandate.putObject("mandateId"), d.mandate.entityCode, d.mandate.id);
            typology(identity, "sequenceType", d.first ? "FRST" : "RCUR", d.first ? "Premier" : "Recurrent");
        }
        return body;
    }

    private static String statusLabel(String status) {
        return switch (status) {
            case IMPUTED -> "Imputé";
            case UPCOMING -> "A venir";
            case CANCELED -> "Annulé";
            default -> "Rejeté";
        };
    }

    // ---- core mandates

    // GET /mandate/v1/mandateActivityViews?categoryType=1&activityStatus=..&pageNumber=..&pageSize=..
    private void activityViews(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        int pageSize = Math.max(1, intQuery(call, "pageSize", 200));
        int pageNumber = Math.max(1, intQuery(call, "pageNumber", 1));
        List<Mandate> all = mandates(customer.id);
        List<Debit> own = debits(customer.id);
        ObjectNode body = call.object();
        ObjectNode page = body.putObject("page");
        page.put("pageSize", pageSize);
        page.put("pageNumber", pageNumber);
        page.put("totalElement", all.size());
        page.put("totalPages", (all.size() + pageSize - 1) / pageSize);
        ArrayNode items = body.putArray("items");
        for (Mandate m : all.subList(Math.min(all.size(), (pageNumber - 1) * pageSize),
            Math.min(all.size(), pageNumber * pageSize))) {
            ObjectNode item = items.addObject();
            ObjectNode identification = item.putObject("identification");
            identification.put("uniqueMandateReference", m.reference);
            id(identification.putObject("mandateId"), m.entityCode, m.id);
            ObjectNode identity = item.putObject("identity");
            Debit last = own.stream().filter(d -> d.mandate == m && !UPCOMING.equals(d.status))
                .max((a, b) -> a.dueDate.compareTo(b.dueDate)).orElse(null);
            ObjectNode activity = identity.putObject("activity");
            if (last != null) {
                amount(activity.putObject("incomeDebitingAmount"), last.amount);
                activity.put("incomeDebitingDate", last.dueDate.toString());
                typology(activity, "incomeDebitingStateType", last.status, statusLabel(last.status));
            }
            activity.put("newMandateIndicator", LocalDate.parse(m.signatureDate).isAfter(LocalDate.now().minusMonths(2)));
            typology(identity, "categoryType", "1", "CORE");
            ObjectNode creditor = identity.putObject("creditor");
            creditor.put("creditorLabel", m.creditor);
            creditor.put("sepaCreditorIdentifier", m.ics);
            id(identity.putObject("debitor").putObject("accountId"), m.entityCode, m.accountId);
            identity.put("mandateLimitIndicator", false);
            identity.put("mandateListIndicator", false);
            identity.put("mandateOppositionIndicator", m.opposed);
            identity.put("presenceListIndicator", false);
            typology(identity, "paymentType", "RCUR", "Recurrent");
            identity.put("signatureDate", m.signatureDate);
            identity.put("uniqueMandateReference", m.reference);
            if (m.opposed) {
                opposition(identity.putObject("oppositionCharacteristic"), m);
            }
        }
        call.ok(body);
    }

    // GET /mandate/v1/mandates/{id}: the mandate's characteristics.
    private void mandate(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Mandate m = mandate(customer.id, call.param("id"));
        if (m == null) {
            call.error(404, "MANDATE_NOT_FOUND", "No mandate " + call.param("id"));
            return;
        }
        ObjectNode body = call.object();
        ObjectNode item = body.putObject("item");
        id(item.putObject("identification").putObject("mandateId"), m.entityCode, m.id);
        ObjectNode characteristics = item.putObject("characteristics");
        characteristics.put("uniqueMandateReference", m.reference);
        characteristics.put("recurrenceIndicator", true);
        typology(characteristics, "categoryType", "1", "CORE");
        typology(characteristics, "paymentType", "RCUR", "Recurrent");
        characteristics.put("signatureDate", m.signatureDate);
        ObjectNode creditor = creditor(characteristics.putObject("creditor"), m.creditor, m.ics);
        creditor.remove("creditorCountryType");
        typology(creditor, "creditorCountryType", "FR", "France");
        ObjectNode iban = characteristics.putObject("debitor").putObject("iban");
        iban.put("type", "1");
        iban.put("value", m.iban);
        characteristics.put("mandateLimitIndicator", false);
        characteristics.put("mandateListIndicator", false);
        characteristics.put("mandateOppositionIndicator", m.opposed);
        characteristics.put("presenceListIndicator", false);
        if (m.opposed) {
            opposition(characteristics.putObject("oppositionCharacteristic"), m);
        }
        call.ok(body);
    }

    // POST /mandate/v1/mandates/{id}/opposition {"characteristics":{"mandateId":{..},"startingDate":".."}}
    private void opposition(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Mandate m = mandate(customer.id, call.param("id"));
        if (m == null) {
            call.error(404, "MANDATE_NOT_FOUND", "No mandate " + call.param("id"));
            return;
        }
        JsonNode characteristics = call.json().path("characteristics");
        String start = characteristics.path("startingDate").asText("");
        if (start.isEmpty()) {
            call.error(400, "INVALID_REQUEST", "startingDate is required");
            return;
        }
        if (m.opposed) {
            call.error(409, "MANDATE_ALREADY_BLOCKED", "Ce mandat est déjà bloqué.");
            return;
        }
        m.opposed = true;
        m.oppositionType = "3";
        m.oppositionStart = start;
        m.oppositionCreation = LocalDate.now().toString();
        call.ok(oppositionBody(call, m, start));
    }

    // POST /mandate/v1/mandates/{id}/revocateOpposition {"characteristics":{"mandateId":{..}}}
    private void revocateOpposition(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Mandate m = mandate(customer.id, call.param("id"));
        if (m == null) {
            call.error(404, "MANDATE_NOT_FOUND", "No mandate " + call.param("id"));
            return;
        }
        if (!m.opposed) {
            call.error(409, "MANDATE_NOT_BLOCKED", "Ce mandat n'est pas bloqué.");
            return;
        }
        m.opposed = false;
        m.oppositionType = "";
        m.oppositionStart = null;
        m.oppositionCreation = null;
        call.ok(oppositionBody(call, m, null));
    }

    private ObjectNode oppositionBody(Call call, Mandate m, String start) {
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject("characteristics");
        id(characteristics.putObject("mandateId"), m.entityCode, m.id);
        if (start != null) {
            characteristics.put("startingDate", start);
        }
        return body;
    }

    private static void opposition(ObjectNode node, Mandate m) {
        node.put("creationDate", m.oppositionCreation);
        node.put("startingDate", m.oppositionStart);
        typology(node, "mandateOppositionType", m.oppositionType, "Mandat");
    }

    // ---- B2B consents

    // GET /mandate/v1/consentments: the customer's consents.
    private void consents(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        List<Consent> all = consents(customer.id);
        ObjectNode body = call.object();
        ObjectNode page = body.putObject("page");
        page.put("pageSize", 200);
        page.put("pageNumber", 1);
        page.put("totalElement", all.size());
        page.put("totalPages", 1);
        ArrayNode items = body.putArray("items");
        for (Consent c : all) {
            ObjectNode item = items.addObject();
            consentIdentification(item.putObject("consentmentIdentification"), c);
            consentCharacteristics(item.putObject("consentmentIdentity"), c, false);
        }
        call.ok(body);
    }

    // GET /mandate/v1/consentments/{id}: one consent with the actions the customer may take on it.
    private void consent(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Consent c = consent(customer.id, call.param("id"));
        if (c == null) {
            call.error(404, "CONSENTMENT_NOT_FOUND", "No consent " + call.param("id"));
            return;
        }
        ObjectNode body = call.object();
        ObjectNode consent = body.putObject("consentment");
        consentIdentification(consent.putObject("identification"), c);
        consentCharacteristics(consent.putObject("characteristics"), c, true);
        call.ok(body);
    }

    // POST /mandate/v1/consentments/initiate: declares a consent, once a SecurPass step-up validated it.
    private void initiateConsent(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode characteristics = call.json().path("characteristics");
        String creditor = characteristics.path("creditor").path("creditorLabel").asText("");
        String ics = characteristics.path("creditor").path("sepaCreditorIdentifier").asText("");
        String iban = characteristics.path("debitor").path("iban").path("value").asText("");
        String reference = characteristics.path("uniqueMandateReference").asText("");
        String paymentType = characteristics.path("paymentType").path("code").asText("");
        String signatureDate = characteristics.path("signatureDate").asText("");
        if (creditor.isEmpty() || ics.isEmpty() || iban.isEmpty() || reference.isEmpty() || signatureDate.isEmpty()
            || !List.of("RCUR", "OOFF").contains(paymentType)) {
            call.error(400, "INVALID_REQUEST", "Creditor, ICS, IBAN, RUM, payment type and signature date are required");
            return;
        }
        boolean ownIban = backend.area(AccountsArea.class).contracts(customer.id).stream()
            .anyMatch(c -> iban.equals(c.iban));
        if (!ownIban) {
            call.error(400, "UNKNOWN_ACCOUNT", "Ce compte ne vous appartient pas.");
            return;
        }
        if (consents(customer.id).stream().anyMatch(c -> c.reference.equals(reference) && c.ics.equals(ics)
            && !REVOKED.equals(c.status))) {
            call.error(400, "CONSENTMENT_ALREADY_EXISTS", "Ce mandat est déjà déclaré.");
            return;
        }
        if (!stepUpDone(call, customer)) {
            return;
        }
        Consent c = new Consent(customer.bankCode, "CNS" + ids.incrementAndGet(), creditor, ics, reference, iban,
            paymentType, signatureDate, ACCEPTED);
        c.validationDate = LocalDate.now().toString();
        consents.get(customer.id).add(c);
        ObjectNode body = call.object();
        ObjectNode answer = body.putObject("initiate").putObject("characteristics");
        id(answer.putObject("consentmentId"), c.entityCode, c.id);
        creditor(answer.putObject("creditor"), c.creditor, c.ics);
        ObjectNode debtor = answer.putObject("debitor").putObject("iban");
        debtor.put("type", "2");
        debtor.put("value", c.iban);
        typology(answer, "paymentType", c.paymentType, "RCUR".equals(c.paymentType) ? "Recurrent" : "Ponctuel");
        answer.put("signatureDate", c.signatureDate);
        answer.put("uniqueMandateReference", c.reference);
        call.ok(body);
    }

    // POST /mandate/v1/consentments/{id}/validate: the customer accepts a consent that awaits validation.
    private void validateConsent(Call call) throws IOException {
        updateConsent(call, TO_VALIDATE, ACCEPTED, "Ce mandat n'est pas à valider.");
    }

    // POST /mandate/v1/consentments/{id}/revocate: the customer revokes an accepted consent.
    private void revocateConsent(Call call) throws IOException {
        updateConsent(call, ACCEPTED, REVOKED, "Ce mandat ne peut pas être révoqué.");
    }

    private void updateConsent(Call call, String from, String to, String refusal) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Consent c = consent(customer.id, call.param("id"));
        if (c == null) {
            call.error(404, "CONSENTMENT_NOT_FOUND", "No consent " + call.param("id"));
            return;
        }
        if (!from.equals(c.status)) {
            call.error(400, "CONSENTMENT_STATUS", refusal);
            return;
        }
        if (!stepUpDone(call, customer)) {
            return;
        }
        c.status = to;
        c.lastUpdateDate = LocalDate.now().toString();
        if (ACCEPTED.equals(to)) {
            c.validationDate = c.lastUpdateDate;
        }
        ObjectNode body = call.object();
        consentIdentification(body.putObject("characteristics"), c);
        call.ok(body);
    }

    private static void consentIdentification(ObjectNode node, Consent c) {
        id(node.putObject("consentmentId"), c.entityCode, c.id);
    }

    private static void consentCharacteristics(ObjectNode node, Consent c, boolean actions) {
        node.put("uniqueMandateReference", c.reference);
        typology(node, "paymentType", c.paymentType, "RCUR".equals(c.paymentType) ? "Recurrent" : "Ponctuel");
        node.put("signatureDate", c.signatureDate);
        node.put("creationDate", c.creationDate);
        if (c.validationDate != null) {
            node.put("validationDate", c.validationDate);
        }
        node.put("lastUpdateDate", c.lastUpdateDate);
        typology(node, "consentmentStatus", c.status, switch (c.status) {
            case TO_VALIDATE -> "A valider";
            case ACCEPTED -> "Accepté";
            default -> "Révoqué";
        });
        if (actions) {
            ObjectNode allowed = node.putObject("allowedSelfcare");
            allowed.put("validateIndicator", TO_VALIDATE.equals(c.status));
            allowed.put("modifyIndicator", false);
            allowed.put("revocateIndicator", ACCEPTED.equals(c.status));
            allowed.put("refuseIndicator", TO_VALIDATE.equals(c.status));
        }
        creditor(node.putObject("creditor"), c.creditor, c.ics);
        ObjectNode iban = node.putObject("debitor").putObject("iban");
        iban.put("type", "2");
        iban.put("value", c.iban);
    }

    /**
     * True when a SecurPass step-up of this customer was validated (and consumes it); otherwise answers the write with
     * "insufficient authentication level" and a new step-up token, which the app validates through the login.
     */
    private boolean stepUpDone(Call call, Customer customer) throws IOException {
        SignInArea signIn = backend.area(SignInArea.class);
        if (signIn.consumeStepUp(customer)) {
            return true;
        }
        call.header("X-StepUp-Token", signIn.openStepUp(customer));
        call.error(403, "insufficientAuthLevel", "Cette opération doit être validée avec SecurPass.");
        return false;
    }

    // ---- JSON helpers

    private static int intQuery(Call call, String name, int fallback) {
        try {
            return Integer.parseInt(call.query(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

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

    private static ObjectNode creditor(ObjectNode node, String label, String ics) {
        node.put("creditorLabel", label);
        node.put("sepaCreditorIdentifier", ics);
        typology(node, "creditorCountryType", "FR", "France");
        return node;
    }
}
