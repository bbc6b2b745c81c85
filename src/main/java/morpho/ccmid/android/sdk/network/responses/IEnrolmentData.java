/*
 * Declares the parcelable contract for enrolment state: read and write access to submitted data,
 * progress counters and identifiers, plus two enums that give the outcome of a step and its reason
 * code.
 */
package morpho.ccmid.android.sdk.network.responses;

import android.os.Parcelable;

/**
 * Enrolment data interface specification
 */
public interface IEnrolmentData extends Parcelable {

    /**
     * Outcome of an enrolment step, read and written through getStatusProcess and
     * setStatusProcess.
     */
    enum STATUS_ENROLLMENT {
        UNKNOWN,
        INSUFFICIENT_SAMPLE,
        REJECTED,
        ACCEPTED,
        ERROR
    }

    /**
     * Finer reason for the outcome; the interface declares only a getter for it, so setting it is
     * left to implementations.
     */
    enum MESSAGE_CODE_ENROLLMENT {
        UNKNOWN,
        VOICE_LOW_SNR,
        VOICE_TOO_MUCH_SATURATION,
        VOICE_NOT_ENOUGHT_SPEECH,
        ERROR_SERVER,
        ERROR_CODING_FAILED,
        ERROR_INSERT_FAILED,
        ERROR_MATCHING_FAILED,
    }

    String getTemplate();

    void setTemplate(String template);

    String getReasonMessage();

    void setReasonMessage(String reasonMessage);

    /**
     * Deprecated together with its getter; setBiometricAlgorithm and getBiometricAlgorithm are the
     * pair without the deprecation mark.
     */
    @Deprecated
    void setBiometricAlgorithmVersion(String biometricAlgorithmVersion);

    @Deprecated
    String getBiometricAlgorithmVersion();

    void setBiometricAlgorithm(String biometricAlgorithm);

    String getBiometricAlgorithm();

    int getNumOfFilesEnrolled();

    void setNumOfFilesEnrolled(int numOfFilesEnrolled);

    int getNumOfFilesRequired();

    void setNumOfFilesRequired(int numOfFilesRequired);

    STATUS_ENROLLMENT getStatusProcess();

    void setStatusProcess(STATUS_ENROLLMENT status);

    int getRequestSequenceNumber();

    void setRequestSequenceNumber(int requestSequenceNumber);

    String getPhoto();

    void setPhoto(String photo);

    String getMrz();

    void setMrz(String mrz);

    String getDeviceToken();

    void setDeviceToken(String deviceToken);

    MESSAGE_CODE_ENROLLMENT getReasonMessageCode();
}
