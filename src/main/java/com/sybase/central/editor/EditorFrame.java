package com.sybase.central.editor;

import java.awt.Image;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Window that holds one {@link SCEditor}, as the viewer hands it to plug-ins.
 */
public class EditorFrame extends JFrame {

    private final SCEditor _editor = new SCEditor();

    /**
     * @param title  the window title
     * @param icon   the window icon, or null
     * @param parser the parser that colours the text
     */
    public EditorFrame(String title, Image icon, Parser parser) {
        super(title);
        if (icon != null) {
            setIconImage(icon);
        }
        // The parser is set before the window shows, so the text is coloured with it from the
        // start.
        _editor.setEditorType(parser);
        getContentPane().add(new JScrollPane(_editor));
        // Starting size in pixels, 640 by 480.
        setSize(640, 480);
    }

    /** Returns the editor in this window. */
    public SCEditor getEditor() {
        return _editor;
    }
}
