package com.talratia.otrf.values;

import java.util.Set;

import com.talratia.otrf.members.Member;

/**
 * Named set of members; it also compares against any ComparableValue.
 */
public interface NamedSetHolder extends ComparableValue{
	public Set<? extends Member> getMembers();
	public String getName();
}
