package com.quadalin.task;

/**
 * How a task is shown while it runs.
 */
public enum TaskConfig
{
    /**
     * A modal progress window while the task runs on a thread of its own.
     */
    MODAL_NEW_THREAD
}
