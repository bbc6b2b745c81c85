package com.talratia.otrf.errors;

/**
 * Checked exception for data failures, with an optional underlying cause.
 */
public class DataException extends Exception {

	public DataException (String message, Throwable cause) {

		super(message, cause);

	}


	public DataException (String message) {

		super(message);

	}

}
