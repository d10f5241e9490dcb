package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCItem;
import com.sybase.central.viewer.TransferableSCItem;
import com.sybase.util.SybMultiLineLabel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Asks the user to confirm the delete (or cut) of the listed objects.
 */
public class DeleteObjectsDialog {

    /**
     * Only the static showDialog methods are used, so no instance is made.
     */
    private DeleteObjectsDialog() {
    }

    public static boolean showDialog(Component parent, ArrayList items) {
        return showDialog(parent, items, false, "DELETE_OBJECTS_DLG_QUES_CONFIRM_DELETE");
    }

    /**
     * @param items the objects: SCItems or TransferableSCItems
     * @param isCut true when the objects are cut rather than deleted
     * @param promptKey the key of the question asked
     * @return true when the user answered yes
     */
    public static boolean showDialog(Component parent, ArrayList items, boolean isCut, String promptKey) {
        Vector<String> names = new Vector<String>();
        for (Object item : items) {
            // A TransferableSCItem is unwrapped. Any other element must be an SCItem, or the cast
            // throws ClassCastException.
            SCItem scItem = (item instanceof TransferableSCItem) ? ((TransferableSCItem) item).getSCItem() : (SCItem) item;
            names.add(scItem.getDisplayName(0));
        }
        JList<String> list = new JList<String>(names);
        // Shows between 1 and 8 rows. For example, 0 names still show one row, and 20 names show 8
        // with a scroll bar.
        list.setVisibleRowCount(Math.min(Math.max(names.size(), 1), 8));
        Object[] message = { new SybMultiLineLabel(SQLAnySupport.getString(promptKey)), new JScrollPane(list) };
        String yes = SQLAnyMenuItem.stripMnemonic(SQLAnySupport.getString("DELETE_OBJECTS_DLG_BTTN_YES"));
        String no = SQLAnyMenuItem.stripMnemonic(SQLAnySupport.getString("DELETE_OBJECTS_DLG_BTTN_NO"));
        int answer = JOptionPane.showOptionDialog(parent, message,
            SQLAnySupport.getString(isCut ? "DELETE_OBJECTS_DLG_WINT_CUT" : "DELETE_OBJECTS_DLG_WINT_DELETE"),
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, new Object[] { yes, no }, no);
        // 0 is the index of Yes. Closing the dialog gives -1 and counts as No.
        return answer == 0;
    }
}
