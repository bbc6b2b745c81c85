// Stand-in backend area (see LocalBackend) for the bank's life-insurance service as the transfer hub uses it: a
// life-insurance contract (sub-family 05) seeded in the accounts area for customer 12345678, the eligibility of the
// customer's life-insurance contracts to a free payment (BAPI lifeInsurance/v1/lifeinsurances/eligibility), and the
// bank's top-up page (URL key PensionContractUrlKey) that the app opens for a contract, which records each visit.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class LifeInsuranceArea {

    /** The life-insurance sub-product families (identity.subProductFamily codes) the transfer hub looks for. */
    public static final Set<String> SUB_FAMILIES = Set.of("05", "26", "32");
    static final String TOP_UP_PAGE = "/pages/assurance-vie/versement";

    private final LocalBackend backend;
    private final AccountsArea accounts;
    /** The contract id of each top-up page served. */
    private final List<String> topUps = Collections.synchronizedList(new ArrayList<>());

    LifeInsuranceArea(LocalBackend backend) {
        this.backend = backend;
        accounts = backend.area(AccountsArea.class);
        Customer alice = backend.customer("12345678");
        if (alice != null) {
            String number = alice.id.substring(Math.max(0, alice.id.length() - 8));
            AccountsArea.Contract contract = new AccountsArea.Contract(alice.id, alice.bankCode, "AV" + number,
                accounts.newPfmId(), "Assurance vie", "Assurance vie multisupport", AccountsArea.INVESTMENT, "05",
                "EUR", 15300.00, null, null, null, alice.fullName().toUpperCase(), null);
            contract.subscriptionDate = LocalDate.now().minusYears(5).toString();
            accounts.addContract(contract);
        }
        backend.area(ParametersArea.class).setParameter("urlKeys", "PensionContractUrlKey",
            backend.baseUrl() + TOP_UP_PAGE + "?contractId=%s");
        backend.route("POST", "/bapi/lifeInsurance/v1/lifeinsurances/eligibility", this::eligibility);
        backend.route("GET", TOP_UP_PAGE, this::topUpPage);
    }

    /** The customer's life-insurance contracts. */
    public List<AccountsArea.Contract> contracts(String customerId) {
        List<AccountsArea.Contract> contracts = new ArrayList<>();
        for (AccountsArea.Contract c : accounts.contracts(customerId)) {
            if (c.internal() && SUB_FAMILIES.contains(c.subFamily)) {
                contracts.add(c);
            }
        }
        return contracts;
    }

    /** The contract ids of the top-up pages served, in order. */
    public List<String> topUps() {
        synchronized (topUps) {
            return new ArrayList<>(topUps);
        }
    }

    // POST /lifeInsurance/v1/lifeinsurances/eligibility: the person's contracts, each eligible to a free payment while
    // it is open (status 2).
    private void eligibility(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode person = call.json().path("characteristics").path("personId");
        ObjectNode answer = call.object();
        ObjectNode eligibility = answer.putObject("eligibility");
        ObjectNode characteristics = eligibility.putObject("characteristics");
        characteristics.set("personId", person.isMissingNode() ? null : person.deepCopy());
        ArrayNode list = characteristics.putArray("lifeInsuranceContracts");
        for (AccountsArea.Contract c : contracts(customer.id)) {
            ObjectNode item = list.addObject();
            item.putObject("contractId").put("entityCode", c.entityCode).put("id", c.id);
            item.putObject("status").put("code", c.status).put("label", "2".equals(c.status) ? "En cours" : "Clos");
            item.put("subscriptionDate", c.subscriptionDate);
            item.putObject("product").put("code", c.subFamily).put("label", c.productLabel);
            item.putObject("balance").put("value", BigDecimal.valueOf(accounts.balance(c))
                .setScale(2, RoundingMode.HALF_UP)).put("currencyCode", c.currency);
            ObjectNode free = item.putArray("lifeInsuranceEligibilities").addObject();
            free.put("eligibilityIndicator", "2".equals(c.status));
            free.putObject("eventType").put("code", "AS04").put("label", "Versement libre");
        }
        eligibility.putObject("response").put("code", "0").put("label", "OK");
        call.ok(answer);
    }

    // GET /pages/assurance-vie/versement?contractId=..: the bank's page for a payment into that contract.
    private void topUpPage(Call call) throws IOException {
        String id = call.query("contractId");
        AccountsArea.Contract contract = null;
        for (Customer customer : backend.customers()) {
            for (AccountsArea.Contract c : contracts(customer.id)) {
                if (c.id.equals(id)) {
                    contract = c;
                }
            }
        }
        if (contract == null) {
            call.error(404, "PAGE_NOT_FOUND", "No life-insurance contract " + id);
            return;
        }
        topUps.add(id);
        call.html("Versement sur " + contract.label, "Versement libre sur le contrat " + contract.id + ".");
    }
}
