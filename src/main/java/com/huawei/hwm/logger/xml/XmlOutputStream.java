package com.huawei.hwm.logger.xml;

/**
 * Write side handed to XmlCodecInterface.encode: the node the object is encoded into.
 */
public class XmlOutputStream {
    private final Node node_;

    public XmlOutputStream(Node _node) {
        node_ = _node;
    }

    /**
     * The dumping flags (sample, meta, log) apply to the node written into.
     */
    public void dumping(int _dumping) {
        node_.dumping(_dumping);
    }
}
