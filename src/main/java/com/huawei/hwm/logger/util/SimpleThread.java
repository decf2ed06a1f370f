package com.huawei.hwm.logger.util;

/**
 * A named thread that calls onBirth() once, then onLoop() until it returns false or close() is
 * called, then onDeath().
 */
public abstract class SimpleThread extends Thread
{
    private volatile boolean stopped_ = false;

    public SimpleThread(String _name)
    {
        super(_name);
        // A daemon, so a running loop does not keep the JVM from exiting.
        setDaemon(true);
    }

    @Override
    public final void run()
    {
        try
        {
            if (onBirth())
            {
                while (!stopped_ && onLoop())
                {
                    // keep looping
                }
            }
        }
        finally
        {
            // Runs even when onBirth returns false or a hook throws.
            onDeath();
        }
    }

    /**
     * Asks the loop to stop; onStop() lets the subclass wake a loop that is waiting.
     */
    public void close()
    {
        // Checked only between onLoop calls, so a loop already inside onLoop finishes that call
        // first.
        stopped_ = true;
        onStop();
    }

    protected abstract boolean onBirth();

    protected abstract boolean onLoop();

    protected abstract void onDeath();

    protected abstract void onStop();
}
