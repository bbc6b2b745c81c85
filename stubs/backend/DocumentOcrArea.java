// Stand-in backend area (see LocalBackend) for the document OCR server (BAPI documentOCR) and the EDE collect server
// that receives the files: a request prepared for the signed-in customer (its document type and the files it
// announces, each given an upload link of its own), the files collected at those links (kept as received, each then
// given a download link), the upload validated once every announced file came, and the analysis answered from what
// was uploaded (each file's name and size; an empty file is refused).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class DocumentOcrArea {

    /** OCR status codes, as the app reads them: 2 analysis waiting, 3 analysed, 4 refused. */
    public static final String WAITING = "2";
    public static final String OK = "3";
    public static final String REFUSED = "4";

    /** A file announced by a request: its name and hash, and once collected its content (the body as text) and its
     *  download link. */
    public static final class Upload {
        public final String name;
        public final String hash;
        final String uploadToken;
        public volatile String content;
        public volatile String downloadLink;

        Upload(String name, String hash, String uploadToken) {
            this.name = name;
            this.hash = hash;
            this.uploadToken = uploadToken;
        }
    }

    /** A customer's OCR request: the document type (code and label), its files and whether it was validated. */
    public static final class Request {
        public final String id;
        public final String customerId;
        public final String entityCode;
        public final String typeCode;
        public final String typeLabel;
        public final List<Upload> files = new ArrayList<>();
        public volatile boolean validated;

        Request(String id, Customer customer, String typeCode, String typeLabel) {
            this.id = id;
            this.customerId = customer.id;
            this.entityCode = customer.bankCode;
            this.typeCode = typeCode;
            this.typeLabel = typeLabel;
        }
    }

    private final LocalBackend backend;
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<String, Request> requests = new ConcurrentHashMap<>();

    DocumentOcrArea(LocalBackend backend) {
        this.backend = backend;
        backend.route("POST", "/bapi/documentOCR/v1/documentOcrRequests/prepareUpload", this::prepare);
        backend.route("POST", "/bapi/documentOCR/v1/documentOcrRequests/{id}/validateUpload", this::validate);
        backend.route("GET", "/bapi/documentOCR/v1/documentOcrRequests/{id}", this::analyse);
        backend.route("POST", "/ede/collect/{id}/{index}/{token}", this::collect);
    }

    /** The customer's requests, oldest first. */
    public List<Request> requests(String customerId) {
        return requests.values().stream().filter(r -> r.customerId.equals(customerId))
            .sorted(Comparator.comparingInt(r -> Integer.parseInt(r.id.substring(3)))).toList();
    }

    private Request own(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return null;
        }
        Request request = requests.get(call.param("id"));
        if (request == null || !request.customerId.equals(customer.id)) {
            call.error(404, "NOT_FOUND", "No document OCR request " + call.param("id"));
            return null;
        }
        return request;
    }

    // POST documentOCR/v1/documentOcrRequests/prepareUpload, body {"characteristics": {documentType, files:
    // [{fileName, fileHash}]}}: a new request, each file with its upload link on the EDE server.
    private void prepare(Call call) throws IOException {
        Customer customer = call.customer();
        if (customer == null) {
            return;
        }
        JsonNode characteristics = call.json().path("characteristics");
        JsonNode files = characteristics.path("files");
        if (!files.isArray() || files.isEmpty()) {
            call.error(400, "INVALID_REQUEST", "characteristics.files is required");
            return;
        }
        JsonNode type = characteristics.path("documentType");
        Request request = new Request("DOR" + nextId.getAndIncrement(), customer,
            type.path("code").asText(""), type.path("label").asText(""));
        ObjectNode body = call.object();
        ObjectNode out = body.putObject("prepareUpload").putObject("characteristics");
        out.putObject("documentOcrRequestId").put("entityCode", request.entityCode).put("id", request.id);
        out.set("documentType", type);
        ArrayNode outFiles = out.putArray("files");
        for (JsonNode file : files) {
            Upload announced = new Upload(file.path("fileName").asText(""), file.path("fileHash").asText(""),
                backend.randomHex(16));
            String link = call.selfUrl() + "/ede/collect/" + request.id + "/" + request.files.size() + "/"
                + announced.uploadToken;
            request.files.add(announced);
            outFiles.addObject().put("fileName", announced.name).put("fileHash", announced.hash)
                .putObject("uploadLink").put("href", link);
        }
        requests.put(request.id, request);
        call.ok(body);
    }

    // POST (EDE) the upload link of one announced file, its bytes as the body: keeps them and gives the file's
    // download link. The link is the secret, as the bank's upload links are: no access token is sent.
    private void collect(Call call) throws IOException {
        Request request = requests.get(call.param("id"));
        int index = Integer.parseInt(call.param("index"));
        Upload file = request == null || request.validated || index >= request.files.size() ? null : request.files.get(index);
        if (file == null || !file.uploadToken.equals(call.param("token"))) {
            call.error(404, "NOT_FOUND", "No upload at " + call.path());
            return;
        }
        file.content = call.body();
        file.downloadLink = call.selfUrl() + "/ede/files/" + request.id + "/" + index + "/" + backend.randomHex(16);
        ObjectNode body = call.object();
        body.putObject("_links").putObject("download").put("href", file.downloadLink);
        call.ok(body);
    }

    // POST documentOCR/v1/documentOcrRequests/{id}/validateUpload, body {"characteristics": {files: [{downloadLink}],
    // documentOcrRequestId}}: every announced file must have been collected and named by its download link; the
    // analysis then waits (status 2).
    private void validate(Call call) throws IOException {
        Request request = own(call);
        if (request == null) {
            return;
        }
        List<String> links = new ArrayList<>();
        call.json().path("characteristics").path("files").forEach(f -> links.add(f.path("downloadLink").path("href").asText()));
        List<String> collected = request.files.stream().map(f -> f.downloadLink).toList();
        if (collected.contains(null) || !links.equals(collected)) {
            call.error(400, "INVALID_REQUEST", "The files of request " + request.id + " were not all uploaded");
            return;
        }
        request.validated = true;
        ObjectNode body = call.object();
        ObjectNode out = body.putObject("validateUpload").putObject("characteristics");
        ArrayNode files = out.putArray("files");
        links.forEach(link -> files.addObject().putObject("downloadLink").put("href", link));
        ObjectNode analysis = out.putObject("analysisInformation").put("estimatedRadTime", 1).put("estimatedLadTime", 1);
        analysis.putObject("status").put("code", WAITING).put("label", "Analyse en cours");
        out.putObject("documentOcrRequestId").put("entityCode", request.entityCode).put("id", request.id);
        call.ok(body);
    }

    // GET documentOCR/v1/documentOcrRequests/{id}: the analysis of a validated request, from its files (analysed,
    // status 3, with each file's name and size; refused, status 4, when a file is empty).
    private void analyse(Call call) throws IOException {
        Request request = own(call);
        if (request == null) {
            return;
        }
        if (!request.validated) {
            call.error(409, "REQUEST_NOT_VALIDATED", "Request " + request.id + " is not validated");
            return;
        }
        boolean empty = request.files.stream().anyMatch(f -> f.content.isEmpty());
        ObjectNode body = call.object();
        ObjectNode out = body.putObject("documentOcrRequest");
        out.putObject("identification").put("documentOcrRequestId", request.id);
        out.put("label", request.typeLabel);
        out.putObject("status").put("code", empty ? REFUSED : OK).put("label", empty ? "Refusé" : "Analysé");
        if (empty) {
            out.put("refusalReasonLabel", "Document vide");
        }
        out.putObject("documentType").put("code", request.typeCode).put("label", request.typeLabel);
        out.putObject("attachedDocumentLink").put("href", request.files.get(0).downloadLink);
        ArrayNode values = out.putArray("analysisDataValues");
        for (Upload file : request.files) {
            values.addObject().put("key", "fileSize").put("label", file.name)
                .put("value", String.valueOf(file.content.getBytes(StandardCharsets.UTF_8).length));
        }
        call.ok(body);
    }
}
