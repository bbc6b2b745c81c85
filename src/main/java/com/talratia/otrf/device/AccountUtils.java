package com.talratia.otrf.device;

import android.content.Context;

import java.util.regex.Pattern;

public class AccountUtils {
	// Get list separated by semicolons
    static String getAccountTypes (Context context) {
    	Pattern emailPattern = android.util.Patterns.EMAIL_ADDRESS;
    	    	
		// Without GET_ACCOUNTS this returns an empty string, the same as when no accounts match.
		if (!PermissionChecker.hasPermission (context, "android.permission.GET_ACCOUNTS")) {
			return "";
		}
		
    	android.accounts.AccountManager manager = android.accounts.AccountManager.get (context);
    	if (manager == null)
    		return "";
    	
       	android.accounts.Account[] list = manager.getAccounts();
       	String gmailList = "";
       	
    	for (android.accounts.Account account : list) {
    		// Only accounts whose name matches EMAIL_ADDRESS count. Their types can repeat, one
    		// per matching account.
    		if (emailPattern.matcher(account.name).matches())
    			gmailList += account.type + ";";
    	}
    	
    	// Drops the trailing separator, so "a;b;" becomes "a;b".
    	if (!gmailList.equals(""))
    		gmailList = gmailList.substring (0, gmailList.length ()-1);
    	
    	NativeLog.logError(com.talratia.otrf.strings.StringPool.lazyString144.getValue() + gmailList);
    	
    	return gmailList;
    }

    /**
     * Same filter and separator rules as getAccountTypes, but this joins the account names
     * instead.
     */
    static String getAccountNames (Context context) {
    	Pattern emailPattern = android.util.Patterns.EMAIL_ADDRESS;
    	    	
		if (!PermissionChecker.hasPermission (context, "android.permission.GET_ACCOUNTS")) {
			return "";
		}
		
    	android.accounts.AccountManager manager = android.accounts.AccountManager.get (context);
    	if (manager == null)
    		return "";
    	
       	android.accounts.Account[] list = manager.getAccounts();
       	String gmailList = "";
       	
    	for (android.accounts.Account acc : list) {
    		if (emailPattern.matcher(acc.name).matches()) {
    			gmailList += acc.name + ";";
    		}
    	}
    	
    	if (!gmailList.equals(""))
    		gmailList = gmailList.substring (0, gmailList.length ()-1);
    	
		NativeLog.logError(com.talratia.otrf.strings.StringPool.lazyString145.getValue() + gmailList);
    	
    	return gmailList;
    }

    /**
     * Returns -1 when the permission or the manager is unavailable, so 0 means no matching
     * accounts.
     */
    static int countEmailAccounts (Context context) {
    	Pattern emailPattern = android.util.Patterns.EMAIL_ADDRESS;
    	    	
		if (!PermissionChecker.hasPermission (context, "android.permission.GET_ACCOUNTS")) {
			return -1;
		}
		
    	android.accounts.AccountManager manager = android.accounts.AccountManager.get (context);
    	if (manager == null)
    		return -1;
    	
       	android.accounts.Account[] list = manager.getAccounts();
       	int count = 0;
       	
    	for (android.accounts.Account acc : list) {
    		if (emailPattern.matcher(acc.name).matches())
    			count++;
    	}
    	
    	return count;
    }
}
