// Stand-in backend area (see LocalBackend) for the bank's digital communication services: each customer's messages
// of the in-app notification centre (with their state: not seen, seen, read) and the interstitials waiting for the
// customer after login (regulatory, KYC and consent prompts, acknowledged once answered), answered from the state it
// keeps. It turns on, in the digital parameters, the notification centre and the interstitials that the app shows.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class NotificationsArea {

    /** Message states (restitutionStatusType codes), in the order a message goes through them. */
    public static final String NOT_SEEN = "01";
    public static final String SEEN = "02";
    public static final String READ = "03";
    private static final Map<String, String> STATE_LABELS = Map.of(NOT_SEEN, "Non vue", SEEN, "Vue", READ, "Lue");

    /** A message of the notification centre. */
    public static final class Message {
        public final String id;
        /** The subject reference: "title/subType" (the app shows the title and routes on the sub type). */
        public final String subject;
        public final String label;
        public final ZonedDateTime created;
        public final Map<String, String> variables = new LinkedHashMap<>();
        public volatile String state = NOT_SEEN;

        Message(String id, String subject, String label, ZonedDateTime created) {
            this.id = id;
            this.subject = subject;
            this.label = label;
            this.created = created;
        }
    }

    /** An interstitial waiting for the customer. */
    public static final class Interstitial {
        public final String id;
        /** The interstitial code (the app's notification type, e.g. "voteAGSLE"). */
        public final String code;
        public final String label;
        public final int priority;
        public final Map<String, String> suppliedData = new LinkedHashMap<>();
        /** The acknowledgement type code the customer answered with, or null while it waits. */
        public volatile String acknowledgement;

        Interstitial(String id, String code, String label, int priority) {
            this.id = id;
            this.code = code;
            this.label = label;
            this.priority = priority;
        }
    }

    /** Interstitial types the bank turns on (digital parameters of topic "Interstitial"). */
    static final List<String> INTERSTITIAL_FEATURES = List.of("Interstitials", "InquireEmail", "ConfirmEmail",
        "InquireMobile", "ConfirmMobile", "ConfirmTaxResidence", "CollectTaxNotice", "ConfirmChildTaxResidence", "Lep",
        "ConsentementRgpd", "ConsentementJustificatif", "RevueCC", "RevueCCCible", "ComCommerciale", "VoteAGSLE",
        "HealthStudent", "PublicFunction");

    private final AtomicInteger nextId = new AtomicInteger(100);
    private final Map<String, List<Message>> messages = new ConcurrentHashMap<>();
    private final Map<String, List<Interstitial>> interstitials = new ConcurrentHashMap<>();

    NotificationsArea(LocalBackend backend) {
        ParametersArea parameters = backend.area(ParametersArea.class);
        parameters.setParameter("NotificationMessage", "NotificationCenter", "ON");
        INTERSTITIAL_FEATURES.forEach(feature -> parameters.setParameter("Interstitial", feature, "ON"));
        backend.customers().forEach(this::seed);
        String messages = "/bapi/digitalCommunication/v1/notificationMessages";
        backend.route("POST", messages + "/currentUserCheckNew", this::checkNew);
        backend.route("GET", messages + "/search/byCriteria", this::search);
        backend.route("POST", messages + "/currentUserAcknowledgementAll", this::acknowledgeAll);
        backend.route("POST", messages + "/acknowledgementBatch", this::acknowledgeBatch);
        backend.route("GET", "/bapi/interstitial/v1/interstitials/identified/byFirstPriority", this::firstInterstitial);
        backend.route("POST", "/bapi/interstitial/v1/interstitials/{id}/acknowledgement", this::acknowledgeInterstitial);
    }

    // ---- state

    public List<Message> messages(String customerId) {
        List<Message> list = messages.computeIfAbsent(customerId, id -> Collections.synchronizedList(new ArrayList<>()));
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    public Message message(String customerId, String id) {
        return messages(customerId).stream().filter(m -> m.id.equals(id)).findFirst().orElse(null);
    }

    public Message addMessage(String customerId, String subject, String label, ZonedDateTime created) {
        Message message = new Message(String.valueOf(nextId.incrementAndGet()), subject, label,
            created.truncatedTo(ChronoUnit.SECONDS));
        messages.computeIfAbsent(customerId, id -> Collections.synchronizedList(new ArrayList<>())).add(message);
        return message;
    }

    public List<Interstitial> interstitials(String customerId) {
        List<Interstitial> list = interstitials.computeIfAbsent(customerId,
            id -> Collections.synchronizedList(new ArrayList<>()));
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    public Interstitial interstitial(String customerId, String id) {
        return interstitials(customerId).stream().filter(i -> i.id.equals(id)).findFirst().orElse(null);
    }

    /** Adds an interstitial for the customer (the lower the priority number, the sooner it shows). */
    public Interstitial addInterstitial(String customerId, String code, String label, int priority) {
        Interstitial interstitial = new Interstitial("INT" + nextId.incrementAndGet(), code, label, priority);
        interstitials.computeIfAbsent(customerId, id -> Collections.synchronizedList(new ArrayList<>()))
            .add(interstitial);
        return interstitial;
    }

    private void seed(Customer customer) {
        ZonedDateTime now = ZonedDateTime.now();
        Message document = addMessage(customer.id, "Votre dossier de crédit/enAttenteDocument",
            "Un justificatif est attendu pour votre dossier.", now.minusDays(1));
        document.variables.put("stock", "CRE");
        document.variables.put("idScenario", "42");
        document.variables.put("idDossier", "D" + customer.id.substring(0, 4));
        addMessage(customer.id, "Votre simulation d'assurance/enAttenteRepriseSimulation",
            "Reprenez votre simulation là où vous l'avez laissée.", now.minusDays(3));
        Message old = addMessage(customer.id, "Votre contrat/enAttenteSignature",
            "Votre contrat a été signé.", now.minusDays(10));
        old.state = READ;
        // The second customer has a general-meeting vote waiting after login.
        if (customer.id.equals("23456789")) {
            addInterstitial(customer.id, "voteAGSLE", "Vote à l'assemblée générale", 1).suppliedData.put("SLE", "AG2026");
        }
    }

    // ---- routes

    private static String date(ZonedDateTime date) {
        return date.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The customer's messages of the last numberOfDays days, newest first. */
    private List<Message> recent(String customerId, int days) {
        ZonedDateTime since = ZonedDateTime.now().minusDays(days);
        List<Message> list = new ArrayList<>(messages(customerId).stream().filter(m -> m.created.isAfter(since)).toList());
        list.sort(Comparator.comparing((Message m) -> m.created).reversed());
        return list;
    }

    // POST .../currentUserCheckNew, body {"characteristics": {"numberOfDays": 31, "numberOfNew": 0}}
    private void checkNew(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        int days = call.json().path("characteristics").path("numberOfDays").asInt(31);
        long fresh = recent(customer.id, days).stream().filter(m -> NOT_SEEN.equals(m.state)).count();
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject("currentUserCheckNew").putObject("characteristics");
        characteristics.put("numberOfDays", days);
        characteristics.put("numberOfNew", fresh);
        call.ok(body);
    }

    // GET .../search/byCriteria?pageSize=&pageNumber=(from 1)&userId=currentUser&numberOfDays=&sort=creationDate-DESC
    private void search(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        int size = number(call.query("pageSize"), 20);
        int page = number(call.query("pageNumber"), 1);
        int days = number(call.query("numberOfDays"), 31);
        if (size < 1 || page < 1 || days < 0) {
            call.error(400, "INVALID_REQUEST", "pageSize, pageNumber and numberOfDays must be positive numbers");
            return;
        }
        List<Message> list = recent(customer.id, days);
        int from = Math.min((page - 1) * size, list.size());
        int to = Math.min(from + size, list.size());
        int pages = Math.max(1, (list.size() + size - 1) / size);
        ObjectNode body = call.object();
        ObjectNode pageNode = body.putObject("page");
        pageNode.put("pageSize", size);
        pageNode.put("totalElement", list.size());
        pageNode.put("totalPages", pages);
        pageNode.put("pageNumber", page);
        ObjectNode sort = body.putObject("sort");
        sort.put("attributeName", "creationDate");
        sort.put("direction", "DESC");
        ArrayNode items = body.putArray("readNotificationMessagesSearchByCriteriaV1ResponseItems");
        for (Message m : list.subList(from, to)) {
            ObjectNode item = items.addObject();
            ObjectNode id = item.putObject("notificationMessageIdentification").putObject("notificationMessageId");
            id.put("entityCode", customer.bankCode);
            id.put("id", m.id);
            ObjectNode identity = item.putObject("notificationMessageIdentity");
            identity.put("messageSubjectReference", m.subject);
            identity.put("label", m.label);
            identity.put("creationDate", date(m.created));
            ObjectNode status = identity.putObject("restitutionStatusType");
            status.put("code", m.state);
            status.put("label", STATE_LABELS.get(m.state));
            identity.put("totalNumberVariableDatas", m.variables.size());
            ArrayNode variables = identity.putArray("messageVariableDatas");
            m.variables.forEach((name, value) -> {
                ObjectNode variable = variables.addObject();
                variable.put("variableName", name);
                variable.put("variableValue", value);
            });
        }
        if (page < pages) {
            String next = call.path() + "?pageSize=" + size + "&pageNumber=" + (page + 1) + "&userId=currentUser"
                + "&numberOfDays=" + days + "&sort=creationDate-DESC";
            body.putObject("_links").putObject("next").put("href", next);
        }
        call.ok(body);
    }

    /** Moves a message on to that state (a message never goes back: a read message stays read). */
    private static boolean advance(Message message, String state) {
        if (state.compareTo(message.state) > 0) {
            message.state = state;
            return true;
        }
        return false;
    }

    // POST .../currentUserAcknowledgementAll, body {"characteristics": {"acknowledgementType": {"code", "label"}}}
    private void acknowledgeAll(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode type = call.json().path("characteristics").path("acknowledgementType");
        String code = type.path("code").asText("");
        if (!STATE_LABELS.containsKey(code) || NOT_SEEN.equals(code)) {
            call.error(400, "INVALID_ACKNOWLEDGEMENT_TYPE", "Unknown acknowledgement type " + code);
            return;
        }
        messages(customer.id).forEach(m -> advance(m, code));
        ObjectNode body = call.object();
        ObjectNode answered = body.putObject("currentUserAcknowledgementAll").putObject("characteristics")
            .putObject("acknowledgementType");
        answered.put("code", code);
        answered.put("label", STATE_LABELS.get(code));
        call.ok(body);
    }

    // POST .../acknowledgementBatch, body {"characteristics": {"acknowledgementItems": [{"characteristics":
    // {"notificationMessageId": {"id"}, "acknowledgementType": {"code", "label"}}}]}}
    private void acknowledgeBatch(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode items = call.json().path("characteristics").path("acknowledgementItems");
        List<Message> found = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        for (JsonNode item : items) {
            JsonNode characteristics = item.path("characteristics");
            String id = characteristics.path("notificationMessageId").path("id").asText("");
            String code = characteristics.path("acknowledgementType").path("code").asText("");
            Message message = message(customer.id, id);
            if (message == null) {
                call.error(404, "NOTIFICATION_MESSAGE_NOT_FOUND", "No notification message " + id);
                return;
            }
            if (!STATE_LABELS.containsKey(code)) {
                call.error(400, "INVALID_ACKNOWLEDGEMENT_TYPE", "Unknown acknowledgement type " + code);
                return;
            }
            found.add(message);
            codes.add(code);
        }
        if (found.isEmpty()) {
            call.error(400, "INVALID_REQUEST", "acknowledgementItems is required");
            return;
        }
        for (int i = 0; i < found.size(); i++) {
            advance(found.get(i), codes.get(i));
        }
        call.noContent();
    }

    // GET /bapi/interstitial/v1/interstitials/identified/byFirstPriority?userId=currentUser&operatingSystemConsumer=android
    private void firstInterstitial(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        Interstitial first = interstitials(customer.id).stream().filter(i -> i.acknowledgement == null)
            .min(Comparator.comparingInt(i -> i.priority)).orElse(null);
        if (first != null) {
            ObjectNode node = body.putObject("interstitial");
            ObjectNode id = node.putObject("identification").putObject("interstitialId");
            id.put("entityCode", customer.bankCode);
            id.put("id", first.id);
            ObjectNode status = node.putObject("interstitialStatusType");
            status.put("code", "1");
            status.put("label", "A afficher");
            ObjectNode settings = node.putObject("settings");
            settings.put("interstitialLabel", first.label);
            settings.put("requiredAcknowledgementIndicator", true);
            settings.put("interstitialCode", first.code);
            settings.put("interstitialPriority", first.priority);
            ArrayNode data = node.putArray("suppliedDatas");
            first.suppliedData.forEach((name, value) -> {
                ObjectNode supplied = data.addObject().putObject("suppliedData");
                supplied.put("suppliedName", name);
                supplied.put("value", value);
            });
        }
        call.ok(body);
    }

    // POST /bapi/interstitial/v1/interstitials/{id}/acknowledgement, body {"characteristics": {"interstitialId":
    // {"id", "entityCode"}, "acknowledgementType": {"code"}}}
    private void acknowledgeInterstitial(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Interstitial interstitial = interstitial(customer.id, call.param("id"));
        if (interstitial == null) {
            call.error(404, "INTERSTITIAL_NOT_FOUND", "No interstitial " + call.param("id"));
            return;
        }
        JsonNode characteristics = call.json().path("characteristics");
        String code = characteristics.path("acknowledgementType").path("code").asText("");
        if (code.isEmpty()) {
            call.error(400, "INVALID_REQUEST", "acknowledgementType.code is required");
            return;
        }
        interstitial.acknowledgement = code;
        ObjectNode body = call.object();
        ObjectNode answered = body.putObject("acknowledgement").putObject("characteristics");
        ObjectNode id = answered.putObject("interstitialId");
        id.put("entityCode", customer.bankCode);
        id.put("id", interstitial.id);
        answered.putObject("acknowledgementType").put("code", code);
        call.ok(body);
    }
}
