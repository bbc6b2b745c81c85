package com.talratia.tas;

/**
 * Stand-in for the risk SDK's client info structure (not available here): the four values are
 * plain Java fields, read by atasImpl when it builds the native client info.
 */
public class TAS_CLIENT_INFO
{
    private String vendorId;
    private String clientId;
    private String clientKey;
    private String comment;

    public String getVendorId() { return vendorId; }
    public void setVendorId(String value) { vendorId = value; }
    public String getClientId() { return clientId; }
    public void setClientId(String value) { clientId = value; }
    public String getClientKey() { return clientKey; }
    public void setClientKey(String value) { clientKey = value; }
    public String getComment() { return comment; }
    public void setComment(String value) { comment = value; }
}
