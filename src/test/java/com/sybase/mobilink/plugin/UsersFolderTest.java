/*
 * Drives the users folder of an opened MobiLink project and checks it against the database behind
 * it. The first test seeds an authentication policy row. On the event-dispatch thread it then
 * opens the folder, checks the column headings and the cells of user ann and her subscription,
 * sets ann's policy through a menu command and deletes bob. Afterwards the ml_user table and a
 * second pass over the folder's items must agree. The second test selects the folder in the viewer
 * tree and opens ann's properties dialog through a right-click.
 */
package com.sybase.mobilink.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.central.SCHeader;
import com.sybase.central.viewer.ViewerFixture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The users folder of a project opened in the plug-in that the viewer started. */
class UsersFolderTest extends MLFixture {

    @Test
    void usersListDeleteAndSetPolicyAreReadBackFromTheDatabase() throws Exception {
        DatabaseBO databaseBO = MLFixture.database(MLFixture.openProject());
        // Seeds a single policy row named corp, so the first policy that command 6101 picks later
        // is corp, and ann's auth_policy is expected to read back as corp.
        databaseBO.getDatabase().getConnection().createStatement()
            .execute("INSERT INTO ml_auth_policy VALUES ('corp', 'ldap1', NULL, 900, 1)");
        UserSetBO users = databaseBO.getUserSetBO();
        // Folder and item calls run on the event-dispatch thread through onEdt; the lambda returns
        // null because onEdt takes a value-returning callback.
        ViewerFixture.onEdt(() -> {
            users.select();
            assertEquals(true, users.open());
            List<String> headers = new ArrayList<String>();
            for (SCHeader h : users.getHeadingInfo()) {
                headers.add(h.getText());
            }
            assertEquals(List.of("Name", "ID", "Commit State", "Progress", "Last Upload Time", "Last Download Time",
                                 "Authentication Policy"), headers);
            UserBO ann = (UserBO) users.findItem("ann");
            assertEquals("1", ann.getDisplayName(UserSetBO.COL_ID));
            assertEquals("12", ann.getDisplayName(UserSetBO.COL_PROGRESS));
            assertEquals(true, ann.open());
            SubscriptionBO subscription = (SubscriptionBO) ann.getItems().nextElement();
            assertEquals("pub1/rem1/5", subscription.getDisplayName(UserBO.COL_PUB_NAME) + "/"
                         + subscription.getDisplayName(UserBO.COL_REMOTE_ID) + "/" + subscription.getDisplayName(UserBO.COL_PROGRESS));

            // set ann's policy through the context menu's policy entry 6101 (the first policy)
            ann.getContextMenu(false, Collections.emptyEnumeration());
            // The command gets an enumeration holding only ann, so only her ml_user row should
            // receive the policy.
            ann.onCommand(Support.getViewerFrame(), 6101, Collections.enumeration(List.of(ann)), 0);

            UserBO bob = (UserBO) users.findItem("bob");
            ArrayList<Object> items = new ArrayList<Object>(List.of(bob));
            // Deleting bob leaves ann as the only user, which the ml_user query below checks.
            bob.deleteItems(Support.getViewerFrame(), items, false);
            return null;
        });
        // These queries run after onEdt has returned and read ml_user directly, so they prove the
        // edits reached the database and not just the folder's items.
        assertEquals(List.of("ann"), MLFixture.query(databaseBO, "SELECT name FROM ml_user ORDER BY name"));
        assertEquals(List.of("corp"), MLFixture.query(databaseBO, "SELECT auth_policy FROM ml_user WHERE name = 'ann'"));
        // A second pass reads the folder's items again: column 0 is the name and COL_AUTH_POLICY
        // must now show corp, giving ann/corp.
        ViewerFixture.onEdt(() -> {
            List<String> names = new ArrayList<String>();
            for (Enumeration e = users.getItems(); e.hasMoreElements();) {
                UserBO user = (UserBO) e.nextElement();
                names.add(user.getDisplayName(0) + "/" + user.getDisplayName(UserSetBO.COL_AUTH_POLICY));
            }
            assertEquals(List.of("ann/corp"), names);
            return null;
        });
    }

    @Test
    void rightClickOnAUserShowsItsMenuWhosePropertiesOpen() throws Exception {
        ProjectBO projectBO = MLFixture.openProject();
        DatabaseBO databaseBO = MLFixture.database(projectBO);
        // Selects along the tree path project, consolidated database set, database, users folder,
        // so the folder ends up as the tree's selection.
        MLFixture.select(projectBO, projectBO.getConsolidatedDatabaseSetBO(), databaseBO, databaseBO.getUserSetBO());
        ViewerFixture.onEdt(() -> {
            // the folder's users are in the tree once each
            javax.swing.JTree tree = ViewerFixture.find(Support.getViewerFrame().getContentPane(), javax.swing.JTree.class).get(0);
            // The selected node is the users folder; its children are compared by their toString
            // text.
            javax.swing.tree.TreeNode folder = (javax.swing.tree.TreeNode) tree.getSelectionPath().getLastPathComponent();
            List<String> names = new ArrayList<String>();
            for (int i = 0; i < folder.getChildCount(); i++) {
                names.add(folder.getChildAt(i).toString());
            }
            assertEquals(List.of("ann", "bob"), names);
            return null;
        });
        // withDialog runs the first block, which opens a dialog, and hands that dialog to the
        // second block.
        ViewerFixture.withDialog(() -> {
            ViewerFixture.rightClick("ann");
            MLFixture.popupItem(Support.getString("USER_CTXT_MENU_PROPERTIES")).doClick();
        }, d -> {
            // The properties dialog's title must name the user it was opened for; the dialog is
            // then disposed so the window does not stay open.
            assertTrue(d.getTitle().contains("ann"), d.getTitle());
            d.dispose();
        });
    }
}
