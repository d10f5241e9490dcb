/*
 * Paints one operation as a table cell: an error or warning icon, a bold title clipped to the cell
 * width, name=value attributes, any error message with its code and a help link, and a right-hand
 * metadata column when there is room. The table calls getTableCellRendererComponent first, which
 * picks colours and border, splits the title, sizes the metadata column and sets the component's
 * height. paintComponent then draws from those fields, so the two must run in that order for the
 * same operation. While painting, the help link's pixel bounds are stored per operation so
 * getHyperlinkInfo can return them later.
 */
package com.pribera.logging;

import com.sybase.util.HypertextButton;
import com.sybase.util.ImageUtils;
import com.sybase.util.UIUtils;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import sun.swing.SwingUtilities2;

/**
 * Renders a cell in the operations table.
 */
class OperationRenderer extends JComponent
   implements TableCellRenderer {
    /**
     * Returns the link areas recorded by the last paint of this operation, or null when it had no
     * error code or has not been painted; the bounds are in this renderer's coordinates, not the
     * table's.
     */
    ArrayList<HyperlinkInfo> getHyperlinkInfo(Operation operation) {
        return(_operationToHyperlinkMap.get(operation));
    }

    /**
     * Fonts are fixed at 12-point Dialog. The heading is its bold form, and the link font adds
     * underlining and the hypertext button's default colour as text attributes, so a TextLayout
     * built with it draws links in that colour whatever the current Graphics colour is.
     */
    OperationRenderer(ServerLogWindow serverLogWindow) {
        super();
        _serverLogWindow = serverLogWindow;
        _messageFont = new Font("Dialog", Font.PLAIN, 12);
        _headingFont = _messageFont.deriveFont(Font.BOLD);
        Map<TextAttribute,Object> map = new Hashtable<TextAttribute,Object>();
        map.put(TextAttribute.FOREGROUND, HypertextButton.getDefaultColor());
        map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        _hyperlinkFont = _messageFont.deriveFont(map);
    }

    /**
     * Builds both borders once, lazily on the first render, because they depend on the table's
     * look-and-feel. Rendering a dummy cell with hasFocus false and then true makes the default
     * renderer take its unfocused and then its focused border, and each is padded by 2 pixels on
     * every side.
     */
    private void createBorders(JTable table) {
        // Borrow the borders from a cell renderer that works well for this look-and-feel.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.getTableCellRendererComponent(table, "X", false, false, 0, 0);
        _emptyBorder = BorderFactory.createCompoundBorder(renderer.getBorder(), BorderFactory.createEmptyBorder(2, 2, 2, 2));
        renderer.getTableCellRendererComponent(table, "X", false, true, 0, 0);
        _focusBorder = BorderFactory.createCompoundBorder(renderer.getBorder(), BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }

    /**
     * Draws the state set up by getTableCellRendererComponent, top to bottom in a left column that
     * starts 20 pixels right of the border to leave room for the 16-pixel icon, while the metadata
     * column is drawn separately against the right edge. Each draw helper returns the y below what
     * it drew, which is passed on to the next.
     */
    protected void paintComponent(Graphics g0) {
        super.paintComponent(g0);

        ArrayList<HyperlinkInfo>  hyperlinkInfoList = null;
        assert(_operation != null);

        // Works on a copy so the rendering hints, colours and composites set here do not leak into
        // the caller's Graphics; the copy is disposed at the end.
        Graphics2D g = (Graphics2D)g0.create();
        // Applies the desktop's font smoothing hints when the toolkit provides them, so cell text
        // is rendered like other text on screen.
        Map<?,?> hints = (Map<?,?>)Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints");
        if(hints != null)
            g.setRenderingHints(hints);
        Insets insets = getBorder().getBorderInsets(this);
        float x = insets.left, y = insets.top;
        // Colour for attribute and metadata labels, derived from the background and foreground;
        // the values themselves are drawn in the foreground.
        Color metaDataColor = UIUtils.tint(getBackground(), getForeground(), 0.5f);

        // We have to clear the background ourself.
        Rectangle clip = g.getClipBounds();
        g.setColor(getBackground());
        g.fillRect(clip.x, clip.y, clip.width, clip.height);

        // Lower-cased once so drawMessages can match every line case-insensitively against the
        // current filter text.
        String searchString = _serverLogWindow.getFilterExpression();
        if(searchString != null)
            searchString = searchString.toLowerCase();

        // Draw icons.
        if(_operation.getSeverity() <= 100)
            _errorIcon.paintIcon(this, g, (int)x, (int)y);
        else if(_operation.getSeverity() <= 150)
            _warningIcon.paintIcon(this, g, (int)x, (int)y);
        // Lower severity numbers are more serious: up to 100 draws the error icon, 101 to 150 the
        // warning icon, and above that no icon; severity 120, for example, draws the warning icon.
        // The text shifts 20 pixels in every case so rows line up.
        x += 20;

        FontRenderContext context = g.getFontRenderContext();
        g.setColor(getForeground());
        // Title lines use the bold heading font and get search highlighting.
        y = drawMessages(_titleLines, searchString, g, x, y, _headingFont, context, null);

        // Each attribute takes one line, its name followed by '=' in the label colour and its
        // value in the foreground.
        if(_attributes != null) {
            for(OperationAttributeAndValue attribute : _attributes)
                y = drawLabelAndValue(g, x, y, attribute.name + '=', attribute.value, metaDataColor, _messageFont, _messageFont, context, null);
        }

        // Render the error message and error code, if any.
        if(_operation.getErrorCode() != 0) {
            // The error takes two lines, the message and the localized error code, matching the
            // two lines counted for it when the row height was computed.
            ArrayList<String> errorMessage = new ArrayList<String>();
            errorMessage.add(_operation.getErrorMessage());
            errorMessage.add(_bundle.get("OPERATION_BODY_ERROR_CODE", _operation.getErrorCode()));
            y = drawMessages(errorMessage, searchString, g, x, y, _messageFont, context, null);
            
            // The help link goes on the next line, and its pixel bounds are recorded with the
            // error code so the area can be looked up later through getHyperlinkInfo.
            String errorMessageText = _bundle.get("SQL_ERROR_HELP_LINK");
            TextLayout helpTextLayout = new TextLayout(errorMessageText, _hyperlinkFont, context);
            float helpLinkY = y + helpTextLayout.getAscent();
            helpTextLayout.draw(g, x, helpLinkY);
            Rectangle helpBounds = helpTextLayout.getPixelBounds(context, x, helpLinkY + (helpTextLayout.getDescent() + helpTextLayout.getLeading()));
            HelpHyperlinkInfo hyperlinkInfo = new HelpHyperlinkInfo(_operation, helpBounds, _operation.getErrorCode());
            if(hyperlinkInfoList == null)
                hyperlinkInfoList = new ArrayList<HyperlinkInfo>();
            hyperlinkInfoList.add(hyperlinkInfo);
        }

        // Add the meta data if there is room.
        if(_metaDataWidth != 0) {
            // The metadata column is right-aligned to its computed width and starts at the top of
            // the component, independent of the left column's y; a width of 0 means
            // getTableCellRendererComponent found no room for it.
            float metaDataX = getWidth() - insets.right - _metaDataWidth;
            float metaDataY = 0;
            for(OperationMetaData metaData : _operation.getMetaData())
                metaDataY = drawLabelAndValue(g, metaDataX, metaDataY, metaData.name, metaData.value, metaDataColor, _messageFont, _messageFont, context, null);
        }
        // Keeps the map in step with what was just painted, so an operation without an error code
        // has no stale link. WeakHashMap keys let entries disappear once an operation is no longer
        // referenced elsewhere.
        if(hyperlinkInfoList == null)
            _operationToHyperlinkMap.remove(_operation);
        else
            _operationToHyperlinkMap.put(_operation, hyperlinkInfoList);

        g.dispose();
    }

    /**
     * Draws each string as one line and returns the y below the last. Matches of the lowercase
     * search text are painted first as 30%-opaque yellow boxes, so the text stays readable on top.
     * For "Error: error" and search "err", boxes cover offsets 0-3 and 7-10, since the search
     * resumes after each match. If bounds is given, bounds[0] receives the union of the lines'
     * pixel bounds, or null for an empty list.
     */
    private float drawMessages(ArrayList<String> messages, String searchString, Graphics2D g, float x, float y, Font font, FontRenderContext context, Rectangle[] bounds) {
        Rectangle requiredBounds = null;
        for(String message : messages) {
            TextLayout textLayout = new TextLayout(message, font, context);
            if(searchString != null) {
                String messageLowercase = message.toLowerCase();
                int i = messageLowercase.indexOf(searchString);
                if(i != -1) {
                    Composite oldComposite = g.getComposite();
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f));
                    // Highlight shapes are relative to the layout's baseline origin, so the
                    // graphics is moved to this line's baseline and moved back afterwards, with
                    // the composite and colour restored as well.
                    g.translate(x, y + textLayout.getAscent());
                    g.setColor(Color.yellow);
                    do {
                        g.fill(textLayout.getLogicalHighlightShape(i, i + searchString.length()));
                        i = messageLowercase.indexOf(searchString, i + searchString.length());
                    } while(i != -1);
                    g.setColor(getForeground());
                    g.translate(-x, -y - textLayout.getAscent());
                    g.setComposite(oldComposite);
                }
            }
            // y moves down by the ascent to reach the baseline before drawing, and by descent plus
            // leading after, giving the same line height used when the row height was computed.
            y += textLayout.getAscent();
            textLayout.draw(g, x, y);
            if(requiredBounds == null)
                requiredBounds = textLayout.getPixelBounds(context, x, y);
            else
                requiredBounds = requiredBounds.union(textLayout.getPixelBounds(context, x, y));
            y += textLayout.getDescent() + textLayout.getLeading();
        }
        if(bounds != null)
            bounds[0] = requiredBounds;
        return(y);
    }

    /**
     * Draws the label plus a trailing space in textColor, then the value on the same baseline
     * right after the label's advance in the foreground colour, and returns the y of the next
     * line. The baseline comes from the label layout's ascent alone.
     */
    private float drawLabelAndValue(Graphics2D g, float x, float y, String label, String value, Color textColor, Font labelFont, Font dataFont, FontRenderContext context, Rectangle[] bounds) {
        g.setColor(textColor);
        TextLayout textLayout = new TextLayout(label + ' ', labelFont, context);
        y += textLayout.getAscent();
        if(bounds != null)
            bounds[0] = textLayout.getPixelBounds(context, x, y);
        textLayout.draw(g, x, y);
        x += textLayout.getAdvance();
        // TextLayout rejects an empty string, so an empty value is drawn as a single space.
        if(value.isEmpty())
            value = " ";
        g.setColor(getForeground());
        textLayout = new TextLayout(value, dataFont, context);
        textLayout.draw(g, x, y);
        if(bounds != null)
            bounds[0].union(textLayout.getPixelBounds(context, x, y));
        y += textLayout.getDescent() + textLayout.getLeading();
        return(y);
    }

    /**
     * Returns this object, after configuring it so that it can be used to
     * draw a cell in the operation table. The object passed to this method
     * is an Operation.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A table without a Graphics (one not yet displayable) or a null value leaves this
        // renderer as the previous call configured it.
        Graphics2D g = (Graphics2D)table.getGraphics();
        if(g == null)
            return(this);
        if(value == null)
            return(this);

        // Borders are created on the first call only.
        if(_emptyBorder == null)
            createBorders(table);
        Color background = ServerLogWindow.getTableCellBackground(table, isSelected, hasFocus, true);
        // Highlighting rules are only applied when the cell is not selected.
        if(!isSelected) {
            // The rules are tried in a fixed order: purple, blue, green, yellow, orange, then red.
            // The first whose filter matches sets the background, so an operation matching both
            // the blue and the red rule shows blue. Rules without a filter are skipped.
            ParsedFilter purpleFilter = ServerLogWindow.getHighlightingFilter("purpleHighlightingRule");
            if(purpleFilter != null && purpleFilter.matches((Operation)value))
                background = HighlightingDialog.PURPLE_COLOR;
            else {
                ParsedFilter blueFilter = ServerLogWindow.getHighlightingFilter("blueHighlightingRule");
                if(blueFilter != null && blueFilter.matches((Operation)value))
                    background = HighlightingDialog.BLUE_COLOR;
                else {
                    ParsedFilter greenFilter = ServerLogWindow.getHighlightingFilter("greenHighlightingRule");
                    if(greenFilter != null && greenFilter.matches((Operation)value))
                        background = HighlightingDialog.GREEN_COLOR;
                    else {
                        ParsedFilter yellowFilter = ServerLogWindow.getHighlightingFilter("yellowHighlightingRule");
                        if(yellowFilter != null && yellowFilter.matches((Operation)value))
                            background = HighlightingDialog.YELLOW_COLOR;
                        else {
                            ParsedFilter orangeFilter = ServerLogWindow.getHighlightingFilter("orangeHighlightingRule");
                            if(orangeFilter != null && orangeFilter.matches((Operation)value))
                                background = HighlightingDialog.ORANGE_COLOR;
                            else {
                                ParsedFilter redFilter = ServerLogWindow.getHighlightingFilter("redHighlightingRule");
                                if(redFilter != null && redFilter.matches((Operation)value))
                                    background = HighlightingDialog.RED_COLOR;
                            }
                        }
                    }
                }
            }
        }

        setBackground(background);
        setForeground(ServerLogWindow.getTableCellForeground(table, isSelected, hasFocus));
        // The focused border is the look-and-feel's focus-cell border taken in createBorders.
        if(hasFocus)
            setBorder(_focusBorder);
        else
            setBorder(_emptyBorder);

        // Initialize some fields.
        int width = table.getColumnModel().getColumn(0).getWidth();
        // The width always comes from column 0, whatever column is rendered. These fields are read
        // by paintComponent, and clearing the title lines and attributes drops values left from
        // the previously rendered operation.
        _operation = (Operation)value;
        Rectangle rect = table.getCellRect(row, column, true);
        _cellPosition = new Point(rect.x, rect.y);
        _titleLines.clear();
        _attributes = null;

        // Compute the required width for the title and meta data.
        FontMetrics messageMetrics = getFontMetrics(_messageFont);
        FontMetrics headingMetrics = getFontMetrics(_headingFont);
        // The metadata column is at least 200 pixels and widens to fit its longest "name value"
        // string; each entry's measured width is also stored on the metadata object.
        _metaDataWidth = 200;
        OperationMetaData[] metaData = _operation.getMetaData();
        for(OperationMetaData metaDataValue : metaData) {
            String nameAndValue = metaDataValue.name + ' ' + metaDataValue.value;
            metaDataValue.nameAndValueWidth = messageMetrics.charsWidth(nameAndValue.toCharArray(), 0, nameAndValue.length());
            _metaDataWidth = Math.max(_metaDataWidth, metaDataValue.nameAndValueWidth);
        }
        // The title gets what is left after 20 pixels for the icon, another 20 pixels and the
        // metadata column: a 500-pixel column with 200 pixels of metadata leaves 260. If the
        // result is negative, as with a 220-pixel column giving -20, the metadata is dropped and
        // the title uses the full width.
        int titleWidth = width - 20 - 20 - _metaDataWidth;
        if(titleWidth < 0) {
            // Ok, no meta data. Use the whole width.
            titleWidth = width;
            _metaDataWidth = 0;
        }

        // Extract the lines required to render the title.
        String title = _operation.getTitleText();
        // Each pass clips the remaining title to titleWidth; the loop stops when the result is the
        // same object as the input, meaning nothing was clipped. A clipped result is taken to end
        // with a three-character ellipsis, so the next line resumes at the first hidden character.
        // With _maxTitleLines at 1, a long title shows as a single clipped line.
        setFont(_headingFont);
        do {
            String titleToDisplay = SwingUtilities2.clipStringIfNecessary(this, headingMetrics, title, titleWidth);
            _titleLines.add(titleToDisplay);
            if(titleToDisplay == title)
                break;
            if(_titleLines.size() == _maxTitleLines)
                break;
            title = title.substring(titleToDisplay.length() - 3);   // Continue after the text shown before the '...'.
        } while(true);

        // An error code adds one line for the help link.
        int hyperlinkLineCount = (_operation.getErrorCode() == 0 ? 0 : 1);

        // Get the name/value pairs to render.
        _attributes = _operation.getOperationAttributesAndValues();

        // Compute the desired height of the row.
        FontRenderContext context = g.getFontRenderContext();
        // Height of the left column, summed line by line with the same ascent, descent and leading
        // the drawing code advances by. Attributes, error lines and the link line each use one
        // sample "X" layout of their font.
        float height = 0;
        for(String titleLine : _titleLines) {
            TextLayout textLayout = new TextLayout(titleLine, _headingFont, context);
            height += textLayout.getAscent() + textLayout.getDescent() + textLayout.getLeading();
        }
        if(_attributes != null) {
            TextLayout textLayout = new TextLayout("X", _messageFont, context);
            height += _attributes.length * (textLayout.getAscent() + textLayout.getDescent() + textLayout.getLeading());
        }
        if(_operation.getErrorCode() != 0) {
            // The error is rendered with two lines, and the help message is a single line.
            TextLayout textLayout = new TextLayout("X", _messageFont, context);
            height += 2 * (textLayout.getAscent() + textLayout.getDescent() + textLayout.getLeading());
        }

            // Account for the hyperlink line.
        if(hyperlinkLineCount > 0) {
            TextLayout textLayout = new TextLayout("X", _hyperlinkFont, context);
            height += hyperlinkLineCount * (textLayout.getAscent() + textLayout.getDescent() + textLayout.getLeading());
        }
            
        // The metadata column is measured on its own, one message-font line per entry.
        float heightForMetaData = 0;
        if(metaData != null) {
            TextLayout textLayout = new TextLayout("X", _messageFont, context);
            heightForMetaData = metaData.length * (textLayout.getAscent() + textLayout.getDescent() + textLayout.getLeading());
        }

        Insets insets = getBorder().getBorderInsets(this);
        // The row takes the taller of the two columns plus the border insets; one title line
        // against three metadata lines, for example, gives the metadata height.
        int heightToUse = (int)Math.max(height, heightForMetaData) + insets.top + insets.bottom;

        // Update the bounds of the component.
        Rectangle bounds = getBounds();
        // Bounds and preferred size both get the column width and the computed height for this
        // operation.
        bounds.width = width;
        bounds.height = heightToUse;
        setBounds(bounds);
        setPreferredSize(new Dimension(width, heightToUse));

        return(this);
    }

    /**
     * Formats the SQL in such way that it can be rendered as a one line title.
     */

    static String formatSQLForTitle(String sql) {
        // Keeps at most 1024 characters, the first 1021 plus "...", then collapses every run of
        // whitespace, newlines included, into one space, so "SELECT" followed by a newline, two
        // spaces and "a" becomes "SELECT a". Truncation comes first, so the result can be shorter
        // than 1024.
        if(sql.length() > 1024)
            sql = sql.substring(0, 1021) + "...";
        return(sql.replaceAll("\\s+", " "));
    }

    /**
     * Limits the title to one line; both the splitting loop and the height computation follow this
     * count.
     */
    private static int _maxTitleLines = 1;
    /**
     * 16-pixel icons, loaded once in the static initializer and shared by all renderers.
     */
    private static Icon _errorIcon, _warningIcon;
    private static final LoggingBundleBase _bundle = LoggingBundle.getBundle();

    private Border _emptyBorder, _focusBorder;
    private Font _headingFont, _messageFont, _hyperlinkFont;
    private Operation _operation;
    private Point _cellPosition;
    private ArrayList<String> _titleLines = new ArrayList<String>();
    /**
     * Set from the operation for each render and allowed to be null, which both the painting and
     * the height code check for.
     */
    private OperationAttributeAndValue[] _attributes;
    /**
     * 0 means no metadata column fits.
     */
    private int _metaDataWidth;
    private ServerLogWindow _serverLogWindow;
    /**
     * Link areas from the most recent paint of each operation; see paintComponent.
     */
    private WeakHashMap<Operation,ArrayList<HyperlinkInfo>> _operationToHyperlinkMap = new WeakHashMap<Operation,ArrayList<HyperlinkInfo>>();

    static {
        _errorIcon = ImageUtils.getErrorIcon(16);
        _warningIcon = ImageUtils.getWarningIcon(16);
    }

}
