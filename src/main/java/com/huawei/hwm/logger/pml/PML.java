package com.huawei.hwm.logger.pml;

/**
 * Constants for PML:
 * <ul>
 * <li> navigation characters </li>
 * <li> escape sequences </li>
 * <li> comment pattern marks</li>
 * <li> empty element</li>;
 * </ul>
 *
 */
public class PML {
    
	/** '0x2A' (*), sign for comment begin/end */
    public static final char COMMENT_TAG = '*';
    
    public static final char TYPE_TAG = ':';
    public static final char VALUE_LEFT_TAG = '(';
    public static final char VALUE_RIGHT_TAG = ')';
    public static final char STRING_TAG = '"';
    public static final char CHAR_TAG = '\'';
    public static final char ESCAPE_TAG = '^';
    
    /**
     * Returns {@code true} if the specified character is a special character
     * which is used by pml document, it was defined by syntax,semantic,lex
     * of the pml
     * <ul>
     * <li>1{@value COMMENT_TAG}</li>
     * <li>2{@value TYPE_TAG}</li>
     * <li>3{@value VALUE_LEFT_TAG}</li>
     * <li>3.1{@value VALUE_RIGHT_TAG}</li>
     * <li>4{@value STRING_TAG}</li>
     * <li>5{@value CHAR_TAG}</li>
     * <li>6{@value ESCAPE_TAG}</li>
     * </ul>
     * @param c a character to be tested
     * @return {@code true} if the specified character is a special character
     * which is used by pml, otherwise {@code false}
     */
    public static boolean isSpecialChar(char c) {
    	
        // STRING_TAG is covered here through isEscapeChar, so a double quote also counts as
        // special.
        if ((COMMENT_TAG == c) ||   				
               (TYPE_TAG == c) ||  					
               (VALUE_LEFT_TAG == c) ||  				
               (VALUE_RIGHT_TAG == c) ||
               (CHAR_TAG == c) ||
               isEscapeChar(c) ) {
            return true;
        }
        return false;
    }

    /**
     * @param c		a character to be tested
     * @return {@code true} if specified character is an escape character, otherwise  {@code false}.
     * if the specified character is ESCAPE_TAG('^') or STRING_TAG('"')
     * 	where isSpecialChar(i)==ture, but it isn't CHAR_TAG('''),
     *  because when it include CHAR_TAG(''') it has no escape semantics like STRING_TAG('"')
     */
    public static boolean isEscapeChar(char c) {
    	
        // CHAR_TAG is left out on purpose: inside a quoted value only '^' and '"' get an
        // ESCAPE_TAG prefix.
        if ((ESCAPE_TAG == c) || (STRING_TAG == c)) {
            return true;
        }
        return false;
    }

 /**
  * @param c    a character to be tested
  *  @return {@code true} if the specified character is logic characters in pml
  */
    public static boolean isBlankChar(char c) {
        // Only space, tab, CR and LF count as blanks here; other whitespace such as form feed does
        // not.
        if ((c == ' ') || (c == '\t') || (c == '\r') || (c == '\n')) {
            return true;
        }
        return false;
    }

    /**
     * @param c		a character to test
     * @return {@code true} if specified character is a normal character which can be printed, otherwise {@code false}.
     */
    public static boolean isNormalChar(char c) {
    	// space(32) < c < DEL(127) 
        if (c > ' ' &&  c < 0x7F) {
            return true;
        }
        return false;
    }

    /**
     * Quotes {@code _v} with {@link #STRING_TAG} and escapes escape characters
     * when it has leading/trailing blanks or special characters.
     *
     * @param _v the string to escape
     * @return the escaped string, or {@code _v} itself if no escaping is needed
     */
    public static String escape(String _v) {
        // Null and empty input are returned as they are, never quoted.
        if (_v == null || _v.length() == 0) {
            return _v;
        }

        boolean escapeNeeded = false;
        
        // Leading or trailing blanks force quoting, because the lexer trims trailing blanks from
        // unquoted tokens.
        if (isBlankChar(_v.charAt(0)) || isBlankChar(_v.charAt(_v.length() - 1))) {
            escapeNeeded = true;
        }

        if (!escapeNeeded) {
            for (int i = 0; i < _v.length(); ++i) {
                char c = _v.charAt(i);

                if (isSpecialChar(c)) {
                    escapeNeeded = true;
                    break;
                }
            }
        }

        if (!escapeNeeded) {
            return _v;
        }

        // The extra 5 chars leave room for the two quotes plus a few escapes; the builder grows if
        // more are needed.
        StringBuilder escapedDests = new StringBuilder(_v.length() + 5);
        escapedDests.append(STRING_TAG);

        for (int i = 0; i < _v.length(); ++i) {
            char c = _v.charAt(i);

            // Example: a^b"c becomes "a^^b^"c" with the outer quotes added.
            if (isEscapeChar(c))
                escapedDests.append(ESCAPE_TAG);

            escapedDests.append(c);
        }

        escapedDests.append(STRING_TAG);

        return escapedDests.toString();
    }

    public static String unescape(String _v) {
        // Returns the input unchanged; it does not reverse escape.
        return _v;
    }
    
    public static final String NULL_TAG = "null";
    public static final String TRUE_TAG = "true";
    public static final String FALSE_TAG = "false";
    public static final String INDENT_STRING = "    ";
    public static final String NEWLINE_STRING = "\n";
    public static final String EMPTY_STRING = "";
    public static final String DEFAULT_CHARSET = "UTF-8";
}
