/*
 * Stand-in for the device's image picker (its gallery), which exists only on a device: a plain
 * activity that answers at once with the pictures chosen through setChosen (a test plays the
 * user's choice) as the list extra "select_result", the form the app reads; with none chosen it
 * answers as a cancelled pick.
 */
package standin.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends Activity {

    public static final String EXTRA_RESULT = "select_result";

    private static final ArrayList<String> sChosen = new ArrayList<>();

    /** The picture paths the next pick returns (used once). */
    public static void setChosen(List<String> paths) {
        sChosen.clear();
        if (paths != null) {
            sChosen.addAll(paths);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sChosen.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(sChosen)));
            sChosen.clear();
        }
        finish();
    }
}
