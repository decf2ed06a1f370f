/*
 * Builds, queries and serializes a tree of named, optionally typed PML nodes, whose value is
 * either one text value or a list of child nodes. The write overloads turn Java values into a
 * node's value through the per-type encoders. add and at attach children, turning an existing
 * simple value into the first child of a list when needed. get and the read overloads go the other
 * way: get returns the shared NULL node for anything missing, and each read returns the caller's
 * default when given NULL, otherwise it decodes the node's text or children. Collections and maps
 * are rebuilt with create supplying a fresh template per element, key or value, and encode writes
 * the tree back out as name:type(value) with nested children.
 */
package com.huawei.hwm.logger.pml.ntv;

import com.huawei.hwm.logger.base.Bytes;
import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwm.logger.pml.CodecException;
import com.huawei.hwm.logger.pml.PML;
import com.huawei.hwm.logger.pml.PmlCodecInterface;
import com.huawei.hwm.logger.pml.PmlInStream;
import com.huawei.hwm.logger.pml.PmlOutStream;
import com.huawei.hwm.logger.pml.PmlParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Unit {

  /**
   * get returns this one instance for every missing child, and each read treats it as absent and
   * gives back the caller's default. Any change made to it is seen by every later lookup that
   * returns it.
   */
  public static final Unit NULL = new Unit();

  private String name_;
  private String type_;
  /**
   * This is null, a simple value (encode casts it to ValueString), or a ValueList of child units.
   * simple() decides which branch each method takes.
   */
  private ValueBase value_;

  public Unit() {
  }

  public Unit(String _name) {
    this(_name, null);
  }

  public Unit(String _name, String _type) {
    this(_name, _type, (ValueBase) null);
  }

  public Unit(String _name, String _type, ValueBase _value) {
    this.name_ = _name;
    this.type_ = _type;
    this.value_ = _value;
  }

  /**
   * The typed constructors set name and type first, then store the value through the matching
   * write overload.
   */
  public Unit(String _n, String _t, Boolean _v) {
    this(_n, _t); write(_v);
  }

  public Unit(String _n, String _t, Character _v) {
    this(_n, _t); write(_v);
  }

  public Unit(String _n, String _t, Byte _v) {
    this(_n, _t); write(_v);
  }

  public Unit(String _n, String _t, Short _v) {
    this(_n, _t); write(_v);
  }

  public Unit(String _n, String _t, Integer _v) {
    this(_n, _t); write(_v);
  }

  public Unit(String _n, String _t, Long _v) {
    this(_n, _t); write(_v);
  }

  public Unit(String _n, String _t, Float _v) {
    this(_n, _t); write(_v);
  }

  public Unit(String _n, String _t, Double _v) {
    this(_n, _t); write(_v);
  }

  public Unit(String _n, String _t, String _v) {
    this(_n, _t); write(_v);
  }

  public Unit(String _n, String _t, Bytes _v) {
    this(_n, _t); write(_v);
  }

  public Unit(String _n, String _t, byte[] _v) {
    this(_n, _t); write(_v);
  }

  public Unit(String _n, String _t, PmlCodecInterface _v) {
    this(_n, _t); write(_v);
  }

  public <T> Unit(String _n, String _t, Collection<T> _v) {
    this(_n, _t); write(_v);
  }

  /**
   * write(Map) calls type("map"), so the _t passed here is always replaced by "map".
   */
  public <K, V> Unit(String _n, String _t, Map<K, V> _v) {
    this(_n, _t); write(_v);
  }

  ///////////// decode key;

  public static <K> K readKey(K _k, String _s, Class<? extends K> _clsVar)
      throws CodecException {
    // The key text is parsed according to the runtime class of the template _k. For an Integer
    // template 0, the name "42" gives 42, while "x" is logged and the template 0 comes back
    // unchanged, as does an unsupported key type. A Character key takes only the first char, so an
    // empty name throws StringIndexOutOfBoundsException, which is not caught.
    if (_k != null && _clsVar != null) {
      K _k1 = create(_k, _clsVar);
      try {
        if (_k1 instanceof String) {
          _k1 = _clsVar.cast(_s);
        } else if (_k1 instanceof Double) {
          _k1 = _clsVar.cast(Double.valueOf(_s));
        } else if (_k1 instanceof Float) {
          _k1 = _clsVar.cast(Float.valueOf(_s));
        } else if (_k1 instanceof Long) {
          _k1 = _clsVar.cast(Long.valueOf(_s));
        } else if (_k1 instanceof Integer) {
          _k1 = _clsVar.cast(Integer.valueOf(_s));
        } else if (_k1 instanceof Short) {
          _k1 = _clsVar.cast(Short.valueOf(_s));
        } else if (_k1 instanceof Byte) {
          _k1 = _clsVar.cast(Byte.valueOf(_s));
        } else if (_k1 instanceof Character) {
          _k1 = _clsVar.cast(Character.valueOf(_s.charAt(0)));
        } else {
          throw new CodecException("unsupported key type = "
              + _clsVar.getName());
        }
      } catch (CodecException e) {
        Logger.beginError()
            .p("CodecException " + e.toString())
            .end();
      } catch (NumberFormatException e) {
        Logger.beginError()
            .p("NumberFormatException " + e.toString())
            .end();
      }

      return _k1;

    } else {
      throw new CodecException("unsupported null type.");
    }
  }

  public static <T> T create(T _o, Class<? extends T> _cls)
      throws CodecException {
    // A non-null _o is returned as is, so this only allocates when the caller has no template.
    if (_o != null) {
      return _o;
    } else if (_cls == null) {
      return null;
    }

    try {
      // String has a no-arg constructor and yields an empty string. The boxed primitives have
      // none, so they land in the InstantiationException branch and get false, '\0' or zero
      // instead.
      return _cls.newInstance();
    } catch (InstantiationException e) {
      if (_cls.getName().equals("java.lang.Boolean")) {
        return _cls.cast(Boolean.FALSE);
      } else if (_cls.getName().equals("java.lang.Character")) {
        return _cls.cast(Character.valueOf('\0'));
      } else if (_cls.getName().equals("java.lang.Byte")) {
        return _cls.cast(Byte.valueOf((byte) 0));
      } else if (_cls.getName().equals("java.lang.Short")) {
        return _cls.cast(Short.valueOf((short) 0));
      } else if (_cls.getName().equals("java.lang.Integer")) {
        return _cls.cast(Integer.valueOf(0));
      } else if (_cls.getName().equals("java.lang.Long")) {
        return _cls.cast(Long.valueOf(0));
      } else if (_cls.getName().equals("java.lang.Float")) {
        return _cls.cast(Float.valueOf(0));
      } else if (_cls.getName().equals("java.lang.Double")) {
        return _cls.cast(Double.valueOf(0));
      } else {
        throw new CodecException("creating unsupported type = "
            + _cls.getName());
      }
    } catch (IllegalAccessException e) {
      throw new CodecException(e.toString());
    }
  }

  public static Unit fromPml(String _s) throws CodecException {
    return PmlParser.from(_s);
  }

  public static Unit fromList(String _s) throws CodecException {
    return PmlParser.fromList(_s);
  }

  public Unit write(Boolean _v) {
    return this.value(BooleanValue.encode(_v));
  }

  public Unit write(Character _v) {
    return this.value(CharacterValue.encode(_v));
  }

  public Unit write(Byte _v) {
    return this.value(ByteValue.encode(_v));
  }

  public Unit write(Short _v) {
    return this.value(ShortValue.encode(_v));
  }

  public Unit write(Integer _v) {
    return this.value(IntegerValue.encode(_v));
  }

  public Unit write(Long _v) {
    return this.value(LongValue.encode(_v));
  }

  public Unit write(Float _v) {
    return this.value(FloatValue.encode(_v));
  }

  public Unit write(Double _v) {
    return this.value(DoubleValue.encode(_v));
  }

  /**
   * Unlike the other overloads, this hands the unit itself to StringValue.encode and returns
   * whatever that returns.
   */
  public Unit write(String _v) {
    return StringValue.encode(_v, this);
  }

  public Unit write(Bytes _v) {
    return this.value(BytesValue.encode(_v));
  }

  public Unit write(byte[] _v) {
    return this.value(BytesValue.encode(_v));
  }

  /**
   * The object encodes itself into this unit through a PmlOutStream. This overload returns void,
   * so it cannot be chained, and a null argument leaves the unit untouched.
   */
  public void write(PmlCodecInterface _val) {
    if (_val != null) {
      PmlOutStream pos = new PmlOutStream(this);
      _val.encode(pos);
    }
  }

  /**
   * Each element becomes an unnamed child through the generic write(T). A null element still adds
   * a child, with no value. Because add is used, an existing simple value is kept as the first
   * child rather than replaced.
   */
  public <T> void write(Collection<T> _val) {
    if (_val != null) {
      for (T i : _val) {
        Unit child = new Unit();
        child.write(i);
        add(child);
      }
    }
  }

  /**
   * The type is set to "map" even when the map is null. Each entry goes through at with the key's
   * toString, so keys with equal text, such as Integer 1 and String "1", share one child, and a
   * null key throws NullPointerException.
   */
  public <K, V> void write(Map<K, V> _val) {
    this.type("map");
    if (_val != null) {
      for (Map.Entry<K, V> i : _val.entrySet()) {
        this.at(i.getKey().toString()).write(i.getValue());
      }
    }
  }

  /**
   * The runtime type picks the overload, and PmlCodecInterface is tested first. A nested
   * Collection or Map reaching this point is not expanded: it falls to the last branch and is
   * written as its toString text.
   */
  public <T> void write(T _val) {
    if (_val != null) {
      T i = _val;
      if (i instanceof PmlCodecInterface) {
        this.write((PmlCodecInterface) i);
      } else if (i instanceof Boolean) {
        this.write((Boolean) i);
      } else if (i instanceof Character) {
        this.write((Character) i);
      } else if (i instanceof Byte) {
        this.write((Byte) i);
      } else if (i instanceof Short) {
        this.write((Short) i);
      } else if (i instanceof Integer) {
        this.write((Integer) i);
      } else if (i instanceof Long) {
        this.write((Long) i);
      } else if (i instanceof Float) {
        this.write((Float) i);
      } else if (i instanceof Double) {
        this.write((Double) i);
      } else if (i instanceof String) {
        this.write((String) i);
      } else if (i instanceof Bytes) {
        this.write((Bytes) i);
      } else if (i instanceof byte[]) {
        this.write((byte[]) i);
      } else {
        this.write(i.toString());
      }
    }
  }

  ///////////// write unit

  public Unit add(String _name, String _type, Boolean _value) {
    // Every add overload builds the child with the typed constructor and returns this parent, not
    // the child, so calls chain on the parent.
    return add(new Unit(_name, _type, _value));
  }

  public Unit add(String _name, String _type, Character _value) {
    return add(new Unit(_name, _type, _value));
  }

  public Unit add(String _name, String _type, Byte _value) {
    return add(new Unit(_name, _type, _value));
  }

  public Unit add(String _name, String _type, Short _value) {
    return add(new Unit(_name, _type, _value));
  }

  public Unit add(String _name, String _type, Integer _value) {
    return add(new Unit(_name, _type, _value));
  }

  public Unit add(String _name, String _type, Long _value) {
    return add(new Unit(_name, _type, _value));
  }

  public Unit add(String _name, String _type, Float _value) {
    return add(new Unit(_name, _type, _value));
  }

  public Unit add(String _name, String _type, Double _value) {
    return add(new Unit(_name, _type, _value));
  }

  public Unit add(String _name, String _type, String _value) {
    return add(new Unit(_name, _type, _value));
  }

  public Unit add(String _name, String _type, Bytes _value) {
    return add(new Unit(_name, _type, _value));
  }

  public Unit add(String _name, String _type, byte[] _value) {
    return add(new Unit(_name, _type, _value));
  }

  public Unit add(String _name, String _type, ValueBase _value) {
    return add(new Unit(_name, _type, _value));
  }

  public Unit add(String _name, String _type, PmlCodecInterface _value) {
    return add(new Unit(_name, _type, _value));
  }

  public <T> Unit add(String _name, String _type, Collection<T> _value) {
    return add(new Unit(_name, _type, _value));
  }

  public <K, V> Unit add(String _name, String _type, Map<K, V> _value) {
    return add(new Unit(_name, _type, _value));
  }

  /**
   * The two-argument forms leave the child's type null.
   */
  public Unit add(String _name, Boolean _value) {
    return add(_name, null, _value);
  }

  public Unit add(String _name, Character _value) {
    return add(_name, null, _value);
  }

  public Unit add(String _name, Byte _value) {
    return add(_name, null, _value);
  }

  public Unit add(String _name, Short _value) {
    return add(_name, null, _value);
  }

  public Unit add(String _name, Integer _value) {
    return add(_name, null, _value);
  }

  public Unit add(String _name, Long _value) {
    return add(_name, null, _value);
  }

  public Unit add(String _name, Float _value) {
    return add(_name, null, _value);
  }

  public Unit add(String _name, Double _value) {
    return add(_name, null, _value);
  }

  public Unit add(String _name, String _value) {
    return add(_name, null, _value);
  }

  public Unit add(String _name, Bytes _value) {
    return add(_name, null, _value);
  }

  public Unit add(String _name, byte[] _value) {
    return add(_name, null, _value);
  }

  public Unit add(String _name, ValueBase _value) {
    return add(_name, null, _value);
  }

  public Unit add(String _name, PmlCodecInterface _value) {
    return add(_name, null, _value);
  }

  public <T> Unit add(String _name, Collection<T> _value) {
    return add(_name, null, _value);
  }

  public <K, V> Unit add(String _name, Map<K, V> _value) {
    return add(_name, null, _value);
  }

  public Unit add(Unit _u) {
    // A unit with no value gets an empty list, so the first add always succeeds.
    if (this.value_ == null) {
      this.value_ = new ValueList();
    }

    // a simple value becomes the first, unnamed child of a new list
    if (this.value_.simple()) {
      ValueList lv = new ValueList();
      // An empty simple value is dropped rather than kept as a blank first child. A unit holding
      // "5" that gets child x becomes a list of an unnamed (5) followed by x.
      if (!this.valueIsEmpty()) {
        lv.add(new Unit(null, null, this.value_));
      }
      this.value_ = lv;
    }

    ValueList lv = (ValueList) this.value_;
    lv.add(_u);
    return this;
  }

  ///////////// write only

  public Unit name(String _n) {
    this.name_ = _n;
    return this;
  }

  public Unit type(String _t) {
    this.type_ = _t;
    return this;
  }

  public Unit value(ValueBase _v) {
    this.value_ = _v;
    return this;
  }

  public Unit value(String _v) {
    this.value_ = new ValueString(_v);
    return this;
  }

  /**
   * Find-or-create: an existing child of that name is returned, otherwise a new unnamed-type child
   * is added. Unlike add, this returns the child, so writes can target it directly, as write(Map)
   * does.
   */
  public Unit at(String _name) {
    Unit u = get(_name);
    if (u != null && u != NULL) {
      return u;
    }

    u = new Unit(_name);
    this.add(u);
    return u;
  }

  ///////////// read only

  public Unit get(String _name) {
    // Never returns null. NULL itself, a unit with no value or with a simple value, and a name
    // ValueList does not find all give NULL.
    do {
      if (!this.is_null()) {
        if (this.value_ == null || this.value_.simple()) {
          break;
        }

        ValueList lv = (ValueList) this.value_;
        Unit child = lv.get(_name);
        return child != null ? child : NULL;

      }
    } while (false);

    return NULL;
  }

  public String name() {
    return name_;
  }

  public String type() {
    return type_;
  }

  public ValueBase value() {
    return value_;
  }

  ///////////// common

  public boolean nameIsEmpty() {
    return this.name_ == null || this.name_.length() == 0;
  }

  public boolean typeIsEmpty() {
    return this.type_ == null || this.type_.length() == 0;
  }

  public boolean valueIsEmpty() {
    return this.value_ == null || this.value_.empty();
  }

  public boolean valueIsSimple() {
    return this.value_ != null && this.value_.simple();
  }

  public boolean valueIsList() {
    return this.value_ != null && !this.value_.simple();
  }

  public boolean valueIsNull() {
    return this.value_ == null;
  }

  public boolean is_null() {
    return this == Unit.NULL;
  }

  /**
   * Gives null both when the value is a list and when there is no value. The boxed reads rely on
   * this to return null.
   */
  public String valueString() {
    if (this.value() instanceof ValueString) {
      ValueString vs = (ValueString) this.value();
      if (vs != null) {
        return vs.data();
      }
    }

    return null;
  }

  /**
   * Returns null for an empty list as well as for a non-list value, so callers must check for null
   * before iterating.
   */
  public List<Unit> children() {
    if (this.value() instanceof ValueList) {
      ValueList vl = (ValueList) this.value();
      if (vl != null && !vl.empty()) {
        return vl.data();
      }
    }

    return null;
  }

  ///////////// read unit

  public boolean read(boolean _val) throws CodecException {
    // The primitive reads return _val only for NULL. For an existing unit whose boxed read yields
    // null, such as one holding a list, they throw instead. For example, read(7) on a missing
    // child gives 7, but on a list-valued unit it throws "empty int value".
    if (is_null()) {
      return _val;
    } else {
      Boolean data = read(Boolean.valueOf(_val));
      if (data == null) {
        throw new CodecException("empty boolean value");
      }
      return data.booleanValue();
    }
  }

  public char read(char _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      Character data = read(Character.valueOf(_val));
      if (data == null) {
        throw new CodecException("empty char value");
      }
      return data.charValue();
    }
  }

  public byte read(byte _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      Byte data = read(Byte.valueOf(_val));
      if (data == null) {
        throw new CodecException("empty byte value");
      }
      return data.byteValue();
    }
  }

  public short read(short _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      Short data = read(Short.valueOf(_val));
      if (data == null) {
        throw new CodecException("empty short value");
      }
      return data.shortValue();
    }
  }

  public int read(int _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      Integer data = read(Integer.valueOf(_val));
      if (data == null) {
        throw new CodecException("empty int value");
      }
      return data.intValue();
    }
  }

  public long read(long _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      Long data = read(Long.valueOf(_val));
      if (data == null) {
        throw new CodecException("empty long value");
      }
      return data.longValue();
    }
  }

  public float read(float _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      Float data = read(Float.valueOf(_val));
      if (data == null) {
        throw new CodecException("empty float value");
      }
      return data.floatValue();
    }
  }

  public double read(double _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      Double data = read(Double.valueOf(_val));
      if (data == null) {
        throw new CodecException("empty double value");
      }
      return data.doubleValue();
    }
  }

  /**
   * _val is used only as the result for NULL. Otherwise the node's own text is decoded and _val is
   * ignored.
   */
  public Boolean read(Boolean _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      String s = valueString();
      if (s == null) {
        return null;
      } else {
        return BooleanValue.decode(s);
      }
    }
  }

  public Character read(Character _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      String s = valueString();
      if (s == null) {
        return null;
      } else {
        return CharacterValue.decode(s);
      }
    }
  }

  public Byte read(Byte _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      String s = valueString();
      if (s == null) {
        return null;
      } else {
        return ByteValue.decode(s);
      }
    }
  }

  public Short read(Short _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      String s = valueString();
      if (s == null) {
        return null;
      } else {
        return ShortValue.decode(s);
      }
    }
  }

  public Integer read(Integer _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      String s = valueString();
      if (s == null) {
        return null;
      } else {
        return IntegerValue.decode(s);
      }
    }
  }

  public Long read(Long _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      String s = valueString();
      if (s == null) {
        return null;
      } else {
        return LongValue.decode(s);
      }
    }
  }

  public Float read(Float _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      String s = valueString();
      if (s == null) {
        return null;
      } else {
        return FloatValue.decode(s);
      }
    }
  }

  public Double read(Double _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      String s = valueString();
      if (s == null) {
        return null;
      } else {
        return DoubleValue.decode(s);
      }
    }
  }

  public String read(String _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      String s = valueString();
      if (s == null) {
        return null;
      } else {
        // Unlike the other boxed reads, this passes the unit and the default to StringValue.decode
        // instead of the extracted text.
        return StringValue.decode(this, _val);
      }
    }
  }

  public Bytes read(Bytes _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      String s = valueString();
      if (s == null) {
        return null;
      } else {
        return BytesValue.decode(s);
      }
    }
  }

  public byte[] read(byte[] _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      String s = valueString();
      if (s == null) {
        return null;
      } else {
        Bytes val = BytesValue.decode(s);
        return val != null ? val.getBytes() : null;
      }
    }
  }

  /**
   * Decodes into the caller's object in place and returns that same object, so the caller must
   * allocate it first.
   */
  public <T extends PmlCodecInterface> T read(T _val) throws CodecException {
    if (is_null()) {
      return _val;
    } else if (_val == null) {
      throw new CodecException("not allocated");
    } else {
      PmlInStream pis = new PmlInStream(this);
      _val.decode(pis);
      return _val;
    }
  }

  public <T> Collection<T> read(Collection<T> _val,
                                Class<? extends T> _clsElement)
      throws CodecException {
    // On NULL the given collection comes back uncleared. Otherwise it is cleared, or a new
    // ArrayList is made, before children are read into it.
    if (is_null()) {
      return _val;
    } else {
      if (_val == null) {
        _val = new ArrayList<T>();
      }
      _val.clear();

      ValueBase vbase = this.value();
      // A unit with no value or an empty list gives an empty collection, and a simple value is
      // rejected.
      if (vbase == null || vbase.empty()) {
        return _val;
      } else if (vbase.simple()) {
        throw new CodecException("not collection value");
      }

      ValueList lv = (ValueList) vbase;
      for (Unit unit : lv.data()) {
        // A fresh template of the element class is created, since the generic read needs one.
        T o = unit.read(create((T) null, _clsElement), _clsElement);
        // Children whose read gives null are skipped, so the result can hold fewer elements than
        // the unit has children; for instance, a list-valued child read as Integer is skipped.
        if (o != null) {
          _val.add(o);
        }
      }

      return _val;
    }
  }

  public <K, V> Map<K, V> read(Map<K, V> _val,
                               Class<? extends K> _clsKey,
                               Class<? extends V> _clsValue)
      throws CodecException {
    if (is_null()) {
      return _val;
    } else {
      if (_val == null) {
        // The default is a TreeMap, so keys must be mutually comparable.
        _val = new TreeMap<K, V>();
      }
      _val.clear();

      ValueBase vbase = this.value();
      if (vbase == null || vbase.empty()) {
        return _val;
      } else if (vbase.simple()) {
        throw new CodecException("not map value");
      }

      ValueList lv = (ValueList) vbase;
      for (Unit u : lv.data()) {
        // The key is parsed from the child's name, using a fresh template of the key class.
        K k = readKey(create((K) null, _clsKey), u.name(), _clsKey);
        // The value is read into a fresh template of the value class.
        V v = u.read(create((V) null, _clsValue), _clsValue);
        // A child whose name cannot be parsed gets the template key, such as 0 for Integer, so
        // several bad names collapse onto one key and the last value wins. A String key from a
        // null name is null and is skipped.
        if (k != null) {
          _val.put(k, v);
        }
      }

      return _val;

    }
  }

  public <T> T read(T _val, Class<? extends T> _clsVar)
      throws CodecException {
    // Without a template or class, null is returned even if the unit holds data, which is why the
    // collection and map reads always pass a template from create.
    if (_val == null || _clsVar == null) {
      return null;
    } else if (is_null()) {
      return _val;
    }

    // _val is non-null by this point, so create returns it unchanged. Its runtime type alone picks
    // the overload below.
    T _val1 = create(_val, _clsVar);

    if (_val1 instanceof PmlCodecInterface) {
      return _clsVar.cast(this.read((PmlCodecInterface) _val1));
    } else if (_val1 instanceof Boolean) {
      return _clsVar.cast(this.read((Boolean) _val1));
    } else if (_val1 instanceof Character) {
      return _clsVar.cast(this.read((Character) _val1));
    } else if (_val1 instanceof Byte) {
      return _clsVar.cast(this.read((Byte) _val1));
    } else if (_val1 instanceof Short) {
      return _clsVar.cast(this.read((Short) _val1));
    } else if (_val1 instanceof Integer) {
      return _clsVar.cast(this.read((Integer) _val1));
    } else if (_val1 instanceof Long) {
      return _clsVar.cast(this.read((Long) _val1));
    } else if (_val1 instanceof Float) {
      return _clsVar.cast(this.read((Float) _val1));
    } else if (_val1 instanceof Double) {
      return _clsVar.cast(this.read((Double) _val1));
    } else if (_val1 instanceof String) {
      return _clsVar.cast(this.read((String) _val1));
    } else if (_val1 instanceof Bytes) {
      return _clsVar.cast(this.read((Bytes) _val1));
    } else if (_val1 instanceof byte[]) {
      return _clsVar.cast(this.read((byte[]) _val1));
    } else {
      throw new CodecException("decoding unsupported type = "
          + _clsVar.getName());
    }
  }

  ///////////// encode

  public void encode(StringBuilder _os, boolean _formatted, String _indent) {
    // Each node is written as an optional name, then ':' and the type only when a type is present,
    // then its value in parentheses.
    if (_os == null) {
      return;
    }

    if (!this.nameIsEmpty()) {
      _os.append(this.name_);
    }

    if (!this.typeIsEmpty()) {
      _os.append(':');
      _os.append(this.type_);
    }

    _os.append('(');

    do {
      if (this.value_ == null) {
        break;
      }

      if (this.value_.simple()) {
        // Simple values must be ValueString here; any other simple ValueBase would fail this cast.
        ValueString vstr = (ValueString) this.value_;

        if (!vstr.empty()) {
          _os.append(PML.escape(vstr.data()));
        }
      } else {
        String indent2;
        // For the formatted form, each nesting level adds four spaces after the newline already in
        // _indent, so children sit one level deeper than their parent.
        if (_formatted) {
          indent2 = _indent + "    ";
        } else {
          indent2 = _indent;
        }

        ValueList vlst = (ValueList) (this.value_);
        for (Unit child : vlst.data()) {
          _os.append(indent2);
          child.encode(_os, _formatted, indent2);
        }
      }

      // Only a non-empty list closes on its own indent, which lines up the ')' under its parent.
      // toPml passes "" so nothing extra is written: a with child b(1) gives a(b(1)).
      if (!this.value_.empty() && !this.value_.simple()) {
        _os.append(_indent);
      }
    } while (false);

    _os.append(')');
  }

  public String toPml() {
    StringBuilder s = new StringBuilder(64);
    encode(s, false, "");
    return s.toString();
  }

  public String toFormattedPml() {
    StringBuilder s = new StringBuilder(64);
    // The starting indent holds the newline, so the root's children appear as a( then a newline
    // and eight spaces before b(1), then a newline and four spaces before ).
    encode(s, true, "\n    ");
    return s.toString();
  }

  /**
   * Logging a unit therefore prints the multi-line form.
   */
  @Override
  public String toString() {
    return toFormattedPml();
  }
}
