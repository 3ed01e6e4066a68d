// Stand-in for obfuscator glue that ResourceHelper calls (not served here): a plain value.
package com.boxandroidX;

public class ModeCheck {

    public static int getMode() {
        return 1;
    }
}
