/*
 * Paints SQL text in the editor with WsqlParser as its editor type and checks, pixel by pixel,
 * that keywords, comments, strings and plain identifiers get four different colours. It also feeds
 * text straight to a fresh parser and checks where tokens end and which category number each one
 * gets. All painting runs inside one invokeAndWait, which fills a map from part to colour that the
 * assertions read afterwards.
 */
package com.sybase.central.editor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class WsqlParserTest {

    /** The SQL is painted by the editor; each token's text must come out in its category's colour. */
    @Test
    void editorColoursTheTokensWsqlParserFinds() throws Exception {
        // Each case appears once: an upper-case keyword, an identifier, a line comment holding a
        // lower-case keyword, a lower-case keyword after the newline, a string with a doubled
        // quote, and a block comment holding a keyword.
        String sql = "SELECT cust FROM t -- note select\nwhere s = 'it''s' /* from */";
        Map<String, Integer> colour = new HashMap<>();
        SwingUtilities.invokeAndWait(() -> {
            SCEditor editor = new SCEditor();
            editor.setEditorType(WsqlParser.getInstance());
            editor.setText(sql);
            // The size matches the image, so the pixels painted into it sit at the coordinates
            // that modelToView2D reports.
            editor.setSize(900, 120);
            BufferedImage image = new BufferedImage(900, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            editor.paint(g);
            g.dispose();
            int background = editor.getBackground().getRGB();
            // The string 'it''s' is measured as two overlapping parts, 'it'' and 's', which share
            // the second quote of the doubled pair, so a later assertion can check that both
            // halves have one colour.
            for (String part : new String[] { "SELECT", "cust", "-- note select", "select",
                    "where", "'it''", "'s'", "/* from */" }) {
                int start = part.equals("select") ? sql.indexOf("select") : sql.indexOf(part);
                colour.put(part, dominantColour(editor, image, start, start + part.length(), background));
            }
            colour.put("foreground", editor.getForeground().getRGB());
        });

        int keyword = colour.get("SELECT");
        int comment = colour.get("-- note select");
        int string = colour.get("'it''");
        assertEquals(colour.get("foreground"), colour.get("cust"), "identifier");
        assertEquals(keyword, colour.get("where"), "keywords ignore case");
        assertEquals(comment, colour.get("select"), "a keyword inside a comment");
        assertEquals(comment, colour.get("/* from */"));
        assertEquals(string, colour.get("'s'"), "a doubled quote stays inside the string");
        // Four distinct values show that keyword, comment, string and plain text really differ, so
        // the equalities above cannot pass just because everything was painted alike.
        assertEquals(4, List.of(keyword, comment, string, colour.get("cust")).stream().distinct().count());
    }

    /** Rules of the pattern that decide where tokens end and which category they get. */
    @Test
    void parserSplitsOperatorsNumbersAndUnclosedText() {
        assertEquals(List.of("a:0", "<:7", "=:7", "b:0"), tokens("a<=b"));
        assertEquals(List.of("0x1F:6", " :0", "12.5:6", " :0", "1e5:6"), tokens("0x1F 12.5 1e5"));
        assertEquals(List.of("x:0", " :0", "/* open\nend:2"), tokens("x /* open\nend"));
        assertEquals(List.of("'open end:5"), tokens("'open end"));
        assertEquals(List.of("\"Begin\":0", " :0", "Begin:1"), tokens("\"Begin\" Begin"));
    }

    /**
     * Lists each token as image:category, with whitespace as a token of its own. The loop stops on
     * the first getNextToken that leaves getToken(0) on the same token object as the pass before,
     * and that token is not listed again.
     */
    private static List<String> tokens(String text) {
        WsqlParser parser = new WsqlParser();
        parser.ReInit(new StringReader(text));
        List<String> result = new ArrayList<>();
        Token last = null;
        for (parser.getNextToken(); parser.getToken(0) != last; parser.getNextToken()) {
            last = parser.getToken(0);
            result.add(last.image + ":" + parser.getCategory(last.kind));
        }
        return result;
    }

    /** Returns the most frequent non-background colour painted over the text from start to end. */
    private static int dominantColour(SCEditor editor, BufferedImage image, int start, int end,
            int background) {
        try {
            // The union of the caret boxes at start and end covers the part's glyphs only while
            // both ends lie on one line, as every part measured here does.
            Rectangle area = editor.modelToView2D(start).getBounds()
                .union(editor.modelToView2D(end).getBounds());
            Map<Integer, Integer> counts = new HashMap<>();
            for (int x = area.x; x < area.x + area.width; x++) {
                for (int y = area.y; y < area.y + area.height; y++) {
                    int rgb = image.getRGB(x, y);
                    if (rgb != background) {
                        counts.merge(rgb, 1, Integer::sum);
                    }
                }
            }
            // orElseThrow fails the test if the area held only background pixels.
            return counts.entrySet().stream().max(Map.Entry.comparingByValue()).orElseThrow().getKey();
        } catch (javax.swing.text.BadLocationException e) {
            throw new AssertionError(e);
        }
    }
}
