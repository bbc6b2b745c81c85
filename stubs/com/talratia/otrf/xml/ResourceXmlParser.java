package com.talratia.otrf.xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Stand-in for the risk SDK's XML resource parser (not available here). It hands every call to the
 * platform's pull parser, so it reads XML text; the compiled binary form of resources that the
 * SDK's own parser reads is not understood, and next() then fails with XmlPullParserException.
 */
public class ResourceXmlParser implements XmlPullParser
{
    private final XmlPullParser parser;

    public ResourceXmlParser()
    {
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
        } catch (XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
    }

    public void open(InputStream input)
    {
        try {
            parser.setInput(input, null);
        } catch (XmlPullParserException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override public void setFeature(String name, boolean state) throws XmlPullParserException { parser.setFeature(name, state); }
    @Override public boolean getFeature(String name) { return parser.getFeature(name); }
    @Override public void setProperty(String name, Object value) throws XmlPullParserException { parser.setProperty(name, value); }
    @Override public Object getProperty(String name) { return parser.getProperty(name); }
    @Override public void setInput(Reader in) throws XmlPullParserException { parser.setInput(in); }
    @Override public void setInput(InputStream in, String encoding) throws XmlPullParserException { parser.setInput(in, encoding); }
    @Override public String getInputEncoding() { return parser.getInputEncoding(); }
    @Override public void defineEntityReplacementText(String name, String text) throws XmlPullParserException { parser.defineEntityReplacementText(name, text); }
    @Override public int getNamespaceCount(int depth) throws XmlPullParserException { return parser.getNamespaceCount(depth); }
    @Override public String getNamespacePrefix(int pos) throws XmlPullParserException { return parser.getNamespacePrefix(pos); }
    @Override public String getNamespaceUri(int pos) throws XmlPullParserException { return parser.getNamespaceUri(pos); }
    @Override public String getNamespace(String prefix) { return parser.getNamespace(prefix); }
    @Override public int getDepth() { return parser.getDepth(); }
    @Override public String getPositionDescription() { return parser.getPositionDescription(); }
    @Override public int getLineNumber() { return parser.getLineNumber(); }
    @Override public int getColumnNumber() { return parser.getColumnNumber(); }
    @Override public boolean isWhitespace() throws XmlPullParserException { return parser.isWhitespace(); }
    @Override public String getText() { return parser.getText(); }
    @Override public char[] getTextCharacters(int[] holder) { return parser.getTextCharacters(holder); }
    @Override public String getNamespace() { return parser.getNamespace(); }
    @Override public String getName() { return parser.getName(); }
    @Override public String getPrefix() { return parser.getPrefix(); }
    @Override public boolean isEmptyElementTag() throws XmlPullParserException { return parser.isEmptyElementTag(); }
    @Override public int getAttributeCount() { return parser.getAttributeCount(); }
    @Override public String getAttributeNamespace(int index) { return parser.getAttributeNamespace(index); }
    @Override public String getAttributeName(int index) { return parser.getAttributeName(index); }
    @Override public String getAttributePrefix(int index) { return parser.getAttributePrefix(index); }
    @Override public String getAttributeType(int index) { return parser.getAttributeType(index); }
    @Override public boolean isAttributeDefault(int index) { return parser.isAttributeDefault(index); }
    @Override public String getAttributeValue(int index) { return parser.getAttributeValue(index); }
    @Override public String getAttributeValue(String namespace, String name) { return parser.getAttributeValue(namespace, name); }
    @Override public int getEventType() throws XmlPullParserException { return parser.getEventType(); }
    @Override public int next() throws XmlPullParserException, IOException { return parser.next(); }
    @Override public int nextToken() throws XmlPullParserException, IOException { return parser.nextToken(); }
    @Override public void require(int type, String namespace, String name) throws XmlPullParserException, IOException { parser.require(type, namespace, name); }
    @Override public String nextText() throws XmlPullParserException, IOException { return parser.nextText(); }
    @Override public int nextTag() throws XmlPullParserException, IOException { return parser.nextTag(); }
}
