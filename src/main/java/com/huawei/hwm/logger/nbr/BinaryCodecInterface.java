/*
 * Contract for types that encode to and decode from the binary streams.
 */
package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.util.Dumpable;

public interface BinaryCodecInterface extends Dumpable
{
    public void encode(BinaryOutStream os);

    public void decode(BinaryInStream is) throws CodecException;
}
