// Stands in for CommonActivity of the zcx android widget library: a small working replacement
// written for this project. The app only needs it as an Activity base class.
package cn.zcx.android.widget.activity;

import android.app.Activity;

public class CommonActivity<T> extends Activity {
}
