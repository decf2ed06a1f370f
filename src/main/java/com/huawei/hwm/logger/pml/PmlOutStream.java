package com.huawei.hwm.logger.pml;

import com.huawei.hwm.logger.base.Bytes;
import com.huawei.hwm.logger.pml.ntv.Unit;

import java.util.Collection;
import java.util.Map;

/**
 * OutputStream, for serialize/format pml document
 */
public class PmlOutStream {

	/**
	 * Made lazily by unit(), so the output stream always has a root to write into.
	 */
	private Unit unit_ = null;

    public PmlOutStream() {
        this(null, null);
    }

    public PmlOutStream(String _name) {
        this(_name, null);
    }

    public PmlOutStream(String _name, String _type) {
        // A new unit is always made here, even when both name and type are null.
        this(new Unit(_name, _type));
    }

    public PmlOutStream(Unit _unit) {
        this.unit_ = _unit;
    }

    public Unit unit() {
        if (this.unit_ == null) {
            // Only the no-argument and Unit(null) paths reach this; the string constructors
            // already build a unit.
            this.unit_ = new Unit();
        }
        return this.unit_;
    }

    /**
     * Set the {@code name} of {@code this} tree.
     *
     * @param _name the {@code name} of {@code this} tree.
     */
    public void name(String _name) {
        this.unit().name(_name);
    }

    /**
     * Set the {@code type} of {@code this} tree.
     *
     * @param _type the {@code type} of {@code this} tree.
     */
    public void type(String _type) {
        this.unit().type(_type);
    }

    /**
     * Return an {@code Unit} object indicated by {@code tag}.
     * {@code tag} could be one of follows: <br/>
     * 1. "people" to navigate PML object to first level child named <u>people</u>; <br/>
     * 2. "people.name" to navigate PML object to second level child named <u>name</u> <br/>
     * 3. "people{3}" to navigate PML object to first level child list item named <u>people{3}</u>; <br/>
     * 4. "people{3}.name" to navigate PML object to second level child list item named <u>name</u> <br/>
     *
     * @param _name the input tag of child tree.
     * @return unit in the specified location
     */
    public Unit at(String _name) {
        // Path navigation is done by Unit.at, which is expected to create missing children so
        // writes land in the tree.
        return this.unit().at(_name);
    }

    /**
     * Write {@link #write(Boolean)}.
     *
     * @param _tag the input tag of child tree.
     * @param _val {@code Boolean} value.
     */
    public void write(String _tag, Boolean _val) {
        // Null values are skipped, so no child is created for the tag; this holds for every tagged
        // write below.
        if (_val != null) {
            this.at(_tag).write(_val);
        }
    }

    /**
     * Write {@link #write(Character)}.
     *
     * @param _tag the input tag of child tree.
     * @param _val {@code Character} value.
     */
    public void write(String _tag, Character _val) {
        if (_val != null) {
            this.at(_tag).write(_val);
        }
    }

    /**
     * Write {@link #write(Byte)}.
     *
     * @param _tag the input tag of child tree.
     * @param _val {@code Byte} value.
     */
    public void write(String _tag, Byte _val) {
        if (_val != null) {
            this.at(_tag).write(_val);
        }
    }

    /**
     * Write {@link #write(Short)}.
     *
     * @param _tag the input tag of child tree.
     * @param _val {@code Short} value.
     */
    public void write(String _tag, Short _val) {
        if (_val != null) {
            this.at(_tag).write(_val);
        }
    }

    /**
     * Write {@link #write(Integer)}.
     *
     * @param _tag the input tag of child tree.
     * @param _val {@code Integer} value.
     */
    public void write(String _tag, Integer _val) {
        if (_val != null) {
            this.at(_tag).write(_val);
        }
    }

    /**
     * Write {@link #write(Long)}.
     *
     * @param _tag the input tag of child tree.
     * @param _val {@code Long} value.
     */
    public void write(String _tag, Long _val) {
        if (_val != null) {
            this.at(_tag).write(_val);
        }
    }

    /**
     * Write {@link #write(Float)}.
     *
     * @param _tag the input tag of child tree.
     * @param _val {@code Float} value.
     */
    public void write(String _tag, Float _val) {
        if (_val != null) {
            this.at(_tag).write(_val);
        }
    }

    /**
     * Write {@link #write(Double)}.
     *
     * @param _tag the input tag of child tree.
     * @param _val {@code Double} value.
     */
    public void write(String _tag, Double _val) {
        if (_val != null) {
            this.at(_tag).write(_val);
        }
    }

    /**
     * Write {@link #write(String)}.
     *
     * @param _tag the input tag of child tree.
     * @param _val {@code String} value.
     */
    public void write(String _tag, String _val) {
        if (_val != null) {
            this.at(_tag).write(_val);
        }
    }

    /**
     * Write {@link #write(Bytes)}.
     *
     * @param _tag the input tag of child tree.
     * @param _val {@code Bytes} value.
     */
    public void write(String _tag, Bytes _val) {
        if (_val != null) {
            this.at(_tag).write(_val);
        }
    }

    /**
     * Write {@link #write(byte[])}.
     *
     * @param _tag the input tag of child tree.
     * @param _buf {@code byte[]} value.
     */
    public void write(String _tag, byte[] _buf) {
        if (_buf != null) {
            this.at(_tag).write(_buf);
        }
    }

    /**
     * Write {@link #write(PmlCodecInterface)}.
     *
     * @param _tag the input tag of child tree.
     * @param _val {@code PmlCodecInterface} object.
     */
    public void write(String _tag, PmlCodecInterface _val) {
        if (_val != null) {
            this.at(_tag).write(_val);
        }
    }

    /**
     * Write {@link #write(Collection)}.
     *
     * @param _tag the input tag of child tree.
     * @param _val {@code Collection<T>} object.
     */
    public <T> void write(String _tag, Collection<T> _val) {
        if (_val != null) {
            this.at(_tag).write(_val);
        }
    }

    /**
     * Write {@link #write(Map)}.
     *
     * @param _tag the input tag of child tree.
     * @param _val {@code Map<K, V>} object.
     */
    public <K, V> void write(String _tag, Map<K, V> _val) {
        if (_val != null) {
            this.at(_tag).write(_val);
        }
    }

    /**
     * Write {@link #write(Object)}.
     *
     * @param _tag the input tag of child tree.
     * @param _val {@code T} object.
     */
    public <T> void write(String _tag, T _val) {
        // Generic fallback; Java picks the more specific overloads above before this one.
        if (_val != null) {
            this.at(_tag).write(_val);
        }
    }

    /**
     * Write {@link #write(Boolean)}.
     *
     * @param _val {@code Boolean} value.
     */
    public void write(Boolean _val) {
        // The untagged writes pass null on to the Unit, unlike the tagged forms, which skip it.
        this.unit().write(_val);
    }

    /**
     * Write {@link #write(Character)}.
     *
     * @param _val {@code Character} value.
     */
    public void write(Character _val) {
        this.unit().write(_val);
    }

    /**
     * Write {@link #write(Byte)}.
     *
     * @param _val {@code Byte} value.
     */
    public void write(Byte _val) {
        this.unit().write(_val);
    }

    /**
     * Write {@link #write(Short)}.
     *
     * @param _val {@code Short} value.
     */
    public void write(Short _val) {
        this.unit().write(_val);
    }

    /**
     * Write {@link #write(Integer)}.
     *
     * @param _val {@code Integer} value.
     */
    public void write(Integer _val) {
        this.unit().write(_val);
    }

    /**
     * Write {@link #write(Long)}.
     *
     * @param _val {@code Long} value.
     */
    public void write(Long _val) {
        this.unit().write(_val);
    }

    /**
     * Write {@link #write(Float)}.
     *
     * @param _val {@code Float} value.
     */
    public void write(Float _val) {
        this.unit().write(_val);
    }

    /**
     * Write {@link #write(Double)}.
     *
     * @param _val {@code Double} value.
     */
    public void write(Double _val) {
        this.unit().write(_val);
    }

    /**
     * Write {@link #write(String)}.
     *
     * @param _val {@code String} value.
     */
    public void write(String _val) {
        this.unit().write(_val);
    }

    /**
     * Write {@link #write(Bytes)}.
     *
     * @param _val {@code Bytes} value.
     */
    public void write(Bytes _val) {
        this.unit().write(_val);
    }

    /**
     * Write {@link #write(byte[])}.
     *
     * @param _val Byte buffer.
     */
    public void write(byte[] _val) {
        this.unit().write(_val);
    }

    /**
     * Write {@link #write(PmlCodecInterface)}.
     *
     * @param _val {@code PmlCodecInterface} object.
     */
    public void write(PmlCodecInterface _val) {
        this.unit().write(_val);
    }

    /**
     * Create the current object as the list object, Write all objects in
     * {@code _val}.
     *
     * @param _val collection object whose elements will be serialized.
     */
    public <T> void write(Collection<T> _val) {
        // The current unit becomes a list holding the elements of _val.
        this.unit().write(_val);
    }

    /**
     * Create the current object as the list object, Write all objects in
     * {@code _val}.
     *
     * @param _val the map fields
     */
    public <K, V> void write(Map<K, V> _val) {
        this.unit().write(_val);
    }

    /**
     * Write {@code _val} into the current object.
     *
     * @param _val object supported by @see write or PmlCodecInterface
     */
    public <T> void write(T _val) {
        // Which types are supported is decided by Unit.write.
        this.unit().write(_val);
    }

    /**
     * Serialize {@code this} tree into {@code StringBuilder}.
     *
     * @param _os     {@code this} tree will be serialize into {@code os}.
     * @param _formatted if the format is similar to XML
     * @param _indent    indent string
     */
    public void encode(StringBuilder _os, boolean _formatted, String _indent) {
        this.unit().encode(_os, _formatted, _indent);
    }

    /**
     * Serialize {@code this} tree into PML {@code String}.
     *
     * @return Return PML formatted string.
     */
    public String toPml() {
        // Serializes the whole tree, starting from the root unit.
        return this.unit().toPml();
    }

    /**
     * Serialize {@code this} tree into PML {@code String} which formatted
     * {@link PML#INDENT_STRING}.
     *
     * @return Return PML formatted string.
     */
    public String toFormattedPml() {
        return this.unit().toFormattedPml();
    }

    /**
     * Serialize {@code this} tree.{@see toFormattedPml()}
     */
    @Override
    public String toString() {
        return this.unit().toString();
    }
}
