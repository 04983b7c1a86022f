// Stand-in for the folder picker library's FolderPicker activity (lib.folderpicker, not served here).
// Lists the folders under the external storage folder; a tap on one goes into it (the app's
// unnamed.ItemClickDispatcher kind 1 handles the tap), "Up" goes back to the parent folder, "Select"
// returns the current folder's absolute path in the result extra "data". Fields keep the short names
// that ItemClickDispatcher uses: g = current path, a = entries shown, i = files may be picked too,
// j = result intent, a(path) = show a folder.
package lib.folderpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.FolderEntry;
import unnamed.ItemClickDispatcher;

public class FolderPicker extends Activity {
    public String g;
    public final ArrayList<FolderEntry> a = new ArrayList<>();
    public boolean i;
    public final Intent j = new Intent();
    private TextView pathView;
    private ArrayAdapter<FolderEntry> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        root.addView(pathView);
        LinearLayout buttons = new LinearLayout(this);
        Button up = new Button(this);
        up.setText("Up");
        up.setOnClickListener(v -> {
            File parent = new File(g).getParentFile();
            if (parent != null && parent.canRead()) {
                g = parent.getAbsolutePath();
                a(g);
            }
        });
        Button select = new Button(this);
        select.setText("Select");
        select.setOnClickListener(v -> {
            j.putExtra("data", g);
            setResult(RESULT_OK, j);
            finish();
        });
        buttons.addView(up);
        buttons.addView(select);
        root.addView(buttons);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, a);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ItemClickDispatcher(this, (byte) 1));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        g = Environment.getExternalStorageDirectory().getAbsolutePath();
        a(g);
    }

    /** Shows the folders (and, when i is set, the files) of path, by name. */
    public void a(String path) {
        a.clear();
        File[] children = new File(path).listFiles();
        if (children != null) {
            Arrays.sort(children, (x, y) -> x.getName().compareToIgnoreCase(y.getName()));
            for (File child : children) {
                if (!child.getName().startsWith(".") && (i || child.isDirectory())) {
                    a.add(new FolderEntry(child.getName(), child.isDirectory()));
                }
            }
        }
        pathView.setText(path);
        adapter.notifyDataSetChanged();
    }
}
