package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.logon.LogonImages;
import com.sybase.mobilink.plugin.Preferences;
import com.sybase.util.DropDownButtonEvent;
import com.sybase.util.Fortify;
import com.sybase.util.MRUComboBox;
import com.sybase.util.SybDropDownButton;
import com.sybase.util.SybLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class HDLDatabaseSource extends IQDatabaseSource
{
    private static final String CONNECT_HDL_ACTION = "connectHDLAction";
    private static final String HDL_SAVE_PREFIX = "HDLDatabaseSource";
  
    private static final String SAVE_MRU_HDL_LANDSCAPE = "mruHDLLandscape";
    private static final String SAVE_LAST_HDL_LANDSCAPE = "lastHDLLandscape";
    private static final String SAVE_MRU_HDL_GUID = "mruHDLGuid";
    private static final String SAVE_LAST_HDL_GUID = "lastHDLGuid";
    private static final String SAVE_MRU_GUID_AND_LANDSCAPE = "mruGuidAndLandscape";
    
    private JPanel _connectToHDLPanel;
    private MRUComboBox _connectToHDLPanel$Landscape = null;
    private MRUComboBox _connectToHDLPanel$GUID = null;
    private SybDropDownButton _connectToHDLPanel$RecentGUIDAndLandscape = null;
    
    private static final String CONNECT_HDL_CARD_ID = "connectHANADataLakeAction";
    
    private static final String HEX_CHARACTERS = "0123456789abcdefABCDEF";

    public HDLDatabaseSource()
    {
    }

    public String getDisplayName() 
    { 
        return _res.get("HANA_DATA_LAKE"); 
    }
    
    public Icon getIcon()
    {
        return new ImageIcon(LogonImages.getImage("iq16"));
    }

    public Icon getLargeIcon()
    {
        return new ImageIcon(LogonImages.getImage("iq32"));
    }
    
    public String getDatabaseTypeTitle()
    {
        return _res.get("CONNECT_TO_HDL");
    }
    
    protected String[] getODBCDriverNamePrefixes()
    {
        return new String[] { "Sybase IQ" };
    }
    
    protected String getODBCDriverName()
    {
        return "Sybase IQ";
    }
    
    protected boolean supportsWindowsAuthentication()
    {
        return false;
    }
    
    public boolean hasHelp() { return false; }
    public void showHelp() { }
    
    /**
     * Appends to <b>labels</b> the action names supported by this
     * DatabaseSourceProvider.  For those actions, appends the associated
     * action commands to <b>actions</b>.  The i-th action name should be
     * returned in labels[i], and the i-th action command in actions[i].
     * The action commands can be of any type; they will be returned
     * when the action is performed.
     */
    protected void getActionList(ArrayList<String> labels, ArrayList<Object> actions)
    {
        labels.add(_res.get("ACTION_CONNECT_HDL"));
        actions.add(CONNECT_HDL_CARD_ID);
    }

    private SybDropDownButton createRecentGUIDAndLandscapeButton() 
    {
        String recentGUIDAndLandscapeString = Preferences.load(HDL_SAVE_PREFIX, SAVE_MRU_GUID_AND_LANDSCAPE);
        Object[] recentGUIDandLandscape;

        // A missing or empty preference gives an empty Recent list.
        if(recentGUIDAndLandscapeString == null || recentGUIDAndLandscapeString.isEmpty()) {
            recentGUIDandLandscape = new Object[0];
        } else {
            recentGUIDandLandscape = deserializeMRUList(recentGUIDAndLandscapeString);
        }
       	
        SybDropDownButton _connectToHDLPanel$RecentGUIDAndLandscape = new SybDropDownButton(_res.get("NETWORK_RECENT_BUTTON"),recentGUIDandLandscape);
        _connectToHDLPanel$RecentGUIDAndLandscape.addActionListener(this);
        _connectToHDLPanel$RecentGUIDAndLandscape.addDropDownButtonListener(this);
        return _connectToHDLPanel$RecentGUIDAndLandscape;
    }
    
    /**
     * The super-class creates the panel for the SECURITY page.  The
     * panel for the GENERAL page is created by the subclass so it
     * can provide the appropriate controls.
     */
    protected void customizeActionPanel(JPanel actionPanel, ArrayList<SybLabel> visibleLabels)
    {
        _connectToHDLPanel = new JPanel(new GridBagLayout());
        
        _connectToHDLPanel$GUID = createMRUComboBox(HDL_SAVE_PREFIX, SAVE_MRU_HDL_GUID);
        String last = Preferences.load(HDL_SAVE_PREFIX, SAVE_LAST_HDL_GUID);        
        if (last != null && !last.isEmpty()) {
            _connectToHDLPanel$GUID.setSelectedItem(last);
        }
        
        SybLabel lbl = new SybLabel(_res.get("HDL_GUID_LABEL"));
        lbl.setLabelFor(_connectToHDLPanel$GUID);
        visibleLabels.add(lbl);
        
        _connectToHDLPanel.add(lbl, new GridBagConstraints(0,0,1,1,0,0, 
        		GridBagConstraints.LINE_START, GridBagConstraints.NONE, 
        			new Insets(0,0,0,5),0,0));
        _connectToHDLPanel.add(_connectToHDLPanel$GUID, new GridBagConstraints(1,0,1,1,1,0, 
        		GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 
        			new Insets(0,0,5,0),0,0));

	    
        //create the landscape combo
        _connectToHDLPanel$Landscape = createMRUComboBox(HDL_SAVE_PREFIX, SAVE_MRU_HDL_LANDSCAPE);

        // This loads the last landscape, even though the variable is named guid.
        String guid = Preferences.load(HDL_SAVE_PREFIX, SAVE_LAST_HDL_LANDSCAPE);
        if (guid != null && !guid.isEmpty()) {
            _connectToHDLPanel$Landscape.setSelectedItem(guid);
        }
        
        lbl = new SybLabel(_res.get("HDL_LANDSCAPE_LABEL"));
        lbl.setLabelFor(_connectToHDLPanel$Landscape);
        visibleLabels.add(lbl);
        
        _connectToHDLPanel.add(lbl, new GridBagConstraints(0,1,1,1,0,0, 
        		GridBagConstraints.LINE_START, GridBagConstraints.NONE, 
        			new Insets(0,0,0,5),0,0));
        _connectToHDLPanel.add(_connectToHDLPanel$Landscape, new GridBagConstraints(1,1,1,1,1,0, 
        		GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 
        			new Insets(0,0,5,0),0,0));
        
        _connectToHDLPanel$RecentGUIDAndLandscape = createRecentGUIDAndLandscapeButton();
        
        // The separator and the Recent button each span both rows, columns 2 and 3.
        _connectToHDLPanel.add(new JSeparator(JSeparator.VERTICAL), new GridBagConstraints(
            2, // gridx,
            0, // gridy,
            1, // gridwidth,
            2, // gridheight,
            0, // weightx,
            0, // weighty,
            GridBagConstraints.LINE_START, // anchor,
            GridBagConstraints.VERTICAL, // fill,
            new Insets(0,5,5,5), // insets,
            0, // ipadx,
            0 // ipady
        ));
        
        _connectToHDLPanel.add(_connectToHDLPanel$RecentGUIDAndLandscape, new GridBagConstraints(
            3, // gridx,
            0, // gridy,
            1, // gridwidth,
            2, // gridheight,
            0, // weightx,
            0, // weighty,
            GridBagConstraints.LINE_START, // anchor,
            GridBagConstraints.NONE, // fill,
            new Insets(0,5,5,0), // insets,
            0, // ipadx,
            0 // ipady
        ));

        // The glue at row 99 sits below all rows and takes the extra vertical space, keeping the
        // controls at the top.
        _connectToHDLPanel.add(Box.createVerticalGlue(), 
            new GridBagConstraints(0,99,1,1,0,1,
                GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, new Insets(0,0,0,0), 0, 0));

        
        actionPanel.add(_connectToHDLPanel,CONNECT_HDL_ACTION);
   
    }

    protected void configureSecurityPage(SecurityPage panel)
    {
        panel.configureForHANADataLake();
    }  

    /**
     * Shows the drop-down of the Recent button when it is pressed;
     * all other actions are handled by the parent class.
     */
    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();
        
        // Pressing the Recent button opens its list. Clicks on its items arrive in
        // dropDownItemClicked.
        if(source == _connectToHDLPanel$RecentGUIDAndLandscape) {
            // User has pressed the Recent button
            _connectToHDLPanel$RecentGUIDAndLandscape.showDropDown();
        } else {
            super.actionPerformed(evt);       
        }
    }

    /**
     * When the user has selected a previously used hanadatalake
     * string in the "Recent" list, load it into the form.
     */
    private void setGUIDAndLandscapeFromRecentButton(SybDropDownButton button, int index)
    {
        String temp = null;

        // Both fields are cleared first, so a malformed entry leaves them empty.
        _connectToHDLPanel$Landscape.setSelectedItem("");
        _connectToHDLPanel$GUID.setSelectedItem("");

        // read the stored "guid;landscape" entry
        temp = (String)button.getItem(index);

        // separate the landscape and the guid by the semi-colon
        String[] components = temp.split(";");
        
        // Entries that do not split into exactly two parts are ignored after both fields have been
        // cleared.
        if (components.length != 2) {
            return;
        } 
        
        _connectToHDLPanel$GUID.setSelectedItem(components[0]);
        _connectToHDLPanel$Landscape.setSelectedItem(components[1]);
        _connectToHDLPanel$GUID.requestFocusInWindow();
    }

    /**
     * The user has selected an item from the drop-down list of a
     * drop down button.  It could be any of these buttons, so have
     * to find out which one it was.
     */
    public void dropDownItemClicked(DropDownButtonEvent evt)
    {
        SybDropDownButton source = (SybDropDownButton)evt.getSource();
        if(source ==  _connectToHDLPanel$RecentGUIDAndLandscape) {
            setGUIDAndLandscapeFromRecentButton(source, evt.getIndex());
        } else {
            super.dropDownItemClicked(evt);
        }
    }
    
    protected String getGUIDAndLandscapeMRUString()
    {
        String temp = null;
        String _Landscape = _connectToHDLPanel$Landscape.getStringValue();
        String _GUID =  _connectToHDLPanel$GUID.getStringValue();
        // MRU entries are stored as "guid;landscape". A ';' inside either value breaks the split
        // when the entry is reloaded.
        String guidAndLandscape = _GUID + ';' + _Landscape;
        int n;
        int i;
        ArrayList guidAndLandscapeList = new ArrayList();
        String[] list;
        String item = null;

        n = _connectToHDLPanel$RecentGUIDAndLandscape.getItemCount();
        for (i = 0; i < n; i++) {
            item = (String)_connectToHDLPanel$RecentGUIDAndLandscape.getItem(i);
            // A matching entry moves to the front, and a new one is put at the front. The list is
            // then trimmed to the 10 most recent entries.
            if (item.equals(guidAndLandscape)) {
                guidAndLandscapeList.add(0, item);
                guidAndLandscape = null;
            } else {
                guidAndLandscapeList.add(item);
            }
        }
        if (guidAndLandscape != null) {
            guidAndLandscapeList.add(0, guidAndLandscape);
        }
        while (guidAndLandscapeList.size() > 10) {
            guidAndLandscapeList.remove(guidAndLandscapeList.size() - 1);
        }

        list = new String[guidAndLandscapeList.size()];
        guidAndLandscapeList.toArray(list);

        temp = serializeMRUList(list);
        
        return temp;
    }

    /*
    ** Save the entries from the GUI to the preferences file.
    ** Beware - if you maintain your own MRU lists, be sure to also save them here.
   */
   protected void saveCustomPreferences(String connectionName)
   {
       String itemList = null;
       
       Preferences.save(HDL_SAVE_PREFIX, SAVE_MRU_HDL_GUID,_connectToHDLPanel$GUID.getMRUList());
       Preferences.save(HDL_SAVE_PREFIX, SAVE_MRU_HDL_LANDSCAPE,_connectToHDLPanel$Landscape.getMRUList());

       itemList = getGUIDAndLandscapeMRUString();

       // The MRU combos and the combined GUID and landscape list are saved together. An MRU list
       // kept elsewhere must be saved here too, or it is lost.
       Preferences.save(HDL_SAVE_PREFIX, SAVE_MRU_GUID_AND_LANDSCAPE, Fortify.cleanse(itemList));
   }

   /*
   ** checks whether the first 36 characters form a GUID (8-4-4-4-12 hex digits)
   */
   private boolean isGUID(String string)
   {
       int i = 0;
       char c;
       int index = 0;
	
	   // The caller must ensure the string has at least 36 characters, otherwise charAt throws.
	   // Only the first 36 characters are checked. For example,
	   // "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx" has dashes at positions 8, 13, 18 and 23 and hex
	   // digits of either case elsewhere.
	   for (i = 0; i < 36; i++) {
		  c = string.charAt(i);	
          switch(i) {
          case 8:
          case 13:
          case 18:
          case 23:
              if (c != '-') {
                return false;
              }
              break;
          default:
              index = HEX_CHARACTERS.indexOf(c);
              if (index == -1) {
                return false;
              }
          }
	   }

	   return true;
   }

   protected void setActionFromConnectionInfo(ASAConnectionInfo connectionInfo)
   {
       String host = null, landscape = null;
       boolean isGUID = false;
       
       // The minimum length is 38: a 36-character GUID, a '.', and at least one landscape
       // character.
       if ( connectionInfo == null || connectionInfo.host == null || connectionInfo.host.length() < 38) {
           return;
       } 
       
       host = connectionInfo.host.substring(0, 36);
       isGUID = isGUID(host);
       if (!isGUID) {
           return;
       }
       if (connectionInfo.host.charAt(36) != '.') {
           return;
       }
       
       // Everything after "<guid>." is taken as the landscape.
       landscape = connectionInfo.host.substring(37);
	   _connectToHDLPanel$Landscape.setSelectedItem(landscape);
       _connectToHDLPanel$GUID.setSelectedItem(host);

   }

   protected void resetCustomActionPanels()
   {
       _connectToHDLPanel$Landscape.setSelectedItem("");
       _connectToHDLPanel$GUID.setSelectedItem("");
   }

   /**
    * If the given actionCommand uses custom parameters,
    * add them to the given ASAConnectionInfo.
    **/
   protected void addCustomParametersToConnectionInfo(String actionCommand, ASAConnectionInfo ci)
   {
       String host = null, landscape = null;
       
       // Uses reference comparison. This matches only when the same constant object is passed back
       // as the action command, which getActionList supplies.
       if(actionCommand == CONNECT_HDL_CARD_ID) {
           // the host is <guid>.<landscape>, reached on port 443
           landscape = _connectToHDLPanel$Landscape.getStringValue();
           host = _connectToHDLPanel$GUID.getStringValue();
           // The host is "<guid>.<landscape>" on port 443. This is the inverse of the parsing in
           // setActionFromConnectionInfo.
           ci.host = host + "." + landscape;
           ci.port = 443;
       }
   }

   /**
    * Returns true if the given action is one that uses the network options.
    **/
   protected boolean useAdvancedNetworkOptions(String actionCommand)
   {
	   return true;
   }

   /**
    * This method is called to allow subclasses to append
    * to the connection string.
    * This method allows vendor-specific connection strings.
    **/
   protected void customBuildConnectionString(String actionCommand, ASADatabaseSource.ConnectionStringBuilder cs)
   {
       String landscape = null;
       String guid = null; 
	   String host = null;

	   if(actionCommand.equals(CONNECT_HDL_CARD_ID)) {
           landscape = _connectToHDLPanel$Landscape.getStringValue();
           guid = _connectToHDLPanel$GUID.getStringValue();
           host = guid + "." + landscape;
           // This produces the same host as addCustomParametersToConnectionInfo, here written as
           // "host:443".
           cs.addParm("HOST", host + ":443");
       }
   }

   protected ASAAdvancedPage createAdvancedPage(boolean advanced)
   {
       return new IQAdvancedPage(_res.get("OTHER_TAB"),advanced);
   }

   public AbstractConnectionInfo getConnectionInfo()
   {
       // The base connection info is wrapped in an HDLConnectionInfo, so its type and connect rule
       // apply.
       ASAConnectionInfo ci = (ASAConnectionInfo)super.getConnectionInfo();
       return new HDLConnectionInfo(ci);
   }
}
