// Stand-in backend area (see LocalBackend) for the bank's help content: the frequently asked questions, the useful
// and emergency numbers (card blocking, professional support) and the feedback form, served as the bank site's
// pages from the state it keeps, with the URL keys (digital parameters) that point the app at them; and the address
// that bug reports are mailed to. It turns on, in the digital parameters, the contact menu's bug report entry.
package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FaqArea {

    /** A question of the FAQ, with its answer and category. */
    public record Question(String category, String question, String answer) { }

    /** A useful number, with when it answers. */
    public record Number(String label, String phone, String hours) { }

    /** The address bug reports are mailed to (digital parameter attributesKeys/reportBugMailKey). */
    public static final String BUG_REPORT_MAIL = "support.appli@banque-locale-nord.example";

    private final List<Question> questions = Collections.synchronizedList(new ArrayList<>());
    private final List<Number> numbers = Collections.synchronizedList(new ArrayList<>());

    FaqArea(LocalBackend backend) {
        questions.add(new Question("cartes", "Comment faire opposition sur ma carte ?",
            "Depuis l'onglet Cartes, ou au numéro d'opposition, 24h/24."));
        questions.add(new Question("virements", "Quel est le délai d'un virement ?",
            "Un virement instantané arrive en quelques secondes, un virement classique en un jour ouvré."));
        questions.add(new Question("application", "Comment changer mon code d'accès ?",
            "Dans Plus > Paramètres > Sécurité."));
        numbers.add(new Number("Opposition carte", "09 69 39 99 99", "24h/24, 7j/7"));
        numbers.add(new Number("Assistance technique", "03 20 99 10 10", "du lundi au samedi, 8h-20h"));
        numbers.add(new Number("Support et opposition professionnels", "03 20 99 20 20", "du lundi au vendredi, 8h-19h"));
        ParametersArea parameters = backend.area(ParametersArea.class);
        parameters.setParameter("Contact", "ReportBug", "ON");
        parameters.setParameter("attributesKeys", "reportBugMailKey", BUG_REPORT_MAIL);
        // The FAQ route is a path of the web server (the app adds its server and, for a category, the query).
        parameters.setParameter("urlKeys", "frequentlyAskedQuestionsUrlKey", "/faq");
        parameters.setParameter("urlKeys", "usefulNumbersUrlKey", backend.baseUrl() + "/numeros-utiles");
        parameters.setParameter("urlKeys", "makeSuggestionUrlKey", backend.baseUrl() + "/avis?age=%s");
        backend.route("GET", "/faq", this::faqPage);
        backend.route("GET", "/numeros-utiles", this::numbersPage);
        backend.route("GET", "/avis", this::feedbackPage);
    }

    public List<Question> questions() {
        synchronized (questions) {
            return new ArrayList<>(questions);
        }
    }

    public List<Number> numbers() {
        synchronized (numbers) {
            return new ArrayList<>(numbers);
        }
    }

    // GET /faq[?categorie=]: the questions (of that category when given), grouped by category.
    private void faqPage(Call call) throws IOException {
        String category = call.query("categorie");
        Map<String, StringBuilder> groups = new LinkedHashMap<>();
        questions().stream().filter(q -> category == null || category.equals(q.category()))
            .forEach(q -> groups.computeIfAbsent(q.category(), c -> new StringBuilder())
                .append("<dt>").append(q.question()).append("</dt><dd>").append(q.answer()).append("</dd>"));
        StringBuilder text = new StringBuilder();
        groups.forEach((c, items) -> text.append("<h2>").append(c).append("</h2><dl>").append(items).append("</dl>"));
        call.html("Questions fréquentes", text.toString());
    }

    // GET /numeros-utiles: the useful and emergency numbers.
    private void numbersPage(Call call) throws IOException {
        StringBuilder text = new StringBuilder("<ul>");
        numbers().forEach(n -> text.append("<li>").append(n.label()).append(" : ").append(n.phone()).append(" (")
            .append(n.hours()).append(")</li>"));
        call.html("Numéros utiles", text.append("</ul>").toString());
    }

    // GET /avis?age=: the feedback form (the age lets the survey pick its questions).
    private void feedbackPage(Call call) throws IOException {
        String age = call.query("age") == null ? "" : call.query("age");
        call.html("Votre avis sur l'application", "Notez l'application de 1 à 5 et dites-nous ce que vous en pensez."
            + (age.matches("\\d+") ? " (questionnaire " + (Integer.parseInt(age) < 26 ? "jeunes" : "adultes") + ")" : ""));
    }
}
