package com.huawei.hwm.logger.pml;

import com.huawei.hwm.logger.base.Bytes;
import com.huawei.hwm.logger.base.InStreamInterface;
import com.huawei.hwm.logger.pml.ntv.Unit;
import com.huawei.hwm.logger.pml.ntv.ValueBase;

import java.util.Collection;
import java.util.List;

/**
 * InputStream, for parsing pml document
 */
public class PmlInStream {

  /**
   * Null until an init runs; the accessors below each check for null themselves.
   */
  private Unit unit_ = null;

    /**
     * @param _unit PML unit based on ntv package
     */
    public PmlInStream(Unit _unit) {
        init(_unit);
    }

    /**
     * @param _s pml document in string
     */
    public PmlInStream(String _s) throws CodecException {
        init(_s);
    }

    /**
     * @param _s InStreamInterface object
     */
    public PmlInStream(InStreamInterface _s) throws CodecException {
        init(_s);
    }

    /**
     * initialize {@code InStream} tree with the given unit.
     *
     * @param _v the input PML unit.
     */
    public void init(Unit _v) {
        unit_ = _v;
    }

    /**
     * initialize {@code InStream} tree from {@code String}.
     *
     * @param _buf the input character buffer
     * @throws CodecException Decode failed for any logic or I/O errors
     */
    public void init(String _buf) throws CodecException {
        // Parses the text starting in name state, so the document must begin with a unit name.
        unit_ = PmlParser.from(_buf);
    }

    /**
     * initialize {@code InStream} tree from {@code InStreamInterface}.
     *
     * @param _buf the input stream
     * @throws CodecException Decode failed for any logic or I/O errors
     */
    public void init(InStreamInterface _buf) throws CodecException {
        unit_ = PmlParser.from(_buf);
    }

    /**
     * Return unit of {@linkplain InStream}, return {@link ntv.Unit.NULL} if
     * stream was not initialized.
     *
     * @return Unit of {@linkplain InStream}
     */
    public Unit unit() {
        // Never returns null, so the read overloads that go through unit() can chain calls safely.
        return unit_ == null ? Unit.NULL : unit_;
    }

    /**
     * Return name of {@linkplain InStream}, return null if stream was not
     * initialized.
     *
     * @return Name of {@linkplain InStream}
     */
    public String name() {
        // Unlike unit(), this returns null, not a value from Unit.NULL, when nothing has been set.
        return unit_ == null ? null : unit_.name();
    }

    /**
     * Return type of {@linkplain InStream}, return null if stream was not
     * initialized.
     *
     * @return Type of {@linkplain InStream}
     */
    public String type() {
        return unit_ == null ? null : unit_.type();
    }

    /**
     * Return value of {@linkplain InStream}, return null if stream was not
     * initialized.
     *
     * @return Value of {@linkplain InStream}
     */
    public ValueBase value() {
        return unit_ == null ? null : unit_.value();
    }

    /**
     * check if the value of the tree is empty.
     *
     * @return {@code true} if the stream was not initialized or its value is empty
     */
    public boolean isEmpty() {
        // An uninitialized stream counts as empty.
        return unit_ == null || unit_.valueIsEmpty();
    }

    /**
     * Return if the unit is null.
     *
     * @return true if the stream was not initialized or the unit is null, otherwise false
     */
    public boolean is_null() {
        // An uninitialized stream counts as null.
        return unit_ == null || unit_.is_null();
    }

    public List<Unit> children() {
        // Returns null, not an empty list, when the stream has no unit.
        return unit_ != null ? unit_.children() : null;
    }

    /**
     * Lookup a subtree called {@code _tag} in the current object and get it.
     * {@code _tag} is a PML document, such as <br>
     * {@code "people"} to navigate PML object to first level child named <u>people</u>; <br>
     * {@code "people.name"} to navigate PML object to second level child named
     * <u>name</u> <br>
     * {@code "people{3}"} to navigate PML object to first level child {@link ntv.ValueList list} item named <u>people(3)</u>; <br>
     * {@code "people{3}.name"} to navigate PML object to second level child {@link ntv.ValueList list}
     * item named <u>name</u> <br>
     *
     * @param _tag the input subtree uri.
     * @return Return the found {@code Unit}, returns {@code Unit.NULL}
     * if the stream was not initialized.
     */
    public Unit get(String _tag) {
        // Path lookup is delegated to Unit; an uninitialized stream always returns Unit.NULL.
        return unit_ != null ? unit_.get(_tag) : Unit.NULL;
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code boolean} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @return return {@code _val} if the subtree does not exist or is null.
     * @throws CodecException the data has been damaged
     */
    public boolean read(String _tag, boolean _val) throws CodecException {
        // Every tagged read below follows this pattern: resolve the path with get, then let the
        // Unit convert the value or fall back to _val.
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code char} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public char read(String _tag, char _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code byte} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public byte read(String _tag, byte _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code short} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public short read(String _tag, short _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code int} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public int read(String _tag, int _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code long} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public long read(String _tag, long _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code float} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public float read(String _tag, float _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code double} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public double read(String _tag, double _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code Boolean} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public Boolean read(String _tag, Boolean _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code Character} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public Character read(String _tag, Character _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code Byte} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public Byte read(String _tag, Byte _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code Short} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public Short read(String _tag, Short _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code Integer} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public Integer read(String _tag, Integer _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code Long} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public Long read(String _tag, Long _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code Float} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public Float read(String _tag, Float _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code Double} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public Double read(String _tag, Double _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code String} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public String read(String _tag, String _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code Bytes} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public Bytes read(String _tag, Bytes _val) throws CodecException {
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code byte[]} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public byte[] read(String _tag, byte[] _val) throws CodecException {
        // The byte array comes back from the Unit read; whether it is the same array as _val is
        // decided there.
        return get(_tag).read(_val);
    }

    /**
     * lookup a subtree called {@code _tag} in the current object and then read
     * as a {@code _clsVar} into {@code _val}. For details see
     * {@link #get(String)}.
     *
     * @param _tag the input subtree uri.
     * @param _val the init value of {@code _val}
     * @param _clsVar the class to read the value as
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the subtree does not exist or is null.
     */
    public <T> T read(String _tag, T _val, Class<? extends T> _clsVar) throws CodecException {
        // _clsVar tells the Unit which class to build, because erasure makes T unknown at run
        // time.
        return get(_tag).read(_val, _clsVar);
    }

    public <T> Collection<T> read(String _tag, Collection<T> _val, Class<? extends T> _clsElement)
            throws CodecException {
        // _clsElement gives the element class for the same erasure reason; the collection handling
        // is done in Unit.
        return get(_tag).read(_val, _clsElement);
    }

    /**
     * read the current object as a {@code boolean} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public boolean read(boolean _val) throws CodecException {
        // The untagged reads go through unit(), so an uninitialized stream reads from Unit.NULL
        // and returns the default.
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code char} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public char read(char _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code byte} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public byte read(byte _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code short} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public short read(short _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code int} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public int read(int _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code long} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public long read(long _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code float} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public float read(float _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code double} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public double read(double _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code Boolean} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public Boolean read(Boolean _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code Character} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public Character read(Character _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code Byte} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public Byte read(Byte _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code Short} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public Short read(Short _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code Integer} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public Integer read(Integer _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code Long} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public Long read(Long _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code Float} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public Float read(Float _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code Double} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public Double read(Double _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code String} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public String read(String _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code Bytes} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public Bytes read(Bytes _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code byte[]} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public byte[] read(byte[] _val) throws CodecException {
        return this.unit().read(_val);
    }

    /**
     * read the current object as a {@code _clsVar} into {@code _val}.
     *
     * @param _val the init value of {@code _val}
     * @param _clsVar the class to read the value as
     * @throws CodecException the data has been damaged
     * @return return {@code _val} if the object is null.
     */
    public <T> T read(T _val, Class<? extends T> _clsVar) throws CodecException {
        return this.unit().read(_val, _clsVar);
    }

    public <T> Collection<T> read(Collection<T> _val, Class<? extends T> _clsElement)
            throws CodecException {
        return this.unit().read(_val, _clsElement);
    }

    /**
     * Serialize {@code this} tree into {@code StringBuilder}.
     *
     * @param _os     {@code this} tree will be serialize into {@code os}.
     * @param _formatted if the format is similar to XML
     * @param _indent    indent string
     */
    public void encode(StringBuilder _os, boolean _formatted, String _indent) {
        // Appends to the caller's builder; _indent is used only when _formatted is true.
        this.unit().encode(_os, _formatted, _indent);
    }

    /**
     * Serialize {@code this} tree into PML {@code String}.
     *
     * @return Return PML formatted string.
     */
    public String toPml() {
        // An uninitialized stream serializes Unit.NULL.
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
        // Gives the same text as the Unit's toString.
        return this.unit().toString();
    }
}
