// Stand-in for obfuscator glue that ResourceHelper calls (not served here): plain values, decodes nothing.
package com.boxandroidX;

public class StateCheck {

    public static int getState() {
        return 1;
    }

    public static int computeValue(Object value) {
        return 0;
    }
}
