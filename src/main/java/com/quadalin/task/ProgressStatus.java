package com.quadalin.task;

/**
 * The progress of a task, as a progress display reads it.
 */
public class ProgressStatus
{
    private volatile int max;
    private volatile int value;
    private volatile String description = "";

    public void setMax(int max)
    {
        this.max = max;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Moves the progress one step on.
     */
    public void increase()
    {
        value++;
    }

    public int getMax()
    {
        return max;
    }

    public int getValue()
    {
        return value;
    }

    public String getDescription()
    {
        return description;
    }
}
