package de.seltelin.imagesize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;

import lib.folderpicker.FolderPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchFolderTmpTest {
    @Test
    public void pick() {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "B/inner").mkdirs();
        new File(root, "A").mkdirs();
        FolderPicker picker = Robolectric.buildActivity(FolderPicker.class).setup().get();
        System.out.println("root " + root + " entries " + picker.a);
        LinearLayout content = (LinearLayout) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) content.getChildAt(2);
        list.performItemClick(null, 1, 1);
        System.out.println("now " + picker.g + " " + picker.a);
        LinearLayout buttons = (LinearLayout) content.getChildAt(1);
        buttons.getChildAt(0).performClick();
        System.out.println("up " + picker.g + " " + picker.a);
        list.performItemClick(null, 1, 1);
        buttons.getChildAt(1).performClick();
        System.out.println("result " + shadowOf(picker).getResultCode() + " " + shadowOf(picker).getResultIntent().getStringExtra("data"));
    }
}
