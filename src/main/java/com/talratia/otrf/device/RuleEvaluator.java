/*
 * Parses an XML rule file once, in the constructor, into two maps and then answers queries against
 * them. XmlLoader walks the parser events. It stores tag attributes under keys built from the tag
 * name, an optional running index and the attribute name, and it collects the entries of list and
 * array blocks into one list per block. checkValue reads the attribute map and matchAnyList reads
 * the list map. Both send their comparisons through compareValue, which also handles '*'
 * wildcards.
 */
package com.talratia.otrf.device;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import com.talratia.otrf.strings.StringPool;

final public class RuleEvaluator {

    /**
     * These are the codes for the comparisionType argument. compareValue returns false for any
     * other code, and only TYPE_EQUAL allows wildcards.
     */
    private static final byte TYPE_EQUAL = 7;
    private static final byte TYPE_LESS = 5;
    private static final byte TYPE_GREATER = 6;
    final private String matchValue = StringPool.lazyString93.getValue();

    /**
     * Keys are "tag.attribute" for property and value tags. For indexed tags the key is the tag,
     * then its zero-based position in file order, then "." and nameAttribute. A later tag with the
     * same key overwrites the earlier value.
     */
    private HashMap<String,String> attributes = new HashMap<String,String>();
    /**
     * Keys are the list or array tag followed by its zero-based occurrence number. A block with no
     * entries gets no key.
     */
    private HashMap<String, ArrayList<String>> valueLists = new HashMap<String, ArrayList<String>>();

	private XmlLoader loader = new XmlLoader();

	public RuleEvaluator(Context context, String fileName){
		XmlLoader.load(loader, context, fileName);
	}

	/**
	 * Clears the parsed data but not the loader's counters, and nothing parses the file again.
	 * After a reset, map lookups miss, and checkValue can match only through the resolveMatch
	 * fallback.
	 */
	public void reset(){
		XmlLoader.releaseParser(loader);
		attributes.clear();
		valueLists.clear();
	}

    /**
     * Returns matchValue only for the pair (propertyTag, secondaryKey), so that attribute has a
     * default when the file lacks it. Any other pair gives null, and compareValue treats null as
     * no match.
     */
    private String resolveMatch(String key, String value){
        String match = null;

        if( key != null && value != null )
            if (key.equals(loader.propertyTag) && value.equals(loader.secondaryKey))
                match = matchValue;

        return match;
    }

	public boolean checkValue(String key, String field, String expectedValue, int comparisionType, boolean isArray) {
		boolean result = false;
		if( key == null || field == null || expectedValue == null )
			return result;

		try {
			
			if( isArray ) {
				String searchKey = null;
				int arrayIndexCount = 0;
                // Only the indexed tag supports array lookups. The loader stores only its
                // nameAttribute, so field must equal that name to find anything. For example, with
                // indexedCount 3 the keys tried are the tag followed by 0, 1 and 2, then "." and
                // field.
                if( key.equals(loader.indexedTag) ){
                    searchKey = loader.indexedTag;
                    arrayIndexCount = loader.indexedCount;
				}
				if( searchKey == null || arrayIndexCount == 0)
					return result;
				for( int i=0; i < arrayIndexCount; i++ ){
					result = compareValue( expectedValue, attributes.get(searchKey + i + "." + field), comparisionType);
					if (result)
						break;
				}
			}
			else {
				String value = attributes.get(key + "." + field);
                return compareValue( expectedValue, value != null ? value : resolveMatch(key, field), comparisionType);
			}
			
		}
		catch (Exception e) {
    		NativeLog.logError(StringPool.lazyString1.getValue() + e.getMessage());
		}
		
		return result;
	}

	/**
	 * Returns true when at least one stored element matches every pattern in values. It is not
	 * enough for each pattern to match a different element. If key equals both listTag and
	 * arrayTag, listTag is used.
	 */
	public boolean matchAnyList(String key, String[] values) {
		boolean result = false;
		if( key == null || values == null )
			return result;

		try{
			
			int arrayCount = 0;
			String searchKey = null;
			if( key.equals(loader.listTag) ) {
				searchKey = loader.listTag;
				arrayCount = loader.listCount;
			}
			else if( key.equals(loader.arrayTag) ) {
				searchKey = loader.arrayTag;
				arrayCount = loader.arrayCount;
			}
			
			if( searchKey == null || arrayCount == 0)
				return result;			
			
			for( int i=0; i < arrayCount; i++ ){
				ArrayList<String> arrayValues = valueLists.get( searchKey + i);
				
				if(arrayValues != null){
					for( String element : arrayValues ){
						// Starts as true, so an element is accepted unless some value fails to
						// match it. With an empty values array the inner loop never runs, and the
						// first stored element makes the method return true.
						result = true;
						int size = values.length;

						for( int idx = 0; idx < size; idx++ ){
							String listItem = values[idx];
							result = compareValue( listItem, element, TYPE_EQUAL);
							if( ! result )
								break;
						}
						if (result)
							break;
					}
				}
				if(result)
					break;
			}
			
		}
		catch (Exception e) {
    		NativeLog.logError(StringPool.lazyString1.getValue() + e.getMessage());
		}
		return result;
	}

	/* private methods*/
	
	private boolean compareValue(String expectedValue, String actualValue, int comparisionType) {
		boolean result = false;
		if( expectedValue == null || actualValue == null ) {
			return result;
		}
		if (comparisionType == TYPE_EQUAL) {
			// A '*' at either end switches to matchPattern. A lone "*" is too short for this and
			// is compared literally. Ordering comparisons never use wildcards.
			if (expectedValue.length() > 1 && (expectedValue.charAt(0) == '*' || expectedValue.charAt(expectedValue.length() -1) == '*'))
				return matchPattern(expectedValue , actualValue);
		}
		switch (comparisionType) {
		// compareTo orders strings character by character, so numbers compare as text: "10" is
		// less than "9".
		case TYPE_EQUAL: result = (actualValue.compareTo(expectedValue) == 0 );break;
		case TYPE_GREATER: result = (actualValue.compareTo(expectedValue) > 0);break;
		case TYPE_LESS: result = (actualValue.compareTo(expectedValue) < 0); break;
		}
		return result;
	}

	private boolean matchPattern(String expectedValue, String actualValue) {
		if( expectedValue == null || actualValue == null )
			return false;

		// For example, "*net*" checks contains("net"), "*net" checks endsWith("net") and "net*"
		// checks startsWith("net"). "**" has length 2, so it fails all three branches and returns
		// false.
		if (expectedValue.length() > 2 && expectedValue.charAt(0) == '*' && expectedValue.charAt(expectedValue.length() -1) == '*' )
	        return actualValue.contains(expectedValue.substring(1, expectedValue.length() -1));
		else if (expectedValue.length() > 1 && expectedValue.charAt(0) == '*' && expectedValue.charAt(expectedValue.length() -1) != '*')
			return actualValue.endsWith(expectedValue.substring(1));
		else if (expectedValue.length() > 1  && expectedValue.charAt(0) != '*' && expectedValue.charAt(expectedValue.length() -1) == '*')
			return actualValue.startsWith(expectedValue.substring(0, expectedValue.length() -1));

		return false;
	}

	/**
	 * Holds the parser and the running state of one parse. Its handlers write directly into the
	 * enclosing evaluator's maps.
	 */
	private final class XmlLoader {
		private XmlPullParser parser = null;
		private String currentTag = "";
		private final String entryTag = StringPool.lazyString187.getValue();
		private final String rootTag = StringPool.lazyString188.getValue();
		private final String propertyTag = StringPool.lazyString192.getValue();
        private final String indexedTag = StringPool.lazyString193.getValue();
		private final String listTag = StringPool.lazyString194.getValue();
		private final String arrayTag = StringPool.lazyString195.getValue();
		private final String valueTag = StringPool.lazyString196.getValue();
		private final String nameAttribute = StringPool.lazyString197.getValue();
        private final String secondaryKey = StringPool.lazyString198.getValue();

		private String currentKey = "";

		private boolean inList = false;
		private ArrayList<String> currentValues = new ArrayList<String>();
		
		/**
		 * Each count goes up when its block's start tag is read, so the current block's zero-based
		 * index is the count minus one.
		 */
		private int arrayCount = 0;
		private int listCount = 0;
        private int indexedCount = 0;

		static void releaseParser(XmlLoader loader) {
			loader.parser = null;
		}

		static void load(XmlLoader loader, Context context, String fileName ) {
			try {

                // Parsing is skipped when no parser can be opened or when the entry or root tag
                // name is empty. An exception during the parse keeps whatever was stored before
                // it.
                if (( loader.parser = PackageUtil.openXmlParser(context,
                        fileName, StringPool.lazyString11.getValue())) == null || loader.entryTag.length() == 0 || loader.rootTag.length() == 0 )
					return;

				int eventType = loader.parser.getEventType();

				while( eventType != XmlPullParser.END_DOCUMENT) {
					switch( eventType ) {
						case XmlPullParser.START_TAG:
                            loader.handleStartTag();
							break;
						case XmlPullParser.END_TAG:
							loader.handleEndTag();
							break;
					}
					eventType = loader.parser.next();
				}
			}
			catch (Exception e) {
    			NativeLog.logError(StringPool.lazyString1.getValue() + e.getMessage());
			}
			finally{
			loader.parser = null;
			}
		}

        private void handleStartTag() {
            currentTag = parser.getName();
            // An entry tag adds its "name" attribute only inside an open block and is ignored
            // elsewhere. The return skips the checks for the other tags.
            if( currentTag.equals( entryTag ) ) {
                // Entry tag only handled for listing arrays
                if( inList && currentKey.length() != 0 ) {
                    for( int i=0; i < parser.getAttributeCount(); i++ ) {
                        if( parser.getAttributeName(i).equals( "name" ) ) {
                            currentValues.add( parser.getAttributeValue(i) );
                            break;
                        }
                    }
                }
                return;
            }
            else if( currentTag.equals(propertyTag) ) {
                // Start tag for properties
                for( int i=0; i < parser.getAttributeCount(); i++ )
                        attributes.put( currentTag + "." + parser.getAttributeName(i), parser.getAttributeValue(i) );
            }
            else if( currentTag.equals(indexedTag) ) {
                // Start tag for arrays
                indexedCount++;

                for( int i=0; i < parser.getAttributeCount(); i++ ){
                    if( parser.getAttributeName(i).equals( nameAttribute ) ) {
                        // Stores under the index this tag has just taken; for example, the first
                        // indexed tag writes the tag + "0." + nameAttribute. An indexed tag
                        // without that attribute still uses up an index.
                        attributes.put( currentTag + ( indexedCount - 1 ) + "." + nameAttribute, parser.getAttributeValue(i));
                        break;
                    }
                }
            }
            else if( currentTag.equals( listTag ) ) {
                currentKey = listTag;
                inList = true;
                listCount++;
            }
            else if( currentTag.equals( arrayTag ) ) {
                currentKey = arrayTag;
                inList = true;
                arrayCount++;
            }
            else if( currentTag.equals( valueTag ) ) {
                for( int i=0; i < parser.getAttributeCount(); i++)
                        attributes.put( currentTag + "." + parser.getAttributeName(i), parser.getAttributeValue(i));
            }
        }
			
		private void handleEndTag() {
			if( inList ) {
				if( parser.getName().equals( currentKey ) ){

					inList = false;
					int index = 0;

					if( currentValues.size() > 0 ) {
						
						if( currentKey.equals( indexedTag ) ){
                            index = indexedCount;
						}
						else if( currentKey.equals( listTag ) ){
							index = listCount;
						}
						else if( currentKey.equals( arrayTag ) ){
							index = arrayCount;
						}

						if( index > 0){
							// A copy is stored because currentValues is cleared and reused for the
							// next block.
							valueLists.put( currentKey + (index-1), new ArrayList<String>(currentValues));
						}
					}
					currentKey = "";
					currentValues.clear();
				}
			}
		}

	}

}
