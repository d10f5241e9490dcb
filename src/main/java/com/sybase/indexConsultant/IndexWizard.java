package com.sybase.indexConsultant;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The Index Consultant for a statement or a workload of statements. Recommending indexes is done
 * by the database server's tuning procedures; this window shows the statements the consultant
 * would analyse and saves them as a SQL file for a later run.
 */
public class IndexWizard
{
  /**
   * Loaded by class name, so bundles with a locale suffix on that name are found for other
   * languages.
   */
  private static final ResourceBundle _bundle = ResourceBundle.getBundle(IndexConsultantResourceBundle.class.getName());

  /**
   * Opens the consultant modally.
   * @param sql the statement, or the statements of a workload separated by ";" lines
   * @param initialDirectory in/out: the folder the save dialog starts in, and the folder saved to
   * @param chooserType 0 for one statement, 1 for a workload
   * @param executionCount how often the statements ran (0 if not known)
   * @param dbMajorVersion the database's major version
   */
  public static void create(Window owner, Connection connection, String sql, String[] initialDirectory,
                            int chooserType, long executionCount, int dbMajorVersion)
  {
    // A null or blank statement gives a warning and no window.
    if (sql == null || sql.trim().isEmpty())
    {
      JOptionPane.showMessageDialog(owner, _bundle.getString("ERROR_ONLY_SEL_UPD_DEL_ALLOWED"),
                                    _bundle.getString("TITLE"), JOptionPane.WARNING_MESSAGE);
      return;
    }
    // Application-modal, so setVisible(true) blocks until Close hides the dialog, and dispose then
    // runs.
    final JDialog dlg = new JDialog(owner, _bundle.getString("TITLE"), JDialog.ModalityType.APPLICATION_MODAL);
    JTextArea text = new JTextArea(sql);
    text.setEditable(false);
    JScrollPane scroll = new JScrollPane(text);
    scroll.setPreferredSize(new Dimension(500, 300));

    // JButton does not read '&' as a mnemonic, so it is removed from the label.
    JButton save = new JButton(_bundle.getString("SAVE_SCRIPT").replace("&", ""));
    save.addActionListener(e -> save(dlg, sql, initialDirectory));
    JButton close = new JButton(_bundle.getString("CLOSE"));
    close.addActionListener(e -> dlg.setVisible(false));
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    buttons.add(save);
    buttons.add(close);

    JPanel content = new JPanel(new BorderLayout(0, 10));
    content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    content.add(scroll, BorderLayout.CENTER);
    content.add(buttons, BorderLayout.SOUTH);
    dlg.setContentPane(content);
    dlg.pack();
    dlg.setLocationRelativeTo(owner);
    dlg.setVisible(true);
    dlg.dispose();
  }

  private static void save(JDialog dlg, String sql, String[] initialDirectory)
  {
    // A null folder opens the chooser in the user's default directory.
    JFileChooser chooser = new JFileChooser(initialDirectory[0]);
    chooser.setDialogTitle(_bundle.getString("SAVE_QUERY"));
    chooser.setFileFilter(new FileNameExtensionFilter(_bundle.getString("SQL_FILE_DESCRIPTION"), "sql"));
    if (chooser.showSaveDialog(dlg) != JFileChooser.APPROVE_OPTION)
      return;
    File file = chooser.getSelectedFile();
    // ".sql" is added only to names with no dot: "query" becomes "query.sql", but "query.txt" is
    // kept.
    if (file.getName().indexOf('.') == -1)
      file = new File(file.getPath() + ".sql");
    try
    {
      // Overwrites an existing file without asking.
      Files.write(file.toPath(), sql.getBytes(StandardCharsets.UTF_8));
      // The remembered folder changes only after a successful write.
      initialDirectory[0] = file.getParent();
    }
    catch (IOException ex)
    {
      JOptionPane.showMessageDialog(dlg, _bundle.getString("ERROR_COULD_NOT_SAVE") + ex.getLocalizedMessage(),
                                    _bundle.getString("TITLE"), JOptionPane.ERROR_MESSAGE);
    }
  }
}
