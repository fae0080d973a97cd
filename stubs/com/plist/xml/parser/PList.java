// Stand-in for com.plist.xml.parser.PList (a vendored plist parser, not served): a parsed plist document.
package com.plist.xml.parser;

public class PList {

    private final PListObject rootElement;

    PList(PListObject rootElement) {
        this.rootElement = rootElement;
    }

    public PListObject getRootElement() {
        return rootElement;
    }
}
