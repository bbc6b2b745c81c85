// Stand-in backend area (see LocalBackend): the digital parameters (BAPI technicalViewRestitution: the banks, the
// servers and the parameter topics that the app reads at start, feature switches and messages among them) and the
// waiting room (GET /v1/mob), from the state it keeps.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ParametersArea {

    /** Banks served in the "banks" topic: entity code to that bank's parameters. */
    private final Map<String, Map<String, String>> banks = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Other topics: topic code to its parameters (code to value). */
    private final Map<String, Map<String, String>> topics = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Parameters of the other topics that one bank sets its own way: entity code to topic code to its parameters,
     *  answered over the others to the app of a customer of that bank (the request's bankId). */
    private final Map<String, Map<String, Map<String, String>>> bankTopics = new ConcurrentHashMap<>();
    /** Sub topics of the other topics: topic code to sub topic code to its parameters. */
    private final Map<String, Map<String, Map<String, String>>> subTopics = new ConcurrentHashMap<>();
    /** Device ids that asked the waiting room. */
    private final Set<String> devices = Collections.synchronizedSet(new LinkedHashSet<>());
    private volatile boolean waitingRoomHolding = false;

    ParametersArea(LocalBackend backend) {
        addBank(Customer.BANK_NORTH, "Banque Locale Nord", "BLN", "001");
        addBank(Customer.BANK_SOUTH, "Banque Locale Sud", "BLS", "002");
        setParameter("urlKeys", "kameleoonUrlKey", "");
        // The device risk analysis needs the risk SDK's native library, which this host lacks (its stand-in never
        // initialises): the server switches the analysis off, as it may for any device.
        setParameter("Ecr", "DeviceAnalysis", "OFF");
        // Third parties (DSP2 account information) may send the customer to the app with their link to the bank's
        // authorization server (SignInArea answers its code flow).
        setParameter("UserAccess", "ThirdPartyProduct", "ON");
        backend.route("POST", "/bapi/digitalParameter/v1/digitalParameters/technicalViewRestitution",
            this::digitalParameters);
        backend.route("GET", "/v1/mob", this::waitingRoom);
    }

    public Set<String> devices() {
        synchronized (devices) {
            return new LinkedHashSet<>(devices);
        }
    }

    public void addBank(String entityCode, String name, String shortName, String shortEntityCode) {
        Map<String, String> bank = new LinkedHashMap<>();
        bank.put("name", name);
        bank.put("shortName", shortName);
        bank.put("shortEntityCode", shortEntityCode);
        bank.put("viewable", "ON");
        banks.put(entityCode, bank);
    }

    /** The name the app shows for a bank. */
    public String bankName(String entityCode) {
        return banks.get(entityCode).get("name");
    }

    /** Sets one parameter of a bank's subtopic (e.g. its "fqdn", the host of its web site). */
    public void setBankParameter(String entityCode, String code, String value) {
        banks.get(entityCode).put(code, value);
    }

    /** Sets one parameter of a topic (an empty value in urlKeys means this server's own address). */
    public void setParameter(String topic, String code, String value) {
        topics.computeIfAbsent(topic, t -> Collections.synchronizedMap(new LinkedHashMap<>())).put(code, value);
    }

    /** Sets one parameter of a topic for the customers of one bank (entity code) only. */
    public void setParameter(String entityCode, String topic, String code, String value) {
        bankTopics.computeIfAbsent(entityCode, b -> new ConcurrentHashMap<>())
            .computeIfAbsent(topic, t -> new ConcurrentHashMap<>()).put(code, value);
    }

    /** Sets one parameter of a sub topic of a topic (e.g. one message of a message topic). */
    public void setSubTopicParameter(String topic, String subTopic, String code, String value) {
        topics.computeIfAbsent(topic, t -> Collections.synchronizedMap(new LinkedHashMap<>()));
        subTopics.computeIfAbsent(topic, t -> Collections.synchronizedMap(new LinkedHashMap<>()))
            .computeIfAbsent(subTopic, t -> Collections.synchronizedMap(new LinkedHashMap<>())).put(code, value);
    }

    /** Removes the sub topics of a topic. */
    public void clearSubTopics(String topic) {
        subTopics.remove(topic);
    }

    public void setWaitingRoomHolding(boolean holding) {
        waitingRoomHolding = holding;
    }

    // POST /bapi/.../technicalViewRestitution, body {"characteristics": {...}}: the parameter topics.
    private void digitalParameters(Call call) throws IOException {
        if (call.session() == null) {
            return;
        }
        JsonNode request = call.json();
        if (!request.path("characteristics").hasNonNull("componentApplicationName")) {
            call.error(400, "INVALID_REQUEST", "characteristics.componentApplicationName is required");
            return;
        }
        String self = call.selfUrl();
        ObjectNode body = call.object();
        ArrayNode topicNodes = body.putObject("characteristics").putArray("topics");

        ObjectNode banksTopic = topicNodes.addObject();
        banksTopic.put("topicCode", "banks");
        ArrayNode serverParameters = banksTopic.putArray("topicParameters");
        for (String server : List.of("asServer", "rsServer", "webServer", "fileServer", "edeServer", "cmsServer")) {
            addParameter(serverParameters, server, self);
        }
        ArrayNode bankNodes = banksTopic.putArray("subTopics");
        synchronized (banks) {
            banks.forEach((code, parameters) -> {
                ObjectNode bank = bankNodes.addObject();
                bank.put("subTopicCode", code);
                ArrayNode bankParameters = bank.putArray("subTopicParameters");
                parameters.forEach((key, value) -> addParameter(bankParameters, key, value));
            });
        }
        Map<String, Map<String, String>> own = bankTopics.getOrDefault(request.path("characteristics").path("bankId")
            .asText(""), Map.of());
        synchronized (topics) {
            topics.forEach((code, global) -> {
                Map<String, String> parameters = new LinkedHashMap<>();
                synchronized (global) {
                    parameters.putAll(global);
                }
                parameters.putAll(own.getOrDefault(code, Map.of()));
                ObjectNode topic = topicNodes.addObject();
                topic.put("topicCode", code);
                ArrayNode topicParameters = topic.putArray("topicParameters");
                parameters.forEach((key, value) -> addParameter(topicParameters, key,
                    value.isEmpty() && "urlKeys".equals(code) ? self : value));
                Map<String, Map<String, String>> subs = subTopics.get(code);
                if (subs != null) {
                    ArrayNode subNodes = topic.putArray("subTopics");
                    synchronized (subs) {
                        subs.forEach((subCode, subParameters) -> {
                            ObjectNode sub = subNodes.addObject();
                            sub.put("subTopicCode", subCode);
                            ArrayNode list = sub.putArray("subTopicParameters");
                            subParameters.forEach((key, value) -> addParameter(list, key, value));
                        });
                    }
                }
            });
        }
        call.ok(body);
    }

    // GET /v1/mob?deviceID=...: {"waiting-room": true} while the waiting room holds devices back.
    private void waitingRoom(Call call) throws IOException {
        String device = call.query("deviceID");
        if (device == null || device.isEmpty()) {
            call.error(400, "INVALID_REQUEST", "deviceID is required");
            return;
        }
        devices.add(device);
        ObjectNode body = call.object();
        body.put("waiting-room", waitingRoomHolding);
        call.ok(body);
    }

    private static void addParameter(ArrayNode parameters, String code, String value) {
        ObjectNode parameter = parameters.addObject();
        parameter.put("parameterCode", code);
        parameter.put("parameterValue", value);
    }
}
