/*
 * Runs each shared progress scenario against BaseProgressMonitor.showProgress. Every test is a
 * public @Test override that delegates to the inherited protected method. Variants ending in OnEDT
 * go through invokeOnDispatcher, so the scenario starts on the Swing event dispatch thread, which
 * the base class asserts before showing progress.
 */
package com.quadalin.ui;

import com.quadalin.task.Task;
import com.quadalin.task.TaskConfig;
import com.quadalin.utils.Utilities;

import static org.junit.Assert.fail;

import org.junit.Test;

public class BaseProgressStatusWithoutGUITest extends ProgressStatusWithoutGUITestCase
{
    @Override
    @Test
    public void testSuccessfulProgress() throws Exception
    {
        super.testSuccessfulProgress();
    }

    @Override
    @Test
    public void testSuccessfulProgressOnEDT()
    {
        // The lambda's super call reaches the inherited scenario. That scenario asserts it is on
        // the EDT, so calling it directly from the test thread would fail that check.
        invokeOnDispatcher(() -> super.testSuccessfulProgressOnEDT());
    }

    @Override
    @Test
    public void testFailingProgress()
    {
        super.testFailingProgress();
    }

    @Override
    @Test
    public void testFailingProgressOnEDT()
    {
        invokeOnDispatcher(() -> super.testFailingProgressOnEDT());
    }

    @Override
    @Test
    public void testSuccessfulProgressWithInnerSuccessfulProgress() throws Exception
    {
        super.testSuccessfulProgressWithInnerSuccessfulProgress();
    }

    @Override
    @Test
    public void testSuccessfulProgressWithInnerSuccessfulProgressOnEDT()
    {
        invokeOnDispatcher(() -> super.testSuccessfulProgressWithInnerSuccessfulProgressOnEDT());
    }

    @Override
    @Test
    public void testSuccessfulProgressWithInnerFailingProgress() throws Exception
    {
        super.testSuccessfulProgressWithInnerFailingProgress();
    }

    @Override
    @Test
    public void testSuccessfulProgressWithInnerFailingProgressOnEDT()
    {
        invokeOnDispatcher(() -> super.testSuccessfulProgressWithInnerFailingProgressOnEDT());
    }

    @Override
    @Test
    public void testFailingProgressWithInnerSuccessfulProgress()
    {
        super.testFailingProgressWithInnerSuccessfulProgress();
    }

    @Override
    @Test
    public void testFailingProgressWithInnerSuccessfulProgressOnEDT()
    {
        invokeOnDispatcher(() -> super.testFailingProgressWithInnerSuccessfulProgressOnEDT());
    }

    @Override
    protected void showProgress(Task task, TaskConfig taskConfig) throws Exception
    {
        BaseProgressMonitor.showProgress(task, taskConfig);
    }

    /**
     * Runs the body through Utilities.invokeAndWaitOnDispatcher. Any exception thrown by the body
     * is printed and turned into a test failure carrying its message.
     */
    private static void invokeOnDispatcher(RunnableWithException e)
    {
        Utilities.invokeAndWaitOnDispatcher(() -> {
            try
            {
                e.run();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                fail(exception.getMessage());
            }
        });
    }

    /**
     * Lets lambdas that throw checked exceptions be passed where a plain Runnable would not allow
     * them.
     */
    private interface RunnableWithException
    {
        void run() throws Exception;
    }
}
