// Stand-in backend area (see LocalBackend) for the "not my number" help: the RIA resource
// /resources/interstitials/{brand}/{bank}/interstitial.json that tells a customer whose secured phone is wrong whom
// to call (the bank's advisor line and its legal mention), one per bank. Seeded: both banks' advisor lines. It
// counts the times each bank's resource was read.
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class NotMyNumberArea {

    /** A bank's advisor line. */
    public record Line(String phone, String legalMention) { }

    private final Map<String, Line> lines = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> reads = new ConcurrentHashMap<>();

    NotMyNumberArea(LocalBackend backend) {
        lines.put(Customer.BANK_NORTH, new Line("09 69 36 10 01", "Service gratuit + prix d'un appel"));
        lines.put(Customer.BANK_SOUTH, new Line("09 69 36 10 02", "Service gratuit + prix d'un appel"));
        lines.put(Customer.BANK_WEST, new Line("09 69 36 10 03", "Service gratuit + prix d'un appel"));
        backend.route("GET", "/resources/interstitials/{brand}/{bank}/interstitial.json", this::interstitial);
    }

    public Line line(String bankCode) {
        return lines.get(bankCode);
    }

    public void setLine(String bankCode, Line line) {
        if (line == null) {
            lines.remove(bankCode);
        } else {
            lines.put(bankCode, line);
        }
    }

    public int reads(String bankCode) {
        AtomicInteger count = reads.get(bankCode);
        return count == null ? 0 : count.get();
    }

    private void interstitial(Call call) throws IOException {
        String bank = call.param("bank");
        reads.computeIfAbsent(bank, b -> new AtomicInteger()).incrementAndGet();
        Line line = lines.get(bank);
        if (line == null) {
            call.error(404, "NOT_FOUND", "No advisor line for bank " + bank);
            return;
        }
        ObjectNode body = call.object();
        body.put("title", "Ce numéro n'est pas le vôtre ?");
        body.put("message", "Appelez votre conseiller pour mettre à jour votre numéro de téléphone sécurisé.");
        body.put("phone_number", line.phone());
        body.put("legal_mention", line.legalMention());
        call.ok(body);
    }
}
