package com.huawei.hwm.logger.json;

import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwm.logger.util.Base64;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Json text parsing stream.
 */
public class JsonInStream implements Dumpable {
    /**
     * The value may be null, meaning the field is missing or was JSON null; the read methods then
     * return their defaults.
     */
    private JsonValue value_;

    /**
     * construct from json value.
     * @param _value Json value.
     */
    public JsonInStream(JsonValue _value) {
        value_ = _value;
    }
    /**
     * construct from json text.
     * @param _in The json text.
     * @exception JsonCodecException Raised on wrong json text.
     */
    public JsonInStream(String _in) throws JsonCodecException  {
        // Parsing happens eagerly, so bad text fails here rather than on a later read.
        value_ = JsonParser.from(_in);
    }

    /**
     * Returns null instead of throwing and logs the error together with the offending text.
     */
    public static JsonInStream parse(String _json) {
        try {
            return new JsonInStream(_json);
        } catch (Exception e) {
            Logger.beginError().p(e).p("json = ").p(_json).end();
            return null;
        }
    }

    /**
     * create an object by a class name.
     * @param _o Object to be returned in most cases.
     * @param _cls Class name of the object.
     * @return Object created on error or @a _o given.
     * @exception JsonCodecException Raised on error.
     */
    public static <T> T create(T _o, Class<? extends T> _cls) throws JsonCodecException {
        // An existing instance is reused, so decoding fills the caller's object in place.
        if (_o != null) return _o;
        if (_cls == null) return null;

        try {
            return _cls.newInstance();
        } catch (InstantiationException e) {
            if (_cls == Long.class ) {
                return _cls.cast(Long.valueOf(0L));
            } if (_cls == Integer.class ) {
                return _cls.cast(Integer.valueOf(0));
            } if (_cls == Short.class ) {
                return _cls.cast(Short.valueOf((short)0));
            } if (_cls == Byte.class ) {
                // The byte is autoboxed to Byte before the cast.
                return _cls.cast((byte)0);
            } if (_cls == Character.class ) {
                return _cls.cast(Character.valueOf('\0'));
            } if (_cls == Boolean.class) {
                return _cls.cast(Boolean.FALSE);
            } else {
                throw new JsonCodecException("creating unsupported type = " + _cls.getName());
            }
        } catch (IllegalAccessException e) {
            throw new JsonCodecException(e.toString());
        }
    }

    /**
     * For an array, only the first element is used, and it must be an object or a
     * ClassCastException follows.
     */
    public Object createObject() {
        if (value_ == null) return null;
        if (value_ instanceof JsonObject) {
            return object().createObject();
        } else if (value_ instanceof JsonArray) {
            JsonArray arr = array();
            if (arr.size() > 0) {
                JsonObject obj = (JsonObject)arr.at(0);
                return obj.createObject();
            }
        }
        return null;
    }

    /**
     * get the current json object json-object.
     * @return The Json value.
     */
    public JsonValue value() {return value_; }
    /**
     * get the current json object json-object.
     * @return The Json object, or null if this is not an Json-object.
     */
    public JsonObject object() { return (value_ instanceof JsonObject) ? (JsonObject) value_ : null; }
    /**
     * get the current json object json-object.
     * @return The Json array, or null if this is not an Json-array.
     */
    public JsonArray array() { return (value_ instanceof JsonArray) ? (JsonArray) value_ : null; }
    /**
     * get the current json value by a tag.
     * @param _tag Json tag.
     * @return Json value.
     */
    public JsonValue get(String _tag) { JsonObject obj = object(); return (obj == null) ? null : obj.get(_tag); }
    /**
     * Do nothing.
     * @param  tag not used.
     */
    public void enter(Object tag) { }
    /**
     * Do nothing
     */
    public void leave() { }
    /**
     * read a boolean field.
     * @param _tag Json tag.
     * @param _val The value of the field.
     * @exception JsonCodecException Raised on wrong json object.
     * @return The boolean value of the field, or _val if not exists.
     */
    public Boolean read(String _tag, Boolean _val) throws JsonCodecException {
        // A missing tag gives a null value, so the value read falls back to _val.
        return new JsonInStream(get(_tag)).read(_val);
    }
    /**
     * read a character field.
     * @param _tag Json tag.
     * @param _val The value of the field.
     * @exception JsonCodecException Raised on wrong json object.
     * @return The character value of the field, or _val if not exists.
     */
    public Character read(String _tag, Character _val) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val);
    }
    /**
     * read a int8 field.
     * @param _tag Json tag.
     * @param _val The value of the field.
     * @exception JsonCodecException Raised on wrong json object.
     * @return The value of the field, or _val if not in the json.
     */
    public Byte read(String _tag, Byte _val) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val);
    }
    /**
     * read a int16 field.
     * @param _tag Json tag.
     * @param _val The value of the field.
     * @exception JsonCodecException Raised on wrong json object.
     * @return The value of the field, or _val if not exists.
     */
    public Short read(String _tag, Short _val) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val);
    }
    /**
     * read a int32 field.
     * @param _tag Json tag.
     * @param _val The value of the field.
     * @exception JsonCodecException Raised on wrong json object.
     * @return The value of the field, or _val if not exists.
     */
    public Integer read(String _tag, Integer _val) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val);
    }
    /**
     * read a int64 field.
     * @param _tag Json tag.
     * @param _val The value of the field.
     * @exception JsonCodecException Raised on wrong json object.
     * @return The value of the field, or _val if not exists.
     */
    public Long read(String _tag, Long _val) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val);
    }
    /**
     * read a string field.
     * @param _tag Json tag.
     * @param _val The value of the field.
     * @exception JsonCodecException Raised on wrong json object.
     * @return The value of the field, or _val if not exists.
     */
    public String read(String _tag, String _val) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val);
    }
    /**
     * read a binary field.
     * @param _tag Json tag.
     * @param _val The value of the field.
     * @exception JsonCodecException Raised on wrong json object.
     * @return The value of the field, or _val if not exists.
     */
    public byte[] read(String _tag, byte[] _val) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val);
    }
    /**
     * read ann object field by tag name.
     * @param _tag Json tag.
     * @param _val Object by default.
     * @param _clsVar Class of the field.
     * @return The value of the field, or _val if not exists.
     */
    public <T> T read(String _tag, T _val, Class<? extends T> _clsVar) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val, _clsVar);
    }
    /**
     * read an object list field.
     * @param _tag Json tag.
     * @param _val Object by default.
     * @param _classElement the element class name.
     * @return The value of the field, or _val if not exists.
     */
    public <T> java.util.Collection<T> read(String _tag, java.util.Collection<T> _val,
        Class<? extends T> _classElement)
        throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val, _classElement);
    }
    /**
     * Tells the wrapped value is null.
     * @return ture if the value is null.
     */
    public boolean is_null() {
        if (value() == null) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * read a boolean field with the value wrapped.
     * @param _val Default value if not exists.
     * @exception JsonCodecException Raised on wrong json value.
     * @return The boolean value of the field. if the json text is null the default value is returned.
     */
    public Boolean read(Boolean _val) throws JsonCodecException {
        // Only a missing value or a null in the tree gives the default; JsonBoolean(null) gives
        // null, not _val.
        if (is_null()) {
            return _val;
        } else if (!(value() instanceof JsonBoolean)) {
            throw new JsonCodecException("not boolean value");
        } else {
            JsonBoolean val = (JsonBoolean)value();
            return val.getValue();
        }
    }
    /**
     * read a character field with the value wrapped.
     * @param _val Default value if not exists.
     * @exception JsonCodecException Raised on wrong json value.
     * @return The character value of the field. if the json text is null the default value is returned.
     */
    public Character read(Character _val) throws JsonCodecException  {
        if (is_null()) {
            return _val;
        } else if (!(value() instanceof JsonString)) {
            throw new JsonCodecException("not char value");
        } else {
            JsonString val = (JsonString)value(); String data = val.getValue();
            // An empty string gives null, and only the first character of a longer string is kept.
            if (data.length() < 1) {
                return null;
            } else  {
                return data.charAt(0);
            }
        }
    }
    /**
     * read a byte field with the value wrapped.
     * @param _val Default value if not exists.
     * @exception JsonCodecException Raised on wrong json value.
     * @return The byte value of the field. if the json text is null the default value is returned.
     */
    public Byte read(Byte _val) throws JsonCodecException {
        if (is_null()) {
            return _val;
        } else if (!(value() instanceof JsonNumber)) {
            throw new JsonCodecException("not byte value");
        } else {
            JsonNumber val = (JsonNumber)value(); String data = val.getValue();
            // A number literal that reads as null gives null, not the default.
            if (data == null ) {
                return null;
            } else {
                byte t = 0;
                // A value out of range or not a number is logged and read as 0 rather than
                // raising; for example 300 for a byte gives 0.
                try {
                    t = Byte.valueOf(data);
                } catch(NumberFormatException e) {
                    Logger.beginError().p("NumberFormatException " + e.toString()).end();
                }
                return t;
            }
        }
    }
    /**
     * read a int16 field with the value wrapped.
     * @param _val Default value if not exists.
     * @exception JsonCodecException Raised on wrong json value.
     * @return The shore integer value of the field. if the json text is null the default value is returned.
     */
    public Short read(Short _val) throws JsonCodecException {
        if (is_null()) {
            return _val;
        } else if (!(value() instanceof JsonNumber)) {
            throw new JsonCodecException("not short value");
        } else {
            JsonNumber val = (JsonNumber)value(); String data = val.getValue();
            if (data == null ) {
                return null;
            } else {
                short t = 0;
                // Same rule as for bytes: text that cannot be parsed reads as 0.
                try {
                    t = Short.valueOf(data);
                } catch(NumberFormatException e) {
                    Logger.beginError().p("NumberFormatException " + e.toString()).end();
                }
                return t;
            }
        }
    }
    /**
     * read a integer field with the value wrapped.
     * @param _val Default value if not exists.
     * @exception JsonCodecException Raised on wrong json value.
     * @return The integer value of the field. if the json text is null the default value is returned.
     */
    public Integer read(Integer _val) throws JsonCodecException {
        if (is_null()) {
            return _val;
        } else if (!(value() instanceof JsonNumber)) {
            throw new JsonCodecException("not int value");
        } else {
            JsonNumber val = (JsonNumber)value(); String data = val.getValue();
            if (data == null) {
                return null;
            } else {
                int t = 0;
                // Decimals such as "1.5" fail to parse and read as 0.
                try {
                    t = Integer.valueOf(data);
                } catch(NumberFormatException e) {
                    Logger.beginError().p("NumberFormatException " + e.toString()).end();
                }
                return t;
            }
        }
    }
    /**
     * read a long field with the value wrapped.
     * @param _val Default value if not exists.
     * @exception JsonCodecException Raised on wrong json value.
     * @return The long value of the field. if the json text is null the default value is returned.
     */
    public Long read(Long _val) throws JsonCodecException {
        if (is_null()) {
            return _val;
        } else if (!(value() instanceof JsonNumber)) {
            throw new JsonCodecException("not long value");
        } else {
            JsonNumber val = (JsonNumber)value(); String data = val.getValue();
            if (data == null) {
                return null;
            } else {
                long t = 0;
                // Same rule: text that cannot be parsed is logged and read as 0.
                try {
                    t = Long.valueOf(data);
                } catch(NumberFormatException e) {
                    Logger.beginError().p("NumberFormatException " + e.toString()).end();
                }
                return t;
            }
        }
    }
    /**
     * read a string field with the value wrapped.
     * @param _val Default value if not exists.
     * @exception JsonCodecException Raised on wrong json value.
     * @return The string value of the field. if the json text is null the default value is returned.
     */
    public String read(String _val) throws JsonCodecException  {
        if (is_null()) {
            return _val;
        } else if (!(value() instanceof JsonString)) {
            throw new JsonCodecException("not string value");
        } else {
            JsonString val = (JsonString)value();
            return val.getValue();
        }
    }
    /**
     * read a byte array field wrapped.
     * @param _val Default value if not exists.
     * @exception JsonCodecException Raised on wrong json value.
     * @return The binary value of the field or the default one given if the json text is null.
     */
    public byte[] read(byte[] _val) throws JsonCodecException  {
        if (is_null()) {
            return _val;
        } else if (!(value() instanceof JsonString)) {
            throw new JsonCodecException("not bytes value");
        } else {
            JsonString val = (JsonString)value();
            String data = val.getValue();
            if (data == null) {
                return null;
            } else {
                // Binary values are carried as Base64 text.
                return Base64.decode(data);
            }
        }
    }
    /**
     * read an object field wrapped with class name.
     * @param _val Default value if not exists.
     * @param _clsVar The class name of the object.
     * @exception JsonCodecException Raised on wrong json value.
     * @return The object value of the field or the default one given if the json text is null.
     */
    public <T> T read(T _val, Class<? extends T> _clsVar) throws JsonCodecException {
        if (_clsVar == null) { return _val; }
        if (is_null()) { return _val; }

        // create either reuses _val or makes a zero value whose runtime type picks the decode
        // branch below.
        Object result = create(_val, _clsVar);
        if (result != null) {
            // Codec objects are checked first, so that they decode themselves from this stream.
            if (result instanceof JsonCodecInterface) {
                result = _clsVar.cast(read((JsonCodecInterface)result));
            } else if (result instanceof byte[]) {
                result = _clsVar.cast(read((byte[])result));
            } else if (result instanceof String) {
                result = _clsVar.cast(read((String)result));
            } else if (result instanceof Long) {
                result = _clsVar.cast(read((Long)result));
            } else if (result instanceof Integer) {
                result = _clsVar.cast(read((Integer)result));
            } else if (result instanceof Short) {
                result = _clsVar.cast(read((Short)result));
            } else if (result instanceof Byte) {
                result = _clsVar.cast(read((Byte)result));
            } else if (result instanceof Character) {
                result = _clsVar.cast(read((Character)result));
            } else if (result instanceof Boolean) {
                result = _clsVar.cast(read((Boolean)result));
            } else {
                throw new JsonCodecException("decoding unsupported type = " + _clsVar.getName());
            }
        }
        return ( T ) result;
    }
    /**
     * read a object list field wrapped by the value.
     * @param _val Default value if not exists.
     * @param _classElement the element class name.
     * @exception JsonCodecException Raised on wrong json value.
     * @return The object value of the field or the default one given if the json text is null.
     */
    public <T> java.util.Collection<T> read(java.util.Collection<T> _val,
        Class<? extends T> _classElement)
        throws JsonCodecException {
        if (is_null()) {
            return _val;
        } else {
            // A caller's collection is emptied and refilled rather than replaced, so its identity
            // is kept.
            if ( _val == null) {
                _val = new ArrayList<T>();
            } else {
                _val.clear();
            }
            JsonArray lv = array();
            // Any non-array value, including an object, is an error, but a missing value returns
            // _val above.
            if (lv == null) {
                throw new JsonCodecException("not array value");
            } else {
                for (JsonValue u : lv.getElements()) {
                    // Each element is created fresh from the element class, and null results such
                    // as JSON nulls are left out.
                    T element = (T) new JsonInStream(u).read((Object) null, _classElement);
                    if (element != null) {
                        _val.add(element);
                    }
                }
            }
            return _val;
        }
    }
    /**
     * read a json object field wrapped by the value.
     * @param _val Default value if not exists.
     * @exception JsonCodecException Raised on wrong json value.
     * @return The object value of the field or the default one given if the json text is null.
     */
    public <T extends JsonCodecInterface> T read(T _val) throws JsonCodecException {
        // The target must already exist, since decode fills it in rather than creating it.
        if (_val == null) {
            throw new JsonCodecException("not allocated");
        } else {
            _val.decode(this);
            return _val;
        }
    }

    /**
     * output the value for testing.
     */
    public String toString() {
        // Throws a NullPointerException when the wrapped value is null.
        return value().toFormatted();
    }

    /**
     * Dumping the wrapped value for diagnostic.
     * @param _os the dumping stream.
     */
    public void dump(Dumper _os)  {
        if (_os == null) {
            return;
        }
        _os.enter(this.getClass().getName());
        _os.write("value_", value_);
        _os.leave();
    }
}
