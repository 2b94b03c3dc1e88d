/*
 * Keeps the program-wide IBridge in one static volatile field; getBridge returns null until
 * setBridge has been called with a bridge.
 */
package com.quadalin.runtime;

import javax.annotation.CheckForNull;

/**
 * Holds the program's current bridge.
 */
public final class Bridge
{
    @CheckForNull
    private static volatile IBridge bridge;

    private Bridge()
    {
    }

    @CheckForNull
    public static IBridge getBridge()
    {
        return bridge;
    }

    public static void setBridge(@CheckForNull IBridge newBridge)
    {
        bridge = newBridge;
    }
}
