// Stand-in backend area (see LocalBackend) for the bank's chequebook services: which chequebooks each of a customer's
// current accounts may order (formats, how many, delivery modes), and the orders, answered from the state it keeps.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class CheckbooksArea {

    /** A chequebook format that accounts may order, at most {@code max} at a time. */
    public record Format(String family, String familyLabel, String code, String label, int max) { }

    /** A delivery mode and its delay in days. */
    public record Delivery(String code, String label, int delay) { }

    /** A chequebook order. */
    public record Order(String id, String customerId, String entityCode, String accountId, String format,
                        int count, String delivery, String date) { }

    static final List<Format> FORMATS = List.of(
        new Format("CHQ", "Chéquier", "STD", "Chéquier standard", 2),
        new Format("CHQ", "Chéquier", "PORT", "Chéquier portefeuille", 1));
    static final List<Delivery> DELIVERIES = List.of(
        new Delivery("AGENCE", "Retrait en agence", 7),
        new Delivery("DOMICILE", "Envoi à domicile", 10));

    private final LocalBackend backend;
    private final AtomicInteger sequence = new AtomicInteger(500);
    private final List<Order> orders = Collections.synchronizedList(new ArrayList<>());

    CheckbooksArea(LocalBackend backend) {
        this.backend = backend;
        String base = "/bapi/checkbookDocument/v1/checkbooks";
        backend.route("POST", base + "/orderRequestAccountEligibility", call -> orderable(call, "orderRequestAccountEligibility"));
        backend.route("POST", base + "/requestAccountCapacity", call -> orderable(call, "requestAccountCapacity"));
        backend.route("POST", base + "/request", this::order);
    }

    public List<Order> orders(String customerId) {
        synchronized (orders) {
            return orders.stream().filter(o -> o.customerId().equals(customerId)).toList();
        }
    }

    /** The customer's current account of that id, or null (savings and other accounts take no chequebook). */
    private AccountsArea.Contract currentAccount(Customer customer, String entityCode, String id) {
        AccountsArea.Contract contract = backend.area(AccountsArea.class).contract(customer.id, id);
        return contract != null && contract.entityCode.equals(entityCode) && contract.internal()
            && AccountsArea.CURRENT.equals(contract.family) ? contract : null;
    }

    /** How many more chequebooks of that format the account may order (its pending orders count). */
    private int orderable(Customer customer, String accountId, Format format) {
        int pending = orders(customer.id).stream()
            .filter(o -> o.accountId().equals(accountId) && o.format().equals(format.code()))
            .mapToInt(Order::count).sum();
        return Math.max(0, format.max() - pending);
    }

    // POST .../orderRequestAccountEligibility | requestAccountCapacity, body {"characteristics": {"accountId":
    // {"entityCode", "id"}}}: the chequebooks the account may order.
    private void orderable(Call call, String wrapper) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode accountId = call.json().path("characteristics").path("accountId");
        String id = accountId.path("id").asText("");
        AccountsArea.Contract account = currentAccount(customer, accountId.path("entityCode").asText(""), id);
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject(wrapper).putObject("characteristics");
        characteristics.set("accountId", accountId);
        ArrayNode list = characteristics.putArray("orderableCheckbook");
        if (account != null) {
            for (Format format : FORMATS) {
                ObjectNode item = list.addObject();
                item.put("checkbookBankLabel", account.bankLabel);
                item.putObject("familyType").put("code", format.family()).put("label", format.familyLabel());
                item.putObject("formatType").put("code", format.code()).put("label", format.label());
                item.put("documentMaxNumber", orderable(customer, id, format));
                ArrayNode modes = item.putArray("expeditionModes");
                for (Delivery delivery : DELIVERIES) {
                    ObjectNode mode = modes.addObject();
                    mode.putObject("expeditionModeType").put("code", delivery.code()).put("label", delivery.label());
                    mode.put("expeditionModeLabel", delivery.label());
                    mode.put("expeditionDelay", delivery.delay());
                }
                item.put("automaticRenewalIndicator", false);
            }
        }
        call.ok(body);
    }

    // POST .../request, body {"characteristics": {"accountId", "familyType", "formatType", "documentNumber",
    // "expeditionModeType"}}: orders chequebooks.
    private void order(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode request = call.json().path("characteristics");
        String entityCode = request.path("accountId").path("entityCode").asText("");
        String accountId = request.path("accountId").path("id").asText("");
        if (currentAccount(customer, entityCode, accountId) == null) {
            call.error(400, "ACCOUNT_NOT_ELIGIBLE", "Account " + accountId + " can't order chequebooks");
            return;
        }
        String code = request.path("formatType").path("code").asText("");
        Format format = FORMATS.stream().filter(f -> f.code().equals(code)).findFirst().orElse(null);
        String delivery = request.path("expeditionModeType").path("code").asText("");
        int count = request.path("documentNumber").asInt(0);
        if (format == null || DELIVERIES.stream().noneMatch(d -> d.code().equals(delivery))) {
            call.error(400, "INVALID_REQUEST", "Unknown chequebook format or delivery mode");
            return;
        }
        if (count < 1 || count > orderable(customer, accountId, format)) {
            call.error(409, "QUANTITY_NOT_ALLOWED", "At most " + orderable(customer, accountId, format)
                + " chequebook(s) of this format can be ordered");
            return;
        }
        Order order = new Order("CHK" + sequence.incrementAndGet(), customer.id, entityCode, accountId, code, count,
            delivery, LocalDate.now().toString());
        orders.add(order);
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject("request").putObject("characteristics");
        characteristics.set("accountId", request.path("accountId"));
        characteristics.set("familyType", request.path("familyType"));
        characteristics.set("formatType", request.path("formatType"));
        characteristics.put("documentNumber", count);
        characteristics.set("expeditionModeType", request.path("expeditionModeType"));
        characteristics.putArray("checkbookOrders").addObject().putObject("checkbookOrderId")
            .put("entityCode", entityCode).put("id", order.id());
        call.ok(body);
    }
}
