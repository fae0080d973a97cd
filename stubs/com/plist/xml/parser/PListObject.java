// Stand-in for the plist parser's element type (com.plist.xml.parser, a vendored plist parser, not served):
// what a plist holds: a Dict, an Array or a PListValue.
package com.plist.xml.parser;

public interface PListObject {
}
