package com.quadalin.task;

import javax.annotation.CheckForNull;

/**
 * A piece of work with a description and a progress status.
 */
public abstract class Task implements Runnable
{
    private static final String STATE_WAITING = "Waiting"; // NOI18N
    private static final String STATE_RUNNING = "Running"; // NOI18N
    private static final String STATE_COMPLETED = "Completed"; // NOI18N
    private static final String STATE_EXCEPTION = "Exception"; // NOI18N

    private final String description;
    private final ProgressStatus status = new ProgressStatus();
    private volatile String state = STATE_WAITING;
    private volatile boolean finished;
    @CheckForNull
    private volatile Exception exception;
    @CheckForNull
    private volatile Thread thread;

    public Task(String description)
    {
        this.description = description;
    }

    /**
     * Does the task's work.
     */
    public abstract void execute() throws Exception;

    /**
     * Runs the task in the current thread. An exception thrown by {@link #execute()} is kept, not
     * thrown.
     */
    @Override
    public void run()
    {
        thread = Thread.currentThread();
        state = STATE_RUNNING;
        try
        {
            execute();
            state = STATE_COMPLETED;
        }
        catch (Exception e)
        {
            exception = e;
            state = STATE_EXCEPTION;
        }
        finally
        {
            finished = true;
        }
    }

    public String getDescription()
    {
        return description;
    }

    public ProgressStatus getStatus()
    {
        return status;
    }

    public String getState()
    {
        return state;
    }

    public boolean isFinished()
    {
        return finished;
    }

    @CheckForNull
    public Exception getException()
    {
        return exception;
    }

    /**
     * @return the thread that runs or ran the task, null before it started
     */
    @CheckForNull
    public Thread getThread()
    {
        return thread;
    }

    /**
     * @return true when the thread that runs the task has been interrupted
     */
    public boolean isStopped()
    {
        Thread current = thread;
        return current != null && current.isInterrupted();
    }
}
