/*
 * Renders values into a text buffer, either as an indented multi-line tree or, in compact mode, as
 * one space-separated line. Every write(name, value) runs the same chain: indent starts an entry,
 * name adds the label, valueBegin and valueEnd frame the value, and p picks a rendering by type,
 * calling back into dump(this) for Dumpable objects. Nesting goes through enter or nestBegin and
 * leave or nestEnd, which must be paired: nestBegin saves show_value_tag_ on stack_ and raises
 * deep_, and nestEnd restores both. The static print overloads for primitives, strings and byte
 * arrays return text directly without any buffer.
 */
package com.huawei.hwm.logger.util;

import com.huawei.hwm.logger.base.Bytes;
import com.huawei.hwm.logger.base.istr;
import com.huawei.hwm.logger.xml.Node;

import java.util.Collection;
import java.util.Map;
import java.util.Stack;

public class Dumper
{
    private static final String NULL_TAG = "null";

    // --------------------
    // static
    // --------------------

    /*
     * ========================================
     * utilities
     * ========================================
     */
    public static <T> String print(T _v)
    {
        // Goes through the generic p, so the result depends on the runtime type; an Integer 7
        // gives "7", null gives "null", and a List reaches the final out branch and appears as its
        // toString, since p(T) has no Collection case.
        return new Dumper().p(_v).toString();
    }

    public static String print(boolean v)
    {
        return v ? "YES" : "NO";
    }

    public static String print(char c)
    {
        // Whitespace and printable ASCII from 0x21 to 0x7e are returned unchanged; space gets in
        // through the whitespace test.
        if (Character.isWhitespace(c) || (c > 0x20 && c < 0x7f))
        {
            return String.valueOf(c);
        }
        if ((c & 0xff) == 0)
        {
            return (print((byte) c));
        }
        final StringBuilder s = new StringBuilder(6);
        s.append("\\u");
        s.append(Util.int2hexchar(c >> 12));
        s.append(Util.int2hexchar(c >> 8));
        s.append(Util.int2hexchar(c >> 4));
        s.append(Util.int2hexchar(c >> 0));
        return s.toString();
    }

    public static String print(byte v)
    {
        // An underscore, then a digit from Util.int2hexchar for the value shifted right by 4, then
        // one for its low 4 bits.
        return "_" + Util.int2hexchar(v >> 4) + Util.int2hexchar(v & 0x0f);
    }

    public static String print(String s)
    {
        if (s == null)
        {
            // A null string is printed as the text null with its length, giving "[4]null".
            s = NULL_TAG;
        }
        return print(s, s.length());
    }

    public static String print(String _data, int _size)
    {
        if (_data == null)
        {
            return "";
        }
        // The length in brackets comes first, then the first _size chars; e.g. ("abcdef", 3) gives
        // "[3]abc".
        final StringBuilder s = new StringBuilder(32);
        s.append("[");
        s.append(_size);
        s.append("]");
        if (_size == _data.length())
        {
            s.append(_data);
        } else
        {
            s.append(_data.substring(0, _size));
        }
        return s.toString();
    }

    public static String print(byte[] _data)
    {
        return print(_data, _data.length);
    }

    public static String print(byte[] _data, int _size)
    {
        final StringBuilder s = new StringBuilder(32);
        s.append("[");
        s.append(_size);
        s.append("]");
        // Same bracketed length as for strings, then each of the first _size bytes as an
        // underscore and two digits, so three bytes give "[3]" and three such groups.
        for (int i = 0; i < _size; i++)
        {
            s.append("_");
            s.append(Util.int2hexchar(_data[i] >> 4));
            s.append(Util.int2hexchar(_data[i] & 0x0f));
        }
        return s.toString();
    }

    public static <T> void show(final T _v)
    {
        new Dumper().p(_v).print();
    }

    public static <T> void show(String _n, final T _v)
    {
        Dumper d = new Dumper();
        d.show_var(_n, _v);

    }

    public static <T> void show(String _n, final T _v, boolean _compact)
    {
        Dumper d = new Dumper(_compact);
        d.show_var(_n, _v);
    }

    // --------------
    // DUMP
    // --------------

    public static String dump(Dumpable v)
    {
        // Starts at depth 1, so each entry that v.dump writes through write is indented one level
        // even before any enter.
        Dumper d = new Dumper(false, 1);
        v.dump(d);
        return d.toString();
    }

    // --------------
    // constructor
    // --------------

    public Dumper(boolean _compact)
    {
        this(_compact, 0);
    }

    public Dumper(boolean _compact, int deep)
    {
        compact_ = _compact;

        // Only show_type_ differs between the modes, so compact output omits the "@type " header
        // that enter writes.
        if (_compact)
        {
            show_name_ = true;
            show_type_ = false;
            show_value_ = true;
            show_value_tag_ = true;
        }
        else
        {
            show_name_ = true;
            show_type_ = true;
            show_value_ = true;
            show_value_tag_ = true;
        }
        deep_ = deep;
    }

    public Dumper()
    {
        this(false, 0);
    }

    public boolean compact()
    {
        return compact_;
    }

    public int deep()
    {
        return deep_;
    }

    // --------------
    // public
    // --------------

    /**
     * 输出 名称 + tag_name_right_ + 值，并换行
     */
    public <T> void show_var(String _n, final T _v)
    {
        // The name is written only when non-empty, followed by " = "; the value and a newline then
        // go into the buffer.
        if (_n != null && _n.length() > 0)
        {
            raw(_n).raw(tag_name_right_);
        }
        p(_v).writeln().print();
    }

    /**
     * show_var的输出方法
     */
    public void print()
    {
    }

    @Override
    public String toString()
    {
        return buf_.toString();
    }

    public Dumper writeln()
    {
        return raw("\n");
    }

    public <T> Dumper writeln(final T _v)
    {
        return p(_v).writeln();
    }

    public <N, V> Dumper writeln(final N _n, final V _v)
    {
        return write(_n, _v).writeln();
    }

    public <N, V> Dumper writeln(final N _n, final V _v, final String _sep)
    {
        return write(_n, _v, _sep).writeln();
    }

    // --------------
    // Low level
    // unstructured
    // nonformatted
    // directly
    // --------------

    public <T> Dumper out(final T _v)
    {
        // Every other writer ends here; StringBuilder.append renders numbers in their usual
        // decimal form, other objects through String.valueOf, and null as null.
        buf_.append(_v);
        return this;
    }

    public Dumper raw(char _v)
    {
        return out(_v);
    }

    public Dumper raw(final String _v)
    {
        // A null string adds nothing here, unlike p(String), which writes null.
        if (_v == null)
        {
            return this;
        }
        return out(_v);
    }

    public Dumper tag(char _v)
    {
        return raw(_v);
    }

    public Dumper tag(final String _v)
    {
        return raw(_v);
    }

    public Dumper enter(final String _type)
    {
        return enter(_type, true);
    }

    public Dumper enter(Object _this)
    {
        // For a null object nothing is written and null is returned instead of this.
        if (_this == null)
        {
            return null;
        }
        return enter(_this.getClass().getName(), true);
    }

    public Dumper enter(final String _type, boolean _show_complex_tag)
    {
        // The type header appears only when show_type_ is set, that is, outside compact mode; e.g.
        // "@java.util.ArrayList " comes before the opening brace.
        if (_type != null && show_type_)
        {
            tag(tag_type_left_).tag(_type).tag(tag_type_right_);
        }
        return nestBegin(_show_complex_tag);
    }

    public Dumper leave()
    {
        return nestEnd();
    }

    public Dumper nestBegin(boolean _show_complex_tag)
    {
        // The caller's show_value_tag_ is saved so nestEnd can restore it; meanwhile it follows
        // _show_complex_tag, which also decides whether nestEnd writes the closing brace.
        stack_.push(show_value_tag_);
        show_value_tag_ = _show_complex_tag;
        if (_show_complex_tag)
        {
            tag(tag_complex_begin_);
        }
        // Compact output never indents, so depth is tracked only in multi-line mode.
        if (!compact_)
        {
            deep_++;
        }
        return this;
    }

    public Dumper nestEnd()
    {
        if (!compact_)
        {
            // Depth drops before indent, so the closing brace lines up with the enclosing level.
            // Each call must match an earlier nestBegin, or stack_.pop throws EmptyStackException.
            deep_--;
        }
        indent();
        if (show_value_tag_)
        {
            tag(tag_complex_end_);
        }
        show_value_tag_ = stack_.pop();
        return this;
    }

    public Dumper valueBegin()
    {
        // In compact mode name writes no separator, so "=" joins name and value here, e.g. " a=5";
        // multi-line mode relies on the " = " from name instead.
        if (compact_ && show_value_tag_)
        {
            tag("=");
        }
        return this;
    }

    public Dumper valueEnd()
    {
        if (compact_ && show_value_tag_)
        {
            tag("");
        }
        return this;
    }

    public Dumper newline()
    {
        // Compact mode separates entries with a space instead of starting a new line.
        tag(compact_ ? " " : "\n");
        return this;
    }

    public Dumper indent()
    {
        newline();
        if (!compact_)
        {
            // One tag_indent_ of four spaces per depth level, e.g. depth 2 gives eight spaces
            // after the line break.
            for (int i = 0; i < deep_; i++)
            {
                tag(tag_indent_);
            }
        }
        return this;
    }

    public <N> Dumper name(final N _name)
    {
        return name(_name, tag_name_right_);
    }

    public <N> Dumper name(final N _name, final String _sep)
    {
        // A null name or show_name_ off writes no label; p for collections relies on this by
        // passing a null name for each element.
        if (_name != null && show_name_)
        {
            out(_name);
            if (!compact_)
            {
                tag(_sep);
            }
        }
        return this;
    }

    public Dumper hexChar(int _v)
    {
        return raw(Util.int2hexchar(_v));
    }

    public Dumper hexInt(int _v, int _numofBytes)
    {

        // Fills the array from its end, low byte last, so only the low _numofBytes bytes of _v
        // appear, most significant first; e.g. 0x1234 with 2 bytes gives {0x12, 0x34}, and with 1
        // byte just {0x34}.
        byte[] bytes = new byte[_numofBytes];
        for (int i = 0; i < _numofBytes; i++)
        {
            bytes[_numofBytes - i - 1] = (byte) (_v & 0xff);
            _v >>= 8;
        }

        raw("0x");
        raw(Util.bytes2hexstr(bytes));
        return this;
    }

    public Dumper writeAsHex(final String _name, int _v, int _numofBytes)
    {
        // Same chain as the other write overloads, but the value is written as "0x" and
        // Util.bytes2hexstr of the bytes hexInt builds.
        return indent().name(_name).valueBegin().hexInt(_v, _numofBytes).valueEnd();
    }

    // --------------
    // write
    // --------------

    public Dumper write(final String _name, boolean _v)
    {
        // Booleans go through print(boolean), so the value shows as YES or NO.
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, char _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, byte _v)
    {
        // A byte shows as an underscore and two digits through print(byte), not as a decimal
        // number.
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, short _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, int _v)
    {
        // E.g. write("a", 5) at depth 0 gives "\na = 5" in multi-line mode and " a=5" in compact
        // mode.
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, long _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, float _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, double _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    // ----------------------------------------
    // write
    // ----------------------------------------

    public Dumper write(final String _name, Boolean _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, Character _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, Byte _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, Short _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, Integer _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, Long _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, Float _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, Double _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, final String _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }
        
    public Dumper write(final String _name, final String _v, boolean _protectedValue)
    {
        if (_protectedValue)
        {
            // Only what Node.protectedString returns for the size from Util.size is written, so
            // the string's content never enters the buffer in this branch.
            return indent().name(_name).valueBegin().p(Node.protectedString(Util.size(_v))).valueEnd();
        }
        else
        {
            return indent().name(_name).valueBegin().p(_v).valueEnd();
        }
    }
    
    public Dumper write(final String _name, final Bytes _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, final istr _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public Dumper write(final String _name, final byte[] _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }
    
    public Dumper write(final String _name, final byte[] _v, boolean _protectedValue)
    {
        if (_protectedValue)
        {
            // As for protected strings, only the Node.protectedString text for the array's
            // Util.size is written, never the bytes.
            return indent().name(_name).valueBegin().p(Node.protectedString(Util.size(_v))).valueEnd();
        }
        else
        {
            return indent().name(_name).valueBegin().p(_v).valueEnd();
        }
    }

    public Dumper write(final String _name, final byte[] _v, int _len)
    {
        // The array and length are wrapped in a Bytes, and p(Bytes) prints its first size() bytes
        // of data().
        return indent().name(_name).valueBegin().p(_v, _len).valueEnd();
    }

    public Dumper write(final String _name, final byte[] _v, int _pos, int _len)
    {
        return indent().name(_name).valueBegin().p(_v, _pos, _len).valueEnd();
    }

    public Dumper write(final String _name, final Dumpable _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public <T> Dumper write(final String _name, final Collection<T> _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public <K, V> Dumper write(final String _name, final Map<K, V> _v)
    {
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public <N, V> Dumper write(final N _name, final V _v)
    {
        // Used for map entries and collection elements; p then picks the rendering by the runtime
        // type of _v.
        return indent().name(_name).valueBegin().p(_v).valueEnd();
    }

    public <N, V> Dumper write(final N _name, final V _v, final String _sep)
    {
        // _sep replaces " = " after the name; p(Map) passes " : ", so an entry prints as "key :
        // value" in multi-line mode.
        return indent().name(_name, _sep).valueBegin().p(_v).valueEnd();
    }

    // -------------------------------
    // build like a machine
    // -------------------------------

    public <T> Dumper write(final T _v)
    {
        return p(_v);
    }

    public Dumper p(boolean _v)
    {
        return raw(print(_v));
    }

    public Dumper p(char _v)
    {
        return raw(print(_v));
    }

    public Dumper p(byte _v)
    {
        return raw(print(_v));
    }

    public Dumper p(short _v)
    {
        return out(_v);
    }

    public Dumper p(int _v)
    {
        return out(_v);
    }

    public Dumper p(long _v)
    {
        return out(_v);
    }

    public Dumper p(float _v)
    {
        return out(_v);
    }

    public Dumper p(double _v)
    {
        return out(_v);
    }

    public Dumper p(Boolean _v)
    {
        if (_v == null)
        {
            // Each boxed overload writes null for a null wrapper and otherwise defers to the
            // primitive form.
            return raw(NULL_TAG);
        }
        return p(_v.booleanValue());
    }

    public Dumper p(Character _v)
    {
        if (_v == null)
        {
            return raw(NULL_TAG);
        }
        return p(_v.charValue());
    }

    public Dumper p(Byte _v)
    {
        if (_v == null)
        {
            return raw(NULL_TAG);
        }
        return p(_v.byteValue());
    }

    public Dumper p(Short _v)
    {
        if (_v == null)
        {
            return raw(NULL_TAG);
        }
        return p(_v.shortValue());
    }

    public Dumper p(Integer _v)
    {
        if (_v == null)
        {
            return raw(NULL_TAG);
        }
        return p(_v.intValue());
    }

    public Dumper p(Long _v)
    {
        if (_v == null)
        {
            return raw(NULL_TAG);
        }
        return p(_v.longValue());
    }

    public Dumper p(Float _v)
    {
        if (_v == null)
        {
            return raw(NULL_TAG);
        }
        return p(_v.floatValue());
    }

    public Dumper p(Double _v)
    {
        if (_v == null)
        {
            return raw(NULL_TAG);
        }
        return p(_v.doubleValue());
    }

    public Dumper p(final String _v)
    {
        if (_v == null)
        {
            return raw(NULL_TAG);
        }
        return raw(print(_v));
    }

    public Dumper p(final Bytes _v)
    {
        if (_v == null)
        {
            return raw(NULL_TAG);
        }
        // Only the first size() bytes of data() are printed, as the bracketed length plus one
        // underscore group per byte.
        return raw(print(_v.data(), _v.size()));
    }

    public Dumper p(final istr _v)
    {
        if (_v == null)
        {
            return raw(NULL_TAG);
        }
        // An istr is shown through a Bytes built from it, in the same bracketed hex form as byte
        // arrays.
        return p(new Bytes(_v));
    }

    public Dumper p(final byte[] _v)
    {
        if (_v == null)
        {
            return raw(NULL_TAG);
        }
        return p(new Bytes(_v));
    }

    public Dumper p(final byte[] _buf, int _len)
    {
        if (_buf == null)
        {
            return raw(NULL_TAG);
        }
        return p(new Bytes(_buf, _len));
    }

    public Dumper p(final byte[] _buf, int _pos, int _len)
    {
        if (_buf == null)
        {
            return raw(NULL_TAG);
        }
        return p(new Bytes(_buf, _pos, _len));
    }

    public Dumper p(final Dumpable _v)
    {
        if (_v == null)
        {
            return raw(NULL_TAG);
        }
        // The object writes itself through this Dumper's own methods, so its output lands in the
        // same buffer at the current depth.
        _v.dump(this);
        return this;
    }

    public <T> Dumper p(final Collection<T> _v)
    {
        if (_v == null)
        {
            return raw(NULL_TAG);
        }
        // enter writes the type header and opening brace and raises the depth, and leave closes
        // it; e.g. a list of 1 and 2 at depth 0 gives "@java.util.ArrayList {", lines "    1" and
        // "    2", then "}" on its own line.
        enter(_v.getClass().getName());
        for (T i : _v)
        {
            // The null name leaves just the indented element on each line.
            write(null, i);
        }
        leave();
        return this;
    }

    public <K, V> Dumper p(final Map<K, V> _v)
    {
        if (_v == null)
        {
            return raw(NULL_TAG);
        }
        enter(_v.getClass().getName());

        for (Map.Entry<K, V> entry : _v.entrySet())
        {
            write(entry.getKey(), entry.getValue(), tag_key_value_);
        }
        leave();
        return this;
    }

    public <T> Dumper p(final T _v)
    {
        if (_v == null)
        {
            return raw(NULL_TAG);
        }

        // Dumpable is tested before the boxed types, so an object implementing it always renders
        // through its own dump.
        if (_v instanceof Dumpable)
        {
            p((Dumpable) _v);
        }
        else if (_v instanceof Boolean)
        {
            p((Boolean) _v);
        }
        else if (_v instanceof Character)
        {
            p((Character) _v);
        }
        else if (_v instanceof Byte)
        {
            p((Byte) _v);
        }
        else if (_v instanceof Short)
        {
            p((Short) _v);
        }
        else if (_v instanceof Integer)
        {
            p((Integer) _v);
        }
        else if (_v instanceof Long)
        {
            p((Long) _v);
        }
        else if (_v instanceof Float)
        {
            p((Float) _v);
        }
        else if (_v instanceof Double)
        {
            p((Double) _v);
        }
        else if (_v instanceof String)
        {
            p((String) _v);
        }
        else if (_v instanceof byte[])
        {
            p((byte[]) _v);
        }
        else if (_v instanceof Bytes)
        {
            p((Bytes) _v);
        }
        else if (_v instanceof istr)
        {
            p((istr) _v);
        }
        else
        {
            // Collections, maps and other types have no branch above and appear as their toString.
            out(_v);
        }
        return this;
    }

    // --------------
    // data
    // --------------

    private StringBuilder buf_ = new StringBuilder(64);

    /**
     * One saved show_value_tag_ per open nesting level, pushed by nestBegin and popped by nestEnd.
     */
    private Stack<Boolean> stack_ = new Stack<Boolean>();

    /**
     * Current indent depth; it changes only in multi-line mode.
     */
    private int deep_;

    // for deep_
    protected boolean compact_;

    protected boolean show_name_;

    protected boolean show_type_;

    protected boolean show_value_;

    /**
     * Whether the current level writes "=" in compact mode and a closing brace on leave; restored
     * from stack_ by nestEnd.
     */
    protected boolean show_value_tag_;

    /**
     * Written after a name only in multi-line mode.
     */
    protected String tag_name_right_ = " = ";

    /**
     * Separator between a key and its value when a map is written.
     */
    protected String tag_key_value_ = " : ";

    protected String tag_type_left_ = "@";

    protected String tag_type_right_ = " ";

    protected String tag_complex_begin_ = "{";

    protected String tag_complex_end_ = "}";

    protected String tag_indent_ = "    ";
}
