package morpho.etis.deviceauthenticator.interfaces.client;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationInitRequest;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationInitResponse;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationRequest;

/** Stand-in for the device authentication interface (the SDK core is not served): the challenge steps of DeviceAuthenticationImpl. */
public interface DeviceAuthentication extends DeviceAuthenticator {

    DeviceAuthenticationInitRequest createInitRequest();

    DeviceAuthenticationRequest processResponse(DeviceAuthenticationInitResponse response) throws DeviceAuthenticatorException;

    DeviceAuthenticatorException getVerificationError();
}
