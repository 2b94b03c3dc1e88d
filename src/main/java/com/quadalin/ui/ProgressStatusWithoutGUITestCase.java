/*
 * Shared scenarios for a progress display that subclasses supply through showProgress(Task,
 * TaskConfig). Each scenario runs a counting task through it with MODAL_NEW_THREAD, then checks
 * the task's final state, its exception and the errors logged. Before each test the global bridge
 * is swapped for a TestBridge whose logger records errors and whose other methods fail the test;
 * afterwards the saved bridge is restored. Nested scenarios start a second full scenario from
 * inside the outer task's afterCount, while the outer progress is still running.
 */
package com.quadalin.ui;

import com.quadalin.runtime.Bridge;
import com.quadalin.runtime.IBridge;
import com.quadalin.runtime.a;
import com.quadalin.task.ProgressStatus;
import com.quadalin.task.Task;
import com.quadalin.task.TaskConfig;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.annotation.CheckForNull;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.junit.After;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import org.junit.Before;

public abstract class ProgressStatusWithoutGUITestCase
{
    /**
     * Bridge that was installed before the test. restoreBridge puts it back and sets this to null.
     */
    @CheckForNull
    private IBridge bridge;
    /**
     * Shared by the TestBridge and the assertions, and replaced for each test, so logged errors
     * never carry over between tests.
     */
    private TestLogger testLogger;

    @Before
    public void setUpBridge()
    {
        bridge = Bridge.getBridge();
        testLogger = new TestLogger();
        Bridge.setBridge(new TestBridge(testLogger));
    }

    @After
    public void restoreBridge()
    {
        Bridge.setBridge(bridge);
        bridge = null;
        testLogger = null;
    }

    protected void testSuccessfulProgress() throws Exception
    {
        executeAndAssertSuccessfulTask(false);
    }

    protected void testSuccessfulProgressOnEDT() throws Exception
    {
        executeAndAssertSuccessfulTask(true);
    }

    protected void testFailingProgress()
    {
        executeAndAssertFailingTask(false);
    }

    protected void testFailingProgressOnEDT()
    {
        executeAndAssertFailingTask(true);
    }

    protected void testSuccessfulProgressWithInnerSuccessfulProgress() throws Exception
    {
        executeAndAssertSuccessfulTask(false, new SuccessfulTaskWithInnerSuccessfulTask(false));
    }

    protected void testSuccessfulProgressWithInnerSuccessfulProgressOnEDT() throws Exception
    {
        executeAndAssertSuccessfulTask(true, new SuccessfulTaskWithInnerSuccessfulTask(true));
    }

    protected void testSuccessfulProgressWithInnerFailingProgress() throws Exception
    {
        executeAndAssertSuccessfulTask(false, new SuccessfulTaskWithInnerFailingTask(false));
    }

    protected void testSuccessfulProgressWithInnerFailingProgressOnEDT() throws Exception
    {
        executeAndAssertSuccessfulTask(true, new SuccessfulTaskWithInnerFailingTask(true));
    }

    protected void testFailingProgressWithInnerSuccessfulProgress()
    {
        Exception exception = new Exception();
        executeAndAssertFailingTask(false, exception, new FailingTaskWithInnerSuccessfulTask(exception, false));
    }

    protected void testFailingProgressWithInnerSuccessfulProgressOnEDT()
    {
        Exception exception = new Exception();
        executeAndAssertFailingTask(true, exception, new FailingTaskWithInnerSuccessfulTask(exception, true));
    }

    protected abstract void showProgress(Task task, TaskConfig taskConfig) throws Exception;

    private void executeAndAssertSuccessfulTask(boolean onEDT) throws Exception
    {
        executeAndAssertSuccessfulTask(onEDT, new SuccessfulTask());
    }

    /**
     * Checks in order: the calling thread matches onEDT, showProgress returns normally, the task
     * finished as "Completed" with no exception, afterCount ran, and nothing was logged. The log
     * check also clears it.
     */
    private void executeAndAssertSuccessfulTask(boolean onEDT, SuccessfulTask task) throws Exception
    {
        assertEDT(onEDT);
        showProgress(task);
        assertExecutedTask(task, "Completed", null);
        assertTrue(task.isExecuted());
        assertEquals(0, testLogger.getLoggedErrorsAndClear().size());
    }

    private void executeAndAssertFailingTask(boolean onEDT)
    {
        Exception exception = new Exception();
        executeAndAssertFailingTask(onEDT, exception, new FailingTask(exception));
    }

    /**
     * showProgress must rethrow the very exception the task threw, the task must end as
     * "Exception" holding it, and exactly that exception must be logged. fail throws an
     * AssertionError, which is not an Exception, so the catch cannot swallow a missing throw.
     */
    private void executeAndAssertFailingTask(boolean onEDT, Exception exception, FailingTask task)
    {
        assertEDT(onEDT);
        try
        {
            showProgress(task);
            fail("Exception expected");
        }
        catch (Exception actualException)
        {
            assertSame(exception, actualException);
        }

        assertExecutedTask(task, "Exception", exception);
        assertEquals(Collections.singletonList(exception), testLogger.getLoggedErrorsAndClear());
    }

    private static void assertExecutedTask(Task task, String expectedState, @CheckForNull Exception expectedException)
    {
        assertTrue(task.isFinished());
        assertSame(expectedException, task.getException());
        assertEquals(expectedState, task.getState());
    }

    private void showProgress(Task task) throws Exception
    {
        showProgress(task, TaskConfig.MODAL_NEW_THREAD);
    }

    private static void assertEDT(boolean onEDT)
    {
        assertEquals(onEDT, SwingUtilities.isEventDispatchThread());
    }

    private static void failMethod()
    {
        fail("Should not call this method");
    }

    /**
     * Only getLog works: it hands the test's logger to code that logs through the bridge. Every
     * other method fails the test if called.
     */
    private static class TestBridge extends a
    {
        private final Logger logger;

        public TestBridge(Logger logger)
        {
            super(false);
            this.logger = logger;
        }

        public Frame getMainFrameActiveFrame()
        {
            failMethod();
            return null;
        }

        public Logger getLog()
        {
            return logger;
        }

        public String getPreferredLookAndFeel()
        {
            failMethod();
            return null;
        }

        public void showHelp(String[] helpOwnerNode)
        {
            failMethod();
        }

        public void GUIUtilitiesconfigureButton(JButton button, String sKey)
        {
            failMethod();
        }

        public boolean isMainFrameShowing()
        {
            failMethod();
            return false;
        }

        public boolean isSilentMode()
        {
            failMethod();
            return false;
        }
    }

    /**
     * Base for the test tasks. execute reports 100 steps with a 10 ms sleep each, so a run takes
     * about a second, then calls afterCount. Methods for starting, scheduling, suspending,
     * resuming or inspecting the task fail, so the display may drive it only through execute.
     */
    private static abstract class CountingTask extends Task
    {
        CountingTask(String description)
        {
            super(description);
        }

        public final void execute() throws Exception
        {
            ProgressStatus status = getStatus();
            // setMax(100) matches the loop's 100 increase calls, so progress ends exactly at its
            // maximum.
            status.setMax(100);
            try
            {
                for (int i = 0; i < 100; i++)
                {
                    status.setDescription(Integer.toString(i));
                    Thread.sleep(10);
                    status.increase();
                }
            }
            catch (Exception e)
            {
                // An exception from the loop, such as an interrupt during sleep, is rethrown, and
                // afterCount is then skipped.
                throw toException(e);
            }

            afterCount();
        }

        public void setPriority(int priority)
        {
            failMethod();
        }

        public void start()
        {
            failMethod();
        }

        public void startOn(Executor executor)
        {
            failMethod();
        }

        public Object get()
        {
            failMethod();
            return null;
        }

        @Override
        public Thread getThread()
        {
            failMethod();
            return super.getThread();
        }

        public void suspend()
        {
            failMethod();
        }

        public void resume()
        {
            failMethod();
        }

        @Override
        public boolean isStopped()
        {
            failMethod();
            return super.isStopped();
        }

        abstract void afterCount() throws Exception;

        private static Exception toException(Exception exception)
        {
            return exception;
        }
    }

    private static class SuccessfulTask extends CountingTask
    {
        /**
         * Set only once counting is done and afterCount is reached, so it shows that execute ran
         * to the end.
         */
        private boolean executed;

        SuccessfulTask()
        {
            super(SuccessfulTask.class.getSimpleName());
        }

        @Override
        void afterCount() throws Exception
        {
            executed = true;
        }

        boolean isExecuted()
        {
            return executed;
        }
    }

    /**
     * Not static because afterCount calls the enclosing test's instance methods, which use its
     * testLogger.
     */
    private class SuccessfulTaskWithInnerSuccessfulTask extends SuccessfulTask
    {
        /**
         * Expected thread for the inner scenario: its assertEDT requires afterCount to run on the
         * EDT exactly when this is true.
         */
        private final boolean innerTaskOnEDT;

        public SuccessfulTaskWithInnerSuccessfulTask(boolean innerTaskOnEDT)
        {
            this.innerTaskOnEDT = innerTaskOnEDT;
        }

        @Override
        void afterCount() throws Exception
        {
            // Runs a complete inner scenario with its own checks before marking this task
            // executed. An inner assertion error escapes afterCount, so executed stays false.
            executeAndAssertSuccessfulTask(innerTaskOnEDT);
            super.afterCount();
        }
    }

    private class SuccessfulTaskWithInnerFailingTask extends SuccessfulTask
    {
        private final boolean innerTaskOnEDT;

        public SuccessfulTaskWithInnerFailingTask(boolean innerTaskOnEDT)
        {
            this.innerTaskOnEDT = innerTaskOnEDT;
        }

        @Override
        void afterCount() throws Exception
        {
            // The inner failing scenario catches and checks its own exception and clears the log.
            // The outer task therefore still completes, and its own check finds no logged errors.
            executeAndAssertFailingTask(innerTaskOnEDT);
            super.afterCount();
        }
    }

    /**
     * Counts like the other tasks, then throws the given exception from afterCount; the display
     * must pass that same instance back.
     */
    private static class FailingTask extends CountingTask
    {
        private final Exception mException;

        FailingTask(Exception exception)
        {
            super(FailingTask.class.getSimpleName());
            mException = exception;
        }

        @Override
        void afterCount() throws Exception
        {
            throw mException;
        }
    }

    private class FailingTaskWithInnerSuccessfulTask extends FailingTask
    {
        private final boolean innerTaskOnEDT;

        public FailingTaskWithInnerSuccessfulTask(Exception exception, boolean innerTaskOnEDT)
        {
            super(exception);

            this.innerTaskOnEDT = innerTaskOnEDT;
        }

        @Override
        void afterCount() throws Exception
        {
            // The inner successful scenario is checked, including its empty log, before this outer
            // task throws and its exception is logged.
            executeAndAssertSuccessfulTask(innerTaskOnEDT);
            super.afterCount();
        }
    }

    /**
     * Only error(Object, Throwable) is overridden: it keeps the throwable and drops the message.
     */
    private static class TestLogger extends Logger
    {
        private final List<Throwable> loggerErrors = new ArrayList<Throwable>();

        TestLogger()
        {
            super("TestLogger");
        }

        public void error(Object message, Throwable t)
        {
            loggerErrors.add(t);
        }

        List<Throwable> getLoggedErrorsAndClear()
        {
            // Copies before clearing so the returned list survives the clear, and each check sees
            // only errors logged since the previous one.
            ArrayList<Throwable> list = new ArrayList<>(loggerErrors);
            loggerErrors.clear();
            return list;
        }
    }
}
