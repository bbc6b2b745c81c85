package com.talratia.otrf.parsing;

import com.talratia.otrf.content.XmlContent;
import com.talratia.otrf.data.StringData;
import com.talratia.otrf.errors.DataException;
import com.talratia.otrf.tree.Entry;
import com.talratia.otrf.tree.Node;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the risk SDK's XML document parser (not available here): builds the node tree with
 * the platform's pull parser; the resolver then gives each node its value.
 */
public class DocumentParser
{
    public static class Resolver
    {
        /** Text for a leaf, markup for an element with children; deep goes down the whole tree. */
        public void resolve(Node node, boolean deep) throws DataException
        {
            if (node.getChildren().isEmpty()) {
                node.setValue(new StringData(node.getText()));
            } else {
                node.setValue(new XmlContent());
            }
            if (deep) {
                for (Node child : node.getChildren()) {
                    resolve(child, true);
                }
            }
        }
    }

    public static class Document
    {
        private final Node root;
        private final Resolver resolver = new Resolver();

        Document(Node root)
        {
            this.root = root;
        }

        public Node getRoot() { return root; }
        public Resolver getResolver() { return resolver; }
    }

    public static Document parse(InputStream input, boolean namespaces, boolean trimText) throws DataException
    {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, namespaces);
            parser.setInput(input, null);
            Node root = null;
            Deque<Node> open = new ArrayDeque<>();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Entry node = new Entry(parser.getName());
                    if (open.isEmpty()) {
                        root = node;
                    } else {
                        open.peek().getChildren().add(node);
                    }
                    open.push(node);
                } else if (event == XmlPullParser.TEXT && !open.isEmpty()) {
                    String text = trimText ? parser.getText().trim() : parser.getText();
                    open.peek().setText(open.peek().getText() + text);
                } else if (event == XmlPullParser.END_TAG) {
                    open.pop();
                }
            }
            if (root == null) {
                throw new DataException("no root element");
            }
            return new Document(root);
        } catch (XmlPullParserException | IOException e) {
            throw new DataException(e.getMessage(), e);
        }
    }
}
