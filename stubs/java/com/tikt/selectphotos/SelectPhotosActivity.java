// Replacement of the tikt library's photo picker: written from the app's callers (result extra "pic_list"); it does the real work through the system picker.
package com.tikt.selectphotos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectPhotosActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    /** Hands back the paths already chosen followed by the one picked now, with the result code the caller asked for. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        List<String> paths = new ArrayList<>();
        String[] current = getIntent().getStringArrayExtra("pic_list");
        if (current != null) {
            for (String path : current) {
                if (path != null) paths.add(path);
            }
        }
        File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            paths.add(file.getAbsolutePath());
        } catch (IOException | NullPointerException e) {
            finish();
            return;
        }
        setResult(getIntent().getIntExtra("result_code", RESULT_OK), new Intent().putExtra("pic_list", paths.toArray(new String[0])));
        finish();
    }
}
