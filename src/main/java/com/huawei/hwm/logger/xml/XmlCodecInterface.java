/*
 * Contract for objects that write themselves to and read themselves from XML streams.
 */
package com.huawei.hwm.logger.xml;

import com.huawei.hwm.logger.util.Dumpable;

public interface XmlCodecInterface extends Dumpable {
	public void encode (XmlOutputStream xos);
	public void decode (XmlInputStream xis) throws XmlCodecException;
}
