// Stand-in for com.plist.xml.parser.PListXMLHandler (a vendored plist parser, not served): receives the plist the
// parser reads; null when the last parse failed.
package com.plist.xml.parser;

public class PListXMLHandler {

    private PList plist;

    public PList getPlist() {
        return plist;
    }

    void setPlist(PList plist) {
        this.plist = plist;
    }
}
