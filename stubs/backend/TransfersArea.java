// Stand-in backend area (see LocalBackend) for the bank's transfer service (BAPI /transfer/...) and the RIA transfer
// resources: each customer's debit and credit accounts, payees, one-off (immediate, deferred, instant) and standing
// transfers, their history, per-account limits and instant-payment settings, the allowed IBAN countries and the
// receipt templates. A transfer debits its account here (and credits an own account) and shows in the history. A new
// payee and a transfer to a payee ask for a SecurPass step-up first (INSUFFICIENT_AUTH_LEVEL + X-StepUp-Token).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TransfersArea {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    static final String BANK_BIC = "BLOCFRPPXXX";

    /** An account of the customer's own, usable as debit account (and credit account). */
    public static final class Account {
        public final String entityCode;
        public final String id;
        public final String label;
        public final String ownerLabel;
        public final String iban;
        /** The accounts area's contract it is (its balance is kept there), or null: then the balance is here. */
        public final AccountsArea.Contract contract;
        volatile BigDecimal ownBalance;
        /** Largest single transfer and the rolling one-month ceiling of outgoing transfers to payees. */
        public volatile BigDecimal singleLimit = new BigDecimal("5000.00");
        public volatile BigDecimal monthlyLimit = new BigDecimal("10000.00");
        public volatile boolean instantPayment;

        Account(String entityCode, String id, String label, String ownerLabel, String iban, String balance,
                boolean instantPayment, AccountsArea.Contract contract) {
            this.entityCode = entityCode;
            this.id = id;
            this.label = label;
            this.ownerLabel = ownerLabel;
            this.iban = iban;
            this.ownBalance = new BigDecimal(balance);
            this.instantPayment = instantPayment;
            this.contract = contract;
        }

        public String coreId() {
            return entityCode + "-" + id;
        }
    }

    /** A payee (third-party beneficiary) of the customer. */
    public static final class Payee {
        public final String entityCode;
        public final String id;
        public volatile String label;
        public final String iban;
        public final String bic;
        public final String bankLabel;
        public volatile boolean holder;
        public final String countryCode;

        Payee(String entityCode, String id, String label, String iban, String bic, String bankLabel, boolean holder,
              String countryCode) {
            this.entityCode = entityCode;
            this.id = id;
            this.label = label;
            this.iban = iban;
            this.bic = bic;
            this.bankLabel = bankLabel;
            this.holder = holder;
            this.countryCode = countryCode;
        }

        public String coreId() {
            return entityCode + "-" + id;
        }
    }

    /** A transfer: one-off (immediate, deferred) or standing. */
    public static final class Transfer {
        public final String entityCode;
        public final String id;
        public final ZonedDateTime created;
        public final Account debtor;
        /** An own account or a payee. */
        public final Object creditor;
        public volatile BigDecimal amount;
        public final String label;
        public final String creditorLabel;
        /** Frequency code: 1 immediate, 2 standing, 3 deferred. */
        public final String frequency;
        /** Transfer type code: 1 internal, 2 SEPA, 4 instant. */
        public final String type;
        /** Status code: 1 executed, 2 deleted, 5 validated (scheduled). */
        public volatile String status;
        public volatile ZonedDateTime executionDate;
        public final String periodicity;
        public volatile ZonedDateTime endDate;

        Transfer(String entityCode, String id, ZonedDateTime created, Account debtor, Object creditor, BigDecimal amount,
                 String label, String creditorLabel, String frequency, String type, String status,
                 ZonedDateTime executionDate, String periodicity, ZonedDateTime endDate) {
            this.entityCode = entityCode;
            this.id = id;
            this.created = created;
            this.debtor = debtor;
            this.creditor = creditor;
            this.amount = amount;
            this.label = label;
            this.creditorLabel = creditorLabel;
            this.frequency = frequency;
            this.type = type;
            this.status = status;
            this.executionDate = executionDate;
            this.periodicity = periodicity;
            this.endDate = endDate;
        }

        public boolean standing() {
            return "2".equals(frequency);
        }
    }

    /** What the area keeps for one customer. */
    public static final class State {
        public final List<Account> accounts = new ArrayList<>();
        public final List<Payee> payees = new ArrayList<>();
        public final List<Transfer> transfers = new ArrayList<>();
        /** The Paylib P2P (mobile-number transfers) adhesion: the account it credits, or null when not enrolled. */
        public volatile Account paylibAccount;
        int nextId = 1;
    }

    private static final Map<String, String> PERIODICITIES = Map.of("H", "Hebdomadaire", "Q", "Bimensuelle",
        "M", "Mensuelle", "B", "Bimestrielle", "T", "Trimestrielle", "S", "Semestrielle", "A", "Annuelle");
    private static final Map<String, String> STATUSES = Map.of("1", "Exécuté", "2", "Supprimé", "3", "Refusé",
        "4", "En cours", "5", "Programmé");

    private final LocalBackend backend;
    private final Map<String, State> states = new ConcurrentHashMap<>();
    /** Countries whose IBANs a payee may have (the RIA allowed-countries resource). */
    public final List<String> sepaCountries = new ArrayList<>(List.of("FR", "DE", "BE", "ES", "IT", "LU", "NL", "PT",
        "AT", "IE", "MC"));

    TransfersArea(LocalBackend backend) {
        this.backend = backend;
        // The transfer features that the bank turns on (digital parameters of topic "Transfer").
        ParametersArea parameters = backend.area(ParametersArea.class);
        for (String feature : List.of("LimitsConsultation", "Epi", "LifeInsurance", "PrintSummary", "InformCreditor")) {
            parameters.setParameter("Transfer", feature, "ON");
        }
        backend.route("GET", "/bapi/transfer/v2/transferDebtors", this::debtors);
        backend.route("GET", "/bapi/transfer/v2/transferDebtors/search/byCriteria", this::debtors);
        backend.route("GET", "/bapi/transfer/v2/transferCreditors", this::creditors);
        backend.route("POST", "/bapi/transfer/v2/transferCreditors", this::addPayee);
        backend.route("PUT", "/bapi/transfer/v2/transferCreditors/{id}", this::updatePayee);
        backend.route("DELETE", "/bapi/transfer/v2/transferCreditors/{id}", this::deletePayee);
        backend.route("POST", "/bapi/transfer/v1/transfers/eligibility", this::eligibility);
        backend.route("POST", "/bapi/transfer/v2/transfers/eligibility", this::fullEligibility);
        backend.route("POST", "/bapi/transfer/v3/transfers/eligibility", this::eligibilityV3);
        backend.route("POST", "/bapi/transfer/v1/transfers/request", this::requestV1);
        backend.route("POST", "/bapi/transfer/v2/transfers/request", this::requestV2);
        backend.route("GET", "/bapi/transfer/v1/transfers", this::history);
        backend.route("PUT", "/bapi/transfer/v1/transfers/{id}", this::updateTransfer);
        backend.route("DELETE", "/bapi/transfer/v1/transfers/{id}", this::deleteTransfer);
        backend.route("GET", "/bapi/transfer/v1/transferDebtors/{id}/limits", this::limits);
        backend.route("GET", "/bapi/transfer/v1/transferDebtorSettings", this::debtorSettings);
        backend.route("PUT", "/bapi/transfer/v1/transferDebtorSettings", this::updateDebtorSettings);
        backend.route("POST", "/bapi/paylib/v1/paylibP2PAdhesions/check", this::paylibCheck);
        backend.route("POST", "/bapi/paylib/v1/paylibP2PAdhesions", this::paylibEnrol);
        backend.route("DELETE", "/bapi/paylib/v1/paylibP2PAdhesions/{id}", this::paylibLeave);
        backend.route("POST", "/bapi/account/v1/accounts/P2PAdhesionEligibility", this::paylibEligibility);
        backend.route("GET", "/resources/transfer/iban/iban_country_codes.json", this::countryCodes);
        backend.route("GET", "/resources/transfer/templates/summary.json", this::templates);
    }

    // ---- state

    /** The customer's state, seeded on first use (after every area is registered). */
    public State state(String customerId) {
        return stateOf(backend.customer(customerId));
    }

    /** The account's balance: its contract's in the accounts area, else the one kept here. */
    public BigDecimal balance(Account account) {
        AccountsArea accounts = backend.area(AccountsArea.class);
        return account.contract != null && accounts != null
            ? BigDecimal.valueOf(accounts.balance(account.contract)).setScale(2, RoundingMode.HALF_UP)
            : account.ownBalance;
    }

    /** Books an amount on an account (negative: a debit), as a transfer operation of its PFM account. */
    private void book(Customer customer, Account account, BigDecimal amount, String text, int category) {
        PfmArea pfm = backend.area(PfmArea.class);
        if (account.contract != null && pfm != null) {
            pfm.add(customer, account.contract.pfmId, amount.doubleValue(), "EUR", text, LocalDateTime.now(), category,
                null, 2, amount.signum() < 0 ? "02" : "01");
        } else {
            account.ownBalance = account.ownBalance.add(amount);
        }
    }

    public Account account(String customerId, String accountId) {
        return state(customerId).accounts.stream().filter(a -> a.id.equals(accountId)).findFirst().orElse(null);
    }

    public Payee payee(String customerId, String label) {
        State state = state(customerId);
        synchronized (state) {
            return state.payees.stream().filter(p -> p.label.equals(label)).findFirst().orElse(null);
        }
    }

    public List<Transfer> transfers(String customerId) {
        State state = state(customerId);
        synchronized (state) {
            return new ArrayList<>(state.transfers);
        }
    }

    private State seed(Customer customer) {
        State state = new State();
        String entity = customer.bankCode;
        String number = customer.id.substring(Math.max(0, customer.id.length() - 8));
        String owner = (customer.lastName + " " + customer.firstName).toUpperCase();
        AccountsArea accounts = backend.area(AccountsArea.class);
        if (accounts != null) {
            for (AccountsArea.Contract c : accounts.contracts(customer.id)) {
                if (c.internal() && "EUR".equals(c.currency)
                    && (AccountsArea.CURRENT.equals(c.family) || AccountsArea.SAVINGS.equals(c.family))) {
                    state.accounts.add(new Account(c.entityCode, c.id, c.label, c.holder, c.iban, "0",
                        AccountsArea.CURRENT.equals(c.family), c));
                }
            }
        } else {
            state.accounts.add(new Account(entity, "000" + number + "01", "Compte courant", owner,
                iban("FR", entity + "00001" + "000" + number + "01"), "2450.00", true, null));
            state.accounts.add(new Account(entity, "000" + number + "02", "Livret A", owner,
                iban("FR", entity + "00001" + "000" + number + "02"), "8200.00", false, null));
        }
        Account current = state.accounts.get(0);
        if (customer.id.equals("23456789") || customer.id.equals("34567890")) {
            // Enrolled in Paylib: transfers to their phone number credit their current account.
            state.paylibAccount = current;
        }
        state.payees.add(new Payee(entity, "P" + number + "1", "Claire Dubois",
            iban("FR", "30004" + "00031" + "23456789" + "01" + "43"), "BNPAFRPPXXX", "Banque Nationale", false, "FR"));
        state.payees.add(new Payee(entity, "P" + number + "2", "SCI Les Tilleuls",
            iban("DE", "37040044" + "0532013000"), "COBADEFFXXX", "Commerzbank", false, "DE"));
        state.nextId = 3;
        ZonedDateTime now = ZonedDateTime.now();
        state.transfers.add(new Transfer(entity, "T" + number + "0001", now.minusDays(6), current, state.payees.get(0),
            new BigDecimal("45.00"), "Remboursement restaurant", "Restaurant", "1", "2", "1", now.minusDays(6), null,
            null));
        state.transfers.add(new Transfer(entity, "T" + number + "0002", now.minusMonths(2), current, state.payees.get(1),
            new BigDecimal("650.00"), "Loyer", "Loyer", "2", "2", "5", now.minusMonths(2).plusDays(3), "M",
            now.plusMonths(10)));
        return state;
    }

    /** An IBAN with its check digits (ISO 13616, mod 97). */
    static String iban(String country, String bban) {
        StringBuilder digits = new StringBuilder();
        for (char c : (bban + country + "00").toCharArray()) {
            digits.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
        }
        int check = 98 - new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue();
        return country + String.format("%02d", check) + bban;
    }

    static boolean validIban(String iban) {
        if (iban == null || !iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{10,30}")) {
            return false;
        }
        String rearranged = iban.substring(4) + iban.substring(0, 4);
        StringBuilder digits = new StringBuilder();
        for (char c : rearranged.toCharArray()) {
            digits.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
        }
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    private State stateOf(Customer customer) {
        return states.computeIfAbsent(customer.id, id -> seed(customer));
    }

    // ---- accounts and payees

    // GET /transfer/v2/transferDebtors[/search/byCriteria]: the customer's accounts as debit accounts.
    private void debtors(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        State state = stateOf(customer);
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        synchronized (state) {
            for (Account account : state.accounts) {
                ObjectNode item = items.addObject();
                item.putObject("identification").set("transferDebtorId", id(call, account.entityCode, account.id));
                ObjectNode identity = item.putObject("transferDebtorIdentity");
                accountIdentity(identity, account);
                identity.putObject("transferDebtorFamilyType").put("code", "99").put("label", "Compte");
            }
        }
        body.put("globalCount", items.size());
        body.put("pageSize", items.size());
        call.ok(body);
    }

    // GET /transfer/v2/transferCreditors: own accounts (holders, with their RIB) then the payees.
    private void creditors(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        State state = stateOf(customer);
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        synchronized (state) {
            for (Account account : state.accounts) {
                ObjectNode item = items.addObject();
                item.putObject("identification").set("transferCreditorId", id(call, account.entityCode, account.id));
                ObjectNode identity = item.putObject("transferCreditorIdentity");
                accountIdentity(identity, account);
                identity.putObject("creditorType").put("code", "1").put("label", "INTERNAL");
                identity.put("holderIndicator", true);
                identity.putArray("creditorUse").addObject().putObject("transferCategoryType").put("code", "1");
            }
            for (Payee payee : state.payees) {
                items.add(payeeNode(call, payee));
            }
        }
        body.put("globalCount", items.size());
        body.put("pageSize", items.size());
        call.ok(body);
    }

    private ObjectNode payeeNode(Call call, Payee payee) {
        ObjectNode item = call.object();
        item.putObject("identification").set("transferCreditorId", id(call, payee.entityCode, payee.id));
        ObjectNode identity = item.putObject("transferCreditorIdentity");
        identity.putObject("creditorType").put("code", "2").put("label", "EXTERNAL");
        identity.put("bankLabel", payee.bankLabel);
        identity.put("reference", payee.iban);
        identity.put("label", payee.label);
        identity.put("designationLabel", payee.label);
        identity.put("iban", payee.iban);
        identity.put("bic", payee.bic);
        identity.put("holderIndicator", payee.holder);
        identity.put("countryCode", payee.countryCode);
        identity.putArray("creditorUse").addObject().putObject("transferCategoryType").put("code", "1");
        return item;
    }

    private void accountIdentity(ObjectNode identity, Account account) {
        identity.put("bankLabel", "Banque Locale");
        identity.put("reference", account.iban);
        identity.put("label", account.label);
        identity.put("designationLabel", account.ownerLabel);
        ObjectNode rib = identity.putObject("rib");
        rib.put("codeBank", account.iban.substring(4, 9));
        rib.put("codeGuichet", account.iban.substring(9, 14));
        rib.put("accountBank", account.iban.substring(14, 25));
        rib.put("ribKey", account.iban.substring(25, 27));
        identity.put("iban", account.iban);
        identity.put("bic", BANK_BIC);
        amount(identity.putObject("balance"), balance(account));
    }

    private static ObjectNode id(Call call, String entityCode, String id) {
        return call.object().put("entityCode", entityCode).put("id", id);
    }

    private static ObjectNode amount(ObjectNode node, BigDecimal value) {
        return node.put("value", value.setScale(2, RoundingMode.HALF_UP).doubleValue()).put("currencyCode", "EUR");
    }

    // POST /transfer/v2/transferCreditors: a new payee (IBAN, name, country), after a SecurPass step-up.
    private void addPayee(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode request = call.json();
        String iban = request.path("iban").asText("").replace(" ", "").toUpperCase();
        String name = request.path("designationLabel").asText("").trim();
        State state = stateOf(customer);
        if (!validIban(iban)) {
            call.error(400, "bpce.beneficiaire", "L'IBAN saisi n'est pas valide.");
            return;
        }
        if (!sepaCountries.contains(iban.substring(0, 2))) {
            call.error(400, "bpce.beneficiaire", "Ce pays n'est pas accepté pour un bénéficiaire.");
            return;
        }
        if (name.isEmpty()) {
            call.error(400, "bpce.beneficiaire", "Le nom du bénéficiaire est obligatoire.");
            return;
        }
        synchronized (state) {
            if (state.payees.stream().anyMatch(p -> p.iban.equals(iban))) {
                call.error(409, "bpce.beneficiaire", "Ce bénéficiaire existe déjà.");
                return;
            }
            if (!stepUpDone(call, customer)) {
                return;
            }
            String country = request.path("countryCode").asText(iban.substring(0, 2));
            Payee payee = new Payee(customer.bankCode, "P" + customer.id + "-" + (state.nextId++), name, iban, "",
                "", request.path("holderIndicator").asBoolean(false), country.isEmpty() ? iban.substring(0, 2) : country);
            state.payees.add(payee);
            call.send(201, payeeNode(call, payee).get("transferCreditorIdentity"));
        }
    }

    // PUT /transfer/v2/transferCreditors/{entityCode-id}: renames a payee.
    private void updatePayee(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        State state = stateOf(customer);
        JsonNode request = call.json();
        synchronized (state) {
            Payee payee = findPayee(state, call.param("id"));
            if (payee == null) {
                call.error(404, "bpce.beneficiaire", "Bénéficiaire inconnu.");
                return;
            }
            String label = request.path("designationLabel").asText(request.path("label").asText("")).trim();
            if (label.isEmpty()) {
                call.error(400, "bpce.beneficiaire", "Le nom du bénéficiaire est obligatoire.");
                return;
            }
            payee.label = label;
            if (request.path("holderIndicator").isBoolean()) {
                payee.holder = request.path("holderIndicator").asBoolean();
            }
        }
        call.noContent();
    }

    // DELETE /transfer/v2/transferCreditors/{entityCode-id}: removes a payee and its scheduled transfers.
    private void deletePayee(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        State state = stateOf(customer);
        synchronized (state) {
            Payee payee = findPayee(state, call.param("id"));
            if (payee == null) {
                call.error(404, "bpce.beneficiaire", "Bénéficiaire inconnu.");
                return;
            }
            state.payees.remove(payee);
            for (Transfer transfer : state.transfers) {
                if (transfer.creditor == payee && "5".equals(transfer.status)) {
                    transfer.status = "2";
                }
            }
        }
        call.noContent();
    }

    private static Payee findPayee(State state, String key) {
        return state.payees.stream().filter(p -> p.coreId().equals(key) || p.id.equals(key) || p.iban.equals(key))
            .findFirst().orElse(null);
    }

    private static Account findAccount(State state, String entityCode, String id) {
        for (Account account : state.accounts) {
            if (account.id.equals(id) || account.coreId().equals(id) || account.iban.equals(id)
                || (entityCode + "-" + id).equals(account.coreId())) {
                return account;
            }
        }
        return null;
    }

    private static Object findCreditor(State state, String entityCode, String id) {
        Account account = findAccount(state, entityCode, id);
        if (account != null) {
            return account;
        }
        return state.payees.stream().filter(p -> p.id.equals(id) || p.coreId().equals(id) || p.iban.equals(id)
            || (entityCode + "-" + id).equals(p.coreId())).findFirst().orElse(null);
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

    // ---- eligibility

    // POST /transfer/v1/transfers/eligibility: which of the asked transfer types the pair of accounts allows.
    private void eligibility(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode request = call.json();
        State state = stateOf(customer);
        Account debtor;
        Object creditor;
        synchronized (state) {
            debtor = findAccount(state, "", request.path("debtor").path("id").asText(""));
            creditor = findCreditor(state, "", request.path("creditor").path("id").asText(""));
        }
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        for (JsonNode type : request.path("transferTypes")) {
            String code = type.path("code").asText();
            boolean ok = debtor != null && creditor != null && switch (code) {
                case "1" -> creditor instanceof Account;
                case "2" -> creditor instanceof Payee;
                case "4" -> creditor instanceof Payee && debtor.instantPayment
                    && "1".equals(request.path("frequencyType").path("code").asText("1"));
                default -> false;
            };
            if (ok) {
                ObjectNode item = items.addObject();
                item.putObject("transferType").put("code", code);
                item.put("transferFeeAmount", "0,00 €");
                item.put("transferExecutionDelay", "4".equals(code) ? "10 secondes" : "1 jour ouvré");
            }
        }
        body.put("globalCount", items.size());
        call.ok(body);
    }

    // POST /transfer/v3/transfers/eligibility: the operation mode (SCT, or SCT and instant) the transfer allows.
    private void eligibilityV3(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode request = call.json();
        JsonNode characteristics = request.path("characteristics");
        State state = stateOf(customer);
        Account debtor;
        Object creditor;
        synchronized (state) {
            JsonNode d = characteristics.path("debtor").path("transferDebtorId");
            JsonNode c = characteristics.path("creditor").path("creditorId");
            debtor = findAccount(state, d.path("entityCode").asText(""), d.path("id").asText(""));
            creditor = findCreditor(state, c.path("entityCode").asText(""), c.path("id").asText(""));
        }
        if (debtor == null || creditor == null) {
            call.error(400, debtor == null ? "bpce.accountDebtor" : "bpce.accountCreditor", "Compte inconnu.");
            return;
        }
        boolean instant = creditor instanceof Payee && debtor.instantPayment
            && "3".equals(characteristics.path("inboundTransferOperationModeType").path("code").asText());
        ObjectNode body = call.object();
        ObjectNode result = body.putObject("characteristics").putObject("eligibilityResult");
        result.putObject("outboundTransferOperationModeType").put("code", instant ? "3" : creditor instanceof Account ? "4" : "1");
        if (instant) {
            ObjectNode ip = result.putObject("ipInformation");
            amount(ip.putObject("feeAmount"), BigDecimal.ZERO);
            ip.put("transferExecutionDelay", "10 secondes");
        }
        result.putArray("transferCreationModeOptions").addObject().putObject("transferCreationModeType").put("code", "1");
        call.ok(body);
    }

    // ---- transfer requests

    // POST /transfer/v1/transfers/request: a transfer in the v1 form (debtor and creditor as ids).
    private void requestV1(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode request = call.json();
        JsonNode c = request.path("characteristics");
        String frequency = c.path("transferRequestType").path("code").asText("1");
        JsonNode standing = c.path("standingTransfer");
        Transfer transfer = create(call, customer, "", c.path("debtor").path("id").asText(""), "",
            c.path("creditor").path("id").asText(""), c.path("amount"), c.path("remittanceInformation").asText(""),
            c.path("creditor").path("transferLabel").asText(""), frequency,
            "2".equals(c.path("transferOperationModeType").path("code").asText()),
            "3".equals(frequency) ? c.path("requestedExecutionDate").asText(null) : standing.path("startDate").asText(null),
            standing.path("periodicity").path("code").asText(null), standing.path("endDate").asText(null));
        if (transfer == null) {
            return;
        }
        ObjectNode answer = ((ObjectNode) request).deepCopy();
        ObjectNode characteristics = (ObjectNode) answer.path("characteristics");
        characteristics.set("transferId", id(call, transfer.entityCode, transfer.id));
        characteristics.putObject("transferStatus").put("code", transfer.status).put("label", STATUSES.get(transfer.status));
        call.send(201, answer);
    }

    // POST /transfer/v2/transfers/request: a transfer in the v2 form (debtor and creditor as entity code and id).
    private void requestV2(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode request = call.json();
        JsonNode c = request.path("characteristics");
        JsonNode d = c.path("debtor").path("transferDebtorId");
        JsonNode cr = c.path("creditor").path("creditorId");
        String frequency = c.path("frequencyType").path("code").asText("1");
        JsonNode standing = c.path("standingTransfer");
        Transfer transfer = create(call, customer, d.path("entityCode").asText(""), d.path("id").asText(""),
            cr.path("entityCode").asText(""), cr.path("id").asText(""), c.path("transferAmount"),
            c.path("remittanceInformation").asText(""), c.path("transferLabel").asText(""), frequency,
            "2".equals(c.path("inboundTransferOperationModeType").path("code").asText()),
            "3".equals(frequency) ? c.path("uniqueTransfer").path("requestedExecutionDate").asText(null)
                : standing.path("startDate").asText(null),
            standing.path("periodicity").path("code").asText(null), standing.path("endDate").asText(null));
        if (transfer == null) {
            return;
        }
        ObjectNode answer = ((ObjectNode) request).deepCopy();
        ObjectNode characteristics = (ObjectNode) answer.path("characteristics");
        characteristics.set("transferId", id(call, transfer.entityCode, transfer.id));
        if ("4".equals(transfer.type)) {
            ObjectNode ip = characteristics.putObject("ipInformation");
            amount(ip.putObject("feeAmount"), BigDecimal.ZERO);
            ip.put("transferExecutionDelay", "10 secondes");
        }
        call.send(201, answer);
    }

    /** Checks and records a transfer; answers the error (or the step-up) and returns null when refused. */
    private Transfer create(Call call, Customer customer, String debtorEntity, String debtorId, String creditorEntity,
                            String creditorId, JsonNode amountNode, String label, String creditorLabel,
                            String frequency, boolean instant, String start, String periodicity, String end)
        throws IOException {
        State state = stateOf(customer);
        synchronized (state) {
            Account debtor = findAccount(state, debtorEntity, debtorId);
            Object creditor = findCreditor(state, creditorEntity, creditorId);
            if (creditor == null) {
                creditor = phonePayee(creditorId);
            }
            BigDecimal amount = amountNode.hasNonNull("value")
                ? new BigDecimal(amountNode.path("value").asText()).setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
            ZonedDateTime now = ZonedDateTime.now();
            ZonedDateTime execution = parse(start);
            ZonedDateTime endDate = parse(end);
            String error = null;
            String code = null;
            if (debtor == null) {
                code = "bpce.accountDebtor";
                error = "Compte à débiter inconnu.";
            } else if (creditor == null || creditor == debtor) {
                code = "bpce.accountCreditor";
                error = "Compte à créditer invalide.";
            } else if (amount.signum() <= 0) {
                code = "bpce.badAmount";
                error = "Le montant doit être positif.";
            } else if (amount.compareTo(debtor.singleLimit) > 0) {
                code = "bpce.badAmount";
                error = "Le montant dépasse le plafond de " + debtor.singleLimit.toPlainString() + " € par virement.";
            } else if (creditor instanceof Payee
                && monthUsed(state, debtor, now).add(amount).compareTo(debtor.monthlyLimit) > 0) {
                code = "bpce.badAmount";
                error = "Le montant dépasse le plafond mensuel de vos virements.";
            } else if (!"2".equals(frequency) && !"3".equals(frequency) && amount.compareTo(balance(debtor)) > 0) {
                code = "bpce.balance";
                error = "Le solde du compte est insuffisant.";
            } else if ("3".equals(frequency) && (execution == null || !execution.toLocalDate().isAfter(LocalDate.now()))) {
                code = "bpce.executionDate";
                error = "La date d'exécution doit être postérieure à aujourd'hui.";
            } else if ("2".equals(frequency) && (execution == null || !PERIODICITIES.containsKey(periodicity))) {
                code = "bpce.periodicityTransfer";
                error = "La périodicité du virement permanent est invalide.";
            } else if ("2".equals(frequency) && endDate != null && endDate.isBefore(execution)) {
                code = "bpce.dueDate";
                error = "La date de fin doit suivre la date de début.";
            } else if (instant && !debtor.instantPayment) {
                code = "bpce.accountDebtor";
                error = "Le virement instantané n'est pas activé sur ce compte.";
            }
            if (code != null) {
                call.error(400, code, error);
                return null;
            }
            if (creditor instanceof Payee && !stepUpDone(call, customer)) {
                return null;
            }
            boolean immediate = !"2".equals(frequency) && !"3".equals(frequency);
            String type = creditor instanceof Account ? "1" : instant ? "4" : "2";
            Transfer transfer = new Transfer(customer.bankCode, "T" + customer.id + "-" + (state.nextId++), now, debtor,
                creditor, amount, label, creditorLabel, immediate ? "1" : frequency, type, immediate ? "1" : "5",
                immediate ? now : execution, "2".equals(frequency) ? periodicity : null, endDate);
            state.transfers.add(transfer);
            if (immediate) {
                execute(customer, transfer);
            }
            return transfer;
        }
    }

    /** Moves the money of an executed transfer: debits its account, credits an own account. */
    private void execute(Customer customer, Transfer transfer) {
        String to = transfer.creditor instanceof Account own ? own.label : ((Payee) transfer.creditor).label;
        book(customer, transfer.debtor, transfer.amount.negate(), ("VIR " + to + " " + transfer.label).trim(), 71);
        if (transfer.creditor instanceof Account own) {
            book(customer, own, transfer.amount, ("VIR " + transfer.debtor.label + " " + transfer.label).trim(), 12);
        } else if (PAYLIB.equals(((Payee) transfer.creditor).bankLabel)) {
            Customer receiver = paylibCustomer(((Payee) transfer.creditor).id);
            if (receiver != null) {
                book(receiver, stateOf(receiver).paylibAccount, transfer.amount,
                    ("VIR PAYLIB " + customer.fullName() + " " + transfer.label).trim(), 12);
            }
        }
    }

    // ---- Paylib P2P transfers (to a mobile number)

    static final String PAYLIB = "Paylib";

    /** A mobile number as the creditor of a P2P transfer (not kept as a payee), or null when the id is no number. */
    private static Payee phonePayee(String id) {
        String number = id.replaceAll("[\\s.]", "").replaceFirst("^\\+33", "0");
        return number.matches("0[67]\\d{8}") ? new Payee("", number, number, number, null, PAYLIB, false, "FR") : null;
    }

    /** The customer whose mobile number that is and who is enrolled in Paylib P2P, or null. */
    private Customer paylibCustomer(String number) {
        for (Customer c : backend.customers()) {
            if (number.equals(c.phone) && stateOf(c).paylibAccount != null) {
                return c;
            }
        }
        return null;
    }

    // POST /transfer/v2/transfers/eligibility: the full eligibility of a transfer; for a P2P transfer, whether the
    // mobile number credited is enrolled in Paylib.
    private void fullEligibility(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode request = call.json();
        JsonNode t = request.path("caracteristics").path("transfer");
        State state = stateOf(customer);
        Account debtor;
        synchronized (state) {
            debtor = findAccount(state, "", t.path("debtor").path("id").asText(""));
        }
        if (debtor == null) {
            call.error(400, "bpce.accountDebtor", "Compte à débiter inconnu.");
            return;
        }
        ObjectNode answer = ((ObjectNode) request).deepCopy();
        Payee phone = phonePayee(t.path("creditor").path("id").asText(""));
        ObjectNode p2p = ((ObjectNode) answer.path("caracteristics")).putObject("transferMethod")
            .putObject("transferP2PInformation");
        p2p.put("creditorP2PAdhesionIndicator", phone != null && paylibCustomer(phone.id) != null);
        p2p.put("additionalInformation", "");
        call.ok(answer);
    }

    /** Outgoing transfers to payees of the last month from that account (executed ones). */
    private static BigDecimal monthUsed(State state, Account debtor, ZonedDateTime now) {
        BigDecimal used = BigDecimal.ZERO;
        for (Transfer transfer : state.transfers) {
            if (transfer.debtor == debtor && transfer.creditor instanceof Payee && "1".equals(transfer.status)
                && transfer.created.isAfter(now.minusMonths(1))) {
                used = used.add(transfer.amount);
            }
        }
        return used;
    }

    static ZonedDateTime parse(String text) {
        if (text == null || text.isEmpty() || "null".equals(text)) {
            return null;
        }
        try {
            return ZonedDateTime.parse(text, DATE_TIME);
        } catch (DateTimeParseException e) {
            try {
                return ZonedDateTime.parse(text);
            } catch (DateTimeParseException again) {
                return null;
            }
        }
    }

    // ---- history

    // GET /transfer/v1/transfers: the customer's transfers, newest first.
    private void history(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        State state = stateOf(customer);
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        synchronized (state) {
            List<Transfer> list = new ArrayList<>(state.transfers);
            list.sort((a, b) -> b.created.compareTo(a.created));
            for (Transfer transfer : list) {
                items.add(transferNode(call, transfer));
            }
        }
        body.put("globalCount", items.size());
        body.put("pageSize", items.size());
        call.ok(body);
    }

    private ObjectNode transferNode(Call call, Transfer transfer) {
        ObjectNode node = call.object();
        node.set("transferId", id(call, transfer.entityCode, transfer.id));
        node.put("creationDateTime", transfer.created.format(DATE_TIME));
        ObjectNode debtor = node.putObject("debtor");
        debtor.put("id", transfer.debtor.coreId());
        debtor.putObject("idType").put("code", "1").put("label", "INTERNAL");
        debtor.put("ownerLabel", transfer.debtor.ownerLabel);
        debtor.put("reference", transfer.debtor.iban);
        debtor.put("accountLabel", transfer.debtor.label);
        ObjectNode creditor = node.putObject("creditor");
        if (transfer.creditor instanceof Account own) {
            creditor.put("id", own.coreId());
            creditor.putObject("idType").put("code", "1").put("label", "INTERNAL");
            creditor.put("ownerLabel", own.ownerLabel);
            creditor.put("reference", own.iban);
            creditor.put("accountLabel", own.label);
        } else {
            Payee payee = (Payee) transfer.creditor;
            creditor.put("id", payee.coreId());
            creditor.putObject("idType").put("code", "2").put("label", "EXTERNAL");
            creditor.put("ownerLabel", payee.label);
            creditor.put("reference", payee.iban);
            creditor.put("accountLabel", payee.label);
        }
        creditor.put("transferLabel", transfer.creditorLabel);
        node.put("remittanceInformation", transfer.label);
        if (transfer.standing()) {
            ObjectNode standing = node.putObject("standingTransfer");
            standing.putObject("periodicity").put("code", transfer.periodicity)
                .put("label", PERIODICITIES.get(transfer.periodicity));
            standing.put("startDate", transfer.executionDate.format(DATE_TIME));
            if (transfer.endDate != null) {
                standing.put("endDate", transfer.endDate.format(DATE_TIME));
            }
        } else {
            node.putObject("uniqueTransfer").put("requestedExecutionDate", transfer.executionDate.format(DATE_TIME));
        }
        node.putObject("transferType").put("code", transfer.type);
        node.putObject("transferStatus").put("code", transfer.status).put("label", STATUSES.get(transfer.status));
        node.putObject("frequencyType").put("code", transfer.frequency);
        amount(node.putObject("amount"), transfer.amount);
        node.put("isAlterable", "5".equals(transfer.status));
        return node;
    }

    private static Transfer findTransfer(State state, String key) {
        return state.transfers.stream().filter(t -> t.id.equals(key) || (t.entityCode + "-" + t.id).equals(key))
            .findFirst().orElse(null);
    }

    // PUT /transfer/v1/transfers/{id}: changes the amount, the execution date (deferred) or the end date (standing).
    private void updateTransfer(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        State state = stateOf(customer);
        JsonNode request = call.json();
        synchronized (state) {
            Transfer transfer = findTransfer(state, call.param("id"));
            if (transfer == null) {
                call.error(404, "bpce.Transfer", "Virement inconnu.");
                return;
            }
            if (!"5".equals(transfer.status)) {
                call.error(400, "bpce.Transfer", "Ce virement ne peut plus être modifié.");
                return;
            }
            BigDecimal amount = request.path("amount").hasNonNull("value")
                ? new BigDecimal(request.path("amount").path("value").asText()).setScale(2, RoundingMode.HALF_UP)
                : transfer.amount;
            if (amount.signum() <= 0 || amount.compareTo(transfer.debtor.singleLimit) > 0) {
                call.error(400, "bpce.badAmount", "Le montant doit être positif et sous le plafond de "
                    + transfer.debtor.singleLimit.toPlainString() + " €.");
                return;
            }
            ZonedDateTime end = parse(request.path("standingTransfer").path("endDate").asText(null));
            ZonedDateTime execution = parse(request.path("uniqueTransfer").path("requestedExecutionDate").asText(null));
            if (transfer.standing() && end != null && end.isBefore(transfer.executionDate)) {
                call.error(400, "bpce.dueDate", "La date de fin doit suivre la date de début.");
                return;
            }
            if (!transfer.standing() && execution != null && !execution.toLocalDate().isAfter(LocalDate.now())) {
                call.error(400, "bpce.executionDate", "La date d'exécution doit être postérieure à aujourd'hui.");
                return;
            }
            transfer.amount = amount;
            if (transfer.standing()) {
                transfer.endDate = end;
            } else if (execution != null) {
                transfer.executionDate = execution;
            }
        }
        call.noContent();
    }

    // DELETE /transfer/v1/transfers/{id}: cancels a scheduled or standing transfer.
    private void deleteTransfer(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        State state = stateOf(customer);
        synchronized (state) {
            Transfer transfer = findTransfer(state, call.param("id"));
            if (transfer == null) {
                call.error(404, "bpce.Transfer", "Virement inconnu.");
                return;
            }
            if (!"5".equals(transfer.status)) {
                call.error(400, "bpce.Transfer", "Ce virement ne peut plus être annulé.");
                return;
            }
            transfer.status = "2";
        }
        call.noContent();
    }

    // ---- limits and settings

    // GET /transfer/v1/transferDebtors/{id}/limits: the per-transfer ceiling and the 7-day ceiling with its use.
    private void limits(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        State state = stateOf(customer);
        ObjectNode body = call.object();
        synchronized (state) {
            String key = call.param("id");
            Account account = findAccount(state, "", key);
            if (account == null && key.contains("-")) {
                account = findAccount(state, key.substring(0, key.indexOf('-')), key.substring(key.indexOf('-') + 1));
            }
            if (account == null) {
                call.error(404, "bpce.accountDebtor", "Compte inconnu.");
                return;
            }
            ObjectNode limit = body.putObject("limit");
            limit.set("transferDebtorId", id(call, account.entityCode, account.id));
            ArrayNode limits = limit.putArray("limits");
            ObjectNode single = limits.addObject();
            single.putObject("limitType").put("code", "01").put("label", "Plafond par virement");
            amount(single.putObject("limitAmount"), account.singleLimit);
            BigDecimal used = monthUsed(state, account, ZonedDateTime.now());
            ObjectNode monthly = limits.addObject();
            monthly.putObject("limitType").put("code", "11").put("label", "Plafond mensuel");
            amount(monthly.putObject("limitAmount"), account.monthlyLimit);
            amount(monthly.putObject("limitUsedAmount"), used);
            amount(monthly.putObject("limitAvailableAmount"), account.monthlyLimit.subtract(used).max(BigDecimal.ZERO));
        }
        call.ok(body);
    }

    // GET /transfer/v1/transferDebtorSettings?transferType.codes=4: each account's instant-payment setting.
    private void debtorSettings(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        State state = stateOf(customer);
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        synchronized (state) {
            for (Account account : state.accounts) {
                ObjectNode item = items.addObject();
                ObjectNode debtor = item.putObject("debtor");
                debtor.put("id", account.id);
                debtor.putObject("idType").put("code", "1").put("label", "INTERNAL");
                item.put("reference", account.iban);
                item.put("ownerLabel", account.ownerLabel);
                item.put("accountLabel", account.label);
                item.put("bankName", "Banque Locale");
                amount(item.putObject("amount"), balance(account));
                item.put("bic", BANK_BIC);
                ObjectNode settings = item.putObject("instantPaymentSettings");
                settings.set("settingServiceId", id(call, account.entityCode, "IP" + account.id));
                settings.put("isActive", account.instantPayment);
                settings.put("isAlterable", true);
            }
        }
        body.put("globalCount", items.size());
        call.ok(body);
    }

    // PUT /transfer/v1/transferDebtorSettings (header debtorId): switches instant payment on or off for the account.
    private void updateDebtorSettings(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        State state = stateOf(customer);
        JsonNode request = call.json();
        String debtorId = call.header("debtorId");
        synchronized (state) {
            Account account = findAccount(state, "", debtorId == null || debtorId.isEmpty()
                ? request.path("id").asText("") : debtorId);
            if (account == null) {
                call.error(404, "bpce.accountDebtor", "Compte inconnu.");
                return;
            }
            JsonNode active = request.path("instantPaymentSettings").path("isActive");
            if (!active.isBoolean()) {
                call.error(400, "bpce.parameter", "instantPaymentSettings.isActive est obligatoire.");
                return;
            }
            account.instantPayment = active.asBoolean();
        }
        call.noContent();
    }

    // ---- Paylib P2P

    // POST /paylib/v1/paylibP2PAdhesions/check: whether the customer is enrolled, with the bank's phone number.
    private void paylibCheck(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Account account = stateOf(customer).paylibAccount;
        ObjectNode body = call.object();
        ObjectNode c = body.putObject("characteristics");
        c.set("adhesionId", id(call, customer.bankCode, "PL" + customer.id));
        c.put("activationIndicator", account != null);
        amount(c.putObject("maxUnitaryTransferAmount"), new BigDecimal("500"));
        c.put("phoneNumber", customer.phone);
        c.put("accountId", account == null ? "" : account.coreId());
        c.putObject("paylibP2PAdhesionType").put("code", "1").put("label", "P2P");
        call.ok(body);
    }

    // POST /account/v1/accounts/P2PAdhesionEligibility: the accounts that P2P transfers may credit.
    private void paylibEligibility(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        State state = stateOf(customer);
        ObjectNode body = call.object();
        ObjectNode c = body.putObject("characteristics");
        c.set("personId", id(call, customer.bankCode, customer.id));
        ArrayNode items = c.putArray("accountSynthesisItems");
        synchronized (state) {
            for (Account account : state.accounts) {
                ObjectNode item = items.addObject();
                item.putObject("identification").set("accountId", id(call, account.entityCode, account.id));
                ObjectNode identity = item.putObject("identity");
                identity.putObject("accountType").put("code", "CC").put("label", account.label);
                identity.put("label", account.label).put("productLabel", account.label);
                identity.put("iban", account.iban).put("bic", BANK_BIC);
                amount(identity.putObject("balance"), balance(account));
            }
        }
        call.ok(body);
    }

    // POST /paylib/v1/paylibP2PAdhesions: enrols the customer's phone number on the account chosen.
    private void paylibEnrol(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        State state = stateOf(customer);
        JsonNode identity = call.json().path("identity");
        Account account = findAccount(state, "", identity.path("accountId").path("id").asText(""));
        if (account == null) {
            call.error(400, "bpce.accountId", "Compte inconnu.");
            return;
        }
        state.paylibAccount = account;
        ObjectNode body = call.object();
        body.putObject("identification").set("adhesionId", id(call, customer.bankCode, "PL" + customer.id));
        ObjectNode out = body.putObject("identity");
        out.set("accountId", id(call, account.entityCode, account.id));
        out.put("accountLabel", account.label).put("phoneNumber", customer.phone).put("iban", account.iban);
        call.ok(body);
    }

    // DELETE /paylib/v1/paylibP2PAdhesions/{entityCode}-{id}: ends the adhesion.
    private void paylibLeave(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        State state = stateOf(customer);
        if (state.paylibAccount == null || !call.param("id").equals(customer.bankCode + "-PL" + customer.id)) {
            call.error(404, "bpce.adhesion", "Adhésion inconnue.");
            return;
        }
        state.paylibAccount = null;
        call.noContent();
    }

    // ---- RIA resources

    // GET /resources/transfer/iban/iban_country_codes.json: the countries a payee's IBAN may have.
    private void countryCodes(Call call) throws IOException {
        ObjectNode body = call.object();
        ArrayNode codes = body.putArray("sepaCountryCodes");
        synchronized (sepaCountries) {
            sepaCountries.forEach(codes::add);
        }
        call.ok(body);
    }

    // GET /resources/transfer/templates/summary.json: the receipt template (HTML with $ placeholders) per frequency.
    private void templates(Call call) throws IOException {
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        items.addObject().put("frequencyId", "0").put("template", "<html><body><h1>Virement $transferId</h1>"
            + "<p>$transferTitleDate : $transferDate</p><p>Montant : $transferAmount</p><p>Débiteur : $debtor</p>"
            + "<p>Bénéficiaire : $creditor</p><p>Référence : $transferReference</p><p>Statut : $transferStatus</p>"
            + "</body></html>");
        items.addObject().put("frequencyId", "2").put("template", "<html><body><h1>Virement permanent $transferId</h1>"
            + "<p>Du $startDate au $endDate ($transferPeriodicity)</p><p>Montant : $transferAmount</p>"
            + "<p>Débiteur : $debtor</p><p>Bénéficiaire : $creditor</p></body></html>");
        call.ok(body);
    }
}
