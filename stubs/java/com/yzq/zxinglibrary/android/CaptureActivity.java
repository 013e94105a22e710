// Stand-in for zxing-library's CaptureActivity (com.yzq.zxinglibrary.android, not served here).
// There is no camera here, so nothing is scanned: the page offers a field for the code's text,
// and OK returns it to the caller as RESULT_OK with the extra "codedContent" (what a scan would
// return); Back returns RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(this);
        hint.setText("No camera here: enter the code's text");
        root.addView(hint);
        final EditText code = new EditText(this);
        code.setSingleLine();
        root.addView(code);
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("codedContent", code.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
