package com.huawei.hwm.logger.pml;

import com.huawei.hwm.logger.base.InStreamInterface;
import com.huawei.hwm.logger.pml.ntv.Unit;

/**
 * phased parsing state machine
 */
public class PmlParser extends PmlParserBase {
    /**
     * initialize parser with the root {@link ntv.Unit}(_unit) and
     * {@code start name} or {@code start value}.
     *
     * @param _unit the InStream tree to initialize with.
     */
    public PmlParser(Unit _unit, boolean _list_value) {
        // _list_value starts parsing at the value, for input that is a bare list body without a
        // leading name.
        super(_unit, _list_value ? ParsingState.ParsingValue : ParsingState.ParsingName);
    }

    /**
     * decode the the {@code String} to {@code Unit}
     *
     * @param _s      dealing data
     * @param _list_value start name or start value
     * @return converted data
     * @throws CodecException conversion failed
     */
    public static Unit from(String _s, boolean _list_value) throws CodecException {
        // Parsing fills this new root in place, and the root is returned even when doParser
        // returns false.
        Unit u = new Unit();
        PmlParser parser = new PmlParser(u, _list_value);
        parser.doParser(_s);
        return u;
    }

    /**
     * decode the the {@code InStreamInterface}(_s) to {@code Unit}
     *
     * @param _is      dealing data
     * @param _list_value start name or start value
     * @return converted data
     * @throws CodecException conversion failed
     */
    public static Unit from(InStreamInterface _is, boolean _list_value) throws CodecException {
        Unit u = new Unit();
        PmlParser parser = new PmlParser(u, _list_value);
        parser.doParser(_is);
        return u;
    }

    /**
     * decode the the {@code String} to {@code Unit}, {@code start name}
     *
     * @param _s      dealing data
     * @return converted data
     * @throws CodecException conversion failed
     */
    public static Unit from(String _s) throws CodecException {
        // Expects a named document such as name:type(...) or name(...).
        return from(_s, false);
    }

    /**
     * decode the the {@code String} to {@code Unit}, {@code start value}
     *
     * @param _s      dealing data
     * @return converted data
     * @throws CodecException conversion failed
     */
    public static Unit fromList(String _s) throws CodecException {
        // Expects the inside of a list, such as a(1) b(2), without an outer name.
        return from(_s, true);
    }

    /** decode the {@code InStreamInterface}(_s)  to {@code Unit}, {@code start name}
     * @param _s      serialized PML object
     * @return Unit object
     * @throws CodecException fail to decode
     */
    public static Unit from(InStreamInterface _s) throws CodecException {
        return from(_s, false);
    }

    /** decode the {@code InStreamInterface}(_s)  to {@code Unit}, {@code start value}
     * @param _s      serialized buffer
     * @return Unit object
     * @throws CodecException fail to decode
     */
    public static Unit fromList(InStreamInterface _s) throws CodecException {
        return from(_s, true);
    }

}
