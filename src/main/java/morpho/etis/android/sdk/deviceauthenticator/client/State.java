/*
 * Tracks which registration step the authenticator is in, using five values and starting at INIT.
 */
package morpho.etis.android.sdk.deviceauthenticator.client;

import com.google.common.base.Preconditions;

public class State {

	public enum Value {
		INIT, PROCESS, FINISH, VALID, DESTROYED
	}

	private Value state = Value.INIT;

	/**
	 * Throws IllegalStateException naming both the expected and the actual value.
	 */
	public void checkState(Value expectedState) {
		Preconditions.checkState(expectedState.equals(state), "Invalid DeviceAuthenticator state, expected: " + expectedState + ", got: " + state);
	}

	public void assertValid() {
		checkState(Value.VALID);
	}

	public void setState(Value value) {
		state = value;
	}

}
