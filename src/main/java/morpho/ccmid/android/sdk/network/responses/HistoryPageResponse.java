/*
 * Builds one page of transaction history from a JSON reply: an optional total count, page number,
 * last-update timestamp and array of history items, from which it then derives a page count.
 * Missing keys leave the defaults of 0, 0, null and an empty list. Items that fail to parse are
 * logged and skipped, so the list can be shorter than the JSON array. Any other failure while
 * parsing is rethrown as a CcmidRequestValidationFailureException, and the setters let callers
 * overwrite every field afterwards.
 */
package morpho.ccmid.android.sdk.network.responses;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import morpho.ccmid.android.sdk.util.ISO8601Util;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.history.HistoryItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryPageResponse implements Serializable {

    private static final String TAG = HistoryPageResponse.class
            .getSimpleName();
    private static final String KEY_TOTAL = "total";
    private static final String KEY_PAGE_NUMBER = "pageNumber";
    private static final String KEY_HISTORY_ITEMS = "historyItems";
    private static final String KEY_LAST_UPDATE = "lastUpdate";

    int totalTransactions = 0;

    int pageNumber = 0;

    /**
     * Derived in the JSON constructor: a number of pages, 0 when there are none, or -1 when it
     * cannot be worked out from this page.
     */
    int totalPages = 0;

    Date lastUpdate = null;

    ArrayList<HistoryItem> items = null;

    /**
     * Starting with an empty list lets the JSON constructor add items directly and keeps getItems
     * non-null unless setItems is given null.
     */
    public HistoryPageResponse() {
        this.items = new ArrayList<HistoryItem>();
    }


    public HistoryPageResponse(JSONObject json) throws CcmidException {
        this();
        try {

            // get total number of transactions
            if (json.has(KEY_TOTAL)) {
                totalTransactions = json.getInt(KEY_TOTAL);
            }

            // get current page number
            if (json.has(KEY_PAGE_NUMBER)) {
                pageNumber = json.getInt(KEY_PAGE_NUMBER);
            }

            // get last update date
            if (json.has(KEY_LAST_UPDATE)) {
                final String strlastUpdate = json.getString(KEY_LAST_UPDATE);
                // If the date string cannot be parsed, the failure lands in the generic catch
                // below rather than the JSONException one.
                lastUpdate = ISO8601Util.parse(strlastUpdate).getTime();
            }

            // get history items
            if (json.has(KEY_HISTORY_ITEMS)) {
                JSONArray array = json.getJSONArray(KEY_HISTORY_ITEMS);
                for (int i = 0; i < array.length(); i++) {
                    try {
                        final JSONObject historyItemJson = array
                                .getJSONObject(i);
                        final HistoryItem historyItem = new HistoryItem(
                                historyItemJson);
                        items.add(historyItem);
                    } catch (Exception e1) {
                        LogUtil.log(Log.ERROR, TAG, "", e1);
                    }
                }
            }

            // compute the total number of pages
            if (pageNumber == 0) {
                if (items.size() > 0) {
                    if (totalTransactions > items.size()) {
                        totalPages = (totalTransactions + items.size() - 1) / items.size();
                    } else {
                        totalPages = 1;
                    }
                } else {
                    totalPages = 0;
                }
            } else {
                // -1 when the number of pages cannot be determined
                if (totalTransactions > 0 && items.size()
                        == totalTransactions) {
                    totalPages = 1;
                } else if (totalTransactions == 0) {
                    totalPages = 0;
                } else {
                    totalPages = -1;
                }
            }
        } catch (JSONException jsone) {
            throw new CcmidRequestValidationFailureException(
                    "Unable to parse HistoryResponse.", jsone);
        } catch (Exception ex) {
            throw new CcmidRequestValidationFailureException(
                    "Unable to decrypt server data", ex);
        }
    }

    /**
     * The CryptoContext is ignored, and parsing is identical to the one-argument constructor.
     */
    @Deprecated
    public HistoryPageResponse(JSONObject json, CryptoContext ctx)
            throws CcmidException {
        this(json);
    }

    public ArrayList<HistoryItem> getItems() {
        return items;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalTransactions() {
        return totalTransactions;
    }

    public void setItems(ArrayList<HistoryItem> items) {
        this.items = items;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalTransactions(int totalTransactions) {
        this.totalTransactions = totalTransactions;
    }

}
