package morpho.ccmid.android.sdk.log.data;

import org.json.JSONException;
import org.json.JSONObject;

/** Used for data entities if can transform it into JSON-formatted data */
public interface JSONConverter {

    /** @return JSONObject which builds from a current object */
    JSONObject toJSON() throws JSONException;
}
