package com.quadalin.ui;

import com.quadalin.runtime.Bridge;
import com.quadalin.task.Task;
import com.quadalin.task.TaskConfig;

/**
 * The progress monitor without a window: it runs the task in the calling thread.
 */
public final class BaseProgressMonitor
{
    private BaseProgressMonitor()
    {
    }

    /**
     * Runs the task and leaves it finished. A failure is logged once and rethrown.
     *
     * @throws Exception the exception the task threw
     */
    public static void showProgress(Task task, TaskConfig taskConfig) throws Exception
    {
        task.run();
        Exception exception = task.getException();
        if (exception != null)
        {
            Bridge.getBridge().getLog().error("Task failed: " + task.getDescription(), exception); // NOI18N
            throw exception;
        }
    }
}
