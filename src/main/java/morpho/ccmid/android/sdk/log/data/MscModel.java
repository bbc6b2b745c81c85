/*
 * Carries four optional strings (app, preset, sub-preset, log) and converts them to a JSONObject
 * or to a Parcel. Both conversions walk the fields in the same fixed order, and the Parcel
 * constructor reads them back in that order.
 */
package morpho.ccmid.android.sdk.log.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/** Holds app, preset, sub-preset and log information */
public class MscModel implements JSONConverter, Parcelable {
    public String app;
    public String preset;
    public String subPreset;
    public String log;

    public MscModel() {}

    public String getApp() {
        return app;
    }

    public String getLog() {
        return log;
    }

    public String getPreset() {
        return preset;
    }

    public String getSubPreset() {
        return subPreset;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setPreset(String preset) {
        this.preset = preset;
    }

    public void setSubPreset(String subPreset) {
        this.subPreset = subPreset;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        // putOpt skips a null value, so an unset field leaves its key out of the JSON instead of
        // writing a null entry.
        json.putOpt("app", app);
        json.putOpt("preset", preset);
        json.putOpt("subPreset", subPreset);
        json.putOpt("log", log);
        return json;
    }

    // *************************************************
    //  Implement Parcelable
    // *************************************************

    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so no content flags are reported.
        return 0;
    }

    /**
     * Reads must mirror writeToParcel field for field; reordering either side would shift values
     * into the wrong fields, e.g. the preset string would land in app.
     */
    private MscModel(Parcel in) {
        app = in.readString();
        preset = in.readString();
        subPreset = in.readString();
        log = in.readString();
    }

    public static final Parcelable.Creator<MscModel> CREATOR = new Parcelable.Creator<MscModel>() {
        @Override
        public MscModel createFromParcel(Parcel in) {
            return new MscModel(in);
        }

        @Override
        public MscModel[] newArray(int size) {
            return new MscModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(app);
        dest.writeString(preset);
        dest.writeString(subPreset);
        dest.writeString(log);
    }
}
