/*
 * Collects the text of thirteen known XML elements into a string array while a SAX parser walks
 * the document. startElement remembers the current tag, characters stores text in the slot that
 * tag maps to, and endElement clears the tag again.
 */
package syvilin.casinoslots;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseXml extends DefaultHandler {

	/**
	 * Slot 0 holds themeCompleted, slots 1 to 6 dolllarCollectionTheme1 to 6 and slots 7 to 12
	 * CoinsCollectionTheme1 to 6; each starts as an empty string, so an absent element reads as ""
	 * rather than null.
	 */
	String fieldValue[] = new String[13];
	int row = 0;
	String tag = "";
	String value = "";
     ParseXml(){
    	 fieldValue[0] = "";
    	 fieldValue[1] = "";
    	 fieldValue[2] = "";
    	 fieldValue[3] = "";
    	 fieldValue[4] = "";
    	 fieldValue[5] = "";
    	 fieldValue[6] = "";
    	 fieldValue[7] = "";
    	 fieldValue[8] = "";
    	 fieldValue[9] = "";
    	 fieldValue[10] = "";
    	 fieldValue[11] = "";
    	 fieldValue[12] = "";
     }

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Only the last opened element is remembered. endElement clears it, so text after a
		// closing tag, such as the white space of an indented file, is credited to no element.
		tag = qName;
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		tag = "";
	}

	/**
	 * Names are compared to qName exactly and case-sensitively. row grows once per matched
	 * characters call, so an element that appears twice yields row 2 and keeps the later text.
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		value = new String(ch, start, length);
		//收集每各字段的值
		if (tag.equals("themeCompleted")) {
			fieldValue[0] = value;
			row++;
		}
		if (tag.equals("dolllarCollectionTheme1")) {
			fieldValue[1] = value;
			row++;
		}
		if (tag.equals("dolllarCollectionTheme2")) {
			fieldValue[2] = value;
			row++;
		}
		if (tag.equals("dolllarCollectionTheme3")) {
			fieldValue[3] = value;
			row++;
		}
		if (tag.equals("dolllarCollectionTheme4")) {
			fieldValue[4] = value;
			row++;
		}
		if (tag.equals("dolllarCollectionTheme5")) {
			fieldValue[5] = value;
			row++;
		}
		if (tag.equals("dolllarCollectionTheme6")) {
			fieldValue[6] = value;
			row++;
		}
		
		if (tag.equals("CoinsCollectionTheme1")) {
			fieldValue[7] = value;
			row++;
		}
		if (tag.equals("CoinsCollectionTheme2")) {
			fieldValue[8] = value;
			row++;
		}
		if (tag.equals("CoinsCollectionTheme3")) {
			fieldValue[9] = value;
			row++;
		}
		if (tag.equals("CoinsCollectionTheme4")) {
			fieldValue[10] = value;
			row++;
		}
		if (tag.equals("CoinsCollectionTheme5")) {
			fieldValue[11] = value;
			row++;
		}
		if (tag.equals("CoinsCollectionTheme6")) {
			fieldValue[12] = value;
			row++;
		}
		
	}
 
}
