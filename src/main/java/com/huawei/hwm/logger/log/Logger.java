/*
 * Builds log records and writes them asynchronously. Static begin methods create a record stamped
 * with time and thread, p appends text, and end queues the record on one background LogThread.
 * That thread hands each record to a LoggerBase: the global loggerImpl_, or a named one from
 * loggerBaseMap picked with setLoggerName. A record that is not loggable when begun gets no
 * buffer, so its appends do nothing and end drops it. Until setLogger installs a global logger,
 * every level counts as loggable and the setters throw IllegalArgumentException.
 */
package com.huawei.hwm.logger.log;

import com.huawei.hwm.logger.base.StringOutStream;
import com.huawei.hwm.logger.util.SimpleThread;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Logger
{
    public static String VERSION__ = "3.4.42-00[20130712]";

    public static final String DEFAULT_TAG = "ECS";

    /**
     * Global sink used for every level check and for records without a named sink; null until
     * setLogger, and while null the writer thread idles instead of draining.
     */
    private static LoggerBase loggerImpl_ = null;

    /**
     * Read and written only inside synchronized static methods.
     */
    private static Map<String, LoggerBase> loggerBaseMap = new HashMap<String, LoggerBase>();
    
    /**
     * Per-record override set by setLoggerName; println prefers it over the global sink.
     */
    private LoggerBase loggerBase =null;

    /**
     * With fileOnly true only the file name and size limit are printed, and with no global logger
     * those lines are left out too.
     */
    public static synchronized String copyright(boolean fileOnly)
    {
        StringOutStream s = StringOutStream.begin();

        if (!fileOnly)
        {
            s.p("===============================================================================\n");
            s.p("====                                                                       ====\n");
            s.p("====                    Meeting Mobile SDK for Android                   ====\n");
            s.p("====                     version ").p(VERSION__).p("                       ====\n");
            s.p("====       MIP(Mobile Interface Protocol) with MTK(Mini Tool Kit)          ====\n");
            s.p("====                 ECS(Enterprise Communication Suite)                   ====\n");
            s.p("====        Copyright (c) 2018-2020 Acme Example Software Company          ====\n");
            s.p("====                         All rights reserved.                          ====\n");
            s.p("====                                                                       ====\n");
            s.p("===============================================================================");
        }

        // Reads the sink directly; the method is synchronized like setLogger, which replaces it.
        if (null != loggerImpl_)
        {
            s.nl().p("logfile name = ").p(loggerImpl_.getLogFile());
            s.nl().p("logfile max size = ").p(loggerImpl_.getMaxLogFileSize());
        }

        return s.end();
    }

    public static void open()
    {
        // Called on every setLogger, so it must tolerate a thread that is already running or has
        // already finished.
        if (!thread_.isAlive())
        {
            try
            {
                thread_.start();
            }
            catch (IllegalThreadStateException e)
            {
                // the thread has already run once and cannot be started again
            }
        }
    }

    public static void close()
    {
        // The queue is then drained on the calling thread, so records queued before close are
        // still written if a sink is set.
        thread_.close();
        flush();
    }

    /**
     * Runs on the caller's thread and can overlap the background loop; each poll removes a record,
     * so none is written twice.
     */
    public static void flush()
    {
        if (thread_ != null)
        {
            thread_.flush();
        }
    }

    /**
     * A record with no buffer; LogThread uses one as its stop marker.
     */
    public static Logger empty()
    {
        return new Logger();
    }

    public static boolean isEmpty(Logger o)
    {
        return null == o || o.isEmpty();
    }

    public static synchronized LoggerBase getLogger()
    {
        return loggerImpl_;
    }

    /**
     * Starts the writer before swapping the sink, then queues the full banner at INFO for the
     * default tag.
     */
    public static synchronized void setLogger(LoggerBase cfg)
    {
        open();

        loggerImpl_ = cfg;

        beginInfo().nl().p(copyright(false)).end();
    }

    public static synchronized LoggerBase getLogger(String name)
    {
        return loggerBaseMap.get(name);
    }

    /**
     * Named sinks take no part in level checks, which always consult the global sink.
     */
    public static synchronized void setLogger(String name, LoggerBase cfg)
    {
        loggerBaseMap.put(name, cfg);
        open();
    }

    /**
     * After switching files it queues the short banner, which the writer thread handles after this
     * change, so it lands in the new file.
     */
    public static synchronized void setLogFile(String logfile)
    {
        checkLogger(loggerImpl_);

        if (null != loggerImpl_)
        {
            loggerImpl_.setLogFile(logfile);

            beginInfo().nl().p(copyright(true)).end();
        }
    }

    public static synchronized void setMaxLogFileSize(long _maxSize)
    {
        checkLogger(loggerImpl_);

        if (null != loggerImpl_)
        {
            loggerImpl_.setMaxLogFileSize(_maxSize);

            beginInfo().nl().p(copyright(true)).end();
        }
    }
    
    public static synchronized void setMaxLogBakFileNumber(int maxBakFileNumber)
    {
        checkLogger(loggerImpl_);

        if (null != loggerImpl_)
        {
            loggerImpl_.setMaxLogBakFileNumber(maxBakFileNumber);

            beginInfo().nl().p(copyright(true)).end();
        }
    }

    public static boolean isVerboseLoggable()
    {
        return isLoggable(null, LogLevel.VERBOSE);
    }

    public static boolean isVerboseLoggable(String _tag)
    {
        return isLoggable(_tag, LogLevel.VERBOSE);
    }

    public static Logger beginVerbose()
    {
        return begin(null, LogLevel.VERBOSE);
    }

    public static Logger beginVerbose(String _tag)
    {
        return begin(_tag, LogLevel.VERBOSE);
    }

    public static void verbose(String _msg)
    {
        // The convenience methods check the level before building anything, while the begin
        // variants hand back a record that may be empty.
        if (isVerboseLoggable())
        {
            begin(null, LogLevel.VERBOSE).p(_msg).end();
        }
    }

    public static void verbose(String _tag, String _msg)
    {
        if (isVerboseLoggable(_tag))
        {
            begin(_tag, LogLevel.VERBOSE).p(_msg).end();
        }
    }

    public static boolean isDebugLoggable()
    {
        return isLoggable(null, LogLevel.DEBUG);
    }

    public static boolean isDebugLoggable(String _tag)
    {
        return isLoggable(_tag, LogLevel.DEBUG);
    }

    public static Logger beginDebug()
    {
        return begin(null, LogLevel.DEBUG);
    }

    public static Logger beginDebug(String _tag)
    {
        return begin(_tag, LogLevel.DEBUG);
    }

    public static void debug(String _msg)
    {
        if (isDebugLoggable())
        {
            begin(null, LogLevel.DEBUG).p(_msg).end();
        }
    }

    public static void debug(String _tag, String _msg)
    {
        if (isDebugLoggable(_tag))
        {
            begin(_tag, LogLevel.DEBUG).p(_msg).end();
        }
    }

    public static boolean isInfoLoggable()
    {
        return isLoggable(null, LogLevel.INFO);
    }

    public static boolean isInfoLoggable(String _tag)
    {
        return isLoggable(_tag, LogLevel.INFO);
    }

    public static Logger beginInfo()
    {
        return begin(null, LogLevel.INFO);
    }

    public static Logger beginInfo(String _tag)
    {
        return begin(_tag, LogLevel.INFO);
    }

    public static void info(String _msg)
    {
        if (isInfoLoggable())
        {
            begin(null, LogLevel.INFO).p(_msg).end();
        }
    }

    public static void info(String _tag, String _msg)
    {
        if (isInfoLoggable(_tag))
        {
            begin(_tag, LogLevel.INFO).p(_msg).end();
        }
    }

    public static boolean isWarnLoggable()
    {
        return isLoggable(null, LogLevel.WARN);
    }

    public static boolean isWarnLoggable(String _tag)
    {
        return isLoggable(_tag, LogLevel.WARN);
    }

    public static Logger beginWarn()
    {
        return begin(null, LogLevel.WARN);
    }

    public static Logger beginWarn(String _tag)
    {
        return begin(_tag, LogLevel.WARN);
    }

    public static void warn(String _msg)
    {
        if (isWarnLoggable())
        {
            begin(null, LogLevel.WARN).p(_msg).end();
        }
    }

    public static void warn(String _tag, String _msg)
    {
        if (isWarnLoggable(_tag))
        {
            begin(_tag, LogLevel.WARN).p(_msg).end();
        }
    }

    public static boolean isErrorLoggable()
    {
        return isLoggable(null, LogLevel.ERROR);
    }

    public static boolean isErrorLoggable(String _tag)
    {
        return isLoggable(_tag, LogLevel.ERROR);
    }

    public static boolean isJsLoggable()
    {
        return isLoggable(null, LogLevel.JS);
    }

    public static boolean isJsLoggable(String _tag)
    {
        return isLoggable(_tag, LogLevel.JS);
    }

    public static Logger beginError()
    {
        return begin(null, LogLevel.ERROR);
    }

    public static Logger beginError(String _tag)
    {
        return begin(_tag, LogLevel.ERROR);
    }

    public static void error(String _msg)
    {
        if (isErrorLoggable())
        {
            begin(null, LogLevel.ERROR).p(_msg).end();
        }
    }

    public static void error(String _tag, String _msg)
    {
        if (isErrorLoggable(_tag))
        {
            begin(_tag, LogLevel.ERROR).p(_msg).end();
        }
    }

    public static Logger beginJs()
    {
        return begin(null, LogLevel.JS);
    }

    public static Logger beginJs(String _tag)
    {
        return begin(_tag, LogLevel.JS);
    }

    public static void js(String _msg)
    {
        if (isJsLoggable())
        {
            begin(null, LogLevel.JS).p(_msg).end();
        }
    }

    public static void js(String _tag, String _msg)
    {
        if (isJsLoggable(_tag))
        {
            begin(_tag, LogLevel.JS).p(_msg).end();
        }
    }

    public static boolean isOutLoggable()
    {
        return isLoggable(null, LogLevel.OUT);
    }

    public static boolean isOutLoggable(String _tag)
    {
        return isLoggable(_tag, LogLevel.OUT);
    }

    public static Logger beginOut()
    {
        return begin(null, LogLevel.OUT);
    }

    public static Logger beginOut(String _tag)
    {
        return begin(_tag, LogLevel.OUT);
    }

    public static void out(String _msg)
    {
        if (isOutLoggable())
        {
            begin(null, LogLevel.OUT).p(_msg).end();
        }
    }

    public static void out(String _tag, String _msg)
    {
        if (isOutLoggable(_tag))
        {
            begin(_tag, LogLevel.OUT).p(_msg).end();
        }
    }

    /**
     * Starts an OUT record on the default tag and appends v at once.
     */
    public static <T> Logger begin(T v)
    {
        return begin(null, LogLevel.OUT).p(v);
    }

    public static Logger begin()
    {
        return begin(null, LogLevel.OUT);
    }

    /**
     * Example: if the sink rejects DEBUG for tag ECS, begin(null, DEBUG).p(x).end() leaves buffer_
     * null and queues nothing.
     */
    public static Logger begin(String _tag, LogLevel _level)
    {
        if (null == _tag) _tag = DEFAULT_TAG;

        Logger record = new Logger(_tag, _level);

        if (record.isLoggable())
        {
            // Time and thread are captured on the calling thread, so the header shows where the
            // record was made, not when it was written.
            record.time_ = System.currentTimeMillis();

            Thread t = Thread.currentThread();
            record.threadId_ = t.getId();
            record.threadName_ = t.getName();

            // 32 is only the initial capacity; the builder grows as text is appended.
            record.buffer_ = new StringBuilder(32);
        }

        return record;
    }

    public static boolean isLoggable(String tag, LogLevel level)
    {
        LoggerBase impl = getLogger();

        // With no sink every level passes, so records are queued before setup and wait there until
        // the writer thread drains them.
        if (null == impl) { return true; }

        if (null == tag)
        {
            tag = DEFAULT_TAG;
        }

        return impl.isLoggable(tag, level);
    }

    /**
     * Sets the level for one tag on the global sink, with null meaning ECS, and returns what
     * LoggerBase.setLogLevel returns.
     */
    public static LogLevel setLogLevel(String tag, LogLevel level)
    {
        LoggerBase impl = getLogger();

        checkLogger(impl);

        if (null != impl)
        {
            if (null == tag)
            {
                tag = DEFAULT_TAG;
            }

            return impl.setLogLevel(tag, level);
        }

        return null;
    }

    public static void setLogLevel(LogLevel level)
    {
        LoggerBase impl = getLogger();

        checkLogger(impl);

        if (null != impl)
        {
            impl.setLogLevel(level);
        }
    }

    /**
     * Turns a missing global logger into an IllegalArgumentException so configuration calls fail
     * before setLogger.
     */
    private static void checkLogger(LoggerBase impl)
    {
        if (null == impl) throw new IllegalArgumentException(
                "loggerImpl_ is null, should call setLogger() first.");
    }

    /**
     * Ignored silently while no global logger is set, unlike the setters.
     */
    public static void setup(String pmlCfg)
    {
        LoggerBase impl = getLogger();

        if (null == impl) { return; }

        impl.setup(pmlCfg);
    }

    public static String getPid()
    {
        LoggerBase impl = getLogger();

        if (null == impl) { return null; }

        return impl.getPid();
    }

    /**
     * Null gives an empty string, so p(Throwable) then appends only the newline.
     */
    public static String getStackTraceString(Throwable tr)
    {
        if (tr == null)
        {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * Leaves tag ECS and a null level and buffer, which makes the record empty.
     */
    private Logger()
    {
    }

    private Logger(String _tag, LogLevel _level)
    {
        this.tag_ = _tag;
        this.level_ = _level;
    }

    public boolean isEmpty()
    {
        return null == buffer_;
    }

    public Logger nl()
    {
        return p('\n');
    }

    /**
     * Re-checks the current level on each append and skips the append when the check fails.
     */
    public <T> Logger p(T v)
    {
        if (isLoggable()) pr(v);
        return this;
    }

    /**
     * Puts the stack trace on its own line after the text already appended.
     */
    public Logger p(Throwable tr)
    {
        if (isLoggable()) pr('\n').pr(getStackTraceString(tr));
        return this;
    }

    private <T> Logger pr(T v)
    {
        buffer_.append(v);
        return this;
    }

    public <T> void end(T v)
    {
        p(v);
        end();
    }

    public void end()
    {
        // Only records begun as loggable have a buffer, so empty ones are dropped here instead of
        // queued.
        if (null != buffer_) thread_.add(this);
    }

    /**
     * Runs on the writer thread or inside flush. It uses the named sink from setLoggerName, else
     * the global one, and with neither the record is discarded.
     */
    void println()
    {
        LoggerBase impl =null;
        if (loggerBase!=null){
            impl= loggerBase;
        }else {
            impl=getLogger();
        }

        if (null != impl) { impl.write(this); }
    }

    private boolean isLoggable()
    {
        return Logger.isLoggable(tag_, level_);
    }

    /**
     * JS records get no header, so script output is written bare; the others get the time as
     * yyyy-MM-dd HH:mm:ss.SSS, then [tag][level].
     */
    public StringOutStream head(StringOutStream s)
    {
        if (s == null) return null;

        if (level_ == LogLevel.JS)
        {
            s.p("");
            return s;
        }

        // A formatter per call keeps SimpleDateFormat, which is not thread-safe, unshared between
        // the writer thread and flush callers.
        s.p(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(time_));
        s.p('[').p(tag_).p(']');
        s.p('[').p(level_).p(']');

        return s;
    }

    /**
     * Example: pid 123, thread main with id 1, INFO and text x give "[123]main{1} x"; ASSERT,
     * ERROR and WARN also get a <<< level >>> marker before the space.
     */
    public StringOutStream body(StringOutStream s)
    {
        if (s == null) return null;

        if (level_ == LogLevel.JS)
        {
            // JS output is the text alone, with no pid or thread.
            s.p("").p(buffer_.toString());
            return s;
        }

        // Reads the pid from the global sink, even when the record goes to a named one.
        String pid = Logger.getPid();
        if (pid != null && pid.length() > 0)
        {
            s.p('[').p(pid).p(']');
        }
        s.p(threadName_).p('{').p(threadId_).p('}');

        if (level_ == LogLevel.ASSERT || level_ == LogLevel.ERROR
                || level_ == LogLevel.WARN)
        {
            s.p(" <<< ").p(level_).p(" >>>");
        }

        s.p(' ').p(buffer_.toString());

        return s;
    }

    public String head()
    {
        StringOutStream s = StringOutStream.begin();
        head(s);
        return s.end();
    }

    public String body()
    {
        StringOutStream s = StringOutStream.begin();
        body(s);
        return s.end();
    }

    /**
     * Head and body with nothing between them, the same text AndroidLogger writes to its file.
     */
    @Override
    public String toString()
    {
        StringOutStream s = StringOutStream.begin();
        head(s);
        body(s);
        return s.end();
    }

    /**
     * Single consumer of queued records; producers call add from any thread.
     */
    public static class LogThread extends SimpleThread
    {
        public LogThread()
        {
            super("logger");
        }

        public void add(Logger _record)
        {
            // An unbounded LinkedBlockingQueue, so offer does not block the logging caller.
            records_.offer(_record);
        }

        public void flush()
        {
            while (!records_.isEmpty())
            {
                Logger item = records_.poll();
                if (!Logger.isEmpty(item))
                {
                    item.println();
                }
            }
        }

        @Override
        protected boolean onBirth() { return true; }

        @Override
        protected boolean onLoop()
        {
            try
            {
                // Without a global sink it sleeps one second at a time and leaves records queued.
                if (null != Logger.getLogger())
                {
                    // Waits up to 3 seconds; null means a timeout and the loop continues.
                    Logger item = records_.poll(3, TimeUnit.SECONDS);

                    if (!Logger.isEmpty(item))
                    {
                        item.println();
                        return true;
                    }

                    // an empty record is the stop marker queued by onStop()
                    if (null != item)
                    {
                        // The only path that returns false; every other path returns true.
                        return false;
                    }
                }
                else
                {
                    // wait needs this object's monitor, hence the synchronized block.
                    synchronized (this)
                    {
                        this.wait(1 * 1000);
                    }
                    return true;
                }
            }
            catch (InterruptedException e)
            {
            }

            return true;
        }

        @Override
        protected void onDeath() { }

        @Override
        protected void onStop()
        {
            // Because the queue is FIFO, the marker sits behind any records still waiting, and a
            // poll already waiting gets it without running into its timeout.
            records_.offer(Logger.empty());
        }

        private BlockingQueue<Logger> records_ = new LinkedBlockingQueue<Logger>();
    }

    /**
     * Created once when Logger loads; it runs only after open starts it.
     */
    private static LogThread thread_ = new LogThread();

    /**
     * Per-record state; buffer_ stays null for records that were not loggable when begun, which
     * isEmpty and end rely on.
     */
    String tag_ = DEFAULT_TAG;
    LogLevel level_ = null;
    long time_ = 0;
    long threadId_ = 0;
    String threadName_ = null;
    StringBuilder buffer_ = null;

    /**
     * Call before end, since println reads loggerBase on the writer thread; an unknown name leaves
     * it null and the global sink is used.
     */
    public Logger setLoggerName(String name) {
        loggerBase= getLogger(name);
        return this;
    }
}
