// Stand-in for the third-party code-sample view (thereisnospon.codeview), which no registry
// reachable here serves. Only the members that the theory screens call: it shows the code as
// plain monospace text in the theme's colours.
package thereisnospon.codeview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CodeView extends TextView {

	private CodeViewTheme theme = CodeViewTheme.ARDUINO_LIGHT;

	public CodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(Typeface.MONOSPACE);
		setHorizontallyScrolling(true);
	}

	public CodeView setTheme(CodeViewTheme theme) {
		this.theme = theme;
		return this;
	}

	public CodeView fillColor() {
		setBackgroundColor(theme.getBackgroundColor());
		return this;
	}

	public void showCode(String code) {
		setTextColor(theme.getTextColor());
		setText(code);
	}
}
