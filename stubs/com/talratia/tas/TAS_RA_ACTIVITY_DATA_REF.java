package com.talratia.tas;

/**
 * Stand-in for the risk SDK's activity data reference (not available here): it holds the activity
 * data passed with a user activity notification.
 */
public class TAS_RA_ACTIVITY_DATA_REF
{
    private TAS_RA_ACTIVITY_DATA value;

    public TAS_RA_ACTIVITY_DATA get_value()
    {
        return value;
    }
}
