/*
 * Exercises the authentication-policy wizard, the folder's popup and policy deletion against a
 * fresh H2 consolidated database for each test. Each test checks the rows written to
 * ml_ldap_server and ml_auth_policy and, where it matters, the business objects that show them.
 * Rows are seeded by direct SQL through the database object's connection before the objects are
 * asked to show or change them. Dialogs are driven either through withDialog, or by starting the
 * wizard with invokeLater and capturing it with newDialog so the test thread can keep clicking
 * while it stays open. errorAfter clicks a button the same way and returns the text of the error
 * dialog that the click brings up.
 */
package com.sybase.mobilink.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.central.viewer.ViewerFixture;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.util.SybComboBox;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** LDAP servers and authentication policies of a project's consolidated database. */
class PoliciesTest extends MLFixture {

    @Test
    void wizardOffersAnLdapServerFirstThenCreatesThePolicy() throws Exception {
        // Each call to openProject makes a database with a new counter-based name, so rows
        // inserted by one test are never seen by another.
        DatabaseBO databaseBO = MLFixture.database(MLFixture.openProject());
        AuthenticationPolicySetBO policies = databaseBO.getAuthenticationPolicySetBO();
        // no LDAP server yet: the wizard asks to create one first
        ViewerFixture.withDialog(() -> AuthPolicyWizard.showDialog(Support.getViewerFrame(), policies),
                             d -> MLFixture.button(d.getContentPane(), "Yes").doClick());
        // With no opening action, withDialog is used to take the LDAP server dialog that the Yes
        // click brings up.
        ViewerFixture.withDialog(null, d -> {
            // The three text fields are filled as name, search URL and authentication URL; the
            // assertions below read the name and search URL back in those roles.
            List<JTextField> fields = ViewerFixture.find(d.getContentPane(), JTextField.class);
            fields.get(0).setText("ldap1");
            fields.get(1).setText("ldap://search");
            fields.get(2).setText("ldap://auth");
            MLFixture.button(d.getContentPane(), "OK").doClick();
        });
        ViewerFixture.withDialog(null, d -> {
            ViewerFixture.find(d.getContentPane(), SQLAnyTextField.class).get(0).setText("corp");
            // Next and then Finish are clicked in one pass, so every later page keeps its
            // defaults.
            MLFixture.button(d.getContentPane(), "Next").doClick();
            MLFixture.button(d.getContentPane(), "Finish").doClick();
        });
        assertEquals(List.of("ldap1"), MLFixture.query(databaseBO, "SELECT name FROM ml_ldap_server"));
        // The policy gets the only LDAP server as primary and 900 as failback period, neither of
        // which the test entered.
        assertEquals(List.of("corp|ldap1|900"), MLFixture.query(databaseBO,
            "SELECT name || '|' || primary_server || '|' || failback_period FROM ml_auth_policy"));
        ViewerFixture.onEdt(() -> {
            // The set's names are copied into a list so the comparison with List.of does not
            // depend on the set's own collection type.
            assertEquals(List.of("ldap1"), new ArrayList<String>(databaseBO.getLDAPServerSetBO().getLDAPServerNames()));
            assertEquals("ldap://search", ((LDAPServerBO) databaseBO.getLDAPServerSetBO().findItem("ldap1"))
                .getDisplayName(LDAPServerSetBO.COL_SEARCH_URL));
            assertTrue(policies.findItem("corp") instanceof AuthenticationPolicyBO);
            return null;
        });
    }

    @Test
    void policyWizardChecksItsPagesOnNextAndFinish() throws Exception {
        DatabaseBO databaseBO = MLFixture.database(MLFixture.openProject());
        // Two servers and a policy named corp are inserted first, giving the wizard a taken name
        // and two distinct servers to choose from.
        databaseBO.getDatabase().getConnection().createStatement().execute(
            "INSERT INTO ml_ldap_server VALUES ('ldap1', 'ldap://s1', 'ldap://a1'), ('ldap2', 'ldap://s2', 'ldap://a2');"
            + "INSERT INTO ml_auth_policy VALUES ('corp', 'ldap1', NULL, 900, 0)");
        AuthenticationPolicySetBO policies = databaseBO.getAuthenticationPolicySetBO();
        // The test thread must not wait for showDialog while the wizard is open, so the wizard is
        // started with invokeLater and newDialog waits for it to appear.
        SwingUtilities.invokeLater(() -> AuthPolicyWizard.showDialog(Support.getViewerFrame(), policies));
        JDialog wizard = ViewerFixture.newDialog();
        // a taken name is refused on Next with the page's own message
        ViewerFixture.onEdt(() -> {
            ViewerFixture.find(wizard.getContentPane(), SQLAnyTextField.class).get(0).setText("corp");
            return null;
        });
        // The error text is compared with the bundle string itself, not with fixed English text.
        assertEquals(Support.getString("AUTH_POLICY_ERRM_NAME_EXISTS"),
                     errorAfter(wizard, MLFixture.button(wizard.getContentPane(), "Next")));
        // the same primary and secondary server is refused on Finish
        List<SybComboBox> combos = ViewerFixture.onEdt(() -> {
            // Back is still disabled because the refused Next left the wizard on its first page.
            assertFalse(MLFixture.button(wizard.getContentPane(), "< Back").isEnabled());
            ViewerFixture.find(wizard.getContentPane(), SQLAnyTextField.class).get(0).setText("second");
            MLFixture.button(wizard.getContentPane(), "Next").doClick();
            List<SybComboBox> found = ViewerFixture.find(wizard.getContentPane(), SybComboBox.class);
            // The second combo takes whatever the first one holds, so primary and secondary name
            // the same server.
            found.get(1).setSelectedItem(found.get(0).getSelectedItem());
            return found;
        });
        assertEquals(Support.getString("ERRM_PRIMARY_AND_SECONDARY_SERVERS_ARE_SAME"),
                     errorAfter(wizard, MLFixture.button(wizard.getContentPane(), "Finish")));
        ViewerFixture.onEdt(() -> {
            // Choosing ldap2 as secondary removes the clash, so this Finish succeeds and closes
            // the wizard.
            combos.get(1).setSelectedItem("ldap2");
            MLFixture.button(wizard.getContentPane(), "Finish").doClick();
            assertFalse(wizard.isShowing());
            return null;
        });
        // COALESCE turns corp's NULL secondary into an empty string so both rows fit one pattern,
        // and ORDER BY name fixes their order.
        assertEquals(List.of("corp|ldap1|", "second|ldap1|ldap2"), MLFixture.query(databaseBO,
            "SELECT name || '|' || primary_server || '|' || COALESCE(secondary_server, '') FROM ml_auth_policy ORDER BY name"));
    }

    /** Clicks the wizard's button and returns the message of the error it shows, closing it. */
    private static String errorAfter(JDialog wizard, JButton button) throws Exception {
        // A direct doClick would wait on the error dialog the click brings up, so the click is
        // queued with invokeLater and newDialog(wizard) waits for the dialog instead.
        SwingUtilities.invokeLater(button::doClick);
        JDialog error = ViewerFixture.newDialog(wizard);
        return ViewerFixture.onEdt(() -> {
            // The message is read before dispose, while the option pane is still inside the
            // dialog.
            String message = ViewerFixture.find(error.getContentPane(), JOptionPane.class).get(0).getMessage().toString();
            error.dispose();
            return message;
        });
    }

    @Test
    void theFoldersNewPopupCreatesAPolicy() throws Exception {
        DatabaseBO databaseBO = MLFixture.database(MLFixture.openProject());
        databaseBO.getDatabase().getConnection().createStatement().execute(
            "INSERT INTO ml_ldap_server VALUES ('ldap1', 'ldap://search', 'ldap://auth')");
        // Selecting each level from the project down to the policy folder shows the folder in the
        // details pane, where rightClickTitle looks for its title label.
        MLFixture.select(Support.getProjectBO(databaseBO), Support.getProjectBO(databaseBO).getConsolidatedDatabaseSetBO(), databaseBO,
                         databaseBO.getAuthenticationPolicySetBO());
        ViewerFixture.withDialog(() -> {
            MLFixture.rightClickTitle(databaseBO.getAuthenticationPolicySetBO());
            // popupItem drops the '&' marker from the bundle text before matching the item.
            MLFixture.popupItem(Support.getString("AUTH_TABP_CREA_MENE_AUTH_POLICY")).doClick();
        }, d -> {
            ViewerFixture.find(d.getContentPane(), SQLAnyTextField.class).get(0).setText("corp");
            MLFixture.button(d.getContentPane(), "Next").doClick();
            MLFixture.button(d.getContentPane(), "Finish").doClick();
        });
        // As in the wizard test, the only LDAP server becomes the primary.
        assertEquals(List.of("corp|ldap1"), MLFixture.query(databaseBO, "SELECT name || '|' || primary_server FROM ml_auth_policy"));
    }

    @Test
    void aPolicyStillInUseIsNotDeleted() throws Exception {
        DatabaseBO databaseBO = MLFixture.database(MLFixture.openProject());
        // After the update, bob uses 'used' and no user refers to 'spare'.
        databaseBO.getDatabase().getConnection().createStatement().execute(
            "INSERT INTO ml_auth_policy VALUES ('used', 'ldap1', NULL, 900, 0), ('spare', 'ldap1', NULL, 900, 0);"
            + "UPDATE ml_user SET auth_policy = 'used' WHERE name = 'bob'");
        AuthenticationPolicySetBO policies = databaseBO.getAuthenticationPolicySetBO();
        AtomicReference<String> message = new AtomicReference<String>();
        ViewerFixture.withDialog(() -> {
            // The folder is opened first so that findItem can return objects for the two inserted
            // rows.
            policies.open();
            ArrayList<Object> items = new ArrayList<Object>();
            // Both policies go into one list, and the delete is called on the first item with that
            // whole list.
            items.add(policies.findItem("used"));
            items.add(policies.findItem("spare"));
            ((AuthenticationPolicyBO) items.get(0)).deleteItems(Support.getViewerFrame(), items, false);
        }, d -> {
            message.set(ViewerFixture.find(d.getContentPane(), JOptionPane.class).get(0).getMessage().toString());
            d.dispose();
        });
        // The message names the first user found for the blocked policy.
        assertEquals("The authentication policy 'used' cannot be deleted because it is used by users, for example 'bob'.",
                     message.get());
        // Only 'used' remains, so 'spare' was deleted even though 'used' was refused.
        assertEquals(List.of("used"), MLFixture.query(databaseBO, "SELECT name FROM ml_auth_policy"));
    }
}
