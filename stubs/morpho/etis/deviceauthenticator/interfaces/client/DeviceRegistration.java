package morpho.etis.deviceauthenticator.interfaces.client;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationKeygenRequest;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationKeygenResponse;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationRequest;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationResponse;

/** Stand-in for the device registration interface (the SDK core is not served): the registration steps of DeviceRegistrationImpl. */
public interface DeviceRegistration extends DeviceAuthenticator {

    DeviceRegistrationKeygenRequest createKeygenRequest() throws DeviceAuthenticatorException;

    DeviceRegistrationRequest processKeygenResponse(DeviceRegistrationKeygenResponse response) throws DeviceAuthenticatorException;

    void finishRegistration(DeviceRegistrationResponse response) throws DeviceAuthenticatorException;
}
