// Stand-in backend area (see LocalBackend) for the messages the bank shows before login (maintenance, incidents,
// security notices): they travel in the digital parameters (ParametersArea), topics ConnexionMessBloquant (a service
// unavailable: the login stops on it), ConnexionMessPreventif (planned maintenance) and ConnexionMessInformatif
// (security advice), one sub topic per message, with the switch UserAccess/MaintenanceMessage2 that turns them on.
// It seeds no message (every login would show it): messages are posted and withdrawn on its state.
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

    public record Message(String id, Kind kind, String title, String text) { }

    private final ParametersArea parameters;
    private final Map<String, Message> messages = Collections.synchronizedMap(new LinkedHashMap<>());

    MaintenanceArea(LocalBackend backend) {
        parameters = backend.area(ParametersArea.class);
        parameters.setParameter("UserAccess", "MaintenanceMessage2", "ON");
    }

    /** Posts a message shown before login from the next digital parameters the app loads. */
    public Message post(Kind kind, String title, String text) {
        Message message = new Message(kind.name().toLowerCase() + "-" + (messages.size() + 1), kind, title, text);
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
            parameters.setSubTopicParameter(message.kind().topic, message.id(), "id", message.id());
            parameters.setSubTopicParameter(message.kind().topic, message.id(), "title", message.title());
            parameters.setSubTopicParameter(message.kind().topic, message.id(), "message", message.text());
            parameters.setSubTopicParameter(message.kind().topic, message.id(), "text_align", "left");
            parameters.setSubTopicParameter(message.kind().topic, message.id(), "viewable", "ON");
        }
    }
}
