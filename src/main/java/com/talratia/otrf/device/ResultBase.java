package com.talratia.otrf.device;

public class ResultBase {
    public static final int STATUS_OK = 0;
    public static final int STATUS_ERROR = -100;
    public static final int STATUS_CANCELLED = 52;
    public static final int STATUS_FAILED = 51;
    public static final int STATUS_PENDING = 50;
    
    protected int status = STATUS_OK;
    protected String errorMessage = "";
    
	
	public String getMessage () {
		return errorMessage;
	}
	
	public int getStatus () {
		return status;
	}
	
	/**
	 * True for any status other than 0, including STATUS_PENDING, so it does not signal only
	 * errors.
	 */
	public boolean isSet () {
		return (status != STATUS_OK);
	}
}
