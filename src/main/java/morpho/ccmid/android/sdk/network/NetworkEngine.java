package morpho.ccmid.android.sdk.network;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import morpho.ccmid.android.sdk.network.cookies.PersistentCookieJar;
import morpho.ccmid.android.sdk.network.cookies.cache.SetCookieCache;
import morpho.ccmid.android.sdk.network.cookies.persistence.SharedPrefsCookiePersistor;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.ssl.SSLSocketFactoryHelper;
import morpho.ccmid.android.sdk.util.AppSettingsResources;
import morpho.ccmid.android.sdk.util.LogUtil;
import fr.lantabex.pulsar.R;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The base class for network access.
 */
public class NetworkEngine {
    private static final String TAG = "NetworkEngine";
    /**
     * volatile is required by the double-checked locking in getInstance. Without it another thread
     * could see a partly constructed engine.
     */
    protected static volatile NetworkEngine instance = null;
    private static final Object lock = new Object();
    protected ArrayList<GenericNetworkModule> modules = new ArrayList<>();
    protected Context context;
    protected NetworkClient syncHttpClientCcmid;
    protected NetworkClient syncHttpClientIdp;

    protected NetworkEngine(Context context) {
        // Only the application context is kept, so the long-lived singleton never holds on to an
        // Activity.
        this.context = context.getApplicationContext();
        initNetworkClient();
    }

    /**
     * Initialize the NetworkClient
     * It must call before any execute
     * It initialize the cookie store and the SSL trust store
     */
    protected void initNetworkClient() {
        // Each NetworkClient gets two OkHttp clients. The first uses getTrustManager(); the second
        // uses getAppTrustManager(), with allowSelfSignedCertificate true. Each builder also gets
        // its own cookie jar and interceptor instance.
        syncHttpClientCcmid = new NetworkClient(
                createClientBuilder(false).build(),
                createClientBuilder(true).build());
        syncHttpClientIdp = new NetworkClient(
                createClientBuilder(false).build(),
                createClientBuilder(true).build());
    }

    /**
     * Returns the shared NetworkEngine, creating it on first use
     *
     * @param context The caller's context.
     * @return An instance of the NetworkEngine
     */
    public static NetworkEngine getInstance(Context context) {
        // Double-checked locking: the context is used only by the first call that creates the
        // engine, and later calls ignore it.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new NetworkEngine(context);
            }
        }

        return instance;
    }

    /**
     * Return the SSL socket factory helper
     *
     * @return The SSLSocketFactoryHelper instance
     */
    public SSLSocketFactoryHelper getSSLSocketFactoryHelper() {
        // A new helper is created on every call; nothing is cached.
        return new SSLSocketFactoryHelper(this.context);
    }

    /**
     * Cancel all current requests.
     */
    public void cancelAllRequest() {
        LogUtil.log(Log.DEBUG, TAG, "canceling all network request", null);
        syncHttpClientCcmid.cancelAll();
        syncHttpClientIdp.cancelAll();
    }

    /**
     * No longer used.
     * Network timeouts are read from int resources instead.
     *
     * @param milliseconds Ignored.
     */
    @Deprecated
    public void setTimeOut(int milliseconds) {
        // Only logs a warning; the exception is logged, not thrown, and the timeouts stay
        // unchanged.
        LogUtil.log(Log.WARN, TAG, "'setTimeOut' No longer available. Define int resources NETWORK_TIMEOUT_CONNECT_SEC, NETWORK_TIMEOUT_READ_SEC, and/or NETWORK_TIMEOUT_WRITE_SEC, instead", new UnsupportedOperationException("No longer available. Define int resources NETWORK_TIMEOUT_CONNEC_SEC, NETWORK_TIMEOUT_READ_SEC, and/or NETWORK_TIMEOUT_WRITE_SEC, instead"));
    }

    @Deprecated
    public void setSSLFactory(Client client, SSLSocketFactory sslSocketFactory) {
        // Only logs an error; the socket factory is not changed and no exception is thrown.
        LogUtil.log(Log.ERROR, TAG, "'setSSLFactory' Not implemented yet", new UnsupportedOperationException("Not implemented yet"));
    }

    /**
     * Getter which return the current {@link NetworkClient}
     *
     * @return Instance of the NetworkClient used for cloudcard
     */
    public NetworkClient getSyncHttpClientCcmid() {
        return syncHttpClientCcmid;
    }

    /**
     * Getter which return the current {@link NetworkClient}
     *
     * @return Instance of the NetworkClient used for IDP
     */
    public NetworkClient getSyncHttpClientIdp() {
        return syncHttpClientIdp;
    }

    public enum Client {
        IDP, Cloudcard
    }

    // create OKHttpClient with properties: timeOut, cookieProvider
    private OkHttpClient.Builder createClientBuilder() {
        // default timeouts is defined in resources.
        int connectTimeout = context.getResources().getInteger(R.integer.default_connect_timeout);
        int readTimeout = context.getResources().getInteger(R.integer.default_read_timeout);
        int writeTimeout = context.getResources().getInteger(R.integer.default_write_timeout);

        // optional network timeouts defined in app configuration will overwrite the defaults
        try {
            // Each app setting overrides its resource default independently. A missing setting is
            // ignored and the default kept. All values are seconds, e.g. NETWORK_TIMEOUT_READ_SEC
            // = 30 gives a 30 s read timeout.
            connectTimeout = AppSettingsResources.getInteger(context, "NETWORK_TIMEOUT_CONNECT_SEC");
        } catch (Resources.NotFoundException noTimeouts) {
        }
        try {
            readTimeout = AppSettingsResources.getInteger(context, "NETWORK_TIMEOUT_READ_SEC");
        } catch (Resources.NotFoundException noTimeouts) {
        }
        try {
            writeTimeout = AppSettingsResources.getInteger(context, "NETWORK_TIMEOUT_WRITE_SEC");
        } catch (Resources.NotFoundException noTimeouts) {
        }

        // Timeouts are applied in seconds. The cookie jar and interceptor are created anew for
        // every builder.
        OkHttpClient.Builder clientBuilder =
                new OkHttpClient.Builder()
                        .cookieJar(newCCMIDDefaultCookieJar())
                        .addInterceptor(newCCMIDInterceptor())
                        .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                        .readTimeout(readTimeout, TimeUnit.SECONDS)
                        .writeTimeout(writeTimeout, TimeUnit.SECONDS);

        return clientBuilder;
    }

    // Automatically manage the Cookies sent with the request, and saving the cookies received.
    private CookieJar newCCMIDDefaultCookieJar() {
        // Cookies are cached in a SetCookieCache and persisted through SharedPrefsCookiePersistor
        // on the application context.
        return new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
    }

    /**
     * The same trust manager goes to createSocketFactory and to OkHttp's sslSocketFactory, since
     * OkHttp needs the pair to agree.
     */
    private OkHttpClient.Builder createClientBuilder(boolean allowSelfSignedCertificate) {
        SSLSocketFactoryHelper socketFactoryHelper = getSSLSocketFactoryHelper();
        SSLSocketFactory sslSocketFactory;
        X509TrustManager trustManager;

        try {
            trustManager = allowSelfSignedCertificate ? socketFactoryHelper.getAppTrustManager() : socketFactoryHelper.getTrustManager();
            sslSocketFactory = socketFactoryHelper.createSocketFactory(trustManager);
        } catch (Exception e) {
            LogUtil.log(Log.ERROR, TAG, "Could not create sslSocketFactory or trustManager", e);
            // Failure is fatal: the engine constructor, and so getInstance, throws a
            // RuntimeException.
            throw new RuntimeException(e);
        }

        return createClientBuilder()
                .sslSocketFactory(sslSocketFactory, trustManager);
    }

    /**
     * Creates an interceptor that logs the response status
     */
    private Interceptor newCCMIDInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The response passes through unchanged. Every status code goes to the verbose
                // log, and only status 200 is also logged in full through LogUtil.
                Response response = chain.proceed(chain.request());
                Response.Builder builder = response.newBuilder();
                int statusCode = response.code();
                Log.v(TAG, "Status code: " + statusCode);
                if (statusCode == 200) {
                    LogUtil.log(Log.DEBUG, TAG, response.toString(), null);
                }
                return builder.build();
            }
        };
    }
}
