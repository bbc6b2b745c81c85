/*
 * Holds the string keys that the network modules share. Most are used to put and read values in
 * the Bundle carried by a NetworkParameter, or in the Bundles the modules return. In the modules
 * shown, APP_INSTANCE_SESSION_ID, TRANSACTION_ID and UNIQUE_ID are read as strings, IDP is read as
 * a Serializable, and SERVER_URL is read as a base URL. SERVER_API_LEVEL and PARAM_TOKEN are
 * written into result bundles. Interface fields are implicitly public static final, so a caller
 * and a module match up only when both use the same constant's value.
 */
package morpho.ccmid.android.sdk.network.modules;

/**
 * Most values repeat the constant's name, but several do not, so look up the value itself when
 * matching a key against other text.
 */
public interface PARAMETERS {
   String APP_INSTANCE_ID = "APP_INSTANCE_ID";
   /**
    * RetrieveServerApiLevelModule reads this as its base URL instead of taking the server URL from
    * the CryptoContext.
    */
   String SERVER_URL = "SERVER_URL";
   String REMOTEID_SERVER_URL = "REMOTEID_SERVER_URL";
   String KEYRINGS = "KEYRINGS";
   String SYNC_KEYRINGS_DATA = "SYNC_KEYRINGS_DATA";
   String SYNC_PENDING_TRANSACTIONS = "SYNC_PENDING_TRANSACTIONS";
   String PENDING_TRANSACTIONS = "PENDING_TRANSACTIONS";
   String SYNC_HISTORY_TRANSACTIONS = "SYNC_HISTORY_TRANSACTIONS";
   String ENROLMENT_DATA = "ENROLMENT_DATA";
   String PAGE = "PAGE";
   /**
    * The value is lowercase "type", unlike the keys around it.
    */
   String TYPE = "type";
   String START_DATE = "START_DATE";
   String END_DATE = "END_DATE";
   String SORT_ASCENDING = "SORT_ASCENDING";
   String SORT_DESCENDING = "SORT_DESCENDING";
   String ENCRYPTED_KDF_DATA = "ENCRYPTED_KDF_DATA";
   String ENCRYPTED_REMOTE_ID_RESPONSE = "ENCRYPTED_REMOTE_ID_RESPONSE";
   String TRANSACTION_HISTORY_RESPONSE = "TRANSACTION_HISTORY_RESPONSE";
   String HISTORY_ITEM = "HISTORY_ITEM";
   String LKMS_LICENSE = "LKMS_LICENSE";
   /**
    * The value is just "data", not the constant's name.
    */
   String LKMS_LICENSE_DATA = "data";
   /**
    * The transaction modules treat a missing value here as fatal and throw
    * IllegalArgumentException before any request is sent.
    */
   String APP_INSTANCE_SESSION_ID = "APP_INSTANCE_SESSION_ID";
   String AUTHENTICATION_FACTOR_NEW_STATUS = "AUTHENTICATION_FACTOR_NEW_STATUS";
   String FINGERPRINT_AUTH_SUCCESS_STATUS = "FINGERPRINT_AUTH_SUCCESS_STATUS";
   String FINGERPRINT_EMPTY_CALL = "FINGERPRINT_EMPTY_CALL";
   String AUTHENTICATION_DATA = "AUTHENTICATION_DATA";
   /**
    * The name has one L but the value "cancellationReason" has two, so code that uses the literal
    * text must use the value's spelling.
    */
   String CANCELATION_REASON = "cancellationReason";
   String FCM_PUSH_NOTIFICATION_ID = "FCM_PUSH_NOTIFICATION_ID";
   String HCM_PUSH_NOTIFICATION_ID = "HCM_PUSH_NOTIFICATION_ID";
   String TERMINAL_METADATA = "TERMINAL_METADATA";
   String IS_ROAMING = "IS_ROAMING";
   /**
    * The transaction modules also send the literal text "UNIQUE_ID" as an HTTP header name,
    * written directly rather than through this constant.
    */
   String UNIQUE_ID = "UNIQUE_ID";
   String LKMS_URL = "LKMS_URL";
   String REGISTRATION_SESSION_ID = "REGISTRATION_SESSION_ID";
   String DEVICE_REGISTRATION_KEYGEN_RESPONSE = "DEVICE_REGISTRATION_KEYGEN_RESPONSE";
   String REGISTRATION_TRANSACTION = "REGISTRATION_TRANSACTION";
   /**
    * These three values are camelCase, unlike PARAM_ACTIVATION_CODE below, whose value repeats its
    * name.
    */
   String PARAM_ENCRYPTED_SHAREDKEY_OTP_DATA_OBJECT = "encryptedSharedKeyOTP";
   String PARAM_ENCRYPTED_PIN_SALT = "encryptedPinSalt";
   String PARAM_ENCRYPTED_C = "encryptedC";
   String PARAM_ACTIVATION_CODE = "PARAM_ACTIVATION_CODE";
   String TRANSACTION_TYPE = "TRANSACTION_TYPE";
   String TRANSACTION_STATUS = "TRANSACTION_STATUS";
   /**
    * RetrieveServerApiLevelModule stores this with putInt, so readers must use getInt.
    */
   String SERVER_API_LEVEL = "SERVER_API_LEVEL";
   String SERVER_RESPONSE_BODY_JSON_FIELD = "SERVER_RESPONSE";
   String TRANSACTION_ID = "TRANSACTION_ID";
   String REQUEST_ID = "REQUEST_ID";
   /**
    * RetrieveOauth2TokenModule reads this with getSerializable and casts it to Idp, so the stored
    * object must be an Idp.
    */
   String IDP = "IDP";
   String CCMID_TRANSACTION = "CCMID_TRANSACTION";
   String URLS = "URLS";
   String CERTIFICATE_PINNING = "CERTIFICATE_PINNING";
   /**
    * These two values are "x509Certificate" and "x509State", not the constants' names.
    */
   String PARAM_QCPN_LICENSE = "x509Certificate";
   String PARAM_QCPN_LICENSE_STATES = "x509State";
   String ENCRYPTED_REMOTE_ID_MRZ_BASE64_DATA = "ENCRYPTED_REMOTE_ID_MRZ_BASE64_DATA";
   String PARAM_ACTIVATION_DATA_OBJECT = "PARAM_ACTIVATION_DATA_OBJECT";
   String PARAM_EDOC_ENCRYPTED_MRZ = "PARAM_EDOC_ENCRYPTED_MRZ";
   String SSL_CERTS_FOLDER_NAME = "ssl-certificates";
   String DETACH_ACCOUNT = "DETACH_ACCOUNT";
   String KEYRING_ID = "KEYRING_ID";
   String PARAM_FACE_BIOMETRIC_ALGORITHM = "PARAM_FACE_BIOMETRIC_ALGORITHM";
   String PARAM_FACE_DEVICE_TEMPLATE = "PARAM_FACE_DEVICE_TEMPLATE";
   String PARAM_FACE_DEVICE_PHOTO = "PARAM_FACE_DEVICE_PHOTO";
   String PRIVATE_KEY_SERIALIZABLE = "PRIVATE_KEY_SERIALIZABLE";
   String AUTHENTICATION_FACTOR_TYPE = "AUTHENTICATION_FACTOR_TYPE";
   String PARAM_MSC_HINT = "PARAM_MSC_HINT";
   String PARAM_MSC_LIVENESS_IS_ALIVE = "PARAM_MSC_LIVENESS_IS_ALIVE";
   String PARAM_MSC_REQUEST_CONTEXT = "PARAM_MSC_REQUEST_CONTEXT";
   String PARAM_MSC_LOGS = "PARAM_MSC_LOGS";
   String PARAM_MSC_RESET_STORE = "PARAM_MSC_RESET_STORE";
   String PARAM_SENSOR_DEVICE = "PARAM_SENSOR_DEVICE";
   String DEVICE_AUTHENTICATION_INIT_RESPONSE = "DEVICE_AUTHENTICATION_INIT_RESPONSE";
   /**
    * RetrieveOauth2TokenModule puts the "access_token" string from the reply under this key in its
    * result bundle.
    */
   String PARAM_TOKEN = "PARAM_TOKEN";
   String PARAM_DEVICE_ONLY = "PARAM_DEVICE_ONLY";
}
