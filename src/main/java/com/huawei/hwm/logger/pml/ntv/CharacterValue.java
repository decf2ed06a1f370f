/*
 * Converts one Character to and from its PML text form: encode writes characters that
 * PML.isNormalChar accepts as themselves and all others as a backslash-u escape with four hex
 * digits, and decode accepts either shape.
 */
package com.huawei.hwm.logger.pml.ntv;

import com.huawei.hwm.logger.pml.CodecException;
import com.huawei.hwm.logger.pml.PML;
import com.huawei.hwm.logger.util.Util;

public class CharacterValue {

  /**
   * Null or empty input gives null. Any length other than 1 or 6 falls out of the loop to the
   * final throw, and a 6-character string must begin with a backslash and u.
   */
  public static Character decode(String _s) throws CodecException {
    do {
      if (_s == null || _s.length() == 0) {
        return null;
      } else if (_s.length() == 1) {
        return Character.valueOf(_s.charAt(0));
      } else if (_s.length() != 6) {
        break;
      } else if (_s.charAt(0) != '\\' || _s.charAt(1) != 'u') {
        throw new CodecException("not a character(no leading \\u)");
      }

      int charValue = 0;

      // Each of the four hex digits shifts the total left one nibble, so the escape for 0041 reads
      // 0, 0, 4, 1 and ends at 0x41, which is 'A'.
      for (int i = 2; i < 6; i++) {
        char c = _s.charAt(i);
        int val = Util.hexchar2int(c);
        if (val == -1) {
          throw new CodecException("not escaped wide character");
        }
        charValue <<= 4;
        charValue += val & 0x0F;
      }

      return Character.valueOf((char) charValue);
    } while (false);

    throw new CodecException("not a character");
  }

  public static String encode(Character _v) {
    if (_v == null) {
      return null;
    }

    char c = _v.charValue();

    if (PML.isNormalChar(c)) {
      return String.valueOf(c);
    } else {
      StringBuilder s = new StringBuilder(6);
      s.append("\\u");
      s.append(Util.int2hexchar(c >> 12));
      s.append(Util.int2hexchar(c >> 8));
      s.append(Util.int2hexchar(c >> 4));
      s.append(Util.int2hexchar(c >> 0));
      return s.toString();
    }
  }
}
