/*
 * Splits PML text from an InStreamInterface into tokens: each token is the text read before a ':',
 * '(' or ')' and is flagged by that delimiter. getToken skips leading blanks, drops nested (* ...
 * *) comments, unquotes strings with '^' escapes and trims trailing blanks. The StringBuilder
 * token_ is reused and cleared on every call, while each Token keeps its own copy of the text.
 */
package com.huawei.hwm.logger.pml;

import com.huawei.hwm.logger.base.CharInStream;
import com.huawei.hwm.logger.base.InStreamInterface;

/**
 * class for lex of pml
 *
 */
public class PmlLexer {
    class Token {
        private Flag flag_ = Flag.InvalidToken;
        private String data_;

        Token(Flag _flag, String _data) {
            flag_ = _flag;
            data_ = _data;
        }

        Flag flag() {
            return flag_;
        }

        String data() {
            return data_;
        }

        boolean empty() {
            return data_ == null || data_.length() == 0;
        }
    }

    PmlLexer(InStreamInterface _iptr) {
        this.iptr_ = _iptr;
    }

    PmlLexer(String _buf) {
        this.iptr_ = new CharInStream(_buf);
    }

    /**
     * Returns null when the input ends before a delimiter, so trailing text with no ':', '(' or
     * ')' after it is never returned. Inner blanks are kept: "first name (" yields "first name".
     */
    Token getToken() {
        token_.delete(0, token_.length());

        int c0 = 0;

        if ((c0 = __skip_blank()) == -1)
            return null;

        for (;;) {
            // type tag
            if (PML.TYPE_TAG == c0) {
                return token(Flag.TypeIdentifier);
            }

            // value begin
            else if (PML.VALUE_LEFT_TAG == c0) {
                int c1 = 0;

                if ((c1 = __peek_char()) == -1)
                    return null;

                // comment
                if (c1 == PML.COMMENT_TAG) {
                    __skip_char();

                    int nCommentCount = 1;

                    if ((c0 = __get_char()) == -1)
                        return null;

                    while ((c1 = __get_char()) != -1) {
                        if (PML.COMMENT_TAG == c0 && PML.VALUE_RIGHT_TAG == c1) {
                            if ((--nCommentCount) <= 0)
                                break;
                        } else if (PML.VALUE_LEFT_TAG == c0 && PML.COMMENT_TAG == c1) {
                            nCommentCount += 1;
                        }

                        c0 = c1;
                    }

                    if ((c0 = __skip_blank()) == -1)
                        return null;

                    // Pushed back so the read at the bottom of the loop takes this character next.
                    __putback_char(c0);
                }
                // value begin
                else {
                    return token(Flag.ValueBegin);
                }
            }

            // value end
            else if (PML.VALUE_RIGHT_TAG == c0) {
                return token(Flag.ValueEnd);
            }

            // string
            else if (PML.CHAR_TAG == c0 || PML.STRING_TAG == c0) {
                // The quote that opened the string also closes it. Blanks after the closing quote
                // are skipped, and a following quote joins its text on, so "a" 'b' gives ab.
                int cOldQuatation = c0;

                for (;;) {
                    c0 = __get_char();

                    // end of input or closing quotation
                    if (c0 == -1 || cOldQuatation == c0) {
                        if (!__stream_ok())
                            return null;

                        if ((c0 = __skip_blank()) == -1)
                            break;

                        if (PML.CHAR_TAG == c0 || PML.STRING_TAG == c0) {
                            cOldQuatation = c0;
                            continue;
                        }

                        __putback_char(c0);
                        break;
                    } else if (PML.ESCAPE_TAG == c0) {
                        if ((c0 = __get_char()) == -1)
                            return null;
                    }

                    append(c0);
                }
            } else {
                append(c0);
            }

            if ((c0 = __get_char()) == -1)
                break;
        }

        return null;
    }

    void append(int _ch) {
        token_.append((char) _ch);
    }

    /**
     * Drops trailing blanks before copying, e.g. "name  " becomes "name".
     */
    Token token(Flag _f) {
        int pos = token_.length();

        while (pos > 0) {
            if (!CharInStream.isBlankChar(token_.charAt(pos - 1)))
                break;

            pos -= 1;
        }

        token_.delete(pos, token_.length());
        return new Token(_f, token_.toString());
    }

    int __get_char() {
        return iptr_.get();
    }

    int __peek_char() {
        return iptr_.peek();
    }

    void __putback_char(int _c) {
        iptr_.putback(_c);
    }

    void __unget_char() {
        iptr_.unget();
    }

    int __skip_blank() {
        return iptr_.skip_blank();
    }

    void __skip_char() {
        iptr_.ignore();
    }

    boolean __stream_ok() {
        return !iptr_.eof();
    }

    boolean eof() {
        return iptr_.eof();
    }

    private StringBuilder token_ = new StringBuilder(1024);
    private InStreamInterface iptr_;

    /**
     * getToken only produces the first three flags; InvalidToken is the default in Token.
     */
    enum Flag {
        TypeIdentifier, /* ':' */
        ValueBegin, /* '(' */
        ValueEnd, /* ')' */
        InvalidToken,
    };
}
