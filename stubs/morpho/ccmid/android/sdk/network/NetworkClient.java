package morpho.ccmid.android.sdk.network;

import okhttp3.OkHttpClient;

/** Stand-in for the authenticator SDK's NetworkClient (the SDK core is not served): a pair of OkHttp clients, the second trusting the app's own certificates. */
public class NetworkClient {
    private final OkHttpClient client;
    private final OkHttpClient appTrustClient;

    public NetworkClient(OkHttpClient client, OkHttpClient appTrustClient) {
        this.client = client;
        this.appTrustClient = appTrustClient;
    }

    public OkHttpClient getClient() { return client; }

    public OkHttpClient getAppTrustClient() { return appTrustClient; }

    /** Cancels the queued and running calls of both clients. */
    public void cancelAll() {
        client.dispatcher().cancelAll();
        appTrustClient.dispatcher().cancelAll();
    }
}
