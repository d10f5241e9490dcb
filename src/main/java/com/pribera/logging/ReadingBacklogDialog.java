/*
 * Shows a document-modal dialog while a backlog file is read. It holds an icon-led explanation, a
 * time-remaining estimate, a progress bar running from 1 to the given maximum, and a percentage
 * label. The caller feeds progress through setProgressValue, which refreshes the percentage on
 * each call and re-estimates the remaining time on every third value. Close or Escape hides the
 * dialog. Disconnect first asks the parent ServerLogWindow through handleDisconnect and hides only
 * when that returns true. Hiding releases the button listeners, the parent reference and the child
 * components, so an instance serves a single showing.
 */
package com.pribera.logging;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;

class ReadingBacklogDialog extends JDialog
                           implements ActionListener
{
   ReadingBacklogDialog(ServerLogWindow p, String fileName, int maxProgress)
   {
      // Document modality blocks input only to windows in the parent's document hierarchy, not to
      // other top-level windows. The title is read from the static bundle, because instance fields
      // cannot be used in super() arguments.
      super(p, _bundle.get("READING_ETD_BACKLOG_DLG_TITLE"), Dialog.ModalityType.DOCUMENT_MODAL);
      
      _parent = p;
      
      // The clock starts at construction, so the estimate also counts any time spent before the
      // dialog is shown or before the first progress value.
      _startTime = System.currentTimeMillis();

      ImageIcon imageIcon = ASAComponentsImageLoader.getImageIcon(ASAComponentsImageLoader.class,
                                                                  "sqlaprofiler",
                                                                  1003);

      JPanel panelMain = new JPanel(new GridBagLayout());
      panelMain.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      
      int gridy = 0;
      
      JLabel line1Label = new JLabel(_bundle.get("READING_ETD_BACKLOG_DLG_LINE1"));
      line1Label.setIcon(imageIcon);
      // The icon width plus the label's icon-text gap becomes the left inset of later rows, so
      // their text lines up with line one's text and not with its icon.
      int iconWidth = imageIcon.getIconWidth() + line1Label.getIconTextGap();
      panelMain.add(line1Label,
                    new GridBagConstraints(0, gridy, 0, 1, 0.0, 0.0,
                                           GridBagConstraints.LINE_START,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 0, 10, 0), 0, 0));
      gridy++;
      
      SybMultiLineLabel line2;
      line2 = new SybMultiLineLabel(_bundle.get("READING_ETD_BACKLOG_DLG_LINE2", fileName), 80);
      panelMain.add(line2,
                    new GridBagConstraints(0, gridy, 0, 1, 0.0, 0.0,
                                           GridBagConstraints.LINE_START,
                                           GridBagConstraints.NONE,
                                           new Insets(0, iconWidth, 10, 0), 0, 0));
      //Row 2 is left empty
      gridy += 2;
      
      panelMain.add(new SybLabel(_bundle.get("READING_ETD_BACKLOG_DIALOG_TIME_REMAINING")),
                    new GridBagConstraints(0, gridy, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.LINE_START,
                                           GridBagConstraints.NONE,
                                           new Insets(0, iconWidth, 2, 5), 0, 0));
      _timeRemainingLabel = new SybLabel(_bundle.get("READING_ETD_BACKLOG_DIALOG_CALCULATING_TIME_REMAINING"));
      panelMain.add(_timeRemainingLabel,
                    new GridBagConstraints(1, gridy, 0, 1, 1.0, 0.0,
                                           GridBagConstraints.LINE_START,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 0, 2, 0), 0, 0));
      gridy++;

      // With a minimum of 1, getPercentComplete returns (value - 1) / (maxProgress - 1). For
      // example, maxProgress 101 and value 51 give 0.5.
      _etdFileBacklogProgressBar = new JProgressBar(JProgressBar.HORIZONTAL, 1, maxProgress);
      panelMain.add(_etdFileBacklogProgressBar,
                    new GridBagConstraints(0, gridy, 0, 1, 0.0, 0.0,
                                           GridBagConstraints.CENTER,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(0, iconWidth, 2, 10), 0, 0));
      gridy++;
      
      // The first text is formatted with an int 0, while setProgressValue later passes the double
      // fraction from getPercentComplete, between 0 and 1.
      _percentCompleteLabel = new SybLabel(_bundle.get("READING_ETD_BACKLOG_DIALOG_PERCENT_COMPLETE", 0));
      panelMain.add(_percentCompleteLabel,
                    new GridBagConstraints(0, gridy, 0, 1, 0.0, 0.0,
                                           GridBagConstraints.CENTER,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(0, iconWidth, 10, 0), 0, 0));
      gridy++;
      
      panelMain.add(new SybMultiLineLabel(_bundle.get("READING_ETD_BACKLOG_DLG_LINE3"), 80),
                    new GridBagConstraints(0, gridy, 0, 1, 0.0, 0.0,
                                           GridBagConstraints.LINE_START,
                                           GridBagConstraints.NONE,
                                           new Insets(0, iconWidth, 5, 0), 0, 0));
      gridy++;
      
      _closeButton = new SybButton(_bundle.get("READING_ETD_BACKLOG_DLG_CLOSE_BUTTON"));
      _closeButton.addActionListener(this);
      
      _disconnectButton = new SybButton(_bundle.get("READING_ETD_BACKLOG_DLG_DISCONNECT_BUTTON"));
      _disconnectButton.addActionListener(this);
      
      // Equal widths keep the two buttons visually balanced in their centred panel.
      DialogUtils.makeComponentsSameWidth(new JComponent[] {_closeButton, _disconnectButton});

      JPanel panelButton = new JPanel(new GridBagLayout());
      panelButton.add(_closeButton,
                      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.LINE_END,
                                             GridBagConstraints.NONE,
                                             new Insets(0, 0, 0, 5), 0, 0));
      panelButton.add(_disconnectButton,
                      new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.LINE_START,
                                             GridBagConstraints.NONE,
                                             new Insets(0, 0, 0, 0), 0, 0));
      // Row index 99 places the button panel below every row added above, because GridBagLayout
      // orders rows by index and gives empty rows no height.
      panelMain.add(panelButton,
                    new GridBagConstraints(0, 99, 0, 1, 0.0, 0.0,
                                           GridBagConstraints.CENTER,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 0, 0, 0), 0, 0));

      getContentPane().add(panelMain);
      
      // Enter activates Close as the default button.
      getRootPane().setDefaultButton(_closeButton);
      // The Escape binding has the root pane as its source, so actionPerformed recognises it by
      // its action command and not by the source.
      getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

      pack();
      setResizable(false);
      setLocationRelativeTo(p);
   }
   
   void setProgressValue(int value)
   {
      // The bar's model clamps the value into its 1 to maxProgress range before the fraction is
      // read back.
      _etdFileBacklogProgressBar.setValue(value);
      double pc = _etdFileBacklogProgressBar.getPercentComplete();
      _percentCompleteLabel.setText(_bundle.get("READING_ETD_BACKLOG_DIALOG_PERCENT_COMPLETE", pc));
      // Estimates run only for values 3, 6, 9 and so on. This limits how often the label changes
      // and skips the first values, where the fraction is smallest.
      if (value >= 3 && value % 3 == 0) {
	      // The total time is the elapsed time divided by the fraction done. For example, 10000 ms
	      // elapsed at 0.25 gives 40000 ms, and the next line leaves 30000 ms remaining.
	      long estimatedTotalTime = (long) ((System.currentTimeMillis() - _startTime) / pc);
	      long timeRemaining = (_startTime + estimatedTotalTime) - System.currentTimeMillis();
	      if (timeRemaining < 0)
	         timeRemaining = 0;
	      // Integer division drops the milliseconds, so for example 30499 ms becomes 30000 ms.
	      timeRemaining = timeRemaining / 1000 * 1000;
	      // After truncation, anything up to 5999 ms becomes 5000 or less and shows the short-time
	      // message instead of a formatted duration.
	      if (timeRemaining > 5000)
	      {
	         _timeRemainingLabel.setText(_bundle.get("READING_ETD_BACKLOG_DIALOG_ABOUT_TIME_REMAINING",
	                                                Operation.formatElapsedTime(timeRemaining)));
	      }
	      else
	      {
	         _timeRemainingLabel.setText(_bundle.get("READING_ETD_BACKLOG_DIALOG_SHORT_TIME_REMAINING"));
	      }
      }
   }
   
   /**
    *  We override setVisible() to release the listeners and components when the dialog is closed.
    */
   @Override
   public void setVisible(boolean vis)
   {
      super.setVisible(vis);
      
      // A non-null parent marks the first hide. destroy clears it, so a repeated setVisible(false)
      // does not run destroy again on buttons that are already null.
      if(!vis && _parent != null)
         destroy();
   }
   
   private void destroy()
   {
      _closeButton.removeActionListener(this);
      _closeButton = null;
      
      _disconnectButton.removeActionListener(this);
      _disconnectButton = null;

      _parent = null;
      
      // Once the components are removed, the dialog has no content left and is not meant to be
      // shown again.
      DialogUtils.removeComponents(this);
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      Object source = e.getSource();
      if(source == _closeButton || e.getActionCommand().equals(ESCAPE_KEY_COMMAND))
      {
         setVisible(false);
      }
      else if(source == _disconnectButton)
      {
         // The dialog stays open when handleDisconnect returns false.
         if(_parent.handleDisconnect("ABOUT_TO_DISCONNECT"))
            setVisible(false);
      }
   }
   
   private static final String ESCAPE_KEY_COMMAND = "EscapeKey";
   /**
    * The bundle is static because the constructor reads from it inside the super() call, before
    * instance fields exist.
    */
   private static LoggingBundleBase _bundle = LoggingBundle.getBundle();
   
   private ServerLogWindow _parent;
   
   private JLabel _percentCompleteLabel;
   private JLabel _timeRemainingLabel;
   private JProgressBar _etdFileBacklogProgressBar;
   
   private SybButton _closeButton;
   private SybButton _disconnectButton;
   
   /**
    * The time in milliseconds when the dialog was constructed, which serves as the base for every
    * time-remaining estimate.
    */
   private long _startTime;
}
