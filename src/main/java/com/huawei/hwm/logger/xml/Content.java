/*
 * Holds the text content of an XML node as a single string that may be null. The codec read and
 * write hooks do nothing, and read returns the codec it was given. dump writes the value inside a
 * section named after the class.
 */
package com.huawei.hwm.logger.xml;

import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

/**
 * <li>功能描述：XML文档Content部分</li>
 */
public class Content extends NodeBase
    implements Dumpable
{
    private String value_;

    public Content()
    {

    }

    public Content(String _value)
    {
        this.value_ = _value;
    }

    public boolean isEmpty()
    {
        // Null and the zero-length string both count as empty.
        return value_ == null || value_.length() == 0;
    }

    @Override
    public String getValue()
    {
        return value_;
    }

    @Override
    public void setValue(String _value)
    {
        this.value_ = _value;
    }

    @Override
    public void clearValue()
    {
        value_ = null;
    }

    @Override
    public void write(XmlCodecInterface _codec)
    {

    }

    @Override
    public XmlCodecInterface read(XmlCodecInterface _codec, Class<? extends XmlCodecInterface> _cls)
        throws XmlCodecException
    {
        return _codec;
    }

    @Override
    public String toString()
    {
        // Returns the raw value with no escaping, or null when no value is set.
        return value_;
    }

    @Override
    public void dump(Dumper _os)
    {
        if (_os == null)
        {
            return;
        }
        _os.enter(getClass().getName());
        _os.write("value", value_);
        _os.leave();
    }
}
