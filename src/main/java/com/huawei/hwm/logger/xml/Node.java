/*
 * Represents an XML element as a mutable tree and converts it to and from text with a hand-written
 * parser and serializer. Attributes and children are each held twice: in an ordered list used for
 * output, and in a name-keyed map used for lookup. Every mutator keeps the list and the map in
 * step. decode walks the string through decodeTag, then decodeAttrs, then either a child loop or
 * decodeContent. Each step returns the index where the next one resumes, and malformed input
 * raises XmlCodecException with a DecodeResults code. Elements that follow the root at top level
 * are chained through next_, and only the top-level encode call writes them after the root.
 */
package com.huawei.hwm.logger.xml;

import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwm.logger.util.DataDumper;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance is one element; nested children live in nodeList_, while next_ links further
 * elements at the same top level.
 */
public class Node extends NodeBase implements Dumpable {

    /**
     * Format bits are combined with OR; encode_i reads ATTRIB_NEWLINE, ELEMENT_NEWLINE and
     * SAMPLE_DUMPING. For example, FORMATTED works out to 0x3 and FORMATTEDSAMPLE to 0xF.
     */
    public static final int SAMPLE_DUMPING = 0x00000008;
    public static final int META_DUMPING = 0x00000010;    //显示元数据

    public static final int ATTRIB_NEWLINE = 0x00000001;
    public static final int ELEMENT_NEWLINE = 0x00000002;

    public static final int EMPTY_VISIBLE = 0x00000004;

    public static final int FORMATTED = ATTRIB_NEWLINE | ELEMENT_NEWLINE;
    public static final int FORMATTEDALL = FORMATTED | EMPTY_VISIBLE;
    public static final int FORMATTEDSAMPLE = FORMATTEDALL | SAMPLE_DUMPING;

    /**
     * By the same arithmetic, FORMATTEDLOG is 0x23 and FORMATTEDLOGSAMPLE is 0x2F.
     */
    public static final int LOG_DUMPING = 0x00000020;
    public static final int FORMATTEDLOG = LOG_DUMPING | FORMATTED;
    public static final int FORMATTEDLOGSAMPLE = LOG_DUMPING | FORMATTEDSAMPLE;

    /**
     * Advances past blanks, comments and processing instructions from _p and returns the first
     * other index, or a value not below _pEnd when the range holds only skippable text. The
     * lookahead uses startsWith, so a "<" near the very end of the string simply stops the skip.
     */
    static int skipBlank(String _xml, int _p, int _pEnd) {
        while (_p < _pEnd) {
            if (isBlankChar(_xml.charAt(_p))) {
                ++_p;
            } else {
                if (_xml.startsWith("<!--", _p)) {
                    _p += 4;
                    // An unterminated comment or processing instruction consumes the rest of the
                    // range, so the result then equals _pEnd.
                    for (; _p < _pEnd; ++_p) {
                        if (_xml.startsWith("-->", _p)) {
                            _p = _p + 3;
                            break;
                        }
                    }
                } else {
                    if (_xml.startsWith("<?", _p)) {
                        _p += 2;
                        for (; _p < _pEnd; ++_p) {
                            if (_xml.startsWith("?>", _p)) {
                                _p += 2;
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        return _p;
    }


    private static boolean between(int c, int low, int high) {
        // Both bounds are inclusive.
        return ((c >= low) && (c <= high));
    }

    /*
    *   IdentifyStartChar ::= ':' | [A-Z] | '_' | [a-z]
    *   IdentifyChar ::= IdentifyStartChar | '-' | '.' | [0-9]
    * */
    public static boolean isIdentifyStartChar(int c) {
        // Only ASCII letters, ':' and '_' qualify, so a name starting with any non-ASCII letter
        // fails with XML_DECODE_TAG_NOT_IDENTIFY_CHAR in decodeTag.
        return (c == ':' || between(c, 0x41, 0x5A) || c == '_' || between(c, 0x61, 0x7A));
    }

    public static boolean isIdentifyChar(int c) {
        // The range 48 to 57 is the digits '0' to '9'; digits, '-' and '.' may continue a name but
        // cannot start one.
        return (isIdentifyStartChar(c) || c == '-' || c == '.' || between(c, 48, 57));
    }

    public static boolean isBlankChar(char c) {
        // Space, tab, carriage return and line feed are the only blanks, so any other whitespace
        // stops skipBlank.
        return (c == 0x20 || c == 0x9 || c == 0xD || c == 0xA);
    }

    //--------------------------------------------------------
    //构造函数
    //--------------------------------------------------------
    public Node() {
        this(null);
    }

    public Node(String name) {
        this(name, null);
    }

    public Node(String name, String value) {
        name_ = name;
        // A Content object is created even for a null value, so a newly constructed node never has
        // a null content_.
        content_ = new Content(value);
    }

    public static Node parse(String _xml) throws XmlCodecException {
        Node n = new Node();
        n.decode(_xml);
        return n;
    }

    public static Node fromXml(String _xml) {
        try {
            return parse(_xml);
        } catch (XmlCodecException e) {
            // A decode failure is logged and replaced by a fresh nameless node, which is what a
            // null input also yields, so callers cannot tell the two apart.
            Logger.beginError().p(e).end();
            return new Node();
        }
    }

    public Node createNext() {
        // Returns the existing sibling rather than replacing it, so repeated calls give the same
        // node.
        if (next_ == null) {
            next_ = new Node();
        }
        return next_;
    }

    private void ensureAttrs() {
        // The list and map are created lazily and together; until then both are null, and the size
        // and emptiness checks treat null as zero.
        if (attrList_ == null) {
            attrList_ = new ArrayList<>();
        }
        if (attrMap_ == null) {
            attrMap_ = new HashMap<>();
        }
    }

    private void ensureNodes() {
        if (nodeList_ == null) {
            nodeList_ = new ArrayList<>();
        }
        if (nodeMap_ == null) {
            nodeMap_ = new HashMap<>();
        }
    }

    //--------------------------------------------------------
    //判空
    //--------------------------------------------------------
    public boolean isEmpty() {
        // A node that has only a name, or only siblings in next_, still counts as empty; read
        // relies on this to skip decoding.
        return attrIsEmpty() && nodeIsEmpty() && contentIsEmpty();
    }

    public boolean isSimple() {
        // Content is not considered here, so a leaf holding text is still simple; the result
        // matches isSimpleNode.
        return attrSize() + nodeSize() == 0;
    }

    public boolean nameIsEmpty() {
        return name_ == null || name_.length() == 0;
    }

    public boolean attrIsEmpty() {
        return attrList_ == null || attrList_.isEmpty();
    }

    public boolean nodeIsEmpty() {
        return nodeList_ == null || nodeList_.isEmpty();
    }

    public boolean contentIsEmpty() {
        return content_ == null || content_.isEmpty();
    }

    public int attrSize() {
        return attrList_ == null ? 0 : attrList_.size();
    }

    public int nodeSize() {
        return nodeList_ == null ? 0 : nodeList_.size();
    }

    //--------------------------------------------------------
    //get set
    //--------------------------------------------------------
    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }

    public Content getContent() {
        return content_;
    }

    public void setContent(Content content) {
        content_ = content;
    }

    public Node getNext() {
        return next_;
    }

    public void setNext(Node next) {
        next_ = next;
    }

//--------------------------------------------------------
//属性
//--------------------------------------------------------

    public Attr getAttr(String name) {
        return attrMap_ == null ? null : attrMap_.get(name);
    }

    public Attr attr(String name) {
        // Get-or-create: a new Attr takes this node's dumping() setting and is registered in both
        // the list and the map, so later calls with the same name return the same object.
        Attr a = getAttr(name);
        if (a == null) {
            a = new Attr(name);
            a.dumping(dumping());
            addAttr(a);
        }
        return a;
    }

    public void addAttr(Attr attr) {
        if (attr == null) {
            return;
        }
        ensureAttrs();

        // A second Attr with a name already present replaces the map entry but is not appended to
        // the list again, so the attribute count stays unchanged.
        if (attrMap_.get(attr.getName()) == null) {
            attrList_.add(attr);
        }
        attrMap_.put(attr.getName(), attr);
    }

    public void setAttr(String name, String value) {
        attr(name).write(value);
    }

    public Collection<Attr> attrs() {
        // Returns the internal list itself, or null before any attribute is added; changes made
        // through it bypass attrMap_.
        return attrList_;
    }

    //--------------------------------------------------------
    //节点
    //--------------------------------------------------------

    public Collection<Node> children() {
        // Returns the internal list itself, or null before any child is added; changes made
        // through it bypass nodeMap_.
        return nodeList_;
    }

    public Collection<Node> getChildren(String name) {
        // The result is the map's own list of every child with that name, in insertion order.
        return nodeMap_ == null ? null : nodeMap_.get(name);
    }

    public Node getChild(String name) {
        Collection<Node> nodes = getChildren(name);
        return nodes == null || nodes.isEmpty() ?
                null : nodes.iterator().next();
    }

    public Node child(String name) {
        // Get-or-create on the first child with this name; a new child takes this node's dumping()
        // setting.
        Node n = getChild(name);
        if (n == null) {
            n = new Node(name);
            n.dumping(dumping());
            addChild(n);
        }
        return n;
    }

    public void addChild(Node child) {
        if (child == null) {
            return;
        }
        ensureNodes();

        // Unlike addAttr, duplicate names are kept: each child is appended both to nodeList_ and
        // to a per-name list created for the first child of that name. A null name is a legal
        // HashMap key, so nameless children group together.
        nodeList_.add(child);
        ArrayList<Node> arrayList = nodeMap_.get(child.getName());
        if (arrayList == null) {
            arrayList = new ArrayList<>();
            nodeMap_.put(child.getName(), arrayList);
        }
        arrayList.add(child);
    }

    public void setChild(String name, String value) {
        child(name).write(value);
    }

    public void clearChildren() {
        // Only nested children are removed; the next_ sibling chain is left as is.
        if (nodeList_ != null) {
            nodeList_.clear();
        }
        if (nodeMap_ != null) {
            nodeMap_.clear();
        }
    }

    @Override
    public void clearValue() {
        // Clears attributes, children and content but keeps the name and the next_ chain. content_
        // ends up null, unlike in a newly constructed node.
        if (attrList_ != null) {
            attrList_.clear();
        }
        if (attrMap_ != null) {
            attrMap_.clear();
        }
        clearChildren();
        setContent(null);
    }

    //--------------------------------------------------------
    //值
    //--------------------------------------------------------
    @Override
    public String getValue() {
        return getContent() != null ? getContent().getValue() : null;
    }

    @Override
    public void setValue(String value) {
        setContent(new Content(value));
    }

    public void appendValue(String value) {
        // Example: with the value "ab", appendValue("c") gives "abc"; when the current value is
        // null, the argument is stored directly.
        String old = getValue();
        if (old == null) {
            setValue(value);
        } else {
            setValue(old + value);
        }
    }

    @Override
    public void write(XmlCodecInterface value) {
        // A null argument wipes the node through clearValue. Otherwise the object encodes itself
        // into this node through an XmlOutputStream that carries the same dumping setting.
        if (value == null) {
            clearValue();
        } else {
            XmlOutputStream os = new XmlOutputStream(this);
            os.dumping(dumping());
            value.encode(os);
        }
    }

    @Override
    public XmlCodecInterface read(XmlCodecInterface value, Class<? extends XmlCodecInterface> _cls) throws XmlCodecException {
        // For an empty node, the passed-in value is returned unchanged and createObject is not
        // called.
        if (isEmpty()) {
            return value;
        }
        XmlInputStream xis = new XmlInputStream(this);
        {
            // When createObject returns null, nothing is decoded and null is returned.
            XmlCodecInterface _new = createObject(value, _cls);
            if (_new != null) {
                _new.decode(xis);
            }
            return _new;
        }
    }

    public String encode(int format, int level) {
        StringBuilder os = new StringBuilder(64);

        StringBuilder sCurAttrIdent = new StringBuilder();
        // Indent strings are CRLF followed by four spaces per level. With FORMATTED and level 1,
        // both become "\r\n" plus four spaces, so even the root starts on a new line; format 0
        // leaves both empty and gives one compact line.
        if ((format & ATTRIB_NEWLINE) != 0) {
            sCurAttrIdent.append("\r\n");
            for (int i = 0; i < level; i++) {
                sCurAttrIdent.append("    ");
            }
        }

        StringBuilder sElementIdent = new StringBuilder();
        if ((format & ELEMENT_NEWLINE) != 0) {
            sElementIdent.append("\r\n");
            for (int i = 0; i < level; i++) {
                sElementIdent.append("    ");
            }
        }

        //顶层默认为多兄弟节点, 因此[变量]与[输出]均需要
        encode_i(os, format,
                sCurAttrIdent.toString(), sElementIdent.toString(),
                true);
        return os.toString();
    }

    public void encode_i(StringBuilder os, int format,
                         String lastIndent, String curIndent,
                         boolean encodeNext
    ) {
        if (os == null) {
            return;
        }
        // lastIndent prefixes each attribute after the first, and curIndent precedes this element.
        // Each gains four more spaces for the next depth only when its own format bit is set.
        String newTabs = lastIndent;
        if ((format & ATTRIB_NEWLINE) != 0) {
            newTabs += "    ";
        }

        String nextTabs = curIndent;
        if ((format & ELEMENT_NEWLINE) != 0) {
            nextTabs += "    ";
        }

        os.append(curIndent);

        // start element
        {
            os.append('<');
            os.append(name_);

            if (!attrIsEmpty()) {
                // The first attribute gets an empty indent so it stays on the tag line; each
                // attribute is given this node's dumping setting before it writes itself.
                boolean first = true;
                for (Attr attr : attrList_) {
                    attr.dumping(dumping());
                    attr.encode_i(os, format, first ? "" : newTabs);
                    first = false;
                }
            }

            // A full start and end tag pair is written when there are children or content, when
            // dumping() is non-zero, or when SAMPLE_DUMPING is set; otherwise the element
            // collapses. Example: a node named a with nothing in it and dumping 0 gives <a/> with
            // format 0 but <a></a> with SAMPLE_DUMPING.
            if ((!nodeIsEmpty() || !contentIsEmpty() || dumping() != 0) ||
                    ((format & SAMPLE_DUMPING) != 0)) {
                // end start tag
                os.append('>');

                // element
                if (!nodeIsEmpty()) {
                    for (Node child : nodeList_) {
                        // Children get the deeper indents and false for encodeNext, so any next_
                        // chain they hold is not written.
                        child.encode_i(os, format, newTabs, nextTabs, false);
                    }
                    // Text that follows children starts on the children's indentation line.
                    if (!contentIsEmpty()) os.append(nextTabs);
                }

                // value
                if (!contentIsEmpty()) {
                    // Content text is written through XML.encode_cdata rather than appended raw.
                    os.append(XML.encode_cdata(getValue()));
                }

                // closing element
                if (!nodeIsEmpty()) os.append(curIndent);
                // The closing tag goes on this element's indent line only when it has children; a
                // text-only element stays on one line, as in <a>hi</a>.
                os.append('<');
                os.append('/');
                os.append(name_);
                os.append('>');
            } else {
                os.append('/');
                os.append('>');
            }
        }

        // 输出兄弟节点
        Node pNext = next_;
        // Only the top-level call walks next_. Siblings reuse this node's indents so they line up
        // with it, and they are called with false because this loop already advances through the
        // chain.
        while (pNext != null && encodeNext) {
            pNext.encode_i(os, format,
                    lastIndent, curIndent,
                    false);
            pNext = pNext.next_;
        }
    }

    public void collectNames(List<String> names) {
        // Appends attribute names first, then one entry per child, so a child name that repeats
        // appears repeatedly; null names become empty strings. The list is only added to, never
        // cleared.
        if (attrList_ != null) {
            for (Attr attr : attrList_) {
                addOne(names, attr.getName());
            }
        }
        if (nodeList_ != null) {
            for (Node n : nodeList_) {
                addOne(names, n.getName());
            }
        }
    }

    private void addOne(List<String> cols, String s) {
        if (s != null) {
            cols.add(s);
        } else {
            cols.add("");
        }
    }

    /*
     * 叶子节点, 没有属性和子节点
     * 只要有属性和子节点中的一个则不满足
     * */
    public boolean isSimpleNode() {
        return (attrList_ == null || attrList_.isEmpty()) && (nodeList_ == null || nodeList_.isEmpty());
    }

    //------------------------------------------------------------------------------
    public enum DecodeResults {
        /**
         * Error codes carried by XmlCodecException. decode swallows an exception carrying
         * XML_DECODE_OK, and this class only throws the other codes.
         */
        XML_DECODE_OK,
        XML_DECODE_ELEMENT_END,
        XML_DECODE_TAG_NO_BEGIN_CHAR,
        XML_DECODE_TAG_NOT_BEGIN_CHAR,
        XML_DECODE_TAG_NO_IDENTIFY_CHAR,
        XML_DECODE_TAG_NOT_IDENTIFY_CHAR,
        XML_DECODE_TAG_CLOSING,
        XML_DECODE_TAG_EOF,
        XML_DECODE_TAG_EMPTY,
        XML_DECODE_ATTR_NOT_IDENTITY_CHAR,
        XML_DECODE_ATTR_NO_END_TAG,
        XML_DECODE_ATTR_NO_ASSIGN_CHAR,
        XML_DECODE_ATTR_NOT_ASSIGN_CHAR,
        XML_DECODE_ATTR_NO_QUOTE_CHAR,
        XML_DECODE_ATTR_NOT_QUOTE_CHAR,
        XML_DECODE_ATTR_NO_END_QUOTE_CHAR,
        XML_DECODE_CONTENT_NO_END_TAG,
        XML_DECODE_CONTENT_TOO_MORE_DATA,
        XML_DECODE_UNKNOWN_CHAR,

        XML_DECODE_EOF,
    }

    private void CTK_THROW_XML_ERROR_RETURN(DecodeResults _exp, String _xml, int _beg, int _end)
            throws XmlCodecException {
        // Always throws, so callers use it like a return. In every call here _end is _pEnd, so the
        // message dumps the unparsed text from the failure point onward.
        throw new XmlCodecException(_exp,
                DataDumper.print(_xml.substring(_beg, _end).getBytes(), 128));
    }

    private String getEndTag() {
        // The capacity covers "</", the name and ">". name_ must be non-null; decodeNode calls
        // this only after decodeTag has set a name and the empty check has passed.
        StringBuilder s = new StringBuilder(name_.length() + 5);
        s.append('<');
        s.append('/');
        s.append(name_);
        s.append('>');
        return s.toString();
    }

    public void decode(String _xml) throws XmlCodecException {
        // A null string leaves the node untouched. Decoding into a node that already holds data
        // overwrites its name and same-named attributes, but appends children and text.
        if (_xml == null) return;

        try {
            int validSize = _xml.length();
            // Trailing NUL characters are dropped from the range; for example, "<a/>" followed by
            // two NULs is decoded over its first four characters only.
            while (validSize > 0 && _xml.charAt(validSize - 1) == 0) {
                --validSize;
            }

            // The root is decoded with sibling decoding on, so further top-level elements end up
            // in next_.
            decodeNode(_xml, 0, validSize, true);
        } catch (XmlCodecException e) {
            // Only an exception carrying XML_DECODE_OK is swallowed; every other code reaches the
            // caller.
            if (DecodeResults.XML_DECODE_OK != e.getErr()) {
                throw e;
            }
        }
    }

    private int decodeNode(String _xml, int _p, int _pEnd, boolean _decodeNextNode) throws XmlCodecException {
        // parse tag
        _p = decodeTag(_xml, _p, _pEnd);
        if (nameIsEmpty()) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_EMPTY, _xml, _p, _pEnd);
        }

        // attrs
        int pContentBegin = decodeAttrs(_xml, _p, _pEnd);

        // empty element
        if (_xml.charAt(pContentBegin) == '/' && _xml.charAt(pContentBegin + 1) == '>') {
            // decodeAttrs stops only at "/>" or ">", so this self-closing case skips two
            // characters and, at top level, goes on to collect siblings.
            return _decodeNextNode ? decodeNextNodes(_xml, pContentBegin + 2, _pEnd) : pContentBegin + 2;
        }
        // Otherwise the index is on '>', which is skipped, so pContentBegin now sits right after
        // the start tag.
        if (_xml.charAt(pContentBegin) == '>') {
            pContentBegin++;
        }
        // This lookahead also skips comments and processing instructions to find the first
        // meaningful character; running out of input means the element is never closed.
        int pTempContentBegin = skipBlank(_xml, pContentBegin, _pEnd);
        if (pTempContentBegin >= _pEnd) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_EOF, _xml, pTempContentBegin, _pEnd);
        }

        String tagEnd = getEndTag();

        // child nodes: a tag that is neither CDATA nor this node's end tag
        if (_xml.charAt(pTempContentBegin) == '<'
                && !_xml.startsWith("<![CDATA[", pTempContentBegin)
                && !_xml.startsWith(tagEnd, pTempContentBegin)) {
            // Example: "<a> <b>1</b><c/> </a>" takes this path, and b and c become children. Each
            // child is decoded with false, so it returns right after its own end tag.
            _p = pTempContentBegin;
            // decode child nodes
            while (_p < _pEnd) {
                // The loop ends on this node's end tag; between children, blanks and comments are
                // skipped before this check.
                if (_xml.startsWith(tagEnd, _p)) {
                    _p += tagEnd.length();
                    break;
                }

                Node pChild = new Node();
                _p = pChild.decodeNode(_xml, _p, _pEnd, false);

                // The child is added only after it is decoded, because nodeMap_ keys it by the
                // name it has at that moment.
                addChild(pChild);

                _p = skipBlank(_xml, _p, _pEnd);
            }

            // what follows the end tag
            pTempContentBegin = skipBlank(_xml, _p, _pEnd);
            // Input ending right after the end tag is the normal finish for the outermost element.
            if (pTempContentBegin >= _pEnd) {
                return pTempContentBegin;
            }
            if (_xml.charAt(pTempContentBegin) != '<') {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_UNKNOWN_CHAR, _xml, pTempContentBegin, _pEnd);
            }
            // 下一个标签是对上个标签的关闭
            if (_xml.startsWith("</", pTempContentBegin)) {
                // A "</" here is the parent's end tag, which is left for the parent's child loop
                // to consume.
                return pTempContentBegin;
            }

            // 循环处理兄弟节点
            _p = pTempContentBegin;
            Node lastNode = this;
            // The sibling chain is only decoded at top level; after a leaf element,
            // decodeNextNodes collects it.
            while (_decodeNextNode && _p < _pEnd) {
                //分配内存对象
                Node pNext = new Node();

                // node
                _p = pNext.decodeNode(_xml, _p, _pEnd, false);
                // Each decoded sibling is attached to the end of the chain that starts at this
                // node.
                lastNode.next_ = pNext;
                lastNode = pNext;

                _p = skipBlank(_xml, _p, _pEnd);
            }
            // With _decodeNextNode false the loop never runs, and the index of the following start
            // tag is returned, so the parent's loop decodes that tag as its next child.
            return _p;
        }

        // content
        pContentBegin = !_xml.startsWith("<![CDATA[", pTempContentBegin) ? pContentBegin : pTempContentBegin;
        // Plain text keeps the blanks right after '>', so "<a>  hi</a>" stores "  hi"; a CDATA
        // section starts at its marker instead. Since only the first non-blank character decides,
        // "<a>x<b/></a>" is read as content with the text "x<b/>".
        _p = decodeContent(_xml, pContentBegin, _pEnd, tagEnd);
        // After a leaf element, top-level siblings are collected by decodeNextNodes.
        return _decodeNextNode ? decodeNextNodes(_xml, _p, _pEnd) : _p;
    }

    /**
     * Decodes the elements that follow a top-level leaf element ending at _p into the next_ chain
     * and returns the index after the last of them; anything but a start tag ends the chain.
     */
    private int decodeNextNodes(String _xml, int _p, int _pEnd) throws XmlCodecException {
        Node lastNode = this;
        int pTagBegin = skipBlank(_xml, _p, _pEnd);
        // A closing tag, text that is not '<', or the end of the range stops the chain without
        // error. The returned index is the end of the last decoded element, not the skipped
        // position, so text after the root is ignored.
        while (pTagBegin < _pEnd && _xml.charAt(pTagBegin) == '<' && !_xml.startsWith("</", pTagBegin)) {
            Node pNext = new Node();
            _p = pNext.decodeNode(_xml, pTagBegin, _pEnd, false);
            lastNode.next_ = pNext;
            lastNode = pNext;
            pTagBegin = skipBlank(_xml, _p, _pEnd);
        }
        return _p;
    }

    /*
    * content := allInfo | cdata
    * */
    int decodeContent(String _xml, int _p, int _pEnd, String _tagEnd) throws XmlCodecException {
        int pValueBegin = _p;
        // _p must be where the value starts; on success the returned index is just past _tagEnd.
        boolean isCDATA = _xml.startsWith("<![CDATA[", _p);
        if (isCDATA) {
            _p += "<![CDATA[".length();
            // A missing "]]>" runs the scan to _pEnd and raises XML_DECODE_CONTENT_NO_END_TAG
            // below; so does a section whose "]]>" ends exactly at _pEnd.
            while (_p < _pEnd && !_xml.startsWith("]]>", _p)) {
                _p++;
            }
            if (_p < _pEnd) {
                _p += "]]>".length();
            }
        } else {
            // Plain text runs to the first occurrence of this element's end tag, so nested tags
            // with other names become part of the text.
            while (_p < _pEnd && !_xml.startsWith(_tagEnd, _p)) {
                _p++;
            }
        }
        if (_p >= _pEnd) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_CONTENT_NO_END_TAG, _xml, _p, _pEnd);
        }
        // For CDATA, the slice still includes the "<![CDATA[" and "]]>" markers when it is handed
        // to XML.decode_cdata.
        String value = _xml.substring(pValueBegin, _p);
        value = XML.decode_cdata(value);
        // The text is appended to any value already present rather than replacing it.
        appendValue(value);
        if (isCDATA) {
            // Only blanks, comments or processing instructions may sit between "]]>" and the end
            // tag; "<a><![CDATA[x]]>y</a>" fails with XML_DECODE_CONTENT_TOO_MORE_DATA.
            _p = skipBlank(_xml, _p, _pEnd);
        }
        if (!_xml.startsWith(_tagEnd, _p)) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_CONTENT_TOO_MORE_DATA, _xml, _p, _pEnd);
        }
        return _p + _tagEnd.length();
    }

    /* attrs
    * while
    *   start-tag
    *   attr name
    *   attr
    *   attr value
    *   attr
    *   end-tag
    * endwhile
    * */
    int decodeAttrs(String _xml, int _p, int _pEnd) throws XmlCodecException {
        // Starts right after the tag name and returns the index of the "/>" or ">" that closes the
        // start tag; every way out of the loop other than those two breaks throws.
        while (_p < _pEnd) {
            // skip start-tag
            _p = skipBlank(_xml, _p, _pEnd);
            if (_p >= _pEnd) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_END_TAG, _xml, _p, _pEnd);
            }
            // check attrs end
            if (_xml.startsWith("/>", _p)) {
                break;
            }
            if (_xml.charAt(_p) == '>') {
                break;
            }
            // attr name
            if (!isIdentifyStartChar(_xml.charAt(_p))) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NOT_IDENTITY_CHAR, _xml, _p, _pEnd);
            }
            int pNameBegin = _p;
            while (_p < _pEnd && isIdentifyChar(_xml.charAt(_p))) {
                _p++;
            }
            if (_p >= _pEnd) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_ASSIGN_CHAR, _xml, _p, _pEnd);
            }
            String name = _xml.substring(pNameBegin, _p);
            // skip assign
            _p = skipBlank(_xml, _p, _pEnd);
            if (_p >= _pEnd) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_ASSIGN_CHAR, _xml, _p, _pEnd);
            }
            if (_xml.charAt(_p) != '=') {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NOT_ASSIGN_CHAR, _xml, _p, _pEnd);
            }
            _p = _p + 1;
            _p = skipBlank(_xml, _p, _pEnd);
            if (_p >= _pEnd) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_QUOTE_CHAR, _xml, _p, _pEnd);
            }
            if (!(_xml.charAt(_p) == '"' || _xml.charAt(_p) == '\'')) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NOT_QUOTE_CHAR, _xml, _p, _pEnd);
            }
            // The value runs to the next copy of the opening quote, so the other quote kind may
            // appear inside it; a="it's" yields it's before unescaping.
            char cQuote = _xml.charAt(_p);

            // skip quote
            _p = _p + 1;

            // attr value
            int pValueBegin = _p;
            while (_p < _pEnd && !(_xml.charAt(_p) == cQuote)) {
                _p++;
            }
            if (_p >= _pEnd) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_END_QUOTE_CHAR, _xml, _p, _pEnd);
            }
            String value = _xml.substring(pValueBegin, _p);
            _p = _p + 1;

            // attr
            String sAttrValue = XML.unescape(value);
            // setAttr reuses an existing Attr of the same name, so a repeated attribute keeps one
            // entry and the last value wins.
            setAttr(name, sAttrValue);
        }

        // Reached only when the loop condition fails, which means the start tag was never closed.
        if (_p >= _pEnd) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_EOF, _xml, _p, _pEnd);
        }

        return _p;
    }

    int decodeTag(String _xml, int _p, int _pEnd) throws XmlCodecException {
        // Leading blanks, comments and processing instructions are skipped, so "<?xml
        // version='1.0'?><root a='1'>" sets the name root and returns the index of the space after
        // it.
        _p = skipBlank(_xml, _p, _pEnd);
        if (_p >= _pEnd) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_NO_BEGIN_CHAR, _xml, _p, _pEnd);
        }
        if (_xml.charAt(_p) != '<') {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_NOT_BEGIN_CHAR, _xml, _p, _pEnd);
        }

        _p = _p + 1;
        if (_p >= _pEnd) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_NO_IDENTIFY_CHAR, _xml, _p, _pEnd);
        }
        // A closing tag where a start tag is expected gets its own code, as with a stray "</a>" at
        // top level.
        if (_xml.charAt(_p) == '/') {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_CLOSING, _xml, _p, _pEnd);
        }
        // Declarations such as "<!DOCTYPE" fail here, because '!' cannot start a name.
        if (!isIdentifyStartChar(_xml.charAt(_p))) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_NOT_IDENTIFY_CHAR, _xml, _p, _pEnd);
        }
        int pKeyBegin = _p;
        while (_p < _pEnd && isIdentifyChar(_xml.charAt(_p))) {
            _p = _p + 1;
        }
        // Running out of input inside the name is an error, since the start tag must still be
        // closed after it.
        if (_p >= _pEnd) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_EOF, _xml, _p, _pEnd);
        }
        setName(_xml.substring(pKeyBegin, _p));

        return _p;
    }

    public String toFormatted() {
        // Level 1 puts every element and every later attribute on its own line indented by at
        // least four spaces, the root included.
        return encode(FORMATTED, 1);
    }

    public String toXml() {
        // Produces compact single-line XML that still includes any top-level siblings.
        return encode(0, 0);
    }

    @Override
    public String toString() {
        // Printing a node therefore gives its compact XML, siblings included.
        return toXml();
    }

    @Override
    public void dump(Dumper os) {
        // Every field is written, including the whole next_ chain through the sibling node's own
        // dump.
        if (os == null) return;

        os.enter(getClass().getName());
        {
            os.write("name", name_);
            os.write("attrList", attrList_);
            os.write("attrMap", attrMap_);
            os.write("nodeList", nodeList_);
            os.write("nodeMap", nodeMap_);
            os.write("content", content_);
            os.write("next", next_);
        }
        os.leave();
    }

    //--------------------------------------------------------
    //属性定义
    //--------------------------------------------------------
    private String name_;
    /**
     * Attributes in insertion order for output; holds one entry per distinct name and is null
     * until the first attribute.
     */
    private List<Attr> attrList_;
    /**
     * Lookup by attribute name, kept in step with attrList_.
     */
    private Map<String, Attr> attrMap_;

    /**
     * All children in document order, duplicate names included.
     */
    private List<Node> nodeList_;
    /**
     * Children grouped by name, each group in insertion order; a null name is a key like any
     * other.
     */
    private Map<String, ArrayList<Node>> nodeMap_;

    /**
     * The element's text; null after clearValue.
     */
    private Content content_;
    /**
     * Next element at the same top level; only the root's chain is decoded and encoded.
     */
    private Node next_;
}
