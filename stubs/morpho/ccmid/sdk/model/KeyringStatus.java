package morpho.ccmid.sdk.model;

/** Stand-in for the authenticator SDK's KeyringStatus (the SDK core is not served): only what the app's code calls. */

public enum KeyringStatus {
    CREATED,
    ACTIVE,
    SUSPENDED,
    DELETED
}
