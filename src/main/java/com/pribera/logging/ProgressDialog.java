/*
 * Shows an application-modal dialog with a message, a status note, a progress bar and a Cancel
 * button while a SwingWorker runs. The worker starts only once the window has opened. Its progress
 * events then drive the bar and a percentage note. When its state becomes DONE, the dialog hides
 * itself unless auto-close was turned off. Cancel marks the dialog cancelled and cancels the
 * worker with interruption, and hiding the dialog disposes it and detaches it from the worker.
 */
package com.pribera.logging;

import com.sybase.util.SybButton;
import com.sybase.util.UIUtils;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

class ProgressDialog extends JDialog
  implements ActionListener, PropertyChangeListener
{
   ProgressDialog(Window parent, String title, Icon titleIcon, String Message, SwingWorker worker)
   {
      // Application modality makes setVisible(true) block the calling code until the dialog is
      // hidden, which is why the worker is started from the windowOpened callback and not after
      // showing.
      super(parent, title, Dialog.ModalityType.APPLICATION_MODAL);

      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      JPanel panelMain = new JPanel(new GridBagLayout());
      panelMain.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

      _progressBar = new JProgressBar(0, 100);
      // The bar stays indeterminate until the first progress event switches it to a determinate 0
      // to 100 display in propertyChange.
      _progressBar.setIndeterminate(true);
      // A single space gives the note label a line of height during pack(), before any progress
      // text arrives.
      _note = new JLabel(" ");

      _cancel = new SybButton(_bundle.get("PROGRESS_DLG_CANCEL_BUTTON"));
      _cancel.addActionListener(this);
      
      JLabel labelParse = new JLabel(Message);
      if(titleIcon != null)
         labelParse.setIcon(titleIcon);
      
      // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so each component takes the rest of
      // its row.
      panelMain.add(labelParse, new GridBagConstraints(0, 0, 0, 1, 1.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
      panelMain.add(_note, new GridBagConstraints(0, 1, 0, 1, 1.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
      panelMain.add(_progressBar, new GridBagConstraints(0, 2, 0, 1, 1.0, 1.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 0, 0));
      panelMain.add(_cancel, new GridBagConstraints(0, 3, 0, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      getContentPane().add(panelMain);

      pack();
      setResizable(false);
      setLocationRelativeTo(parent);
      UIUtils.ensureWindowIsVisible(this);

      _worker = worker;
      addWindowListener(new WindowAdapter()
      {
         public void windowOpened(WindowEvent e)
         {
            // The listener is attached just before execute(), so no progress or state event is
            // fired before the dialog can receive it.
            _worker.addPropertyChangeListener(ProgressDialog.this);
            _worker.execute();
         }
      });
   }

   boolean isWorkerDone()
   {
      return _worker.isDone();
   }

   void setAutoClose(boolean autoClose)
   {
      _autoClose = autoClose;
   }

   boolean isCancelled()
   {
      return _isCancelled;
   }
   
   /**
    *  We override setVisible() to ensure that the dialog is disposed when it's closed,
    *  and that this dialog stops listening to the worker.
    */
   @Override
   public void setVisible(boolean vis)
   {
      super.setVisible(vis);
      
      // Disposal frees the window. Removing the listener and clearing the worker stops late worker
      // events from reaching the disposed dialog, and makes later Cancel presses skip the cancel
      // call.
      if(!vis)
         dispose();

      if(!vis && _worker != null)
      {
         _worker.removePropertyChangeListener(this);
         _worker = null;
      }
   }
   
   public void actionPerformed(ActionEvent e)
   {
      //Disable the cancel button, just in case the user presses it again.
      _cancel.removeActionListener(this);
      // Removing the listener as well as disabling the button keeps cancellation to a single pass.
      _cancel.setEnabled(false);
      
      _isCancelled = true;
      
      if(_worker != null)
         _worker.cancel(true);
   }

   public void propertyChange(PropertyChangeEvent event)
   {
      String propertyName = event.getPropertyName();

      // The isVisible() check drops progress events that arrive after the dialog was hidden.
      if("progress".equals(propertyName) && isVisible())
      {
         if(_progressBar.isIndeterminate())
            _progressBar.setIndeterminate(false);

         // SwingWorker progress values are Integers from 0 to 100, matching the range the bar was
         // built with.
         Integer progress = (Integer)event.getNewValue();
         _progressBar.setValue(progress.intValue());

         _note.setText(_bundle.get("SAVING_PROGRESS_PERCENT", progress.intValue()));
      }
      else if("state".equals(propertyName) &&
              SwingWorker.StateValue.DONE.equals(event.getNewValue()) &&
              _worker.isDone() &&
              _autoClose)
      {
         // This goes through the overridden setVisible, which also disposes the dialog and
         // detaches it from the worker.
         setVisible(false);
      }
   }

   private LoggingBundleBase _bundle = LoggingBundle.getBundle();
   private JProgressBar _progressBar;
   private JLabel _note;
   private SybButton _cancel;
   private SwingWorker _worker;
   private boolean _isCancelled = false;
   /**
    * When auto-close is set to false, the dialog stays open after the worker finishes, until the
    * user closes it.
    */
   private boolean _autoClose = true;
}
