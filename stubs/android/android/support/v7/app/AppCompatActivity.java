// Stands in for AppCompatActivity of the appcompat-v7 support library (served only as an AAR that
// needs its own resources): a small working replacement written for this project, a plain Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
