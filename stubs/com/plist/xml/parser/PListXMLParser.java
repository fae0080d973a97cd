// Stand-in for com.plist.xml.parser.PListXMLParser (a vendored plist parser, not served): reads an XML property
// list with XmlPullParser into its handler. Malformed input leaves the handler's plist null (parse throws nothing).
package com.plist.xml.parser;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

public class PListXMLParser {

    private PListXMLHandler handler;

    public void setHandler(PListXMLHandler handler) {
        this.handler = handler;
    }

    public PListXMLHandler getHandler() {
        return handler;
    }

    public void parse(String xml) {
        handler.setPlist(null);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, null, "plist");
            PListObject root = parser.nextTag() == XmlPullParser.START_TAG ? readObject(parser) : null;
            handler.setPlist(new PList(root));
        } catch (Exception e) {
            Log.w("PListXMLParser", "Not a readable plist", e);
        }
    }

    /** Reads the element the parser is on, leaving the parser on its end tag. */
    private PListObject readObject(XmlPullParser parser) throws Exception {
        switch (parser.getName()) {
            case "dict":
                Dict dict = new Dict();
                while (parser.nextTag() == XmlPullParser.START_TAG) {
                    parser.require(XmlPullParser.START_TAG, null, "key");
                    String key = parser.nextText();
                    parser.nextTag();
                    dict.getConfigMap().put(key, readObject(parser));
                }
                return dict;
            case "array":
                Array array = new Array();
                while (parser.nextTag() == XmlPullParser.START_TAG) {
                    array.add(readObject(parser));
                }
                return array;
            case "string":
            case "date":
            case "data":
                return new PListValue<>(parser.nextText());
            case "integer":
                return new PListValue<>(Integer.valueOf(parser.nextText().trim()));
            case "real":
                return new PListValue<>(Double.valueOf(parser.nextText().trim()));
            case "true":
            case "false":
                String name = parser.getName();
                parser.nextTag();
                return new PListValue<>(name.equals("true"));
            default:
                throw new IllegalStateException("Unknown plist element <" + parser.getName() + ">");
        }
    }
}
