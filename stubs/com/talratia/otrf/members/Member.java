package com.talratia.otrf.members;

/**
 * Stand-in for the risk SDK's Member type (not available here); NamedSetHolder only names it.
 */
public interface Member
{
}
