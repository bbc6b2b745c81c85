/*
 * Sets up the per-identity state that the device-authentication handshake shares between its
 * steps. The identity and optional secret are hashed into a hex key that scopes the crypto
 * manager, the storage manager and stored values read through Utils. The handshake fields
 * (transcript, randoms, seed, key hash) are filled in by subclasses. A session is handed out only
 * once the shared State passes its validity check.
 */
package morpho.etis.android.sdk.deviceauthenticator.client;

import android.content.Context;
import android.util.Base64;

import com.google.common.base.Charsets;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.hash.Hashing;

import java.io.ByteArrayOutputStream;

import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthenticator;

abstract class BaseDeviceAuthenticator implements DeviceAuthenticator {
    final String identity;
    /**
     * Lowercase hex of SHA-256 (or SHA-1) over identity plus secret, with a null secret treated as
     * empty. For example, identity "a" with a null secret hashes the string "a".
     */
    final String hashedIdentity;
    final String secret;
    private final SessionImpl session;
    final State state = new State();
    final boolean useStrongHash;
    final CryptoManager cryptoManager;
    final StorageManager storageManager;
    final Context context;

    /**
     * Null until a subclass sets it; getKeyId falls back to the stored "keyId" value until then.
     */
    byte[] publicKeyHash;
    byte[] deviceStaticId;
    byte[] deviceEnvironmentData;
    /**
     * Accumulates handshake messages in the order they are sent and received; both handshake
     * signatures cover its bytes, so the write order must stay fixed.
     */
    final ByteArrayOutputStream transcript = new ByteArrayOutputStream(4096);
    /**
     * Fixed sizes of 32 and 48 bytes; a subclass fills them with random bytes during the
     * handshake.
     */
    final byte[] clientRandom = new byte[32];
    final byte[] encryptionSeed = new byte[48];
    /**
     * Extra key-derivation input appended to the seed; when null, deriveSessionKeys uses the seed
     * alone.
     */
    byte[] sessionContext;
    byte[] sessionMac;

    BaseDeviceAuthenticator(Context context, String identity, String secret, boolean useStrongHash, boolean usePushMessage, boolean useNewCCMID) {
        Preconditions.checkNotNull(context, "context must not be null");
        Preconditions.checkNotNull(identity, "identity must not be null");
        // Stores the application context rather than the caller's context, because it is kept for
        // the object's lifetime.
        this.context = context.getApplicationContext();
        this.identity = identity;
        this.secret = secret;
        this.useStrongHash = useStrongHash;
        if (useStrongHash) {
            this.hashedIdentity = Hashing.sha256().hashString(identity + Strings.nullToEmpty(secret), Charsets.UTF_8).toString();
        } else {
            this.hashedIdentity = Hashing.sha1().hashString(identity + Strings.nullToEmpty(secret), Charsets.UTF_8).toString();
        }
        // Order matters: the storage manager needs the crypto manager, and the session needs both
        // plus the shared state object.
        this.cryptoManager = new CryptoManager(this.context, this.hashedIdentity, useStrongHash, usePushMessage, useNewCCMID);
        this.storageManager = new StorageManager(this.context, this.hashedIdentity, this.cryptoManager);
        this.session = new SessionImpl(this.cryptoManager, this.storageManager, this.state);
    }

    @Override // morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthenticator
    public String getKeyId() {
        if (this.publicKeyHash != null) {
            // Flag 2 is Base64.NO_WRAP, so the key id has no line breaks.
            return Base64.encodeToString(this.publicKeyHash, 2);
        }
        return Utils.getString("keyId", this.context, this.hashedIdentity);
    }

    @Override // morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthenticator
    public String getIdentity() {
        return this.identity;
    }

    @Override // morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthenticator
    public String getSecret() {
        return this.secret;
    }

    @Override // morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthenticator
    public String getHashedIdentity() {
        return this.hashedIdentity;
    }

    @Override // morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthenticator
    public SessionImpl getSession() {
        // processResponse sets the state to VALID, so the session is normally reachable only after
        // a completed handshake.
        this.state.assertValid();
        return this.session;
    }
}
