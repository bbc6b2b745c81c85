package com.talratia.otrf.device;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtils extends ResultBase {
	/**
	 * Serializes the fragment back to XML text and returns a pull parser over that text. Errors
	 * are logged, not thrown. A parser over a fixed string is built only when no parser was
	 * created, and null is returned only if that also fails.
	 */
	public static XmlPullParser buildXmlParser (com.talratia.otrf.tree.Node fragment) {
		XmlPullParser parser = null;
        
        // serialize the fragment into a XML string
        try {
            XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();        
            StringWriter writer = new StringWriter();
            serializer.setOutput (writer);
            // Null encoding and standalone leave both attributes out of the XML declaration.
            serializer.startDocument (null, null);                
            ((com.talratia.otrf.content.XmlContent)fragment.getValue()).serialize (serializer, fragment);
            serializer.endDocument ();
            
            // parse the fragment        
            parser = XmlPullParserFactory.newInstance().newPullParser();            
            parser.setInput (new java.io.StringReader (writer.toString()));                       
        }
        catch (com.talratia.otrf.errors.DataException e) {
        	NativeLog.logError(com.talratia.otrf.strings.StringPool.lazyString154.getValue() + e.toString());
        }
        catch (IOException e) {
        	NativeLog.logError(com.talratia.otrf.strings.StringPool.lazyString155.getValue() + e.toString());
        }
        catch (XmlPullParserException e) {
        	NativeLog.logError(com.talratia.otrf.strings.StringPool.lazyString156.getValue() + e.toString());
        }
        
        // if parsing the fragment fails, fall back to a parser over a fixed string
        if (parser == null) {                       
            try {
            	parser = XmlPullParserFactory.newInstance().newPullParser();            
            	parser.setInput (new java.io.StringReader (com.talratia.otrf.strings.StringPool.lazyString186.getValue()));                       
			} 
            catch (XmlPullParserException e) {
			    NativeLog.logError(com.talratia.otrf.strings.StringPool.lazyString157.getValue() + e.toString());
			}            
        }
        
        return parser;
	}
	
    public static String getNodeName (com.talratia.otrf.tree.Node node) {
		if (node == null) {
			return null;
		}
		
		return node.getTag().getName().getValue();
	}
	
    /**
     * Parses and resolves the stream, then returns the root's entries. Every exception is logged
     * and turned into null, so callers must check for null. DataException is caught first so that
     * it gets its own log prefix.
     */
    public static List<com.talratia.otrf.tree.Entry> parseEntries (InputStream is) {    	
    	try {
    		com.talratia.otrf.parsing.DocumentParser.Document document = com.talratia.otrf.parsing.DocumentParser.parse (is, false, true);
    		// Entries are read only after the resolver has processed the root.
    		document.getResolver().resolve (document.getRoot(), true);    		
             return document.getRoot().getEntries();
    	}
    	catch (com.talratia.otrf.errors.DataException e) {
    		NativeLog.logError(com.talratia.otrf.strings.StringPool.lazyString172.getValue() + e.toString());
        }            
        catch (Exception e) {
        	NativeLog.logError(com.talratia.otrf.strings.StringPool.lazyString173.getValue() + e.toString());
		}

        return null;
	}
	
    /**
     * Renders a node value as text by its data type. The three numeric types go through their int
     * value, and XmlContent maps to a fixed string instead of its markup. A DataException leaves
     * the empty string.
     */
    public static String getTextValue (com.talratia.otrf.tree.Node fragment) {
    	// The fragment and its value must both be non-null, because a null value falls through to
    	// toString.
    	com.talratia.otrf.data.NodeData nodeValue = fragment.getValue();
    	String result = "";

    	try {
    		if (nodeValue instanceof com.talratia.otrf.data.StringData)
			result = ((com.talratia.otrf.data.StringData)nodeValue).getString();
    		else if (nodeValue instanceof com.talratia.otrf.data.RawData)
    			result = ((com.talratia.otrf.data.RawData)nodeValue).getString();
    		else if (nodeValue instanceof com.talratia.otrf.data.NameData)
    			result = ((com.talratia.otrf.data.NameData)nodeValue).getString();
    		else if (nodeValue instanceof com.talratia.otrf.data.LabelData)
    			result = ((com.talratia.otrf.data.LabelData)nodeValue).getString();
    		else if (nodeValue instanceof com.talratia.otrf.data.IntData)
    			result = Integer.toString (((com.talratia.otrf.data.IntData)nodeValue).getInt());
    		else if (nodeValue instanceof com.talratia.otrf.data.IndexData)
    			result = Integer.toString (((com.talratia.otrf.data.IndexData)nodeValue).getInt());
    		else if (nodeValue instanceof com.talratia.otrf.data.NumberData)
    			result = Integer.toString (((com.talratia.otrf.data.NumberData)nodeValue).getInt());
    		else if (nodeValue instanceof com.talratia.otrf.data.SymbolData)
    			result = ((com.talratia.otrf.data.SymbolData)nodeValue).getString();
	    	else if (nodeValue instanceof com.talratia.otrf.data.TokenData)
		    	result = ((com.talratia.otrf.data.TokenData)nodeValue).getString();
    		else if (nodeValue instanceof com.talratia.otrf.content.XmlContent)
    			result = com.talratia.otrf.strings.StringPool.lazyString185.getValue();
    		else
    			result = nodeValue.toString();
    	}
		catch (com.talratia.otrf.errors.DataException e) {
			NativeLog.logError(com.talratia.otrf.strings.StringPool.lazyString154.getValue() + e.toString());
		}
    	
    	return result;
    }
    
    /**
     * Returns null when the file cannot be opened; otherwise it returns whatever parseEntries
     * gives, which can also be null.
     */
    public static List<com.talratia.otrf.tree.Entry> loadEntries (String res) {
		FileInputStream is = null; 

		try {
			File file = new File (res);			
			is = new FileInputStream (file);
		}
		catch (FileNotFoundException e) {			
		}

		if (is == null)
			return null;

		try {
			return parseEntries (is);
		}
		finally {
			try {
				is.close();
			}
			catch (IOException e) {
			}
		}
	}
    
    /**
     * A null or empty buffer returns null without invoking the parser.
     */
    public static List<com.talratia.otrf.tree.Entry> parseEntriesFromBytes (byte[] buffer) {
		if (buffer == null || buffer.length == 0)
			return null;

		return parseEntries (new ByteArrayInputStream (buffer));
	}
    
    public static int countEntries (List<com.talratia.otrf.tree.Entry> entries) {
		return entries.size();
	}
    
    /**
     * Only an index at or past the end gives null; a negative index still reaches List.get.
     */
    public static com.talratia.otrf.tree.Entry getEntryAt (List<com.talratia.otrf.tree.Entry> entries, int idx) {
		if (entries.size() <= idx)
			return null;

		return entries.get (idx);
	}
    
    /**
     * A null entry gives null, which getArrayLength reports as length 0.
     */
    public static Object[] getChildrenArray (com.talratia.otrf.tree.Entry entry) {
		if (entry == null)
			return null;
		
		return entry.getChildren().toArray();
	}
    
    public static int getArrayLength (Object[] elements) {
		if (elements == null)
			return 0;
		
		return elements.length;
	}
    
    /**
     * Unlike getArrayLength, this requires a non-null array whose elements are Nodes. An index
     * past the end gives null.
     */
    public static com.talratia.otrf.tree.Node getElementAt (Object[] elements, int idx) {		
		return (com.talratia.otrf.tree.Node)((elements.length > idx) ? elements[idx] : null);
	}
    
    public static String getText (com.talratia.otrf.tree.Node child) {
		if (child == null)
			return null;

		return child.getText();
	}
    
    /**
     * Any exception from NodeLoader is logged by its message only and yields null.
     */
    public static com.talratia.otrf.tree.Node parseNode (InputStream is, String path) {
    	com.talratia.otrf.tree.Node node = null;
    	
    	try {    		
    		node = NodeLoader.load (is, path);
    	} catch(Exception e) {
    		NativeLog.logError(e.getMessage());
    	}
    	
    	return node;
    }
}
