// Stand-in backend area (see LocalBackend) for the messages the bank shows before login (maintenance, incidents,
// security notices): they travel in the digital parameters (ParametersArea), topics ConnexionMessBloquant (a service
// unavailable: the login stops on it), ConnexionMessPreventif (planned maintenance) and ConnexionMessInformatif
// (security advice), one sub topic per message, with the switch UserAccess/MaintenanceMessage2 that turns them on.
// A message is for every bank or for one bank's customers (the digital parameters of that bank). It seeds one planned
// maintenance for Banque Locale Sud (its customer 91827364 sees it; a message for every bank would show at every
// login); messages are posted and withdrawn on its state.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MaintenanceArea {

    /** The kinds of message, by the topic that carries them. */
    public enum Kind {
        BLOCKING("ConnexionMessBloquant"), PREVENTIVE("ConnexionMessPreventif"), INFORMATIVE("ConnexionMessInformatif");

        final String topic;

        Kind(String topic) {
            this.topic = topic;
        }
    }

    /** A message, for the customers of one bank (its entity code) or of every bank (null). */
    public record Message(String id, String bank, Kind kind, String title, String text) { }

    private final ParametersArea parameters;
    private final Map<String, Message> messages = Collections.synchronizedMap(new LinkedHashMap<>());

    MaintenanceArea(LocalBackend backend) {
        parameters = backend.area(ParametersArea.class);
        parameters.setParameter("UserAccess", "MaintenanceMessage2", "ON");
        post(Customer.BANK_SOUTH, Kind.PREVENTIVE, "Maintenance samedi", "Le service sera interrompu samedi de 2h à 4h.");
    }

    /** Posts a message shown before login to the customers of that bank (null: every bank), from the next digital
     *  parameters the app loads. */
    public Message post(String bank, Kind kind, String title, String text) {
        Message message = new Message(kind.name().toLowerCase() + "-" + (messages.size() + 1), bank, kind, title, text);
        messages.put(message.id(), message);
        publish();
        return message;
    }

    /** Withdraws a message. */
    public void withdraw(String id) {
        messages.remove(id);
        publish();
    }

    public List<Message> messages() {
        synchronized (messages) {
            return new ArrayList<>(messages.values());
        }
    }

    private void publish() {
        for (Kind kind : Kind.values()) {
            parameters.clearSubTopics(kind.topic);
        }
        for (Message message : messages()) {
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("id", message.id());
            fields.put("title", message.title());
            fields.put("message", message.text());
            fields.put("text_align", "left");
            fields.put("viewable", "ON");
            fields.forEach((code, value) -> {
                if (message.bank() == null) {
                    parameters.setSubTopicParameter(message.kind().topic, message.id(), code, value);
                } else {
                    parameters.setSubTopicParameter(message.bank(), message.kind().topic, message.id(), code, value);
                }
            });
        }
    }
}
