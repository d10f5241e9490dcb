package com.sybase.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

/**
 * Option pane delegate whose buttons read the '&' mnemonic marker of their option texts, and whose
 * mnemonics also work without Alt in a SybOptionPane that allows it (one without text input).
 */
public class OptionPaneUI extends BasicOptionPaneUI
{
    public static ComponentUI createUI(JComponent c)
    {
        return new OptionPaneUI();
    }

    @Override
    protected void addButtonComponents(Container container, Object[] buttons, int initialIndex)
    {
        // The buttons exist only after super has added them, so the markers are read afterwards.
        super.addButtonComponents(container, buttons, initialIndex);
        for (Component c : container.getComponents()) {
            if (!(c instanceof AbstractButton))
                continue;
            final AbstractButton button = (AbstractButton) c;
            // an option given as text takes its '&' marker as the other Syb buttons do
            String text = button.getText();
            // The text is stripped before mark, because mark reads the mnemonic character from the
            // button's current text.
            button.setText(Mnemonic.strip(text));
            Mnemonic.mark(button, text);
            int mnemonic = button.getMnemonic();
            if (mnemonic == 0)
                continue;
            // Buttons with the same mnemonic share this key, and the later action replaces the
            // earlier one.
            String key = "altKeylessMnemonic" + mnemonic;
            // The bare key, without modifiers, is bound for the whole window.
            optionPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(mnemonic, 0), key);
            optionPane.getActionMap().put(key, new AbstractAction()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The check runs at key time, so the pane can change the setting after the
                    // buttons are built.
                    if (optionPane instanceof SybOptionPane
                            && ((SybOptionPane) optionPane).areAltKeylessMnemonicsEnabled())
                        button.doClick();
                }
            });
        }
    }
}
