package com.talratia.otrf.tree;

/**
 * Stand-in for the risk SDK's element tag (its XML tree library is not available here).
 */
public class Tag
{
    public static class Name
    {
        private final String value;

        Name(String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return value;
        }
    }

    private final Name name;

    public Tag(String name)
    {
        this.name = new Name(name);
    }

    public Name getName()
    {
        return name;
    }
}
