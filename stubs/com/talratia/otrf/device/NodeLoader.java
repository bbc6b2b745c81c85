package com.talratia.otrf.device;

import com.talratia.otrf.errors.DataException;
import com.talratia.otrf.parsing.DocumentParser;
import com.talratia.otrf.tree.Node;

import java.io.InputStream;

/**
 * Stand-in for the risk SDK's node loader (not available here): parses the document and returns
 * the node that the slash-separated path of tag names leads to from the root, or null.
 */
class NodeLoader
{
    static Node load(InputStream input, String path) throws DataException
    {
        DocumentParser.Document document = DocumentParser.parse(input, false, true);
        document.getResolver().resolve(document.getRoot(), true);
        Node node = document.getRoot();
        for (String name : path.split("/")) {
            if (name.isEmpty()) {
                continue;
            }
            Node next = null;
            for (Node child : node.getChildren()) {
                if (child.getTag().getName().getValue().equals(name)) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                return null;
            }
            node = next;
        }
        return node;
    }
}
