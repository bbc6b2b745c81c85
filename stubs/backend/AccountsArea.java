// Stand-in backend area (see LocalBackend) for the bank's account services: each customer's contracts (current
// account with its deferred-debit card, savings, loans, foreign-currency and securities accounts, and the accounts of
// an aggregated external bank), the augmented synthesis views that list them with their balances, account and loan
// details, RIB/IBAN, custom contract names, custom synthesis views (tabs) and the user's functional preferences,
// answered from the state it keeps. Balances are the opening balance plus the account's transactions (PfmArea).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.math.BigInteger;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AccountsArea {

    /** PFM product families (productFamilyPFM codes). */
    public static final String CURRENT = "1";
    public static final String SAVINGS = "3";
    public static final String INVESTMENT = "4";
    public static final String LOAN = "6";
    public static final String FOREIGN_CURRENCY = "18";

    /** A card attached to an account. */
    public static final class Card {
        public final String id;
        public final int pfmId;
        public final String pan;
        public final String label;
        public final String holder;
        public final boolean deferredDebit;

        Card(String id, int pfmId, String pan, String label, String holder, boolean deferredDebit) {
            this.id = id;
            this.pfmId = pfmId;
            this.pan = pan;
            this.label = label;
            this.holder = holder;
            this.deferredDebit = deferredDebit;
        }

        public String maskedPan() {
            return pan.substring(0, 4) + " XXXX XXXX " + pan.substring(pan.length() - 4);
        }
    }

    /** One contract of a customer (an account of the bank, or of an aggregated bank when realmId is set). */
    public static final class Contract {
        public final String customerId;
        public final String entityCode;
        public final String id;
        public final int pfmId;
        public final String productLabel;
        public final String family;
        public final String subFamily;
        public final String currency;
        public final double openingBalance;
        public final String iban;
        public final String bic;
        public final String bankLabel;
        public final String holder;
        /** The aggregated bank's realm credentials id (userPfmRef), or null for the bank's own contracts. */
        public final Integer realmId;
        public final List<Card> cards = Collections.synchronizedList(new ArrayList<>());
        public volatile String label;
        /** The name the customer gave the contract, or null. */
        public volatile String customName;
        public volatile double authorizedOverdraft;
        public volatile String subscriptionDate;
        public volatile String status = "2";
        public volatile boolean pfmExcluded;
        /** Held for the customer's professional activity (relation context "2") rather than as a private person. */
        public volatile boolean professional;
        /** The company a professional contract is held for: its SIREN, its establishment's SIRET and its trading name. */
        public volatile String siren;
        public volatile String siret;
        public volatile String tradingName;
        /** Savings: yearly interest rate (percent). Loans: amount borrowed, duration (months), nominal rate. */
        public volatile double interestRate;
        public volatile double borrowed;
        public volatile int durationMonths;

        Contract(String customerId, String entityCode, String id, int pfmId, String label, String productLabel,
                 String family, String subFamily, String currency, double openingBalance, String iban, String bic,
                 String bankLabel, String holder, Integer realmId) {
            this.customerId = customerId;
            this.entityCode = entityCode;
            this.id = id;
            this.pfmId = pfmId;
            this.label = label;
            this.productLabel = productLabel;
            this.family = family;
            this.subFamily = subFamily;
            this.currency = currency;
            this.openingBalance = openingBalance;
            this.iban = iban;
            this.bic = bic;
            this.bankLabel = bankLabel;
            this.holder = holder;
            this.realmId = realmId;
        }

        public boolean internal() {
            return realmId == null;
        }

        /** The label shown: the customer's own name for it, else the contract's label. */
        public String shownLabel() {
            return customName != null ? customName : label;
        }
    }

    /** A custom synthesis view (tab): a label and the synthesis view ids it shows, in order. */
    public static final class ViewFilter {
        public final String id;
        public volatile String label;
        public volatile int order;
        public final List<String> contractIds = Collections.synchronizedList(new ArrayList<>());

        ViewFilter(String id, String label, int order) {
            this.id = id;
            this.label = label;
            this.order = order;
        }
    }

    private final LocalBackend backend;
    private final AtomicInteger nextPfmId = new AtomicInteger(1000);
    private final AtomicInteger nextViewId = new AtomicInteger(1);
    private final Map<String, List<Contract>> contracts = new ConcurrentHashMap<>();
    private final Map<String, List<ViewFilter>> viewFilters = new ConcurrentHashMap<>();
    /** The functional preference that turns advanced banking (the PFM's synthesis) on. */
    static final String ADVANCED_BANKING = "02";
    /** Customer id to functional preference code to value. */
    private final Map<String, Map<String, Boolean>> preferences = new ConcurrentHashMap<>();

    /** The accounts features (digital parameters of topic "Account") that the bank turns on for its customers. */
    static final List<String> FEATURES = List.of("TransactionList", "TransactionDetail", "Recategorization",
        "MultipleRecategorization", "TransactionDetailMap", "TransactionDetailTags", "TransactionFilter",
        "SearchSingle", "SearchMulti", "AdvancedSearch", "DisplayTotalBalance", "DisplaySubscriptionDateOnDetails",
        "ShowExternalAccounts", "UserPreferences", "SynthesisPullToRefresh", "DisplayRibIban", "DownloadRibIban",
        "OperationTicking", "DisplayCurrentDetailsTab", "DisplaySavingDetailsTab", "foreignCurrencyDetails",
        "foreignCurrencyAmount", "DownloadTransaction", "DownloadHistory", "TransactionDetailAssignment",
        "CanModifyInternalAccounts", "TransactionsOrdering", "Upcoming", "CustomViewsDisplay", "OrganizeViews",
        "ProTransaction", "TransactionDetailVat", "MarketplaceEnabled", "AggregationAddBank", "AggregationAddAccount",
        "AggregationDeleteBank", "AggregationDeleteProduct", "AggregationConfigExternalAccounts",
        // The classic synthesis' search row and its filter (the advanced banking switched off).
        "ClassicView", "AccountSearch", "SynthesisAccountFilter",
        // The global card payment and the card remittance (merchant acquiring) of an IN operation.
        "GlobalCardPaymentTransaction", "CardCollectionDetail");

    AccountsArea(LocalBackend backend) {
        this.backend = backend;
        ParametersArea parameters = backend.area(ParametersArea.class);
        FEATURES.forEach(feature -> parameters.setParameter("Account", feature, "ON"));
        // The synthesis' requests tile (shown while the customer has new notifications).
        parameters.setParameter("SubscriptionManagement", "MyRequestsAccount", "ON");
        // The VAT rates (percent) a professional can split an operation into.
        List.of("20", "10", "5.5").forEach(rate -> parameters.setParameter("VatRates", "rate" + rate, rate));
        // The bank's web pages of a contract (securities accounts) that the app opens in its web view.
        parameters.setParameter("urlKeys", "webViewRedirectionUrlKey", backend.baseUrl() + "/web/contrat");
        backend.customers().forEach(this::seed);
        // 82736451 also holds a joint current account.
        openAccount(backend.customer("82736451"), "Compte joint", "Compte joint", CURRENT, "", 420.0);
        backend.route("GET", "/web/contrat", this::contractPage);
        backend.route("GET", "/bapi/contract/v2/augmentedSynthesisViews", this::synthesis);
        backend.route("POST", "/bapi/accountPrd/v1/accountPrds/searchBalanceBatch", this::balances);
        backend.route("GET", "/bapi/contractSynthesis/v1/accountSynthesisView/{id}", this::accountView);
        backend.route("GET", "/bapi/contractSynthesis/v1/loanSynthesisView/{id}", this::loanView);
        String customized = "/bapi/customerSubscription/v1/customerSubscriptions/currentUser/customizedContracts";
        backend.route("POST", customized, this::customName);
        backend.route("PUT", customized + "/{key}", this::customName);
        backend.route("DELETE", customized + "/{key}", this::customName);
        String filters = "/bapi/userSetting/v1/augmentedSynthesisViewFilters";
        backend.route("GET", filters + "/search/byUser", this::viewFilters);
        backend.route("POST", filters + "/reorder", this::reorderViewFilters);
        backend.route("POST", filters, this::saveViewFilter);
        backend.route("PUT", filters + "/{id}", this::saveViewFilter);
        backend.route("DELETE", filters + "/{id}", this::deleteViewFilter);
        backend.route("GET", "/bapi/user/v1/users/currentUser/preferences", this::preferences);
        backend.route("PUT", "/bapi/user/v1/users/currentUser/preferences", this::savePreferences);
    }

    // ---- state

    public List<Contract> contracts(String customerId) {
        List<Contract> list = contracts.get(customerId);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** The contract of that id (or PFM id) among the customer's, or null. */
    public Contract contract(String customerId, String id) {
        return contracts(customerId).stream()
            .filter(c -> c.id.equals(id) || String.valueOf(c.pfmId).equals(id) || (c.entityCode + "-" + c.id).equals(id))
            .findFirst().orElse(null);
    }

    /** The contract holding the card of that id (or card PFM id), or null. */
    public Contract contractOfCard(String customerId, String cardId) {
        return contracts(customerId).stream().filter(c -> card(c, cardId) != null).findFirst().orElse(null);
    }

    public static Card card(Contract contract, String cardId) {
        synchronized (contract.cards) {
            return contract.cards.stream().filter(k -> k.id.equals(cardId) || String.valueOf(k.pfmId).equals(cardId))
                .findFirst().orElse(null);
        }
    }

    public Contract addContract(Contract contract) {
        contracts.computeIfAbsent(contract.customerId, id -> Collections.synchronizedList(new ArrayList<>()))
            .add(contract);
        return contract;
    }

    /** Opens one more account of the bank for the customer (numbered after the customer's others) and lists it. */
    public Contract openAccount(Customer customer, String label, String productLabel, String family, String subFamily,
                                double opening) {
        String number = customer.id.substring(Math.max(0, customer.id.length() - 8));
        return add(customer, "000" + number + String.format("%02d", contracts(customer.id).size() + 1), label,
            productLabel, family, subFamily, "EUR", opening, "LOCAFRPP" + customer.bankCode.substring(3),
            (customer.lastName + " " + customer.firstName).toUpperCase());
    }

    public void removeContract(Contract contract) {
        contracts.getOrDefault(contract.customerId, new ArrayList<>()).remove(contract);
    }

    public int newPfmId() {
        return nextPfmId.incrementAndGet();
    }

    /** A contract of an aggregated bank (not yet listed: addContract lists it). */
    public Contract externalContract(Customer customer, int realmId, String bankLabel, String bic, String label,
                                     String family, double balance) {
        String id = "EXT" + realmId + "-" + (nextPfmId.get() + 1);
        return new Contract(customer.id, customer.bankCode, id, newPfmId(), label, label, family,
            SAVINGS.equals(family) ? "01" : "", "EUR", balance, frenchIban("20041", "01005", id.replaceAll("\\D", "")),
            bic, bankLabel, customer.fullName().toUpperCase(), realmId);
    }

    /** The balance of a contract: its opening balance and the transactions of its PFM account. */
    public double balance(Contract contract) {
        PfmArea pfm = backend.area(PfmArea.class);
        return round(contract.openingBalance + (pfm == null ? 0 : pfm.total(contract.customerId, contract.pfmId)));
    }

    public List<ViewFilter> viewFilters(String customerId) {
        List<ViewFilter> list = viewFilters.computeIfAbsent(customerId, id -> Collections.synchronizedList(new ArrayList<>()));
        synchronized (list) {
            List<ViewFilter> copy = new ArrayList<>(list);
            copy.sort((a, b) -> Integer.compare(a.order, b.order));
            return copy;
        }
    }

    /** Adds a custom synthesis view (tab) of the customer's, showing the contracts of these ids. */
    public ViewFilter addViewFilter(String customerId, String label, List<String> contractIds) {
        List<ViewFilter> list = viewFilters.computeIfAbsent(customerId, k -> Collections.synchronizedList(new ArrayList<>()));
        ViewFilter f = new ViewFilter(String.valueOf(nextViewId.getAndIncrement()), label, list.size());
        f.contractIds.addAll(contractIds);
        list.add(f);
        return f;
    }

    public Map<String, Boolean> preferences(String customerId) {
        return preferences.get(customerId);
    }

    private void seed(Customer customer) {
        String entity = customer.bankCode;
        String number = customer.id.substring(Math.max(0, customer.id.length() - 8));
        String holder = (customer.lastName + " " + customer.firstName).toUpperCase();
        String bic = "LOCAFRPP" + entity.substring(3);
        Contract current = add(customer, "000" + number + "01", "Compte courant", "Compte de dépôt", CURRENT, "", "EUR",
            1850.00, bic, holder);
        current.authorizedOverdraft = 500;
        current.subscriptionDate = LocalDate.now().minusYears(6).toString();
        if (customer.id.equals("23456789")) {
            // A sole trader (UserArea) whose current account is held for his trade, Petit Plomberie.
            current.professional = true;
            current.siren = "123456782";
            current.siret = "12345678200010";
            current.tradingName = "Petit Plomberie";
        }
        current.cards.add(new Card(customer.id.substring(0, 4) + "01", newPfmId(),
            "4970101234567" + customer.id.substring(1, 4), "Visa Premier",
            (customer.firstName + " " + customer.lastName).toUpperCase(), true));
        Contract savings = add(customer, "000" + number + "02", "Livret A", "Livret A", SAVINGS, "01", "EUR", 8200.00,
            bic, holder);
        savings.subscriptionDate = LocalDate.now().minusYears(3).toString();
        savings.interestRate = 2.4;
        add(customer, "000" + number + "03", "Compte en dollars", "Compte en devise", FOREIGN_CURRENCY, "29", "USD",
            1320.50, bic, holder).subscriptionDate = LocalDate.now().minusYears(1).toString();
        add(customer, "000" + number + "04", "Compte titres", "Compte titres ordinaire", INVESTMENT, "06", "EUR",
            12640.00, bic, holder);
        Contract loan = add(customer, "000" + number + "05", "Prêt personnel", "Crédit consommation", LOAN, "12", "EUR",
            -7450.00, bic, holder);
        loan.subscriptionDate = LocalDate.now().minusMonths(14).toString();
        loan.borrowed = 10000;
        loan.durationMonths = 48;
        loan.interestRate = 3.9;
        // An aggregated external bank with one current account.
        Contract external = externalContract(customer, 701 + contracts.size(), "Banque Externe", "EXTBFRPPXXX",
            "Compte chèque", CURRENT, 640.25);
        addContract(external);
        Map<String, Boolean> prefs = Collections.synchronizedMap(new LinkedHashMap<>());
        for (String code : List.of("01", "02", "06")) {
            prefs.put(code, true);
        }
        for (String code : List.of("07", "08", "09")) {
            prefs.put(code, false);
        }
        preferences.put(customer.id, prefs);
        if (customer.id.equals("34567890")) {
            // A custom view of her own (the app lets a customer organize views once she has one); merchants'
            // locations hidden (preference 01).
            addViewFilter(customer.id, "Epargne", List.of(savings.id));
            prefs.put("01", false);
        }
    }

    private Contract add(Customer customer, String id, String label, String productLabel, String family,
                         String subFamily, String currency, double opening, String bic, String holder) {
        String bank = customer.bankCode;
        return addContract(new Contract(customer.id, bank, id, newPfmId(), label, productLabel, family, subFamily,
            currency, opening, frenchIban(bank, "00001", id.substring(id.length() - 11)), bic, null, holder, null));
    }

    /** A French IBAN for a bank code, desk code and account number (11 characters), with its RIB key. */
    static String frenchIban(String bank, String desk, String account) {
        String number = (account + "00000000000").substring(0, 11);
        StringBuilder digits = new StringBuilder();
        for (char ch : number.toCharArray()) {
            digits.append(Character.isDigit(ch) ? ch : (char) ('1' + (Character.toUpperCase(ch) - 'A') % 9));
        }
        long n = (89L * Long.parseLong(bank) + 15L * Long.parseLong(desk) + 3L * Long.parseLong(digits.toString())) % 97;
        return iban("FR", bank + desk + number + String.format("%02d", 97 - n));
    }

    /** An IBAN with its check digits, for a country and a basic bank account number. */
    static String iban(String country, String bban) {
        StringBuilder digits = new StringBuilder();
        for (char ch : (bban + country + "00").toCharArray()) {
            digits.append(Character.isDigit(ch) ? String.valueOf(ch) : String.valueOf(Character.toUpperCase(ch) - 'A' + 10));
        }
        int check = 98 - new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue();
        return country + String.format("%02d", check) + bban;
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    // ---- JSON

    static ObjectNode amount(ObjectNode parent, String name, double value, String currency) {
        ObjectNode node = parent.putObject(name);
        node.put("value", round(value));
        node.put("currencyCode", currency);
        return node;
    }

    static ObjectNode typology(ObjectNode parent, String name, String code, String label) {
        ObjectNode node = parent.putObject(name);
        node.put("code", code);
        node.put("label", label);
        return node;
    }

    static ObjectNode id(ObjectNode parent, String name, String entityCode, String id) {
        ObjectNode node = parent.putObject(name);
        node.put("entityCode", entityCode);
        node.put("id", id);
        return node;
    }

    static String familyLabel(String family) {
        return switch (family) {
            case CURRENT -> "Comptes courants";
            case SAVINGS -> "Epargne disponible";
            case INVESTMENT -> "Placements financiers";
            case LOAN -> "Crédits";
            case FOREIGN_CURRENCY -> "Comptes en devise";
            default -> "Autres";
        };
    }

    /** A contract as one item of the augmented synthesis views. */
    ObjectNode synthesisItem(Customer customer, Contract c, ObjectNode item) {
        ObjectNode identification = item.putObject("identification");
        ObjectNode viewId = id(identification, "augmentedSynthesisViewId", c.entityCode, c.id);
        viewId.put("identifierType", "CONTRACT");
        id(identification, "contractId", c.entityCode, c.id);
        identification.put("contractPfmId", c.pfmId);
        ObjectNode identity = item.putObject("identity");
        identity.put("customerReference", customer.id);
        typology(identity, "status", c.status, "Actif");
        amount(identity, "balance", balance(c), c.currency);
        identity.put("contractLabel", c.shownLabel());
        identity.put("contractLabelOrigine", c.label);
        id(identity, "bankingClientId", c.entityCode, customer.id);
        identity.put("bankingClientLabel", c.holder);
        identity.put("holderIndicator", true);
        identity.put("productLabel", c.productLabel);
        if (c.bankLabel != null) {
            identity.put("bankingInstitutionLabel", c.bankLabel);
            identity.put("aggregationDate", LocalDate.now().toString());
            identity.put("userPfmRef", String.valueOf(c.realmId));
        } else {
            identity.put("bankingInstitutionLabel", backend.area(ParametersArea.class).bankName(customer.bankCode));
        }
        identity.put("pfmExcludedIndicator", c.pfmExcluded);
        identity.put("internalIndicator", c.internal());
        typology(identity, "relationContext", c.professional ? "2" : "1", c.professional ? "Professionnel" : "Particulier");
        if (c.siren != null) {
            identity.put("siren", c.siren);
            identity.put("siret", c.siret);
            identity.put("tradingName", c.tradingName);
        }
        identity.put("entityCode", c.entityCode);
        identity.put("bic", c.bic);
        typology(identity, "productFamilyPFM", c.family, familyLabel(c.family));
        if (!c.subFamily.isEmpty()) {
            typology(identity, "subProductFamilyPFM", c.subFamily, c.productLabel);
        }
        amount(identity, "authorizedOverdraft", c.authorizedOverdraft, c.currency);
        if (c.subscriptionDate != null) {
            identity.put("subscriptionDate", c.subscriptionDate);
        }
        identity.put("producerContractId", c.id);
        identity.put("pfmSynchronizationIndicator", true);
        identity.put("pfmCharacteristicsIndicator", true);
        ArrayNode cards = identity.putArray("augmentedCards");
        double outstanding = 0;
        PfmArea pfm = backend.area(PfmArea.class);
        synchronized (c.cards) {
            for (Card k : c.cards) {
                ObjectNode card = cards.addObject();
                card.put("primaryAccountNumberMask", k.maskedPan());
                typology(card, "cardStatusType", "100", "Active");
                double current = pfm == null ? 0 : pfm.cardOutstanding(customer.id, k.pfmId, true);
                double next = pfm == null ? 0 : pfm.cardOutstanding(customer.id, k.pfmId, false);
                outstanding += current + next;
                ObjectNode out = card.putObject("outstandingCard");
                ObjectNode currentMonth = out.putObject("currentMonth");
                currentMonth.put("date", LocalDate.now().withDayOfMonth(1).plusMonths(1).minusDays(1).toString());
                amount(currentMonth, "amount", current, c.currency);
                ObjectNode nextMonth = out.putObject("nextMonth");
                nextMonth.put("date", LocalDate.now().withDayOfMonth(1).plusMonths(2).minusDays(1).toString());
                amount(nextMonth, "amount", next, c.currency);
                card.put("cardCreditIndicator", false);
                typology(card, "cardPaymentNetworkType", "01", "Visa");
                card.put("defferedDebitIndicator", k.deferredDebit);
                card.put("cardHolder", k.holder);
                card.put("cardProductLabel", k.label);
                id(card, "cardId", c.entityCode, k.id);
                card.put("cardPfmId", k.pfmId);
                typology(card, "cardRangeRenderingType", "02", k.label);
            }
        }
        if (!c.cards.isEmpty()) {
            amount(identity, "outstandingCardsTotalAmount", outstanding, c.currency);
        }
        if (pfm != null) {
            amount(identity, "upcomingTransactionsTotalAmount", pfm.upcomingTotal(customer.id, c.pfmId), c.currency);
        }
        return item;
    }

    // ---- routes

    // GET /web/contrat?codeEtablissement=..&idContrat=..&type=PRODUCTEUR: the bank's page of a contract (web view).
    private void contractPage(Call call) throws IOException {
        String id = call.query("idContrat");
        Contract contract = contracts.keySet().stream().map(customer -> contract(customer, id))
            .filter(c -> c != null && c.entityCode.equals(call.query("codeEtablissement"))).findFirst().orElse(null);
        if (contract == null) {
            call.error(404, "NOT_FOUND", "No contract " + id);
            return;
        }
        call.html(contract.shownLabel(), contract.productLabel + " : " + String.format(java.util.Locale.FRANCE, "%,.2f %s",
            balance(contract), contract.currency));
    }

    // GET /bapi/contract/v2/augmentedSynthesisViews?productFamilyPFM=1,3,..&userPfmRef=..&pfmCharacteristicsIndicator=
    private void synthesis(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        String families = call.query("productFamilyPFM");
        List<String> familyFilter = families == null || families.isEmpty() ? null : Arrays.asList(families.split(","));
        String refs = call.query("userPfmRef");
        List<String> refFilter = refs == null || refs.isEmpty() ? null : Arrays.asList(refs.split(","));
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        for (Contract c : contracts(customer.id)) {
            if (familyFilter != null && !familyFilter.contains(c.family)) {
                continue;
            }
            if (refFilter != null && (c.realmId == null || !refFilter.contains(String.valueOf(c.realmId)))) {
                continue;
            }
            synthesisItem(customer, c, items.addObject());
        }
        page(body, items.size());
        // A customer who switched advanced banking off (preference "02") is asked for no PFM characteristics: the
        // bank answers the classic synthesis, a partial content that says why.
        Boolean advanced = preferences(customer.id).get(ADVANCED_BANKING);
        if ("false".equals(call.query("pfmCharacteristicsIndicator")) && Boolean.FALSE.equals(advanced)) {
            ObjectNode message = body.putObject("messageResponse").putArray("messages").addObject();
            message.put("code", "contract.pfmRefusedByCustomer");
            message.put("label", "Banque avancée désactivée par le client");
            call.send(206, body);
            return;
        }
        call.ok(body);
    }

    static void page(ObjectNode body, int count) {
        ObjectNode page = body.putObject("page");
        page.put("pageSize", Math.max(count, 1));
        page.put("totalElement", count);
        page.put("totalPages", 1);
        page.put("pageNumber", 0);
    }

    // POST /bapi/accountPrd/v1/accountPrds/searchBalanceBatch: the balance, in its own currency, of each account asked
    // ({"characteristics": {"searchBalanceItems": [{"characteristics": {"grantingAccountId": {entityCode, id}}}]}}).
    private void balances(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ArrayNode items = body.putObject("searchBalanceBatch").putObject("characteristics").putArray("searchBalanceItems");
        for (JsonNode asked : call.json().path("characteristics").path("searchBalanceItems")) {
            String id = asked.path("characteristics").path("grantingAccountId").path("id").asText("");
            Contract c = contract(customer.id, id);
            if (c == null) {
                call.error(404, "ACCOUNT_NOT_FOUND", "No account " + id);
                return;
            }
            ObjectNode characteristics = items.addObject().putObject("characteristics");
            id(characteristics, "accountPrdId", c.entityCode, c.id);
            id(characteristics, "grantingAccountId", c.entityCode, c.id);
            amount(characteristics, "balance", balance(c), c.currency);
        }
        call.ok(body);
    }

    /** The customer's contract named by the path's {id} (its id, PFM id or "entityCode-id"); answers 404 when none. */
    private Contract owned(Call call, Customer customer) throws IOException {
        Contract c = contract(customer.id, call.param("id"));
        if (c == null) {
            call.error(404, "CONTRACT_NOT_FOUND", "No contract " + call.param("id"));
        }
        return c;
    }

    // GET /bapi/contractSynthesis/v1/accountSynthesisView/{entityCode-id}: RIB/IBAN and, for savings, their terms.
    private void accountView(Call call) throws IOException {
        Customer customer = call.customer();
        Contract c = customer == null ? null : owned(call, customer);
        if (c == null) {
            return;
        }
        ObjectNode body = call.object();
        ObjectNode view = body.putObject("accountSynthesisView");
        view.put("accountSupplied", c.id);
        id(view.putObject("identification"), "accountSynthesisViewId", c.entityCode, c.id);
        ObjectNode current = view.putObject("currentAccount");
        ObjectNode rib = current.putObject("rib");
        rib.put("bankid", c.iban.substring(4, 9));
        rib.put("deskid", c.iban.substring(9, 14));
        rib.put("accountNumber", c.iban.substring(14, 25));
        rib.put("ribKey", c.iban.substring(25));
        current.put("bic", c.bic);
        current.put("iban", c.iban);
        current.put("bankDomiciliationLabel", c.internal() ? "Agence Centre" : c.bankLabel);
        if (SAVINGS.equals(c.family)) {
            ObjectNode saving = view.putObject("savingAccount");
            double balance = balance(c);
            amount(saving, "currentInterest", round(balance * c.interestRate / 100 * LocalDate.now().getDayOfYear() / 365),
                c.currency);
            saving.put("interestRate", c.interestRate);
            typology(saving, "taxOption", "1", "Exonéré");
            amount(saving, "capitalizedAmount", balance, c.currency);
            ObjectNode ceiling = saving.putObject("authorizedCeiling");
            amount(ceiling, "authorizedCeilingAmount", 22950, c.currency);
            ceiling.put("authorizedCeilingIndicator", true);
            ObjectNode payment = saving.putArray("savingPayments").addObject();
            typology(payment, "accountType", "01", c.productLabel);
            amount(payment, "periodicalPaymentAmount", 200, c.currency);
            payment.put("customerReference", contracts(customer.id).get(0).id);
            typology(payment, "periodicalPaymentFrequency", "M", "Mensuelle");
            payment.put("dueDate", "10");
        }
        call.ok(body);
    }

    // GET /bapi/contractSynthesis/v1/loanSynthesisView/{entityCode-id}: the loan's terms and next due date.
    private void loanView(Call call) throws IOException {
        Customer customer = call.customer();
        Contract c = customer == null ? null : owned(call, customer);
        if (c == null) {
            return;
        }
        if (!LOAN.equals(c.family)) {
            call.error(404, "NOT_A_LOAN", "Contract " + c.id + " is not a loan");
            return;
        }
        LocalDate start = LocalDate.parse(c.subscriptionDate);
        double rate = c.interestRate / 1200;
        double monthly = round(c.borrowed * rate / (1 - Math.pow(1 + rate, -c.durationMonths)));
        LocalDate next = start.plusMonths(1);
        while (!next.isAfter(LocalDate.now())) {
            next = next.plusMonths(1);
        }
        ObjectNode body = call.object();
        ObjectNode loan = body.putObject("loanSynthesisView").putObject("loanContract");
        amount(loan, "amountBorrowed", c.borrowed, c.currency);
        loan.put("lastDuedate", start.plusMonths(c.durationMonths).toString());
        loan.put("nextDuedateDate", next.toString());
        amount(loan, "nextDuedateAmount", monthly, c.currency);
        Contract debited = contracts(customer.id).get(0);
        typology(loan, "directDebitAccount", debited.id, debited.shownLabel() + " " + debited.id);
        loan.put("duration", String.valueOf(c.durationMonths));
        loan.put("nominalRate", String.valueOf(c.interestRate));
        typology(loan, "periodicityType", "M", "Mensuelle");
        call.ok(body);
    }

    // POST .../customizedContracts {"customizedContractId": {entityCode, id}, "personalizedLabel"}, PUT
    // .../customizedContracts/{entityCode}-{id} (same body): names the contract; DELETE ...-{id}: back to its label.
    private void customName(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        String key = call.param("key");
        String id = key != null ? key.substring(key.indexOf('-') + 1)
            : call.json().path("customizedContractId").path("id").asText("");
        Contract c = contract(customer.id, id);
        if (c == null) {
            call.error(404, "CONTRACT_NOT_FOUND", "No contract " + id);
            return;
        }
        if (call.method().equals("DELETE")) {
            c.customName = null;
            call.noContent();
            return;
        }
        String label = call.json().path("personalizedLabel").asText("").trim();
        if (label.isEmpty()) {
            call.error(400, "INVALID_LABEL", "personalizedLabel is required");
            return;
        }
        c.customName = label;
        call.noContent();
    }

    // GET .../augmentedSynthesisViewFilters/search/byUser?userId=currentUser: the customer's views (tabs), with the
    // static view of all accounts first; none while the customer has made none.
    private void viewFilters(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        List<ViewFilter> list = viewFilters(customer.id);
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        if (!list.isEmpty()) {
            viewFilter(items.addObject(), customer, new ViewFilter("0", "Tous mes comptes", -1), "00", "00");
            for (ViewFilter f : list) {
                viewFilter(items.addObject(), customer, f, "02", "01");
            }
        }
        body.put("globalCount", items.size());
        body.put("pageSize", items.size());
        call.ok(body);
    }

    private void viewFilter(ObjectNode node, Customer customer, ViewFilter f, String viewType, String selection) {
        id(node.putObject("identification"), "augmentedSynthesisViewFilterId", customer.bankCode, f.id);
        ObjectNode identity = node.putObject("identity");
        identity.put("label", f.label);
        identity.put("order", f.order + 1);
        typology(identity, "viewType", viewType, "");
        typology(identity, "selectionType", selection, "");
        ArrayNode views = identity.putArray("augmentedSynthesisViews");
        synchronized (f.contractIds) {
            for (String id : f.contractIds) {
                ObjectNode viewId = views.addObject().putObject("augmentedSynthesisViewId");
                viewId.put("entityCode", customer.bankCode);
                viewId.put("id", id);
                viewId.put("identifierType", "01");
            }
        }
    }

    // POST .../augmentedSynthesisViewFilters {"label", "augmentedSynthesisViews": [{"augmentedSynthesisViewId": {id}}]}
    // creates a view; PUT .../{id} (same body) changes its label and accounts.
    private void saveViewFilter(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode body = call.json();
        String label = body.path("label").asText("").trim();
        List<String> ids = new ArrayList<>();
        for (JsonNode view : body.path("augmentedSynthesisViews")) {
            String id = view.path("augmentedSynthesisViewId").path("id").asText("");
            if (contract(customer.id, id) == null) {
                call.error(404, "CONTRACT_NOT_FOUND", "No contract " + id);
                return;
            }
            ids.add(id);
        }
        if (label.isEmpty() || ids.isEmpty()) {
            call.error(400, "INVALID_VIEW", "A view needs a label and at least one account");
            return;
        }
        List<ViewFilter> list = viewFilters.computeIfAbsent(customer.id, k -> Collections.synchronizedList(new ArrayList<>()));
        ViewFilter f;
        if (call.param("id") == null) {
            f = new ViewFilter(String.valueOf(nextViewId.getAndIncrement()), label, list.size());
            list.add(f);
        } else {
            f = viewFilters(customer.id).stream().filter(v -> v.id.equals(call.param("id"))).findFirst().orElse(null);
            if (f == null) {
                call.error(404, "VIEW_NOT_FOUND", "No view " + call.param("id"));
                return;
            }
            f.label = label;
            f.contractIds.clear();
        }
        f.contractIds.addAll(ids);
        call.noContent();
    }

    // DELETE .../augmentedSynthesisViewFilters/{id}
    private void deleteViewFilter(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        List<ViewFilter> list = viewFilters.computeIfAbsent(customer.id, k -> Collections.synchronizedList(new ArrayList<>()));
        if (!list.removeIf(v -> v.id.equals(call.param("id")))) {
            call.error(404, "VIEW_NOT_FOUND", "No view " + call.param("id"));
            return;
        }
        call.noContent();
    }

    // POST .../augmentedSynthesisViewFilters/reorder {"characteristics": {"augmentedSynthesisViewFilters":
    // [{"augmentedSynthesisViewFilterId": {id}, "order"}]}}
    private void reorderViewFilters(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        List<ViewFilter> list = viewFilters(customer.id);
        for (JsonNode item : call.json().path("characteristics").path("augmentedSynthesisViewFilters")) {
            String id = item.path("augmentedSynthesisViewFilterId").path("id").asText("");
            list.stream().filter(v -> v.id.equals(id)).findFirst().ifPresent(v -> v.order = item.path("order").asInt());
        }
        call.noContent();
    }

    // GET /bapi/user/v1/users/currentUser/preferences
    private void preferences(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        id(body.putObject("identification"), "userId", customer.bankCode, customer.id);
        ArrayNode types = body.putArray("preferencesTypes");
        Map<String, Boolean> prefs = preferences(customer.id);
        synchronized (prefs) {
            prefs.forEach((code, value) -> {
                ObjectNode type = types.addObject();
                type.putObject("preferenceType").put("code", code);
                type.put("preferenceValue", value);
            });
        }
        call.ok(body);
    }

    // PUT /bapi/user/v1/users/currentUser/preferences, body {"preferencesTypes": [{"preferenceType": {"code"}, ...}]}
    private void savePreferences(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode types = call.json().path("preferencesTypes");
        if (!types.isArray()) {
            call.error(400, "INVALID_REQUEST", "preferencesTypes is required");
            return;
        }
        Map<String, Boolean> prefs = preferences(customer.id);
        for (JsonNode type : types) {
            String code = type.path("preferenceType").path("code").asText("");
            if (!code.isEmpty() && type.hasNonNull("preferenceValue")) {
                prefs.put(code, type.path("preferenceValue").asBoolean());
            }
        }
        call.noContent();
    }
}
