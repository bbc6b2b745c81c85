// Stand-in backend area (see LocalBackend) for the PFM server (Meniga, under /pfm/user/v1.1): each customer's dated
// transactions on the PFM accounts of AccountsArea's contracts and cards, the category tree, merchants, comments
// (and the #tags they carry), flags, budget dates, VAT user data and upcoming operations, answered from the state it
// keeps: a listing is filtered, sorted and paged from the request's parameters, a write changes the transaction.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class PfmArea {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** A PFM category: a top category (parentId null) or one of its children. */
    public record Category(int id, String name, Integer parentId, String type, String displayData) { }

    /** A merchant, with the place shown on the transaction's map. */
    public record Merchant(int id, String name, String street, String city, String postalCode, double latitude,
                           double longitude) { }

    /** A comment of a transaction. */
    public static final class Comment {
        public final int id;
        public volatile String text;
        public final String created;
        public volatile String modified;

        Comment(int id, String text, String created) {
            this.id = id;
            this.text = text;
            this.created = created;
            this.modified = created;
        }
    }

    /** A transaction of a PFM account (a contract's or a card's pfmId). */
    public static final class Transaction {
        public final int id;
        public final String customerId;
        public final int accountId;
        public final double amount;
        public final String currency;
        public final String text;
        /** The operation's own date; date is its budget date, which the customer may move. */
        public final LocalDateTime originalDate;
        public volatile LocalDateTime date;
        public volatile int categoryId;
        public final Integer merchantId;
        public volatile boolean flagged;
        public final List<Comment> comments = new CopyOnWriteArrayList<>();
        /** ST (standard), IN (a global card payment or card remittance) or XT (one of an IN's operations). */
        public final String granularity;
        public final int typeCode;
        public final String subtypeCode;
        public volatile String cardId;
        /** The instruction that joins an IN operation to its XT operations. */
        public volatile String instructionId;
        public volatile String foreignAmount;
        public volatile String foreignCurrency;
        /** VAT lines (rate, amount excluding tax) the customer entered. */
        public volatile List<List<String>> vatRates;

        Transaction(int id, String customerId, int accountId, double amount, String currency, String text,
                    LocalDateTime date, int categoryId, Integer merchantId, String granularity, int typeCode,
                    String subtypeCode, String cardId) {
            this.id = id;
            this.customerId = customerId;
            this.accountId = accountId;
            this.amount = amount;
            this.currency = currency;
            this.text = text;
            this.originalDate = date;
            this.date = date;
            this.categoryId = categoryId;
            this.merchantId = merchantId;
            this.granularity = granularity;
            this.typeCode = typeCode;
            this.subtypeCode = subtypeCode;
            this.cardId = cardId;
        }

        Transaction card(String id) {
            cardId = id;
            return this;
        }

        Transaction instruction(String id) {
            instructionId = id;
            return this;
        }

        /** The #tags of its comments. */
        public Set<String> tags() {
            Set<String> tags = new LinkedHashSet<>();
            for (Comment comment : comments) {
                Matcher m = TAG.matcher(comment.text);
                while (m.find()) {
                    tags.add(m.group(1));
                }
            }
            return tags;
        }
    }

    /** An upcoming (open) operation of an account. */
    public record Upcoming(int id, String customerId, int accountId, String text, double amount, String currency,
                           LocalDate date, int categoryId) { }

    /** A bank aggregated for a customer (its realm credentials), synchronised at lastSync. */
    public static final class Realm {
        public final int id;
        public final String customerId;
        public final int bankId;
        public final String name;
        public volatile LocalDateTime lastSync;
        /** The last synchronisation's error code, or null. */
        public volatile String errorCode;

        Realm(int id, String customerId, int bankId, String name) {
            this.id = id;
            this.customerId = customerId;
            this.bankId = bankId;
            this.name = name;
            this.lastSync = LocalDateTime.now().minusHours(3);
        }
    }

    static final Pattern TAG = Pattern.compile("#(\\w+)", Pattern.UNICODE_CHARACTER_CLASS);

    private final LocalBackend backend;
    private final AtomicInteger nextId = new AtomicInteger(50000);
    public final List<Category> categories = new CopyOnWriteArrayList<>();
    public final List<Merchant> merchants = new CopyOnWriteArrayList<>();
    private final List<Transaction> transactions = new CopyOnWriteArrayList<>();
    private final List<Upcoming> upcomings = new CopyOnWriteArrayList<>();
    public final List<Realm> realms = new CopyOnWriteArrayList<>();

    PfmArea(LocalBackend backend) {
        this.backend = backend;
        seedCategories();
        merchants.add(new Merchant(1, "Supermarché du Centre", "12 rue de la République", "Lyon", "69002", 45.7640, 4.8357));
        merchants.add(new Merchant(2, "Librairie des Arts", "3 place Bellecour", "Lyon", "69002", 45.7578, 4.8320));
        merchants.add(new Merchant(3, "Pharmacie du Parc", "48 cours Lafayette", "Lyon", "69003", 45.7625, 4.8500));
        merchants.add(new Merchant(4, "Le Bistrot", "8 quai Saint-Antoine", "Lyon", "69002", 45.7620, 4.8310));
        AccountsArea accounts = backend.area(AccountsArea.class);
        for (Customer customer : backend.customers()) {
            seed(customer, accounts);
        }
        String base = "/pfm/user/v1.1";
        backend.route("GET", base + "/categories", this::categories);
        backend.route("GET", base + "/transactions", this::transactions);
        backend.route("GET", base + "/transactions/suggestions", this::suggestions);
        backend.route("PUT", base + "/transactions/{id}", this::updateTransaction);
        backend.route("GET", base + "/tags/popular", this::popularTags);
        backend.route("POST", base + "/transactions/{id}/comments", this::addComment);
        backend.route("PUT", base + "/transactions/{id}/comments/{commentId}", this::updateComment);
        backend.route("DELETE", base + "/transactions/{id}/comments/{commentId}", this::deleteComment);
        backend.route("POST", base + "/transactions/{id}/userData", this::userData);
        backend.route("PUT", base + "/transactions/{id}/userData", this::userData);
        backend.route("GET", base + "/upcoming", this::upcoming);
        backend.route("GET", base + "/sync", this::syncStatus);
        backend.route("POST", base + "/sync", this::synchronize);
    }

    private void seedCategories() {
        categories.add(new Category(1, "Revenus", null, "Income", "1"));
        categories.add(new Category(11, "Salaire", 1, "Income", "2"));
        categories.add(new Category(12, "Virements reçus", 1, "Income", "12"));
        categories.add(new Category(13, "Intérêts", 1, "Income", "13"));
        categories.add(new Category(3, "Alimentation", null, "Expenses", "3"));
        categories.add(new Category(31, "Supermarché", 3, "Expenses", "31"));
        categories.add(new Category(35, "Restaurant", 3, "Expenses", "35"));
        categories.add(new Category(4, "Logement", null, "Expenses", "4"));
        categories.add(new Category(41, "Loyer", 4, "Expenses", "41"));
        // The ids the app reads itself: the green coach counts 328 as energy and 32 (among others) as transport.
        categories.add(new Category(328, "Energie", 4, "Expenses", "328"));
        categories.add(new Category(5, "Loisirs", null, "Expenses", "5"));
        categories.add(new Category(51, "Culture", 5, "Expenses", "51"));
        categories.add(new Category(52, "Voyages", 5, "Expenses", "52"));
        categories.add(new Category(6, "Santé", null, "Expenses", "6"));
        categories.add(new Category(61, "Pharmacie", 6, "Expenses", "61"));
        categories.add(new Category(7, "Banque", null, "Expenses", "7"));
        categories.add(new Category(71, "Epargne", 7, "Expenses", "71"));
        categories.add(new Category(72, "Débit différé carte", 7, "Expenses", "72"));
        categories.add(new Category(8, "Transports", null, "Expenses", "8"));
        categories.add(new Category(32, "Carburant", 8, "Expenses", "32"));
    }

    private void seed(Customer customer, AccountsArea accounts) {
        LocalDateTime now = LocalDate.now().atTime(10, 0);
        accounts.contracts(customer.id).stream().filter(c -> !c.internal()).map(c -> c.realmId).distinct()
            .forEach(id -> realms.add(new Realm(id, customer.id, 12, "Banque Externe")));
        for (AccountsArea.Contract contract : accounts.contracts(customer.id)) {
            int a = contract.pfmId;
            switch (contract.family) {
                case AccountsArea.CURRENT -> {
                    if (!contract.internal()) {
                        add(customer, a, -15.00, "EUR", "PRLV ABONNEMENT MOBILE", now.minusDays(9), 328, null, 5, null);
                        add(customer, a, 100.00, "EUR", "VIR RECU DUPONT", now.minusDays(20), 12, null, 1, "EXT");
                        continue;
                    }
                    for (int month = 0; month < 3; month++) {
                        LocalDateTime m = now.minusMonths(month);
                        add(customer, a, 2450.00, "EUR", "VIR SALAIRE ENTREPRISE", m.minusDays(2), 11, null, 1, "EXT");
                        add(customer, a, -820.00, "EUR", "PRLV LOYER AGENCE IMMO", m.minusDays(4), 41, null, 5, null);
                        add(customer, a, -64.30, "EUR", "CB SUPERMARCHE DU CENTRE", m.minusDays(6), 31, 1, 4, null);
                        add(customer, a, -72.10, "EUR", "PRLV ENERGIE FRANCE", m.minusDays(8), 328, null, 5, null);
                        add(customer, a, -200.00, "EUR", "VIR LIVRET A", m.minusDays(10), 71, null, 1, "INT");
                    }
                    add(customer, a, -41.80, "EUR", "CB STATION SERVICE", now.minusDays(2), 32, null, 4, null);
                    Transaction bistrot = add(customer, a, -38.50, "EUR", "CB LE BISTROT", now.minusDays(1), 35, 4, 4, null);
                    bistrot.comments.add(new Comment(nextId.incrementAndGet(), "Dîner avec Paul #sorties",
                        now.minusDays(1).plusHours(12).format(DATE_TIME)));
                    // 34567890 has flagged her bistrot bill.
                    bistrot.flagged = customer.id.equals("34567890");
                    AccountsArea.Card card = contract.cards.isEmpty() ? null : contract.cards.get(0);
                    if (card != null) {
                        add(customer, a, -312.40, "EUR", "DEBIT DIFFERE CARTE " + card.maskedPan(),
                            now.withDayOfMonth(1).minusDays(1), 72, null, 4, null);
                        int k = card.pfmId;
                        add(customer, k, -45.90, "EUR", "CB LIBRAIRIE DES ARTS", now.minusDays(3), 51, 2, 4, null)
                            .card(card.id);
                        add(customer, k, -23.50, "EUR", "CB PHARMACIE DU PARC", now.minusDays(5), 61, 3, 4, null)
                            .card(card.id);
                        Transaction abroad = add(customer, k, -120.00, "EUR", "CB HOTEL LONDON", now.minusDays(7),
                            52, null, 4, null).card(card.id);
                        abroad.foreignAmount = "-102.35";
                        abroad.foreignCurrency = "GBP";
                        // Last month's global card payment: one debit (IN) of the card's operations (XT) on the card.
                        LocalDateTime last = now.withDayOfMonth(1).minusDays(2);
                        String payment = "CBP" + customer.id;
                        add(customer, a, -86.40, "EUR", "CB PAIEMENTS CARTE " + card.maskedPan(), last, 31, null, 4,
                            null, "IN").card(card.id).instruction(payment);
                        add(customer, k, -52.30, "EUR", "CB MARCHE DES HALLES", last.minusDays(3), 31, null, 4, null,
                            "XT").card(card.id).instruction(payment);
                        add(customer, k, -34.10, "EUR", "CB BOULANGERIE DU PORT", last.minusDays(2), 31, null, 4,
                            null, "XT").card(card.id).instruction(payment);
                    }
                    // A card remittance of last month: one credit (IN) of the card payments received (XT).
                    LocalDateTime last = now.minusMonths(1).minusDays(5);
                    String remittance = "CBR" + customer.id;
                    add(customer, a, 540.00, "EUR", "REMISE CB 3 PAIEMENTS", last, 12, null, 10, null, "IN")
                        .instruction(remittance);
                    add(customer, a, 120.00, "EUR", "PAIEMENT CB CLIENT 0412", last.minusDays(1), 12, null, 10, null,
                        "XT").instruction(remittance);
                    add(customer, a, 300.00, "EUR", "PAIEMENT CB CLIENT 0587", last.minusDays(1), 12, null, 10, null,
                        "XT").instruction(remittance);
                    add(customer, a, 120.00, "EUR", "PAIEMENT CB CLIENT 0913", last.minusDays(1), 12, null, 10, null,
                        "XT").instruction(remittance);
                }
                case AccountsArea.SAVINGS -> {
                    for (int month = 0; month < 3; month++) {
                        add(customer, a, 200.00, "EUR", "VIR COMPTE COURANT", now.minusMonths(month).minusDays(10),
                            12, null, 1, "INT");
                    }
                    add(customer, a, 61.50, "EUR", "INTERETS ANNUELS", now.minusMonths(2).minusDays(20), 13, null, 0,
                        null);
                }
                case AccountsArea.FOREIGN_CURRENCY ->
                    add(customer, a, -89.99, "USD", "CARD ONLINE STORE US", now.minusDays(12), 51, null, 4, null);
                default -> { }
            }
        }
        accounts.contracts(customer.id).stream().filter(c -> AccountsArea.CURRENT.equals(c.family) && c.internal())
            .findFirst().ifPresent(c -> {
                upcomings.add(new Upcoming(nextId.incrementAndGet(), customer.id, c.pfmId, "PRLV ASSURANCE HABITATION",
                    -34.90, "EUR", LocalDate.now().plusDays(5), 4));
                upcomings.add(new Upcoming(nextId.incrementAndGet(), customer.id, c.pfmId, "PRLV ENERGIE FRANCE",
                    -72.10, "EUR", LocalDate.now().plusDays(12), 328));
            });
    }

    // ---- state

    /** Adds a transaction to a PFM account (bank type codes: 1 transfer with subtype INT/EXT, 4 card payment, 5 direct
     * debit, 10 card remittance, 0 other). */
    public Transaction add(Customer customer, int accountId, double amount, String currency, String text,
                           LocalDateTime date, int categoryId, Integer merchantId, int typeCode, String subtypeCode) {
        return add(customer, accountId, amount, currency, text, date, categoryId, merchantId, typeCode, subtypeCode, "ST");
    }

    /** Adds a transaction of that granularity (ST, IN or XT). */
    public Transaction add(Customer customer, int accountId, double amount, String currency, String text,
                           LocalDateTime date, int categoryId, Integer merchantId, int typeCode, String subtypeCode,
                           String granularity) {
        Transaction t = new Transaction(nextId.incrementAndGet(), customer.id, accountId, amount, currency, text, date,
            categoryId, merchantId, granularity, typeCode, subtypeCode, null);
        transactions.add(t);
        return t;
    }

    public List<Transaction> transactions(String customerId) {
        return transactions.stream().filter(t -> t.customerId.equals(customerId)).collect(Collectors.toList());
    }

    public Transaction transaction(String customerId, int id) {
        return transactions.stream().filter(t -> t.id == id && t.customerId.equals(customerId)).findFirst()
            .orElse(null);
    }

    public List<Upcoming> upcomings(String customerId, int accountId) {
        return upcomings.stream().filter(u -> u.customerId.equals(customerId) && u.accountId == accountId)
            .collect(Collectors.toList());
    }

    public List<Realm> realms(String customerId) {
        return realms.stream().filter(r -> r.customerId.equals(customerId)).collect(Collectors.toList());
    }

    public Category category(int id) {
        return categories.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    public Merchant merchant(Integer id) {
        return id == null ? null : merchants.stream().filter(m -> m.id == id).findFirst().orElse(null);
    }

    /** The sum of the booked transactions of a PFM account (an XT operation is booked in its IN's amount). */
    public double total(String customerId, int accountId) {
        return transactions(customerId).stream().filter(t -> t.accountId == accountId && !"XT".equals(t.granularity))
            .mapToDouble(t -> t.amount).sum();
    }

    public double upcomingTotal(String customerId, int accountId) {
        return upcomings(customerId, accountId).stream().mapToDouble(Upcoming::amount).sum();
    }

    /** A deferred-debit card's outstanding: its operations of this month (debited at its end), none for the next. */
    public double cardOutstanding(String customerId, int cardPfmId, boolean currentMonth) {
        LocalDate start = LocalDate.now().withDayOfMonth(1);
        return currentMonth ? transactions(customerId).stream().filter(t -> t.accountId == cardPfmId)
            .filter(t -> !t.originalDate.toLocalDate().isBefore(start)).mapToDouble(t -> t.amount).sum() : 0;
    }

    // ---- JSON

    ObjectNode json(Transaction t, ObjectNode node) {
        node.put("id", t.id);
        node.put("accountId", t.accountId);
        node.put("amount", t.amount);
        node.put("currency", t.currency);
        node.put("categoryId", t.categoryId);
        if (t.merchantId != null) {
            node.put("merchantId", t.merchantId);
        }
        node.put("text", t.text);
        node.put("date", t.date.format(DATE_TIME));
        node.put("originalDate", t.originalDate.format(DATE_TIME));
        node.put("dueDate", t.originalDate.format(DATE_TIME));
        node.put("isFlagged", t.flagged);
        ArrayNode comments = node.putArray("comments");
        for (Comment c : t.comments) {
            comments.add(json(c, LocalBackend.JSON.createObjectNode()));
        }
        ArrayNode detected = node.putArray("detectedCategories");
        detected.addObject().put("categoryId", t.categoryId).put("score", 1.0);
        ObjectNode parsed = node.putObject("parsedData");
        parsed.put("transactionTypeCode", t.typeCode);
        parsed.put("transactionSubtypeCode", t.subtypeCode);
        parsed.put("transactionGranularityCode", t.granularity);
        parsed.put("accountingDate", t.originalDate.toLocalDate().plusDays(1).toString());
        parsed.put("originalText", t.text);
        parsed.put("transactionReference", "REF" + t.id);
        if (t.cardId != null) {
            parsed.put("cardId", t.cardId);
        }
        if (t.instructionId != null) {
            parsed.put("instructionId", t.instructionId);
        }
        if (t.foreignAmount != null) {
            parsed.put("netAmount", t.foreignAmount);
            parsed.put("netAmountCurrencyCode", t.foreignCurrency);
        }
        if (t.vatRates != null) {
            ObjectNode vatd = parsed.putObject("vatd");
            ArrayNode rates = vatd.putArray("rates");
            for (List<String> line : t.vatRates) {
                ArrayNode r = rates.addArray();
                line.forEach(v -> r.add(v.isEmpty() ? 0.0 : Double.parseDouble(v)));
            }
            vatd.put("status", 1);
        }
        return node;
    }

    static ObjectNode json(Comment c, ObjectNode node) {
        node.put("id", c.id);
        node.put("personId", 1);
        node.put("comment", c.text);
        node.put("createdDate", c.created);
        node.put("modifiedDate", c.modified);
        return node;
    }

    ObjectNode json(Merchant m, ObjectNode node) {
        node.put("id", m.id);
        node.put("name", m.name);
        node.put("identifier", "M" + m.id);
        ObjectNode address = node.putObject("address");
        address.put("streetLine1", m.street);
        address.put("city", m.city);
        address.put("postalCode", m.postalCode);
        address.put("latitude", m.latitude);
        address.put("longitude", m.longitude);
        node.putObject("customAttributes").putArray("paymentLocationTypeCode").add("1");
        return node;
    }

    private ObjectNode categoryJson(Category c, ObjectNode node) {
        node.put("id", c.id);
        node.put("name", c.name);
        if (c.parentId == null) {
            node.put("otherCategoryName", "Autres " + c.name.toLowerCase(Locale.FRENCH));
        } else {
            node.put("parentCategoryId", c.parentId);
        }
        node.put("categoryType", c.type);
        node.put("displayData", c.displayData);
        ArrayNode children = node.putArray("children");
        categories.stream().filter(k -> Integer.valueOf(c.id).equals(k.parentId))
            .forEach(k -> categoryJson(k, children.addObject()));
        return node;
    }

    // ---- routes

    // GET /pfm/user/v1.1/categories?businessType=..&subcategoryStructure=Tree
    private void categories(Call call) throws IOException {
        if (call.customer() == null) {
            return;
        }
        ObjectNode body = call.object();
        ArrayNode data = body.putArray("data");
        categories.stream().filter(c -> c.parentId == null).forEach(c -> categoryJson(c, data.addObject()));
        call.ok(body);
    }

    /** A query value, decoded once more when the app encoded it before the HTTP client did. */
    static String param(Call call, String name) {
        String value = call.query(name);
        if (value != null && value.matches(".*%[0-9A-Fa-f]{2}.*")) {
            value = URLDecoder.decode(value, StandardCharsets.UTF_8);
        }
        return value;
    }

    static List<String> list(Call call, String name) {
        String value = param(call, name);
        return value == null || value.isEmpty() ? List.of() : Arrays.asList(value.split(","));
    }

    static String fold(String text) {
        return Normalizer.normalize(text == null ? "" : text, Normalizer.Form.NFD).replaceAll("\\p{M}", "")
            .toLowerCase(Locale.ROOT);
    }

    /** The customer's transactions that a listing's parameters select, in the asked order. */
    List<Transaction> select(Call call, Customer customer) {
        List<String> accountIds = list(call, "accountIds");
        List<String> categoryIds = list(call, "categoryIds");
        List<String> merchantIds = list(call, "merchantIds");
        List<String> tags = list(call, "tags");
        String categoryType = param(call, "categoryTypes");
        String from = param(call, "periodFrom");
        String to = param(call, "periodTo");
        String amountFrom = param(call, "amountFrom");
        String amountTo = param(call, "amountTo");
        String flag = param(call, "withFlagState");
        String searchText = param(call, "searchText");
        String comment = param(call, "comment");
        String parsedData = param(call, "parsedData");
        List<String> granularities = new ArrayList<>();
        List<String> types = new ArrayList<>();
        List<String> instructionIds = new ArrayList<>();
        if (parsedData != null) {
            Matcher m = Pattern.compile("\"key\":\"(\\w+)\",\"value\":\"([^\"]*)\"").matcher(parsedData);
            while (m.find()) {
                if (m.group(1).equals("transactionGranularityCode")) {
                    granularities.add(m.group(2));
                } else if (m.group(1).equals("transactionTypeCode")) {
                    types.add(m.group(2));
                } else if (m.group(1).equals("instructionId")) {
                    instructionIds.add(m.group(2));
                }
            }
        }
        List<Transaction> selected = new ArrayList<>();
        for (Transaction t : transactions(customer.id)) {
            Category category = category(t.categoryId);
            Merchant merchant = merchant(t.merchantId);
            if (!accountIds.isEmpty() && !accountIds.contains(String.valueOf(t.accountId))) {
                continue;
            }
            if (!categoryIds.isEmpty() && !categoryIds.contains(String.valueOf(t.categoryId))
                && (category == null || !categoryIds.contains(String.valueOf(category.parentId)))) {
                continue;
            }
            if (categoryType != null && (category == null || !categoryType.equals(category.type))) {
                continue;
            }
            if (!merchantIds.isEmpty() && (t.merchantId == null || !merchantIds.contains(String.valueOf(t.merchantId)))) {
                continue;
            }
            if (!tags.isEmpty() && tags.stream().noneMatch(tag -> t.tags().contains(tag.replace("#", "")))) {
                continue;
            }
            LocalDate day = t.date.toLocalDate();
            if (from != null && day.isBefore(LocalDate.parse(from.substring(0, 10)))) {
                continue;
            }
            if (to != null && day.isAfter(LocalDate.parse(to.substring(0, 10)))) {
                continue;
            }
            if (amountFrom != null && t.amount < Double.parseDouble(amountFrom)) {
                continue;
            }
            if (amountTo != null && t.amount > Double.parseDouble(amountTo)) {
                continue;
            }
            if ("Flagged".equals(flag) != t.flagged && flag != null) {
                continue;
            }
            if (!granularities.isEmpty() && !granularities.contains(t.granularity)) {
                continue;
            }
            if (!types.isEmpty() && !types.contains(String.valueOf(t.typeCode))) {
                continue;
            }
            if (!instructionIds.isEmpty() && !instructionIds.contains(t.instructionId)) {
                continue;
            }
            if (comment != null && t.comments.stream().noneMatch(c -> fold(c.text).contains(fold(comment)))) {
                continue;
            }
            if (searchText != null && !searchText.isBlank()) {
                String haystack = fold(t.text + " " + (category == null ? "" : category.name) + " "
                    + (merchant == null ? "" : merchant.name) + " " + String.format(Locale.ROOT, "%.2f", Math.abs(t.amount)));
                boolean all = Arrays.stream(fold(searchText).trim().split("\\s+")).allMatch(haystack::contains);
                if (!all) {
                    continue;
                }
            }
            selected.add(t);
        }
        boolean ascending = "true".equals(param(call, "ascendingOrder"));
        Comparator<Transaction> order = Comparator.comparing((Transaction t) -> t.date).thenComparing(t -> t.id);
        selected.sort(ascending ? order : order.reversed());
        return selected;
    }

    // GET /pfm/user/v1.1/transactions?accountIds=..&skip=..&take=..&... : a page of the selected transactions.
    private void transactions(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        List<Transaction> selected = select(call, customer);
        int skip = intParam(call, "skip", 0);
        int take = intParam(call, "take", selected.size());
        List<Transaction> page = selected.subList(Math.min(skip, selected.size()), Math.min(skip + take, selected.size()));
        ObjectNode body = call.object();
        ArrayNode data = body.putArray("data");
        Set<Integer> merchantIds = new LinkedHashSet<>();
        for (Transaction t : page) {
            json(t, data.addObject());
            if (t.merchantId != null) {
                merchantIds.add(t.merchantId);
            }
        }
        ObjectNode meta = body.putObject("meta");
        meta.put("totalCount", selected.size());
        meta.put("totalAmount", AccountsArea.round(selected.stream().mapToDouble(t -> t.amount).sum()));
        ArrayNode merchantNodes = body.putObject("included").putArray("merchants");
        merchantIds.forEach(id -> json(merchant(id), merchantNodes.addObject()));
        call.ok(body);
    }

    static int intParam(Call call, String name, int fallback) {
        String value = param(call, name);
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private Transaction owned(Call call, Customer customer) throws IOException {
        Transaction t = null;
        try {
            t = transaction(customer.id, Integer.parseInt(call.param("id")));
        } catch (NumberFormatException ignored) {
            // answered below
        }
        if (t == null) {
            call.error(404, "TRANSACTION_NOT_FOUND", "No transaction " + call.param("id"));
        }
        return t;
    }

    // GET /pfm/user/v1.1/transactions/suggestions?text=..&accountIds=..: the categories, merchants, comments, tags and
    // labels of the customer's transactions that contain the text.
    private void suggestions(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        String text = fold(param(call, "text")).trim();
        List<String> accountIds = list(call, "accountIds");
        ObjectNode body = call.object();
        ArrayNode data = body.putArray("data");
        if (text.isEmpty()) {
            call.ok(body);
            return;
        }
        Set<String> seen = new LinkedHashSet<>();
        for (Transaction t : transactions(customer.id)) {
            if (!accountIds.isEmpty() && !accountIds.contains(String.valueOf(t.accountId))) {
                continue;
            }
            Category category = category(t.categoryId);
            Merchant merchant = merchant(t.merchantId);
            if (category != null && fold(category.name).contains(text)) {
                suggestion(data, seen, category.name, category.id, "Category");
            }
            if (merchant != null && fold(merchant.name).contains(text)) {
                suggestion(data, seen, merchant.name, merchant.id, "Merchant");
            }
            if (fold(t.text).contains(text)) {
                suggestion(data, seen, t.text, t.id, "Description");
            }
            for (Comment c : t.comments) {
                if (fold(c.text).contains(text)) {
                    suggestion(data, seen, c.text, c.id, "Comment");
                }
            }
            for (String tag : t.tags()) {
                if (fold(tag).contains(text)) {
                    suggestion(data, seen, tag, tag.hashCode() & 0xffff, "Tag");
                }
            }
        }
        call.ok(body);
    }

    private static void suggestion(ArrayNode data, Set<String> seen, String text, int id, String type) {
        if (seen.add(type + "/" + text + "/" + id)) {
            ObjectNode node = data.addObject();
            node.put("text", text);
            node.put("id", id);
            node.put("value", text);
            node.put("type", type);
        }
    }

    // GET /pfm/user/v1.1/tags/popular: the #tags of the customer's comments, most used first.
    private void popularTags(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        transactions(customer.id).forEach(t -> t.tags().forEach(tag -> counts.merge(tag, 1, Integer::sum)));
        ObjectNode body = call.object();
        ArrayNode data = body.putArray("data");
        counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
            .forEach(e -> data.addObject().put("id", e.getKey().hashCode() & 0xffff).put("name", e.getKey()));
        call.ok(body);
    }

    // PUT /pfm/user/v1.1/transactions/{id}: {"categoryId"} (recategorizePast=true: the same text's too), {"date"}
    // or {"isFlagged"}; answers {"data": transaction}.
    private void updateTransaction(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Transaction t = owned(call, customer);
        if (t == null) {
            return;
        }
        JsonNode body = call.json();
        if (body.has("categoryId")) {
            int categoryId = body.path("categoryId").asInt();
            if (category(categoryId) == null) {
                call.error(400, "INVALID_CATEGORY", "No category " + categoryId);
                return;
            }
            t.categoryId = categoryId;
            if ("true".equals(call.query("recategorizePast"))) {
                transactions(customer.id).stream().filter(o -> o.text.equals(t.text))
                    .forEach(o -> o.categoryId = categoryId);
            }
        }
        if (body.has("date")) {
            String date = body.path("date").asText();
            try {
                t.date = date.length() > 10 ? LocalDateTime.parse(date.substring(0, 19), DATE_TIME)
                    : LocalDate.parse(date).atTime(t.date.toLocalTime());
            } catch (RuntimeException e) {
                call.error(400, "INVALID_DATE", "Not a date: " + date);
                return;
            }
        }
        if (body.has("isFlagged")) {
            t.flagged = body.path("isFlagged").asBoolean();
        }
        ObjectNode answer = call.object();
        json(t, answer.putObject("data"));
        call.ok(answer);
    }

    // POST /pfm/user/v1.1/transactions/{id}/comments {"comment"}: answers {"data": comment}.
    private void addComment(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Transaction t = owned(call, customer);
        if (t == null) {
            return;
        }
        String text = call.json().path("comment").asText("");
        if (text.isBlank()) {
            call.error(400, "EMPTY_COMMENT", "comment is required");
            return;
        }
        Comment comment = new Comment(nextId.incrementAndGet(), text, LocalDateTime.now().format(DATE_TIME));
        t.comments.add(comment);
        ObjectNode answer = call.object();
        json(comment, answer.putObject("data"));
        call.ok(answer);
    }

    private Comment comment(Call call, Transaction t) throws IOException {
        Comment comment = t.comments.stream().filter(c -> String.valueOf(c.id).equals(call.param("commentId")))
            .findFirst().orElse(null);
        if (comment == null) {
            call.error(404, "COMMENT_NOT_FOUND", "No comment " + call.param("commentId"));
        }
        return comment;
    }

    // PUT /pfm/user/v1.1/transactions/{id}/comments/{commentId} {"comment"}
    private void updateComment(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Transaction t = owned(call, customer);
        Comment comment = t == null ? null : comment(call, t);
        if (comment == null) {
            return;
        }
        String text = call.json().path("comment").asText("");
        if (text.isBlank()) {
            call.error(400, "EMPTY_COMMENT", "comment is required");
            return;
        }
        comment.text = text;
        comment.modified = LocalDateTime.now().format(DATE_TIME);
        ObjectNode answer = call.object();
        json(comment, answer.putObject("data"));
        call.ok(answer);
    }

    // DELETE /pfm/user/v1.1/transactions/{id}/comments/{commentId}
    private void deleteComment(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Transaction t = owned(call, customer);
        Comment comment = t == null ? null : comment(call, t);
        if (comment == null) {
            return;
        }
        t.comments.remove(comment);
        call.noContent();
    }

    // POST|PUT /pfm/user/v1.1/transactions/{id}/userData {"VATD": {"rates": [[rate, excludingTax]], "status"}}
    private void userData(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Transaction t = owned(call, customer);
        if (t == null) {
            return;
        }
        JsonNode rates = call.json().path("VATD").path("rates");
        if (!rates.isArray()) {
            call.error(400, "INVALID_REQUEST", "VATD.rates is required");
            return;
        }
        List<List<String>> lines = new ArrayList<>();
        for (JsonNode line : rates) {
            List<String> values = new ArrayList<>();
            line.forEach(v -> values.add(v.asText()));
            lines.add(values);
        }
        t.vatRates = lines;
        call.noContent();
    }

    // GET /pfm/user/v1.1/sync: the last synchronisation of each aggregated bank.
    private void syncStatus(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ObjectNode data = body.putObject("data");
        data.put("isSyncDone", true);
        List<Realm> list = realms(customer.id);
        data.put("syncSessionStartTime", list.stream().map(r -> r.lastSync).min(Comparator.naturalOrder())
            .orElse(LocalDateTime.now()).format(DATE_TIME));
        ArrayNode responses = data.putArray("realmSyncResponses");
        for (Realm r : list) {
            ObjectNode node = responses.addObject();
            node.put("realmCredentialsId", r.id);
            node.put("realmCredentialsDisplayName", r.name);
            if (r.errorCode != null) {
                node.put("syncErrorCode", r.errorCode);
                node.put("syncErrorMessage", "Synchronisation error " + r.errorCode);
            }
            node.put("isSyncDone", true);
            node.put("lastSyncTime", r.lastSync.format(DATE_TIME));
        }
        call.ok(body);
    }

    // POST /pfm/user/v1.1/sync: synchronises every aggregated bank of the customer now.
    private void synchronize(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        realms(customer.id).stream().filter(r -> r.errorCode == null).forEach(r -> r.lastSync = LocalDateTime.now());
        call.noContent();
    }

    // GET /pfm/user/v1.1/upcoming?accountIds=..&skip=..&take=..: the account's open upcoming operations by date.
    private void upcoming(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        List<String> accountIds = list(call, "accountIds");
        List<Upcoming> selected = upcomings.stream().filter(u -> u.customerId.equals(customer.id))
            .filter(u -> accountIds.isEmpty() || accountIds.contains(String.valueOf(u.accountId)))
            .sorted(Comparator.comparing(Upcoming::date)).collect(Collectors.toList());
        int skip = intParam(call, "skip", 0);
        int take = intParam(call, "take", selected.size());
        ObjectNode body = call.object();
        ArrayNode data = body.putArray("data");
        for (Upcoming u : selected.subList(Math.min(skip, selected.size()), Math.min(skip + take, selected.size()))) {
            ObjectNode node = data.addObject();
            node.put("id", u.id);
            node.put("text", u.text);
            node.put("amount", u.amount);
            node.put("currencyCode", u.currency);
            node.put("date", u.date.atStartOfDay().format(DATE_TIME));
            node.put("paymentStatus", "Open");
            node.put("categoryId", u.categoryId);
        }
        body.putObject("meta").put("totalCount", selected.size());
        call.ok(body);
    }
}
