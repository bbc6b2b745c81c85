package morpho.ccmid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.LogicRequestRetrieveServerApiLevel;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.modules.CancelTransactionModule;
import morpho.ccmid.android.sdk.network.modules.otp.AuthenticationVerifyConfirmationCodeModule;
import morpho.ccmid.android.sdk.network.modules.password.VerifyPasswordAuthenticationModule;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidInvalidCredentialsException;
import morpho.ccmid.api.error.exceptions.CcmidSRPHandshakeException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.AuthenticationTransaction;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own network code runs through the network stand-ins against a local mock server. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiLevelTest {
    private MockWebServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String url() {
        return server.url("/").toString();
    }

    @Test
    public void highestSupportedApiLevelIsPicked() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"api\":[\"v4\",\"v5\",\"v99\"]}"));
        Bundle bundle = new Bundle();
        bundle.putString("SERVER_URL", url());

        int level = new LogicRequestRetrieveServerApiLevel().process(
                new NetworkParameter(context, new CryptoContext(url(), new byte[0], new byte[0]), null, bundle));

        assertEquals(5, level);
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertTrue(request.getPath().endsWith("api/version"));
    }

    @Test(expected = CcmidInvalidCredentialsException.class)
    public void refusedCancelBecomesInvalidCredentials() throws CcmidException {
        server.enqueue(new MockResponse().setResponseCode(401));
        Bundle bundle = new Bundle();
        bundle.putString("APP_INSTANCE_SESSION_ID", "s1");
        bundle.putString("TRANSACTION_ID", "t1");
        new CancelTransactionModule(NetworkRequest.CANCEL_AUTHENTICATION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid())
                .cancelTransaction(new NetworkParameter(context, new CryptoContext(url(), new byte[0], new byte[0]), null, bundle));
    }

    /** A success whose server proof does not verify fails before its device token is handled (no authenticator given). */
    @Test(expected = CcmidSRPHandshakeException.class)
    public void passwordAnswerWithAFailingServerProofIsRefusedBeforeItsTokenIsStored() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"challenge\":\"ab\",\"encryptedDeviceToken\":\"AAAA\"}"));
        CryptoContext cryptoContext = new CryptoContext(url(), new byte[0], new byte[0]);
        new VerifyPasswordAuthenticationModule(context).verifyPassword(new NetworkParameter(context, cryptoContext, null, new Bundle(),
                new AuthenticationTransaction(new JSONObject("{\"id\":\"t1\"}"), cryptoContext, null)));
    }

    /** The same for a confirmation code's answer. */
    @Test(expected = CcmidSRPHandshakeException.class)
    public void confirmationCodeAnswerWithAFailingServerProofIsRefusedBeforeItsTokenIsStored() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"challenge\":\"ab\",\"encryptedDeviceToken\":\"AAAA\"}"));
        CryptoContext cryptoContext = new CryptoContext(url(), new byte[0], new byte[0]);
        new AuthenticationVerifyConfirmationCodeModule(context).execute(new NetworkParameter(context, cryptoContext, null, new Bundle(),
                new AuthenticationTransaction(new JSONObject("{\"id\":\"t1\"}"), cryptoContext, null)));
    }
}
