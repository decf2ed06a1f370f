/*
 * Abstract XML node value holder. Typed write overloads turn a boxed value into text through the
 * XML helpers and store it with setValue. Read overloads parse the text from getValue back,
 * keeping the passed default when that text is absent. The generic write and read pick an overload
 * by runtime type or by the requested class, and send codec objects to the abstract subclass
 * methods. The dumping value is zero unless set, and it decides whether writing null clears the
 * stored value.
 */
package com.huawei.hwm.logger.xml;

import com.huawei.hwm.logger.log.Logger;

public abstract class NodeBase {
	/**
	 * Zero by default; the generic write compares it with zero to decide whether a null value
	 * clears the node.
	 */
	private int dumping_;
	
	public final static int DUMP_SAMPLE = 1;
	public final static int DUMP_META = 2;
	public final static int DUMP_LOG = 3;
	
	public static final String PROTECTED_VALUE = "********";
	
	/**
	 * Builds a mask that hides content but shows its length. Below the mask's 8 characters it
	 * repeats the first mask character _size times, so 3 gives "***". Otherwise it gives the full
	 * mask followed by the size, so 12 gives "********[12]". Zero or negative sizes give an empty
	 * string.
	 */
	public static String protectedString(int _size) {
		StringBuilder s = new StringBuilder(PROTECTED_VALUE.length() + 4);
		if( _size < PROTECTED_VALUE.length()) {
			for(int i=0; i<_size; ++i)
				s.append(PROTECTED_VALUE.charAt(0));
		} else {
			s.append(PROTECTED_VALUE);
			s.append('[');
			s.append(_size);
			s.append(']');
		}
		return s.toString();
	}
	
	/**
	 * Instantiates through the class's no-argument constructor only when _val is null and a class
	 * is given; an existing value is returned untouched. Any instantiation failure is logged and
	 * null is returned, so callers must still handle null.
	 */
	public static <T> T createObject(T _val, Class<? extends T> _cls) {
		if (_val == null && _cls != null)
			try {
				_val = _cls.newInstance();
			} catch (InstantiationException e) {                                 
				Logger.beginError().p(e).end();
			} catch (IllegalAccessException e) {
				Logger.beginError().p(e).end();
			} catch (Exception e) {
				Logger.beginError().p(e).end();
			}
		return _val;
	}
	
	public int dumping() {
		return dumping_;
	}
	
	public void dumping(int dumping) {
		this.dumping_ = dumping;
	}
	
	//xml schema types
	
	public void write(Boolean value) {
		setValue(XML.write(value));
	}	
	public Boolean read(Boolean value) throws XmlCodecException  {
		return XML.read(getValue(), value);
	}
	
	public void write(Character value) {
		setValue(XML.write(value));
	}	
	public Character read(Character value) throws XmlCodecException  {
		return XML.read(getValue(), value);
	}
	
	public void write(Byte value) {
		setValue(XML.write(value));
	}	
	public Byte read(Byte value) throws XmlCodecException  {
		return XML.read(getValue(), value);
	}
	
	public void write(Short value) {
		setValue(XML.write(value));
	}	
	public Short read(Short value) throws XmlCodecException  {
		return XML.read(getValue(), value);
	}
	
	public void write(Integer value) {
		setValue(XML.write(value));
	}	
	public Integer read(Integer value) throws XmlCodecException  {
		return XML.read(getValue(), value);
	}
	
	public void write(Long value) {
		setValue(XML.write(value));
	}	
	public Long read(Long value) throws XmlCodecException  {
		return XML.read(getValue(), value);
	}

	public void write(Float value) {
		setValue(XML.write(value));
	}	
	public Float read(Float value) throws XmlCodecException  {
		return XML.read(getValue(), value);
	}

	public void write(Double value) {
		setValue(XML.write(value));
	}	
	public Double read(Double value) throws XmlCodecException  {
		return XML.read(getValue(), value);
	}

	public void write(String value) {
		setValue(XML.write(value));
	}	
	public String read(String value) throws XmlCodecException  {
		return XML.read(getValue(), value);
	}

	public void write(byte[] value)  {
		setValue(XML.write(value));
	}	
	public byte[] read(byte[] value) throws XmlCodecException  {
		return XML.read(getValue(), value);
	}
	
	//codecs
	
	public <T> void write(T _val) {
		if(_val == null) {
			if( dumping() == 0 )
				clearValue();
		} else if(_val instanceof XmlCodecInterface ) {
			write((XmlCodecInterface)_val);
		} else if(_val instanceof byte[]) {
			write((byte[])_val);
		} else if(_val instanceof String) {
			write((String)_val);
		} else if(_val instanceof Double) {
			write((Double)_val);
		} else if(_val instanceof Float) {
			write((Float)_val);
		} else if(_val instanceof Long) {
			write((Long)_val);
		} else if(_val instanceof Integer) {
			write((Integer)_val);
		} else if(_val instanceof Short) {
			write((Short)_val);
		} else if(_val instanceof Byte) {
			write((Byte)_val);
		} else if(_val instanceof Character) {
			write((Character)_val);
		} else if(_val instanceof Boolean) {
			write((Boolean)_val);
		} else {
			throw new RuntimeException("encoding unsupported type = " + _val.getClass().getName());	
		}
				
	}
	
	/**
	 * Chooses by _cls, compared by identity except for codec types, which match any implementing
	 * class. _val is passed on as the default each typed read returns when the stored text is
	 * missing. Unknown classes throw RuntimeException.
	 */
	@SuppressWarnings("unchecked")
	public <T> T read(T _val, Class<? extends T> _cls) throws XmlCodecException  {
		if(XmlCodecInterface.class.isAssignableFrom(_cls)) {
			return (T) read((XmlCodecInterface)_val,
							(Class<? extends XmlCodecInterface>)_cls);
		} else if(byte[].class == _cls) {
			return (T) read((byte[])_val);
		} else if(String.class == _cls) {
			return (T) read((String)_val);
		} else if(Double.class == _cls) {
			return (T) read((Double)_val);
		} else if(Float.class == _cls) {
			return (T) read((Float)_val);
		} else if(Long.class == _cls) {
			return (T) read((Long)_val);
		} else if(Integer.class == _cls) {
			return (T) read((Integer)_val);
		} else if(Short.class == _cls) {
			return (T) read((Short)_val);
		} else if(Byte.class == _cls) {
			return (T) read((Byte)_val);
		} else if(Character.class == _cls) {
			return (T) read((Character)_val);
		} else if(Boolean.class == _cls) {
			return (T) read((Boolean)_val);
		} else {
			throw new RuntimeException("decoding unsupported type = " + _cls.getName());	
		}
	}
	
	/**
	 * Subclass hook that encodes a codec object into this node.
	 */
	public abstract void write(XmlCodecInterface _val);
	
	/**
	 * Subclass hook for decoding a codec object; it receives the existing value and its class.
	 */
	public abstract XmlCodecInterface read(XmlCodecInterface _val,
				   					  Class<? extends XmlCodecInterface> _cls) throws XmlCodecException ;
	
	/**
	 * Storage hooks that every typed read and write goes through. setValue receives the converted
	 * text, which is null when a null boxed value is written, and getValue supplies the text to
	 * parse.
	 */
	public abstract void   clearValue();
	public abstract String getValue();
	public abstract void   setValue(String value);
}
