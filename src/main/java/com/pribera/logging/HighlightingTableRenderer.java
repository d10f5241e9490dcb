package com.pribera.logging;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.text.NumberFormat;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Colours cells by the first matching highlighting rule and marks occurrences of the window's
 * filter text in string cells.
 */
@SuppressWarnings("serial")
abstract class HighlightingTableRenderer extends DefaultTableCellRenderer implements
		TableCellRenderer {
	
	private ServerLogWindow _serverLogWindow;
	
	/**
	 * Passed through to getTableCellBackground so the cell is coloured as if its table were
	 * active.
	 */
	private boolean _showAsAlwaysActive;

	private Font _messageFont = new Font("Dialog", Font.PLAIN, 12);

	private Border _emptyBorder;

	private Border _focusBorder;
	
	/**
	 * Set only for String values; paintComponent draws the search highlighting only when this is
	 * non-null.
	 */
	private String _text;
	
	private NumberFormat _numberFormatter = NumberFormat.getIntegerInstance();
	
	protected boolean _doSearchHighlighting = true;
	
	// must be overridden
	protected abstract boolean modelValueMatchesFilter(JTable table, int modelRow, ParsedFilter filter);

	HighlightingTableRenderer(ServerLogWindow serverLogWindow) {
		this(serverLogWindow, false);
	}
	
	HighlightingTableRenderer(ServerLogWindow serverLogWindow, boolean showAsAlwaysActive) {
		_serverLogWindow = serverLogWindow;
		_showAsAlwaysActive = showAsAlwaysActive;
	}
	/**
	 * Sets the table row height from the preferred height of this renderer
	 * with its border applied.
	 */
	void setTableRowHeight(JTable table) {
		if (_emptyBorder == null) {
			createBorders(table);
		}
		// A one-character sample with the empty border gives the height of a single line of text.
		setText("X");
		setBorder(_emptyBorder);
		table.setRowHeight(getPreferredSize().height);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(
				table, value, isSelected, hasFocus, row, column);
		
		// Numbers are shown with grouping and right-aligned, and get no search highlighting.
		if(value instanceof Number) {
			_text = null;
			setText(_numberFormatter.format(value));
			setHorizontalAlignment(RIGHT);
		} else if (value instanceof String) {
			_text = (String)value;
			setHorizontalAlignment(LEFT);
		}
		else if(value == null) {
			_text = null;
		}
		// Borders are built lazily because they depend on the table's look and feel.
		if (_emptyBorder == null) {
			createBorders(table);
		}
		if (hasFocus) {
			setBorder(_focusBorder);
		} else {
			setBorder(_emptyBorder);
		}

		setForeground(ServerLogWindow.getTableCellForeground(table, isSelected, hasFocus));

		Color backgroundColor = ServerLogWindow.getTableCellBackground(table, isSelected, hasFocus, _showAsAlwaysActive);
		// getRowCount is checked before convertRowIndexToModel so an empty table needs no model
		// lookup.
		if (!isSelected && table.getRowCount() > 0) {
			// Selected rows keep the selection color; otherwise check the
			// highlighting rules in precedence order.
			int modelRow = table.convertRowIndexToModel(row);
			// Rules are tested purple first, red last; the first match wins, and a missing rule
			// (null) is skipped.
			ParsedFilter parsedFilter = ServerLogWindow.getHighlightingFilter("purpleHighlightingRule");
			if (parsedFilter != null && modelValueMatchesFilter(table, modelRow, parsedFilter)) {
				backgroundColor = HighlightingDialog.PURPLE_COLOR;
			} else {
				parsedFilter = ServerLogWindow.getHighlightingFilter("blueHighlightingRule");
				if (parsedFilter != null && modelValueMatchesFilter(table, modelRow, parsedFilter)) {
					backgroundColor = HighlightingDialog.BLUE_COLOR;
				} else {
					parsedFilter = ServerLogWindow.getHighlightingFilter("greenHighlightingRule");
					if (parsedFilter != null && modelValueMatchesFilter(table, modelRow, parsedFilter)) {
						backgroundColor = HighlightingDialog.GREEN_COLOR;
					} else {
						parsedFilter = ServerLogWindow.getHighlightingFilter("yellowHighlightingRule");
						if (parsedFilter != null && modelValueMatchesFilter(table, modelRow, parsedFilter)) {
							backgroundColor = HighlightingDialog.YELLOW_COLOR;
						} else {
							parsedFilter = ServerLogWindow.getHighlightingFilter("orangeHighlightingRule");
							if (parsedFilter != null && modelValueMatchesFilter(table, modelRow, parsedFilter)) {
								backgroundColor = HighlightingDialog.ORANGE_COLOR;
							} else {
								parsedFilter = ServerLogWindow.getHighlightingFilter("redHighlightingRule");
								if (parsedFilter != null && modelValueMatchesFilter(table, modelRow, parsedFilter)) {
									backgroundColor = HighlightingDialog.RED_COLOR;
								}	
							}
						}
					}
				}
			}
		}
		setBackground(backgroundColor);

		return this;
	}

	private void createBorders(JTable table) {
		// Renders a sample cell without focus and then with focus to capture the look-and-feel
		// borders, each padded by two pixels.
		super.getTableCellRendererComponent(table, "X", false, false, 0, 0);
		_emptyBorder =  BorderFactory.createCompoundBorder(getBorder(), BorderFactory.createEmptyBorder(2,2,2,2));
		super.getTableCellRendererComponent(table, "X", false, true, 0, 0);
		_focusBorder = BorderFactory.createCompoundBorder(getBorder(), BorderFactory.createEmptyBorder(2,2,2,2));
	}

	/**
	 * Override paintComponent invocation (instead of normal paint) to enable
	 * highlighting while we can adjust the transparency of the highlighting
	 * to something reasonable.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		// Paints normally first, then paints over the whole clip with background, icon and text so
		// the highlighting can be drawn beneath the text.
		super.paintComponent(g);
		if (_text != null && _text.length() > 0 && _doSearchHighlighting) {
			Graphics2D g2 = (Graphics2D) g.create();
			
			// Set hints based on desktop hints
			Map desktopHints = 
				(Map)Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints");
			if (desktopHints != null)
				g2.setRenderingHints(desktopHints);
			
			Insets insets = getBorder().getBorderInsets(this);
			float x = insets.left;
			float y = insets.top;
			
			// fill the background
			Rectangle clip = g2.getClipBounds(); 
			g2.setColor(getBackground());
			g2.fillRect(clip.x, clip.y, clip.width, clip.height);
			
			// draw the icon if necessary
			Icon icon = getIcon();

			if (icon != null) {
				icon.paintIcon(this, g2, Math.round(x), Math.round(y));
				x += icon.getIconWidth() + getIconTextGap();
			}
			
			// prepare to paint the message
			String textForHighlighting = _serverLogWindow.getFilterExpression();
			if (textForHighlighting != null) {
				textForHighlighting = textForHighlighting.toLowerCase();
			}
			FontRenderContext frc = g2.getFontRenderContext();
			
			// paint message
			g2.setColor(getForeground());
			drawText(_text, textForHighlighting, g2, x, y, _messageFont, frc, null);

			g2.dispose();
		}
	}

	
	/**
	 * Draw text at the specified location.
	 * 
	 * @param message the message to draw
	 * @param textForHighlighting the text to highlight, or <CODE>null</CODE> if none
	 * @param g2d the graphics with which to draw
	 * @param x the x coordinate
	 * @param y the y coordinate
	 * @param font the font to use
	 * @param frc the font render context
	 * @param bounds an array whose first element receives the bounding
	 * rectangle of the drawn text, or <CODE>null</CODE>
	 * @return the y coordinate needed to draw additional stuff underneath this
	 * string
	 */
	private float drawText(String message, 
			String textForHighlighting, 
			Graphics2D g2d,
			float x, float y, 
			Font font,
			FontRenderContext frc,
			Rectangle[] bounds) {
		
		// create text layout and highlighting
		Rectangle tmpBounds = null;
		// The message is drawn in the fixed 12-point Dialog font, not the renderer's own font.
		TextLayout textLayout = new TextLayout(message, font, frc);
		if (textForHighlighting != null && textForHighlighting.length() > 0) {
			String lowerCaseMessage = 
				message.toLowerCase();
			int index = lowerCaseMessage.indexOf(textForHighlighting);
			if (index != -1) {
				Composite oldComposite = g2d.getComposite();
				
				// translucent highlighting
				Composite composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f);
				g2d.setComposite(composite);
				
				// Highlight shapes are relative to the baseline, so the origin moves to the
				// baseline and is restored afterwards.
				g2d.translate(x, y+textLayout.getAscent());
				g2d.setColor(Color.yellow);
				do {
					g2d.fill(textLayout.getLogicalHighlightShape(
							index, 
							index + textForHighlighting.length()));
					// Searching resumes after the previous match, so overlapping matches are not
					// highlighted.
					index = lowerCaseMessage.indexOf(
							textForHighlighting, 
							index + textForHighlighting.length());
				} while (index != -1);
				g2d.setColor(getForeground());
				g2d.translate(-x, -y-textLayout.getAscent());
				g2d.setComposite(oldComposite);
			}
		}
		
		// paint text
		y += textLayout.getAscent();
		textLayout.draw(g2d, x, y);
		if (tmpBounds == null) {
			tmpBounds = textLayout.getPixelBounds(frc, x, y);
		} else {
			tmpBounds = tmpBounds.union(textLayout.getPixelBounds(frc, x, y));
		}
		y += textLayout.getDescent() + textLayout.getLeading();
		
		if (bounds != null) {
			bounds[0] = tmpBounds;
		}
		return y;
	}

}
