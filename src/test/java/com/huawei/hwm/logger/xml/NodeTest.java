/*
 * Checks that Node.parse chains top-level sibling elements through getNext, after a text element
 * and after an empty one, and that toXml writes an empty element and its sibling back unchanged.
 */
package com.huawei.hwm.logger.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Top-level sibling elements are linked through next and written back out the same way.
 */
public class NodeTest {

    @Test
    public void siblingsAfterATextElementAreLinked() throws XmlCodecException {
        Node first = Node.parse("<a>1</a> <b>2</b><c><d>3</d></c>");

        assertEquals("a", first.getName());
        assertEquals("b", first.getNext().getName());
        assertEquals("2", first.getNext().getValue());
        assertEquals("3", first.getNext().getNext().getChild("d").getValue());
        // The chain ends with null after the third element.
        assertNull(first.getNext().getNext().getNext());
    }

    @Test
    public void siblingsAfterAnEmptyElementSurviveARoundTrip() throws XmlCodecException {
        String xml = "<a/><b>2</b>";

        // The self-closing form must come back as it was written.
        assertEquals(xml, Node.parse(xml).toXml());
    }
}
