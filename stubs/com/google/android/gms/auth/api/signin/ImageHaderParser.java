// Stand-in for obfuscator glue that ResourceHelper calls (not served here): does nothing.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class ImageHaderParser {

    public static void get(Context context) {
    }
}
