// Stand-in for the third-party code-sample library's themes (thereisnospon.codeview): the two
// themes that the theory screens use, as background and text colours.
package thereisnospon.codeview;

import android.graphics.Color;

public enum CodeViewTheme {
	IR_BLACK(Color.BLACK, Color.WHITE),
	ARDUINO_LIGHT(Color.WHITE, Color.BLACK);

	private final int backgroundColor;
	private final int textColor;

	CodeViewTheme(int backgroundColor, int textColor) {
		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
	}

	int getBackgroundColor() {
		return backgroundColor;
	}

	int getTextColor() {
		return textColor;
	}
}
