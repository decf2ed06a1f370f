package com.huawei.hwm.logger.pml;

import com.huawei.hwm.logger.util.Dumpable;

/**
 * interface, for pml encoder and decoder
 */
public interface PmlCodecInterface extends Dumpable {

    /**
     * pml encoder,Encode {@code this} to {@code PmlOutStream}.
     *
     * @param _out the output pml stream. {@code _out} cannot be empty
     * {@code null}
     */
    public void encode(PmlOutStream _out);

    /**
     * pml decoder,Decode {@code this} from {@code PmlInStream}.
     *
     * @param _in the input pml stream. {@code _in} cannot be empty
     * {@code null}
     * @throws CodecException Decode failed for any logic or I/O errors.
     */
    public void decode(PmlInStream _in) throws CodecException;
}
