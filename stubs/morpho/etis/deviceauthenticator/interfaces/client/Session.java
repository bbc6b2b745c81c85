package morpho.etis.deviceauthenticator.interfaces.client;

import java.util.List;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

/** Stand-in for the device authenticator's session interface (the SDK core is not served): the operations the client's SessionImpl provides. */
public interface Session {

    byte[] encrypt(byte[] input, String label) throws DeviceAuthenticatorException;

    byte[] sign(List parts, String label) throws DeviceAuthenticatorException;
}
