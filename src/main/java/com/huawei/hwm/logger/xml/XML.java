/*
 * Static helpers for XML text: escaping and CDATA wrapping of character data, entity decoding, and
 * conversion of boxed primitives, strings and byte arrays to and from element text. The boxed-type
 * writes return null for a null value. Each read returns the caller's default when the text is
 * null or, except for strings, empty. Unparsable numbers are logged and yield zero or false rather
 * than the default. format parses a document through XmlInputStream and encodes it again.
 */
package com.huawei.hwm.logger.xml;

import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwm.logger.util.Base64;

public class XML {
	/**
	 * Markup characters; the five that escape replaces with entities are the same five that
	 * encode_cdata looks for.
	 */
	public final static char TAG_LEFT = '<';
	public final static char TAG_RIGHT = '>';
	public final static char TAG_CLOSE = '/';
	public final static char TAG_SPACE = ' ';
	public final static char TAG_QUOTE = '\"';
	public final static char TAG_QUOTE2 = '\'';
	public final static char TAG_ATTR  = '=';
	public final static char TAG_ESCAPE = '&';
	public final static char TAG_DIRECTIVE = '?';
	public final static char TAG_COMMENT1 = '!';
	public final static char TAG_COMMENT2 = '-';
	public final static char ESCAPE_END = ';';

	public final static String TAG_CDATA_BEG      = "<![CDATA[";
	public final static String TAG_CDATA_END      = "]]>";
	public final static String TAG_DIRECTIVE_BEG  = "<?";
	public final static String TAG_DIRECTIVE_END  = "?>";
	public final static String TAG_COMMENT_BEG    = "<!--"; 
	public final static String TAG_COMMENT_END    = "-->"; 
	public final static String NEWLINE_STR        = "\r\n"; 
	public final static String INDENT_STR         =  "    "; 
	
	
	//Encoding 
		
	public static String encode_cdata(String _s) {
		if( _s == null )
			return "";
		
		boolean cdata = false;
		
		for(int i=0; i!=_s.length(); ++i) {
			char c = _s.charAt(i);
			if( c == TAG_ESCAPE ||
				c == TAG_QUOTE  ||
				c == TAG_QUOTE2 || 
				c == TAG_LEFT ||
				c == TAG_RIGHT) {
				cdata = true;
				break;
			}
		}
		
		if( cdata ) {
			if( _s.contains(TAG_CDATA_END) )
				return escape(_s, false);
			else 
				return TAG_CDATA_BEG + _s + TAG_CDATA_END;
		} 		
		
		return _s;
	}
	
	/**
	 * Reverses encode_cdata. It strips the wrapper only when the start and end markers surround
	 * the whole string; otherwise it decodes entities if any '&' is present. Null gives an empty
	 * string.
	 */
	public static String decode_cdata(String _s) {
		if( _s == null )
			return "";
		
		if( _s.startsWith(TAG_CDATA_BEG) && _s.endsWith(TAG_CDATA_END) ) { 
			return _s.substring(
					TAG_CDATA_BEG.length(), _s.length()-TAG_CDATA_END.length());
		} else if (_s.indexOf(TAG_ESCAPE) != -1 ) {
			return unescape(_s);
		} else {	
			return _s;
		}	
	}
	
	//Escaping
	
	public static String escape(String _text, boolean _changeNewLines) {		
		if(_text == null) return "";
		
		StringBuilder out = new StringBuilder(_text.length());
		
		for(int i=0; i<_text.length(); ++i) {
			char c = _text.charAt(i);
			switch(c) {
			case '&':
			  out.append("&amp;"); 
			  break;
			case '<':
			  out.append("&lt;"); 
			  break;
			case '>':
			  out.append("&gt;"); 
			  break;
			case '\"':
			  out.append("&quot;"); 
			  break;
			case '\'':
			  out.append("&apos;"); 
			  break;
			case '\r':
			case '\n':
			  if( _changeNewLines ) {
				out.append("&#"); 
				out.append((int)c);
				out.append(ESCAPE_END); 
			  } else {
				  out.append(c);
			  }
			  break;
			default:
			  out.append(c);
			  break;
			}
		}
		
		return out.toString();
	}
	
	
	/**
	 * Makes the same five replacements as escape, but line breaks are always kept as raw
	 * characters.
	 */
	public static String escapeAttr(String _text) {		
		if(_text == null) return "";
		
		StringBuilder out = new StringBuilder(_text.length());
		
		for(int i=0; i<_text.length(); ++i) {
			char c = _text.charAt(i);
			switch(c) {
			case '&':
			  out.append("&amp;"); 
			  break;
			case '<':
			  out.append("&lt;"); 
			  break;
			case '>':
			  out.append("&gt;"); 
			  break;
			case '\"':
			  out.append("&quot;"); 
			  break;
			case '\'':
			  out.append("&apos;"); 
			  break;
			case '\r':
			case '\n':
			default:
			  out.append(c);
			  break;
			}
		}
		
		return out.toString();
	}
	
	/**
	 * Decodes named and numeric entities in one left-to-right pass; all other characters are
	 * copied unchanged.
	 */
	public static String unescape(String _s) {		
		if(_s == null) return "";

		StringBuilder out = new StringBuilder(_s.length());
		// The entity body between '&' and ';' may be at most 6 characters, enough for "#xFFFF"; a
		// ';' further away does not close an entity.
		final int maxEscLen = 7; // &#xFFFF

		int pos = 0;
		while(pos < _s.length()) {
			char c = _s.charAt(pos);
			if(c == '&') {
				++pos; //consume &
				int pBeg = pos;

				//find ent
				while(pos < _s.length() &&
				  	  pos < pBeg+maxEscLen &&
				  	  _s.charAt(pos) != ESCAPE_END)
					++pos;
			
				// A ';' was found inside the window, so the text before it is an entity name,
				// matched case-insensitively.
				if(pos < _s.length() && pos < pBeg+maxEscLen) { 
					int pEnd = pos;
					++pos; // consume ;

					String ent = _s.substring(pBeg, pEnd).toLowerCase();
					if( ent.equals("amp")) {
						out.append('&');
					} else if( ent.equals("quot")) {
						out.append('"');
					} else if( ent.equals("apos")) {
						out.append('\'');
					} else if( ent.equals("lt")) {
						out.append('<');
					} else if( ent.equals("gt")) {
						out.append('>');
					} else if(ent.startsWith("#")) {
						try{
							ent = ent.substring (1,ent.length());
							if(ent.startsWith("x")) {
								ent = ent.substring (1,ent.length());
								int iNum = Integer.parseInt(ent,16);
								if(iNum != 0)
									out.append((char)iNum);
							} else{
								int iNum = Integer.parseInt(ent);
								if(iNum != 0)
									out.append((char)iNum);
							}
						} catch(NumberFormatException e) {
							Logger.beginError().p("NumberFormatException " + e.toString()).end();
						}
					} else {
					  // Unknown names are written back as "&name;", in lower case because of the
					  // earlier toLowerCase.
					  out.append('&');
					  out.append(ent);
					  out.append(ESCAPE_END);
					}
				} else {
					// No ';' within reach: back up to the '&', copy it literally and rescan from
					// the next character, so "a & b" stays unchanged.
					pos = pBeg-1;
				  	out.append(_s.charAt(pos));
				  	++pos;
			    }
			} else {
				out.append(c);
				++pos;
			}
		}
		return out.toString();
	}

	//Boolean
    
	public static String write(Boolean value) {
		// Booleans are stored as "1" or "0".
		if( value == null )
			return null;    
		
		return value ? "1" : "0"; 
	}
	
	/**
	 * Any integer other than zero reads as true, so "1" or "-2" give true; non-numeric text such
	 * as "true" is logged and reads as false.
	 */
	public static Boolean read(String text, Boolean value) throws XmlCodecException {
		if(text == null || text.length() == 0)
			return value;
		
		Boolean aBool = false;
		Integer iVal = 0;
		try{
			iVal=Integer.valueOf(text);
		} catch(NumberFormatException e) {
			Logger.beginError().p("NumberFormatException " + e.toString()).end();
		}
		if( iVal != 0 ) 
			aBool = true;
		return aBool;
	}
	
	/**
	 * Control characters, including NUL, are written as their decimal code, so a tab becomes
	 * "CTRL<9>"; all other characters are written as themselves.
	 */
	public static String write(Character value) {
		if( value == null )
			return null;    
		StringBuilder s = new StringBuilder(8);
		char c = value.charValue();
		if( c == 0 || Character.isISOControl(c)) {          
			s.append("CTRL<");                   
			s.append((int)c);        
			s.append(">");       
		} else {                                            
    		s.append(value);          
		}
		return s.toString();          
	}

	public static Character read(String text, Character value) throws XmlCodecException {
		if(text == null || text.length() == 0)
			return value;
		
		// Strips the 5-character prefix and the final character; a bad number is logged and gives
		// character 0. Text without the prefix yields only its first character, so "abc" reads as
		// 'a'.
		if (text.startsWith("CTRL<")) {
			String val = text.substring(5,text.length()-1);
			Integer iVal = 0;
			try{
				iVal=Integer.valueOf(val);
			} catch(NumberFormatException e) {
				Logger.beginError().p("NumberFormatException " + e.toString()).end();
			}
			return ((char)iVal.intValue());
		} else {                                          
			return Character.valueOf(text.charAt(0));          
		}
	}

	public static String write(Byte value) {
		if( value == null )
			return null;
		return value.toString(); 
	}
	
	public static Byte read(String text, Byte value) throws XmlCodecException {
		if(text == null || text.length() == 0)
			return value;
		
		Byte aByte = 0;
		int radix = 10;
		// A lowercase "0x" prefix switches to base 16, but the value must still fit the signed
		// byte range: "0x7F" gives 127 while "0xFF" fails. A failure is logged and returns 0, not
		// the default.
		if(text.startsWith("0x")){
			radix = 16;
			text = text.substring(2);
		}
		try{
			aByte = Byte.valueOf(text,radix);
		} catch(NumberFormatException e) {
			Logger.beginError().p("NumberFormatException " + e.toString()).end();
		}
		return aByte;
	}
	
	
	public static String write(Short value) {
		if( value == null )
			return null;
		return value.toString(); 
	}
	
	public static Short read(String text, Short value) throws XmlCodecException {
		if(text == null || text.length() == 0)
			return value;
		
		Short aShort = 0;
		int radix = 10;
		// The same hex-prefix rule as for Byte, within the short range.
		if(text.startsWith("0x")){
			radix = 16;
			text = text.substring(2);
		}
		try{
			aShort = Short.valueOf(text,radix);
		} catch(NumberFormatException e) {
			Logger.beginError().p("NumberFormatException " + e.toString()).end();
		}
		return aShort;
	}
	
	public static String write(Integer value) {
		if( value == null )
			return null;
		return value.toString(); 
	}
	
	public static Integer read(String text, Integer value) throws XmlCodecException {
		if(text == null || text.length() == 0)
			return value;
		
		Integer aInt = 0;
		int radix = 10;
		// The same hex-prefix rule applies, so "0x1F" reads as 31.
		if(text.startsWith("0x")){
			radix = 16;
			text = text.substring(2);
		}
		try{
			aInt = Integer.valueOf(text,radix);
		} catch(NumberFormatException e) {
			Logger.beginError().p("NumberFormatException " + e.toString()).end();
		}
		return aInt;
	}

	public static String write(Long value) {
		if( value == null )
			return null;
		return value.toString(); 
	}
	
	public static Long read(String text, Long value) throws XmlCodecException {
		if(text == null || text.length() == 0)
			return value;
		
		Long aLong = 0L;
		int radix = 10;
		if(text.startsWith("0x")){
			radix = 16;
			text = text.substring(2);
		}
		try{
			aLong = Long.valueOf(text,radix);
		} catch(NumberFormatException e) {
			Logger.beginError().p("NumberFormatException " + e.toString()).end();
		}
		return aLong;
	}
	
	public static String write(Float value) {
		if( value == null )
			return null;
		return value.toString(); 
	}
	
	public static Float read(String text, Float value) throws XmlCodecException {
		if(text == null || text.length() == 0)
			return value;
		
		Float aFloat = 0.0F;
		// There is no hex form here; a failure returns 0.0.
		try{
			aFloat = Float.valueOf(text);
		} catch(NumberFormatException e) {
			Logger.beginError().p("NumberFormatException " + e.toString()).end();
		}
		return aFloat;
	}
    
	public static String write(Double value) {
		if( value == null )
			return null;
		return value.toString(); 
	}
	
	public static Double read(String text, Double value) throws XmlCodecException {
		if(text == null || text.length() == 0)
			return value;
		
		Double aDouble = 0.0;
		try{
			aDouble = Double.valueOf(text);
		} catch(NumberFormatException e) {
			Logger.beginError().p("NumberFormatException " + e.toString()).end();
		}
		return aDouble;
	}
	
	public static String write(String value) {
		return value; 
	}
	
	/**
	 * Unlike the other reads, an empty string is returned as is; only null falls back to the
	 * default.
	 */
	public static String read(String text, String value) throws XmlCodecException {
		return text == null ? value : text;
	}
	
	public static String write(byte[] value) {
		return Base64.encode(value); 
	}
	
	/**
	 * Bytes are carried as Base64 text; empty text keeps the default.
	 */
	public static byte[] read(String text, byte[] value) throws XmlCodecException {
		if( text == null || text.length() == 0) 
			return value; 
		return Base64.decode(text);
	}
		
	/////////////////////////////////////////////////////////
	//support
	
	public static String format(String _xml, int _level) throws XmlCodecException {
		XmlInputStream xis;
		try {
		    xis = new XmlInputStream(_xml);
		} catch (XmlCodecException e) {
			throw new XmlCodecException();
		}
		return xis.encode(15, _level);
	}
}
