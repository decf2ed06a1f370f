/*
 * Builds a JsonValue tree from typed fields. Tagged write calls turn each non-null field into a
 * JSON node and store it under its name in the stream's object, while untagged writes set the
 * stream's single value. Collections and nested codec objects are written into child streams that
 * share this stream's format and level, and the child values are then attached. Bit 8 of the
 * format (sample mode) puts placeholders in place of nulls so every field appears, and bit 16 (log
 * mode) lets protected strings and byte arrays be written as a size-based placeholder. The
 * finished tree is read back through value() or rendered with encode and the toString variants.
 */
package com.huawei.hwm.logger.json;

import com.huawei.hwm.logger.util.Base64;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;
import com.huawei.hwm.logger.util.Util;
import com.huawei.hwm.logger.xml.Node;

import java.util.Collection;

public class JsonOutStream
        implements Dumpable {
    /**
     * Builds a sample instance by delegating to JsonInStream.create; a JsonCodecException is
     * swallowed and yields null, which the sample-mode callers below treat as nothing to write.
     */
    public static <T> T create (T _o, Class<? extends T> _cls) {
        try {
            return JsonInStream.create(_o, _cls);
        } catch (JsonCodecException e) {
            return null;
        }
    }

    public JsonOutStream () {
        this(null, 0, 0);
    }

    public JsonOutStream (int _format, int _level) {
        this(null, _format, _level);
    }

    public JsonOutStream (JsonValue _value) {
        this(_value, 0, 0);
    }

    /**
     * The value may be null; the first put or add then creates the object or array lazily. The
     * format is a bit set tested by dumpingSample and dumpingLog.
     */
    public JsonOutStream (JsonValue _value, int _format, int _level) {
        value_ = _value;
        format_ = _format;
        level_ = _level;
    }

    public void enter (Object o) {
    }

    public void leave () {
    }

    /**
     * Null fields are skipped entirely, except in sample mode, where a null becomes a neutral
     * placeholder so the tag still appears in the output. The placeholder is false here, and in
     * the overloads below it is a space, zero, an empty string or an empty byte array.
     */
    public void write (String _tag, Boolean _val) {
        if (dumpingSample() && _val == null) {
            _val = false;
        }
        if (_val != null) {
            put(_tag, new JsonBoolean(_val));
        }
    }

    public void write (String _tag, Character _val) {
        if (_val == null && dumpingSample()) {
            _val = Character.valueOf(' ');
        }
        if (_val != null) {
            put(_tag, new JsonString(_val));
        }
    }

    public void write (String _tag, Byte _val) {
        if (_val == null && dumpingSample()) {
            _val = 0;
        }
        if (_val != null) {
            put(_tag, new JsonNumber(_val));
        }
    }

    public void write (String _tag, Short _val) {
        if (dumpingSample() && _val == null) {
            _val = 0;
        }
        if (_val != null) {
            put(_tag, new JsonNumber(_val));
        }
    }

    public void write (String _tag, Integer _val) {
        if (dumpingSample() && _val == null) {
            _val = 0;
        }
        if (_val != null) {
            put(_tag, new JsonNumber(_val));
        }
    }

    public void write (String _tag, Long _val) {
        if (_val == null && dumpingSample()) {
            _val = 0L;
        }
        if (_val != null) {
            put(_tag, new JsonNumber(_val));
        }
    }

    public void write (String _tag, String _val) {
        if (_val == null && dumpingSample()) {
            _val = "";
        }
        if (_val != null) {
            put(_tag, new JsonString(_val));
        }
    }

    /**
     * In log mode a non-null protected value is replaced by the string Node.protectedString builds
     * from Util.size of the value, so its content is not written. Otherwise, including when the
     * value is null, it is written as a plain string.
     */
    public void write (String _tag, String _val, boolean _protectedValue) {
        if (_protectedValue && dumpingLog() && _val != null) {
            put(_tag, new JsonString(Node.protectedString(Util.size(_val))));
        } else {
            write(_tag, _val);
        }
    }

    /**
     * Bytes are stored as a JSON string holding their Base64 encoding.
     */
    public void write (String _tag, byte[] _val) {
        if (_val == null && dumpingSample()) {
            _val = new byte[0];
        }
        if (_val != null) {
            put(_tag, new JsonString(Base64.encode(_val)));
        }
    }

    public void write (String _tag, byte[] _val, boolean _protectedValue) {
        if (_protectedValue && dumpingLog() && _val != null) {
            put(_tag, new JsonString(Node.protectedString(Util.size(_val))));
        } else {
            write(_tag, _val);
        }
    }

    /**
     * In sample mode a null codec object is replaced by a sample instance from create; if that is
     * also null, nothing is written. The object encodes itself through its encode callback into a
     * fresh child stream carrying this stream's format and level, and the child's resulting value
     * is stored under the tag.
     */
    public <T extends JsonCodecInterface> void write (
            String _tag, T _val, Class<? extends T> _cls) {
        if (_val == null && dumpingSample()) {
            _val = create(_val, _cls);
        }
        if (_val != null) {
            JsonOutStream pos = new JsonOutStream(format_, level_);
            pos.write(_val);
            put(_tag, pos.value());
        }
    }

    /**
     * A non-null collection becomes an array with one entry per element. A null collection in
     * sample mode becomes an array holding one sample element built from the element class; the
     * cast to Object routes that element through the generic write so it is dispatched on its
     * runtime type.
     */
    public <T> void write (
            String _tag, Collection<T> _val,
            Class<? extends T> _clsElement) {
        if (_val != null) {
            JsonOutStream pos = new JsonOutStream(new JsonArray(), format_,
                    level_);
            pos.write(_val);
            put(_tag, pos.value());
        } else if (dumpingSample()) {
            JsonOutStream sampleStream = new JsonOutStream(format_, level_);
            sampleStream.write((Object) create(null, _clsElement));
            JsonOutStream pos = new JsonOutStream(new JsonArray(), format_,
                    level_);
            pos.add(sampleStream.value());
            put(_tag, pos.value());
        }
    }

    public void write (Boolean _val) {
        value(new JsonBoolean(_val));
    }

    public void write (Character _val) {
        value(new JsonString(_val));
    }

    public void write (Byte _val) {
        value(new JsonNumber(_val));
    }

    public void write (Short _val) {
        value(new JsonNumber(_val));
    }

    public void write (Integer _val) {
        value(new JsonNumber(_val));
    }

    public void write (Long _val) {
        value(new JsonNumber(_val));
    }

    public void write (String _val) {
        value(new JsonString(_val));
    }

    public void write (byte[] _val) {
        value(new JsonString(Base64.encode(_val)));
    }

    /**
     * Lets the object write itself; its encode callback calls back into this stream, and tagged
     * writes fill this stream's object.
     */
    public void write (JsonCodecInterface _val) {
        if (_val != null) {
            _val.encode(this);
        }
    }

    /**
     * The elements are unbounded T, so each goes through the generic write in its own child
     * stream, and that child's value is appended, making this stream's value an array. A null
     * element leaves the child's value unset and that unset value is appended. An element of a
     * type the generic write does not handle throws.
     */
    public <T> void write (Collection<T> _val) {
        if (_val != null) {
            for (final T T_: _val) {
                JsonOutStream pos = new JsonOutStream(format_, level_);
                pos.write(T_);
                add(pos.value());
            }
        }
    }

    /**
     * Dispatches on runtime type to the matching overload, checking codec objects first. A null
     * value is ignored, and any other type, including a Collection or a JsonValue, throws
     * RuntimeException naming the class.
     */
    public <T> void write (T _val) {
        if (_val != null) {
            if (_val instanceof JsonCodecInterface) {
                write((JsonCodecInterface) _val);
            } else if (_val instanceof byte[]) {
                write((byte[]) _val);
            } else if (_val instanceof String) {
                write((String) _val);
            } else if (_val instanceof Long) {
                write((Long) _val);
            } else if (_val instanceof Integer) {
                write((Integer) _val);
            } else if (_val instanceof Short) {
                write((Short) _val);
            } else if (_val instanceof Byte) {
                write((Byte) _val);
            } else if (_val instanceof Character) {
                write((Character) _val);
            } else if (_val instanceof Boolean) {
                write((Boolean) _val);
            } else {
                throw new RuntimeException("encoding unsupported type = "
                        + _val.getClass().getName());
            }
        }
    }

    /**
     * Rendering dereferences value(), so something must have been written first; on a fresh stream
     * these methods throw NullPointerException.
     */
    public String encode (int format, int deep) {
        return value().encode(format, deep);
    }

    public String toFormmated () {
        return value().toFormatted();
    }

    public String toFormmatedSample () {
        return value().toFormattedSample();
    }

    @Override
    public String toString () {
        return value().toString();
    }

    @Override
    public void dump (Dumper _os) {
        if (_os != null) {
            _os.enter(this.getClass().getName());
            _os.write("value_", value_);
            _os.leave();
        }
    }

    public void value (JsonValue _value) {
        value_ = _value;
    }

    public JsonValue value () {
        return value_;
    }

    public int format () {
        return format_;
    }

    public int level () {
        return level_;
    }

    /**
     * Sample mode is bit 8 of the format; for example, format 15 has it set and format 3 does not.
     */
    public boolean dumpingSample () {
        return (format_ & 8) != 0;
    }

    /**
     * Log mode is bit 16, so format 16 or 24 enables protected-value masking while 15 does not.
     */
    public boolean dumpingLog () {
        return (format_ & 16) != 0;
    }

    /**
     * Returns the current value as an object, replacing any value of another kind, including an
     * array built by earlier add calls, with a new empty object. Mixing put and add on one stream
     * therefore keeps only the last kind written: put, add, put leaves a fresh object holding just
     * the last pair.
     */
    public JsonObject object () {
        if (!(value_ instanceof JsonObject)) {
            value_ = new JsonObject();
        }
        return (JsonObject) value_;
    }

    /**
     * Mirrors object(): any non-array value, including an object filled by put, is discarded for a
     * new empty array.
     */
    public JsonArray array () {
        if (!(value_ instanceof JsonArray)) {
            value_ = new JsonArray();
        }
        return (JsonArray) value_;
    }

    public void put (String _name, JsonValue _value) {
        object().put(_name, _value);
    }

    public void add (JsonValue _value) {
        array().add(_value);
    }

    /**
     * Null until a write, put or add sets it; value(JsonValue) can also replace it directly.
     */
    private JsonValue value_;
    /**
     * Bit flags copied unchanged into every child stream, so sample and log modes apply at every
     * nesting depth.
     */
    private int format_;
    /**
     * Copied into child streams along with the format and exposed through level(); no method here
     * reads it otherwise.
     */
    private int level_;
}
