// Stand-in backend area (see LocalBackend) for the international transfer partner (Wise) as the bank serves it: the
// transfer simulator (BAPI transferWiseSimulator: a quote from the debited or the credited amount, at the area's rate
// and fee) and the RIA resources of the Wise screens (the currencies offered, the FAQ).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WiseArea {

    /** A currency offered: label, popular or not, and how many of it one euro buys. */
    public record Currency(String code, String label, boolean popular, BigDecimal rate) { }

    /** The currencies offered, by code. */
    public final Map<String, Currency> currencies = new LinkedHashMap<>();
    /** Fixed part and proportional part (per cent) of the fee, in euros. */
    public volatile BigDecimal fixedFee = new BigDecimal("0.50");
    public volatile BigDecimal percentFee = new BigDecimal("0.45");
    /** FAQ topics: title to content. */
    public final Map<String, String> faq = new LinkedHashMap<>();

    WiseArea(LocalBackend backend) {
        for (Currency c : List.of(
            new Currency("EUR", "Euro", true, BigDecimal.ONE),
            new Currency("GBP", "Livre sterling", true, new BigDecimal("0.8520")),
            new Currency("USD", "Dollar américain", true, new BigDecimal("1.0850")),
            new Currency("CHF", "Franc suisse", false, new BigDecimal("0.9610")),
            new Currency("JPY", "Yen", false, new BigDecimal("162.30")))) {
            currencies.put(c.code(), c);
        }
        faq.put("Combien coûte un virement international ?", "Les frais sont affichés avant la validation.");
        faq.put("Quand mon bénéficiaire reçoit-il l'argent ?", "En général sous deux jours ouvrés.");
        // The page the quote screen hands over to (bank, source and target currencies, then the amount).
        backend.area(ParametersArea.class).setParameter("urlKeys", "transferWiseQuoteRedirectionUrlKey",
            backend.baseUrl() + "/pages/wise/transfer?bank=%s&sourceCurrency=%s&targetCurrency=%s");
        backend.route("GET", "/pages/wise/transfer", this::transferPage);
        backend.route("POST", "/bapi/transfer/v1/transfers/transferWiseSimulator", this::simulate);
        backend.route("GET", "/resources/transfer/transferwise/common/currencies.json", this::currencyList);
        backend.route("GET", "/resources/transfer/transferwise/ce/faq.json", this::faqPage);
    }

    // POST /transfer/v1/transfers/transferWiseSimulator: simulationMode 1 computes the credited amount from the debited
    // one (euros), otherwise the debited amount from the credited one.
    private void simulate(Call call) throws IOException {
        if (call.customer() == null) {
            return;
        }
        JsonNode c = call.json().path("characteristics");
        String code = c.path("currencyCreditedCode").asText(c.path("creditedAmount").path("currencyCode").asText(""));
        Currency currency = currencies.get(code);
        if (currency == null) {
            call.error(400, "bpce.devise", "Devise non proposée : " + code);
            return;
        }
        boolean fromDebited = c.path("simulationMode").asInt() == 1;
        BigDecimal given = new BigDecimal((fromDebited ? c.path("debitedAmount") : c.path("creditedAmount"))
            .path("value").asText("0"));
        if (given.signum() <= 0) {
            call.error(400, "bpce.badAmount", "Le montant doit être positif.");
            return;
        }
        BigDecimal debited;
        BigDecimal fee;
        BigDecimal credited;
        if (fromDebited) {
            debited = given.setScale(2, RoundingMode.HALF_UP);
            fee = fee(debited);
            credited = debited.subtract(fee).multiply(currency.rate()).setScale(2, RoundingMode.HALF_UP);
        } else {
            credited = given.setScale(2, RoundingMode.HALF_UP);
            BigDecimal net = credited.divide(currency.rate(), 2, RoundingMode.HALF_UP);
            // net = debited - (fixed + debited * percent / 100)
            debited = net.add(fixedFee).divide(BigDecimal.ONE.subtract(percentFee.movePointLeft(2)), 2,
                RoundingMode.HALF_UP);
            fee = debited.subtract(net);
        }
        if (fee.compareTo(debited) >= 0) {
            call.error(400, "bpce.badAmount", "Le montant ne couvre pas les frais.");
            return;
        }
        ObjectNode body = call.object();
        ObjectNode out = body.putObject("characteristics");
        out.putObject("debitedAmount").put("value", debited.doubleValue()).put("currencyCode", "EUR");
        out.putObject("creditedAmount").put("value", credited.doubleValue()).put("currencyCode", code);
        out.put("currencyCreditedCode", code);
        out.putObject("fee").put("value", fee.doubleValue()).put("currencyCode", "EUR");
        out.put("changeRate", currency.rate().doubleValue());
        out.put("simulationMode", c.path("simulationMode").asInt());
        call.ok(body);
    }

    private BigDecimal fee(BigDecimal debited) {
        return fixedFee.add(debited.multiply(percentFee).movePointLeft(2)).setScale(2, RoundingMode.HALF_UP);
    }

    // GET /resources/transfer/transferwise/common/currencies.json
    private void currencyList(Call call) throws IOException {
        ObjectNode body = call.object();
        body.put("default", "GBP");
        ArrayNode items = body.putArray("items");
        for (Currency c : currencies.values()) {
            items.addObject().put("code", c.code()).put("imageName", c.code().toLowerCase()).put("label", c.label())
                .put("isPopular", c.popular()).put("isDisplayed", true);
        }
        call.ok(body);
    }

    // GET /resources/transfer/transferwise/ce/faq.json
    private void faqPage(Call call) throws IOException {
        ObjectNode body = call.object();
        body.put("title", "Questions fréquentes");
        ArrayNode items = body.putArray("items");
        faq.forEach((title, content) -> items.addObject().put("title", title).put("content", content));
        call.ok(body);
    }

    // GET /pages/wise/transfer?...&sourceAmount|targetAmount=...: the partner's page that carries the quote on.
    private void transferPage(Call call) throws IOException {
        Map<String, String> q = call.query();
        String amount = q.containsKey("sourceAmount") ? q.get("sourceAmount") + " " + q.get("sourceCurrency")
            : q.get("targetAmount") + " " + q.get("targetCurrency");
        call.html("Virement international", "Virement de " + amount + " vers " + q.get("targetCurrency") + ".");
    }
}
