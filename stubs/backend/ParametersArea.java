// Stand-in backend area (see LocalBackend): the digital parameters (BAPI technicalViewRestitution: the banks, the
// servers and the parameter topics that the app reads at start, feature switches and messages among them) and the
// waiting room (GET /v1/mob), from the state it keeps. A bank may have topics of its own (its bankId in the request),
// answered over the common ones.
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
    /** Sub topics of the other topics: topic code to sub topic code to its parameters. */
    private final Map<String, Map<String, Map<String, String>>> subTopics = new ConcurrentHashMap<>();
    /** Topics and sub topics of one bank only: entity code to topic code to its parameters (to its sub topics'). */
    private final Map<String, Map<String, Map<String, String>>> bankTopics = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Map<String, Map<String, String>>>> bankSubTopics = new ConcurrentHashMap<>();
    /** Device ids that asked the waiting room. */
    private final Set<String> devices = Collections.synchronizedSet(new LinkedHashSet<>());
    private volatile boolean waitingRoomHolding = false;

    ParametersArea(LocalBackend backend) {
        addBank(Customer.BANK_NORTH, "Banque Locale Nord", "BLN", "001");
        addBank(Customer.BANK_SOUTH, "Banque Locale Sud", "BLS", "002");
        addBank(Customer.BANK_WEST, "Banque Locale Ouest", "BLO", "003");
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

    /** Sets one parameter of a sub topic of a topic (e.g. one message of a message topic). */
    public void setSubTopicParameter(String topic, String subTopic, String code, String value) {
        topics.computeIfAbsent(topic, t -> Collections.synchronizedMap(new LinkedHashMap<>()));
        subTopics.computeIfAbsent(topic, t -> Collections.synchronizedMap(new LinkedHashMap<>()))
            .computeIfAbsent(subTopic, t -> Collections.synchronizedMap(new LinkedHashMap<>())).put(code, value);
    }

    /** Sets one parameter of a topic for the customers of one bank only. */
    public void setParameter(String entityCode, String topic, String code, String value) {
        bankTopics.computeIfAbsent(entityCode, b -> new ConcurrentHashMap<>())
            .computeIfAbsent(topic, t -> Collections.synchronizedMap(new LinkedHashMap<>())).put(code, value);
    }

    /** Sets one parameter of a sub topic of a topic for the customers of one bank only. */
    public void setSubTopicParameter(String entityCode, String topic, String subTopic, String code, String value) {
        bankTopics.computeIfAbsent(entityCode, b -> new ConcurrentHashMap<>())
            .computeIfAbsent(topic, t -> Collections.synchronizedMap(new LinkedHashMap<>()));
        bankSubTopics.computeIfAbsent(entityCode, b -> new ConcurrentHashMap<>())
            .computeIfAbsent(topic, t -> Collections.synchronizedMap(new LinkedHashMap<>()))
            .computeIfAbsent(subTopic, t -> Collections.synchronizedMap(new LinkedHashMap<>())).put(code, value);
    }

    /** Removes the sub topics of a topic, the banks' own included. */
    public void clearSubTopics(String topic) {
        subTopics.remove(topic);
        bankSubTopics.values().forEach(subs -> subs.remove(topic));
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
        // The bank the app asks for (its entity code or short code; none before a customer is identified).
        String bankId = request.path("characteristics").path("bankId").asText("");
        String bank;
        synchronized (banks) {
            bank = banks.entrySet().stream().filter(b -> b.getKey().equals(bankId)
                || b.getValue().get("shortEntityCode").equals(bankId)).map(Map.Entry::getKey).findFirst().orElse("");
        }
        Map<String, Map<String, String>> ownTopics = bankTopics.getOrDefault(bank, Map.of());
        Map<String, Map<String, Map<String, String>>> ownSubTopics = bankSubTopics.getOrDefault(bank, Map.of());
        Set<String> codes = new LinkedHashSet<>();
        synchronized (topics) {
            codes.addAll(topics.keySet());
        }
        codes.addAll(ownTopics.keySet());
        for (String code : codes) {
            ObjectNode topic = topicNodes.addObject();
            topic.put("topicCode", code);
            ArrayNode topicParameters = topic.putArray("topicParameters");
            Map<String, String> parameters = new LinkedHashMap<>();
            copy(topics.get(code), parameters);
            copy(ownTopics.get(code), parameters);
            parameters.forEach((key, value) -> addParameter(topicParameters, key,
                value.isEmpty() && "urlKeys".equals(code) ? self : value));
            Map<String, Map<String, String>> subs = new LinkedHashMap<>();
            copy(subTopics.get(code), subs);
            copy(ownSubTopics.get(code), subs);
            if (subTopics.containsKey(code) || ownSubTopics.containsKey(code)) {
                ArrayNode subNodes = topic.putArray("subTopics");
                subs.forEach((subCode, subParameters) -> {
                    ObjectNode sub = subNodes.addObject();
                    sub.put("subTopicCode", subCode);
                    ArrayNode list = sub.putArray("subTopicParameters");
                    synchronized (subParameters) {
                        subParameters.forEach((key, value) -> addParameter(list, key, value));
                    }
                });
            }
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

    private static <V> void copy(Map<String, V> from, Map<String, V> to) {
        if (from != null) {
            synchronized (from) {
                to.putAll(from);
            }
        }
    }

    private static void addParameter(ArrayNode parameters, String code, String value) {
        ObjectNode parameter = parameters.addObject();
        parameter.put("parameterCode", code);
        parameter.put("parameterValue", value);
    }
}
