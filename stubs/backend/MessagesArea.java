// Stand-in backend area (see LocalBackend) for the exchanges between customers and their advisors: the messages of
// each customer's secure mailbox (read or not), counted by the pending tray valuation that badges the contact
// menu, the advisors' appointment slots, and the bank site's pages where the app books an appointment and writes
// a message, answered from the state it keeps. It turns on, in the digital parameters, the messaging entry of the
// contact menu and its unread badge.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MessagesArea {

    /** Pending tray counters: "domain/element" type codes of the secure mailbox's messages. */
    public static final String EMAIL_COUNTER = "01/0101";

    /** A message of a customer's secure mailbox. */
    public static final class Message {
        public final String from;
        public final String subject;
        public final String date;
        public volatile boolean read;

        Message(String from, String subject, String date, boolean read) {
            this.from = from;
            this.subject = subject;
            this.date = date;
            this.read = read;
        }
    }

    /** An appointment slot of an advisor (taken when a customer booked it). */
    public record Slot(String advisor, String date, String time, String customerId) { }

    /** The subjects the contact form offers. */
    public static final List<String> SUBJECTS = List.of("Demande de rendez-vous", "Carte bancaire", "Crédit",
        "Épargne", "Autre demande");

    private final Map<String, List<Message>> mailboxes = new ConcurrentHashMap<>();
    private final List<Slot> slots = Collections.synchronizedList(new ArrayList<>());

    MessagesArea(LocalBackend backend) {
        for (Customer customer : backend.customers()) {
            List<Message> mailbox = Collections.synchronizedList(new ArrayList<>());
            if (customer.id.equals("12345678")) {
                mailbox.add(new Message("Claire Dubois", "Votre nouvelle carte", "2026-11-20", true));
                mailbox.add(new Message("Claire Dubois", "Rendez-vous bilan épargne", "2026-12-08", false));
                mailbox.add(new Message("Claire Dubois", "Documents reçus", "2026-12-12", false));
            } else {
                mailbox.add(new Message("Agence Roubaix Grand Place", "Bienvenue", "2026-10-02", true));
            }
            mailboxes.put(customer.id, mailbox);
        }
        for (String date : List.of("2026-12-21", "2026-12-22", "2026-12-23")) {
            for (String time : List.of("09:30", "11:00", "14:30", "16:00")) {
                slots.add(new Slot("Claire Dubois", date, time, null));
            }
        }
        ParametersArea parameters = backend.area(ParametersArea.class);
        parameters.setParameter("Contact", "Mail", "ON");
        parameters.setParameter("Contact", "UnreadMessageBadge", "ON");
        parameters.setParameter("urlKeys", "makeAppointmentUrlKey", backend.baseUrl() + "/rendez-vous");
        parameters.setParameter("urlKeys", "newContactFormBlueUrlKey", backend.baseUrl() + "/contact/message");
        backend.route("POST", "/bapi/pendingTray/v1/pendingTrays/valuation", this::valuation);
        backend.route("GET", "/rendez-vous", this::appointmentPage);
        backend.route("GET", "/contact/message", this::contactFormPage);
    }

    public List<Message> mailbox(String customerId) {
        List<Message> mailbox = mailboxes.getOrDefault(customerId, List.of());
        synchronized (mailbox) {
            return new ArrayList<>(mailbox);
        }
    }

    public int unread(String customerId) {
        return (int) mailbox(customerId).stream().filter(m -> !m.read).count();
    }

    public List<Slot> freeSlots() {
        synchronized (slots) {
            return slots.stream().filter(s -> s.customerId() == null).toList();
        }
    }

    // POST /bapi/pendingTray/v1/pendingTrays/valuation, body {"characteristics":{"counters":[{domainType,
    // elementType}]}}: each counter asked, valued for the customer (the mailbox's unread messages).
    private void valuation(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode counters = call.json().path("characteristics").path("counters");
        if (!counters.isArray() || counters.isEmpty()) {
            call.error(400, "INVALID_REQUEST", "characteristics.counters is required");
            return;
        }
        ObjectNode body = call.object();
        ArrayNode valued = body.putObject("valuation").putObject("characteristics").putArray("counters");
        for (JsonNode counter : counters) {
            String type = counter.path("domainType").path("code").asText() + "/"
                + counter.path("elementType").path("code").asText();
            ObjectNode item = valued.addObject();
            item.set("domainType", counter.path("domainType"));
            item.set("elementType", counter.path("elementType"));
            item.put("counter", EMAIL_COUNTER.equals(type) ? unread(customer.id) : 0);
        }
        call.ok(body);
    }

    // GET /rendez-vous: the bank site's appointment booking page, with the advisors' free slots.
    private void appointmentPage(Call call) throws IOException {
        StringBuilder text = new StringBuilder("Choisissez un créneau :<ul>");
        freeSlots().forEach(s -> text.append("<li>").append(s.advisor()).append(" : ").append(s.date()).append(" à ")
            .append(s.time()).append("</li>"));
        call.html("Prendre rendez-vous", text.append("</ul>").toString());
    }

    // GET /contact/message: the bank site's form to write to one's advisor, with its subjects.
    private void contactFormPage(Call call) throws IOException {
        StringBuilder text = new StringBuilder("Objet du message :<ul>");
        SUBJECTS.forEach(s -> text.append("<li>").append(s).append("</li>"));
        call.html("Nouveau message", text.append("</ul>").toString());
    }
}
