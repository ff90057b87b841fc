/*
 * Shows the depth-first search code as a listing. The background and the CodeView theme follow
 * dark mode, IR_BLACK when dark and ARDUINO_LIGHT when light, and the text comes from the
 * dfsCodeView string resource.
 */
package com.fennerio.graph.dfs;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

import thereisnospon.codeview.CodeView;
import thereisnospon.codeview.CodeViewTheme;

public class DepthFirstSearchActivity extends Activity {

  @Override protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dfs);

    LinearLayout layout = (LinearLayout) findViewById(R.id.dfs_linear_layout_id);
    if (GameManager.INSTANCE.isDarkMode()) {
      layout.setBackgroundColor(Color.BLACK);
      // Colours the window's decor view as well as the layout.
      getWindow().getDecorView().setBackgroundColor(Color.BLACK);
    }

    CodeView codeView = (CodeView) findViewById(R.id.dfsCodeView);
    if (GameManager.INSTANCE.isDarkMode()) {
      codeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
    } else {
      codeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();
    }
    codeView.showCode(getString(R.string.dfsCodeView));
  }
}
