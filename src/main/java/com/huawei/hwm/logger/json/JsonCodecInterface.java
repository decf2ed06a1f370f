/*
 * Contract for types that write themselves to and read themselves from JSON streams.
 */
package com.huawei.hwm.logger.json;

import com.huawei.hwm.logger.util.Dumpable;

public interface JsonCodecInterface extends Dumpable {
    public void encode(JsonOutStream output);
    public void decode(JsonInStream input) throws JsonCodecException;
}
