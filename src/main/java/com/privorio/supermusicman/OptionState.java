package com.privorio.supermusicman;

/**
 * Enum field values. The messages name them only by number: 0, 1 and 1000.
 */
public enum OptionState 
{
    STATE_0(0),
    STATE_1(1),
    STATE_1000(1000);

    public final int value;

    OptionState(int value) 
    {
        this.value = value;
    }

    /**
     * Null for any other number.
     */
    static OptionState fromValue(int value) 
    {
        // values() returns a new array on every call.
        for (OptionState state : values()) 
        {
            if (state.value == value) 
                return state;
        }
        return null;
    }
}
