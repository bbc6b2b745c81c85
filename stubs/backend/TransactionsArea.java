// Stand-in backend area (see LocalBackend) for the bank's transaction services (BAPI): the receipt of one transaction,
// the export of an account's or a card's history (PDF, CSV, OFX, QIF) with the date of the last export, and the RIB
// document; each is written from the state of AccountsArea and PfmArea when asked, and served once at a link of its
// own (GET /documents/{token}, no token needed: the link is the secret, as the bank's download links are).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public final class TransactionsArea {

    /** A document made for a customer: its name, type and bytes. */
    public record Document(String customerId, String name, String contentType, byte[] bytes) {
        public String text() {
            return new String(bytes, StandardCharsets.ISO_8859_1);
        }
    }

    /** An export of a history: the PFM account (contract or card) and when it was made. */
    public record Export(String customerId, int pfmContractId, Integer pfmCardId, LocalDate date, String fileType) { }

    private final LocalBackend backend;
    private final Map<String, Document> documents = new ConcurrentHashMap<>();
    public final List<Export> exports = new ArrayList<>();

    TransactionsArea(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", "/bapi/transaction/v1/transactions/{id}/prepareDownload", this::prepareReceipt);
        backend.route("POST", "/bapi/transactionPfm/v1/transactions/prepareDownloadHistory", this::prepareHistory);
        backend.route("GET", "/bapi/transactionPfm/v1/lastDownloadHistoryViews", this::lastExports);
        backend.route("POST", "/bapi/account/v1/accounts/prepareRibDownload", this::prepareRib);
        backend.route("GET", "/documents/{token}", this::document);
        backend.route("GET", "/bapi/transaction/v1/transactions/search/byContract", this::byContract);
        backend.route("GET", "/bapi/transaction/v1/transactions/search/byCard", this::byCard);
        backend.route("GET", "/bapi/transactionPrd/v1/transactionPrds/search/byAccountPrdId", this::byAccountPrd);
        backend.route("GET", "/bapi/card/v1/cardOutstandingSynthesisViews/search/byAccount", this::cardOutstandings);
    }

    /** The documents made so far, by link token. */
    public Map<String, Document> documents() {
        return Map.copyOf(documents);
    }

    private String publish(Call call, Document document) {
        String token = backend.randomHex(16);
        documents.put(token, document);
        return call.selfUrl() + "/documents/" + token;
    }

    static String money(double value, String currency) {
        return String.format(Locale.FRANCE, "%,.2f %s", value, currency).replace('\u202f', ' ').replace('\u00a0', ' ');
    }

    /** A one-page PDF (Helvetica) with a title and lines of text. */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 800 Td (").append(escape(title)).append(") Tj /F1 10 Tf");
        for (String line : lines) {
            text.append(" 0 -16 Td (").append(escape(line)).append(") Tj");
        }
        text.append(" ET");
        List<String> objects = List.of(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        offsets.forEach(o -> table.append(String.format("%010d 00000 n \n", o)));
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
            .append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    // POST /bapi/transaction/v1/transactions/{pfmId}/prepareDownload {"characteristics": {"transactionPfmId"}}:
    // the receipt of the transaction, as a PDF link.
    private void prepareReceipt(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        PfmArea.Transaction t;
        try {
            t = backend.area(PfmArea.class).transaction(customer.id, Integer.parseInt(call.param("id")));
        } catch (NumberFormatException e) {
            t = null;
        }
        if (t == null) {
            call.error(404, "TRANSACTION_NOT_FOUND", "No transaction " + call.param("id"));
            return;
        }
        AccountsArea.Contract contract = contractOf(customer, t.accountId);
        List<String> lines = List.of(
            "Compte : " + (contract == null ? "" : contract.shownLabel() + " " + contract.iban),
            "Titulaire : " + customer.fullName(),
            "Date : " + t.originalDate.toLocalDate(),
            "Libellé : " + t.text,
            "Montant : " + money(t.amount, t.currency),
            "Référence : REF" + t.id);
        String url = publish(call, new Document(customer.id, "justificatif-" + t.id + ".pdf", "application/pdf",
            pdf("Justificatif d'opération", lines)));
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject("prepareDownload").putObject("characteristics");
        AccountsArea.id(characteristics, "transactionPfmId", customer.bankCode, String.valueOf(t.id));
        characteristics.putObject("downloadURI").put("href", url);
        call.ok(body);
    }

    private AccountsArea.Contract contractOf(Customer customer, int pfmId) {
        AccountsArea accounts = backend.area(AccountsArea.class);
        AccountsArea.Contract contract = accounts.contract(customer.id, String.valueOf(pfmId));
        return contract != null ? contract : accounts.contractOfCard(customer.id, String.valueOf(pfmId));
    }

    // POST /bapi/transactionPfm/v1/transactions/prepareDownloadHistory {"characteristics": {pfmContractId, pfmCardId,
    // startDate, endDate, fileType {code: 0 csv, 1 ofx, 2 qif, 3 pdf}, ...}}: the history file's link.
    private void prepareHistory(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode asked = call.json().path("characteristics");
        int contractId = asked.path("pfmContractId").asInt(-1);
        Integer cardId = asked.hasNonNull("pfmCardId") ? asked.path("pfmCardId").asInt() : null;
        AccountsArea.Contract contract = contractOf(customer, contractId);
        if (contract == null) {
            call.error(404, "CONTRACT_NOT_FOUND", "No account " + contractId);
            return;
        }
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(asked.path("startDate").asText().substring(0, 10));
            end = LocalDate.parse(asked.path("endDate").asText().substring(0, 10));
        } catch (RuntimeException e) {
            call.error(400, "INVALID_PERIOD", "startDate and endDate are required");
            return;
        }
        if (end.isBefore(start)) {
            call.error(400, "INVALID_PERIOD", "endDate is before startDate");
            return;
        }
        String fileType = asked.path("fileType").path("code").asText("3");
        int account = cardId != null ? cardId : contract.pfmId;
        List<PfmArea.Transaction> list = backend.area(PfmArea.class).transactions(customer.id).stream()
            .filter(t -> t.accountId == account)
            .filter(t -> !t.originalDate.toLocalDate().isBefore(start) && !t.originalDate.toLocalDate().isAfter(end))
            .sorted(Comparator.comparing((PfmArea.Transaction t) -> t.originalDate))
            .collect(Collectors.toList());
        String name = "historique-" + contract.id + "-" + start + "-" + end;
        Document document = switch (fileType) {
            case "0" -> new Document(customer.id, name + ".csv", "text/csv", list.stream()
                .map(t -> t.originalDate.toLocalDate() + ";" + t.text + ";" + String.format(Locale.FRANCE, "%.2f", t.amount))
                .collect(Collectors.joining("\n", "Date;Libellé;Montant\n", "\n")).getBytes(StandardCharsets.ISO_8859_1));
            case "1" -> new Document(customer.id, name + ".ofx", "application/x-ofx", list.stream()
                .map(t -> "<STMTTRN><DTPOSTED>" + t.originalDate.toLocalDate().toString().replace("-", "")
                    + "<TRNAMT>" + String.format(Locale.ROOT, "%.2f", t.amount) + "<FITID>" + t.id + "<NAME>" + t.text
                    + "</STMTTRN>")
                .collect(Collectors.joining("\n", "OFXHEADER:100\n<OFX><BANKTRANLIST>\n", "\n</BANKTRANLIST></OFX>\n"))
                .getBytes(StandardCharsets.ISO_8859_1));
            case "2" -> new Document(customer.id, name + ".qif", "application/qif", list.stream()
                .map(t -> "D" + t.originalDate.toLocalDate() + "\nT" + String.format(Locale.ROOT, "%.2f", t.amount)
                    + "\nP" + t.text + "\n^")
                .collect(Collectors.joining("\n", "!Type:Bank\n", "\n")).getBytes(StandardCharsets.ISO_8859_1));
            default -> new Document(customer.id, name + ".pdf", "application/pdf", pdf("Historique " + contract.shownLabel()
                + " du " + start + " au " + end, list.stream().map(t -> t.originalDate.toLocalDate() + "  " + t.text + "  "
                + money(t.amount, t.currency)).collect(Collectors.toList())));
        };
        String url = publish(call, document);
        synchronized (exports) {
            exports.add(new Export(customer.id, contract.pfmId, cardId, LocalDate.now(), fileType));
        }
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject("prepareDownloadHistory").putObject("characteristics");
        characteristics.put("pfmContractId", contract.pfmId);
        if (cardId != null) {
            characteristics.put("pfmCardId", cardId);
        }
        characteristics.put("startDate", start.toString());
        characteristics.put("endDate", end.toString());
        characteristics.putObject("fileType").put("code", fileType);
        characteristics.put("downloadURI", url);
        call.ok(body);
    }

    // GET /bapi/transactionPfm/v1/lastDownloadHistoryViews?userId=currentUser: the last export of each account.
    private void lastExports(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        List<Export> mine;
        synchronized (exports) {
            mine = exports.stream().filter(e -> e.customerId.equals(customer.id)).collect(Collectors.toList());
        }
        Map<String, Export> last = new java.util.LinkedHashMap<>();
        mine.forEach(e -> last.put(e.pfmContractId + "/" + e.pfmCardId, e));
        int n = 0;
        for (Export e : last.values()) {
            ObjectNode item = items.addObject();
            AccountsArea.id(item.putObject("identification"), "lastDownloadHistoryViewId", customer.bankCode,
                String.valueOf(++n));
            ObjectNode identity = item.putObject("identity");
            AccountsArea.id(identity, "userId", customer.bankCode, customer.id);
            identity.put("pfmContractId", e.pfmContractId);
            if (e.pfmCardId != null) {
                identity.put("pfmCardId", e.pfmCardId);
            }
            identity.putObject("pfmIdType").put("code", e.pfmCardId == null ? "0" : "1");
            identity.put("downloadDate", e.date.toString());
        }
        AccountsArea.page(body, items.size());
        call.ok(body);
    }

    // POST /bapi/account/v1/accounts/prepareRibDownload {"characteristics": {"accountId": {entityCode, id}}}: the
    // account's RIB document, as a PDF link.
    private void prepareRib(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode accountId = call.json().path("characteristics").path("accountId");
        AccountsArea.Contract c = backend.area(AccountsArea.class).contract(customer.id, accountId.path("id").asText(""));
        if (c == null) {
            call.error(404, "CONTRACT_NOT_FOUND", "No account " + accountId.path("id").asText(""));
            return;
        }
        List<String> lines = List.of(
            "Titulaire : " + c.holder,
            "Compte : " + c.shownLabel(),
            "Banque : " + c.iban.substring(4, 9) + "  Guichet : " + c.iban.substring(9, 14)
                + "  Compte : " + c.iban.substring(14, 25) + "  Clé : " + c.iban.substring(25),
            "IBAN : " + c.iban.replaceAll("(.{4})", "$1 ").trim(),
            "BIC : " + c.bic);
        String url = publish(call, new Document(customer.id, "rib-" + c.id + ".pdf", "application/pdf",
            pdf("Relevé d'identité bancaire", lines)));
        ObjectNode body = call.object();
        ObjectNode characteristics = body.putObject("prepareRibDownload").putObject("characteristics");
        AccountsArea.id(characteristics, "accountId", c.entityCode, c.id);
        characteristics.putObject("ribLink").put("href", url);
        call.ok(body);
    }

    /** A page of transactions (newest first) from the recovery key (the index to start at), with a next link. */
    private List<PfmArea.Transaction> page(Call call, ObjectNode body, List<PfmArea.Transaction> all) {
        all.sort(Comparator.comparing((PfmArea.Transaction t) -> t.originalDate).reversed());
        int from = PfmArea.intParam(call, "recoveryKey", 0);
        int size = Math.max(1, PfmArea.intParam(call, "pageSize", 25));
        List<PfmArea.Transaction> page = all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
        if (from + size < all.size()) {
            String query = call.query().entrySet().stream().filter(e -> !e.getKey().equals("recoveryKey"))
                .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
            body.putObject("_links").putObject("next").put("href", call.selfUrl() + call.path() + "?" + query
                + "&recoveryKey=" + (from + size));
        }
        return new ArrayList<>(page);
    }

    private static void bapiTransaction(ObjectNode item, PfmArea.Transaction t, Customer customer) {
        AccountsArea.id(item.putObject("identification"), "transactionId", customer.bankCode, String.valueOf(t.id));
        ObjectNode identity = item.putObject("identity");
        AccountsArea.amount(identity, "balance", t.amount, t.currency);
        identity.put("label1", t.text);
        identity.put("tradeDate", t.originalDate.toLocalDate().toString());
        identity.put("postingDate", t.originalDate.toLocalDate().plusDays(1).toString());
        identity.put("valueDate", t.originalDate.toLocalDate().plusDays(1).toString());
        identity.put("transactionDebitIndicator", t.amount < 0);
        identity.put("transactionReference", "REF" + t.id);
    }

    // GET /bapi/transaction/v1/transactions/search/byContract?contractId=..&pageSize=..&recoveryKey=..
    private void byContract(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        AccountsArea.Contract c = backend.area(AccountsArea.class).contract(customer.id, String.valueOf(call.query("contractId")));
        if (c == null) {
            call.error(404, "CONTRACT_NOT_FOUND", "No contract " + call.query("contractId"));
            return;
        }
        ObjectNode body = call.object();
        List<PfmArea.Transaction> all = backend.area(PfmArea.class).transactions(customer.id).stream()
            .filter(t -> t.accountId == c.pfmId).collect(Collectors.toList());
        ArrayNode items = body.putArray("items");
        page(call, body, all).forEach(t -> bapiTransaction(items.addObject(), t, customer));
        AccountsArea.page(body, items.size());
        call.ok(body);
    }

    /** The month an outstanding period stands for: 1 the previous, 2 the current, 3 the next. */
    static LocalDate periodMonth(String code) {
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        return "1".equals(code) ? month.minusMonths(1) : "3".equals(code) ? month.plusMonths(1) : month;
    }

    private List<PfmArea.Transaction> cardOperations(Customer customer, AccountsArea.Card card, String period) {
        LocalDate month = periodMonth(period);
        return backend.area(PfmArea.class).transactions(customer.id).stream()
            .filter(t -> t.accountId == card.pfmId)
            .filter(t -> t.originalDate.toLocalDate().withDayOfMonth(1).equals(month))
            .collect(Collectors.toList());
    }

    // GET /bapi/transaction/v1/transactions/search/byCard?cardId=..&outstandingAmountPeriod=1|2|3&pageSize=..
    private void byCard(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        String cardId = String.valueOf(call.query("cardId"));
        cardId = cardId.substring(cardId.indexOf('-') + 1);
        AccountsArea accounts = backend.area(AccountsArea.class);
        AccountsArea.Contract c = accounts.contractOfCard(customer.id, cardId);
        if (c == null) {
            call.error(404, "CARD_NOT_FOUND", "No card " + cardId);
            return;
        }
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        page(call, body, cardOperations(customer, AccountsArea.card(c, cardId), call.query("outstandingAmountPeriod")))
            .forEach(t -> bapiTransaction(items.addObject(), t, customer));
        call.ok(body);
    }

    // GET /bapi/transactionPrd/v1/transactionPrds/search/byAccountPrdId?accountPrdId=..&pageSize=..: the operations
    // of a foreign-currency account, in its currency.
    private void byAccountPrd(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        AccountsArea.Contract c = backend.area(AccountsArea.class).contract(customer.id, String.valueOf(call.query("accountPrdId")));
        if (c == null) {
            call.error(404, "CONTRACT_NOT_FOUND", "No account " + call.query("accountPrdId"));
            return;
        }
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("operationIdResponseItem");
        List<PfmArea.Transaction> all = backend.area(PfmArea.class).transactions(customer.id).stream()
            .filter(t -> t.accountId == c.pfmId).collect(Collectors.toList());
        for (PfmArea.Transaction t : page(call, body, all)) {
            ObjectNode item = items.addObject();
            AccountsArea.id(item.putObject("transactionPrdIdentification"), "transactionPrdId", c.entityCode,
                String.valueOf(t.id));
            ObjectNode identity = item.putObject("transactionPrdIdentity");
            AccountsArea.amount(identity, "balance", t.amount, t.currency);
            identity.put("label1", t.text);
            identity.put("tradeDate", t.originalDate.toLocalDate().toString());
            identity.put("postingDate", t.originalDate.toLocalDate().plusDays(1).toString());
            identity.put("valueDate", t.originalDate.toLocalDate().plusDays(1).toString());
            identity.put("transactionDebitIndicator", t.amount < 0);
            identity.put("transactionReference", "REF" + t.id);
            identity.putObject("characteristics").put("label2", c.currency);
        }
        AccountsArea.page(body, items.size());
        call.ok(body);
    }

    // GET /bapi/card/v1/cardOutstandingSynthesisViews/search/byAccount?accountId=..: the account's deferred-debit
    // cards with their outstanding of the previous, current and next month.
    private void cardOutstandings(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        AccountsArea.Contract c = backend.area(AccountsArea.class).contract(customer.id, String.valueOf(call.query("accountId")));
        if (c == null) {
            call.error(404, "CONTRACT_NOT_FOUND", "No account " + call.query("accountId"));
            return;
        }
        ObjectNode body = call.object();
        ArrayNode items = body.putArray("items");
        synchronized (c.cards) {
            for (AccountsArea.Card card : c.cards) {
                if (!card.deferredDebit) {
                    continue;
                }
                ObjectNode item = items.addObject();
                ObjectNode viewId = item.putObject("identification").putObject("cardOutstandingSynthesisViewId");
                viewId.put("entityCode", c.entityCode);
                viewId.put("id", card.id);
                ObjectNode identity = item.putObject("identity");
                identity.put("primaryAccountNumberMask", card.maskedPan());
                identity.put("cardHolder", card.holder);
                identity.put("cardProductLabel", card.label);
                AccountsArea.typology(identity, "cardPaymentNetworkType", "01", "Visa");
                AccountsArea.typology(identity, "cardRangeRenderingType", "02", card.label);
                ArrayNode amounts = identity.putArray("outstandingAmounts");
                for (String period : List.of("1", "2", "3")) {
                    ObjectNode amount = amounts.addObject();
                    amount.put("periodCode", period);
                    AccountsArea.amount(amount, "amount", cardOperations(customer, card, period).stream()
                        .mapToDouble(t -> t.amount).sum(), c.currency);
                    amount.put("date", periodMonth(period).plusMonths(1).minusDays(1).toString());
                }
            }
        }
        call.ok(body);
    }

    // GET /documents/{token}: a document made above.
    private void document(Call call) throws IOException {
        Document document = documents.get(call.param("token"));
        if (document == null) {
            call.error(404, "DOCUMENT_NOT_FOUND", "No document " + call.param("token"));
            return;
        }
        call.header("Content-Disposition", "attachment; filename=\"" + document.name + "\"");
        call.send(200, document.contentType, document.bytes);
    }
}
