/*
 * Runs the client side of a two-round device-authentication handshake for one identity. The
 * constructor reloads keys and gathers the device environment data and static id by one of three
 * paths. It then checks them against a stored signature using the server key. createInitRequest
 * (INIT to PROCESS) sends the identity, key id and a client random. processResponse (PROCESS to
 * VALID) checks the server signature over the transcript and returns an RSA-encrypted seed and a
 * device signature. It also derives session keys and adds the MAC-protected static id and device
 * token. Messages enter the transcript in a fixed order, because both signatures cover it.
 */
package morpho.etis.android.sdk.deviceauthenticator.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.common.base.Charsets;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import lombok.SneakyThrows;
import morpho.etis.android.sdk.deviceauthenticator.client.external.DataCollector;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthentication;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationInitRequest;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationInitResponse;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationRequest;

public class DeviceAuthenticationImpl extends BaseDeviceAuthenticator implements DeviceAuthentication {
    /**
     * Set only when the environment check fails and the disabling preference is on; null
     * otherwise.
     */
    DeviceAuthenticatorException verificationError;

    @SneakyThrows
    public DeviceAuthenticationImpl(Context context, String identity, String secret, boolean useStrongHash, boolean usePushMessage) {
        super(context, identity, secret, useStrongHash, usePushMessage, false);
        // Reloads keys first so the verifier holds the server key before the environment signature
        // check.
        this.cryptoManager.refreshKeys(false);
        this.storageManager.clear(false);
        byte[] deviceEnvironmentDataSignature = this.storageManager.getEnvDataSignature();
        // A missing model value defaults to "1.0".
        String envDataModel = Utils.getStringOrDefault("envDataModel", context, this.hashedIdentity, "1.0");
        DataCollector dc = new DataCollector(context);
        // Model "2.0" collects fresh V2 data. Otherwise, SDK 29+ rebuilds V1 data from stored
        // serial and IMEI, and older releases collect V1 data directly.
        if ("2.0".equals(envDataModel)) {
            this.deviceEnvironmentData = dc.collectDataV2();
            this.deviceStaticId = dc.getStaticIdFromAndroidId();
        } else if (Build.VERSION.SDK_INT >= 29) {
            String deviceEnvironmentDataRef = Utils.getString("deviceEnvironmentData", context, this.hashedIdentity);
            String serial = "unknown";
            String imei = null;
            // The stored text is parsed as Java properties. A missing key yields null, replacing
            // the "unknown" default, and only when both values exist are they copied to the
            // "common" store.
            if (deviceEnvironmentDataRef != null) {
                Properties properties = new Properties();
                try {
                    properties.load(new StringReader(deviceEnvironmentDataRef));
                } catch (IOException ex) {
                    throw new DeviceAuthenticatorException("Could not load deviceEnvironmentDataRef", ex);
                }
                serial = properties.getProperty("Serial");
                imei = properties.getProperty("IMEI");
                if (null != serial && null != imei) {
                    Utils.putString("serial", serial, context, "common");
                    Utils.putString("imei", imei, context, "common");
                }
            }
            this.deviceEnvironmentData = dc.buildDataV1(serial, imei);
            this.deviceStaticId = dc.computeStaticId(serial, imei);
        } else {
            this.deviceStaticId = dc.collectStaticId(false);
            this.deviceEnvironmentData = dc.collectDataV1(false);
        }
        // Verification uses the verifier armed by refreshKeys above.
        if (!this.cryptoManager.verify(this.deviceEnvironmentData, deviceEnvironmentDataSignature)) {
            // The exception collects diagnostic details about the data, the keys and the signature
            // provider.
            DeviceAuthenticatorException ex2 = new DeviceAuthenticatorException("Invalid environment data signature");
            Utils.addTextDetail(ex2, "deviceauth.deviceEnvironmentData", this.deviceEnvironmentData);
            Utils.addBinaryDetail(ex2, "deviceauth.deviceEnvironmentDataSignature", deviceEnvironmentDataSignature);
            Utils.addBinaryDetail(ex2, "deviceauth.deviceStaticId", this.deviceStaticId);
            Utils.addBinaryDetail(ex2, "deviceauth.serverPublicKey", null != this.cryptoManager.getPublicKey() ? this.cryptoManager.getPublicKey().getEncoded() : null);
            Utils.addDetail(ex2, "deviceauth.verifySigProvider", this.cryptoManager.getSignatureProvider());
            Utils.addDetail(ex2, "deviceauth.deviceEnvironmentDataRef", Utils.getString("deviceEnvironmentData", context, this.hashedIdentity));
            Utils.addDetail(ex2, "deviceauth.keyId", getKeyId());
            Utils.addDetail(ex2, "deviceauth.deviceids", new DataCollector(context).collectLegacyIdentifiers());
            // Retry with the data collected the legacy way before giving up
            if (!useStrongHash && !usePushMessage && Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 28 && "1.0".equals(envDataModel)) {
                byte[] deviceStaticIdLegacy = dc.collectStaticId(true);
                byte[] deviceEnvironmentDataLegacy = dc.collectDataV1(true);
                if (this.cryptoManager.verify(deviceEnvironmentDataLegacy, deviceEnvironmentDataSignature)) {
                    this.deviceStaticId = deviceStaticIdLegacy;
                    this.deviceEnvironmentData = deviceEnvironmentDataLegacy;
                    if (!Utils.contains("deviceEnvironmentData", context, this.hashedIdentity)) {
                        Utils.putString("deviceEnvironmentData", new String(this.deviceEnvironmentData), context, this.hashedIdentity);
                        return;
                    }
                    return;
                }
                // Records the legacy id so a failed retry is visible in the error.
                Utils.addBinaryDetail(ex2, "deviceauth.deviceStaticIdLegacy", deviceStaticIdLegacy);
            }
            // When verification is disabled by preference, the error is kept instead of thrown
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Any failure reading the preference is swallowed, so the error is thrown.
            try {
                if (prefs.getBoolean("idemia.ccmid.disableDeviceEnvironmentDataSignatureVerification", false)) {
                    this.verificationError = ex2;
                    return;
                }
            } catch (Exception e) {
            }
            throw ex2;
        } else if (!Utils.contains("deviceEnvironmentData", context, this.hashedIdentity)) {
            Utils.putString("deviceEnvironmentData", new String(this.deviceEnvironmentData), context, this.hashedIdentity);
        }
    }

    public DeviceAuthenticatorException getVerificationError() {
        return this.verificationError;
    }

    /**
     * Requires state INIT, and moves to PROCESS at the end.
     */
    public DeviceAuthenticationInitRequest createInitRequest() {
        this.state.checkState(State.Value.INIT);
        DeviceAuthenticationInitRequest rq = new DeviceAuthenticationInitRequest();
        rq.setIdentity(this.identity);
        // Once set, getKeyId returns this hash in Base64 instead of the stored value.
        this.publicKeyHash = this.cryptoManager.getPublicKeyHash(this.useStrongHash);
        rq.setKeyId(this.publicKeyHash);
        SP800SecureRandomHelper.nextBytes(this.clientRandom);
        rq.setClientRandom(this.clientRandom);
        // The transcript starts with identity, clientRandom and keyId, in that order.
        Utils.writeTo(rq.getIdentity().getBytes(Charsets.UTF_8), this.transcript);
        Utils.writeTo(rq.getClientRandom(), this.transcript);
        Utils.writeTo(rq.getKeyId(), this.transcript);
        this.state.setState(State.Value.PROCESS);
        return rq;
    }

    /**
     * Accepts a server random of at least 32 bytes and a signature of exactly 256 bytes; any
     * failure goes to Utils.fail as "Invalid response".
     */
    private static void validateResponse(DeviceAuthenticationInitResponse rp) throws DeviceAuthenticatorException {
        try {
            Preconditions.checkNotNull(rp.getServerRandom(), "serverRandom");
            Preconditions.checkArgument(rp.getServerRandom().length >= 32, "serverRandom length too small");
            Preconditions.checkNotNull(rp.getSignature(), "signature");
            Preconditions.checkArgument(rp.getSignature().length == 256, "signature length invalid");
        } catch (Exception e) {
            Utils.fail("Invalid response", e);
        }
    }

    public DeviceAuthenticationRequest processResponse(DeviceAuthenticationInitResponse rp) throws DeviceAuthenticatorException {
        this.state.checkState(State.Value.PROCESS);
        validateResponse(rp);
        byte[] serverRandom = rp.getServerRandom();
        // The server signature must cover the identity, client random, key id and server random.
        Utils.writeTo(serverRandom, this.transcript);
        byte[] signature = rp.getSignature();
        if (!this.cryptoManager.verify(this.transcript.toByteArray(), signature)) {
            throw new DeviceAuthenticatorException("Invalid response signature");
        }
        // Appending the server signature makes the device signature below cover it too.
        Utils.writeTo(signature, this.transcript);
        DeviceAuthenticationRequest rq = new DeviceAuthenticationRequest();
        SP800SecureRandomHelper.nextBytes(this.encryptionSeed);
        // The 48-byte seed is encrypted with the server certificate key set by refreshKeys.
        rq.setEncryptedSeed(this.cryptoManager.rsaEncrypt(this.encryptionSeed));
        Utils.writeTo(rq.getEncryptedSeed(), this.transcript);
        // The device signature covers the whole transcript, including the encrypted seed.
        rq.setSignature(this.cryptoManager.sign(this.transcript.toByteArray()));
        Utils.writeTo(rq.getSignature(), this.transcript);
        // Session keys depend on the seed and both randoms, plus sessionContext if it is non-null.
        this.cryptoManager.deriveSessionKeys(this.encryptionSeed, this.clientRandom, serverRandom, this.sessionContext);
        this.sessionMac = this.cryptoManager.computeHmac(this.encryptionSeed, this.clientRandom, serverRandom);
        // Distinct labels bind each MAC to its field, so the two ciphertexts cannot be swapped.
        byte[] staticIdEncrypted = this.cryptoManager.encryptWithMac(this.deviceStaticId, "deviceAuthenticator.deviceStaticId");
        byte[] deviceToken = this.storageManager.getDeviceToken();
        byte[] deviceTokenEncrypted = this.cryptoManager.encryptWithMac(deviceToken, "deviceAuthenticator.deviceToken");
        rq.setDeviceStaticId(staticIdEncrypted);
        rq.setDeviceToken(deviceTokenEncrypted);
        // Moving to VALID is what lets getSession succeed.
        this.state.setState(State.Value.VALID);
        return rq;
    }
}
