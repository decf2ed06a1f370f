/*
 * Checked exception for decoding failures, such as Parser's negative size or a string charset
 * error.
 */
package com.huawei.hwm.logger.nbr;

public class CodecException extends Exception {

  private static final long serialVersionUID = 6716419626982507956L;

  public CodecException() {
    super();
  }

  public CodecException(String s) {
    super(s);
  }
}
