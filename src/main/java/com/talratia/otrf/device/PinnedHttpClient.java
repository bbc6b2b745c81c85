/*
 * Performs one configurable HTTP(S) request over HttpURLConnection, optionally through an HTTP
 * proxy with credentials, with an optional client key store for TLS and public key pinning checked
 * right after the connection is made. A caller constructs the client with its settings, adds
 * headers and a body, then calls execute, which runs doRequest once and, if that fails while a
 * proxy is configured, once more with a preemptive proxy authorization header. doRequest returns 0
 * on success or a numeric failure code, sets the inherited status and errorMessage, and sends
 * failure reports to native code. Afterwards the response code, headers and body are read from the
 * retained connection and responseBody, and cancel may be called from another thread.
 */
package com.talratia.otrf.device;

import android.content.Context;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.util.Base64;

import com.talratia.otrf.util.CodecUtils;
import com.talratia.otrf.strings.StringPool;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PinnedHttpClient extends ResultBase {
    public static final int TIMEOUT_MS = 4000;
    /**
     * Volatile so that cancel on another thread sees the connection doRequest last opened; it
     * stays assigned after the request so the response accessors can still read from it.
     */
    private volatile HttpURLConnection connection;
    private String method;
    private String proxyHost;
    private int proxyPort;
    private String username;
    private String password;
    /**
     * Null means no client key store, in which case the socket factory is built without key
     * managers.
     */
    private byte[] keyStoreData;
    /**
     * doRequest may clear this to empty when the first key store load reports a password problem,
     * and the change persists for every later request.
     */
    private String keyStorePassword;
    /**
     * Applied to every connection attempt and cleared only after a successful request, so a retry
     * from execute sends the same headers.
     */
    private Map<String, String> requestHeaders;
    private byte[] requestBody;
    private byte[] responseBody;
    private String[] tlsProtocols;
    /**
     * Uppercase hex digests compared by exact string match; an empty set disables pin checks
     * entirely.
     */
    private Set<String> pinnedHashes;
    /**
     * Never reset, so once cancel has been called every later doRequest fails at its first check.
     */
    private volatile boolean cancelled;
    /**
     * Guards the disconnect in cancel and the connection swap in the 407 retry path.
     */
    private final Object lock;

    public PinnedHttpClient(
            String method,
            String proxyHost,
            int proxyPort,
            String username,
            String password,
            byte[] keyStoreData,
            String keyStorePassword,
            String[] pins,
            String[] tlsProtocols) {
        this.connection = null;
        this.requestHeaders = new HashMap<>();
        this.requestBody = null;
        this.responseBody = null;
        this.keyStoreData = null;
        this.pinnedHashes = new HashSet<>();
        this.cancelled = false;
        this.lock = new Object();
        this.method = method;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.username = username;
        this.password = password;
        this.keyStoreData = keyStoreData;
        this.keyStorePassword = keyStorePassword;
        // A null pin array leaves the set empty, which disables pinning; duplicate pins collapse
        // into one entry.
        if (pins != null) {
            this.pinnedHashes.addAll(Arrays.asList(pins));
        }
        // The caller's protocol list is used as given when non-empty; otherwise API level 29 and
        // above get both the primary and secondary protocols, older levels only the primary.
        if (tlsProtocols != null && tlsProtocols.length != 0) {
            this.tlsProtocols = tlsProtocols;
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.tlsProtocols = new String[] { StringPool.TLS_PROTOCOL_PRIMARY.getValue(), StringPool.TLS_PROTOCOL_SECONDARY.getValue() };
            NativeLog.logError((StringPool.DEFAULT_PROTOCOLS_LOG.getValue()) + " <" + StringPool.TLS_PROTOCOL_PRIMARY.getValue() + "," + StringPool.TLS_PROTOCOL_SECONDARY.getValue() + ">");
        } else {
            this.tlsProtocols = new String[] { StringPool.TLS_PROTOCOL_PRIMARY.getValue() };
            NativeLog.logError((StringPool.DEFAULT_PROTOCOLS_LOG.getValue()) + " <" + StringPool.TLS_PROTOCOL_PRIMARY.getValue() + ">");
        }
    }

    /**
     * Validates the server's certificates against the platform default trust store for the
     * connection's host and returns the chain the trust manager built, which can differ from what
     * the server sent. It needs a completed handshake, so it only works after connect; a rejected
     * chain is rethrown as SSLException.
     */
    private List<X509Certificate> getTrustedChain() throws SSLException, KeyStoreException, NoSuchAlgorithmException {
        Certificate[] serverCertificates = ((HttpsURLConnection)this.connection).getServerCertificates();
        X509Certificate[] x509Certificates = Arrays.copyOf(serverCertificates, serverCertificates.length, X509Certificate[].class);
        final String host = this.connection.getURL().getHost();
        try {
            return createTrustExtensions()
                    .checkServerTrusted(x509Certificates, StringPool.AUTH_TYPE.getValue(), host);
        } catch (CertificateException e) {
            throw new SSLException(e);
        }
    }

    // Accepts the connection only if a public key hash of the validated chain is pinned.
    private void verifyChainPins() throws SSLException, KeyStoreException {
        try {
            // digest() resets the MessageDigest after each call, so a single instance serves every
            // certificate in the loop.
            final MessageDigest digest = MessageDigest.getInstance(StringPool.DIGEST_ALGORITHM.getValue());
            for (X509Certificate x509Certificate : getTrustedChain())
            {
                // The hash input is the Base64 text of the encoded public key rather than its raw
                // bytes, so configured pins must be digests of that text.
                String key = Base64.encodeToString(x509Certificate.getPublicKey().getEncoded(),
                                                   Base64.NO_WRAP);
                // When the marker occurs after index 0, only the text from its last occurrence
                // onward is hashed; for a marker found at index 10 and again at 40, characters
                // from 40 on are used. A marker at index 0 or absent leaves the whole string.
                if (key.lastIndexOf(StringPool.KEY_MARKER.getValue()) > 0) {
                    key = key.substring(key.lastIndexOf(StringPool.KEY_MARKER.getValue()));
                }
                String hex = CodecUtils.toHex(digest.digest(key.getBytes(StringPool.KEY_CHARSET.getValue())));
                // Upper-casing means a pin stored in lowercase hex can never match.
                hex = hex.toUpperCase();
                NativeLog.logError(StringPool.PIN_HASH_LOG.getValue()+hex+" : "+x509Certificate.getSubjectX500Principal().toString());
                // The first certificate anywhere in the validated chain whose hash is pinned
                // accepts the connection, whether it is the leaf, an intermediate or the root.
                if (pinnedHashes.contains(hex)) {
                    NativeLog.logError(StringPool.PIN_MATCHED_LOG.getValue());
                    return;
                }
            }
        } catch (Exception e) {
            // Every failure here, including trust validation errors from getTrustedChain, becomes
            // SSLPeerUnverifiedException, which doRequest maps to result 52.
            throw new SSLPeerUnverifiedException(e.getLocalizedMessage());
        }
        // Reached when no certificate matched, including when the chain is empty.
        throw new SSLPeerUnverifiedException(StringPool.PIN_MISMATCH_MESSAGE.getValue());
    }

    /**
     * Pins are checked only when some were configured and the connection is HTTPS; plain HTTP or
     * an empty pin set skips the check.
     */
    private void checkPins() throws SSLException, KeyStoreException {
        if (pinnedHashes != null && !pinnedHashes.isEmpty() && connection instanceof HttpsURLConnection) {
            verifyChainPins();
        }
    }

    /**
     * Applies the same hashing and matching as verifyChainPins, but to the certificates exactly as
     * the server presented them, without first validating them against the trust store and without
     * logging each hash.
     */
    private void verifyRawCertPins() throws SSLException {
        try {
            final MessageDigest instance = MessageDigest.getInstance(StringPool.DIGEST_ALGORITHM.getValue());
            final Certificate[] serverCertificates = ((HttpsURLConnection)connection).getServerCertificates();
            for (int i = 0; i < serverCertificates.length; ++i) {
                String key = Base64.encodeToString(serverCertificates[i].getPublicKey().getEncoded(),
                                                   Base64.NO_WRAP);
                if (key.lastIndexOf(StringPool.KEY_MARKER.getValue()) > 0) {
                    key = key.substring(key.lastIndexOf(StringPool.KEY_MARKER.getValue()));
                }
                String hex = CodecUtils.toHex(instance.digest(key.getBytes(StringPool.KEY_CHARSET.getValue())));
                hex = hex.toUpperCase();
                if (pinnedHashes.contains(hex)) {
                    NativeLog.logError(StringPool.PIN_MATCHED_LOG.getValue());
                    return;
                }
            }
        } catch (Exception e) {
            throw new SSLPeerUnverifiedException(e.getLocalizedMessage());
        }
        throw new SSLPeerUnverifiedException(StringPool.PIN_MISMATCH_MESSAGE.getValue());
    }

    // Returns a fresh character copy of the key store password.
    private char[] getKeyStorePassword() {
        // The prepended prefix is always the first match for replaceFirst, so removing it gives
        // back the stored password text.
        String s = "kp" + keyStorePassword;
        s = s.replaceFirst("kp", "");
        return s.toCharArray();
    }

    /**
     * A null KeyStore makes the factory use the system's installed trust anchors; the first
     * X509TrustManager it offers is wrapped.
     */
    private X509TrustManagerExtensions createTrustExtensions() throws NoSuchAlgorithmException, KeyStoreException {
        final TrustManagerFactory instance = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        instance.init((KeyStore)null);
        X509TrustManager trustManager = null;
        for (TrustManager candidate : instance.getTrustManagers()) {
            if (candidate instanceof X509TrustManager) {
                trustManager = (X509TrustManager)candidate;
                break;
            }
        }
        return new X509TrustManagerExtensions(trustManager);
    }

    /**
     * Loads the client key store from keyStoreData and wraps its key managers, together with
     * tlsProtocols, in a TlsProtocolSocketFactory. status is reset to 0 on entry so that a second
     * call is not judged by the previous call's 50.
     */
    private SslConfig buildSslConfig() {
        try {
            status = 0;
            NativeLog.logError(StringPool.KEY_STORE_LOAD_LOG.getValue());
            final ByteArrayInputStream inputStream = new ByteArrayInputStream(keyStoreData);
            final KeyStore instance = KeyStore.getInstance(StringPool.KEY_STORE_TYPE.getValue());
            instance.load(inputStream, getKeyStorePassword());
            final KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(StringPool.KEY_MANAGER_ALGORITHM.getValue());
            keyManagerFactory.init(instance, getKeyStorePassword());
            return new SslConfig(new TlsProtocolSocketFactory(keyManagerFactory.getKeyManagers(), tlsProtocols), true);
        } catch (NoSuchAlgorithmException e) {
        } catch (KeyStoreException e) {
        } catch (KeyManagementException e) {
        } catch (CertificateException e) {
            // Sets status 50 and then falls through to the final return with a null factory;
            // doRequest stops on status 50 before using that factory.
            NativeLog.logError(StringPool.CERTIFICATE_ERROR_LOG.getValue());
            NativeLog.logError(e.toString());
            status = 50;
        } catch (UnrecoverableKeyException e) {
            NativeLog.logError(StringPool.KEY_ERROR_LOG.getValue() + e);
            status = 50;
            // trusted is false here and in the marked IOException case only; doRequest treats that
            // as the signal to retry with an empty password.
            return new SslConfig(null, false);
        } catch (IOException e) {
            final String message = e.getMessage();
            status = 50;
            // The marker separates password-related load failures from other I/O errors, which
            // keep trusted true and are therefore not retried.
            if (message != null && message.contains(StringPool.KEY_ERROR_MARKER.getValue()))
            {
                NativeLog.logError(StringPool.KEY_ERROR_LOG.getValue() + e);
                return new SslConfig(null, false);
            }
        }
        // Reached after a CertificateException or an unmarked IOException, both with status 50,
        // and after the three exceptions caught without handling, which leave status at 0.
        return new SslConfig(null, true);
    }

    /**
     * Returns "" only when spec fails to parse; a parsable URI without a host yields null from
     * getHost, which is why some callers map null to "".
     */
    private String extractHost(final String spec) {
        String host = "";
        try {
            host = new URI(spec).getHost();
        } catch (URISyntaxException e) {
            NativeLog.logError(StringPool.INVALID_URI_LOG.getValue());
        }
        return host;
    }

    /**
     * The flag is set first so that the checks in doRequest fail even if no connection exists yet;
     * disconnecting under the lock aborts whichever connection is currently open.
     */
    public void cancel() {
        cancelled = true;
        synchronized (lock) {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The second attempt runs only when the first returned nonzero and a proxy is configured, and
     * it differs only by sending Basic proxy credentials up front. Any nonzero code triggers it,
     * including 50 and 52. For example, if the first proxied attempt times out with 51, the second
     * attempt's code is returned instead.
     */
    public int execute(final Context context, final String spec, final int connectTimeout) {
        int result = this.doRequest(context, spec, connectTimeout, false);
        if (result != 0 && this.proxyHost != null && !this.proxyHost.isEmpty()) {
            result = this.doRequest(context, spec, connectTimeout, true);
        }
        return result;
    }

    /**
     * Returns 0 when no connection has been opened or the connection throws IOException, so 0 here
     * means no status was available.
     */
    public int getResponseCode() {
        int responseCode = 0;
        if (connection != null) {
            try {
                responseCode = connection.getResponseCode();
            } catch (IOException ex) {
            }
        }
        return responseCode;
    }

    /**
     * Each header becomes name=values followed by a space, with values joined by commas, so
     * {A:[x,y], B:[z]} yields "A=x,y B=z " in the map's iteration order; without a connection the
     * result is "".
     */
    public String getResponseHeaders() {
        String s = "";
        if (connection != null) {
            final Map<String, List<String>> headerFields = connection.getHeaderFields();
            if (headerFields != null) {
                s = "";
                for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                    String values = "";
                    final Iterator<String> iterator = entry.getValue().iterator();
                    while (iterator.hasNext()) {
                        values = values + iterator.next();
                        values += ",";
                    }
                    if (values.length() > 0) {
                        // Drops the comma added after the last value; an empty value list stays
                        // "".
                        values = values.substring(0, values.length() - 1);
                    }
                    s += entry.getKey() + "=" + values + " ";
                }
            }
        }
        return s;
    }

    /**
     * Holds the body from the last successful request; a failed request leaves the earlier value
     * in place.
     */
    public byte[] getResponseBody() {
        return responseBody;
    }

    /**
     * Looks the name up exactly as given and returns its values joined by commas; a missing header
     * and a missing connection both yield "".
     */
    public String getHeader(final String name) {
        String empty = "";
        if (connection != null) {
            final Map<String, List<String>> headerFields = connection.getHeaderFields();
            if (headerFields != null) {
                final List<String> list = headerFields.get(name);
                if (list != null) {
                    String values = "";
                    final Iterator<String> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        values = values + iterator.next();
                        values += ",";
                    }
                    if (values.length() > 0) {
                        values = values.substring(0, values.length() - 1);
                    }
                    return values;
                }
            }
        }
        return empty;
    }

    /**
     * Result codes: 0 on success, 51 on timeout, 52 on pin or peer verification failure, 50 on key
     * store failure, and -100 for an unknown host, cancellation or any other error.
     */
    int doRequest(final Context context, final String spec, final int timeout, final boolean sendProxyAuth) {
        // This stays the result for unknown hosts and generic errors, because those catch blocks
        // do not assign result.
        int result = -100;
        String host;
        try {
            // The cancellation exception lands in the generic catch, so a cancelled client returns
            // -100 without opening a connection.
            if (cancelled) {
                throw new Exception(StringPool.CANCELLED_MESSAGE.getValue());
            }
            if (proxyHost != null && !proxyHost.isEmpty()) {
                // Credentials are installed only when both are non-empty, and each such call
                // replaces the previous default authenticator with one capturing this instance's
                // fields.
                if (username != null && !username.isEmpty() && password != null && !password.isEmpty()) {
                    // Authenticator.setDefault is process-wide, so this authenticator is asked by
                    // every connection in the process; it answers only the configured proxy.
                    Authenticator.setDefault(new Authenticator() {
                        public PasswordAuthentication getPasswordAuthentication() {
                            if (getRequestorType() != Authenticator.RequestorType.PROXY || !proxyHost.equalsIgnoreCase(getRequestingHost())) {
                                return null;
                            }
                            return new PasswordAuthentication(username,
                                                              password.toCharArray());
                        }
                    });
                }
                final InetSocketAddress inetSocketAddress = new InetSocketAddress(proxyHost, proxyPort);
                // Proxy.Type.HTTP is used for every configured proxy, whatever the URL scheme.
                connection = (HttpURLConnection)new URL(spec).openConnection(new Proxy(Proxy.Type.HTTP, inetSocketAddress));
                if (sendProxyAuth) {
                    // Used on execute's second attempt to send Basic credentials with the first
                    // request instead of waiting for a challenge; the bytes use the platform
                    // default charset.
                    connection.setRequestProperty(StringPool.PROXY_AUTH_HEADER.getValue(), "Basic " + Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP));
                }
            }
            else {
                connection = (HttpURLConnection)new URL(spec).openConnection();
            }
            if (connection instanceof HttpsURLConnection) {
                if (keyStoreData != null) {
                    SslConfig sslConfig = buildSslConfig();
                    // Retries only when the first load flagged a password problem and the password
                    // was non-empty; clearing the field makes all later requests use the empty
                    // password as well.
                    if (!sslConfig.trusted && !keyStorePassword.isEmpty()) {
                        // retry the key store with an empty password
                        keyStorePassword = "";
                        sslConfig = this.buildSslConfig();
                    }
                    // Status 50 from the last load ends the request; the finally block still
                    // disconnects, and execute may then retry through a proxy.
                    if (status == 50) {
                        return 50;
                    }
                    ((HttpsURLConnection)connection).setSSLSocketFactory(sslConfig.socketFactory);
                }
                else {
                    ((HttpsURLConnection)connection).setSSLSocketFactory(new TlsProtocolSocketFactory(null, tlsProtocols));
                }
            }
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Redirects are not followed, so a 3xx response is returned to the caller and pins are
            // checked only against the first host.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod(method);
            // Output is enabled only for the two output methods from the string pool.
            if (method.equalsIgnoreCase(StringPool.OUTPUT_METHOD.getValue()) || method.equalsIgnoreCase(StringPool.OTHER_OUTPUT_METHOD.getValue())) {
                connection.setDoOutput(true);
            }
            final Iterator<Map.Entry<String, String>> iterator = requestHeaders.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry<String, String> entry = iterator.next();
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            InputStream inputStream;
            // A second cancellation check, after setup and immediately before network I/O begins.
            if (cancelled) {
                throw new Exception(StringPool.CANCELLED_MESSAGE.getValue());
            }
            connection.connect();
            // Pins are checked right after connecting and before the request body is written or
            // the response code or body is read.
            checkPins();
            // The body is skipped for the no-body method or when no body was set.
            if (!method.equalsIgnoreCase(StringPool.NO_BODY_METHOD.getValue()) && requestBody != null) {
                final OutputStream outputStream = connection.getOutputStream();
                outputStream.write(requestBody);
                outputStream.close();
            }
            NativeLog.logError(StringPool.HOST_LABEL.getValue()+":"+extractHost(spec));
            final int responseCode = connection.getResponseCode();
            // Codes of 400 and above read the error stream, which can be null when the server sent
            // no body; an empty stream is then used so readAll yields an empty array.
            if (responseCode >= 400) {
                inputStream = connection.getErrorStream();
            }
            else {
                inputStream = connection.getInputStream();
            }
            if (inputStream == null) {
                inputStream = new ByteArrayInputStream(new byte[0]);
            }
            // Proxy authentication requested without a configured proxy: retry directly.
            if (responseCode == 407 && (proxyHost == null || proxyHost.isEmpty())) {
                NativeLog.logError(connection.getResponseMessage() + StringPool.PROXY_FALLBACK_LOG.getValue());
                // The first attempt's socket factory is carried over, so the client key store and
                // protocol list also apply to the direct retry.
                SSLSocketFactory socketFactory = null;
                if (connection instanceof HttpsURLConnection) {
                    socketFactory = ((HttpsURLConnection)connection).getSSLSocketFactory();
                }
                connection.disconnect();
                // Swapped under the lock so a concurrent cancel disconnects either the old or the
                // new connection, never one half replaced.
                synchronized (lock) {
                    // Proxy.NO_PROXY bypasses any system proxy settings for this retry.
                    connection = (HttpURLConnection)new URL(spec).openConnection(Proxy.NO_PROXY);
                }
                if (connection instanceof HttpsURLConnection && socketFactory != null) {
                    ((HttpsURLConnection)connection).setSSLSocketFactory(socketFactory);
                }
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod(method);
                if (method.equalsIgnoreCase(StringPool.OUTPUT_METHOD.getValue()) || method.equalsIgnoreCase(StringPool.OTHER_OUTPUT_METHOD.getValue())) {
                    connection.setDoOutput(true);
                }
                for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                // The first response's stream is closed and its data discarded only after the new
                // connection is configured.
                inputStream.close();
                if (cancelled) {
                    throw new Exception(StringPool.CANCELLED_MESSAGE.getValue());
                }
                connection.connect();
                checkPins();
                if (!method.equalsIgnoreCase(StringPool.NO_BODY_METHOD.getValue()) && requestBody != null) {
                    final OutputStream retryOutputStream = connection.getOutputStream();
                    retryOutputStream.write(requestBody);
                    retryOutputStream.close();
                }
                // The retry reads getInputStream whatever the status, so an error status here
                // throws and ends in the generic catch with -100.
                inputStream = connection.getInputStream();
            }
            // The body is copied into the field before the finally block disconnects, so
            // getResponseBody stays valid afterwards.
            this.responseBody = CodecUtils.readAll(inputStream).toByteArray();
            inputStream.close();
            // Headers are cleared only on success, so a failed attempt keeps them for execute's
            // retry.
            this.requestHeaders.clear();
            return 0;
        }
        catch (SocketTimeoutException e) {
            result = 51;
            this.status = 51;
            errorMessage = e.getClass().toString() + ":" + e.getMessage();
            NativeLog.logError(StringPool.REQUEST_ERROR_LOG.getValue() + errorMessage);
        }
        catch (SSLPeerUnverifiedException e) {
            // Pin failures and other peer verification failures get 52 and are also reported to
            // native code with code, message and host.
            result = 52;
            status = 52;
            errorMessage = e.getClass().toString() + ":" + e.getMessage();
            NativeLog.logError(StringPool.REQUEST_ERROR_LOG.getValue() + errorMessage);
            host = extractHost(spec);
            // Colons in the message become dashes, so each report line keeps a single colon as its
            // label separator.
            p(StringPool.REQUEST_ERROR_REPORT.getValue(), StringPool.CODE_LABEL.getValue() + ":" + status + "\n" + StringPool.MESSAGE_LABEL.getValue() + ":" + errorMessage.replace(":", "-") + "\n" + StringPool.HOST_LABEL.getValue() + ":" + host);
        }
        catch (UnknownHostException e) {
            // The result stays -100; this report also includes the network type and whether the
            // network is connected, from DeviceInfo.
            this.status = -100;
            errorMessage = StringPool.UNKNOWN_HOST_MESSAGE.getValue();
            NativeLog.logError(StringPool.REQUEST_ERROR_LOG.getValue() + ": " + e.getMessage());
            host = this.extractHost(spec);
            if (host == null) {
                host = "";
            }
            p(StringPool.UNKNOWN_HOST_REPORT.getValue(), StringPool.CODE_LABEL.getValue() + ":" + status + "\n" + StringPool.MESSAGE_LABEL.getValue() + ":" + errorMessage + "\n" + StringPool.HOST_LABEL.getValue() + ":" + host + "\n" + StringPool.NETWORK_TYPE_LABEL.getValue() + ":" + DeviceInfo.getNetworkType(context) + "\n" + StringPool.NETWORK_STATE_LABEL.getValue() + ":" + DeviceInfo.isNetworkConnected(context));
        }
        catch (Exception e) {
            this.status = -100;
            errorMessage = e.getClass().toString() + ":" + e.getMessage();
            // Only the first line of the message is kept for the log and the report.
            final int index = errorMessage.indexOf("\n");
            if (index != -1) {
                errorMessage = errorMessage.substring(0, index);
            }
            NativeLog.logError(StringPool.REQUEST_ERROR_LOG.getValue() + errorMessage);
            host = extractHost(spec);
            if (host == null) {
                host = "";
            }
            p(StringPool.REQUEST_ERROR_REPORT.getValue(), StringPool.CODE_LABEL.getValue() + ":" + status + "\n" + StringPool.MESSAGE_LABEL.getValue() + ":" + errorMessage.replace(":", "-") + "\n" + StringPool.HOST_LABEL.getValue() + ":" + host);
        }
        finally {
            // Runs on every exit, including success and the early return of 50; the field still
            // references the disconnected connection for the header accessors.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    public void addHeader(final String name, final String value) {
        // A later value for the same name overwrites an earlier one; headers accumulate until a
        // request succeeds.
        requestHeaders.put(name, value);
    }

    public void reportHeaders(final long handle) {
        // Passes each response header name and its comma-joined values to native y with the
        // caller's handle; nothing is sent without a connection.
        if (connection != null) {
            final Map<String, List<String>> headerFields = connection.getHeaderFields();
            if (headerFields != null) {
                for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                    String s = "";
                    final Iterator<String> iterator = entry.getValue().iterator();
                    while (iterator.hasNext()) {
                        s = s + iterator.next();
                        s += ",";
                    }
                    if (s.length() > 0) {
                        s = s.substring(0, s.length() - 1);
                    }
                    y(handle, entry.getKey(), s);
                }
            }
        }
    }

    public void setRequestBody(final byte[] requestBody) {
        // Stored by reference and sent on every attempt, including execute's retry and the 407
        // retry; it is not cleared after success.
        this.requestBody = requestBody;
    }

    /**
     * Matches the 0 that doRequest returns on success.
     */
    public int getDefaultStatus() {
        return 0;
    }

    /**
     * Receives the failure reports built in doRequest's catch blocks, as newline-separated
     * label:value lines.
     */
    private native void p(final String report, final String details);

    /**
     * Receives one call per response header from reportHeaders.
     */
    private native void y(final long handle, final String name, final String values);

    /**
     * Result of buildSslConfig: socketFactory may be null after a failure, and trusted set to
     * false asks doRequest to retry the load with an empty password.
     */
    private class SslConfig
    {
        private SSLSocketFactory socketFactory;
        private boolean trusted;

        public SslConfig(final SSLSocketFactory socketFactory, final boolean trusted) {
            this.socketFactory = socketFactory;
            this.trusted = trusted;
        }
    }
}
