package morpho.ccmid.android.sdk.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;

import org.json.JSONObject;

/** Stand-in for the authenticator SDK's enrolment result (the SDK core is not served): the fields of IEnrolmentData, from the server's JSON or given. */
public class EnrolmentData implements IEnrolmentData {
    private String template;
    private String reasonMessage;
    private String biometricAlgorithmVersion;
    private String biometricAlgorithm;
    private int numOfFilesEnrolled;
    private int numOfFilesRequired;
    private STATUS_ENROLLMENT statusProcess = STATUS_ENROLLMENT.UNKNOWN;
    private int requestSequenceNumber;
    private String photo;
    private String mrz;
    private String deviceToken;
    private MESSAGE_CODE_ENROLLMENT reasonMessageCode = MESSAGE_CODE_ENROLLMENT.UNKNOWN;

    public EnrolmentData(int numOfFilesEnrolled, int numOfFilesRequired, STATUS_ENROLLMENT statusProcess, String reasonMessage) {
        this.numOfFilesEnrolled = numOfFilesEnrolled;
        this.numOfFilesRequired = numOfFilesRequired;
        this.statusProcess = statusProcess;
        this.reasonMessage = reasonMessage;
    }

    public EnrolmentData(JSONObject json) throws CcmidException {
        if (json == null) throw new CcmidRequestValidationFailureException("No enrolment data in the answer");
        template = json.optString("encryptedTemplate", json.optString("template", null));
        reasonMessage = json.optString("reasonMessage", null);
        biometricAlgorithm = json.optString("biometricAlgorithm", null);
        numOfFilesEnrolled = json.optInt("numOfFilesEnrolled");
        numOfFilesRequired = json.optInt("numOfFilesRequired");
        statusProcess = parse(STATUS_ENROLLMENT.class, json.optString("status"), STATUS_ENROLLMENT.UNKNOWN);
        reasonMessageCode = parse(MESSAGE_CODE_ENROLLMENT.class, json.optString("reasonMessageCode"), MESSAGE_CODE_ENROLLMENT.UNKNOWN);
        requestSequenceNumber = json.optInt("requestSequenceNumber");
        photo = json.optString("photo", null);
        mrz = json.optString("mrz", null);
        deviceToken = json.optString("encryptedDeviceToken", null);
    }

    private static <E extends Enum<E>> E parse(Class<E> type, String name, E fallback) {
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    @Override public String getTemplate() { return template; }
    @Override public void setTemplate(String template) { this.template = template; }
    @Override public String getReasonMessage() { return reasonMessage; }
    @Override public void setReasonMessage(String reasonMessage) { this.reasonMessage = reasonMessage; }
    @Override public void setBiometricAlgorithmVersion(String version) { this.biometricAlgorithmVersion = version; }
    @Override public String getBiometricAlgorithmVersion() { return biometricAlgorithmVersion; }
    @Override public void setBiometricAlgorithm(String biometricAlgorithm) { this.biometricAlgorithm = biometricAlgorithm; }
    @Override public String getBiometricAlgorithm() { return biometricAlgorithm; }
    @Override public int getNumOfFilesEnrolled() { return numOfFilesEnrolled; }
    @Override public void setNumOfFilesEnrolled(int n) { this.numOfFilesEnrolled = n; }
    @Override public int getNumOfFilesRequired() { return numOfFilesRequired; }
    @Override public void setNumOfFilesRequired(int n) { this.numOfFilesRequired = n; }
    @Override public STATUS_ENROLLMENT getStatusProcess() { return statusProcess; }
    @Override public void setStatusProcess(STATUS_ENROLLMENT status) { this.statusProcess = status; }
    @Override public int getRequestSequenceNumber() { return requestSequenceNumber; }
    @Override public void setRequestSequenceNumber(int n) { this.requestSequenceNumber = n; }
    @Override public String getPhoto() { return photo; }
    @Override public void setPhoto(String photo) { this.photo = photo; }
    @Override public String getMrz() { return mrz; }
    @Override public void setMrz(String mrz) { this.mrz = mrz; }
    @Override public String getDeviceToken() { return deviceToken; }
    @Override public void setDeviceToken(String deviceToken) { this.deviceToken = deviceToken; }
    @Override public MESSAGE_CODE_ENROLLMENT getReasonMessageCode() { return reasonMessageCode; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(template);
        out.writeString(reasonMessage);
        out.writeString(biometricAlgorithmVersion);
        out.writeString(biometricAlgorithm);
        out.writeInt(numOfFilesEnrolled);
        out.writeInt(numOfFilesRequired);
        out.writeString(statusProcess.name());
        out.writeInt(requestSequenceNumber);
        out.writeString(photo);
        out.writeString(mrz);
        out.writeString(deviceToken);
        out.writeString(reasonMessageCode.name());
    }

    private EnrolmentData(Parcel in) {
        template = in.readString();
        reasonMessage = in.readString();
        biometricAlgorithmVersion = in.readString();
        biometricAlgorithm = in.readString();
        numOfFilesEnrolled = in.readInt();
        numOfFilesRequired = in.readInt();
        statusProcess = STATUS_ENROLLMENT.valueOf(in.readString());
        requestSequenceNumber = in.readInt();
        photo = in.readString();
        mrz = in.readString();
        deviceToken = in.readString();
        reasonMessageCode = MESSAGE_CODE_ENROLLMENT.valueOf(in.readString());
    }

    public static final Parcelable.Creator<EnrolmentData> CREATOR = new Parcelable.Creator<EnrolmentData>() {
        @Override public EnrolmentData createFromParcel(Parcel in) { return new EnrolmentData(in); }
        @Override public EnrolmentData[] newArray(int size) { return new EnrolmentData[size]; }
    };
}
