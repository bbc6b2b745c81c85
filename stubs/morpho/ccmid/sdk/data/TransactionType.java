package morpho.ccmid.sdk.data;

/** Stand-in for the authenticator SDK's TransactionType (the SDK core is not served): only what the app's code calls. */

public enum TransactionType {
    AUTHENTICATION,
    SIGNATURE,
    ROAMING,
    UPDATE_AF,
    DELETE_KEYRING,
    REGISTRATION,
    UNKNOWN
}
