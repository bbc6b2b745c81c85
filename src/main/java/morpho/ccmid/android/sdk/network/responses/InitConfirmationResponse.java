/*
 * Parses the salt and server public key from an init-confirmation JSON reply and carries them
 * across Parcels, using the same flag-then-value layout as HandSakeResponse without the session
 * fields.
 */
package morpho.ccmid.android.sdk.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigInteger;

import morpho.ccmid.android.sdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitConfirmationResponse implements Parcelable {

    private byte[] salt;

    private BigInteger serverPublicKey;

    /**
     * Both keys are required, and a missing one throws JSONException. The key's decoded bytes are
     * read as signed big-endian, so a high first byte yields a negative BigInteger.
     */
    public InitConfirmationResponse(JSONObject json) throws JSONException {

        salt = StringUtils.toBytes(json.getString("salt"));
        byte[] serverPublicKeyBytes = StringUtils.toBytes(json
                .getString("serverPublicKey"));
        serverPublicKey = new BigInteger(serverPublicKeyBytes);
    }

    public byte[] getSalt() {
        return salt;
    }

    public BigInteger getServerPublicKey() {
        return serverPublicKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is an int flag for each field, then the salt's length and bytes, then the
        // key's hex text. The Parcel constructor reads them back in this same order.
        boolean hasSalt = salt != null;
        dest.writeInt(hasSalt ? 1 : 0);
        if (hasSalt) {
            dest.writeInt(salt.length);
            dest.writeByteArray(salt);
        }

        boolean hasServerPublicKeyBytes = serverPublicKey != null;
        dest.writeInt(hasServerPublicKeyBytes ? 1 : 0);
        if (hasServerPublicKeyBytes) {
            // Hex text round-trips through new BigInteger(text, 16) in the Parcel constructor, so
            // 4096 travels as "1000".
            dest.writeString(serverPublicKey.toString(16));
        }
    }

    public static final Creator<InitConfirmationResponse> CREATOR = new Creator<InitConfirmationResponse>() {
        @Override
        public InitConfirmationResponse createFromParcel(Parcel in) {
            return new InitConfirmationResponse(in);
        }

        @Override
        public InitConfirmationResponse[] newArray(int size) {
            return new InitConfirmationResponse[size];
        }
    };

    protected InitConfirmationResponse(Parcel in) {
        boolean hasSalt = in.readInt() != 0;
        if (hasSalt) {
            // The length is read before the array is allocated so the array matches the size that
            // was written.
            int saltLength = in.readInt();
            salt = new byte[saltLength];
            in.readByteArray(salt);
        }
        boolean hasServerPublicKeyBytes = in.readInt() != 0;
        if (hasServerPublicKeyBytes) {
            serverPublicKey = new BigInteger(in.readString(), 16);
        }
    }

}
