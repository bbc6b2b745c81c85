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
import java.time.Year;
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
     *  bank's site, in the act's digital folder). */
    public record AddressRequest(String businessActId, String addressId, DigitalFolder folder) { }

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
    /** Customer id to their declared student status and public-function status (the bodies the app put). */
    private final Map<String, JsonNode> student = new ConcurrentHashMap<>(), publicService = new ConcurrentHashMap<>();
    /** The bank's lists a student or a public servant picks from: {id, title} of the study categories (1 high
     *  school), of the years of study, and of the public-function types (2 local, 3 state). */
    private final String[][] studyCategories = {{"1", "Lycée"}, {"2", "Université"}, {"3", "École d'ingénieurs"}};
    private final String[][] studyYears = {{"1", "1re année"}, {"2", "2e année"}, {"3", "3e année"}};
    private final String[][] publicFunctions = {{"1", "Fonction publique hospitalière"},
        {"2", "Fonction publique territoriale"}, {"3", "Fonction publique d'État"}};
    /** A popular savings book (LEP) whose holder justifies their incomes of some years (tax notices), and the digital
     *  folder of its document requests, opened by the first collection check (null until then). */
    public static final class Lep {
        public final String id;
        public final List<String> years;
        public final String estimatedEndDate;
        public volatile String businessActId;
        public volatile DigitalFolder folder;

        Lep(String id, List<String> years, String estimatedEndDate) {
            this.id = id;
            this.years = years;
            this.estimatedEndDate = estimatedEndDate;
        }
    }

    /** A digital folder: the documents the bank asks for (label to status code: "0" awaited, "1" sent). */
    public record DigitalFolder(String id, Map<String, String> documents) { }

    private final Map<String, List<Lep>> leps = new ConcurrentHashMap<>();

    /** A document request folder (DRC) the bank opened for a customer: its business act and the digital folder of
     *  its document requests (last year's tax notice, awaited). */
    public record DrcFolder(String id, String businessActId, DigitalFolder folder) { }

    /** Customer id to their document request folder (the tax notice interstitial's "drcFolderId"). */
    private final Map<String, DrcFolder> drcFolders = new ConcurrentHashMap<>();
    /** Customer id to their professional situation (the body the app put). */
    private final Map<String, JsonNode> professionalSituation = new ConcurrentHashMap<>();
    /** The bank's professional situation lists: contract typologies {id, code, label}; the activity sectors of the
     *  contracts with a sector {code, label} and the first digits of their socio-professional categories; and the
     *  socio-professional categories {code, level 1, level 2, level 3, label}. */
    private final String[][] contractTypologies = {{"cdi", "CDI", "CDI"}, {"cdd", "CDD", "CDD"},
        {"interimaire", "INT", "Intérim"}, {"sansActivite", "AUT", "Sans activité"}};
    private final String[][] sectors = {{"1", "Secteur privé"}, {"2", "Secteur public"}};
    private final int[] sectorCategories = {3, 4, 5};
    private final String[][] socioProfessionalCategories = {
        {"37", "Cadres et professions intellectuelles supérieures", "Cadres d'entreprise", "Cadres administratifs et commerciaux", "Cadres administratifs et commerciaux d'entreprise"},
        {"38", "Cadres et professions intellectuelles supérieures", "Ingénieurs", "Ingénieurs et cadres techniques", "Ingénieurs et cadres techniques d'entreprise"},
        {"46", "Professions intermédiaires", "Professions intermédiaires des entreprises", "Professions intermédiaires administratives et commerciales", "Professions intermédiaires administratives et commerciales des entreprises"},
        {"54", "Employés", "Employés administratifs", "Employés administratifs d'entreprise", "Employés administratifs d'entreprise"},
        {"84", "Sans activité professionnelle", "Étudiants", "Élèves, étudiants", "Élèves, étudiants"}};

    ProfileArea(LocalBackend backend) {
        this.backend = backend;
        ParametersArea parameters = backend.area(ParametersArea.class);
        for (String code : List.of("EmailAllowed", "DqeMobileAllowed", "AddressAllowed", "LandlineDelete", "OptinAllowed", "ReviewJob")) {
            parameters.setParameter("MediaTools", code, "ON");
        }
        parameters.setParameter("Settings", "ConsentementRgpdPull", "ON");
        parameters.setParameter("urlKeys", "rgpdUrlKey", backend.baseUrl() + DATA_PROTECTION_PAGE);
        for (Customer c : backend.customers()) {
            List<Media> list = new ArrayList<>();
            if (c.email != null) {
                Media email = new Media(nextId(), EMAIL, PRIVATE, c.email, null);
                email.favorite = true;
                list.add(email);
            }
            Media mobile = new Media(nextId(), MOBILE, PRIVATE, "+33" + c.phone.substring(1), "+33");
            // 34567890's mobile is not secured for online operations (an address change then asks for proofs).
            mobile.securedOperations = !c.id.equals("34567890");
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
            leps.put(c.id, List.of(new Lep("LEP" + c.id.substring(0, 4), List.of(String.valueOf(Year.now().getValue() - 1)),
                Year.now().getValue() + "-12-31")));
        }
        for (Customer c : backend.customers()) {
            int year = Year.now().getValue() - 1;
            Map<String, String> documents = Collections.synchronizedMap(new java.util.LinkedHashMap<>());
            documents.put("Avis d'imposition " + (year + 1) + " sur les revenus " + year, "0");
            drcFolders.put(c.id, new DrcFolder("DRC" + nextId(), "DRCAI" + nextId(), new DigitalFolder("DF" + nextId(), documents)));
        }
        // What the bank asks after login (NotificationsArea's interstitials), one customer each.
        NotificationsArea notifications = backend.area(NotificationsArea.class);
        notifications.addInterstitial("13572468", "confirmerResidenceFiscale", "Votre résidence fiscale", 1);
        notifications.addInterstitial("24681357", "revueCC", "Vos informations personnelles", 1);
        notifications.addInterstitial("35792468", "renseignerEmail", "Votre adresse e-mail", 1);
        notifications.addInterstitial("46813579", "etudiantsSante", "Vos études", 1);
        Lep lep = leps.get("57924681").get(0);
        notifications.addInterstitial("57924681", "justifierLEP", "Votre Livret d'épargne populaire", 1).suppliedData
            .putAll(Map.of("IdLep", lep.id, "AnneeJustif1", lep.years.get(0), "DateClotureEstimee", lep.estimatedEndDate));
        notifications.addInterstitial("68135792", "collecterAvisImposition", "Votre avis d'imposition", 1).suppliedData
            .put("drcFolderId", drcFolders.get("68135792").id());
        notifications.addInterstitial("79246813", "confirmerEmail", "Votre adresse e-mail", 1);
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
        backend.route("PUT", bapi + "/physicalPerson/v1/physicalPersons/{person}/student", this::declareStudent);
        backend.route("PUT", bapi + "/physicalPerson/v1/physicalPersons/{person}/publicService", this::declarePublicService);
        backend.route("GET", "/resources/interstitials/personalinformation/{file}", this::personalInformationLists);
        backend.route("PUT", bapi + "/physicalPerson/v3/physicalPersons/{person}/professionalSituation", this::updateProfessionalSituation);
        backend.route("GET", "/resources/interstitials/csp/csp.json", this::professionalSituationLists);
        backend.route("POST", bapi + "/savingAccountContract/v1/leps/{lep}/documentCollectionCheck", this::lepCollectionCheck);
        backend.route("POST", bapi + "/digitalFolder/v1/drcFolders/digitalFolderCheck", this::drcFolderCheck);
        backend.route("GET", bapi + "/digitalFolder/v1/digitalFolders/{folder}/documentRequests", this::documentRequests);
        backend.route("GET", bapi + "/digitalFolder/v1/digitalFolders/search/byBusinessAct", this::foldersByBusinessAct);
        backend.route("POST", "/demandes/pieces", this::sendDocuments);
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

    /** The customer's declared student status (schoolType, schoolYear, coopTrainingIndicator...), or null. */
    public JsonNode student(String customerId) {
        return student.get(customerId);
    }

    /** The customer's professional situation (professionalCategory, employementContract, activitySector...), or null. */
    public JsonNode professionalSituation(String customerId) {
        return professionalSituation.get(customerId);
    }

    /** The customer's popular savings books. */
    public List<Lep> leps(String customerId) {
        return leps.get(customerId);
    }

    /** The customer's document request folder (DRC). */
    public DrcFolder drcFolder(String customerId) {
        return drcFolders.get(customerId);
    }

    public Person person(String customerId) {
        return persons.get(customerId);
    }

    /** Replaces the customer's civil status (e.g. a minor's legal capacity). */
    public void setPerson(String customerId, Person person) {
        persons.put(customerId, person);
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

    // PUT /bapi/person/v3/persons/{bank}-{id}/media/{media}: the media changed; the phone secured for online operations
    // only after a SecurPass step-up (INSUFFICIENT_AUTH_LEVEL + X-StepUp-Token until the login validated one).
    private void updateMedia(Call call) throws IOException {
        Customer customer = self(call);
        Media media = customer == null ? null : pathMedia(call, customer);
        if (media != null && media.securedOperations && !backend.area(SignInArea.class).consumeStepUp(customer)) {
            call.header("X-StepUp-Token", backend.area(SignInArea.class).openStepUp(customer));
            call.error(403, "insufficientAuthLevel", "Cette opération doit être validée avec SecurPass.");
            return;
        }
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
            ObjectNode identification = list.addObject().putObject("addressIdentification");
            address(identification, customer, a);
            // Its first line is the recipient, as on an envelope (the profile shows the lines after it).
            ((ArrayNode) identification.path("address").path("location"))
                .insert(0, (customer.firstName + " " + customer.lastName).toUpperCase(java.util.Locale.FRANCE));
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
        Map<String, String> documents = Collections.synchronizedMap(new java.util.LinkedHashMap<>());
        documents.put("Justificatif de domicile de moins de 3 mois", "0");
        AddressRequest request = new AddressRequest("ADR" + nextId(), addressId, new DigitalFolder("DF" + nextId(), documents));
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

    // GET /resources/interstitials/personalinformation/{student,publicfunction}.json: the lists to pick from.
    private void personalInformationLists(Call call) throws IOException {
        boolean isStudent = call.param("file").equals("student.json");
        if (!isStudent && !call.param("file").equals("publicfunction.json")) {
            call.error(404, "NOT_FOUND", "No resource " + call.param("file"));
            return;
        }
        ObjectNode body = call.object();
        ArrayNode categories = body.putArray("categories");
        for (String[] c : isStudent ? studyCategories : publicFunctions) {
            categories.addObject().put("categoryId", Integer.parseInt(c[0])).put("categoryTitle", c[1]);
        }
        if (isStudent) {
            ArrayNode years = body.putArray("yearsOfStudy");
            for (String[] y : studyYears) {
                years.addObject().put("id", Integer.parseInt(y[0])).put("title", y[1]);
            }
        }
        call.ok(body);
    }

    // PUT /bapi/physicalPerson/v1/physicalPersons/{bank}-{id}/student: the customer declares what they study.
    private void declareStudent(Call call) throws IOException {
        Customer customer = self(call);
        if (customer == null) {
            return;
        }
        JsonNode json = call.json();
        if (json.path("schoolType").path("code").asText("").isEmpty() || json.path("schoolYear").path("code").asText("").isEmpty()) {
            call.error(400, "BAD_REQUEST", "schoolType and schoolYear are mandatory");
            return;
        }
        student.put(customer.id, json);
        call.noContent();
    }

    // PUT /bapi/physicalPerson/v1/physicalPersons/{bank}-{id}/publicService: the customer declares their public function.
    private void declarePublicService(Call call) throws IOException {
        Customer customer = self(call);
        if (customer == null) {
            return;
        }
        JsonNode json = call.json();
        if (json.path("publicServiceType").path("code").asText("").isEmpty()) {
            call.error(400, "BAD_REQUEST", "publicServiceType is mandatory");
            return;
        }
        publicService.put(customer.id, json);
        call.noContent();
    }

    // GET /resources/interstitials/csp/csp.json: the contract typologies, each contract's sectors and the
    // socio-professional categories a customer picks their professional situation from.
    private void professionalSituationLists(Call call) throws IOException {
        ObjectNode body = call.object();
        ArrayNode typologies = body.putArray("contractTypologies");
        ObjectNode types = body.putObject("contractTypes");
        for (String[] t : contractTypologies) {
            typologies.addObject().put("id", t[0]).put("code", t[1]).put("label", t[2]);
            ArrayNode details = types.putArray(t[0]);
            for (String[] sector : t[0].equals("sansActivite") ? new String[][] {{"", ""}} : sectors) {
                ObjectNode detail = details.addObject();
                detail.putObject("sector").put("code", sector[0]).put("label", sector[1]);
                ArrayNode firstDigits = detail.putArray("cspN1");
                if (t[0].equals("sansActivite")) {
                    firstDigits.add(8);
                } else {
                    for (int digit : sectorCategories) {
                        firstDigits.add(digit);
                    }
                }
            }
        }
        ArrayNode categories = body.putArray("cspList");
        for (String[] c : socioProfessionalCategories) {
            categories.addObject().put("code", c[0]).put("label_n1", c[1]).put("label_n2", c[2]).put("label_n3", c[3])
                .put("label", c[4]);
        }
        call.ok(body);
    }

    // PUT /bapi/physicalPerson/v3/physicalPersons/{bank}-{id}/professionalSituation: the customer's new situation;
    // what the bank knows of the customer (KYC) takes its socio-professional category.
    private void updateProfessionalSituation(Call call) throws IOException {
        Customer customer = self(call);
        if (customer == null) {
            return;
        }
        JsonNode json = call.json();
        JsonNode category = json.path("professionalCategory");
        if (category.path("code").asText("").isEmpty() || json.path("employementContract").path("code").asText("").isEmpty()) {
            call.error(400, "BAD_REQUEST", "professionalCategory and employementContract are mandatory");
            return;
        }
        professionalSituation.put(customer.id, json);
        Knowledge known = knowledge.get(customer.id);
        known.job[0] = category.path("code").asText();
        known.job[1] = category.path("label").asText();
        call.noContent();
    }

    // POST /bapi/savingAccountContract/v1/leps/{bank}-{lepId}/documentCollectionCheck: whether the LEP's documents are
    // collected; the first check opens the business act and the digital folder that asks for one tax notice a year.
    private void lepCollectionCheck(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Lep lep = leps.get(customer.id).stream().filter(l -> call.param("lep").equals(customer.bankCode + "-" + l.id))
            .findFirst().orElse(null);
        if (lep == null) {
            call.error(404, "NOT_FOUND", "No LEP " + call.param("lep"));
            return;
        }
        synchronized (lep) {
            if (lep.folder == null) {
                Map<String, String> documents = Collections.synchronizedMap(new java.util.LinkedHashMap<>());
                lep.years.forEach(y -> documents.put("Avis d'imposition " + (Integer.parseInt(y) + 1) + " sur les revenus " + y, "0"));
                lep.businessActId = "LEPSC" + nextId();
                lep.folder = new DigitalFolder("DF" + nextId(), documents);
            }
        }
        ObjectNode body = call.object();
        ObjectNode check = body.putObject("documentCollectionCheck");
        ObjectNode characteristics = check.putObject("characteristics");
        id(characteristics.putObject("lepId"), customer.bankCode, lep.id);
        characteristics.put("collectionIndicator", !lep.folder.documents().containsValue("0"));
        characteristics.put("estimatedEndDateLep", lep.estimatedEndDate);
        ArrayNode years = characteristics.putArray("collectionYears");
        lep.years.forEach(y -> years.addObject().put("year", y));
        id(characteristics.putObject("digitalfolderId"), customer.bankCode, lep.folder.id());
        id(characteristics.putObject("businessActId"), customer.bankCode, lep.businessActId);
        characteristics.putObject("businessActCode").put("code", "LEPSC").put("label", "Justificatifs LEP");
        check.putObject("response").put("code", "OK");
        call.ok(body);
    }

    // POST /bapi/digitalFolder/v1/drcFolders/digitalFolderCheck, body {"characteristics": {"drcFolderId": {"entityCode",
    // "id"}}}: the digital folder and the business act of the customer's document request folder.
    private void drcFolderCheck(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode drcId = call.json().path("characteristics").path("drcFolderId");
        if (drcId.path("id").asText("").isEmpty()) {
            call.error(400, "BAD_REQUEST", "drcFolderId is mandatory");
            return;
        }
        DrcFolder drc = drcFolders.get(customer.id);
        if (drc == null || !drc.id().equals(drcId.path("id").asText()) || !customer.bankCode.equals(drcId.path("entityCode").asText())) {
            call.error(404, "NOT_FOUND", "No DRC folder " + drcId.path("entityCode").asText() + "-" + drcId.path("id").asText());
            return;
        }
        ObjectNode body = call.object();
        ObjectNode check = body.putObject("digitalFolderCheck");
        ObjectNode characteristics = check.putObject("characteristics");
        id(characteristics.putObject("drcFolderId"), customer.bankCode, drc.id());
        id(characteristics.putObject("digitalFolderId"), customer.bankCode, drc.folder().id());
        id(characteristics.putObject("businessActId"), customer.bankCode, drc.businessActId());
        characteristics.putObject("businessActCode").put("code", "DRC").put("label", "Demande de pièces");
        check.putObject("response").put("code", "OK");
        call.ok(body);
    }

    // GET /bapi/digitalFolder/v1/digitalFolders/{bank}-{folderId}/documentRequests: the folder's document requests (of
    // a LEP, of the customer's DRC folder or of a postal address change).
    private void documentRequests(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        DrcFolder drc = drcFolders.get(customer.id);
        DigitalFolder folder = java.util.stream.Stream.of(leps.get(customer.id).stream().map(l -> l.folder),
                java.util.stream.Stream.ofNullable(drc).map(DrcFolder::folder),
                List.copyOf(addressRequests.get(customer.id)).stream().map(AddressRequest::folder)).flatMap(f -> f)
            .filter(f -> f != null && call.param("folder").equals(customer.bankCode + "-" + f.id())).findFirst().orElse(null);
        if (folder == null) {
            call.error(404, "NOT_FOUND", "No digital folder " + call.param("folder"));
            return;
        }
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        int n = 0;
        synchronized (folder.documents()) {
            for (Map.Entry<String, String> document : folder.documents().entrySet()) {
                ObjectNode item = items.addObject();
                id(item.putObject("identification").putObject("documentRequestId"), customer.bankCode, folder.id() + "-" + ++n);
                ObjectNode identity = item.putObject("identity");
                identity.put("label", document.getKey());
                identity.putArray("attachedDocumentByStatus").addObject()
                    .put("attachedDocumentCount", document.getValue().equals("0") ? 0 : 1)
                    .putObject("attachedDocumentStatus").put("code", document.getValue());
                identity.putObject("status").put("code", document.getValue().equals("0") ? "0" : "1");
            }
        }
        call.ok(body);
    }

    // POST /demandes/pieces?dossier={collect type}, a multipart form of files from the customer of the web view's SSO
    // cookie: the documents sent on the bank's collect page for their address change (MAJADR), LEP (LEPSC) or document
    // request folder (DRC); each file is the next awaited document of that folder. The answer hands back to the app.
    private void sendDocuments(Call call) throws IOException {
        Customer customer = call.ssoCustomer();
        if (customer == null) {
            call.error(401, "UNAUTHORIZED", "No signed-in customer for this page");
            return;
        }
        List<AddressRequest> requests = List.copyOf(addressRequests.get(customer.id));
        DrcFolder drc = drcFolders.get(customer.id);
        DigitalFolder folder = switch (String.valueOf(call.query("dossier"))) {
            case ADDRESS_CHANGE -> requests.isEmpty() ? null : requests.get(requests.size() - 1).folder();
            case "LEPSC" -> leps.get(customer.id).stream().map(l -> l.folder).filter(f -> f != null).findFirst().orElse(null);
            case "DRC" -> drc == null ? null : drc.folder();
            default -> null;
        };
        if (folder == null) {
            call.error(404, "NOT_FOUND", "No folder " + call.query("dossier") + " for " + customer.id);
            return;
        }
        int files = call.body().split("filename=\"[^\"]+\"", -1).length - 1;
        if (files == 0) {
            call.error(400, "BAD_REQUEST", "No file sent");
            return;
        }
        synchronized (folder.documents()) {
            folder.documents().entrySet().stream().filter(d -> d.getValue().equals("0")).limit(files)
                .forEach(d -> d.setValue("1"));
        }
        // Sent, the page hands back to the app (its bridge in the app's web view).
        call.html("Vos justificatifs", "Documents reçus : " + files + "</p><script>androidBridge.exitWebapp()</script><p>");
    }

    // GET /bapi/digitalFolder/v1/digitalFolders/search/byBusinessAct?businessActId=[{bank}-]{id}&businessActType={code}:
    // the digital folder of the customer's business act (a postal address change), complete ("1") once its documents
    // are sent.
    private void foldersByBusinessAct(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        String actId = String.valueOf(call.query("businessActId"));
        String id = actId.startsWith(customer.bankCode + "-") ? actId.substring(customer.bankCode.length() + 1) : actId;
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        if (ADDRESS_CHANGE.equals(call.query("businessActType"))) {
            for (AddressRequest request : List.copyOf(addressRequests.get(customer.id))) {
                if (request.businessActId().equals(id)) {
                    ObjectNode item = items.addObject();
                    id(item.putObject("identification").putObject("digitalFolderId"), customer.bankCode, request.folder().id());
                    ObjectNode identity = item.putObject("identity");
                    identity.put("label", "Changement d'adresse");
                    identity.putObject("status").put("code", request.folder().documents().containsValue("0") ? "0" : "1");
                }
            }
        }
        call.ok(body);
    }
}
