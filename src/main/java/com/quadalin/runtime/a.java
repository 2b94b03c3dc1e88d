package com.quadalin.runtime;

/**
 * The base of the program's bridges.
 */
public abstract class a implements IBridge
{
    /**
     * @param install whether the new bridge makes itself the current one
     */
    protected a(boolean install)
    {
        if (install)
        {
            Bridge.setBridge(this);
        }
    }
}
