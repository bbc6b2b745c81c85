// Stand-in backend area (see LocalBackend) for the bank's network and its advisors: the agencies (address, phone,
// e-mail, coordinates, opening hours), their cash machines, the advisors and their professional roles, which agency
// and advisor each customer has (the person record), the business departments reached by the "optimal" call and
// the extended services that make a customer eligible to it, answered from the state it keeps; plus the bank site's
// page of agencies and cash machines. It turns on, in the digital parameters, the optimal call and the agency's
// location.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AgencyArea {

    /** One opening slot of a day: day 1 (Monday) to 7, part "1" morning, "2" afternoon, "3" whole day. */
    public record Slot(int day, String part, String opening, String closing, boolean appointmentOnly) { }

    /** An agency of the network. */
    public static final class Agency {
        public final String bankCode;
        public final String id;
        public final String label;
        public final List<String> address;
        public final String postalCode;
        public final String town;
        public final String phone;
        public final String email;
        public final String callPricing;
        public final double latitude;
        public final double longitude;
        public final List<Slot> openDays = Collections.synchronizedList(new ArrayList<>());

        Agency(String bankCode, String id, String label, List<String> address, String postalCode, String town,
               String phone, String email, String callPricing, double latitude, double longitude) {
            this.bankCode = bankCode;
            this.id = id;
            this.label = label;
            this.address = address;
            this.postalCode = postalCode;
            this.town = town;
            this.phone = phone;
            this.email = email;
            this.callPricing = callPricing;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** A cash machine of the network. */
    public record CashMachine(String label, String address, String postalCode, String town, double latitude,
                              double longitude) { }

    /** An advisor, with the phone of the professional role the customer reaches. */
    public record Advisor(String bankCode, String id, String civility, String firstName, String familyName,
                          String email, String phone, String roleLabel, String rolePhone, String agencyId) {
        public String label() {
            return firstName + " " + familyName;
        }
    }

    /** Opening hours of a business department over some days (dayCode: the first of them). */
    public record Hours(String dayCode, String days, String opening, String closing) { }

    /** A business department that takes the calls of one mission type. */
    public record BusinessDepartment(String bankCode, String missionType, String label, String phone,
                                     String callPricing, List<Hours> openDays) { }

    /** Mission types of the extended services (id as the app reads it, code as the departments search takes it). */
    public static final Map<String, String> MISSIONS = Map.of("1", "GBB", "2", "PREMIUM", "3", "DIRECTPRO");

    private static final String[] DAY_LABELS = {"lundi", "mardi", "mercredi", "jeudi", "vendredi", "samedi",
        "dimanche"};

    private final Map<String, Agency> agencies = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<CashMachine> cashMachines = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Advisor> advisors = new ConcurrentHashMap<>();
    /** Customer id to their agency id. */
    private final Map<String, String> customerAgency = new ConcurrentHashMap<>();
    /** Customer id to their advisor id (none: the agency alone follows them). */
    private final Map<String, String> customerAdvisor = new ConcurrentHashMap<>();
    /** Customer id to the mission ids of the extended services they subscribed. */
    private final Map<String, List<String>> customerMissions = new ConcurrentHashMap<>();
    private final List<BusinessDepartment> departments = Collections.synchronizedList(new ArrayList<>());

    AgencyArea(LocalBackend backend) {
        seed(backend);
        ParametersArea parameters = backend.area(ParametersArea.class);
        parameters.setParameter("Contact", "CallOptimal", "ON");
        parameters.setParameter("Contact", "LocationEnabled", "ON");
        parameters.setParameter("urlKeys", "agencyAndCashMachineUrlKey", backend.baseUrl() + "/agences");
        String bapi = "/bapi";
        backend.route("GET", bapi + "/person/v3/persons/{person}", this::person);
        backend.route("GET", bapi + "/agent/v1/agents/search/byProfessionalRole/{advisor}", this::agents);
        backend.route("GET", bapi + "/agent/v1/professionalRoles/{advisor}", this::professionalRole);
        backend.route("GET", bapi + "/org/v2/agencies/{agency}", call -> agency(call, false));
        backend.route("GET", bapi + "/org/v3/agencies/{agency}", call -> agency(call, true));
        backend.route("GET", bapi + "/org/v1/businessDepartments/search/byCriteria", this::businessDepartments);
        backend.route("POST", bapi + "/extendedService/v1/extendedServices/accessibleServicesCalculation",
            this::accessibleServices);
        backend.route("GET", "/agences", this::agenciesPage);
    }

    private void seed(LocalBackend backend) {
        String bank = Customer.BANK_NORTH;
        Agency centre = addAgency(new Agency(bank, "00412", "Lille Centre",
            List.of("12 rue Nationale", "", "59000 Lille"), "59000", "Lille", "0320123456",
            "lille.centre@banque-locale-nord.example", "Appel non surtaxé", 50.6365, 3.0635));
        Agency roubaix = addAgency(new Agency(bank, "00437", "Roubaix Grand Place",
            List.of("3 Grand Place"), "59100", "Roubaix", "0320654321",
            "roubaix@banque-locale-nord.example", "Appel non surtaxé", 50.6908, 3.1812));
        for (Agency agency : List.of(centre, roubaix)) {
            for (int day = 1; day <= 5; day++) {
                agency.openDays.add(new Slot(day, "1", "09:00:00", "12:30:00", false));
                agency.openDays.add(new Slot(day, "2", "14:00:00", "18:00:00", false));
            }
            agency.openDays.add(new Slot(6, "1", "09:00:00", "12:00:00", false));
        }
        cashMachines.add(new CashMachine("Distributeur Lille Centre", "12 rue Nationale", "59000", "Lille", 50.6365,
            3.0635));
        cashMachines.add(new CashMachine("Distributeur Gare Lille Flandres", "Place des Buisses", "59000", "Lille",
            50.6366, 3.0707));
        cashMachines.add(new CashMachine("Distributeur Roubaix Grand Place", "3 Grand Place", "59100", "Roubaix",
            50.6908, 3.1812));
        Advisor claire = new Advisor(bank, "C0042", "MME", "Claire", "Dubois",
            "claire.dubois@banque-locale-nord.example", "0320123470", "Conseillère clientèle", "0320123471",
            centre.id);
        advisors.put(claire.id(), claire);
        departments.add(new BusinessDepartment(bank, "PREMIUM", "Service Premium", "0320990000",
            "Service gratuit + prix d'un appel",
            List.of(new Hours("1", "du lundi au vendredi", "08:00:00", "20:00:00"),
                new Hours("6", "le samedi", "09:00:00", "17:00:00"))));
        for (Customer customer : backend.customers()) {
            if (customer.id.equals("12345678")) {
                customerAgency.put(customer.id, centre.id);
                customerAdvisor.put(customer.id, claire.id());
                customerMissions.put(customer.id, List.of("2"));
            } else {
                customerAgency.put(customer.id, roubaix.id);
                customerMissions.put(customer.id, List.of("3"));
            }
        }
    }

    private Agency addAgency(Agency agency) {
        agencies.put(agency.id, agency);
        return agency;
    }

    /** Gives the customer that agency and that advisor (null: none, the agency alone follows them). */
    public void assign(String customerId, String agencyId, String advisorId) {
        customerAgency.put(customerId, agencyId);
        if (advisorId == null) {
            customerAdvisor.remove(customerId);
        } else {
            customerAdvisor.put(customerId, advisorId);
        }
    }

    /** Sets the mission ids of the extended services the customer subscribed. */
    public void subscribeMissions(String customerId, List<String> missionIds) {
        customerMissions.put(customerId, List.copyOf(missionIds));
    }

    /** The customer's agency. */
    public Agency agencyOf(String customerId) {
        return agencies.get(customerAgency.get(customerId));
    }

    /** The customer's advisor, or null when the agency alone follows them. */
    public Advisor advisorOf(String customerId) {
        String id = customerAdvisor.get(customerId);
        return id == null ? null : advisors.get(id);
    }

    public List<CashMachine> cashMachines() {
        synchronized (cashMachines) {
            return new ArrayList<>(cashMachines);
        }
    }

    public List<Agency> agencies() {
        synchronized (agencies) {
            return new ArrayList<>(agencies.values());
        }
    }

    /** The business department of that bank for that mission code, or null. */
    public BusinessDepartment department(String bankCode, String missionCode) {
        synchronized (departments) {
            return departments.stream()
                .filter(d -> d.bankCode().equals(bankCode) && d.missionType().equals(missionCode))
                .findFirst().orElse(null);
        }
    }

    // GET /bapi/person/v3/persons/{bank}-{person}: the customer's person record (agency, advisor, contact data).
    private void person(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        if (!call.param("person").equals(customer.bankCode + "-" + customer.id)) {
            call.error(403, "FORBIDDEN", "Person " + call.param("person") + " is not the signed-in customer");
            return;
        }
        ObjectNode body = call.object();
        ObjectNode person = body.putObject("person");
        ObjectNode identification = person.putObject("identification");
        id(identification.putObject("personId"), customer.bankCode, customer.id);
        identification.put("label", customer.lastName.toUpperCase() + " " + customer.firstName.toUpperCase());
        Agency agency = agencyOf(customer.id);
        if (agency != null) {
            ObjectNode agencyNode = identification.putObject("agency");
            id(agencyNode.putObject("agencyId"), agency.bankCode, agency.id);
            agencyNode.put("label", agency.label);
        }
        Advisor advisor = advisorOf(customer.id);
        if (advisor != null) {
            ObjectNode advisorNode = identification.putObject("advisor");
            id(advisorNode.putObject("advisorId"), advisor.bankCode(), advisor.id());
            advisorNode.put("label", advisor.label());
        }
        ObjectNode communication = person.putObject("communication");
        communication.put("email", customer.email);
        communication.put("phoneNumber", customer.phone);
        call.ok(body);
    }

    /** The advisor named by a path segment "{entityCode}-{id}" (or "{id}"), or null after answering 404. */
    private Advisor advisor(Call call) throws IOException {
        String key = call.param("advisor");
        Advisor advisor = advisors.get(key.substring(key.indexOf('-') + 1));
        if (advisor == null) {
            call.error(404, "NOT_FOUND", "No advisor " + key);
        }
        return advisor;
    }

    // GET /bapi/agent/v1/agents/search/byProfessionalRole/{advisor}: the advisor as an agent.
    private void agents(Call call) throws IOException {
        if (call.customer() == null) {
            return;
        }
        Advisor advisor = advisor(call);
        if (advisor == null) {
            return;
        }
        ObjectNode body = call.object();
        ObjectNode agent = body.putArray("agents").addObject();
        id(agent.putObject("identification").putObject("agentId"), advisor.bankCode(), advisor.id());
        ObjectNode identity = agent.putObject("identity");
        identity.put("civility", advisor.civility());
        identity.put("useName", advisor.familyName());
        identity.put("firstName", advisor.firstName());
        identity.put("familyName", advisor.familyName());
        identity.put("label", advisor.label());
        id(identity.putObject("agencyId"), advisor.bankCode(), advisor.agencyId());
        Agency agency = agencies.get(advisor.agencyId());
        identity.put("labelAgency", agency == null ? "" : agency.label);
        ObjectNode communication = identity.putObject("communication");
        communication.put("phoneNumber", advisor.phone());
        communication.put("email", advisor.email());
        call.ok(body);
    }

    // GET /bapi/agent/v1/professionalRoles/{advisor}: the advisor's professional role and the phone it answers on.
    private void professionalRole(Call call) throws IOException {
        if (call.customer() == null) {
            return;
        }
        Advisor advisor = advisor(call);
        if (advisor == null) {
            return;
        }
        ObjectNode body = call.object();
        ObjectNode role = body.putObject("profesionnalRole");
        id(role.putObject("identification").putObject("profesionnalRoleId"), advisor.bankCode(), "R" + advisor.id());
        ObjectNode identity = role.putObject("identity");
        identity.put("label", advisor.roleLabel());
        identity.putObject("communication").put("phoneNumber", advisor.rolePhone());
        ObjectNode agent = role.putObject("agent");
        id(agent.putObject("agentId"), advisor.bankCode(), advisor.id());
        agent.put("civility", advisor.civility());
        agent.put("firstName", advisor.firstName());
        agent.put("familyName", advisor.familyName());
        call.ok(body);
    }

    // GET /bapi/org/v2|v3/agencies/{bank}-{agency}: the agency (v2: identificationV2, coordinates; v3: agencyv3).
    private void agency(Call call, boolean v3) throws IOException {
        if (call.customer() == null) {
            return;
        }
        String key = call.param("agency");
        Agency agency = agencies.get(key.substring(key.indexOf('-') + 1));
        if (agency == null) {
            call.error(404, "NOT_FOUND", "No agency " + key);
            return;
        }
        ObjectNode body = call.object();
        ObjectNode node = body.putObject(v3 ? "agencyv3" : "agency");
        ObjectNode identification = node.putObject(v3 ? "identification" : "identificationV2");
        id(identification.putObject("agencyId"), agency.bankCode, agency.id);
        identification.put("label", agency.label);
        ArrayNode openDays = v3 ? node.putArray("openDays") : node.putObject("openDays").putArray("openDaysItem");
        synchronized (agency.openDays) {
            agency.openDays.forEach(slot -> slot(openDays.addObject(), slot));
        }
        ObjectNode communication = node.putObject("communicationData");
        if (v3) {
            communication.putObject("phoneNumber").put("value", agency.phone);
            communication.put("phoneCountryCode", "33");
        } else {
            communication.put("phoneNumber", agency.phone);
            communication.put("phoneNumberCode", "33");
            communication.put("latitude", agency.latitude);
            communication.put("longitude", agency.longitude);
        }
        communication.put("callPricing", agency.callPricing);
        communication.put("email", agency.email);
        ObjectNode address = node.putObject("addressInformations");
        address.put("town", agency.town);
        address.put("townLabel", agency.town);
        ObjectNode postal = address.putObject("address");
        agency.address.forEach(postal.putArray("location")::add);
        postal.put("postalCode", agency.postalCode);
        postal.put("countryIso2", "FR");
        call.ok(body);
    }

    // GET /bapi/org/v1/businessDepartments/search/byCriteria?bankId=&missionType=: the department of that mission.
    private void businessDepartments(Call call) throws IOException {
        if (call.customer() == null) {
            return;
        }
        BusinessDepartment department = department(String.valueOf(call.query("bankId")),
            String.valueOf(call.query("missionType")));
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        if (department != null) {
            ObjectNode item = items.addObject();
            id(item.putObject("businessDepartmentIdentification").putObject("businessDepartmentId"),
                department.bankCode(), "BD-" + department.missionType());
            ObjectNode identity = item.putObject("businessDepartmentIdentity");
            identity.put("label", department.label());
            identity.putArray("missions").addObject().putObject("missionType").put("code", department.missionType());
            ObjectNode communication = identity.putObject("communicationData");
            communication.put("phoneNumber", department.phone());
            communication.put("callPricing", department.callPricing());
            ArrayNode openDays = identity.putArray("openDays");
            for (Hours hours : department.openDays()) {
                ObjectNode day = openDays.addObject().putObject("openDaysItem");
                ObjectNode dayType = day.putObject("dayType");
                dayType.put("code", hours.dayCode());
                dayType.put("label", hours.days());
                day.putObject("dayOpeningCode").put("code", "3");
                day.put("openingTime", hours.opening());
                day.put("closingTime", hours.closing());
            }
        }
        call.ok(body);
    }

    // POST /bapi/extendedService/v1/extendedServices/accessibleServicesCalculation: the customer's extended services.
    private void accessibleServices(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject("characteristics");
        id(characteristics.putObject("personId"), customer.bankCode, customer.id);
        ArrayNode services = characteristics.putArray("accessibleServices");
        for (String mission : customerMissions.getOrDefault(customer.id, List.of())) {
            ObjectNode type = services.addObject().putObject("missionType");
            type.put("code", mission);
            type.put("label", MISSIONS.get(mission));
        }
        call.ok(body);
    }

    // GET /agences: the bank site's page of agencies and cash machines (nearest first to ?lat=&lon= when given).
    private void agenciesPage(Call call) throws IOException {
        double lat = parse(call.query("lat"), 50.6365);
        double lon = parse(call.query("lon"), 3.0635);
        StringBuilder text = new StringBuilder("<h2>Agences</h2><ul>");
        agencies().stream().sorted(Comparator.comparingDouble(a -> distance(lat, lon, a.latitude, a.longitude)))
            .forEach(a -> text.append("<li>").append(a.label).append(", ").append(String.join(" ", a.address))
                .append(" (").append(a.phone).append(")</li>"));
        text.append("</ul><h2>Distributeurs</h2><ul>");
        cashMachines().stream().sorted(Comparator.comparingDouble(m -> distance(lat, lon, m.latitude(), m.longitude())))
            .forEach(m -> text.append("<li>").append(m.label()).append(", ").append(m.address()).append(", ")
                .append(m.postalCode()).append(" ").append(m.town()).append("</li>"));
        call.html("Agences et distributeurs", text.append("</ul>").toString());
    }

    private static double parse(String value, double fallback) {
        try {
            return value == null ? fallback : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double x = (lon2 - lon1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = lat2 - lat1;
        return Math.sqrt(x * x + y * y);
    }

    /** An agency's opening slot as the org API writes it (dayType, dayOpeningCode, times, indicators). */
    private static void slot(ObjectNode node, Slot slot) {
        ObjectNode dayType = node.putObject("dayType");
        dayType.put("code", String.valueOf(slot.day()));
        dayType.put("label", DAY_LABELS[slot.day() - 1]);
        node.putObject("dayOpeningCode").put("code", slot.part());
        node.put("openingTime", slot.opening());
        node.put("closingTime", slot.closing());
        node.put("appointmentOnlyIndicator", slot.appointmentOnly());
        node.put("openIndicator", true);
    }

    private static void id(ObjectNode node, String entityCode, String id) {
        node.put("entityCode", entityCode);
        node.put("id", id);
    }
}
