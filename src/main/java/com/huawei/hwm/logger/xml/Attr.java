/*
 * Holds one XML attribute as a name and a string value, and writes it in three text forms: XML
 * (name="value" with escaping), a parenthesised form name("value"), and a JSON member
 * "name":value. All three encoders share the same guards. They do nothing for a null builder or a
 * null name, and they drop an attribute with a null value unless option bit 4 or 8 is set or
 * dumping() returns nonzero. encode and toString turn the XML form into a String, and the codec
 * read and write hooks do nothing.
 */
package com.huawei.hwm.logger.xml;

import com.huawei.hwm.logger.json.JsonString;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

/**
 * <li>功能描述：Xml属性类</li>
 */
public class Attr extends NodeBase
    implements Dumpable
{
    private String name_;

    private String value_;

    public Attr()
    {
        this(null, null);
    }

    public Attr(String _name)
    {
        this(_name, null);
    }

    public Attr(String _name, String _value)
    {
        name_ = _name;
        value_ = _value;
    }

    public String getName()
    {
        return name_;
    }

    public void setName(String _name)
    {
        this.name_ = _name;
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
        // Returns the codec passed in, unchanged, without reading from it.
        return _codec;
    }

    public void encode_i(StringBuilder _text, int _option, String _blankPrefix)
    {

        if (null == _text)
        {
            return;
        }
        if (null == name_)
        {
            return;
        }
        // When option bit 4 or 8 is set or dumping() is nonzero, a null value is still written, as
        // an empty quoted string.
        if (null == value_ && (_option & 4) == 0
            && (_option & 8) == 0 && 0 == dumping())
        {
            return;
        }

        // Output is prefix, a space, then name="value"; quotes, '&', '<' and '>' in the value are
        // written as XML entities by XML.escapeAttr.
        _text.append(_blankPrefix);
        _text.append(' ');
        _text.append(name_);
        _text.append('=');
        _text.append('\"');
        if (null != value_)
        {
            _text.append(XML.escapeAttr(value_));
        }
        _text.append('\"');
    }

    public void encodePml_i(StringBuilder _pml, int _option, String _blankPrefix)
    {
        if (null == _pml)
        {
            return;
        }
        if (null == name_)
        {
            return;
        }
        if (null == value_ && (_option & 4) == 0
                && (_option & 8) == 0 && 0 == dumping())
        {
            return;
        }

        _pml.append(_blankPrefix);
        _pml.append(name_);
        _pml.append('(');
        _pml.append('\"');
        if (null != value_)
        {
            // Unlike the XML form, the value is appended as is, with no escaping of quotes or
            // other characters.
            _pml.append(value_);
        }
        _pml.append('\"');
        _pml.append(')');
    }
    
    public void encodeJson_i(StringBuilder json, int option, String blankPrefix)
    {
        if (null == json)
        {
            return;
        }
        if (null == name_)
        {
            return;
        }
        if (null == value_ && (option & 4) == 0
                && (option & 8) == 0 && 0 == dumping())
        {
            return;
        }

        json.append(blankPrefix);
        json.append('\"');
        // The name is written between quotes without escaping; only the value is passed through
        // JsonString.escape.
        json.append(name_);
        json.append('\"');
        json.append(':');
        json.append(JsonString.escape(value_));
    }

    public String encode(int _option, String _blankPrefix)
    {
        StringBuilder text = new StringBuilder();
        encode_i(text, _option, _blankPrefix);
        return text.toString();
    }

    @Override
    public String toString()
    {
        // Option 4 makes a null-valued attribute print as name="" rather than being dropped, with
        // an empty prefix. For example, Attr("id") gives ' id=""'.
        return encode(4, "");
    }

    @Override
    public void dump(Dumper os)
    {
        if (os == null)
        {
            return;
        }
        // The section named after the class brackets the two fields, and the name and value are
        // written even when null.
        os.enter(getClass().getName());
        os.write("name", name_);
        os.write("value", value_);
        os.leave();
    }
}
