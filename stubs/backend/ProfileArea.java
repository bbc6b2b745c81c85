// Stand-in backend area (see LocalBackend) for the customer's profile: the physical person (civil status), the
// contact media (e-mail, mobile and landline phones, per usage private/professional) and the postal addresses of each
// seeded customer, answered from the state it keeps; a media added, changed or removed by the app changes that state
// and the profile shows it. It turns on the profile's digital parameter switches that these jobs need. The person
// record itself (GET /bapi/person/v3/persons/{bank}-{id}) is AgencyArea's.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProfileArea {

    /** Media type codes (the app's MediaType) and usage codes (MediaUsage). */
    public static final String LANDLINE = "0", MOBILE = "1", EMAIL = "3";
    public static final String PRIVATE = "0", PROFESSIONAL = "1";

    /** A contact media of a customer. */
    public static final class Media {
        public final String id;
        public final String type;
        public final String usage;
        public volatile String reference;
        public volatile String phoneCountryCode;
        public volatile boolean favorite;
        public volatile boolean contact;
        public volatile boolean securedOperations;
        /** The date the customer last confirmed the media (recording check), or null. */
        public volatile String checkDate;

        Media(String id, String type, String usage, String reference, String phoneCountryCode) {
            this.id = id;
            this.type = type;
            this.usage = usage;
            this.reference = reference;
            this.phoneCountryCode = phoneCountryCode;
        }
    }

    /** A postal address: type "0" correspondence, "1" legal; its lines, postal code and town. */
    public record Address(String id, String type, List<String> lines, String postalCode, String town) { }

    /** A customer's civil status: birth date, legal capacity code ("07" major), sex code ("1" man, "2" woman). */
    public record Person(String birthDate, String legalCapacity, String sex) { }

    /** What the bank knows of a customer (KYC): socio-professional category and income bracket (code, label), and
     *  the date the customer last confirmed it (null until then). */
    public static final class Knowledge {
        public final String[] job = {"3", "Cadres et professions intellectuelles supérieures"};
        public final String[] income = {"04", "De 30 000 à 50 000 €"};
        public volatile String acknowledged;
    }

    /** A request to change a postal address (the business act the bank opens; its documents are collected on the
     *  bank's site). */
    public record AddressRequest(String businessActId, String addressId) { }

    /** Business act type of a postal address change. */
    public static final String ADDRESS_CHANGE = "MAJADR";

    /** The bank's page on the protection of personal data (privacy center, consents). */
    public static final String DATA_PROTECTION_PAGE = "/protection-des-donnees";

    private final LocalBackend backend;
    private final AtomicInteger ids = new AtomicInteger(100);
    private final Map<String, List<Media>> medias = new ConcurrentHashMap<>();
    private final Map<String, List<Address>> addresses = new ConcurrentHashMap<>();
    private final Map<String, Person> persons = new ConcurrentHashMap<>();
    /** Customer id to their tax residency self-certification: true France, false another country. */
    private final Map<String, Boolean> taxResidency = new ConcurrentHashMap<>();
    private final Map<String, Knowledge> knowledge = new ConcurrentHashMap<>();
    private final Map<String, List<AddressRequest>> addressRequests = new ConcurrentHashMap<>();
    /** Customer id to its consent notices: consent type code ("0001" payment data, "0004" receipts, ...) to
     *  status code ("1" yes, "2" no, "3" asked, not answered) and its date. */
    private final Map<String, Map<String, String[]>> consents = new ConcurrentHashMap<>();

    ProfileArea(LocalBackend backend) {
        this.backend = backend;
        ParametersArea parameters = backend.area(ParametersArea.class);
        for (String code : List.of("EmailAllowed", "DqeMobileAllowed", "AddressAllowed", "LandlineDelete", "OptinAllowed")) {
            parameters.setParameter("MediaTools", code, "ON");
        }
        parameters.setParameter("Settings", "ConsentementRgpdPull", "ON");
        parameters.setParameter("urlKeys", "rgpdUrlKey", backend.baseUrl() + DATA_PROTECTION_PAGE);
        for (Customer c : backend.customers()) {
            List<Media> list = new ArrayList<>();
            Media email = new Media(nextId(), EMAIL, PRIVATE, c.email, null);
            email.favorite = true;
            list.add(email);
            Media mobile = new Media(nextId(), MOBILE, PRIVATE, "+33" + c.phone.substring(1), "+33");
            mobile.securedOperations = true;
            list.add(mobile);
            if (c.id.equals("12345678")) {
                list.add(new Media(nextId(), LANDLINE, PRIVATE, "+33320304050", "+33"));
            }
            medias.put(c.id, Collections.synchronizedList(list));
            addresses.put(c.id, new ArrayList<>(List.of(new Address(nextId(), "1",
                List.of(c.id.equals("12345678") ? "12 RUE NATIONALE" : "5 PLACE DE LA LIBERTE"),
                c.id.equals("12345678") ? "59000" : "59100", c.id.equals("12345678") ? "LILLE" : "ROUBAIX"))));
            persons.put(c.id, new Person("1985-04-12", "07", "2"));
            knowledge.put(c.id, new Knowledge());
            addressRequests.put(c.id, Collections.synchronizedList(new ArrayList<>()));
            Map<String, String[]> notices = new ConcurrentHashMap<>();
            notices.put("0001", new String[] {"3", OffsetDateTime.now().minusMonths(7).toString()});
            notices.put("0004", new String[] {"3", OffsetDateTime.now().minusMonths(7).toString()});
            consents.put(c.id, notices);
        }
        String bapi = "/bapi";
        backend.route("GET", bapi + "/physicalPerson/v3/physicalPersons/{person}", this::physicalPerson);
        backend.route("GET", bapi + "/person/v3/persons/{person}/medias", this::medias);
        backend.route("POST", bapi + "/person/v3/persons/{person}/media", this::addMedia);
        backend.route("PUT", bapi + "/person/v3/persons/{person}/media/{media}", this::updateMedia);
        backend.route("DELETE", bapi + "/person/v3/persons/{person}/media/{media}", this::deleteMedia);
        backend.route("GET", bapi + "/person/v3/persons/{person}/postalAddress", this::postalAddresses);
        backend.route("GET", bapi + "/consentNotice/v1/consentNotices/search/byCriteria", this::consentNotices);
        backend.route("POST", bapi + "/consentNotice/v1/consentNotices", this::saveConsentNotice);
        backend.route("POST", bapi + "/physicalPerson/v1/physicalPersons/generateEaiSelfcertif", this::selfCertify);
        backend.route("GET", bapi + "/physicalPerson/v1/physicalPersonClientKnowledgeViews/{person}", this::knowledgeView);
        backend.route("POST", bapi + "/physicalPerson/v1/physicalPersons/{person}/clientKnowledgeAck", this::knowledgeAck);
        backend.route("POST", bapi + "/person/v3/persons/{person}/postalAddress/{address}/prepareUpdateRequest",
            this::prepareAddressUpdate);
        backend.route("POST", bapi + "/person/v1/persons/{person}/media/recordingCheckBatch", this::recordingCheck);
        backend.route("GET", DATA_PROTECTION_PAGE, call -> call.html("Protection des données personnelles",
            "Comment la banque utilise et protège vos données personnelles, et vos droits."));
    }

    private String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The customer's media (a live list: read it under its lock). */
    public List<Media> medias(String customerId) {
        return medias.get(customerId);
    }

    /** The customer's media of that type and usage, or null. */
    public Media media(String customerId, String type, String usage) {
        synchronized (medias.get(customerId)) {
            return medias.get(customerId).stream().filter(m -> m.type.equals(type) && m.usage.equals(usage))
                .findFirst().orElse(null);
        }
    }

    public List<Address> addresses(String customerId) {
        return addresses.get(customerId);
    }

    /** The status code of the customer's consent notice of that type ("1" yes, "2" no, "3" not answered). */
    public String consent(String customerId, String type) {
        String[] notice = consents.get(customerId).get(type);
        return notice == null ? null : notice[0];
    }

    /** The customer's tax residency self-certification (true France, false another country), or null. */
    public Boolean taxResidency(String customerId) {
        return taxResidency.get(customerId);
    }

    public Knowledge knowledge(String customerId) {
        return knowledge.get(customerId);
    }

    /** The customer's postal address change requests. */
    public List<AddressRequest> addressRequests(String customerId) {
        return addressRequests.get(customerId);
    }

    public Person person(String customerId) {
        return persons.get(customerId);
    }

    /** The signed-in customer when the path's {person} ("{bank}-{id}") names them; null after answering. */
    private static Customer self(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return null;
        }
        if (!call.param("person").equals(customer.bankCode + "-" + customer.id)) {
            call.error(403, "FORBIDDEN", "Person " + call.param("person") + " is not the signed-in customer");
            return null;
        }
        return customer;
    }

    private static void id(ObjectNode node, String entityCode, String id) {
        node.put("entityCode", entityCode);
        node.put("id", id);
    }

    // GET /bapi/physicalPerson/v3/physicalPersons/{bank}-{id}: identification and civil status.
    private void physicalPerson(Call call) throws IOException {
        Customer customer = self(call);
        if (customer == null) {
            return;
        }
        Person person = persons.get(customer.id);
        ObjectNode body = call.object();
        ObjectNode physicalPerson = body.putObject("physicalPerson");
        id(physicalPerson.putObject("identification").putObject("physicalPersonId"), customer.bankCode, customer.id);
        ObjectNode civilStatus = physicalPerson.putObject("identity").putObject("civilStatus");
        civilStatus.put("firstName", customer.firstName);
        civilStatus.put("familyName", customer.lastName);
        civilStatus.put("useName", customer.lastName);
        civilStatus.put("birthDate", person.birthDate());
        civilStatus.putObject("sex").put("code", person.sex());
        civilStatus.putObject("civility").put("code", person.sex());
        civilStatus.putObject("legalCapacity").put("code", person.legalCapacity());
        civilStatus.put("frenchTaxResident", true);
        call.ok(body);
    }

    private static ObjectNode toJson(ObjectNode node, String bankCode, Media media) {
        id(node.putObject("mediaId"), bankCode, media.id);
        // The bank sends e-mails masked: the characters between the first and the last two before the '@' as dots.
        int at = media.reference.indexOf('@');
        node.put("reference", media.type.equals(EMAIL) && at > 2
            ? media.reference.charAt(0) + ".".repeat(at - 2) + media.reference.substring(at - 1) : media.reference);
        if (media.phoneCountryCode != null) {
            node.put("phoneCountryCode", media.phoneCountryCode);
        }
        node.putObject("type").put("code", media.type);
        node.putObject("usage").put("code", media.usage);
        node.put("favorite", media.favorite);
        node.put("contact", media.contact);
        node.put("onLineSecuredOperations", media.securedOperations);
        if (media.checkDate != null) {
            node.put("checkDate", media.checkDate);
        }
        return node;
    }

    // GET /bapi/person/v3/persons/{bank}-{id}/medias
    private void medias(Call call) throws IOException {
        Customer customer = self(call);
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ArrayNode list = body.putArray("media");
        List<Media> own = medias.get(customer.id);
        synchronized (own) {
            own.forEach(m -> toJson(list.addObject(), customer.bankCode, m));
        }
        call.ok(body);
    }

    /** The media's fields of a request body onto [media]; false after answering 400 when the reference is empty. */
    private static boolean apply(Call call, JsonNode json, Media media) throws IOException {
        String reference = json.path("reference").asText("");
        if (reference.isBlank()) {
            call.error(400, "BAD_REQUEST", "reference is mandatory");
            return false;
        }
        media.reference = reference;
        media.phoneCountryCode = json.hasNonNull("phoneCountryCode") ? json.path("phoneCountryCode").asText() : null;
        media.favorite = json.path("favorite").asBoolean(false);
        media.contact = json.path("contact").asBoolean(false);
        media.securedOperations = json.path("onLineSecuredOperations").asBoolean(false);
        return true;
    }

    // POST /bapi/person/v3/persons/{bank}-{id}/media: a new media (type and usage from the body).
    private void addMedia(Call call) throws IOException {
        Customer customer = self(call);
        if (customer == null) {
            return;
        }
        JsonNode json = call.json();
        String type = json.path("type").path("code").asText("");
        String usage = json.path("usage").path("code").asText("");
        if (!List.of(LANDLINE, MOBILE, EMAIL).contains(type) || !List.of(PRIVATE, PROFESSIONAL).contains(usage)) {
            call.error(400, "BAD_REQUEST", "Unknown media type or usage");
            return;
        }
        Media media = new Media(nextId(), type, usage, null, null);
        if (!apply(call, json, media)) {
            return;
        }
        medias.get(customer.id).add(media);
        call.ok(toJson(call.object(), customer.bankCode, media));
    }

    /** The customer's media named by the path's {media}, or null after answering 404. */
    private Media pathMedia(Call call, Customer customer) throws IOException {
        List<Media> own = medias.get(customer.id);
        synchronized (own) {
            for (Media m : own) {
                if (m.id.equals(call.param("media"))) {
                    return m;
                }
            }
        }
        call.error(404, "NOT_FOUND", "No media " + call.param("media"));
        return null;
    }

    // PUT /bapi/person/v3/persons/{bank}-{id}/media/{media}: the media changed.
    private void updateMedia(Call call) throws IOException {
        Customer customer = self(call);
        Media media = customer == null ? null : pathMedia(call, customer);
        if (media != null && apply(call, call.json(), media)) {
            call.noContent();
        }
    }

    // DELETE /bapi/person/v3/persons/{bank}-{id}/media/{media}
    private void deleteMedia(Call call) throws IOException {
        Customer customer = self(call);
        Media media = customer == null ? null : pathMedia(call, customer);
        if (media != null) {
            medias.get(customer.id).remove(media);
            call.noContent();
        }
    }

    // GET /bapi/person/v3/persons/{bank}-{id}/postalAddress
    private void postalAddresses(Call call) throws IOException {
        Customer customer = self(call);
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ArrayNode list = body.putArray("postalAddress");
        for (Address a : addresses.get(customer.id)) {
            address(list.addObject().putObject("addressIdentification"), customer, a);
        }
        call.ok(body);
    }

    private static void address(ObjectNode address, Customer customer, Address a) {
        id(address.putObject("addressId"), customer.bankCode, a.id());
        address.putObject("addressType").put("code", a.type());
        ObjectNode lines = address.putObject("address");
        ArrayNode location = lines.putArray("location");
        a.lines().forEach(location::add);
        location.add(a.postalCode() + " " + a.town());
        lines.put("postalCode", a.postalCode());
        lines.put("countryIso2", "FR");
        lines.put("countrylso2", "FR");
        address.put("town", a.town());
        address.put("townLabel", a.town());
    }

    private static ObjectNode notice(ObjectNode node, Customer customer, String type, String[] notice) {
        ObjectNode characteristic = node.putObject("characteristic");
        characteristic.putObject("consentType").put("code", type);
        id(characteristic.putObject("personId"), customer.bankCode, customer.id);
        characteristic.putObject("consentNoticeStatus").put("code", notice[0]);
        characteristic.put("statusDate", notice[1]);
        return node;
    }

    // GET /bapi/consentNotice/v1/consentNotices/search/byCriteria?personId={bank}-{id}&active=...
    private void consentNotices(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        if (!(customer.bankCode + "-" + customer.id).equals(call.query("personId"))) {
            call.error(403, "FORBIDDEN", "personId is not the signed-in customer");
            return;
        }
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        consents.get(customer.id).forEach((type, notice) -> notice(items.addObject(), customer, type, notice));
        call.ok(body);
    }

    // POST /bapi/consentNotice/v1/consentNotices: the customer gives or withdraws a consent.
    private void saveConsentNotice(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode characteristic = call.json().path("characteristic");
        String type = characteristic.path("consentType").path("code").asText("");
        String status = characteristic.path("consentNoticeStatus").path("code").asText("");
        if (type.isEmpty() || !List.of("1", "2").contains(status)) {
            call.error(400, "BAD_REQUEST", "consentType and a consentNoticeStatus 1 or 2 are mandatory");
            return;
        }
        String[] notice = {status, OffsetDateTime.now().toString()};
        consents.get(customer.id).put(type, notice);
        ObjectNode body = call.object();
        notice(body.putObject("consentNotice"), customer, type, notice);
        call.ok(body);
    }

    // POST /bapi/physicalPerson/v1/physicalPersons/generateEaiSelfcertif: the customer certifies their tax residency.
    private void selfCertify(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode characteristics = call.json().path("characteristics");
        JsonNode person = characteristics.path("physicalPersonId");
        if (!customer.id.equals(person.path("id").asText()) || !characteristics.has("frenchSelfcertificationIndicator")) {
            call.error(400, "BAD_REQUEST", "physicalPersonId of the customer and frenchSelfcertificationIndicator are mandatory");
            return;
        }
        boolean france = characteristics.path("frenchSelfcertificationIndicator").asBoolean();
        Boolean before = taxResidency.put(customer.id, france);
        ObjectNode body = call.object();
        ObjectNode answer = body.putObject("generateEaiSelfcertif");
        answer.set("characteristics", characteristics);
        answer.putObject("response").put("code", "PHYSICALPERSON."
            + (before != null && before == france ? "EAI_ALREADY_COMPLETED" : "EAI_EVENT_POSTED"));
        call.ok(body);
    }

    // GET /bapi/physicalPerson/v1/physicalPersonClientKnowledgeViews/{bank}-{id}: what the bank knows of the customer.
    private void knowledgeView(Call call) throws IOException {
        Customer customer = self(call);
        if (customer == null) {
            return;
        }
        Knowledge known = knowledge.get(customer.id);
        ObjectNode body = call.object();
        ObjectNode view = body.putObject("physicalPersonClientKnowledgeView");
        id(view.putObject("identification").putObject("physicalPersonId"), customer.bankCode, customer.id);
        ObjectNode characteristics = view.putObject("physicalPersonCharacteristics");
        addresses.get(customer.id).stream().filter(a -> a.type().equals("1")).findFirst()
            .ifPresent(a -> address(characteristics.putObject("legalPostalAddress"), customer, a));
        characteristics.putObject("pcs4Insee").put("code", known.job[0]).put("label", known.job[1]);
        characteristics.putObject("incomeBracket").put("code", known.income[0]).put("label", known.income[1]);
        characteristics.putObject("clientKnowledgeStatusType").put("code", known.acknowledged == null ? "0" : "1");
        call.ok(body);
    }

    // POST /bapi/physicalPerson/v1/physicalPersons/{bank}-{id}/clientKnowledgeAck: the customer confirms it.
    private void knowledgeAck(Call call) throws IOException {
        Customer customer = self(call);
        if (customer == null) {
            return;
        }
        JsonNode characteristics = call.json().path("characteristics");
        if (!customer.id.equals(characteristics.path("physicalPersonId").path("id").asText())) {
            call.error(400, "BAD_REQUEST", "physicalPersonId of the customer is mandatory");
            return;
        }
        knowledge.get(customer.id).acknowledged = OffsetDateTime.now().toString();
        ObjectNode body = call.object();
        ObjectNode ack = body.putObject("clientKnowledgeAck");
        ack.set("characteristics", characteristics);
        ack.putObject("response").put("code", "OK");
        call.ok(body);
    }

    // POST /bapi/person/v3/persons/{bank}-{id}/postalAddress/{bank}-{addressId}/prepareUpdateRequest: opens the
    // address change (a business act whose documents the bank's site collects).
    private void prepareAddressUpdate(Call call) throws IOException {
        Customer customer = self(call);
        if (customer == null) {
            return;
        }
        String addressId = call.param("address").substring(call.param("address").indexOf('-') + 1);
        if (addresses.get(customer.id).stream().noneMatch(a -> a.id().equals(addressId))) {
            call.error(404, "NOT_FOUND", "No postal address " + call.param("address"));
            return;
        }
        AddressRequest request = new AddressRequest("ADR" + nextId(), addressId);
        addressRequests.get(customer.id).add(request);
        ObjectNode body = call.object();
        ObjectNode prepared = body.putObject("prepareUpdateRequest");
        ObjectNode characteristics = prepared.putObject("characteristics");
        id(characteristics.putObject("personId"), customer.bankCode, customer.id);
        id(characteristics.putObject("addressId"), customer.bankCode, addressId);
        characteristics.put("updateAddressIndicator", true);
        id(characteristics.putObject("businessActId"), customer.bankCode, request.businessActId());
        characteristics.putObject("businessActType").put("code", ADDRESS_CHANGE).put("label", "Changement d'adresse");
        prepared.putObject("response").put("code", "OK");
        call.ok(body);
    }

    // POST /bapi/person/v1/persons/{bank}-{id}/media/recordingCheckBatch: the customer confirms their media.
    private void recordingCheck(Call call) throws IOException {
        Customer customer = self(call);
        if (customer == null) {
            return;
        }
        JsonNode items = call.json().path("characteristics").path("recordingCheckBatchItems");
        List<Media> checked = new ArrayList<>();
        for (JsonNode item : items) {
            String mediaId = item.path("characteristics").path("mediaId").path("id").asText();
            Media media = medias.get(customer.id).stream().filter(m -> m.id.equals(mediaId)).findFirst().orElse(null);
            if (media == null) {
                call.error(404, "NOT_FOUND", "No media " + mediaId);
                return;
            }
            checked.add(media);
        }
        String today = java.time.LocalDate.now().toString();
        checked.forEach(m -> m.checkDate = today);
        ObjectNode body = call.object();
        body.putObject("characteristics").set("recordingCheckBatchItems", items);
        call.ok(body);
    }
}
