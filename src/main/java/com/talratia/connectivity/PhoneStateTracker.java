package com.talratia.connectivity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.talratia.taz.codec.StreamCodec;
import com.talratia.otrf.device.PermissionChecker;
import com.talratia.taz.strings.EncodedStrings;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//Phone state info.
public class PhoneStateTracker {
    private Context context;
    private CallInfo callInfo;
    private boolean trackContacts;
    private ArrayList<String> knownContacts;
    private Object stateLock;
    private int targetSdk;
    private static CallListener callListener;
    protected final String defaultResult;

    public PhoneStateTracker() {
        defaultResult = "";
    }

    // Class to return call state info:
    enum CallState {
        YES,
        NO,
        RINGING,
        NO_PERMISSION,
        ERROR
    }

    protected class CallInfo {
        public CallState callState; 
        public CallState previousState;
        public CallState contactState; 
        public CallState contactStatus; 
        public CallState numberState;
        public String contactName;
        public String number;
        public long timestamp;

        /**
         * CallInfo object
         */
        public CallInfo() {
            callState = CallState.NO;
            previousState = CallState.NO;
            contactState = CallState.NO;
            contactStatus = CallState.NO;
            numberState = CallState.NO;
            contactName = "";
            number = "";
            timestamp = 0;
        }

        public CallInfo(CallInfo copy) {
            callState = copy.callState;
            previousState = copy.previousState;
            contactState = copy.contactState;
            contactName = copy.contactName;
            number = copy.number;
            contactStatus = copy.contactStatus;
            numberState = copy.numberState;
            timestamp = copy.timestamp;
        }
    }


    /**
     * Call listener class.
     */
    protected class CallListener extends PhoneStateListener {
        private final String defaultNumber = EncodedStrings.CALL_STATE_UNKNOWN.getText();
        // Previous call state:
        protected String lastNumber = defaultNumber;
        // True when the current call is outgoing:
        protected boolean isOutgoing = false;
        private ExecutorService executor;
        public CallListener() {
            super();
            executor = Executors.newCachedThreadPool(); 
        }
        public void onCallStateChanged(int state, final String incomingNumber) {
            // A cached pool may run several handlers at once. handleCallState is synchronized, so
            // lastNumber and isOutgoing are changed by one call at a time.
            try{
                // Handle the state change off the calling thread:
                executor.submit(new Runnable(){
                    public void run() {
                        handleCallState(state, incomingNumber);
                    }
                });
            }catch (Exception e){
                EncodedStrings.LOG_TAG.getText();
                EncodedStrings.SUBMIT_FAILED.getText();
                e.getMessage();
            }
        }
        
        /**
         * lastNumber holds the previous state name, not a number, and starts as defaultNumber.
         * OFFHOOK is marked outgoing only when no known state came before it or the last code was
         * unknown. OFFHOOK right after RINGING records previousState YES.
         */
        private synchronized void handleCallState(int state, final String incomingNumber){
            try{
                String currentState = stateFromCode(state);
                // A null number becomes empty so checkContact and loadContactInfo can call isEmpty
                // on it.
                String phoneNumber = incomingNumber == null ? "" : incomingNumber;
                CallInfo current = new CallInfo();
                // Idle leaves current at its defaults: callState NO, with empty number and contact
                // fields. After hang-up the number getters therefore return empty.
                if (currentState.equalsIgnoreCase(EncodedStrings.CALL_STATE_IDLE.getText())) {
                    current.callState = CallState.NO;
                }else{
                    if (currentState.equalsIgnoreCase(EncodedStrings.CALL_STATE_OFFHOOK.getText())) {
                        current.callState = CallState.YES;
                        // Start time for getCallDuration, reset on every OFFHOOK report.
                        current.timestamp = Calendar.getInstance().getTimeInMillis();
                        isOutgoing = false;
                        if (lastNumber.equalsIgnoreCase(EncodedStrings.STATE_RINGING.getText())){ // prev state is ringing
                            current.previousState = CallState.YES;
                        }else if (lastNumber.equalsIgnoreCase(defaultNumber)){ // prev state is none, outgoing call
                            isOutgoing = true;
                        }
                    }else{// ringing
                        current.callState = CallState.RINGING;
                        // Ringing implies on call:
                        current.previousState = CallState.YES;
                    }
                    current.contactState = checkContact(phoneNumber);
                    // Without the number permission the number stays empty and numberState records
                    // NO_PERMISSION, which getContactName reports.
                    if (hasPermission(EncodedStrings.NUMBER_PERMISSION.getText())){
                        current.number = phoneNumber;
                    }else{
                        current.numberState = CallState.NO_PERMISSION;
                    }
                    loadContactInfo(current, phoneNumber);
                }
                // Getters read callInfo under stateLock. A fresh copy is published whole, so they
                // never see a half-filled record.
                synchronized (stateLock) {
                    callInfo = new CallInfo(current);
                }
                if (trackContacts){ 
                    // Every state goes to native code except an idle state seen while lastNumber
                    // is still defaultNumber.
                    if (!lastNumber.equalsIgnoreCase(defaultNumber) || (lastNumber.equalsIgnoreCase(defaultNumber) && !currentState.equalsIgnoreCase(EncodedStrings.CALL_STATE_IDLE.getText()))){
                        g(currentState);
                    }
                }
                lastNumber = currentState;// idle, ringing, incoming/outgoing
            }catch (Exception e){
                EncodedStrings.LOG_TAG.getText();
                EncodedStrings.STATE_HANDLING_FAILED.getText();
                e.getMessage();
            }
        }

        // Use state code to get application state:
        private String stateFromCode(int state) {
            String stateName;
            switch (state) {
            case 0: // TelephonyManager.CALL_STATE_IDLE
                stateName = EncodedStrings.CALL_STATE_IDLE.getText();
                break;
            case 1: // TelephonyManager.CALL_STATE_RINGING
                stateName = EncodedStrings.STATE_RINGING.getText();
                break;
            case 2: // TelephonyManager.CALL_STATE_OFFHOOK
                stateName = EncodedStrings.CALL_STATE_OFFHOOK.getText();
                break;
            default:
                stateName = defaultNumber;
            }
            return stateName;
        }
    }


    /**
     * Fill the contact info for a phone number.
     * 
     * @param info
     *            Call info to update
     * @param contactNumber
     *            Phone number
     */
    private void loadContactInfo(CallInfo info, String contactNumber) {
        if (!hasPermission(EncodedStrings.NUMBER_PERMISSION.getText())) {
            info.contactStatus = CallState.NO_PERMISSION;
        } else {
            if (contactNumber.isEmpty()){
                return;
            }
            try {
                // contactName holds the number's bytes encoded by StreamCodec, not a name looked
                // up from contacts. An empty number returns before this, leaving contactStatus NO.
                info.contactName = StreamCodec.encode(new ByteArrayInputStream(contactNumber.getBytes(EncodedStrings.NUMBER_CHARSET.getText())), EncodedStrings.NUMBER_ENCODING.getText());
                info.contactStatus = CallState.YES;
            } catch (Exception e) {
                info.contactStatus = CallState.ERROR;
            }
        }
    }

    // Check if contact is in address book. Known contacts are kept in memory
    // and new ones are added when found by the provider lookup.
    private CallState checkContact(String contactNumber) {
        if (!hasPermission(EncodedStrings.CONTACTS_PERMISSION.getText()) || !hasPermission(EncodedStrings.NUMBER_PERMISSION.getText())) {
            return CallState.NO_PERMISSION;
        } else {
            if (contactNumber.isEmpty()) {
                return CallState.NO;
            }
            // Check if the contact is one of the known contacts: 
            if (knownContacts.contains(contactNumber)) {
                // knownContacts only grows and holds only numbers found by the lookup. Misses are
                // queried again on every call.
                return CallState.YES;
            }
            // In case the contact is unknown, check it against provider:
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && targetSdk < Build.VERSION_CODES.O) {
                return CallState.ERROR;// the SDK doesn't support such scenario
            }
            // The query(Uri, String[], Bundle, CancellationSignal) overload used here exists from
            // API 26, hence the ERROR return above. A null cursor throws at getCount and is
            // reported as ERROR.
            try {
                Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(contactNumber));
                Cursor curCount = context.getContentResolver().query(lookupUri, new String[] {EncodedStrings.LOOKUP_COLUMN.getText()},null, null);
                if (curCount.getCount() > 0) {
                    // Contact is in address book, add it to the list:
                    knownContacts.add(contactNumber);
                    return CallState.YES;
                }
            } catch (Exception e) {
                return CallState.ERROR;
            }
            return CallState.NO;
        }
    }

    /**
     * Start phone state detector.
     * 
     * @param context
     *            Owner context
     * @param listen
     *            True to report call state changes to native code
     * @return True on success
     */
    public boolean start(Context context, boolean listen) {
        this.context = context;
        trackContacts = listen;
        callInfo = new CallInfo();
	    // start must run before the getters. stateLock is created here, and synchronizing on a
	    // null stateLock throws NullPointerException.
	    knownContacts = new ArrayList<String>();
        stateLock = new Object();
        try {
            final PackageInfo info = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(),0);
            targetSdk = info.applicationInfo.targetSdkVersion;
            Handler startHandler = new Handler(Looper.getMainLooper());
            // The listener is built and registered on the main thread, because
            // PhoneStateListener's no-argument constructor uses the looper of the creating thread.
            // True means only that the task was posted, not that listening began.
            if (!startHandler.post(new Runnable(){
                public void run() {
                    // Static, so a later start on any instance replaces the listener that stop and
                    // getIncomingNumber use.
                    callListener = new CallListener();
                    TelephonyManager telephonyManager = getTelephonyManager(PhoneStateTracker.this.context);
                    if (telephonyManager != null && isPermitted()){                   
                        telephonyManager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
                    }else{
                        EncodedStrings.LOG_TAG.getText();
                        EncodedStrings.TRACKER_UNAVAILABLE.getText();
                    }
                }
            })){
                EncodedStrings.LOG_TAG.getText();
                EncodedStrings.POST_FAILED.getText();
                return false;
            }
            return true;
        } catch (Exception e) {
            EncodedStrings.LOG_TAG.getText();
            EncodedStrings.START_FAILED.getText();
            e.getMessage();
            return false;
        }
    }

    public String getContactName() {
        if (!isPermitted()){
            return stateName(CallState.NO_PERMISSION);
        }
        synchronized (stateLock) {
            // The report is skipped when the number permission is held but no number came with the
            // call. This returns the raw number stored by handleCallState.
            if (callInfo != null && callInfo.callState != CallState.NO 
                    && !(hasPermission(EncodedStrings.NUMBER_PERMISSION.getText()) && callInfo.number.isEmpty())) {
                if (callInfo.numberState != CallState.NO_PERMISSION) {
                    return callInfo.number;
                }
                return stateName(CallState.NO_PERMISSION);
            }
        }
        return "";
    }

    public String getCallNumber() {
        if (!isPermitted()){
            return stateName(CallState.NO_PERMISSION);
        }
        synchronized (stateLock) {
            if (callInfo != null && callInfo.callState != CallState.NO 
                    && !(hasPermission(EncodedStrings.NUMBER_PERMISSION.getText()) && callInfo.number.isEmpty())) {
                // Returns the StreamCodec-encoded number when encoding succeeded, else the name of
                // contactStatus.
                if (callInfo.contactStatus == CallState.YES) {
                    return callInfo.contactName;
                }else{
                    return stateName(callInfo.contactStatus);
                }
            }
        }
        return "";
    }
    
    public String getIncomingNumber() {
        if (!isPermitted()){
            return stateName(CallState.NO_PERMISSION);
        }
        synchronized (stateLock) {
            if (callInfo != null && callInfo.callState != CallState.NO) {
                // An answered outgoing call reports empty. Otherwise this is the name of
                // previousState: YES when the call rang first, NO when it was seen answered
                // without ringing.
                if (callInfo.callState == CallState.YES && callListener != null && callListener.isOutgoing) {
                    return ""; // outgoing call, so empty
                }
                return stateName(callInfo.previousState);
            }
        }
        return "";
    }
    
    private String stateName(CallState state) {
        String stateName;
        switch (state) {
        case YES:
            stateName = EncodedStrings.STATE_YES.getText();
            break;
        case NO:
            stateName = EncodedStrings.STATE_NO.getText();
            break;
        case RINGING:
            stateName = EncodedStrings.STATE_RINGING.getText();
            break;
        case NO_PERMISSION:
            stateName = EncodedStrings.STATE_NO_PERMISSION.getText();
            break;
        case ERROR:
            stateName = EncodedStrings.STATE_ERROR.getText();
            break;
        default:
            stateName = "";
        }
        return stateName;
    }
    
    public String getCallState() {
        // Unlike the other getters, this reports empty rather than NO_PERMISSION when not
        // permitted.
        if (!isPermitted()){
            return "";
        }
        synchronized (stateLock) {
            if (callInfo != null) {
                return stateName(callInfo.callState);
            }
        }
        return "";
    }
    
    public String getLastNumber() {
        if (!isPermitted()){
            return stateName(CallState.NO_PERMISSION);
        }
        synchronized (stateLock) {
            if (callInfo != null && callInfo.callState != CallState.NO 
                    && !(hasPermission(EncodedStrings.NUMBER_PERMISSION.getText()) && callInfo.number.isEmpty())) {
                // Name of contactState from checkContact: YES, NO, NO_PERMISSION or ERROR.
                return stateName(callInfo.contactState);
            }
        }
        return "";
    }
    
    public String getCallDuration() {
        if (!isPermitted()){
            return stateName(CallState.NO_PERMISSION);
        }
        synchronized (stateLock) {
            if (callInfo != null && callInfo.callState == CallState.YES) {
                try{
                    // Milliseconds since the last OFFHOOK, e.g. timestamp 1000000 and now 1090500
                    // give "90500".
                    long duration = Calendar.getInstance().getTimeInMillis() - callInfo.timestamp;
                    return String.valueOf(duration);
                }catch (Exception e){
                    return stateName(CallState.ERROR);
                }
            }
        }
        return "";
    }

	public void stop(){ 
        // callListener is set only once the posted task has run, so stop needs that to have
        // happened. After shutdown, new state changes are rejected and dropped in
        // onCallStateChanged's catch.
        callListener.executor.shutdown();
        if (this.context == null){
            return;// not initialized
        }
        TelephonyManager telephonyManager = getTelephonyManager(this.context);
        if (telephonyManager != null){
            try{
                telephonyManager.listen(callListener, PhoneStateListener.LISTEN_NONE);
            }catch (Exception e){
                EncodedStrings.LOG_TAG.getText();
                EncodedStrings.STOP_LISTEN_FAILED.getText();
                e.getMessage();
            }
        }else{
            EncodedStrings.LOG_TAG.getText();
            EncodedStrings.TRACKER_UNAVAILABLE.getText();
        }        
    }

    /**
     * Below API 31, or when targeting below 31, no permission is needed; otherwise
     * TRACKING_PERMISSION decides. targetSdk is 0 before start, so this passes.
     */
    private boolean isPermitted(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || targetSdk < Build.VERSION_CODES.S
                || hasPermission(EncodedStrings.TRACKING_PERMISSION.getText())){
            return true;
        }
        return false;
    }
    
    private boolean hasPermission(String permission){
        return PermissionChecker.hasPermission(context, permission);
    }
    
    private TelephonyManager getTelephonyManager(Context ctx){
        TelephonyManager telephonyManager = null;
        if (ctx != null){
            telephonyManager = (TelephonyManager) ctx.getSystemService((EncodedStrings.TELEPHONY_SERVICE.getText()));
        }
        return telephonyManager;
    }
        
    private native void g(String state);
}
