/*
 * Keeps per-tag log level thresholds with a fallback default, and appends text to a log file that
 * is rotated into numbered backups when it grows past a size limit. Levels come from PML
 * configuration: the ECS_LOG_CFG environment variable at construction, a later setup call, or
 * setLogLevel. isFileLoggable compares a level's value with getLogLevel(tag), and
 * writeLogFile(tag, level, msg) uses it to decide whether to call the raw writeLogFile. Level
 * state is guarded by lockLogLevel and file writes by a static lock, both shared by every
 * instance. Subclasses supply isLoggable and write.
 */
package com.huawei.hwm.logger.log;

import com.huawei.hwm.logger.base.FileOutStream;
import com.huawei.hwm.logger.base.StringOutStream;
import com.huawei.hwm.logger.pml.PmlInStream;
import com.huawei.hwm.logger.pml.PmlOutStream;
import com.huawei.hwm.logger.pml.ntv.Unit;
import com.huawei.hwm.logger.util.Util;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class LoggerBase
{
    /**
     * Static, so file writes from all LoggerBase instances are serialized together, not just those
     * of one instance.
     */
    private final static Object lock = new Object();
    /**
     * Guards tags_ and default_level_ in setup, setLogLevel, getLogLevel and toString.
     */
    private final static Object lockLogLevel = new Object();

    static int count = 0;

    /**
     * Static, so a default set through any instance becomes the fallback for every instance.
     */
    private static LogLevel default_level_ = LogLevel.INFO;
    /**
     * Per-tag overrides; a tag with no entry here uses default_level_.
     */
    private final Map<String, LogLevel> tags_ = new HashMap<String, LogLevel>();

    /**
     * Total number of files kept, counting the live one; rotation only runs when this is above 1.
     */
    private int maxBakFileNumber = 2;
    private String logfile_;
    /**
     * Compared with current file length plus message length; zero or less turns rotation off.
     */
    private long maxSize_;
    
    public LoggerBase(String _logfile, long _maxSize)
    {
        logfile_ = _logfile;
        maxSize_ = _maxSize;

        // A missing or empty variable leaves the tag map empty and the default at INFO.
        String cfg = System.getenv("ECS_LOG_CFG");
        if (cfg != null && cfg.length() > 0)
        {
            setup(cfg);
        }
    }

    public LoggerBase()
    {
        this(null);
    }

    public LoggerBase(final String filepath)
    {
        this(filepath, 0);
    }

    public abstract boolean isLoggable(final String tag, LogLevel level);
    public abstract void write(final Logger logger);
    /**
     * Returns null for a missing unit, a null-marked unit or an empty value, so callers can treat
     * null as "not configured"; otherwise the text is resolved through LogLevel.get.
     */
    public static LogLevel getLevel(Unit unit)
    {
        if (unit == null || unit.is_null())
        {
            return null;
        }

        final String ls = unit.valueString();
        if (Util.empty(ls))
        {
            return null;
        }

        return LogLevel.get(ls);
    }
    public void setup(String logcfg)
    {
        PmlInStream pis = null;
        try
        {
            pis = new PmlInStream(logcfg);
        }
        catch (Exception _e)
        {
            // When the stream cannot be built, pis stays null and no level is changed.
            Logger.beginError().p("invalid file.").end();
        }
        if (pis == null)
        {
            return;
        }

        Logger.beginInfo().p("logcfg = ").p(logcfg).end();
        setup(pis);
    }

    public void setup(PmlInStream pis)
    {
        // Keys are applied in a fixed order: "all" first, then "default", then per-tag children.
        // So with both "all" and "default" present, existing tags take the "all" level while
        // untagged lookups get the "default" level.
        synchronized(lockLogLevel)
        {
            if (pis == null)
            {
                return;
            }

            LogLevel all = getLevel(pis.get("all"));
            if (all != null)
            {
                // Only the values of existing keys are replaced, which is not a structural change
                // to the HashMap, so iterating keySet while calling put is allowed.
                for (String k : tags_.keySet())
                {
                    tags_.put(k, all);
                }
                default_level_ = all;
            }
    
            LogLevel defaultLevel = getLevel(pis.get("default"));
            if (defaultLevel != null)
            {
                default_level_ = defaultLevel;
            }
            
            List<Unit> children = pis.children();
            if (children != null)
            {
                for (Unit u : children)
                {
                    // The reserved names are skipped so they are never stored as tag names.
                    if (u.name().equals("all") || u.name().equals("default"))
                    {
                        continue;
                    }
    
                    LogLevel l = getLevel(u);
                    if (l != null)
                    {
                        tags_.put(u.name(), l);
                    }
                }
            }
        }
    }

    public void setLogLevel(LogLevel _level)
    {
        // Logged before taking the lock, so the message and the change are not atomic.
        Logger.beginInfo().p("all = ").p(_level).end();
        synchronized(lockLogLevel)
        {
            // Tags added after this call still fall back to this new default.
            default_level_ = _level;
            
            for (Map.Entry<String, LogLevel> i : tags_.entrySet())
            {
                i.setValue(_level);
            }
        }
    }

    /**
     * Returns the tag's previous override, or null when it had none; the default is not returned
     * here.
     */
    public LogLevel setLogLevel(String tag, LogLevel _level)
    {
        Logger.beginInfo().p(tag).p(" = ").p(_level).end();
        synchronized(lockLogLevel)
        {
            LogLevel old = tags_.get(tag);
            tags_.put(tag, _level);
            return old;
        }
    }

  public LogLevel getLogLevel(String tag)
  {
      synchronized (lockLogLevel)
      {
          LogLevel ll = tags_.get(tag);
          if (ll == null)
          {
              ll = default_level_;
          }
          return ll;
      }
  }
  
  /**
   * Synchronizes on this instance, not on the static lock used by writeLogFile, which reads
   * logfile_ directly.
   */
  public synchronized String getLogFile()
  {
      return logfile_;
  }

  public synchronized void setLogFile(String _logfile)
  {
      logfile_ = _logfile;
  }

  public long getMaxLogFileSize()
  {
      return maxSize_;
  }

  public void setMaxLogFileSize(long _maxSize)
  {
      maxSize_ = _maxSize;
  }

    /**
     * @param _maxBakFileNumber
     *            : 日志文件保留的总个数(默认值为2个)
     */
    public void setMaxLogBakFileNumber(int _maxBakFileNumber)
    {
        maxBakFileNumber = _maxBakFileNumber;
    }

    /**
     * Always null in this class.
     */
    public String getPid()
    {
        return null;
    }

  /**
   * Appends s as one line to logfile_; a null logfile_ writes nothing. When the limit would be
   * exceeded, backups shift up one slot. With "app.log" and maxBakFileNumber 3, the loop first
   * deletes app_2.log, then renames app_1.log to app_2.log, then app.log to app_1.log. The write
   * then goes to a fresh app.log.
   */
  protected void writeLogFile(String s)
  {
      synchronized (lock)
      {
          if (logfile_ != null)
          {
              String bakfile = null;
              boolean needRename = false;
              boolean renameSucess = false;
              long sizeLimit = getMaxLogFileSize();
              if (sizeLimit > 0)
              {
                  File oldfile = new File(logfile_);
                  if ((oldfile.length() + s.length()) > sizeLimit && maxBakFileNumber > 1)
                  {
                      // rotate: name_1 .. name_(n-2) shift up by one, the current file becomes name_1
                      needRename = true;
                      // The suffix is taken from the last dot, or is empty when logfile_ has no
                      // dot; for "a/log.txt" the suffix is ".txt".
                      int dotIndex = logfile_.lastIndexOf(".");
                      String stuffix = (dotIndex >= 0) ? logfile_.substring(dotIndex) : "";
                      String[] nameStr = (dotIndex >= 0) ? logfile_.split(Pattern.quote(stuffix))
                              : new String[] { logfile_ };

                      // A name made only of the suffix, such as ".log", splits into no elements,
                      // so the renames are skipped while needRename stays true and bakfile stays
                      // null.
                      if (nameStr.length > 0)
                      {
                          bakfile = nameStr[0] + "_1" + stuffix;
                          for (int index = (maxBakFileNumber - 1); index > 0; index--)
                          {
                              String oldBakFileName;
                              if (index == 1)
                              {
                                  oldBakFileName = logfile_;
                              }
                              else
                              {
                                  oldBakFileName = nameStr[0] + "_" + (index - 1) + stuffix;
                              }
                              String newBakFileName = nameStr[0] + "_" + index + stuffix;
                              File newBakFile = new File(newBakFileName);
                              File oldBakFile = new File(oldBakFileName);
                              // Only the highest slot is deleted beforehand, so the oldest backup
                              // is dropped to make room.
                              if (newBakFile.exists() && index == maxBakFileNumber - 1)
                              {
                                  if (!newBakFile.delete())
                                  {
                                      Logger.beginError().p("newfile.delete error.").end();
                                  }
                              }
                              if (oldBakFile.exists())
                              {
                                  // Overwritten on each rename, so the reported result is that of
                                  // the last one, which moves the live file to _1.
                                  renameSucess = oldBakFile.renameTo(newBakFile);
                              }
                          }
                      }

                  }
              }
              // Opened for each message and closed right after, so no handle is held between
              // writes.
              FileOutStream fos = new FileOutStream(logfile_, true);
              if (needRename)
              {
                  String result = (renameSucess)?"success":"failure";
                  StringOutStream os = StringOutStream.begin();
                  os.p("rename to ").p(bakfile).p(" ").p(result);
                  if (count > 0)
                  {
                      os.nl().p(Logger.copyright(false));
                  }
                  // The rotation notice is written before s, so it becomes the first line of the
                  // new file.
                  fos.println(Logger.beginInfo().p(os).toString());
              }
              fos.println(s);
              fos.close();
              count++;
          }
      }
  }

    /**
     * Serializes the default as key "default", followed by every tag override, as PML text.
     */
    public String toString()
    {
        synchronized(lockLogLevel)
        {
            PmlOutStream pos = new PmlOutStream();
            pos.write("default", default_level_);
    
            for (Map.Entry<String, LogLevel> tag : tags_.entrySet())
            {
                pos.write(tag.getKey(), tag.getValue());
            }

            return pos.toPml();
        }
    }

  protected void writeLogFile(final String tag, LogLevel level, String msg)
  {
      if (isFileLoggable(tag, level))
      {
          writeLogFile(msg);
      }
  }
    
    public boolean isFileLoggable(final String tag, LogLevel level)
    {
        if (level != null)
        {
            // A level passes when its value is at least the tag's threshold value; for example,
            // value 3 against threshold 2 is written. A null level is never written.
            return (level.value() >= getLogLevel(tag).value());
        }

        return false;
    }
}
