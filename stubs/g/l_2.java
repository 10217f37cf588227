package g;

import android.app.Activity;

/** Stand-in for the compat activity base that the splash-screen code receives. */
public class l_2 extends Activity {}
