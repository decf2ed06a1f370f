/*
 * Checked decoding failure that carries a Node.DecodeResults code and position text; the code is
 * null when the exception is built without arguments.
 */
package com.huawei.hwm.logger.xml;

public class XmlCodecException extends Exception {
	
	private static final long serialVersionUID = 1L;
	private Node.DecodeResults err_;
	
	public XmlCodecException() {
		super();
	}
	
	public XmlCodecException(Node.DecodeResults _err, String _info) {
		super(_err.toString() + " at " + _info);
		err_ = _err;
	}
	
	public Node.DecodeResults getErr() { return err_; }
}
