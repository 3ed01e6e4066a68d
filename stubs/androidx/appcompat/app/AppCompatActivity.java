// Stand-in for androidx.appcompat's AppCompatActivity (not served): utilcodex's activities extend it, so ToastUtils needs it loadable.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
