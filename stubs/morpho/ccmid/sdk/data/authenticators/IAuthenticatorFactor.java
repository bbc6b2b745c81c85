package morpho.ccmid.sdk.data.authenticators;

/** Stand-in for the authenticator SDK's authenticator factor (the SDK core is not served): one factor of a keyring. */
public interface IAuthenticatorFactor {

    enum TYPE { UNKNOWN, PIN_SRP, PUK_SRP, PASSWORD_SRP, OTP, FACE_DEVICE, EDOC_DEVICE, FINGER_DEVICE, SENSOR_DEVICE, DEVICE_ONLY, IMAGE, TEXT_DOCUMENT }

    enum STATUS { UNKNOWN, CREATED, ACTIVE, BLOCKED, DELETED }

    TYPE getType();

    STATUS getStatus();

    int getRemainingAuthenticationAttempts();

    String getTemplate();

    void setTemplate(String template);

    String getBiometricAlgorithm();

    void setBiometricAlgorithm(String biometricAlgorithm);
}
