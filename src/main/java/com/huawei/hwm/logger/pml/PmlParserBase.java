/*
 * Builds a Unit tree from PmlLexer tokens. Each __doParser call reads one element of the form
 * name:type(value) into currUnit_, moving through ParsingName, ParsingType and ParsingValue. A
 * value that closes with ')' becomes a ValueString, while a value that opens a child makes the
 * element hold a ValueList, and the method recurses once per child until a ')' ends the list.
 * token_, currUnit_ and parsingState_ are shared by all recursion levels, so each level saves its
 * parent and restores it before returning.
 */
package com.huawei.hwm.logger.pml;

import com.huawei.hwm.logger.base.InStreamInterface;
import com.huawei.hwm.logger.pml.ntv.Unit;
import com.huawei.hwm.logger.pml.ntv.ValueBase;
import com.huawei.hwm.logger.pml.ntv.ValueList;
import com.huawei.hwm.logger.pml.ntv.ValueString;

public class PmlParserBase {
    /**
     * end is set when a ParsingName step meets ')' or the end of input, telling the enclosing list
     * loop to stop; each list level gets its own Step over the shared lexer.
     */
    class Step {
        boolean bEnd_;
        PmlLexer lexer_;

        Step(boolean _bEnd, PmlLexer _lexer) {
            bEnd_ = _bEnd;
            lexer_ = _lexer;
        }

        void end(boolean _bEnd) {
            bEnd_ = _bEnd;
        }

        boolean end() {
            return bEnd_;
        }

        PmlLexer lexer() {
            return lexer_;
        }

    }

    PmlParserBase(Unit _unit, ParsingState _ps) {
        currUnit_ = _unit;
        parsingState_ = _ps;
    }

    /**
     * A missing token, as when the input ends inside a value, gives null; "x()" gives an empty
     * ValueString.
     */
    private static ValueBase parseValue(PmlLexer.Token _token) throws CodecException {
        if (_token == null)
            return null;

        String val = _token.data();

        if (val != null && val.length() > 0)
            return new ValueString(val);
        else
            return new ValueString(PML.EMPTY_STRING);
    }

    boolean doParser(String _is) throws CodecException {
        return __doParser(new Step(false, new PmlLexer(_is)));
    }

    boolean doParser(InStreamInterface _is) throws CodecException {
        return __doParser(new Step(false, new PmlLexer(_is)));
    }

    private boolean __doParser(Step _step) throws CodecException {
        PmlLexer lexer = _step.lexer();

        // Input that ends cleanly here, or a bare ')', marks the step as ended; otherwise the
        // token's flag picks whether a type or the value follows, e.g. "age:" goes to ParsingType.
        if (parsingState_.parsingName()) {
            token_ = lexer.getToken();

            if (token_ == null) {
                if (!lexer.eof())
                    throw new CodecException("get name token");

                _step.end(true);
                return true;
            }

            currUnit_.name(token_.data());
            _step.end(token_.flag() == PmlLexer.Flag.ValueEnd);

            if (_step.end()) {
                // try unget token
                if (!token_.empty()) {
                    lexer.__unget_char();
                }

                return true;
            } else if (token_.flag() == PmlLexer.Flag.TypeIdentifier) {
                parsingState_ = ParsingState.ParsingType;
            } else if (token_.flag() == PmlLexer.Flag.ValueBegin) {
                parsingState_ = ParsingState.ParsingValue;
            } else {
                throw new CodecException("invalid token flag");
            }
        }

        // The type is the text before '(', so "age:int(5)" gives type "int"; any other delimiter
        // fails.
        if (parsingState_.parsingType()) {
            token_ = lexer.getToken();

            if (token_ == null)
                throw new CodecException("get type token");

            if (token_.flag() != PmlLexer.Flag.ValueBegin) {
                throw new CodecException("not found value begin tag, token(" + token_.data()
                        + "), name(" + currUnit_.name() + ")");
            }

            currUnit_.type(token_.data());
            parsingState_ = ParsingState.ParsingValue;
        }

        if (!parsingState_.parsingValue()) {
            throw new CodecException("passing state should be ParsingValue");
        }

        token_ = lexer.getToken();

        // A token ending in ')' is a plain value; one ending in ':' or '(' is the name of a first
        // child, so "p(a(1)b(2))" makes p a list with children a and b.
        if (token_ != null && token_.flag() != PmlLexer.Flag.ValueEnd) {
            Unit parent = currUnit_;
            ValueList pList = new ValueList();

            parent.value(pList);

            currUnit_ = new Unit();
            currUnit_.name(token_.data());

            if (token_.flag() == PmlLexer.Flag.TypeIdentifier) {
                parsingState_ = ParsingState.ParsingType;
            } else if (token_.flag() == PmlLexer.Flag.ValueBegin) {
                parsingState_ = ParsingState.ParsingValue;
            } else {
                throw new CodecException("invalid token flag");
            }

            // Own end flag, so the list's closing ')' ends only this level's loop.
            Step val = new Step(false, lexer);

            while (__doParser(val)) {
                // The unnamed unit left by the list's closing ')' or by the end of input is
                // dropped rather than added.
                if (val.end() && currUnit_.nameIsEmpty()) {
                    currUnit_ = null;
                } else
                    parent.add(currUnit_);

                if (val.end()) {
                    // parsingState_ is still ParsingName here, so an enclosing loop reads the next
                    // sibling's name.
                    currUnit_ = parent;
                    return true;
                }

                currUnit_ = new Unit();
            }

            currUnit_ = parent;
            return false;
        }

        currUnit_.value(parseValue(token_));

        // prepare for next
        parsingState_ = ParsingState.ParsingName;
        return true;
    }

    private PmlLexer.Token token_;
    private Unit currUnit_;
    private ParsingState parsingState_;

    enum ParsingState {
        ParsingName, ParsingType, ParsingValue,;

        boolean parsingName() {
            return this == ParsingName;
        }

        boolean parsingType() {
            return this == ParsingType;
        }

        boolean parsingValue() {
            return this == ParsingValue;
        }
    };
}
