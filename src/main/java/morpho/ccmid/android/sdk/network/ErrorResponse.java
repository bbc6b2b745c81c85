/*
 * Holds an error code plus an optional server message and converts them to and from JSON and
 * Parcel form. The code is stored by its enum name in both forms, so readers rebuild it with
 * valueOf. The server message is written by getJSON and the Parcel, but the JSON constructor does
 * not read it back.
 */
package morpho.ccmid.android.sdk.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResponse implements IErrorResponse {
    protected ErrorCodeResponse mError = ErrorCodeResponse.AUTH_ERROR_UNKNOWN;
    protected String mServerErrorMessage;

    public ErrorResponse(ErrorCodeResponse error) {
        mError = error;
    }

    public ErrorResponse() {
        this(ErrorCodeResponse.AUTH_ERROR_UNKNOWN);
    }

    /**
     * Starts from AUTH_ERROR_UNKNOWN and replaces it only when a "message" key is present. The
     * value is upper-cased before valueOf, so "session_timeout" maps to SESSION_TIMEOUT, while a
     * string matching no constant makes valueOf throw IllegalArgumentException.
     */
    public ErrorResponse(JSONObject jsonError) throws JSONException {
        mError = ErrorCodeResponse.AUTH_ERROR_UNKNOWN;
        if (jsonError.has("message")) {
            mError = ErrorCodeResponse.valueOf(jsonError.getString("message").toUpperCase());
        }
    }

    @Override
    public ErrorCodeResponse getError() {
        return mError;
    }

    @Override
    public JSONObject getJSON() throws JSONException {
        JSONObject jsonError = new JSONObject();
        jsonError.put("message", mError.name());
        // Android's JSONObject.put removes the key for a null value, so serverMessage is omitted
        // while no server message has been set.
        jsonError.put("serverMessage", mServerErrorMessage);
        return jsonError;
    }

    @Override
    public String getServerErrorMessage() {
        return mServerErrorMessage;
    }

    @Override
    public void setError(ErrorCodeResponse error) {
        mError = error;
    }

    @Override
    public void setServerErrorMessage(String serverErrorMessage) {
        mServerErrorMessage = serverErrorMessage;
    }

    @Override
    public String toString() {
        String str = "" + mError.name();
        str += "," + mServerErrorMessage;
        return str;
    }

    // ------------------------------------------------------------------------
    //  Parcelable
    // ------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same order writeToParcel writes: the code's name first, then the server
     * message.
     */
    protected ErrorResponse(Parcel in) {
        mError = ErrorCodeResponse.AUTH_ERROR_UNKNOWN;
        mError = ErrorCodeResponse.valueOf(in.readString());
        mServerErrorMessage = in.readString();
    }

    public static final Parcelable.Creator<IErrorResponse> CREATOR = new Parcelable.Creator<IErrorResponse>() {
        public IErrorResponse createFromParcel(Parcel in) {
            return new ErrorResponse(in);
        }

        public IErrorResponse[] newArray(int size) {
            return new ErrorResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mError.name());
        parcel.writeString(mServerErrorMessage);
    }
}
