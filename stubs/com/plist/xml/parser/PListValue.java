// Stand-in for the plist parser's simple values (com.plist.xml.parser, not served): <string>, <date> and <data>
// as String, <integer> as Integer, <real> as Double, <true/>/<false/> as Boolean.
package com.plist.xml.parser;

public class PListValue<T> implements PListObject {

    private final T value;

    PListValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
