/*
 * Stand-in for the doodling library's DoodleActivity (com.xprep.library.doodling, a private module no
 * registry serves): it shows the images it is handed ("FILE_PATHS_LIST") and, on Done, hands them
 * back unchanged as "EDITED_IMAGE_PATHS" (no drawing tools).
 */
package com.xprep.library.doodling;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.xprep.library.doodling.models.SelectedFile;

import java.util.ArrayList;

public class DoodleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<SelectedFile> files = getIntent().getParcelableArrayListExtra("FILE_PATHS_LIST");
        if (files == null) files = new ArrayList<>();
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("Done");
        final ArrayList<SelectedFile> edited = files;
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("EDITED_IMAGE_PATHS", edited));
            finish();
        });
        list.addView(done);
        for (SelectedFile file : files) {
            ImageView image = new ImageView(this);
            image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            list.addView(image);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
