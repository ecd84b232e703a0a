// Stand-in for multiple-images-selector: lists the device's image files (MediaStore, then the
// public Pictures and DCIM folders) of at least selector_min_image_size bytes, lets the user tick
// up to selector_max_image_number of them and returns their paths as selector_results.
package com.zfdang.multiple_images_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class ImagesSelectorActivity extends Activity {
    private final ArrayList<String> paths = new ArrayList<>();
    private ListView listView;
    private Button okButton;
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = getIntent().getIntExtra("selector_max_image_number", 9);
        long minSize = getIntent().getIntExtra("selector_min_image_size", 0);
        ArrayList<String> initial = getIntent().getStringArrayListExtra("selector_initial_selected_list");
        if (initial != null) {
            paths.addAll(initial);
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                addImage(new File(cursor.getString(0)), minSize);
            }
            cursor.close();
        }
        for (String type : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            scan(Environment.getExternalStoragePublicDirectory(type), minSize, 3);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        okButton = new Button(this);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Each row is the bare file path in a checkable text list, where the library shows image
        // thumbnails in a grid.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        for (int i = 0; initial != null && i < initial.size(); i++) {
            listView.setItemChecked(i, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getCheckedItemCount() > max) {
                    listView.setItemChecked(position, false);
                }
                updateButton();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> results = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    if (listView.isItemChecked(i)) {
                        results.add(paths.get(i));
                    }
                }
                if (!results.isEmpty()) {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("selector_results", results));
                }
                finish();
            }
        });
        updateButton();
        root.addView(okButton);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void updateButton() {
        okButton.setText("确定 (" + listView.getCheckedItemCount() + "/" + max + ")");
    }

    private void scan(File dir, long minSize, int depth) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory() && depth > 0) {
                scan(files[i], minSize, depth - 1);
            } else {
                addImage(files[i], minSize);
            }
        }
    }

    private void addImage(File file, long minSize) {
        String name = file.getName().toLowerCase();
        if (file.isFile() && file.length() >= minSize && !paths.contains(file.getPath())
                && name.matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
            paths.add(file.getPath());
        }
    }
}
