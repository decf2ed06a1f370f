/*
 * Reads typed fields out of a tree of ValueBase nodes that Parser.from builds from raw bytes. Each
 * public read(tag, default) looks up the child node for that tag and wraps it in a fresh
 * BinaryInStream. That stream's private typed read returns the caller's default when the node is
 * absent. For a present but empty value, primitive reads raise AssertionError, boxed reads return
 * null and String returns "". The generic read picks a decoder from the runtime type of the object
 * that create supplies. Collections walk value_list, with each item in its own stream.
 * BinaryCodecInterface objects decode themselves by calling back into read(tag, ...) on this
 * stream.
 */
package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.base.Bytes;
import com.huawei.hwm.logger.base.istr;
import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BinaryInStream implements Dumpable
{
    /**
     * The node this stream reads; null means the field was absent, which makes every typed read
     * fall back to its default.
     */
    private ValueBase value_;

    public BinaryInStream(ValueBase _value)
    {
        value_ = _value;
    }

    public BinaryInStream(byte[] _in) throws CodecException
    {
        init(_in);
    }

    public BinaryInStream(istr _buf) throws CodecException
    {
        init(_buf);
    }

  /**
   * Returns _o when non-null; otherwise it default-constructs _cls. Box classes and byte[] have no
   * no-argument constructor, so newInstance throws InstantiationException and a zero, false or
   * empty value is supplied instead. For example, create(null, Integer.class) gives 0, and
   * create(null, String.class) gives "" through String's own constructor.
   */
  @SuppressWarnings("unchecked")
  public static <T> T create(T _o, Class<? extends T> _cls) throws CodecException
  {
      if (_o != null)
      {
          return _o;
      }

      if (_cls == null)
      {
          return null;
      }
      try
      {
          return _cls.newInstance();
      }
      catch (InstantiationException  _e)
      {
          if (_cls == Long.class)
          {
              return _cls.cast(Long.valueOf(0));
          }
          if (_cls == Integer.class)
          {
              return _cls.cast(0);
          }
          if (_cls == Short.class)
          {
              return _cls.cast(new Short((short)0));
          }
          if (_cls == Byte.class)
          {
              return _cls.cast(new Byte((byte)0));
          }
          if (_cls == Character.class)
          {
              return _cls.cast(new Character((char)0));
          }
          if (_cls == Boolean.class)
          {
              return _cls.cast(Boolean.FALSE);
          }
          if (_cls == byte[].class)
          {
              return _cls.cast(new byte[0]);
          }

          // Any other class without a usable no-argument constructor ends here; a non-public
          // constructor ends at the IllegalAccessException branch.
          throw new CodecException("creating unsupported type = " + _cls.getName());
      }
      catch (IllegalAccessException  e)
      {
          throw new CodecException(e.toString());
      }
  }

    public void init(byte[] _in) throws CodecException
    {
    	istr buf = new istr(_in);
    	init(buf);
    }

    public void init(istr _buf) throws CodecException
    {
        value_ = Parser.from(_buf);
    }

    /**
     * Null when this stream holds no node, so nested lookups under an absent field also yield
     * null.
     */
    private ValueBase get(int _tag)
    {
        return (value_ != null ? value_.get(_tag) : null);
    }

    public boolean read(int _tag, boolean _val)
    {
    	// Each tagged overload follows this pattern: the child goes into a new stream, so a
    	// missing tag returns the caller's default.
    	return (new BinaryInStream(get(_tag))).read(_val);
    }

    public char read(int _tag, char _val)
    {
    	return (new BinaryInStream(get(_tag))).read(_val);
    }

    public byte read(int _tag, byte _val)
    {
    	return (new BinaryInStream(get(_tag))).read(_val);
    }

    public short read(int _tag, short _val)
    {
    	return (new BinaryInStream(get(_tag))).read(_val);
    }

    public int read(int _tag, int _val)
    {
    	return (new BinaryInStream(get(_tag))).read(_val);
    }

    public long read(int _tag, long _val)
    {
    	return (new BinaryInStream(get(_tag))).read(_val);
    }

    public Boolean read(int _tag, Boolean _val)
    {
    	return (new BinaryInStream(get(_tag))).read(_val);
    }

    public Character read(int _tag, Character _val)
    {
    	return (new BinaryInStream(get(_tag))).read(_val);
    }

    public Byte read(int _tag, Byte _val)
    {
    	return (new BinaryInStream(get(_tag))).read(_val);
    }

    public Short read(int _tag, Short _val)
    {
    	return (new BinaryInStream(get(_tag))).read(_val);
    }

    public Integer read(int _tag, Integer _val)
    {
    	return (new BinaryInStream(get(_tag))).read(_val);
    }

    public Long read(int _tag, Long _val)
    {
    	return (new BinaryInStream(get(_tag))).read(_val);
    }
    
    public String read(int _tag, String _val) throws CodecException
    {
    	return (new BinaryInStream(get(_tag))).read(_val);
    }
    
    public Bytes read(int _tag, Bytes _val)
    {
    	return (new BinaryInStream(get(_tag))).read(_val);
    }

    public byte[] read(int _tag, byte[] _val)
    {
    	return (new BinaryInStream(get(_tag))).read(_val);
    }
    
    /**
     * The class is used to create the target when _val is null.
     */
    public <T> T read(int _tag, T _val, Class<? extends T> _clsVar) throws CodecException
    {
    	return (new BinaryInStream(get(_tag))).read(_val, _clsVar);
    }
    
    /**
     * Elements are decoded as _clsElement; elements that decode to null are left out.
     */
    public <T> Collection<T> read(int _tag, Collection<T> _val, Class<? extends T> _clsElement) throws CodecException
    {
    	return (new BinaryInStream(get(_tag))).read(_val, _clsElement);
    }

    /*
     * Read Internal Implementation
     */

    /**
     * 判断是否为空对象。
     * 
     * <p>
     * 非对象类型读到空对象时，返回调用者给出的默认值。
     * 
     * @return true if this is null
     */
    private boolean is_null()
    {
        return value_ == null;
    }
    
    private istr value_string()
    {
        return (is_null() ? null : value_.value_string());
    }
    
    private List<ValueItem> value_list()
    {
    	return (is_null() ? null : value_.value_list());
    }

    /*
     * 读取数据
     */
    private boolean read(boolean _val)
    {
    	if (is_null())
    	{
    		return _val;
    	}
    	
        istr buf = value_string();
        // A present primitive field must carry bytes; an empty value is treated as broken data
        // rather than replaced by the default.
        if (buf == null || buf.empty())
        {    
        	throw new AssertionError();
        }

        // Any nonzero first byte reads as true.
        return (buf.get(0) != 0);
    }

    private char read(char _val)
    {
    	if (is_null())
    	{
    		return _val;
    	}

        istr buf = value_string();
        if (buf == null || buf.empty())
        {    
        	throw new AssertionError();
        }

        return (char) BinaryStream.readInt(buf);
    }

    private byte read(byte _val)
    {
    	if (is_null())
    	{
    		return _val;
    	}

        istr buf = value_string();
        if (buf == null || buf.empty())
        {    
        	throw new AssertionError();
        }

        // readInt yields a long, and the cast keeps only the low bits; for example, 300 becomes 44
        // as a byte.
        return (byte) BinaryStream.readInt(buf);
    }

    private short read(short _val)
    {
    	if (is_null())
    	{
    		return _val;
    	}

        istr buf = value_string();
        if (buf == null || buf.empty())
        {    
        	throw new AssertionError();
        }

        return (short) BinaryStream.readInt(buf);
    }

    private int read(int _val)
    {
    	if (is_null())
    	{
    		return _val;
    	}

        istr buf = value_string();
        if (buf == null || buf.empty())
        {    
        	throw new AssertionError();
        }

        return (int) BinaryStream.readInt(buf);
    }

    private long read(long _val)
    {
    	if (is_null())
    	{
    		return _val;
    	}

        istr buf = value_string();
        if (buf == null || buf.empty())
        {    
        	throw new AssertionError();
        }

        return BinaryStream.readInt(buf);
    }

    private Boolean read(Boolean _val)
    {
    	if (is_null())
    	{
    		return _val;
    	}

        istr buf = value_string();
        // Unlike the primitive reads, a present but empty value gives null here, not the default
        // and not an error.
        if (buf == null || buf.empty())
        {
            return null;
        }

        return (buf.get(0) != 0);
    }

    private Character read(Character _val)
    {
    	if (is_null())
    	{
    		return _val;
    	}

        istr buf = value_string();
        if(buf == null || buf.empty())
        {
            return null;
        }

        return (char)BinaryStream.readInt(buf);
    }

    private Byte read(Byte _val)
    {
    	if (is_null())
    	{
    		return _val;
    	}

        istr buf = value_string();
        if (buf == null || buf.empty())
        {
            return null;
        }

        return (byte) BinaryStream.readInt(buf);
    }

    private Short read(Short _val)
    {
    	if (is_null())
    	{
    		return _val;
    	}

        istr buf = value_string();
        if (buf == null || buf.empty())
        {
            return null;
        }

        return (short) BinaryStream.readInt(buf);
    }

    private Integer read(Integer _val)
    {
    	if (is_null())
    	{
    		return _val;
    	}

        istr buf = value_string();
        if (buf == null || buf.empty())
        {
            return null;
        }
        return (int) BinaryStream.readInt(buf);
    }

    private Long read(Long _val)
    {
    	if (is_null())
    	{
    		return _val;
    	}

        istr buf = value_string();
        if (buf == null || buf.empty())
        {
            return null;
        }

        return BinaryStream.readInt(buf);
    }

    private String read(String _val) throws CodecException
    {
    	if (is_null())
    	{
    		return _val;
    	}

        istr buf = value_string();
        if (buf == null || buf.empty())
        {
            // An empty value gives "", not null.
            return new String();
        }

        try
        {
            // Decodes len bytes starting at pos with BinaryStream.DEFAULT_CHARSET.
            return new String(buf.buf(), buf.pos(), buf.len(), BinaryStream.DEFAULT_CHARSET);
        }
        catch (UnsupportedEncodingException  e)
        {
        	Logger.beginError().p(e).end();
            throw new CodecException(e.toString());
        }
    }

    private Bytes read(Bytes _val)
    {
	    // Fills _val in place through assign when one is given, otherwise allocates new Bytes; an
	    // absent value returns _val unchanged, possibly null.
	    istr buf = value_string();
	    if (!is_null() && buf != null)
	    {
	        if (_val == null)
	        {
	            _val = new Bytes(buf);
	        }
	        else
	        {
	            _val.assign(buf);
	        }
	    }
	    return _val;
    }

    private byte[] read(byte[] _val)
    {
    	if (is_null())
    	{
    		return _val;
    	}

        istr buf = value_string();
        // An absent value returns the default, but a present node without a string value returns
        // null.
        if (buf == null)
        {
            return null;
        }

        return buf.getBytes();
    }

   @SuppressWarnings("unchecked")
   private <T> T read(T o, Class<? extends T> _clsVar) throws CodecException
   {
       // Because create supplies zero-like defaults, a missing Integer field read with a null
       // default returns 0 rather than null.
       T var = create(o, _clsVar);
       if (var == null)
       {
           return var;
       }

       // A codec object is decoded even when value_ is null; its tagged reads then all find null
       // nodes and keep their defaults.
       if (var instanceof BinaryCodecInterface)
       {
           var = _clsVar.cast(read((BinaryCodecInterface)var));
       }
       else
       if (var instanceof Bytes)
       {
           var = _clsVar.cast(read((Bytes)var));
       }
       else
       if (var instanceof byte[])
       {
           var = _clsVar.cast(read((byte[])var));
       }
       else
       if (var instanceof String)
       {
           var = _clsVar.cast(read((String)var));
       }
       else
       if (var instanceof Long)
       {
           var = _clsVar.cast(read((Long)var));
       }
       else
       if (var instanceof Integer)
       {
           var = _clsVar.cast(read((Integer)var));
       }
       else
       if (var instanceof Short)
       {
           var = _clsVar.cast(read((Short)var));
       }
       else
       if (var instanceof Byte)
       {
           var = _clsVar.cast(read((Byte)var));
       }
       else
       if (var instanceof Character)
       {
           var = _clsVar.cast(read((Character)var));
       }
       else
       if (var instanceof Boolean)
       {
           var = _clsVar.cast(read((Boolean)var));
       }
       else
       {
       	// Reached for any created type outside the listed ones, such as a Map.
       	throw new CodecException("decoding unsupported type = " + _clsVar.getName());
       }
       
       return var;
   }
        
   @SuppressWarnings("unchecked")
   private <T> Collection<T> read(Collection<T> _val, Class<? extends T> _clsElement) throws CodecException
   {
       if (is_null())
       {
           return _val;
       }

       List<ValueItem> lvi = value_list();
       if (lvi == null)
       {
           return _val;
       }

       // A null collection is replaced by a new ArrayList; a given one is appended to, not
       // cleared.
       Collection<T> val = _val;
       if (val == null)
       {
           val = new ArrayList<T>();
       }
       for (ValueItem vi : lvi)
       {
           // Each element gets a null default so create builds a fresh instance per item.
           T o = (new BinaryInStream(vi.value())).read((T)null, _clsElement);
           if (o != null)
           {
               val.add(o);
           }
       }

       return val;
   }

    
    /**
     * Each item holds its key under tag 1 and its value under tag 2; items with a null key are
     * skipped. The default TreeMap requires keys that are mutually comparable.
     */
    @SuppressWarnings("unchecked")
    private <K, V> Map<K, V> read(Map<K, V> _val, Class<? extends K> _clsKey, Class<? extends V> _clsValue) throws CodecException
    {
        if (is_null())
        {
            return _val;
        }

        List<ValueItem> lvi = value_list();
        if (lvi == null)
        {
            return _val;
        }

        Map<K, V> val = _val;
        if (val == null)
        {
            val = new TreeMap<K, V>();
        }
        for (ValueItem vi : lvi)
        {
            final BinaryInStream tmpBis = new BinaryInStream(vi.value());
            K k = tmpBis.read(1, (K)null, _clsKey);
            V v = tmpBis.read(2, (V)null, _clsValue);

            if (k != null)
            {
                val.put(k, v);
            }
        }

        return val;
    }

    public <T extends BinaryCodecInterface> T read(T _val) throws CodecException
    {
        if (_val == null)
        {
            // The target must already exist, because its own decode method fills it in from this
            // stream.
            throw new CodecException("not allocated");
        }

        _val.decode(this);
        return _val;
    }

    public void dump(Dumper _os)
    {
        // Writes the class name and the held node between enter and leave; a null dumper is
        // ignored.
        if (_os != null)
        {
            _os.enter(this.getClass().getName());
            _os.write("value", value_);
            _os.leave();
        }
    }
}
