package com.talratia.taz.behavior;

/**
 * Interface for raising status events from internal components
 */
public interface StatusListener {

	/**
	 * Names the component that raised a status. ENV_RUN makes BehaviorManager stop.
	 */
	public static enum Category2 {
		ENV_RUN,
		ENV_INIT,
		SESSION_MGR_TOUCH_LISTENER,
		BEHAVE_MGR_INIT,
		GENERAL
	}

	public void onStatus(Category2 category, String code, String description);
}
