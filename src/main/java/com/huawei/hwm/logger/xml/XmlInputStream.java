package com.huawei.hwm.logger.xml;

/**
 * Read side handed to XmlCodecInterface.decode: the node the object is decoded from.
 */
public class XmlInputStream {
    /**
     * Only ever the node given at construction; the class has no way to replace it.
     */
    private final Node node_;

    public XmlInputStream(Node _node) {
        node_ = _node;
    }

    /**
     * Parses the XML text into the node to read from.
     */
    public XmlInputStream(String _xml) throws XmlCodecException {
        this(Node.parse(_xml));
    }

    public String encode(int _format, int _level) {
        return node_.encode(_format, _level);
    }
}
