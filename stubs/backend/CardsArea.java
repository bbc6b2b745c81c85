// Stand-in backend area (see LocalBackend) for the bank's card services: each customer's cards (carousel views,
// status, lock and unlock, opposition and re-manufacture, e-commerce, abroad and cash withdrawal switches, limits and
// limit profiles, online activation, PIN and CVV restitution encrypted for the app's key, e-card contracts and
// e-cards, fraud alerts and their decisions, related persons, a mobile wallet's enrolment of a card) and the card
// resources the app reads from the file server (insurance and assistance, Visa benefits, FAQ, fraud centre phones),
// answered from the state it keeps.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CardsArea {

    public static final String ACTIVE = "100";
    public static final String IN_ALERT = "110";
    public static final String LIMITED = "120";
    public static final String IN_OPPOSITION = "200";
    public static final String LOCKED = "300";
    public static final String ORDERED = "500";
    public static final String SENT = "600";
    /** Geographic zones: France, then the zones abroad. */
    static final List<String> ZONES = List.of("A", "B", "C", "D", "E", "F", "G");
    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    /** One limit of a card (payment or withdrawal ceiling over a period under the standard profile, and use). */
    public static final class Limit {
        public final String name;
        public final double standard;
        public volatile double used;
        public final int period;

        Limit(String name, double standard, double used, int period) {
            this.name = name;
            this.standard = standard;
            this.used = used;
            this.period = period;
        }
    }

    /** One card of a customer, as the card services know it. */
    public static final class Card {
        public final String id;
        public final String customerId;
        public final String pan;
        public final String expiry;
        public final String productRef;
        public final String productLabel;
        public final String holderName;
        /** TITU (the customer's own) or TIER (a related person's card the customer sees). */
        public final String userType;
        public final String userProfile;
        public final String legalCapacity;
        public volatile String status;
        public volatile String blockedReason;
        public volatile String blockedDate;
        public volatile String blockedReference;
        public volatile String newCardId;
        /** Whether an opposition orders the new card by itself (for the reasons the opposition settings allow). */
        public volatile boolean autoRemanufacture;
        public volatile String plannedDeliveryDate;
        public volatile String remanufactureOrderDate;
        public volatile String expeditionDate;
        public volatile boolean ecomBlocked;
        /** Zone code to blocked. */
        public final Map<String, Boolean> zones = Collections.synchronizedMap(new LinkedHashMap<>());
        public volatile boolean cashWithdrawBlocked;
        public volatile boolean activatedOnline;
        public volatile String pin;
        public volatile String cvv;
        public final List<Limit> limits = Collections.synchronizedList(new ArrayList<>());
        public volatile String permanentProfile = "STD";
        public volatile String temporaryProfile = "";
        public volatile String temporaryStart = "";
        public volatile String temporaryEnd = "";
        public volatile int temporaryChanges;
        /** The mobile wallet tokens the bank confirmed for the card: token reference id to token requestor id. */
        public final Map<String, Long> walletTokens = Collections.synchronizedMap(new LinkedHashMap<>());

        Card(String id, String customerId, String pan, String expiry, String productRef, String productLabel,
             String holderName, String userType, String userProfile, String legalCapacity, String status) {
            this.id = id;
            this.customerId = customerId;
            this.pan = pan;
            this.expiry = expiry;
            this.productRef = productRef;
            this.productLabel = productLabel;
            this.holderName = holderName;
            this.userType = userType;
            this.userProfile = userProfile;
            this.legalCapacity = legalCapacity;
            this.status = status;
            ZONES.forEach(zone -> zones.put(zone, false));
        }

        public String maskedPan() {
            return pan.substring(0, 6) + "XXXXXX" + pan.substring(pan.length() - 4);
        }

        public boolean abroadBlocked() {
            synchronized (zones) {
                return zones.entrySet().stream().filter(e -> !e.getKey().equals("A")).allMatch(Map.Entry::getValue);
            }
        }

        /** The ceiling of a limit under the card's permanent profile and its temporary raise, if any. */
        public double ceiling(String name) {
            synchronized (limits) {
                return limits.stream().filter(l -> l.name.equals(name)).findFirst()
                    .map(l -> ceiling(l, permanentProfile, temporaryProfile)).orElse(0.0);
            }
        }

        double ceiling(Limit limit, String permanent, String temporary) {
            return Math.round(limit.standard * PERMANENT_PROFILES.getOrDefault(permanent, 1.0)
                * (temporary.isEmpty() ? 1.0 : TEMPORARY_PROFILES.getOrDefault(temporary, 1.0)));
        }
    }

    /** A suspicious operation of a fraud alert. */
    public record Operation(String date, double amount, String country, String merchant, String mode) { }

    /** A fraud alert on a card: "01" waiting for the customer's decision, then the decision's code. */
    public static final class FraudAlert {
        public final String id;
        public final String cardId;
        public final List<Operation> operations;
        public volatile String status = "01";
        public volatile String decision;

        FraudAlert(String id, String cardId, List<Operation> operations) {
            this.id = id;
            this.cardId = cardId;
            this.operations = operations;
        }
    }

    /** An e-Carte Bleue contract on a card, and the virtual numbers created under it. */
    public static final class ECardContract {
        public final String id;
        public final String cardId;
        public final String enrollmentId;
        public volatile boolean terminated;
        public final List<ECard> eCards = Collections.synchronizedList(new ArrayList<>());

        ECardContract(String id, String cardId, String enrollmentId) {
            this.id = id;
            this.cardId = cardId;
            this.enrollmentId = enrollmentId;
        }
    }

    /** A virtual card number. */
    public static final class ECard {
        public final String id;
        public final String pan;
        public final String cvv;
        public final String expiry;
        public final String label;
        public final double limitAmount;
        public final int limitTransactions;
        public final String created;

        ECard(String id, String pan, String cvv, String expiry, String label, double limitAmount, int limitTransactions,
              String created) {
            this.id = id;
            this.pan = pan;
            this.cvv = cvv;
            this.expiry = expiry;
            this.label = label;
            this.limitAmount = limitAmount;
            this.limitTransactions = limitTransactions;
            this.created = created;
        }
    }

    /** Card and checkbook switches of the digital parameters ("Topic/Code") that the bank turns on. */
    static final List<String> FEATURES = List.of("Card/SeeAllCardNumbers", "Card/DisplayDigitalCard",
        "Card/eCardsEnabled", "Card/DisplayCardDoubtRemoval", "Card/KeepLimitedCard", "Card/DisplayWithdrawal", "Mandate/DirectDebit",
        "Checkbook/Order", "Checkbook/Opposition", "Card/InAppEnrollment");

    private final LocalBackend backend;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger sequence = new AtomicInteger(1000);
    private final Map<String, Card> cards = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, FraudAlert> alerts = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, ECardContract> contracts = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Customer id to the labels of the persons related to the customer. */
    private final Map<String, List<String>> relatedPersons = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Card product references to product names (what the file server's resources are about). */
    private final Map<String, String> products = new LinkedHashMap<>();
    /** Bank code to the fraud centre's phone. */
    private final Map<String, String> fraudCentres = new LinkedHashMap<>();

    CardsArea(LocalBackend backend) {
        this.backend = backend;
        products.put("VPR", "Visa Premier");
        products.put("VCL", "Visa Classic");
        products.put("MCJ", "Mastercard Jeune");
        fraudCentres.put(Customer.BANK_NORTH, "0969 32 00 01");
        fraudCentres.put(Customer.BANK_SOUTH, "0969 32 00 02");
        fraudCentres.put(Customer.BANK_WEST, "0969 32 00 03");
        backend.customers().forEach(this::seed);
        ParametersArea parameters = backend.area(ParametersArea.class);
        FEATURES.forEach(feature -> parameters.setParameter(feature.substring(0, feature.indexOf('/')),
            feature.substring(feature.indexOf('/') + 1), "ON"));
        // The young people's card product, whose cards follow the parent-child offer.
        parameters.setParameter("Card", "XoxProductId", "MCJ");
        // Banque Locale Sud shows its customers the cards' tutorial and the e-card interstitial after their login.
        parameters.setParameter(Customer.BANK_SOUTH, "Card", "AutoPromotion", "ON");
        parameters.setParameter(Customer.BANK_SOUTH, "Card", "DisplayECBInterstitial", "ON");
        String bapi = "/bapi";
        backend.route("GET", bapi + "/card/v2/cardCarouselViews/search/byUser", this::carouselViews);
        backend.route("GET", bapi + "/card/v2/cardCarouselViews/{id}", this::carouselView);
        backend.route("POST", bapi + "/card/v1/cards/{id}/cardLocking", call -> lock(call, true));
        backend.route("POST", bapi + "/card/v1/cards/{id}/cardUnlocking", call -> lock(call, false));
        backend.route("POST", bapi + "/card/v1/cards/{id}/cardOppositionSetting", this::oppositionSetting);
        backend.route("POST", bapi + "/card/v1/cards/{id}/cardOpposition", this::opposition);
        backend.route("POST", bapi + "/card/v1/cards/{id}/cardRemanufacturingRequest", this::remanufacture);
        backend.route("PUT", bapi + "/card/v1/cards/{id}/eComBlocking", this::ecomBlocking);
        backend.route("PUT", bapi + "/card/v1/cards/{id}/geoBlockings", this::geoBlocking);
        backend.route("PUT", bapi + "/card/v1/cards/{id}/cashWithdrawBlocking", this::cashWithdrawBlocking);
        backend.route("GET", bapi + "/card/v1/cards/{id}/limits", this::limits);
        backend.route("GET", bapi + "/card/v3/cards/{id}/limitSettings", this::limitSettings);
        backend.route("POST", bapi + "/card/v1/cards/{id}/tempLimitUpdateEligibility", this::temporaryEligibility);
        backend.route("PUT", bapi + "/card/v3/cards/{id}/limitProfile", this::temporaryProfile);
        backend.route("POST", bapi + "/card/v1/cards/permanentProfileUpdateEligibility", this::permanentEligibility);
        backend.route("PUT", bapi + "/card/v1/cards/{id}/permanentLimitProfile", this::permanentProfile);
        backend.route("POST", bapi + "/card/v1/cards/{id}/BccRestitution", call -> restitution(call, true));
        backend.route("POST", bapi + "/card/v1/cards/{id}/verificationCodeRestitution", call -> restitution(call, false));
        backend.route("POST", bapi + "/card/v1/cards/{id}/onlinePaymentInformation", this::onlinePaymentInformation);
        backend.route("POST", bapi + "/card/v1/cards/{id}/cardOnlineActivation", this::onlineActivation);
        backend.route("POST", bapi + "/card/v1/cards/eCardContractEligibilityBatch", this::eCardEligibility);
        backend.route("GET", bapi + "/cardContract/v1/eCardContractViews/search/byUser", this::eCardContracts);
        backend.route("POST", bapi + "/cardContract/v1/eCardContracts", this::subscribeECard);
        backend.route("DELETE", bapi + "/cardContract/v1/eCardContracts/{id}", this::unsubscribeECard);
        backend.route("GET", bapi + "/eCard/v1/eCards", this::eCards);
        backend.route("POST", bapi + "/eCard/v1/eCards/initiate", this::initiateECard);
        backend.route("POST", bapi + "/eCard/v1/eCards/reading", this::readECard);
        backend.route("POST", bapi + "/digitalServiceProvider/v1/digitalCards/enrolmentRequestCheck", this::enrolmentCheck);
        backend.route("GET", bapi + "/cardfraudalert/v1/cardFraudAlerts/identified/byOldestActive", this::oldestAlert);
        backend.route("GET", bapi + "/cardfraudalert/v1/cardFraudAlerts", this::alertOfCard);
        backend.route("POST", bapi + "/cardfraudalert/v1/cardFraudAlerts/{id}/doubtRemovalRegistration", this::decision);
        backend.route("GET", bapi + "/person/v3/persons/{person}/interPersonRelationShips", this::relationships);
        backend.route("GET", "/resources/plc/ldd/crc.json", this::fraudCentres);
        backend.route("GET", "/resources/plc/assurances/ce/{file}", this::insurances);
        backend.route("GET", "/resources/plc/benefits/visa/ce/{file}", this::visaBenefits);
        backend.route("GET", "/resources/plc/faq/ce/android/{file}", this::faq);
    }

    // ---- state

    /** The cards of a customer (own and related persons'), in carousel order. */
    public List<Card> cards(String customerId) {
        synchronized (cards) {
            return cards.values().stream().filter(c -> c.customerId.equals(customerId)).toList();
        }
    }

    public Card card(String id) {
        return cards.get(id);
    }

    public FraudAlert alert(String id) {
        return alerts.get(id);
    }

    public List<FraudAlert> alerts(String cardId) {
        synchronized (alerts) {
            return alerts.values().stream().filter(a -> a.cardId.equals(cardId)).toList();
        }
    }

    public List<ECardContract> contracts(String cardId) {
        synchronized (contracts) {
            return contracts.values().stream().filter(c -> c.cardId.equals(cardId) && !c.terminated).toList();
        }
    }

    private void seed(Customer customer) {
        String prefix = customer.id.substring(0, 4);
        String holder = (customer.firstName + " " + customer.lastName).toUpperCase();
        String expiry = LocalDate.now().plusYears(2).format(DateTimeFormatter.ofPattern("yyyyMM"));
        Card main = add(new Card(prefix + "01", customer.id, "4970101234567" + prefix.substring(1), expiry, "VPR",
            "Visa Premier", holder, "TITU", "01", "01", ACTIVE));
        main.pin = "1234";
        main.autoRemanufacture = customer.id.equals("12345678");
        main.cvv = "321";
        main.limits.add(new Limit("C_PAIE", 3000, 640.5, 30));
        main.limits.add(new Limit("C_DABC", 800, 120, 7));
        if (customer.id.equals("12345678")) {
            // A new card sent by post, to activate online.
            Card sent = add(new Card(prefix + "02", customer.id, "4970109876543" + prefix.substring(1),
                LocalDate.now().plusYears(3).format(DateTimeFormatter.ofPattern("yyyyMM")), "VCL", "Visa Classic",
                holder, "TITU", "01", "01", SENT));
            sent.pin = "4321";
            sent.cvv = "654";
            sent.expeditionDate = ZonedDateTime.now().minusDays(2).format(DATE_TIME);
            sent.plannedDeliveryDate = ZonedDateTime.now().plusDays(2).format(DATE_TIME);
            sent.limits.add(new Limit("C_PAIE", 1500, 0, 30));
            sent.limits.add(new Limit("C_DABC", 400, 0, 7));
            // A card of the customer's minor daughter, which the customer sees as her legal representative.
            Card related = add(new Card(prefix + "03", customer.id, "5130201122334" + prefix.substring(1), expiry,
                "MCJ", "Mastercard Jeune", "LEA " + customer.lastName.toUpperCase(), "TIER", "04", "02", ACTIVE));
            related.pin = "2468";
            related.cvv = "135";
            related.limits.add(new Limit("C_PAIE", 300, 45, 30));
            related.limits.add(new Limit("C_DABC", 100, 20, 7));
            relatedPersons.put(customer.id, List.of("MADAME LEA " + customer.lastName.toUpperCase()));
            // An e-Carte Bleue contract on the daughter's card, with no virtual number yet.
            ECardContract contract = new ECardContract("ECC" + prefix, related.id, "ENR" + prefix);
            contracts.put(contract.id, contract);
        } else {
            Card locked = add(new Card(prefix + "02", customer.id, "4970105555444" + prefix.substring(1), expiry,
                "VCL", "Visa Classic", holder, "TITU", "01", "01", LOCKED));
            locked.pin = "1357";
            locked.cvv = "246";
            locked.limits.add(new Limit("C_PAIE", 1500, 200, 30));
            locked.limits.add(new Limit("C_DABC", 400, 60, 7));
            relatedPersons.put(customer.id, List.of());
            // An e-Carte Bleue contract on the main card, with one virtual number for online shopping.
            ECardContract contract = new ECardContract("ECC" + prefix, main.id, "ENR" + prefix);
            contracts.put(contract.id, contract);
            contract.eCards.add(new ECard("EC" + prefix + "1", "4974000011112222", "482",
                LocalDate.now().plusMonths(6).format(DateTimeFormatter.ofPattern("yyyyMM")), "Librairie", 150, 1,
                LocalDate.now().minusDays(3).toString()));
        }
        // A card with a fraud alert waiting for the customer's decision.
        Card alerted = add(new Card(prefix + "04", customer.id, "4970107777888" + prefix.substring(1), expiry,
            "VCL", "Visa Classic", holder, "TITU", "01", "01", IN_ALERT));
        alerted.pin = "8642";
        alerted.cvv = "975";
        alerted.limits.add(new Limit("C_PAIE", 1500, 739.99, 30));
        alerted.limits.add(new Limit("C_DABC", 400, 0, 7));
        String alertId = "FA" + sequence.incrementAndGet();
        alerts.put(alertId, new FraudAlert(alertId, alerted.id, List.of(
            new Operation(ZonedDateTime.now().minusHours(5).format(DATE_TIME), 489.99, "ROYAUME-UNI",
                "ELECTRO SHOP LONDON", "Paiement en ligne"),
            new Operation(ZonedDateTime.now().minusHours(4).format(DATE_TIME), 250.00, "ROYAUME-UNI",
                "GIFT CARDS LTD", "Paiement en ligne"))));
    }

    private Card add(Card card) {
        cards.put(card.id, card);
        return card;
    }

    // ---- carousel

    private ObjectNode carouselView(Call call, Card card) {
        ObjectNode view = call.object();
        ObjectNode identification = view.putObject("identification");
        identification.put("cardId", card.id);
        identification.put("expirationDate", card.expiry);
        ObjectNode characteristics = view.putObject("characteristics");
        characteristics.put("primaryAccountNumberMask", card.maskedPan());
        characteristics.put("productLabel", card.productLabel);
        characteristics.putObject("visualId").put("id", card.productRef.toLowerCase());
        characteristics.put("productRef", card.productRef);
        ObjectNode holder = view.putObject("cardHolder");
        holder.put("cardHolderName", card.holderName);
        typology(holder.putObject("legalCapacity"), card.legalCapacity, card.legalCapacity.equals("02") ? "Mineur" : "Majeur");
        ObjectNode user = view.putObject("cardUser");
        user.put("cardUserProfileCode", card.userProfile);
        typology(user.putObject("cardUserType"), card.userType, card.userType.equals("TITU") ? "Titulaire" : "Tiers");
        ObjectNode status = view.putObject("cardStatus");
        typology(status.putObject("cardStatusType"), card.status, statusLabel(card.status));
        if (card.blockedReason != null) {
            typology(status.putObject("blockedReasonType"), card.blockedReason, "");
            status.put("blockedDate", card.blockedDate);
            status.put("blockedReference", card.blockedReference);
            status.put("blockedOrderIndicator", card.newCardId != null);
            if (card.newCardId != null) {
                status.put("newCardId", card.newCardId);
            }
        }
        status.put("automaticRemanufacturingIndicator", card.autoRemanufacture);
        if (card.expeditionDate != null) {
            status.put("expeditionDate", card.expeditionDate);
        }
        if (card.plannedDeliveryDate != null) {
            status.put("plannedDeliveryDate", card.plannedDeliveryDate);
        }
        if (card.remanufactureOrderDate != null) {
            status.put("remanufacturingOrderDate", card.remanufactureOrderDate);
        }
        ObjectNode indicators = view.putObject("indicators");
        indicators.putObject("eComBlocking").put("eComBlockingIndicator", card.ecomBlocked);
        ArrayNode zones = indicators.putObject("geoBlockings").putArray("geoBlockingDatas");
        synchronized (card.zones) {
            card.zones.forEach((zone, blocked) -> {
                ObjectNode item = zones.addObject();
                typology(item.putObject("zoneType"), zone, zone.equals("A") ? "France" : "Zone " + zone);
                item.put("indicator", blocked);
            });
        }
        ArrayNode functions = indicators.putObject("userFunctions").putArray("userFunctionList");
        for (String code : List.of("VER", "OPP", "VAD", "VAE", "LIR", "LIU", "PIN", "LDD", "CVV", "ACT")) {
            ObjectNode function = functions.addObject();
            typology(function.putObject("serviceCode"), code, code);
            function.put("activation", true);
            function.put("deactivation", true);
            function.put("availability", true);
        }
        ObjectNode withdraw = indicators.putObject("cashWithdrawBlocking");
        withdraw.put("cashWithdrawBlockingIndicator", card.cashWithdrawBlocked);
        withdraw.put("updateCapabilityIndicator", true);
        withdraw.put("featureAvailabilityIndicator", card.legalCapacity.equals("02"));
        ObjectNode restitution = view.putObject("restitutionModalities");
        restitution.put("visualizeCVx2Indicator", true);
        restitution.put("visualizePINIndicator", true);
        restitution.put("digitalCVx2Indicator", false);
        restitution.put("digitalPINIndicator", false);
        return view;
    }

    static String statusLabel(String status) {
        return switch (status) {
            case ACTIVE -> "Active";
            case IN_ALERT -> "En alerte";
            case LIMITED -> "Limitée";
            case IN_OPPOSITION -> "En opposition";
            case LOCKED -> "Verrouillée";
            case ORDERED -> "Commandée";
            case SENT -> "Envoyée";
            default -> "";
        };
    }

    // GET /bapi/card/v2/cardCarouselViews/search/byUser?userId=currentUser
    private void carouselViews(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        cards(customer.id).forEach(card -> items.add(carouselView(call, card)));
        body.put("globalCount", items.size());
        body.put("pageSize", items.size());
        call.ok(body);
    }

    // GET /bapi/card/v2/cardCarouselViews/{id}: {"cardCarouselView": {...}}
    private void carouselView(Call call) throws IOException {
        Card card = ownCard(call);
        if (card != null) {
            ObjectNode body = call.object();
            body.set("cardCarouselView", carouselView(call, card));
            call.ok(body);
        }
    }

    /** The card of the path's {id} when it belongs to the signed-in customer; answers 401/404 otherwise. */
    private Card ownCard(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return null;
        }
        return ownCard(call, customer, call.param("id"));
    }

    private Card ownCard(Call call, Customer customer, String id) throws IOException {
        Card card = id == null ? null : cards.get(id);
        if (card == null || !card.customerId.equals(customer.id)) {
            call.error(404, "CARD_NOT_FOUND", "No card " + id + " for this customer");
            return null;
        }
        return card;
    }

    // ---- status

    // POST .../cardLocking | cardUnlocking, body {"characteristics": {"cardStatusType": {"code": current status}}}
    private void lock(Call call, boolean lock) throws IOException {
        Card card = ownCard(call);
        if (card == null) {
            return;
        }
        String expected = lock ? ACTIVE : LOCKED;
        if (!card.status.equals(expected) && !(lock && card.status.equals(IN_ALERT))) {
            call.error(409, "INVALID_CARD_STATUS", "Card " + card.id + " is " + statusLabel(card.status));
            return;
        }
        card.status = lock ? LOCKED : ACTIVE;
        ObjectNode body = interaction(call, "0", lock ? "Carte verrouillée" : "Carte déverrouillée");
        ObjectNode characteristics = body.putObject("characteristics");
        typology(characteristics.putObject("cardStatusType"), card.status, statusLabel(card.status));
        characteristics.put("cardId", card.id);
        call.ok(body);
    }

    // POST .../cardOppositionSetting: which reasons re-manufacture the card, whether opposition can be done online.
    private void oppositionSetting(Call call) throws IOException {
        Card card = ownCard(call);
        if (card == null) {
            return;
        }
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject("characteristics");
        ArrayNode reasons = characteristics.putArray("blockingReasonAutoManufactures");
        for (String reason : List.of("01", "03", "04")) {
            ObjectNode item = reasons.addObject();
            typology(item.putObject("blockedReasonType"), reason, "");
            item.put("indicator", AUTO_REMANUFACTURE_REASONS.contains(reason));
        }
        characteristics.put("onlineOrderIndicator", true);
        characteristics.put("onlineOppositionIndicator", !card.status.equals(IN_OPPOSITION));
        characteristics.put("cardDeliveryAgencyIndicator", false);
        call.ok(body);
    }

    /** Reasons for which an opposition re-manufactures the card by itself (when the card allows it). */
    static final List<String> AUTO_REMANUFACTURE_REASONS = List.of("01", "03");

    // POST .../cardOpposition, body {"characteristics": {"blockedReasonType": {"code": "01"|"03"|"04"}}}
    private void opposition(Call call) throws IOException {
        Card card = ownCard(call);
        if (card == null) {
            return;
        }
        String reason = call.json().path("characteristics").path("blockedReasonType").path("code").asText("");
        if (!List.of("01", "03", "04", "05").contains(reason)) {
            call.error(400, "INVALID_BLOCKING_REASON", "Unknown blocking reason '" + reason + "'");
            return;
        }
        if (card.status.equals(IN_OPPOSITION)) {
            call.error(409, "CARD_ALREADY_BLOCKED", "Card " + card.id + " is already in opposition");
            return;
        }
        card.status = IN_OPPOSITION;
        card.blockedReason = reason;
        card.blockedDate = ZonedDateTime.now().format(DATE_TIME);
        card.blockedReference = "OPP" + sequence.incrementAndGet();
        if (card.autoRemanufacture && AUTO_REMANUFACTURE_REASONS.contains(reason)) {
            remanufacture(card);
        }
        ObjectNode body = interaction(call, "0", "Opposition enregistrée");
        ObjectNode characteristics = body.putObject("characteristics");
        typology(characteristics.putObject("blockedReasonType"), reason, "");
        characteristics.put("digitalPinIndicator", false);
        characteristics.put("cardId", card.id);
        call.ok(body);
    }

    // POST .../cardRemanufacturingRequest: orders a new card in place of a card in opposition.
    private void remanufacture(Call call) throws IOException {
        Card card = ownCard(call);
        if (card == null) {
            return;
        }
        if (!card.status.equals(IN_OPPOSITION) || card.newCardId != null) {
            call.error(409, "REMANUFACTURING_NOT_ALLOWED", "Card " + card.id + " can't be re-manufactured");
            return;
        }
        Card copy = remanufacture(card);
        ObjectNode body = interaction(call, "0", "Nouvelle carte commandée");
        ObjectNode characteristics = body.putObject("characteristics");
        typology(characteristics.putObject("cardStatusType"), copy.status, statusLabel(copy.status));
        characteristics.put("digitalPinIndicator", false);
        characteristics.put("cardId", copy.id);
        call.ok(body);
    }

    /** Orders the new card that replaces a card in opposition. */
    private Card remanufacture(Card card) {
        Card copy = new Card(card.id + "N", card.customerId, card.pan.substring(0, 10) + (100000 + random.nextInt(899999)),
            LocalDate.now().plusYears(3).format(DateTimeFormatter.ofPattern("yyyyMM")), card.productRef,
            card.productLabel, card.holderName, card.userType, card.userProfile, card.legalCapacity, ORDERED);
        copy.pin = card.pin;
        copy.cvv = String.valueOf(100 + random.nextInt(900));
        copy.remanufactureOrderDate = ZonedDateTime.now().format(DATE_TIME);
        copy.plannedDeliveryDate = ZonedDateTime.now().plusDays(5).format(DATE_TIME);
        synchronized (card.limits) {
            card.limits.forEach(l -> copy.limits.add(new Limit(l.name, l.standard, 0, l.period)));
        }
        add(copy);
        card.newCardId = copy.id;
        return copy;
    }

    // ---- switches

    // PUT .../eComBlocking, body {"eComBlocking": {"indicator": true (block) | false}}
    private void ecomBlocking(Call call) throws IOException {
        Card card = usableCard(call);
        if (card == null) {
            return;
        }
        JsonNode indicator = call.json().path("eComBlocking").path("indicator");
        if (!indicator.isBoolean()) {
            call.error(400, "INVALID_REQUEST", "eComBlocking.indicator is required");
            return;
        }
        card.ecomBlocked = indicator.asBoolean();
        call.noContent();
    }

    // PUT .../geoBlockings, body {"geoBlockings": [{"zoneType": {"code"}, "indicator": blocked}]}
    private void geoBlocking(Call call) throws IOException {
        Card card = usableCard(call);
        if (card == null) {
            return;
        }
        JsonNode zones = call.json().path("geoBlockings");
        for (JsonNode zone : zones) {
            String code = zone.path("zoneType").path("code").asText();
            if (!ZONES.contains(code)) {
                call.error(400, "INVALID_ZONE", "Unknown zone '" + code + "'");
                return;
            }
        }
        zones.forEach(zone -> card.zones.put(zone.path("zoneType").path("code").asText(), zone.path("indicator").asBoolean()));
        call.noContent();
    }

    // PUT .../cashWithdrawBlocking, body {"cashWithdrawBlockingIndicator": blocked, ...}
    private void cashWithdrawBlocking(Call call) throws IOException {
        Card card = usableCard(call);
        if (card == null) {
            return;
        }
        card.cashWithdrawBlocked = call.json().path("cashWithdrawBlockingIndicator").asBoolean();
        call.noContent();
    }

    // POST /digitalServiceProvider/v1/digitalCards/enrolmentRequestCheck, body {"characteristics": {"tokenReferenceId",
    // "tokenRequestorId", "cardId"}}: the bank confirms a mobile wallet's request to enrol an active card of the customer.
    private void enrolmentCheck(Call call) throws IOException {
        Customer customer = call.customer();
        JsonNode request = call.json().path("characteristics");
        Card card = customer == null ? null : ownCard(call, customer, request.path("cardId").asText(null));
        if (card == null) {
            return;
        }
        if (!card.status.equals(ACTIVE) || request.path("tokenReferenceId").asText("").isEmpty()
            || !request.path("tokenRequestorId").canConvertToLong()) {
            call.error(409, "ENROLMENT_REFUSED", "No wallet token for card " + card.id + " (" + statusLabel(card.status) + ")");
            return;
        }
        card.walletTokens.put(request.path("tokenReferenceId").asText(), request.path("tokenRequestorId").asLong());
        call.noContent();
    }

    /** The customer's card of the path, when its status lets its options change (active or in alert). */
    private Card usableCard(Call call) throws IOException {
        Card card = ownCard(call);
        if (card != null && !card.status.equals(ACTIVE) && !card.status.equals(IN_ALERT)) {
            call.error(409, "INVALID_CARD_STATUS", "Card " + card.id + " is " + statusLabel(card.status));
            return null;
        }
        return card;
    }

    // ---- limits

    private static ObjectNode limit(ObjectNode node, Limit limit, double value) {
        node.put("name", limit.name);
        ObjectNode ceiling = node.putObject("limit");
        ceiling.put("value", value);
        ceiling.put("currencyCode", "EUR");
        node.put("period", limit.period);
        node.put("periodData", limit.period);
        ObjectNode usage = node.putObject("usage");
        usage.put("value", limit.used);
        usage.put("currencyCode", "EUR");
        return node;
    }

    /** The card's limits as they are, or as they would be under the given profiles. */
    private static void limits(ArrayNode array, Card card, String permanent, String temporary) {
        synchronized (card.limits) {
            card.limits.forEach(l -> limit(array.addObject(), l, card.ceiling(l, permanent, temporary)));
        }
    }

    // GET /bapi/card/v1/cards/{id}/limits: the limits as a list.
    private void limits(Call call) throws IOException {
        Card card = ownCard(call);
        if (card != null) {
            ObjectNode body = call.object();
            limits(body.putArray("items"), card, card.permanentProfile, card.temporaryProfile);
            body.put("globalCount", card.limits.size());
            call.ok(body);
        }
    }

    // GET /bapi/card/v3/cards/{id}/limitSettings: limits, profiles and which one is active.
    private void limitSettings(Call call) throws IOException {
        Card card = ownCard(call);
        if (card != null) {
            ObjectNode body = call.object();
            ObjectNode settings = body.putObject("limitSettings");
            limits(settings.putArray("limits"), card, card.permanentProfile, card.temporaryProfile);
            ObjectNode profile = settings.putObject("limitProfile");
            profile.put("permanentCode", card.permanentProfile);
            profile.put("distributorTemporaryCode", card.temporaryProfile);
            profile.put("startDate", card.temporaryStart);
            profile.put("endDate", card.temporaryEnd);
            boolean temporary = !card.temporaryProfile.isEmpty();
            typology(settings.putObject("activeProfileType"), temporary ? "TEMPORARY" : "PERMANENT",
                temporary ? "Temporaire" : "Permanent");
            call.ok(body);
        }
    }

    /** Temporary raise profiles offered: code to the factor applied to the permanent ceilings. */
    static final Map<String, Double> TEMPORARY_PROFILES = Map.of("T30", 1.3, "T50", 1.5);
    /** Permanent profiles offered: code to the factor applied to the standard ceilings. */
    static final Map<String, Double> PERMANENT_PROFILES = Map.of("STD", 1.0, "PLUS", 1.25);
    static final int ALLOWED_TEMPORARY_CHANGES = 3;

    // POST .../tempLimitUpdateEligibility: whether the card's limits can be raised for a while, and how.
    private void temporaryEligibility(Call call) throws IOException {
        Card card = ownCard(call);
        if (card == null) {
            return;
        }
        boolean eligible = card.status.equals(ACTIVE) && card.temporaryChanges < ALLOWED_TEMPORARY_CHANGES;
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject("characteristics");
        characteristics.put("cardId", card.id);
        characteristics.put("allowedChanges", ALLOWED_TEMPORARY_CHANGES);
        characteristics.put("remainingChanges", ALLOWED_TEMPORARY_CHANGES - card.temporaryChanges);
        characteristics.put("previousChanges", card.temporaryChanges);
        characteristics.put("eligibilityIndicator", eligible);
        if (!eligible) {
            // 003: card blocked; 008: no temporary (derogatory) change left.
            typology(characteristics.putObject("ineligibilityReason"), card.status.equals(ACTIVE) ? "008" : "003", "");
        }
        ArrayNode profiles = characteristics.putArray("tempLimitProfile");
        TEMPORARY_PROFILES.entrySet().stream().sorted(Map.Entry.comparingByValue()).forEach(entry -> {
            ObjectNode profile = profiles.addObject();
            profile.put("permanentCode", card.permanentProfile);
            profile.put("distributorTemporaryCode", entry.getKey());
            profile.put("startDate", LocalDate.now().toString());
            profile.put("endDate", LocalDate.now().plusDays(30).toString());
            profile.put("tempLimitProfileValidity", "30");
            limits(profile.putArray("limitItem"), card, card.permanentProfile, entry.getKey());
        });
        call.ok(body);
    }

    // PUT /bapi/card/v3/cards/{id}/limitProfile, body {"permanentCode", "distributorTemporaryCode", "startDate", "endDate"}
    private void temporaryProfile(Call call) throws IOException {
        Card card = ownCard(call);
        if (card == null) {
            return;
        }
        JsonNode request = call.json();
        String code = request.path("distributorTemporaryCode").asText("");
        if (!TEMPORARY_PROFILES.containsKey(code)) {
            call.error(400, "INVALID_PROFILE", "Unknown temporary profile '" + code + "'");
            return;
        }
        if (!card.status.equals(ACTIVE) || card.temporaryChanges >= ALLOWED_TEMPORARY_CHANGES) {
            call.error(409, "NOT_ELIGIBLE", "The limits of card " + card.id + " can't be raised");
            return;
        }
        card.temporaryProfile = code;
        card.temporaryStart = request.path("startDate").asText(LocalDate.now().toString());
        card.temporaryEnd = request.path("endDate").asText(LocalDate.now().plusDays(30).toString());
        card.temporaryChanges++;
        call.noContent();
    }

    // POST /bapi/card/v1/cards/permanentProfileUpdateEligibility, body {"characteristics": {"cardId"}}
    private void permanentEligibility(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Card card = ownCard(call, customer, call.json().path("characteristics").path("cardId").asText(null));
        if (card == null) {
            return;
        }
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject("permanentProfileUpdateEligibilityInteraction").putObject("characteristics");
        characteristics.put("cardId", card.id);
        characteristics.put("eligibilityIndicator", card.status.equals(ACTIVE));
        ArrayNode profiles = characteristics.putArray("permanentLimitProfile");
        PERMANENT_PROFILES.entrySet().stream().sorted(Map.Entry.comparingByValue()).forEach(entry -> {
            ObjectNode profile = profiles.addObject();
            profile.put("permanentCode", entry.getKey());
            limits(profile.putArray("limits"), card, entry.getKey(), "");
        });
        call.ok(body);
    }

    // PUT /bapi/card/v1/cards/{id}/permanentLimitProfile, body {"permanentCode", "limits"}
    private void permanentProfile(Call call) throws IOException {
        Card card = ownCard(call);
        if (card == null) {
            return;
        }
        String code = call.json().path("permanentCode").asText("");
        if (!PERMANENT_PROFILES.containsKey(code)) {
            call.error(400, "INVALID_PROFILE", "Unknown permanent profile '" + code + "'");
            return;
        }
        if (!card.status.equals(ACTIVE)) {
            call.error(409, "NOT_ELIGIBLE", "The profile of card " + card.id + " can't change");
            return;
        }
        card.permanentProfile = code;
        call.noContent();
    }

    // ---- secrets

    // POST .../BccRestitution | verificationCodeRestitution, body {"characteristics": {"rsaPemPublicKey", "bankId"}}:
    // once a SecurPass step-up is validated, the PIN (or CVV) as a PIN block under a transport key (KTA) under a key-transport key (KTK) sent for the app's
    // RSA key, with its diversifier.
    private void restitution(Call call, boolean pin) throws IOException {
        Card card = ownCard(call);
        if (card == null) {
            return;
        }
        String key = call.json().path("characteristics").path("rsaPemPublicKey").asText("");
        if (card.status.equals(IN_OPPOSITION)) {
            call.error(409, "INVALID_CARD_STATUS", "Card " + card.id + " is in opposition");
            return;
        }
        if (!stepUpDone(call, backend.customer(card.customerId))) {
            return;
        }
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject(pin ? "bccRestitution" : "verificationCodeRestitution")
            .putObject("characteristics");
        try {
            String code = pin ? card.pin : card.cvv;
            byte[] diver = bytes(6);
            byte[] ktk = bytes(16);
            byte[] kta = bytes(16);
            byte[] banner = HexFormat.of().parseHex("0000" + HexFormat.of().formatHex(diver) + "9999");
            byte[] ktkBlock = new byte[banner.length + ktk.length];
            System.arraycopy(banner, 0, ktkBlock, 0, banner.length);
            System.arraycopy(ktk, 0, ktkBlock, banner.length, ktk.length);
            String padding = pin ? "04" : "03";
            StringBuilder clear = new StringBuilder(padding + code);
            while (clear.length() < 16) {
                clear.append('F');
            }
            String mask = "0000" + HexFormat.of().formatHex(diver);
            StringBuilder block = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                block.append(Integer.toHexString(Character.digit(clear.charAt(i), 16) ^ Character.digit(mask.charAt(i), 16)));
            }
            characteristics.put(pin ? "pinBlock" : "verificationCodeBlock",
                base64(desEde(kta, HexFormat.of().parseHex(block.toString()))));
            characteristics.put("kta", base64(desEde(ktk, kta)));
            characteristics.put("ktk", base64(rsa(key, ktkBlock)));
            characteristics.put("bankId", card.customerId.equals("") ? "" : backend.customer(card.customerId).bankCode);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            call.error(400, "INVALID_PUBLIC_KEY", "rsaPemPublicKey is not a usable RSA key");
            return;
        }
        call.ok(body);
    }

    // POST .../onlinePaymentInformation: once a SecurPass step-up is validated, CVV, then number and expiry, each as JSON sent for the app's RSA key.
    private void onlinePaymentInformation(Call call) throws IOException {
        Card card = ownCard(call);
        if (card == null) {
            return;
        }
        if (!stepUpDone(call, backend.customer(card.customerId))) {
            return;
        }
        JsonNode request = call.json().path("characteristics");
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject("onlinePaymenInformation").putObject("characteristics");
        try {
            String key = request.path("rsaPemPublicKey").asText("");
            ObjectNode cvv = call.object().put("alea", random.nextInt(1_000_000)).put("algo", "RSA").put("cvx2", card.cvv);
            ObjectNode number = call.object().put("alea", random.nextInt(1_000_000)).put("primaryAccountNumber", card.pan)
                .put("cardExpirationDate", card.expiry);
            characteristics.put("verificationCodeBlock", base64(rsa(key, LocalBackend.JSON.writeValueAsBytes(cvv))));
            characteristics.put("cardBlock", Base64.getUrlEncoder().withoutPadding()
                .encodeToString(rsa(key, LocalBackend.JSON.writeValueAsBytes(number))));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            call.error(400, "INVALID_PUBLIC_KEY", "rsaPemPublicKey is not a usable RSA key");
            return;
        }
        characteristics.put("cardId", card.id);
        characteristics.put("expirationDate", card.expiry);
        characteristics.put("productLabel", card.productLabel);
        characteristics.put("primaryAccountNumberMask", card.maskedPan());
        call.ok(body);
    }

    // POST .../cardOnlineActivation: activates a card received by post. Response code "1": activated now.
    private void onlineActivation(Call call) throws IOException {
        Card card = ownCard(call);
        if (card == null) {
            return;
        }
        JsonNode request = call.json().path("characteristics");
        if (!card.status.equals(SENT) && !card.status.equals(ORDERED)) {
            call.error(409, "INVALID_CARD_STATUS", "Card " + card.id + " is not waiting for activation");
            return;
        }
        if (!card.maskedPan().equals(request.path("primaryAccountNumberMask").asText(card.maskedPan()))) {
            call.error(400, "INVALID_CARD", "The card number doesn't match card " + card.id);
            return;
        }
        card.status = ACTIVE;
        card.activatedOnline = true;
        card.expeditionDate = null;
        card.plannedDeliveryDate = null;
        ObjectNode body = call.object();
        ObjectNode activation = interaction(call, "1", "Carte activée");
        activation.putObject("characteristics").put("cardId", card.id);
        body.set("cardOnlineActivation", activation);
        call.ok(body);
    }

    // ---- e-Carte Bleue

    // POST /bapi/card/v1/cards/eCardContractEligibilityBatch: which cards may subscribe, and at what price.
    private void eCardEligibility(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ObjectNode batch = body.putObject("eCardContractEligibilityBatch");
        ArrayNode items = batch.putObject("characteristics").putArray("eCardContractEligibilityItems");
        for (JsonNode item : call.json().path("characteristics").path("eCardContractEligibilityItems")) {
            String id = item.path("characteristics").path("cardId").asText();
            Card card = cards.get(id);
            ObjectNode result = items.addObject().putObject("characteristics");
            result.put("cardId", id);
            result.put("cardEligibilityIndicator", card != null && card.customerId.equals(customer.id)
                && card.userType.equals("TITU") && card.status.equals(ACTIVE) && contracts(id).isEmpty());
            ObjectNode price = result.putObject("eCardContractPrice");
            price.put("value", 12.0);
            price.put("currencyCode", "EUR");
        }
        batch.putObject("response").put("code", "0");
        call.ok(body);
    }

    private ObjectNode contract(Call call, ECardContract contract) {
        ObjectNode node = call.object();
        ObjectNode id = node.putObject("identification").putObject("eCardContractId");
        id.put("entityCode", backend.customer(cards.get(contract.cardId).customerId).bankCode);
        id.put("id", contract.id);
        ObjectNode identity = node.putObject("identity");
        identity.putObject("characteristics").put("cardId", contract.cardId).put("enrollmentId", contract.enrollmentId);
        ObjectNode indicators = identity.putObject("indicators");
        indicators.put("initiateECardIndicator", true);
        indicators.put("getECardIndicator", true);
        indicators.put("terminationIndicator", !contract.terminated);
        indicators.put("contractSignedIndicator", true);
        return node;
    }

    // GET /bapi/cardContract/v1/eCardContractViews/search/byUser?userId=currentUser
    private void eCardContracts(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        cards(customer.id).forEach(card -> contracts(card.id).forEach(c -> items.add(contract(call, c))));
        body.put("globalCount", items.size());
        call.ok(body);
    }

    // POST /bapi/cardContract/v1/eCardContracts, body {"characteristics": {"cardId"}}: subscribes the card.
    private void subscribeECard(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Card card = ownCard(call, customer, call.json().path("characteristics").path("cardId").asText(null));
        if (card == null) {
            return;
        }
        if (!contracts(card.id).isEmpty() || !card.status.equals(ACTIVE)) {
            call.error(409, "NOT_ELIGIBLE", "Card " + card.id + " can't subscribe to e-Carte Bleue");
            return;
        }
        ECardContract contract = new ECardContract("ECC" + sequence.incrementAndGet(), card.id,
            "ENR" + sequence.incrementAndGet());
        contracts.put(contract.id, contract);
        ObjectNode body = call.object();
        ObjectNode node = body.putObject("eCardContract");
        node.set("identification", contract(call, contract).get("identification"));
        node.putObject("characteristics").put("cardId", card.id).put("enrollmentId", contract.enrollmentId);
        call.ok(body);
    }

    // DELETE /bapi/cardContract/v1/eCardContracts/{id}
    private void unsubscribeECard(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ECardContract contract = contracts.get(call.param("id"));
        if (contract == null || contract.terminated || !cards.get(contract.cardId).customerId.equals(customer.id)) {
            call.error(404, "CONTRACT_NOT_FOUND", "No e-Carte Bleue contract " + call.param("id"));
            return;
        }
        contract.terminated = true;
        call.noContent();
    }

    private ECardContract contractOfEnrollment(Customer customer, String enrollmentId) {
        synchronized (contracts) {
            return contracts.values().stream().filter(c -> c.enrollmentId.equals(enrollmentId) && !c.terminated
                && cards.get(c.cardId).customerId.equals(customer.id)).findFirst().orElse(null);
        }
    }

    // GET /bapi/eCard/v1/eCards?enrollmentId=...&filterStatus=ACTIVE
    private void eCards(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ECardContract contract = contractOfEnrollment(customer, call.query("enrollmentId"));
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        if (contract != null) {
            synchronized (contract.eCards) {
                for (ECard eCard : contract.eCards) {
                    ObjectNode item = items.addObject();
                    item.putObject("identification").put("eCardId", eCard.id).put("enrollmentId", contract.enrollmentId);
                    ObjectNode identity = item.putObject("identity");
                    identity.putObject("eCardLimitAmount").put("value", eCard.limitAmount).put("currencyCode", "EUR");
                    identity.put("eCardLimitTransactionsNumber", eCard.limitTransactions);
                    identity.put("eCardLabel", eCard.label);
                    identity.put("eCardStatus", "ACTIVE");
                    identity.put("eCardMerchantName", eCard.label);
                    identity.putObject("eCardAvailableAmount").put("value", eCard.limitAmount).put("currencyCode", "EUR");
                    identity.put("eCardAvailableTransactionsNumber", eCard.limitTransactions);
                    identity.put("eCardCreationDate", eCard.created);
                    identity.put("eCardExpirationDate", eCard.expiry);
                    identity.put("eCardLast4digits", eCard.pan.substring(eCard.pan.length() - 4));
                }
            }
        }
        body.put("globalCount", items.size());
        call.ok(body);
    }

    // POST /bapi/eCard/v1/eCards/initiate: creates a virtual number under the contract; its data block (number,
    // CVV, expiry) is sent for the app's RSA key.
    private void initiateECard(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode request = call.json().path("characteristics");
        ECardContract contract = contracts.get(request.path("eCardContractId").path("id").asText());
        if (contract == null || contract.terminated || !cards.get(contract.cardId).customerId.equals(customer.id)) {
            call.error(404, "CONTRACT_NOT_FOUND", "No e-Carte Bleue contract for this request");
            return;
        }
        JsonNode characteristics = request.path("eCardCharacteristics");
        double amount = characteristics.path("eCardLimitAmount").path("value").asDouble();
        if (amount <= 0 || amount > 5000) {
            call.error(400, "INVALID_AMOUNT", "The e-card amount must be between 0 and 5000 EUR");
            return;
        }
        ECard eCard = new ECard("EC" + sequence.incrementAndGet(), "4974" + (100000000000L + (long) (random.nextDouble() * 899999999999L)),
            String.valueOf(100 + random.nextInt(900)),
            characteristics.path("eCardExpirationDate").asText(LocalDate.now().plusMonths(1).format(DateTimeFormatter.ofPattern("yyyyMM"))),
            characteristics.path("eCardLabel").asText("e-Carte"), amount,
            Math.max(1, characteristics.path("eCardLimitTransactionsNumber").asInt(1)), LocalDate.now().toString());
        contract.eCards.add(eCard);
        ObjectNode body = call.object();
        ObjectNode result = body.putObject("initiate").putObject("characteristics");
        result.putObject("eCardContractId").put("entityCode", customer.bankCode).put("id", contract.id);
        result.put("enrollmentId", contract.enrollmentId);
        result.put("cardId", contract.cardId);
        try {
            result.putObject("eCardReferences").put("eCardId", eCard.id)
                .put("eCardDataBlock", base64(rsa(request.path("rsaPemPublicKey").asText(""), dataBlock(call, eCard))));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            call.error(400, "INVALID_PUBLIC_KEY", "rsaPemPublicKey is not a usable RSA key");
            return;
        }
        call.ok(body);
    }

    private byte[] dataBlock(Call call, ECard eCard) throws IOException {
        ObjectNode data = call.object();
        data.put("alea", random.nextInt(1_000_000));
        data.put("ePan", eCard.pan);
        data.put("expirationDateEpan", eCard.expiry);
        data.put("cvv2Epan", eCard.cvv);
        return LocalBackend.JSON.writeValueAsBytes(data);
    }

    // POST /bapi/eCard/v1/eCards/reading: one virtual number's data block, for the app's RSA key.
    private void readECard(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode request = call.json().path("characteristics");
        ECardContract contract = contractOfEnrollment(customer, request.path("enrollmentId").asText());
        ECard eCard = contract == null ? null : contract.eCards.stream()
            .filter(e -> e.id.equals(request.path("eCardId").asText())).findFirst().orElse(null);
        if (eCard == null) {
            call.error(404, "ECARD_NOT_FOUND", "No e-card " + request.path("eCardId").asText());
            return;
        }
        ObjectNode body = call.object();
        ObjectNode result = body.putObject("reading").putObject("characteristics");
        result.put("eCardId", eCard.id);
        result.put("enrollmentId", contract.enrollmentId);
        result.put("cardId", contract.cardId);
        result.put("eCardLabel", eCard.label);
        result.put("eCardExpirationDate", eCard.expiry);
        try {
            result.put("eCardDataBlock", base64(rsa(request.path("rsaPemPublicKey").asText(""), dataBlock(call, eCard))));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            call.error(400, "INVALID_PUBLIC_KEY", "rsaPemPublicKey is not a usable RSA key");
            return;
        }
        call.ok(body);
    }

    // ---- fraud alerts

    private ObjectNode alertBody(Call call, FraudAlert alert) {
        ObjectNode body = call.object();
        if (alert == null) {
            return body;
        }
        ObjectNode node = body.putObject("cardFraudAlert");
        node.putObject("identification").putObject("cardFraudAlertId")
            .put("entityCode", backend.customer(cards.get(alert.cardId).customerId).bankCode).put("id", alert.id);
        node.put("cardId", alert.cardId);
        ArrayNode operations = node.putArray("operations");
        for (Operation operation : alert.operations) {
            ObjectNode item = operations.addObject();
            item.put("operationDate", operation.date());
            item.putObject("amount").put("value", operation.amount()).put("currencyCode", "EUR");
            item.put("countryLabel", operation.country());
            item.put("merchantDesignation", operation.merchant());
            item.put("paymentModeLabel", operation.mode());
            item.put("acceptanceIndicator", alert.decision != null && alert.decision.equals("00"));
        }
        typology(node.putObject("statusType"), alert.status, alert.status.equals("01") ? "En attente" : "Traitée");
        return body;
    }

    // GET /bapi/cardfraudalert/v1/cardFraudAlerts?cardId=...&statusType=...: the card's alert waiting for a decision
    // (or its last one).
    private void alertOfCard(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        Card card = ownCard(call, customer, call.query("cardId"));
        if (card == null) {
            return;
        }
        List<FraudAlert> list = alerts(card.id);
        FraudAlert alert = list.stream().filter(a -> a.status.equals("01")).findFirst()
            .orElse(list.isEmpty() ? null : list.get(list.size() - 1));
        if (alert == null) {
            call.error(404, "ALERT_NOT_FOUND", "No fraud alert on card " + card.id);
            return;
        }
        call.ok(alertBody(call, alert));
    }

    // GET /bapi/cardfraudalert/v1/cardFraudAlerts/identified/byOldestActive
    private void oldestAlert(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        FraudAlert alert;
        synchronized (alerts) {
            alert = alerts.values().stream().filter(a -> a.status.equals("01")
                && cards.get(a.cardId).customerId.equals(customer.id)).findFirst().orElse(null);
        }
        if (alert == null) {
            call.error(404, "ALERT_NOT_FOUND", "No active fraud alert");
            return;
        }
        call.ok(alertBody(call, alert));
    }

    // POST /bapi/cardfraudalert/v1/cardFraudAlerts/{id}/doubtRemovalRegistration, body {"characteristics":
    // {"fraudAlertDecisionType": {"code": "00" (operations are mine) | "02" (fraud, oppose) | "03" (fraud)}}}
    private void decision(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        FraudAlert alert = alerts.get(call.param("id"));
        if (alert == null || !cards.get(alert.cardId).customerId.equals(customer.id)) {
            call.error(404, "ALERT_NOT_FOUND", "No fraud alert " + call.param("id"));
            return;
        }
        String code = call.json().path("characteristics").path("fraudAlertDecisionType").path("code").asText("");
        if (!List.of("00", "02", "03").contains(code)) {
            call.error(400, "INVALID_DECISION", "Unknown decision '" + code + "'");
            return;
        }
        if (!alert.status.equals("01")) {
            call.error(409, "DECISION_ALREADY_SENT", "A decision was already sent for alert " + alert.id);
            return;
        }
        Card card = cards.get(alert.cardId);
        alert.decision = code;
        alert.status = code.equals("00") ? "02" : "03";
        if (code.equals("02") && !card.status.equals(IN_OPPOSITION)) {
            card.status = IN_OPPOSITION;
            card.blockedReason = "04";
            card.blockedDate = ZonedDateTime.now().format(DATE_TIME);
            card.blockedReference = "OPP" + sequence.incrementAndGet();
        } else if (card.status.equals(IN_ALERT)) {
            // The operations are the customer's: the card is active again; fraud kept without opposition: limited.
            card.status = code.equals("00") ? ACTIVE : LIMITED;
        }
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject("doubtRemovalRegistration").putObject("characteristics");
        characteristics.putObject("cardFraudAlertId").put("entityCode", customer.bankCode).put("id", alert.id);
        typology(characteristics.putObject("fraudAlertDecisionType"), code, "");
        characteristics.put("cardId", card.id);
        characteristics.put("doubtRemovalRegistrationIndicator", true);
        call.ok(body);
    }

    // ---- related persons

    // GET /bapi/person/v3/persons/{bank}-{person}/interPersonRelationShips?relationshipType=003
    private void relationships(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        int index = 0;
        for (String label : relatedPersons.getOrDefault(customer.id, List.of())) {
            ObjectNode item = items.addObject();
            ObjectNode identity = item.putObject("interPersonRelationShipIdentity");
            identity.put("relatedPersonLabel", label);
            typology(identity.putObject("relationshipType"), "003", "");
            identity.putObject("relatedPersonId").put("entityCode", customer.bankCode).put("id", customer.id + "R" + (++index));
        }
        body.put("globalCount", items.size());
        call.ok(body);
    }

    // ---- file server resources

    // GET /resources/plc/ldd/crc.json: each bank's fraud centre.
    private void fraudCentres(Call call) throws IOException {
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        fraudCentres.forEach((bank, phone) -> {
            ObjectNode item = items.addObject();
            item.put("bankCode", bank);
            item.put("bankName", "Banque " + bank);
            item.put("message", "Centre de relation fraude, 7 jours sur 7");
            item.put("phone", phone);
            item.put("premium", false);
        });
        call.ok(body);
    }

    // GET /resources/plc/assurances/ce/{file}: the insurance and assistance (insurances.json, assurances.json) or the
    // benefits (benefits.json) of each card product.
    private void insurances(Call call) throws IOException {
        boolean benefits = call.param("file").startsWith("benefits");
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        products.forEach((code, name) -> {
            boolean premium = code.equals("VPR");
            ObjectNode item = items.addObject();
            item.putArray("codes").add(code);
            item.put("link", call.selfUrl() + "/resources/plc/assurances/ce/" + code.toLowerCase() + ".pdf");
            item.put("content", (benefits ? "Avantages " : "Assurances ") + name);
            ObjectNode category = item.putArray("categories").addObject();
            category.put("title", (benefits ? "Avantages " : "Assurances ") + name);
            category.put("legalNotice", "Selon la notice de la carte " + name);
            ArrayNode lines = category.putArray("items");
            if (benefits) {
                lines.addObject().put("title", "Paiements et retraits sans frais à l'étranger").put("subTitle", name)
                    .put("details", premium ? "Sans frais dans le monde entier" : "Sans frais en zone euro")
                    .put("formattedDetails", "").put("enabled", true);
                lines.addObject().put("title", "Service de conciergerie").put("subTitle", name)
                    .put("details", "Réservations et conseils 7 jours sur 7").put("formattedDetails", "")
                    .put("enabled", premium);
            } else {
                lines.addObject().put("title", "Assistance médicale à l'étranger").put("subTitle", name)
                    .put("details", "Frais médicaux jusqu'à " + (premium ? "155 000" : "11 000") + " EUR")
                    .put("formattedDetails", "").put("enabled", true);
                lines.addObject().put("title", "Assurance annulation voyage").put("subTitle", name)
                    .put("details", "Jusqu'à 5 000 EUR par personne").put("formattedDetails", "").put("enabled", premium);
            }
        });
        call.ok(body);
    }

    // GET /resources/plc/benefits/visa/ce/{file}: the Visa promotional benefits of each Visa product.
    private void visaBenefits(Call call) throws IOException {
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        products.forEach((code, name) -> {
            if (!name.startsWith("Visa")) {
                return;
            }
            ObjectNode item = items.addObject();
            item.putArray("codes").add(code);
            ObjectNode content = item.putObject("content");
            content.put("itemId", code);
            content.put("visualName", code.toLowerCase());
            content.put("title", "Avantages " + name);
            content.put("subtitle", "Les offres de votre carte " + name);
            content.put("benefitsTitle", "Vos avantages");
            content.putArray("simpleBenefits").add("Offres partenaires " + name).add("Réductions voyages");
            content.putArray("benefits").addObject().put("description", "Offres partenaires " + name)
                .put("visual", "").put("benefitLink", call.selfUrl() + "/resources/plc/benefits/visa/" + code.toLowerCase());
            content.put("conditionsTitle", "Conditions");
            content.putArray("conditions").add("Offres réservées aux porteurs de la carte " + name);
            content.put("disclaimer", "Offres soumises à conditions");
            if (code.equals("VCL")) {
                content.put("upgradeId", "VPR");
            }
        });
        call.ok(body);
    }

    // GET /resources/plc/faq/ce/android/{topic}.json: the card FAQ of a topic.
    private void faq(Call call) throws IOException {
        String topic = call.param("file").replace(".json", "");
        ObjectNode body = call.object();
        body.put("title", "Questions fréquentes : " + topic);
        ArrayNode items = body.putArray("items");
        items.addObject().put("section_key", topic + "_1").put("title", "Comment faire opposition à ma carte ?")
            .put("content", "Depuis l'écran de votre carte, choisissez l'opposition et le motif.");
        items.addObject().put("section_key", topic + "_2").put("title", "Comment augmenter mes plafonds ?")
            .put("content", "Depuis les plafonds de votre carte, choisissez une augmentation temporaire.");
        call.ok(body);
    }

    // ---- helpers

    /**
     * True when the customer validated a SecurPass step-up for this operation; otherwise answers "insufficient
     * authentication level" with a new step-up token, which the app validates through its login (SecurPass).
     */
    private boolean stepUpDone(Call call, Customer customer) throws IOException {
        SignInArea signIn = backend.area(SignInArea.class);
        if (signIn.consumeStepUp(customer)) {
            return true;
        }
        call.header("X-StepUp-Token", signIn.openStepUp(customer));
        call.error(403, "insufficientAuthLevel", "Cette opération doit être validée avec SecurPass.");
        return false;
    }

    private static void typology(ObjectNode node, String code, String label) {
        node.put("code", code);
        node.put("label", label);
    }

    private ObjectNode interaction(Call call, String code, String label) {
        ObjectNode body = call.object();
        ObjectNode response = body.putObject("response");
        response.put("interactionId", "INT" + sequence.incrementAndGet());
        response.put("code", code);
        response.put("label", label);
        return body;
    }

    private byte[] bytes(int count) {
        byte[] value = new byte[count];
        random.nextBytes(value);
        return value;
    }

    private static String base64(byte[] value) {
        return Base64.getEncoder().encodeToString(value);
    }

    private static byte[] rsa(String publicKey, byte[] data) throws GeneralSecurityException {
        PublicKey key = KeyFactory.getInstance("RSA")
            .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /** DESede/ECB/NoPadding under a double-length key (its first half repeated as third key). */
    private static byte[] desEde(byte[] key16, byte[] data) throws GeneralSecurityException {
        byte[] key = new byte[24];
        System.arraycopy(key16, 0, key, 0, 16);
        System.arraycopy(key16, 0, key, 16, 8);
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
        return cipher.doFinal(data);
    }

    static String utf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
