// Stand-in for com.plist.xml.parser.Array (a vendored plist parser, not served): a plist <array>.
package com.plist.xml.parser;

import java.util.ArrayList;

public class Array extends ArrayList<PListObject> implements PListObject {
}
