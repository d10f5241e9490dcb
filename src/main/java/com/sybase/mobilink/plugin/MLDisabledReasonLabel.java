package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;
import com.sybase.sqlanywhere.util.SQLAnyLabel;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;

import java.awt.GridBagConstraints;

/**
 * Panel of up to LINE_MAX stacked labels, so a long reason can wrap onto several centred lines.
 */
class MLDisabledReasonLabel extends SQLAnyGridBagPanel {
	static final int LINE_MAX = 3;

	private SQLAnyLabel[] _lineLabels = new SQLAnyLabel[LINE_MAX];

	MLDisabledReasonLabel() {
		super();

		for (int i = 0; i < LINE_MAX; i++) {
			_lineLabels[i] = new SQLAnyLabel();
			add(_lineLabels[i], 1, 10 * i, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);
		}
	}

	public void destroy() {
		for (int i = 0; i < LINE_MAX; i++) {
			_lineLabels[i] = null;
		}

		_lineLabels = null;
	}

	/**
	 * Sets the text to be shown in the label on one or more lines. One line is
	 * used per started 80 characters of input, up to LINE_MAX; the length of
	 * the input is divided by that number of lines and the first space after
	 * this length becomes a line break
	 *
	 * @param text
	 *            compound text line to be divided into separate lines
	 */
	void setText(String text) {
		int textLen = text.length();

		// One line per started 80 characters, capped at LINE_MAX: 79 chars gives 1 line, 80 gives
		// 2, 400 gives 3. Never zero, so the division below is safe even for empty text.
		int lineCount = Math.min(LINE_MAX, 1 + textLen / 80);
		int lineSplitLen = textLen / lineCount;
		int start = 0;
		int i = 0;

		int charIdx = 0;
		int spaceIdx = 0;

		// attach as many words as possible to this label to make each line as
		// equally long as possible; use up to the computed number of lines
		for (i = 0; i < lineCount; i++) {
			for (;;) {
				spaceIdx = text.indexOf(' ', charIdx);
				if (spaceIdx == -1) {
					// no more spaces in text: so set all that remains as text
					// for this line
					_lineLabels[i].setText(text.substring(start));
					start = textLen;
					break;
				} else {
					charIdx = spaceIdx + 1;
					// A line breaks only at the first space lying more than lineSplitLen past its
					// start, so lines run slightly longer than the split length. With 170 chars
					// over 3 lines, the split is 56.
					if ((spaceIdx - start) > lineSplitLen) {
						// have gone past start + line length and found a space:
						// so this line break is made here
						_lineLabels[i].setText(text.substring(start, spaceIdx));
						start = charIdx;
						break;
					}
				}
			}

			// stop before using up all labels if the end of the text has been
			// reached
			if (start >= textLen) {
				break;
			}
		}

		// clear label for any remaining lines
		for (i++; i < LINE_MAX; i++) {
			_lineLabels[i].setText("");
		}
	}

}
