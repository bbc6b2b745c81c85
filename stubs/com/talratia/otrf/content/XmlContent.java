package com.talratia.otrf.content;

import com.talratia.otrf.data.NodeData;
import com.talratia.otrf.errors.DataException;
import com.talratia.otrf.tree.Node;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * Stand-in for the risk SDK's markup value (not available here): the value of an element that
 * has child elements, written back out as XML.
 */
public class XmlContent implements NodeData
{
    public void serialize(XmlSerializer serializer, Node node) throws DataException, IOException
    {
        String name = node.getTag().getName().getValue();
        serializer.startTag(null, name);
        if (!node.getText().isEmpty()) {
            serializer.text(node.getText());
        }
        for (Node child : node.getChildren()) {
            serialize(serializer, child);
        }
        serializer.endTag(null, name);
    }
}
