/*
 * Tests utility components on the event thread without a viewer. These are SQLAnyEditor's
 * customization pages and its cut, copy and delete checks, SQLAnyDescriptionPanel's visible parts
 * and close button, and SQLAnyPropertyTable's cell editors for text, boolean, read-only combo and
 * category rows. Each test builds its components and asserts on them inside a single onEdt block.
 */
package com.sybase.sqlanywhere.util;

import static com.sybase.central.viewer.ViewerFixture.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.customization.CustomizationPage;
import com.sybase.util.SybButton;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** SQLAnyEditor with its page proxy, SQLAnyDescriptionPanel, and the property table editor. */
class EditorAndPanelsTest {

    @Test
    void editorPagesAreWrappedOnlyInsideAFrame() throws Exception {
        onEdt(() -> {
            SQLAnyEditor editor = new SQLAnyEditor();
            // Without a frame, getCustomizationPages gives the plain pages, the first of which is
            // a TabsCustomizationPage.
            CustomizationPage[] loose = editor.getCustomizationPages();
            assertEquals("com.sybase.central.editor.TabsCustomizationPage", loose[0].getClass().getName());

            JFrame frame = new JFrame();
            frame.getContentPane().add(editor.getScrollPane());
            // Once the editor's scroll pane is inside a frame, the same call returns the same
            // number of pages. Each is a java.lang.reflect.Proxy whose title equals the plain
            // page's and whose validateChanges returns true.
            CustomizationPage[] pages = editor.getCustomizationPages();
            assertEquals(loose.length, pages.length);
            assertTrue(Proxy.isProxyClass(pages[0].getClass()));
            assertEquals(loose[0].getTitle(), pages[0].getTitle());
            assertTrue(pages[0].validateChanges());

            editor.setText("select 1");
            editor.selectAll();
            assertTrue(editor.canCutOrDelete());
            // Making the editor read-only turns off cut and delete but leaves copy on for the
            // selected text.
            editor.setEditable(false);
            assertFalse(editor.canCutOrDelete());
            assertTrue(editor.canCopy());
            frame.dispose();
            return null;
        });
    }

    @Test
    void descriptionPanelShowsEitherInstructionsOrDescriptionAndReportsClose() throws Exception {
        onEdt(() -> {
            SQLAnyDescriptionPanel panel = new SQLAnyDescriptionPanel(true);
            List<Object> closed = new ArrayList<Object>();
            panel.addCloseListener(e -> closed.add(e.getSource()));
            panel.setName("Name");
            panel.setDescription("Text");
            // After the name and the description are set, showing the instructions leaves only the
            // instructions parts visible; the close button, a SybButton, is left out of the count.
            panel.setInstructionsVisible(true);
            List<Component> visible = new ArrayList<Component>();
            for (Component c : panel.getComponents()) {
                if (c.isVisible() && c instanceof JComponent && !(c instanceof SybButton)) {
                    visible.add(c);
                }
            }
            // the instructions label and the strut keeping the height
            assertEquals(2, visible.size());
            // Clicking the close button fires one event to the close listener, with the panel as
            // its source.
            for (Component c : panel.getComponents()) {
                if (c instanceof SybButton) {
                    ((SybButton) c).doClick();
                }
            }
            assertEquals(1, closed.size());
            assertSame(panel, closed.get(0));
            return null;
        });
    }

    @Test
    void propertyCellsAreEditedByTheirType() throws Exception {
        onEdt(() -> {
            SQLAnyPropertyTable table = new SQLAnyPropertyTable(new String[] { "Property", "Value" });
            SQLAnyPropertyData text = new SQLAnyPropertyData(SQLAnyPropertyData.TYPE_STRING, "old", null);
            SQLAnyPropertyData flag = new SQLAnyPropertyData(SQLAnyPropertyData.TYPE_BOOLEAN, Boolean.FALSE, null);
            SQLAnyPropertyData choice = new SQLAnyPropertyData(SQLAnyPropertyData.TYPE_COMBOBOX_READ_ONLY, "b",
                                                               new Object[] { "a", "b", "c" });
            SQLAnyPropertyData heading = new SQLAnyPropertyData(SQLAnyPropertyData.TYPE_CATEGORY, "General", null);
            table.addRow(new Object[] { "Text", text });
            table.addRow(new Object[] { "Flag", flag });
            table.addRow(new Object[] { "Choice", choice });
            table.addRow(new Object[] { "Heading", heading });
            List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
            // Only events whose name starts with property are kept, which filters out other
            // property changes on the table.
            table.addPropertyChangeListener(e -> {
                if (e.getPropertyName().startsWith("property")) {
                    events.add(e);
                }
            });

            // The category row, used as a heading, cannot be edited.
            assertFalse(table.isCellEditable(3, 1));

            assertTrue(table.editCellAt(0, 1));
            SQLAnyTextField field = (SQLAnyTextField) table.getEditorComponent();
            assertEquals("old", field.getText());
            // Starting an edit fires no property event; stopping it writes the text into the
            // data's value field and fires PROPERTY_EDITING_STOPPED last.
            assertTrue(events.isEmpty());
            field.setText("new");
            table.getCellEditor().stopCellEditing();
            assertEquals("new", text.value);
            assertEquals(SQLAnyPropertyTable.PROPERTY_EDITING_STOPPED, events.get(events.size() - 1).getPropertyName());

            // A boolean cell is edited with a SybCheckBox, and one click changes false to true.
            assertTrue(table.editCellAt(1, 1));
            ((com.sybase.util.SybCheckBox) table.getEditorComponent()).doClick();
            table.getCellEditor().stopCellEditing();
            assertEquals(Boolean.TRUE, flag.value);

            assertTrue(table.editCellAt(2, 1));
            SQLAnyComboBox combo = (SQLAnyComboBox) table.getEditorComponent();
            assertEquals("b", combo.getSelectedItem());
            combo.setSelectedItem("c");
            // Cancelling drops the combo's new choice, leaves b as the value and fires
            // PROPERTY_EDITING_CANCELED.
            table.getCellEditor().cancelCellEditing();
            assertEquals("b", choice.value);
            assertEquals(SQLAnyPropertyTable.PROPERTY_EDITING_CANCELED, events.get(events.size() - 1).getPropertyName());
            return null;
        });
    }
}
