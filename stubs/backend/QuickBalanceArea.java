// Stand-in backend area (see LocalBackend) for the quick balance that the login home shows without a login: the
// offline search of the accounts a customer chose (BAPI contract/v1/contracts/searchAccountEasyBalance, with the
// offline access token that SignInArea issues to the app's offline client), answered from AccountsArea's accounts,
// and the switch UserAccess/QuickBalance that turns the feature on. The accounts the customer may choose are the
// checking accounts of AccountsArea's synthesis (augmentedSynthesisViews?productFamilyPFM=1). It records each search.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QuickBalanceArea {

    /** A search served: the customer of the offline token and the account ids asked. */
    public record Search(String customerId, List<String> accountIds) { }

    private final LocalBackend backend;
    private final List<Search> searches = Collections.synchronizedList(new ArrayList<>());

    QuickBalanceArea(LocalBackend backend) {
        this.backend = backend;
        backend.area(ParametersArea.class).setParameter("UserAccess", "QuickBalance", "ON");
        backend.route("POST", "/bapi/contract/v1/contracts/searchAccountEasyBalance", this::search);
    }

    public List<Search> searches() {
        synchronized (searches) {
            return new ArrayList<>(searches);
        }
    }

    // POST .../searchAccountEasyBalance, body {"characteristics": {"pfmCharacteristicsIndicator", "accounts":
    // [{"accountId": {"entityCode", "id"}}]}}: the search given back with the synthesis of each account asked that the
    // customer holds.
    private void search(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        AccountsArea accounts = backend.area(AccountsArea.class);
        List<String> ids = new ArrayList<>();
        ObjectNode body = call.object();
        JsonNode request = call.json().path("characteristics");
        ObjectNode characteristics = body.putObject("searchAccountEasyBalance").putObject("characteristics");
        characteristics.put("pfmCharacteristicsIndicator", request.path("pfmCharacteristicsIndicator").asBoolean());
        characteristics.set("accounts", request.path("accounts").deepCopy());
        ArrayNode list = characteristics.putArray("accountSynthesis");
        for (JsonNode asked : request.path("accounts")) {
            String id = asked.path("accountId").path("id").asText("");
            ids.add(id);
            AccountsArea.Contract contract = accounts.contract(customer.id, id);
            if (contract != null) {
                accounts.synthesisItem(customer, contract, list.addObject());
            }
        }
        searches.add(new Search(customer.id, ids));
        call.ok(body);
    }
}
