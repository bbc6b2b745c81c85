package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.ccmid.api.error.exceptions.CcmidCredentialsBlockedException;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidInvalidCredentialsException;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.error.exceptions.CcmidSRPHandshakeException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.error.exceptions.CcmidTransactionNotFoundException;
import morpho.ccmid.api.network.CryptoContext;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the authenticator SDK's base network module (the SDK core is not served): sends one
 * JSON request through the module's NetworkClient and keeps the answer for the subclass to read.
 * The subclasses call its members under several names; each extra name is a one-line alias.
 */
public abstract class GenericNetworkModule<T> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    protected NetworkRequest request;
    protected NetworkRequest requestType;
    protected NetworkClient httpClient;
    /** Whether the crypto context's encryption uses SHA-256 key derivation. */
    protected boolean useSha256 = true;
    protected boolean encryptionParams = true;
    protected boolean encryptionSpec = true;
    protected boolean encryptionKey = true;

    /** The JSON of the last answer. */
    protected JSONObject response;
    private int statusCode;
    private String responseMessage;
    private JSONObject responseJson;
    private Map<String, List<String>> responseHeaders;

    protected GenericNetworkModule(NetworkRequest request, NetworkClient httpClient) {
        this.request = request;
        this.requestType = request;
        this.httpClient = httpClient;
    }

    /** Runs the module; modules that have their own entry point leave this as it is. */
    public T execute(NetworkParameter parameter) throws CcmidException {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " has no generic entry point");
    }

    // ---- endpoint of the module: each subclass overrides the one name it uses ----
    protected String buildUrl(Context context, String serverUrl) { return null; }
    protected String getEndpointUrl(Context context, String serverUrl) { return buildUrl(context, serverUrl); }
    protected String buildBaseUrl(Context context, String serverUrl) { return buildUrl(context, serverUrl); }
    protected String buildRequestUrl(Context context, String serverUrl) { return buildUrl(context, serverUrl); }
    protected String buildEndpointPath(Context context, String serverUrl) { return buildUrl(context, serverUrl); }
    protected String getApiPath(Context context, String serverUrl) { return buildUrl(context, serverUrl); }
    protected String buildTransactionUrl(Context context, String serverUrl) { return buildUrl(context, serverUrl); }

    /** "{version}" in the path template becomes the API version. */
    protected String formatUrl(String template, String apiVersion) { return template.replace("{version}", String.valueOf(apiVersion)); }
    protected String insertApiVersion(String template, String apiVersion) { return formatUrl(template, apiVersion); }
    protected String replaceVersion(String template, String apiVersion) { return formatUrl(template, apiVersion); }
    protected String formatApiPath(String template, String apiVersion) { return formatUrl(template, apiVersion); }
    protected String formatEndpoint(String template, String apiVersion) { return formatUrl(template, apiVersion); }
    protected String applyVersion(String template, String apiVersion) { return formatUrl(template, apiVersion); }
    protected String buildVersionedPath(String template, String apiVersion) { return formatUrl(template, apiVersion); }

    /** server/path[/id[/suffix]], with single slashes between the parts. */
    protected String buildUrl(String serverUrl, String path, String id, String suffix) {
        StringBuilder url = new StringBuilder(trimSlashes(serverUrl));
        for (String part : new String[]{path, id, suffix}) {
            if (part != null && !part.isEmpty()) url.append('/').append(trimSlashes(part));
        }
        return url.toString();
    }

    protected String buildEventUrl(String serverUrl, String path, String id, String suffix, NetworkEvent event, Context context) {
        return buildUrl(serverUrl, path, id, suffix);
    }

    protected String buildRequestUrl(String serverUrl, String path, String id, String suffix, NetworkEvent event, Context context) {
        return buildEventUrl(serverUrl, path, id, suffix, event, context);
    }
    protected String buildUrl(String serverUrl, String path, String id, String suffix, NetworkEvent event, Context context) {
        return buildEventUrl(serverUrl, path, id, suffix, event, context);
    }
    protected String buildTransactionUrl(String serverUrl, String path, String id, String suffix) { return buildUrl(serverUrl, path, id, suffix); }
    protected String buildResourceUrl(String serverUrl, String path, String id, String suffix) { return buildUrl(serverUrl, path, id, suffix); }

    private static String trimSlashes(String s) {
        int start = 0, end = s.length();
        while (start < end && s.charAt(start) == '/') start++;
        while (end > start && s.charAt(end - 1) == '/') end--;
        return s.substring(start, end);
    }

    // ---- request bodies ----
    /** {"event": name} plus the bundle's string values that the body names. */
    protected JSONObject createBaseBody(NetworkEvent event, Bundle bundle) throws CcmidException {
        JSONObject body = new JSONObject();
        try {
            if (event != null) body.put("event", event.getSuffix().isEmpty() ? event.name() : event.getSuffix());
        } catch (JSONException e) {
            throw new CcmidException("Error building JSON request", e);
        }
        return body;
    }
    protected JSONObject createRequestBody(NetworkEvent event, Bundle bundle) throws CcmidException { return createBaseBody(event, bundle); }
    protected JSONObject createRequestJson(NetworkEvent event, Bundle bundle) throws CcmidException { return createBaseBody(event, bundle); }
    protected JSONObject buildBaseRequest(NetworkEvent event, Bundle bundle) throws CcmidException { return createBaseBody(event, bundle); }
    protected JSONObject buildEventRequestBody(NetworkEvent event, Bundle bundle) throws CcmidException { return createBaseBody(event, bundle); }
    protected JSONObject createPayload(NetworkEvent event, Bundle bundle) throws CcmidException { return createBaseBody(event, bundle); }

    /** Base body plus the SRP identity of the context. */
    protected JSONObject buildSrpRequestBody(CryptoContext cryptoContext, NetworkEvent event, Bundle bundle) throws CcmidException {
        JSONObject body = createBaseBody(event, bundle);
        try {
            body.put("identity", new String(cryptoContext.getIdentity(), java.nio.charset.StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new CcmidException("Error building JSON request", e);
        }
        return body;
    }
    protected JSONObject buildSrpPayload(CryptoContext cryptoContext, NetworkEvent event, Bundle bundle) throws CcmidException { return buildSrpRequestBody(cryptoContext, event, bundle); }
    protected JSONObject buildSessionEventEntity(CryptoContext cryptoContext, NetworkEvent event, Bundle bundle) throws CcmidException { return buildSrpRequestBody(cryptoContext, event, bundle); }

    /** Base body plus the client's SRP value A and proof M1 when the context has computed them. */
    protected JSONObject buildChallengeRequestBody(NetworkParameter parameter, NetworkEvent event) throws CcmidException {
        JSONObject body = createBaseBody(event, parameter.getBundle());
        CryptoContext cryptoContext = parameter.getCryptoContext();
        byte[] m1 = cryptoContext == null ? null : cryptoContext.getClientChallengeM1();
        try {
            if (m1 != null) body.put("M1", org.apache.commons.codec.binary.Hex.encodeHexString(m1));
            if (cryptoContext != null && cryptoContext.getClientPublicKey() != null) body.put("A", cryptoContext.getClientPublicKey().toString(16));
        } catch (JSONException e) {
            throw new CcmidException("Error building JSON request", e);
        }
        return body;
    }
    protected JSONObject buildEventEntity(NetworkParameter parameter, NetworkEvent event) throws CcmidException { return buildChallengeRequestBody(parameter, event); }
    protected JSONObject buildEventRequest(NetworkParameter parameter, NetworkEvent event) throws CcmidException { return buildChallengeRequestBody(parameter, event); }
    protected JSONObject buildPayload(NetworkParameter parameter, NetworkEvent event) throws CcmidException { return buildChallengeRequestBody(parameter, event); }

    // ---- sending ----
    /** POSTs the JSON body; the answer is read with getStatusCode() and getResponseJson(). */
    protected void sendRequest(Context context, String tag, String url, JSONObject body) throws CcmidException {
        execute(tag, new Request.Builder().url(url).post(RequestBody.create(body.toString(), JSON)).build());
    }
    protected void sendPost(Context context, String tag, String url, JSONObject body) throws CcmidException { sendRequest(context, tag, url, body); }
    protected void postRequest(Context context, String tag, String url, JSONObject body) throws CcmidException, IOException { sendRequest(context, tag, url, body); }
    protected void sendPostRequest(Context context, String tag, String url, JSONObject body) throws CcmidException { sendRequest(context, tag, url, body); }
    protected void sendJsonRequest(Context context, String tag, String url, JSONObject body) throws CcmidException { sendRequest(context, tag, url, body); }

    /** POSTs the JSON body with the given headers. */
    protected void sendRequest(Context context, String tag, String url, JSONObject body, Map<String, String> headers) throws CcmidException {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(body.toString(), JSON));
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        execute(tag, builder.build());
    }

    /** The JSON and session headers of a call made for the app instance session of the bundle. */
    protected static Map<String, String> sessionHeaders(Bundle bundle) {
        Map<String, String> headers = new java.util.HashMap<>();
        headers.put("Accept", "application/json");
        String sessionId = bundle.getString("APP_INSTANCE_SESSION_ID");
        if (sessionId != null) headers.put("Authorization", "AppInstanceSession id=" + sessionId);
        if (bundle.getString("UNIQUE_ID") != null) headers.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
        return headers;
    }

    /**
     * POSTs the event (plus the extra fields) to server/path[/id/events] for the bundle's session,
     * and returns the answer; a failed answer is thrown as its exception.
     */
    protected JSONObject postEvent(NetworkParameter parameter, String pathTemplate, String id, NetworkEvent event, JSONObject extra) throws CcmidException {
        Context context = parameter.getContext();
        String server = parameter.getCryptoContext().getServerUrl();
        String path = formatUrl(pathTemplate, AccountSettingsDAO.getInstance().getApiVersion(context, server));
        JSONObject body = createBaseBody(event, parameter.getBundle());
        try {
            if (extra != null) {
                for (java.util.Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    body.put(key, extra.get(key));
                }
            }
        } catch (JSONException e) {
            throw new CcmidException("Error building JSON request", e);
        }
        sendRequest(context, getClass().getSimpleName(), buildUrl(server, path, id, id == null ? null : "events"), body, sessionHeaders(parameter.getBundle()));
        if (getStatusCode() / 100 != 2) handleErrorResponse(parameter.getCryptoContext(), getStatusCode(), getResponseMessage(), getResponseJson());
        return getResponseJson();
    }

    /** GETs server/path[/id] for the bundle's session and returns the answer. */
    protected JSONObject getResource(NetworkParameter parameter, String pathTemplate, String id, RequestParams params) throws CcmidException {
        Context context = parameter.getContext();
        String server = parameter.getCryptoContext().getServerUrl();
        String path = formatUrl(pathTemplate, AccountSettingsDAO.getInstance().getApiVersion(context, server));
        sendRequest(context, getClass().getSimpleName(), buildUrl(server, path, id, null), params, sessionHeaders(parameter.getBundle()));
        if (getStatusCode() / 100 != 2) handleErrorResponse(parameter.getCryptoContext(), getStatusCode(), getResponseMessage(), getResponseJson());
        return getResponseJson();
    }

    /** A one-field JSON object, for postEvent's extra fields. */
    protected static JSONObject fields(String key, Object value) throws CcmidException {
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            throw new CcmidException("Error building JSON request", e);
        }
    }

    /** The transaction the answer describes, for the session of the bundle. */
    protected <X extends morpho.ccmid.sdk.data.Transaction> X withSession(X transaction, Bundle bundle) {
        transaction.getSessionContext().setAppInstanceSessionId(bundle.getString("APP_INSTANCE_SESSION_ID"));
        if (bundle.getString("UNIQUE_ID") != null) transaction.setUniqueId(bundle.getString("UNIQUE_ID"));
        return transaction;
    }

    protected static String tid(NetworkParameter parameter) {
        return morpho.ccmid.android.sdk.storage.TidTkHolder.getInstance(parameter.getContext()).getTid(parameter.getCryptoContext().getServerUrl());
    }

    /** GETs the url with the given query parameters and headers. */
    protected void sendRequest(Context context, String tag, String url, RequestParams params, Map<String, String> headers) throws CcmidException {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new CcmidNetworkException("Invalid url: " + url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.getParams().entrySet()) urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        }
        execute(tag, builder.build());
    }

    private void execute(String tag, Request httpRequest) throws CcmidException {
        statusCode = 0;
        responseMessage = null;
        responseJson = null;
        responseHeaders = null;
        response = null;
        try (Response httpResponse = httpClient.getClient().newCall(httpRequest).execute()) {
            statusCode = httpResponse.code();
            responseMessage = httpResponse.message();
            responseHeaders = httpResponse.headers().toMultimap();
            String text = httpResponse.body() == null ? "" : httpResponse.body().string();
            responseJson = text.trim().startsWith("{") ? new JSONObject(text) : new JSONObject();
            response = responseJson;
        } catch (IOException | JSONException e) {
            LogUtil.log(Log.ERROR, tag, "Request failed: " + httpRequest.url(), e);
            throw new CcmidNetworkException("Unable to get data from remote server", e);
        }
    }

    // ---- the last answer ----
    protected int getStatusCode() { return statusCode; }
    protected int getResponseStatus() { return statusCode; }
    protected int getHttpCode() { return statusCode; }
    protected int getResponseCode() { return statusCode; }

    protected JSONObject getResponseJson() { return responseJson; }
    protected JSONObject getResponseBody() { return responseJson; }
    protected JSONObject getResponseContent() { return responseJson; }

    protected String getResponseMessage() { return responseMessage; }
    protected String getStatusMessage() { return responseMessage; }
    protected String getErrorMessage() { return responseMessage; }

    protected Map<String, List<String>> getResponseHeaders() { return responseHeaders; }

    // ---- errors ----
    /** Logs the exception and hands it back for throwing. */
    protected <E extends CcmidException> E reportException(E exception) {
        LogUtil.log(Log.ERROR, getClass().getSimpleName(), exception.getMessage(), exception);
        return exception;
    }

    /** Turns a failed answer into the matching exception. */
    protected void handleErrorResponse(CryptoContext cryptoContext, int status, Object detail, Object more) throws CcmidException {
        String text = "Server answered " + status;
        for (Object part : new Object[]{detail, more}) {
            if (part instanceof String || part instanceof JSONObject && ((JSONObject) part).length() > 0) text += " " + part;
        }
        switch (status) {
            case 0: throw reportException(new CcmidNetworkException(text));
            case 401: throw reportException(new CcmidInvalidCredentialsException(text));
            case 403:
            case 423: throw reportException(new CcmidCredentialsBlockedException(text));
            case 404: throw reportException(new CcmidTransactionNotFoundException(text));
            default: throw reportException(new CcmidServiceException(text));
        }
    }

    protected void handleServerError(CryptoContext cryptoContext, int status, String message, JSONObject body) throws CcmidException {
        handleErrorResponse(cryptoContext, status, message, body);
    }

    // ---- SRP proof of the server ----
    /** Checks the server's proof (hex M2) against the context's SRP session. */
    protected void checkChallenge(String serverProof, CryptoContext cryptoContext) throws CcmidException, org.apache.commons.codec.DecoderException {
        if (serverProof == null) throw new CcmidSRPHandshakeException("No server proof");
        boolean valid;
        try {
            valid = cryptoContext.verifyServerProof(new java.math.BigInteger(1, org.apache.commons.codec.binary.Hex.decodeHex(serverProof)));
        } catch (org.spongycastle.crypto.CryptoException e) {
            throw new CcmidSRPHandshakeException("Exception during SRP handshake", e);
        }
        if (!valid) throw new CcmidSRPHandshakeException("Invalid server proof");
    }
    protected void processChallenge(String serverProof, CryptoContext cryptoContext) throws CcmidException, org.apache.commons.codec.DecoderException { checkChallenge(serverProof, cryptoContext); }
    protected void verifyServerProof(String serverProof, CryptoContext cryptoContext) throws CcmidException, org.apache.commons.codec.DecoderException { checkChallenge(serverProof, cryptoContext); }

    // ---- local records after a successful call ----
    /** Remembers that the keyring lives on the context's server. */
    protected void storeKeyringData(Context context, CryptoContext cryptoContext, String keyringId) {
        AccountSettingsDAO.getInstance().setKeyringServer(context, keyringId, cryptoContext.getServerUrl());
    }
    protected void updateKeyring(Context context, CryptoContext cryptoContext, String keyringId) { storeKeyringData(context, cryptoContext, keyringId); }
    protected void updateOfflineState(Context context, CryptoContext cryptoContext, String keyringId) { storeKeyringData(context, cryptoContext, keyringId); }
}
