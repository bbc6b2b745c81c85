/*
 * Holds the values of a handshake reply (salt, server public key, a session id and an optional
 * unique id), parsed from a JSONObject and carried across Android Parcels. The JSON constructor
 * decodes the two string fields through StringUtils.toBytes. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them: the salt flag, length and bytes, then the
 * key flag and hex text, then the session flag and text, and last the unique id.
 */
package morpho.ccmid.android.sdk.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigInteger;

import morpho.ccmid.android.sdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HandSakeResponse implements Parcelable {

    private byte[] salt;

    private BigInteger serverPublicKey;

    private String sessionId;

    /**
     * Stays "" when the reply has no "uniqueId" key. It is written to the Parcel after the
     * session id and restored from it.
     */
    private String uniqueId = "";


    /**
     * Throws JSONException when "salt" or "serverPublicKey" is absent. The session id prefers
     * "appInstanceSessionId" over "registrationSessionId" and stays null when neither key is
     * present.
     */
    public HandSakeResponse(JSONObject json) throws JSONException {

        salt = StringUtils.toBytes(json.getString("salt"));
        byte[] serverPublicKeyBytes = StringUtils.toBytes(json
                .getString("serverPublicKey"));
        // BigInteger(byte[]) reads the bytes as big-endian two's complement, so a first byte at or
        // above 0x80 gives a negative value.
        serverPublicKey = new BigInteger(serverPublicKeyBytes);
        if (json.has("appInstanceSessionId")) {
            sessionId = json.getString("appInstanceSessionId");
        } else {
            if (json.has("registrationSessionId")) {
                sessionId = json.getString("registrationSessionId");
            }
        }
        if (json.has("uniqueId")) {
            uniqueId = json.getString("uniqueId");
        }
    }

    public byte[] getSalt() {
        return salt;
    }

    public BigInteger getServerPublicKey() {
        return serverPublicKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable field is preceded by a 1/0 int flag, so the reader knows whether a value
        // follows.
        boolean hasSalt = salt != null;
        dest.writeInt(hasSalt ? 1 : 0);
        if (hasSalt) {
            dest.writeInt(salt.length);
            dest.writeByteArray(salt);
        }

        boolean hasServerPublicKeyBytes = serverPublicKey != null;
        dest.writeInt(hasServerPublicKeyBytes ? 1 : 0);
        if (hasServerPublicKeyBytes) {
            // The key travels as hex text and is parsed back with radix 16, so 255 is written as
            // "ff" and a negative value keeps its minus sign.
            dest.writeString(serverPublicKey.toString(16));
        }

        boolean hasSession = sessionId != null;
        dest.writeInt(hasSession ? 1 : 0);
        if (hasSession) {
            dest.writeString(sessionId);
        }

        // Written with no flag, because uniqueId starts as "" and is only ever replaced by a JSON
        // string.
        dest.writeString(uniqueId);
    }

    public static final Parcelable.Creator<HandSakeResponse> CREATOR = new Parcelable.Creator<HandSakeResponse>() {
        @Override
        public HandSakeResponse createFromParcel(Parcel in) {
            return new HandSakeResponse(in);
        }

        @Override
        public HandSakeResponse[] newArray(int size) {
            return new HandSakeResponse[size];
        }
    };

    protected HandSakeResponse(Parcel in) {
        boolean hasSalt = in.readInt() != 0;
        if (hasSalt) {
            // The length is read first so the array can be allocated at the size that was written,
            // which readByteArray needs to match.
            int saltLength = in.readInt();
            salt = new byte[saltLength];
            in.readByteArray(salt);
        }

        boolean hasServerPublicKeyBytes = in.readInt() != 0;
        if (hasServerPublicKeyBytes) {
            serverPublicKey = new BigInteger(in.readString(), 16);
        }

        boolean hasSession = in.readInt() != 0;
        if (hasSession) {
            sessionId = in.readString();
        }

        uniqueId = in.readString();
    }
}
