// Stand-in backend area (see LocalBackend) for the budget coach on the PFM server (Meniga, under /pfm/user/v1.1):
// transaction series by category and type, top merchants (the recurring ones flagged as subscriptions), an account's
// balance history, the accounts the coach analyses and the coach notifications the customer subscribed to, all
// computed from PfmArea's transactions and AccountsArea's contracts; the coach's switches of the digital parameters;
// the notification of each card's payments in another currency than the euro in the EEA (BAPI card service).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public final class CoachArea {

    /** The coach switches ("Coach/<code>") of the digital parameters that the bank turns on. */
    static final List<String> SWITCHES = List.of("CoachFeature", "TopCategories", "Balance", "Subscriptions",
        "NotificationsFeature", "AccountChoice", "NotificationsAccountBalance", "NotificationsSalary",
        "NotificationsTransactions", "NotificationsCardOutstanding", "NotificationsCardNonEuro",
        "NotificationsAccountChoice", "NotificationsCardsChoice", "BalanceEvolution");

    /** The coach notifications (user event types) each customer may subscribe to. */
    static final List<String> EVENTS = List.of("ACCOUNT_BALANCE", "SALARY", "TRANSACTIONS", "CARD_OUTSTANDING");
    static final List<String> CHANNELS = List.of("Email", "Push_Mobile", "Sms");

    /** A user event type: the channels subscribed and its settings (identifier to value). */
    public static final class Event {
        public final String id;
        public final Map<String, Boolean> channels = new ConcurrentHashMap<>();
        public final Map<String, String> settings = new ConcurrentHashMap<>();

        Event(String id) {
            this.id = id;
            CHANNELS.forEach(c -> channels.put(c, false));
        }
    }

    /** Merchant ids of the PFM that are subscriptions (recurring payments), with their logo key. */
    public final Map<Integer, String> subscriptionMerchants = new ConcurrentHashMap<>();
    /** Customer id to its events, by id. */
    private final Map<String, Map<String, Event>> events = new ConcurrentHashMap<>();
    /** Card id to whether its non-euro payments in the EEA are notified. */
    public final Map<String, Boolean> nonEuroNotified = new ConcurrentHashMap<>();
    private final LocalBackend backend;

    CoachArea(LocalBackend backend) {
        this.backend = backend;
        ParametersArea parameters = backend.area(ParametersArea.class);
        SWITCHES.forEach(code -> parameters.setParameter("Coach", code, "ON"));
        PfmArea pfm = backend.area(PfmArea.class);
        AccountsArea accounts = backend.area(AccountsArea.class);
        pfm.merchants.add(new PfmArea.Merchant(5, "Ciné Stream", "1 avenue du Cinéma", "Paris", "75008", 48.87, 2.30));
        pfm.merchants.add(new PfmArea.Merchant(6, "Télécom Mobile", "20 rue des Ondes", "Paris", "75015", 48.84, 2.29));
        subscriptionMerchants.put(5, "cinestream");
        subscriptionMerchants.put(6, "telecommobile");
        for (Customer customer : backend.customers()) {
            accounts.contracts(customer.id).stream()
                .filter(c -> AccountsArea.CURRENT.equals(c.family) && c.internal()).findFirst().ifPresent(c -> {
                    for (int month = 0; month < 3; month++) {
                        var day = LocalDate.now().atTime(9, 0).minusMonths(month).minusDays(3);
                        pfm.add(customer, c.pfmId, -13.49, "EUR", "CB CINE STREAM", day, 51, 5, 4, null);
                        pfm.add(customer, c.pfmId, -19.99, "EUR", "PRLV TELECOM MOBILE", day.minusDays(1), 328, 6, 5,
                            null);
                    }
                });
            Map<String, Event> own = new LinkedHashMap<>();
            EVENTS.forEach(id -> own.put(id, new Event(id)));
            own.get("ACCOUNT_BALANCE").settings.put("BalanceSettings", "[]");
            own.get("TRANSACTIONS").settings.put("TransactionUserDefinedEventAlerts", "[]");
            own.get("CARD_OUTSTANDING").settings.put("CARD_OUTSTANDING_IDS", "[]");
            own.get("CARD_OUTSTANDING").settings.put("PendingThresholdEventThreshold", "100");
            own.get("CARD_OUTSTANDING").settings.put("PendingThresholdEventFrequency", "1");
            events.put(customer.id, own);
        }
        String base = "/pfm/user/v1.1";
        backend.route("POST", base + "/transactions/series", this::series);
        backend.route("POST", base + "/merchants/top", this::merchantsTop);
        backend.route("GET", base + "/accounts/{id}/history", this::history);
        backend.route("PUT", base + "/accounts", this::disableAccounts);
        backend.route("GET", base + "/userevents/subscription/details", this::userEvents);
        backend.route("PUT", base + "/userevents/subscription/details", this::updateUserEvents);
        backend.route("GET", "/bapi/card/v1/cardNotificationForNonEuroInEEEViews/search/byUser", this::nonEuroViews);
        backend.route("POST", "/bapi/card/v1/cards/notificationForNonEuroInEEEUpdateBatch", this::updateNonEuro);
    }

    public Event event(String customerId, String id) {
        return events.get(customerId).get(id);
    }

    /** The PFM ids of the customer's accounts and cards that the coach leaves out. */
    Set<Integer> excluded(String customerId) {
        Set<Integer> ids = new java.util.HashSet<>();
        for (AccountsArea.Contract c : backend.area(AccountsArea.class).contracts(customerId)) {
            if (c.pfmExcluded) {
                ids.add(c.pfmId);
                c.cards.forEach(card -> ids.add(card.pfmId));
            }
        }
        return ids;
    }

    private static List<String> texts(JsonNode node) {
        List<String> values = new ArrayList<>();
        if (node != null) {
            node.forEach(v -> values.add(v.asText()));
        }
        return values;
    }

    /** Whether a transaction passes a series filter (period, category types, category ids or their parents). */
    private boolean accepts(PfmArea pfm, PfmArea.Transaction t, JsonNode filter) {
        if (filter == null || filter.isNull()) {
            return true;
        }
        LocalDate day = t.date.toLocalDate();
        String from = filter.path("periodFrom").asText(null);
        String to = filter.path("periodTo").asText(null);
        if (from != null && day.isBefore(LocalDate.parse(from.substring(0, 10)))
            || to != null && day.isAfter(LocalDate.parse(to.substring(0, 10)))) {
            return false;
        }
        PfmArea.Category category = pfm.category(t.categoryId);
        List<String> types = texts(filter.get("categoryTypes"));
        if (!types.isEmpty() && (category == null || !types.contains(category.type()))) {
            return false;
        }
        List<String> ids = texts(filter.get("categoryIds"));
        return ids.isEmpty() || ids.contains(String.valueOf(t.categoryId))
            || category != null && ids.contains(String.valueOf(category.parentId()));
    }

    // POST .../transactions/series {transactionFilter, seriesSelectors[{filter}], options{includeTransactionIds}}:
    // one series per selector, in the selectors' order, over the transactions of the accounts the coach analyses.
    private void series(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode body = call.json();
        PfmArea pfm = backend.area(PfmArea.class);
        Set<Integer> excluded = excluded(customer.id);
        List<PfmArea.Transaction> base = pfm.transactions(customer.id).stream()
            .filter(t -> !excluded.contains(t.accountId) && accepts(pfm, t, body.get("transactionFilter")))
            .collect(Collectors.toList());
        boolean withIds = body.path("options").path("includeTransactionIds").asBoolean(false);
        ObjectNode answer = call.object();
        ArrayNode data = answer.putArray("data");
        for (JsonNode selector : body.path("seriesSelectors")) {
            List<PfmArea.Transaction> selected = base.stream().filter(t -> accepts(pfm, t, selector.get("filter")))
                .collect(Collectors.toList());
            ObjectNode value = data.addObject().putArray("values").addObject();
            value.put("nettoAmount", AccountsArea.round(selected.stream().mapToDouble(t -> t.amount).sum()));
            value.put("totalPositive", AccountsArea.round(selected.stream().filter(t -> t.amount > 0)
                .mapToDouble(t -> t.amount).sum()));
            value.put("totalNegative", AccountsArea.round(selected.stream().filter(t -> t.amount < 0)
                .mapToDouble(t -> t.amount).sum()));
            if (withIds) {
                ArrayNode ids = value.putArray("transactionIds");
                selected.forEach(t -> ids.add(t.id));
            }
        }
        call.ok(answer);
    }

    // POST .../merchants/top {transactionFilter{periodFrom, periodTo}, options}: the period's spending per merchant,
    // largest first; a merchant paid the same amount in two months or more is flagged as a subscription.
    private void merchantsTop(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode filter = call.json().get("transactionFilter");
        PfmArea pfm = backend.area(PfmArea.class);
        Set<Integer> excluded = excluded(customer.id);
        List<PfmArea.Transaction> all = pfm.transactions(customer.id).stream()
            .filter(t -> t.merchantId != null && !excluded.contains(t.accountId)).collect(Collectors.toList());
        Map<Integer, List<PfmArea.Transaction>> byMerchant = all.stream().filter(t -> accepts(pfm, t, filter))
            .collect(Collectors.groupingBy(t -> t.merchantId, LinkedHashMap::new, Collectors.toList()));
        ObjectNode answer = call.object();
        ObjectNode data = answer.putObject("data");
        ArrayNode top = data.putArray("topMerchants");
        byMerchant.entrySet().stream()
            .sorted((a, b) -> Double.compare(sum(a.getValue()), sum(b.getValue())))
            .forEach(e -> {
                PfmArea.Merchant merchant = pfm.merchant(e.getKey());
                ObjectNode node = top.addObject();
                node.put("merchantId", e.getKey());
                node.put("text", merchant.name());
                node.put("nettoAmount", AccountsArea.round(sum(e.getValue())));
                node.put("transactionCount", e.getValue().size());
                boolean recurring = all.stream().filter(t -> t.merchantId.equals(e.getKey()))
                    .map(t -> t.date.toLocalDate().withDayOfMonth(1)).distinct().count() > 1
                    && subscriptionMerchants.containsKey(e.getKey());
                ObjectNode attributes = node.putObject("customAttributes");
                attributes.putArray("isSubscription").add(recurring ? "1" : "0");
                if (subscriptionMerchants.containsKey(e.getKey())) {
                    attributes.putArray("logoUrl").add(subscriptionMerchants.get(e.getKey()));
                }
                PfmArea.Category category = pfm.category(e.getValue().get(0).categoryId);
                attributes.putArray("categoryDisplay").add(category == null ? "" : category.displayData());
            });
        data.put("totalNettoAmount", AccountsArea.round(sum(byMerchant.values().stream().flatMap(List::stream)
            .collect(Collectors.toList()))));
        call.ok(answer);
    }

    private static double sum(List<PfmArea.Transaction> transactions) {
        return transactions.stream().mapToDouble(t -> t.amount).sum();
    }

    // GET .../accounts/{id}/history?dateFrom=..&dateTo=..&intervalGrouping=Daily|Monthly: the account's balance at
    // the end of each day (or month) of the period, from its balance today less the operations booked since.
    private void history(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        AccountsArea accounts = backend.area(AccountsArea.class);
        int pfmId = Integer.parseInt(call.param("id"));
        AccountsArea.Contract contract = accounts.contracts(customer.id).stream().filter(c -> c.pfmId == pfmId)
            .findFirst().orElse(null);
        if (contract == null) {
            call.error(404, "AccountNotFound", "No account " + pfmId);
            return;
        }
        double balance = accounts.balance(contract);
        List<PfmArea.Transaction> operations = backend.area(PfmArea.class).transactions(customer.id).stream()
            .filter(t -> t.accountId == pfmId).collect(Collectors.toList());
        boolean monthly = "Monthly".equalsIgnoreCase(call.query("intervalGrouping"));
        LocalDate to = LocalDate.parse(call.query("dateTo").substring(0, 10));
        LocalDate today = LocalDate.now();
        ObjectNode answer = call.object();
        ArrayNode data = answer.putArray("data");
        for (LocalDate d = LocalDate.parse(call.query("dateFrom").substring(0, 10)); !d.isAfter(to);
             d = monthly ? d.plusMonths(1) : d.plusDays(1)) {
            LocalDate end = monthly ? d.withDayOfMonth(d.lengthOfMonth()) : d;
            if (end.isAfter(today)) {
                break;
            }
            double after = operations.stream().filter(t -> t.date.toLocalDate().isAfter(end))
                .mapToDouble(t -> t.amount).sum();
            data.addObject().put("balance", AccountsArea.round(balance - after))
                .put("balanceDate", end.atStartOfDay().format(PfmArea.DATE_TIME));
        }
        call.ok(answer);
    }

    // PUT .../accounts {accountIds: "1, 2", isDisabled}: the coach leaves those accounts out (or takes them back).
    private void disableAccounts(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode body = call.json();
        boolean disabled = body.path("isDisabled").asBoolean();
        List<String> ids = List.of(body.path("accountIds").asText("").split("\\s*,\\s*"));
        backend.area(AccountsArea.class).contracts(customer.id).stream()
            .filter(c -> ids.contains(String.valueOf(c.pfmId))).forEach(c -> c.pfmExcluded = disabled);
        call.noContent();
    }

    private ObjectNode eventsJson(Call call, Customer customer) {
        ObjectNode answer = call.object();
        ArrayNode data = answer.putArray("data");
        for (Event event : events.get(customer.id).values()) {
            ObjectNode node = data.addObject();
            node.put("userEventTypeIdentifier", event.id);
            ArrayNode subscriptions = node.putArray("subscriptions");
            CHANNELS.forEach(c -> subscriptions.addObject().put("channelName", c)
                .put("isSubscribed", event.channels.get(c)).put("canUpdateSubscription", true));
            ArrayNode settings = node.putArray("settings");
            event.settings.forEach((k, v) -> settings.addObject().put("identifier", k).put("value", v));
            node.putArray("children");
        }
        return answer;
    }

    // GET .../userevents/subscription/details: the coach notifications and how the customer subscribed to them.
    private void userEvents(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        call.ok(eventsJson(call, customer));
    }

    // PUT .../userevents/subscription/details {userEventTypeIdentifiers, subscriptions[{channelName, isSubscribed}],
    // subscriptionSettings[{identifier, value}]}: changes those events' channels and settings.
    private void updateUserEvents(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode body = call.json();
        Map<String, Event> own = events.get(customer.id);
        for (String id : texts(body.get("userEventTypeIdentifiers"))) {
            Event event = own.get(id);
            if (event == null) {
                call.error(400, "UnknownUserEventType", "No user event type " + id);
                return;
            }
            for (JsonNode s : body.path("subscriptions")) {
                event.channels.put(s.path("channelName").asText(), s.path("isSubscribed").asBoolean());
            }
            for (JsonNode s : body.path("subscriptionSettings")) {
                event.settings.put(s.path("identifier").asText(), s.path("value").asText());
            }
        }
        call.ok(eventsJson(call, customer));
    }

    // GET /bapi/card/v1/cardNotificationForNonEuroInEEEViews/search/byUser?userId=currentUser: the customer's cards
    // and whether their non-euro payments in the EEA are notified.
    private void nonEuroViews(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode answer = call.object();
        ArrayNode items = answer.putArray("items");
        for (CardsArea.Card card : backend.area(CardsArea.class).cards(customer.id)) {
            ObjectNode item = items.addObject();
            item.putObject("cardNotificationForNonEuroInEEEViewIdentification").put("cardId", card.id);
            ObjectNode c = item.putObject("cardNotificationForNonEuroInEEEViewIdentity").putObject("characteristics");
            c.put("primaryAccountNumberMask", card.maskedPan());
            c.put("productLabel", card.productLabel);
            c.put("cardHolderName", card.holderName);
            c.putObject("cardStatusType").put("code", card.status).put("label", card.status);
            c.put("notificationForNonEuroInEEEIndicator", nonEuroNotified.getOrDefault(card.id, false));
        }
        call.ok(answer);
    }

    // POST /bapi/card/v1/cards/notificationForNonEuroInEEEUpdateBatch {characteristics{notificationForNonEuroInEEE
    // UpdateItems[{characteristics{cardId, notificationForNonEuroInEEEIndicator}}]}}: each item OK, or KO for a card
    // that isn't the customer's.
    private void updateNonEuro(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        CardsArea cards = backend.area(CardsArea.class);
        ObjectNode answer = call.object();
        ObjectNode batch = answer.putObject("notificationForNonEuroInEEEUpdateBatch");
        ArrayNode results = batch.putObject("characteristics").putArray("notificationForNonEuroInEEEUpdateItems");
        boolean allDone = true;
        for (JsonNode item : call.json().path("characteristics").path("notificationForNonEuroInEEEUpdateItems")) {
            String cardId = item.path("characteristics").path("cardId").asText();
            boolean on = item.path("characteristics").path("notificationForNonEuroInEEEIndicator").asBoolean();
            CardsArea.Card card = cards.card(cardId);
            boolean own = card != null && card.customerId.equals(customer.id);
            if (own) {
                nonEuroNotified.put(cardId, on);
            }
            allDone &= own;
            ObjectNode result = results.addObject();
            result.putObject("characteristics").put("cardId", cardId).put("notificationForNonEuroInEEEIndicator", on);
            result.putObject("response").put("code", own ? "OK" : "KO").put("label", own ? "" : "Unknown card");
        }
        batch.putObject("response").put("code", allDone ? "OK" : "KO").put("label", "");
        call.ok(answer);
    }
}
