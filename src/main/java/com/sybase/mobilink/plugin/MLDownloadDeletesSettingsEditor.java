/*
 * A Swing panel that edits the download-deletes part of one table mapping's SyncSettings: whether
 * deletes are downloaded, and whether they are tracked with a shadow table and a timestamp column
 * or with a logical-delete column and two one-character values. setMapping caches the mapping's
 * SyncSettings, and loadFromMemory copies those settings into the widgets. The _isLoading flag
 * keeps the widget listeners from writing back while that load runs. After loading, every
 * checkbox, radio or keystroke change is written straight into the cached settings, and registered
 * ChangeListeners are notified. _enableComponents is rerun after each change; it swaps the body
 * for a reason label when the tab does not apply and enables only the controls that match the
 * current choices.
 */
package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyButtonGroup;
import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;
import com.sybase.sqlanywhere.util.SQLAnyLabel;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.util.Dbg;
import com.sybase.util.HypertextButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybRadioButton;

import welredex.ml.design.DatabaseSyncModel;
import welredex.ml.design.jdbc.DatabaseKind;
import welredex.ml.design.mapping.DeleteTrackingMode;
import welredex.ml.design.mapping.DownloadType;
import welredex.ml.design.mapping.SyncSettings;
import welredex.ml.design.schema.DSchema;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.Document;

/**
 * Listens to its own checkbox, radio buttons and text documents, so all widget changes come back
 * through itemStateChanged and the three DocumentListener methods below.
 */
class MLDownloadDeletesSettingsEditor
   extends SQLAnyGridBagPanel
   implements ItemListener, DocumentListener
{

   /**
    * Only builds the widgets; no mapping or model is set yet, so callers must call
    * setDatabaseSyncModel, setMapping and then loadFromMemory before the panel shows real data.
    */
   MLDownloadDeletesSettingsEditor()
   {
      super( SQLAnyPanelConstants.INSETS_NONE );
      _init();
   }


   private void _init()
   {
      // The disabled panel holds only the reason label; _enableComponents puts it in place of
      // _mainPanel when tabNotApplicableReason returns a message.
      _disabledPanel = new SQLAnyGridBagPanel( SQLAnyPanelConstants.INSETS_NONE );
      _disabledLabel = new MLDisabledReasonLabel();
      _disabledPanel.add( _disabledLabel, 1, 10, 1, 1, 0.0, 0.0,
                          GridBagConstraints.CENTER, GridBagConstraints.NONE,
                          SQLAnyPanelConstants.INSETS_FIRST );

      _mainPanel = new SQLAnyGridBagPanel( SQLAnyPanelConstants.INSETS_NONE );

      _downloadDeletesCheckBox = new SybCheckBox(
         Support.getString( "MAPPINGEDIT_DOWNLOAD_DELETES_CHKB_DOWNLOAD_DELETES" ) );
      _mainPanel.add( _downloadDeletesCheckBox, 1, 10, 1, 1, 1.0, 0.0,
                      GridBagConstraints.WEST, GridBagConstraints.NONE,
                      SQLAnyPanelConstants.INSETS_FIRST );

      // Everything below the checkbox is grouped here so that _enableComponents can hide the whole
      // group when the download type is not TIMESTAMP.
      _detailsPanel = new SQLAnyGridBagPanel( SQLAnyPanelConstants.INSETS_NONE );

      _storeRowsLabel = new SybMultiLineLabel(
         Support.getString( "MAPPINGEDIT_DOWNLOAD_DELETES_SENT_DEL_VALUES_MUST_BE_STORED" ) );
      _detailsPanel.add( _storeRowsLabel, 1, 10, 0, 1, 1.0, 0.0,
                         GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                         SQLAnyPanelConstants.INSETS );

      _shadowTablesRadioButton = new SybRadioButton(
         Support.getString( "MAPPINGEDIT_DOWNLOAD_DELETES_RADB_USE_SHADOW_TABLE" ) );
      _detailsPanel.add( _shadowTablesRadioButton, 1, 20, 0, 1, 0.0, 0.0,
                         GridBagConstraints.WEST,GridBagConstraints.NONE,
                         SQLAnyPanelConstants.INSETS );

      _colExplainLabel = new SybLabel(
         Support.getString( "MAPPINGEDIT_DOWNLOAD_DELETES_SENT_TIMESTAMP_COL_ADDED" ) );
      _detailsPanel.add( _colExplainLabel, 1, 30, 0, 1, 0.0, 0.0,
                         GridBagConstraints.WEST, GridBagConstraints.NONE,
                         SQLAnyPanelConstants.INSETS_INDENT );

      _timestampColumnTextField = new SQLAnyTextField();
      _timestampColumnLabel = new SQLAnyLabel(
         Support.getString( "MAPPINGEDIT_DOWNLOAD_DELETES_LBCM_TIMESTAMP_COLUMN_NAME" ) );
      _timestampColumnLabel.setLabelFor(_timestampColumnTextField);
      _detailsPanel.add( _timestampColumnLabel, 1, 40, 1, 1, 0.0, 0.0,
                         GridBagConstraints.WEST, GridBagConstraints.NONE,
                         SQLAnyPanelConstants.INSETS_INDENT );
      _detailsPanel.add( _timestampColumnTextField, 2, 40, 0, 1, 1.0, 0.0,
                         GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                         SQLAnyPanelConstants.INSETS );

      _logicalDeletesRadioButton = new SybRadioButton(
         Support.getString( "MAPPINGEDIT_DOWNLOAD_DELETES_RADB_USE_LOGICAL_DELETES" ) );
      _detailsPanel.add( _logicalDeletesRadioButton, 1, 50, 0, 1, 0.0, 0.0,
                         GridBagConstraints.WEST, GridBagConstraints.NONE,
                         SQLAnyPanelConstants.INSETS );
      _logicalColumnTextField = new SQLAnyTextField();
      _logicalColumnLabel = new SQLAnyLabel(
         Support.getString( "MAPPINGEDIT_DOWNLOAD_DELETES_LBCM_COLUMN_NAME" ) );
      _logicalColumnLabel.setLabelFor(_logicalColumnTextField);
      _detailsPanel.add( _logicalColumnLabel, 1, 60, 1, 1, 0.0, 0.0,
                         GridBagConstraints.WEST, GridBagConstraints.NONE,
                         SQLAnyPanelConstants.INSETS_INDENT );
      _detailsPanel.add( _logicalColumnTextField, 2, 60, 0, 1, 1.0, 0.0,
                         GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                         SQLAnyPanelConstants.INSETS );

      // The minimum width is pinned to the preferred width (two columns) so GridBagLayout, which
      // falls back to minimum sizes when space is short, cannot shrink the one-character value
      // fields.
      _logicalDeletedValueTextField = new SQLAnyTextField( 2 );
      _logicalDeletedValueTextField.setMinimumSize(
         new Dimension( _logicalDeletedValueTextField.getPreferredSize().width,
                        _logicalDeletedValueTextField.getMinimumSize().height ) );
      _logicalDeletedValueLabel = new SQLAnyLabel(
         Support.getString( "MAPPINGEDIT_DOWNLOAD_DELETES_LBCM_VALUE_IF_ROW_DELETED" ) );
      _logicalDeletedValueLabel.setLabelFor(_logicalDeletedValueTextField);
      _detailsPanel.add( _logicalDeletedValueLabel, 1, 70, 1, 1, 0.0, 0.0,
                         GridBagConstraints.WEST, GridBagConstraints.NONE,
                         SQLAnyPanelConstants.INSETS_INDENT );
      _detailsPanel.add( _logicalDeletedValueTextField, 2, 70, 0, 1, 0.0, 0.0,
                         GridBagConstraints.WEST, GridBagConstraints.NONE,
                         SQLAnyPanelConstants.INSETS );

      _logicalNonDeletedValueLabel = new SQLAnyLabel(
         Support.getString( "MAPPINGEDIT_DOWNLOAD_DELETES_LBCM_VALUE_IF_ROW_NOT_DELETED" ) );
      _logicalNonDeletedValueTextField = new SQLAnyTextField( 2 );
      _logicalNonDeletedValueTextField.setMinimumSize(
         new Dimension( _logicalNonDeletedValueTextField.getPreferredSize().width,
                        _logicalNonDeletedValueTextField.getMinimumSize().height ) );
      _logicalNonDeletedValueLabel.setLabelFor(_logicalNonDeletedValueTextField);
      _detailsPanel.add( _logicalNonDeletedValueLabel, 1, 80, 1, 1, 0.0, 0.0,
                         GridBagConstraints.WEST, GridBagConstraints.NONE,
                         SQLAnyPanelConstants.INSETS_INDENT );
      _detailsPanel.add( _logicalNonDeletedValueTextField, 2, 80, 0, 1, 0.0, 0.0,
                         GridBagConstraints.WEST, GridBagConstraints.NONE,
                         SQLAnyPanelConstants.INSETS );

      // The details panel sits in row 20 with INSETS_INDENT, so it appears indented under the
      // checkbox in row 10 and above the help link in row 25.
      _mainPanel.add( _detailsPanel, 1, 20, 1, 1, 1.0, 0.0,
                      GridBagConstraints.WEST, GridBagConstraints.BOTH,
                      SQLAnyPanelConstants.INSETS_INDENT );

      _helpLink = new HypertextButton(
         Support.getString( "MAPPINGEDIT_DOWNLOAD_DELETES_SENT_HELP_LINK" ),
         Support.getString( "MAPPINGEDIT_DOWNLOAD_DELETES_TTIP_HELP_LINK" ) );
      _helpLink.setAlwaysUnderline( true );
      _helpLink.addActionListener( new ActionListener()
      {
         public void actionPerformed( ActionEvent ev )
         {
            Support.showHelpIndex(
               "HELP_ML_DOWNLOAD_DELETES_SETTINGS_EDITOR",
               Support.getViewerFrame() );
         }
      } );
      _mainPanel.add( _helpLink, 1, 25, 1, 1, 0.0, 0.0,
                      GridBagConstraints.WEST, GridBagConstraints.NONE,
                      SQLAnyPanelConstants.INSETS );

      // The glue in row 30 takes all extra vertical space (weighty 1.0), which keeps the visible
      // rows packed at the top of the tab.
      _mainPanel.add( Box.createGlue(), 1, 30, 1, 1, 0.0, 1.0,
                      GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                      SQLAnyPanelConstants.INSETS_NONE );

      // A hidden third member of the button group; loadFromMemory selects it to show neither
      // tracking choice as selected, since selecting one group member deselects the others.
      _invisibleRadioButton = new SybRadioButton();
      _invisibleRadioButton.setVisible( false );
      SQLAnyButtonGroup.createButtonGroup( new SybRadioButton[]
                                           { _shadowTablesRadioButton,
                                             _logicalDeletesRadioButton,
                                             _invisibleRadioButton } );

      // The main panel starts as the only child, which is why _tabIsEnabled is set to true just
      // below.
      add( _mainPanel, 1, 10, 0, 0, 1.0, 1.0,
           GridBagConstraints.WEST, GridBagConstraints.BOTH,
           SQLAnyPanelConstants.INSETS_NONE );

      // Records which body panel is currently added, so that _enableComponents removes and adds
      // panels only when applicability actually changes.
      _tabIsEnabled = true;

      // Listeners are added last, after all widgets exist; destroy removes exactly this same set.
      _downloadDeletesCheckBox.addItemListener(this);
      _shadowTablesRadioButton.addItemListener( this );
      _timestampColumnTextField.getDocument().addDocumentListener( this );
      _logicalDeletesRadioButton.addItemListener( this );
      _logicalColumnTextField.getDocument().addDocumentListener( this );
      _logicalDeletedValueTextField.getDocument().addDocumentListener( this );
      _logicalNonDeletedValueTextField.getDocument().addDocumentListener( this );
   }


   /**
    * Must be the last call on this object: it drops listeners, the model, the mapping and every
    * widget reference, so any later method call would hit null fields.
    */
   public void destroy()
   {
      _downloadDeletesCheckBox.removeItemListener(this);
      _shadowTablesRadioButton.removeItemListener( this );
      _timestampColumnTextField.getDocument().removeDocumentListener( this );
      _logicalDeletesRadioButton.removeItemListener( this );
      _logicalColumnTextField.getDocument().removeDocumentListener( this );
      _logicalDeletedValueTextField.getDocument().removeDocumentListener( this );
      _logicalNonDeletedValueTextField.getDocument().removeDocumentListener( this );

      _helpLink.releaseResources();
      _helpLink = null;

      // With _listeners null, addChangeListener, removeChangeListener and fireStateChanged can no
      // longer be used after destroy.
      _listeners = null;
      _databaseSyncModel = null;
      _mapping = null;
      _syncSettings = null;
      _downloadDeletesCheckBox = null;
      _shadowTablesRadioButton = null;
      _timestampColumnLabel = null;
      _timestampColumnTextField = null;
      _logicalDeletesRadioButton = null;
      _logicalColumnLabel = null;
      _logicalColumnTextField = null;
      _logicalDeletedValueLabel = null;
      _logicalDeletedValueTextField = null;
      _logicalNonDeletedValueLabel = null;
      _logicalNonDeletedValueTextField = null;
      _invisibleRadioButton = null;
      _storeRowsLabel = null;
      _colExplainLabel = null;

      _disabledLabel.destroy();
      _disabledLabel = null;
      _mainPanel = null;
      _detailsPanel = null;
      _disabledPanel = null;
   }


   DatabaseSyncModel getDatabaseSyncModel()
   {
      return _databaseSyncModel;
   }


   void setDatabaseSyncModel( DatabaseSyncModel databaseSyncModel )
   {
      _databaseSyncModel = databaseSyncModel;
   }


   MLTableMappingEditorMapping getMapping()
   {
      return _mapping;
   }


   /**
    * Only caches the mapping and its SyncSettings and relabels one radio button; the widgets keep
    * their old values until loadFromMemory is called.
    */
   void setMapping( MLTableMappingEditorMapping mapping )
   {
      _mapping = mapping;

      if (_mapping != null)
      {
         _syncSettings = _mapping.getTableMapping().getSyncSettings();
         // The logical-deletes label text is a message pattern, and MessageText.format puts the
         // consolidated table's name into it.
         String consolidatedTablename = _mapping.getTableMapping().getConsolidatedTable().toString();
         String text = Support.getString(
            "MAPPINGEDIT_DOWNLOAD_DELETES_RADB_USE_LOGICAL_DELETES" );
         String msg = MessageText.format( text, new Object[] { consolidatedTablename } );
         _logicalDeletesRadioButton.setText(msg);
      }
      else
      {
         _syncSettings = null;
      }
   }


   /**
    * The tab applies exactly when tabNotApplicableReason finds no reason.
    */
   boolean isTabApplicable()
   {
      return tabNotApplicableReason() == null;
   }


   /**
    * Checks run in a fixed order and the first hit wins: no mapping, then a mapping marked for
    * deletion, then whatever reason the table model gives for download deletes; null means
    * applicable.
    */
   String tabNotApplicableReason()
   {
      if (_mapping == null)
      {
         return Support.getString(
            "MAPPINGEDIT_SENT_NO_TABLE_SELECTED" );
      }

      if (_mapping.isMarkedForDeletion())
      {
         return Support.getString(
            "MAPPINGEDIT_SENT_TABLE_MARKED_FOR_DEL" );
      }

      return MLTableMappingEditorTableModel.downloadDeletesNotApplicableReason(_mapping);
   }


   /**
    * Options apply only when the tab applies, the table model's download-deletes value is
    * Boolean.TRUE (a null result does not match), and the download type is TIMESTAMP; save, verify
    * and the radio and text handlers all depend on this.
    */
   boolean isTabOptionsApplicable()
   {
      return isTabApplicable() &&
         (MLTableMappingEditorTableModel.getDownloadDeletesValue(_mapping) == Boolean.TRUE) &&
         (_mapping.getTableMapping().getSyncSettings().getDownloadType() == DownloadType.TIMESTAMP);
   }


   SybCheckBox getDownloadDeletesCheckBox()
   {
      return _downloadDeletesCheckBox;
   }


   SybRadioButton getShadowTablesRadioButton()
   {
      return _shadowTablesRadioButton;
   }


   SQLAnyTextField getTimestampColumnTextField()
   {
      return _timestampColumnTextField;
   }


   SybRadioButton getLogicalDeletesRadioButton()
   {
      return _logicalDeletesRadioButton;
   }


   SQLAnyTextField getLogicalColumnTextField()
   {
      return _logicalColumnTextField;
   }


   SQLAnyTextField getLogicalDeletedValueTextField()
   {
      return _logicalDeletedValueTextField;
   }


   SQLAnyTextField getLogicalNonDeletedValueTextField()
   {
      return _logicalNonDeletedValueTextField;
   }


   /**
    * Load the GUI from the sync settings.
    * Works even if the tab is not applicable; without a fully defined mapping
    * the fields are cleared.
    */
   void loadFromMemory()
   {
      // Every setSelected and setText below fires listener events synchronously; this flag makes
      // those handlers return instead of writing the half-loaded state back into _syncSettings.
      _isLoading = true;

      if ((_mapping != null) && _mapping.isFullyDefined())
      {
         // For a CUSTOM download type, the stored download-deletes flag is kept in _typeCustom and
         // the checkbox is shown unchecked; the CUSTOM branch of saveToMemory writes _typeCustom
         // back, not the checkbox state.
         if (_syncSettings.getDownloadType() == DownloadType.CUSTOM)
         {
            _typeCustom = _syncSettings.getDownloadDeletes();
            _downloadDeletesCheckBox.setSelected(false);
         }
         else
         {
            _downloadDeletesCheckBox.setSelected(_syncSettings.getDownloadDeletes() );
         }

         DeleteTrackingMode mode = _syncSettings.getDeleteTrackingMode();
         // A mode other than SHADOW or LOGICAL leaves the radio selection as it was.
         if (mode == DeleteTrackingMode.SHADOW)
         {
            _shadowTablesRadioButton.setSelected(true);
         }
         else if (mode == DeleteTrackingMode.LOGICAL)
         {
            _logicalDeletesRadioButton.setSelected(true);
         }
         // The settings hold column objects, so only their names are shown in these text fields.
         _timestampColumnTextField.setText( _syncSettings.getDeleteTimestampColumn().getName() );
         _logicalColumnTextField.setText( _syncSettings.getDeleteTrackingColumn().getName() );
         _logicalDeletedValueTextField.setText( _syncSettings.getDeletedValue() );
         _logicalNonDeletedValueTextField.setText( _syncSettings.getNonDeletedValue() );

         _enableComponents();
      }
      else
      {
         // With no mapping, or a mapping that is not fully defined, every control is reset, and
         // the hidden radio button clears both visible tracking choices.
         _downloadDeletesCheckBox.setSelected( false );
         _invisibleRadioButton.setSelected( true );
         _timestampColumnTextField.setText( "" );
         _logicalColumnTextField.setText( "" );
         _logicalDeletedValueTextField.setText( "" );
         _logicalNonDeletedValueTextField.setText( "" );
         _enableComponents();
      }

      // The flag is cleared only after _enableComponents, so any events that call causes are also
      // ignored.
      _isLoading = false;
   }


   /**
    * Save the current state of the GUI into the sync settings.
    */
   void saveToMemory()
   {
      // Nothing is written unless the options apply, so a tab that is hidden or disabled never
      // changes the settings.
      if (!isTabOptionsApplicable())
      {
         return; // Tab options are not applicable
      }

      if (_syncSettings.getDownloadType() == DownloadType.CUSTOM)
      {
         _syncSettings.setDownloadDeletes( _typeCustom );
      }
      else
      {
         _syncSettings.setDownloadDeletes( _downloadDeletesCheckBox.isSelected() );
      }

      // If the shadow button is not selected, LOGICAL is stored, including when the hidden button
      // is the selected one.
      if (_shadowTablesRadioButton.isSelected())
      {
         _syncSettings.setDeleteTrackingMode(DeleteTrackingMode.SHADOW);
      }
      else
      {
         _syncSettings.setDeleteTrackingMode( DeleteTrackingMode.LOGICAL );
      }
      // All four text values are trimmed before storing, matching what the per-keystroke handler
      // writes and what verify checks.
      _syncSettings.setDeleteTimestampColumn( _timestampColumnTextField.getText().trim() );
      _syncSettings.setDeleteTrackingColumn( _logicalColumnTextField.getText().trim() );
      _syncSettings.setDeletedValue( _logicalDeletedValueTextField.getText().trim() );
      _syncSettings.setNonDeletedValue( _logicalNonDeletedValueTextField.getText().trim() );

      // Listeners are notified once after all fields are written, not once per field.
      fireStateChanged();
   }


   /**
    * Verify that the user has set the values on the form to legal values.
    * The checks are done only if the tab options are applicable.
    *
    * @return True if verification succeeded, false if it didn't and an error gets posted in an alert box.
    */
   boolean verify()
   {
      // Only enabled fields are checked, in on-screen order; the first failure shows an error,
      // moves focus to that field and returns false. When the options do not apply, the result is
      // true.
      if (isTabOptionsApplicable())
      {
         if (_timestampColumnTextField.isEnabled() && (_timestampColumnTextField.getText().trim().length() == 0))
         {
            Support.showError(Support.getString(
               "MAPPINGEDIT_DOWNLOAD_TYPE_ERRM_TIMESTAMP_COL_EMPTY" ));
            _timestampColumnTextField.requestFocusInWindow();
            return false;
         }

         if (_logicalColumnTextField.isEnabled() && (_logicalColumnTextField.getText().trim().length() == 0))
         {
            Support.showError(Support.getString(
               "MAPPINGEDIT_DOWNLOAD_TYPE_ERRM_COL_NAME_EMPTY" ));
            _logicalColumnTextField.requestFocusInWindow();
            return false;
         }

         // Each logical value must be exactly one character after trimming: "Y" passes, while ""
         // and "YN" fail.
         if (_logicalDeletedValueTextField.isEnabled() && (_logicalDeletedValueTextField.getText().trim().length() != 1))
         {
            Support.showError(Support.getString(
               "MAPPINGEDIT_DOWNLOAD_TYPE_ERRM_DEL_COL_VAL" ));
            _logicalDeletedValueTextField.requestFocusInWindow();
            return false;
         }

         if (_logicalNonDeletedValueTextField.isEnabled() && (_logicalNonDeletedValueTextField.getText().trim().length() != 1))
         {
            Support.showError(Support.getString(
               "MAPPINGEDIT_DOWNLOAD_TYPE_ERRM_OTHER_COL_VAL" ));
            _logicalNonDeletedValueTextField.requestFocusInWindow();
            return false;
         }

         // The two values are compared without regard to case, so "Y" and "y" count as the same
         // value and are rejected.
         if (   (_logicalDeletedValueTextField.isEnabled() || _logicalNonDeletedValueTextField.isEnabled())
             && (_logicalDeletedValueTextField.getText().trim().equalsIgnoreCase( _logicalNonDeletedValueTextField.getText().trim())))
         {
            Support.showError(Support.getString(
               "MAPPINGEDIT_DOWNLOAD_TYPE_ERRM_INDISTINCT_COL_VALS" ));
            _logicalDeletedValueTextField.requestFocusInWindow();
            return false;
         }

      }

      return true;
   }


   /**
    * Adds a ChangeListener to the panel.
    */
   void addChangeListener( ChangeListener l )
   {
      // Listeners are stored under ChangeListener.class in the shared EventListenerList, which
      // fireStateChanged walks.
      _listeners.add( ChangeListener.class, l );
   }


   /**
    * Removes a ChangeListener from the panel.
    */
   void removeChangeListener( ChangeListener l )
   {
      _listeners.remove( ChangeListener.class, l );
   }


   /**
    * Notify all registered listeners that state has changed.
    */
   protected void fireStateChanged()
   {
      // EventListenerList stores alternating class and listener entries, so the loop starts at the
      // last pair and steps back by two. Listeners added last are notified first, and all of them
      // share one lazily created event.
      Object list[] = _listeners.getListenerList();
      ChangeEvent ev = null;
      for (int i = list.length-2; i >= 0; i -= 2)
      {
         if (list[i] == ChangeListener.class)
         { 
            if (ev == null)
               ev = new ChangeEvent(this);
            ((ChangeListener)list[i+1]).stateChanged(ev);
         } 
      } 
   }

 
   /**
    * The argument is applied first, but _enableComponents then calls super.setEnabled with the
    * tab's applicability, so the panel's final enabled state follows applicability.
    */
   public void setEnabled( boolean enable )
   {
      super.setEnabled(enable);
      _enableComponents();
   }


   // ==========================================================
   // Implementation of ItemListener
   // ==========================================================

   public void itemStateChanged( ItemEvent ev )
   {
      // Events from the hidden radio button match neither branch below and change nothing.
      Object src = ev.getSource();
      if(src==_downloadDeletesCheckBox)
      {
         // handle check box click
         if (!isTabApplicable())
            return;

         // The checkbox needs only the tab to apply, not the options, since checking it is what
         // can make the options apply.
         if (_isLoading)
            return;

         // The checkbox writes the flag at once, then notifies listeners and re-enables controls,
         // because the flag changes isTabOptionsApplicable and which fields are enabled.
         boolean enabled = _downloadDeletesCheckBox.isSelected();
         _syncSettings.setDownloadDeletes( enabled );
         fireStateChanged();
         _enableComponents();
      }
      else
      {
         // handle radio button click
         if (!isTabOptionsApplicable())
            return;

         if (_isLoading) // no need to save here - saving is done in saveToMemory()
            return;

         // The handler does not check whether the event is a select or a deselect; it writes the
         // mode of whichever button sent the event.
         if( src==_shadowTablesRadioButton )
         {
            _syncSettings.setDeleteTrackingMode( DeleteTrackingMode.SHADOW );
            fireStateChanged();
            _enableComponents();
         }
         else if( src==_logicalDeletesRadioButton )
         {
            _syncSettings.setDeleteTrackingMode( DeleteTrackingMode.LOGICAL );
            fireStateChanged();
            _enableComponents();
         }
      } 
   }


   // ==========================================================
   // Implementation of DocumentListener
   // ==========================================================

   public void changedUpdate( DocumentEvent ev )
   {
      _handleDocumentEvent(ev);
   }


   public void insertUpdate( DocumentEvent ev )
   {
      _handleDocumentEvent(ev);
   }


   public void removeUpdate( DocumentEvent ev )
   {
      _handleDocumentEvent(ev);
   }

   /**
    * Each keystroke in any of the four fields writes that field's trimmed text into the settings;
    * the field is identified by comparing the event's Document with each field's own Document.
    */
   private void _handleDocumentEvent( DocumentEvent ev )
   {
      if (!isTabOptionsApplicable())
         return;

      if (_isLoading) // no need to save here - saving is done in saveToMemory()
         return;

      Document doc = ev.getDocument();
      if (doc==_timestampColumnTextField.getDocument())
      {
         _syncSettings.setDeleteTimestampColumn(_timestampColumnTextField.getText().trim());
         fireStateChanged();
      }
      else if (doc==_logicalColumnTextField.getDocument())
      {
         _syncSettings.setDeleteTrackingColumn( _logicalColumnTextField.getText().trim() );
         fireStateChanged();
      }
      else if (doc==_logicalDeletedValueTextField.getDocument())
      {
         _syncSettings.setDeletedValue( _logicalDeletedValueTextField.getText().trim() );
         fireStateChanged();
      }
      else if (doc==_logicalNonDeletedValueTextField.getDocument())
      {
         _syncSettings.setNonDeletedValue( _logicalNonDeletedValueTextField.getText().trim() );
         fireStateChanged();
      }
   }


   // ==========================================================
   // Private implementation
   // ==========================================================

   private void _enableComponents()
   {
      isTabOptionsApplicable();
      // enabled, shadowTables and logicalDelets are read from the widgets, not from _syncSettings,
      // so during loadFromMemory they show the values that were just loaded.
      boolean enabled       = _downloadDeletesCheckBox.isSelected();
      boolean shadowTables  = _shadowTablesRadioButton.isSelected();
      // Read before the IQ check below, which can force the logical button on and then updates
      // logicalDelets to match.
      boolean logicalDelets = _logicalDeletesRadioButton.isSelected();
      // Stays true unless the consolidated database is IQ and the mapped table reports that
      // triggers are unavailable.
      boolean anywareLtReady = true;
      String disabledReason = tabNotApplicableReason();
      boolean isApplicable = disabledReason == null;

      if (_mapping != null && _databaseSyncModel != null)
      {
         DSchema dbmSyncSchema = _databaseSyncModel.getConsolidatedSchema();
         if (dbmSyncSchema.getFactory().getDatabaseKind() == DatabaseKind.IQ)
         {
            // An IQ table without triggers cannot use shadow tracking, so the shadow radio button
            // and its timestamp controls are disabled and the logical choice is forced.
            anywareLtReady = !dbmSyncSchema.findTable( _mapping.getTableMapping().getConsolidatedTable() ).getTriggersUnavailable();
            if (!anywareLtReady)
            {
               // Without triggers only logical deletes can be used
               _logicalDeletesRadioButton.setSelected( true );
               shadowTables = false;
               logicalDelets = true;
            }
         }
      }
      
      // disable if necessary
      super.setEnabled(isApplicable);
      // Panels are swapped only when applicability changes, as tracked by _tabIsEnabled; the
      // not-applicable branch still revalidates on every call because the reason text may have
      // changed.
      if (isApplicable)
      {
         if (!_tabIsEnabled)
         {
            _tabIsEnabled = true;
            remove(_disabledPanel);
            add(_mainPanel, 1, 10, 0, 0, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                SQLAnyPanelConstants.INSETS_NONE);
            this.validate();
            this.repaint();
         }
      }
      else
      {
         _disabledLabel.setText(disabledReason);
         if (_tabIsEnabled)
         {
            _tabIsEnabled = false;
            remove(_mainPanel);
            add(_disabledPanel, 1, 10, 0, 0, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                SQLAnyPanelConstants.INSETS_NONE);
         }
         this.validate();
         this.repaint();
      }

      // The tracking details appear only for the TIMESTAMP download type; for other types, only
      // the checkbox and the help link remain.
      _detailsPanel.setVisible(_mapping != null && (_mapping.getTableMapping().getSyncSettings().getDownloadType() == DownloadType.TIMESTAMP));

      // For example, if the checkbox is checked, shadow is selected and the database is not IQ,
      // the shadow button, timestamp label and timestamp field are enabled and all logical fields
      // are disabled. An IQ table without triggers turns off all three shadow controls.
      _shadowTablesRadioButton.setEnabled(                                enabled && anywareLtReady );
      _timestampColumnLabel.setEnabled(                          shadowTables && enabled && anywareLtReady );
      _timestampColumnTextField.setEnabled(                      shadowTables && enabled && anywareLtReady );

      // The logical radio button depends only on the checkbox, so a choice remains available even
      // when shadow tracking is blocked.
      _logicalDeletesRadioButton.setEnabled( enabled );
      _logicalColumnLabel.setEnabled(                       logicalDelets && enabled );
      _logicalColumnTextField.setEnabled(                   logicalDelets && enabled );
      _logicalDeletedValueLabel.setEnabled(                 logicalDelets && enabled );
      _logicalDeletedValueTextField.setEnabled(             logicalDelets && enabled );
      _logicalNonDeletedValueLabel.setEnabled(              logicalDelets && enabled );
      _logicalNonDeletedValueTextField.setEnabled(          logicalDelets && enabled );
      _colExplainLabel.setEnabled(               shadowTables && enabled );
      _storeRowsLabel.setEnabled( enabled );
   }


   /**
    * Asks Dbg whether the message type given by this string is turned on.
    */
   private boolean _isLoadSaveDebuggingEnabled()
   {
      return Dbg.isMessageTypeEnabled( "com.sybase.mobilink.plugin.MLDownloadDeletesSettingsEditor.+loadSave" );
   }


   // ==========================================================
   // data members
   // ==========================================================
   private EventListenerList                    _listeners = new EventListenerList();

   /**
    * Used only by _enableComponents, to learn the consolidated database kind and to look up the
    * mapped table's trigger availability.
    */
   private DatabaseSyncModel                    _databaseSyncModel;
   private MLTableMappingEditorMapping          _mapping;
   /**
    * The mapping's own SyncSettings object, taken in setMapping; listener handlers and
    * saveToMemory write into it directly.
    */
   private SyncSettings                         _syncSettings;

   private SybCheckBox                          _downloadDeletesCheckBox;

   private SybRadioButton                       _shadowTablesRadioButton;
   private SQLAnyLabel                          _timestampColumnLabel;
   private SQLAnyTextField                      _timestampColumnTextField;

   private SybRadioButton                       _logicalDeletesRadioButton;
   private SQLAnyLabel                          _logicalColumnLabel;
   private SQLAnyTextField                      _logicalColumnTextField;
   private SQLAnyLabel                          _logicalDeletedValueLabel;
   private SQLAnyTextField                      _logicalDeletedValueTextField;
   private SQLAnyLabel                          _logicalNonDeletedValueLabel;
   private SQLAnyTextField                      _logicalNonDeletedValueTextField;
   /**
    * Never shown; it exists only to clear the visible radio pair through the shared button group.
    */
   private SybRadioButton                       _invisibleRadioButton;

   private HypertextButton                      _helpLink;
   private SybMultiLineLabel                    _storeRowsLabel;
   private SybLabel                             _colExplainLabel;
   private MLDisabledReasonLabel                _disabledLabel;
   private SQLAnyGridBagPanel                   _mainPanel;
   private SQLAnyGridBagPanel                   _detailsPanel;
   private SQLAnyGridBagPanel                   _disabledPanel;

   /**
    * True while _mainPanel is the child panel, false while _disabledPanel is the child panel.
    */
   private boolean                              _tabIsEnabled;
   /**
    * Set only for the duration of loadFromMemory, so widget events triggered by loading are not
    * written back.
    */
   private boolean                              _isLoading;
   /**
    * The download-deletes flag kept aside by loadFromMemory for CUSTOM download types, where the
    * checkbox is shown unchecked.
    */
   private boolean                              _typeCustom;

}
