package com.sybase.central.viewer;

import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCViewerSupport;
import com.sybase.central.lang.ScjResourceConstants;

import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This is the General page controller of the Options Property
 * dialog. This is responsible for responding to the user's 
 * interactions, like changing the Look & Feel Folder tab Placement in
 * the User Preferences. 
 */
class OptionsPropertyPage1 extends DefaultSCPageController implements 
		ScjResourceConstants,  SwingConstants,	ActionListener, 
		ItemListener, IHelpConstants {

	private SCViewerSupport 	_viewerSupport;
	private ScjSession 			_session;
	
	private JLabel		 					_jlabel_picture;
	private JRadioButton					_jradiob_top;
	private JRadioButton					_jradiob_bottom;
	private JRadioButton					_jradiob_left;
	private JRadioButton					_jradiob_right;
	private SCButton			_jcb_reset;  
	private SCCheckBox			_jcheckb_showTips; 
	private SCCheckBox			_jcheckb_showWelcome;
	private boolean 						_isModified = false;
	/**
	 * Constructor creates a new instance of the General page
	 * @param  scvSupport		The ViewerSupport object
	 * @param  scdialogPage	the DialogSupport object
	 * @param  session		the current ScjSession object
	 */
	OptionsPropertyPage1(ScjViewerSupport scvSupport,SCDialogSupport
						scdialogPage,ScjSession session) {
		// The panel is created here and later read back through getJPanel, so the cast in this
		// class always holds.
		super(scdialogPage, new OptionsPropJPanel1());
		_viewerSupport = scvSupport;
		_session = session;
	    OptionsPropJPanel1 jp1 = (OptionsPropJPanel1)getJPanel();
		_jlabel_picture = jp1.jlabel_picture;
		_jradiob_top = jp1.jradiob_top;
		_jradiob_bottom = jp1.jradiob_bottom;
		_jradiob_left = jp1.jradiob_left;
		_jradiob_right = jp1.jradiob_right;
		_jcb_reset = jp1.jcb_reset;
		_jcheckb_showTips = jp1.jcheckb_showTips;
		_jcheckb_showWelcome = jp1.jcheckb_showWelcome;

		_jradiob_top.setText(ScjSession.getString("STR_OPTIONS_TOP"));
		_jradiob_bottom.setText(ScjSession.getString("STR_OPTIONS_BOTTOM"));
		_jradiob_left.setText(ScjSession.getString("STR_OPTIONS_LEFT"));
		_jradiob_right.setText(ScjSession.getString("STR_OPTIONS_RIGHT"));
		_jcb_reset.setText(ScjSession.getString("STR_OPTIONS_RESET_BTN"));
		_jcheckb_showTips.setText(ScjSession.getString("STR_OPTIONS_TIPS_JCB"));
		_jcheckb_showWelcome.setText(ScjSession.getString("STR_OPTIONS_WELCOME_JCB"));

		// Runs after the fields are copied, since it reads the tab placement panel.
		initializeComponents();
	}

	//  Removes listeners & also calls super's release resources
	public void releaseResources() {
		_jradiob_top.removeItemListener(this);
		_jradiob_bottom.removeItemListener(this);
		_jradiob_left.removeItemListener(this);
		_jradiob_right.removeItemListener(this);
		_jcb_reset.removeActionListener(this);
		// Removing listener on JCheckBox
		_jcheckb_showTips.removeItemListener(this);
		
        // Removing listener on JCheckBox
        _jcheckb_showWelcome.removeItemListener(this);

		super.releaseResources();
	}
	
	/**
 	 * Gets the page title
 	 * @return the page title
 	 */
	public String getPageTitle() {
		return ScjSession.getString("STR_PROP_GENERAL_PAGE");
	}

	public void onInitDialog() {

		UserPrefRepositoryInfo userPrefRepositoryInfo = 
			_session.getUserPrefRepositoryInfo();		

		// Values are loaded before listeners are attached, so filling the page does not mark it
		// modified.
		setValues(userPrefRepositoryInfo.getTabPlacement());

		// Set startup Tips value
		_jcheckb_showTips.setSelected(
			userPrefRepositoryInfo.areStartupTipsShown());

        // Set Welcome Task Dialog value
        _jcheckb_showWelcome.setSelected(
            userPrefRepositoryInfo.isWelcomeTaskDialogShown());

		_jradiob_top.addItemListener(this);
		_jradiob_bottom.addItemListener(this);
		_jradiob_left.addItemListener(this);
		_jradiob_right.addItemListener(this);
		_jcb_reset.addActionListener(this);
		// Listening to the ItemEvents from the checkbox
    _jcheckb_showTips.addItemListener(this);
    
    // Listening to the ItemEvents from the checkbox
    _jcheckb_showWelcome.addItemListener(this);
		
		// Focus goes to the top button regardless of which placement is selected.
		_jradiob_top.requestFocusInWindow();
	}

	public void onHelp() {
		_session.showHelpIndex("HELP_OPTIONSPROP_INDEX", _dialogSupport);
	}

	/**
	 * Initializes the components by setting the titled border of the
	 * tab placement panel.
	 */
	private void initializeComponents() {
		JPanel jpanel_tabPlacement = ((OptionsPropJPanel1)getJPanel()).
			jpanel_tabPlacement;
		EtchedBorder border = new EtchedBorder(EtchedBorder.LOWERED,
			 SystemColor.controlLtHighlight,
			 SystemColor.controlShadow);
		TitledBorder groupBorder = BorderFactory.createTitledBorder(
			border,ScjSession.getString("STR_OPTIONS_TAB_PLACEMENT"),
			TitledBorder.LEFT, TitledBorder.TOP);
		groupBorder.setTitleColor(UIManager.getColor("Label.foreground"));
		jpanel_tabPlacement.setBorder(groupBorder);
				
	}

	/**
	 * Sets value of the jradiobuttons & image based on the value
	 * of the int tabPlacement.
	 * @param tabPlacement the tab placement value
	 */
	private void setValues(int tabPlacement) {
		// Values other than the four SwingConstants leave the selection and picture unchanged.
		if (tabPlacement == SwingConstants.TOP) {
			_jradiob_top.setSelected(true);
			_jlabel_picture.setIcon(SCImageLoader.getImageIcon("tabtop", 
				1006));
		}
		else if (tabPlacement == SwingConstants.BOTTOM) {
			_jradiob_bottom.setSelected(true);
			_jlabel_picture.setIcon(SCImageLoader.getImageIcon("tabbottom", 
				1006));
		}
		else if (tabPlacement == SwingConstants.LEFT) {
			_jradiob_left.setSelected(true);
			_jlabel_picture.setIcon(SCImageLoader.getImageIcon("tableft", 
				1006));
		}
		else if (tabPlacement == SwingConstants.RIGHT) {
			_jradiob_right.setSelected(true);		
			_jlabel_picture.setIcon(SCImageLoader.getImageIcon("tabright", 
				1006));
		}
	}
		
	public boolean isModified() {
		return _isModified;
	}
	
	void setModified(boolean flag) {
		_isModified = flag;
		// Apply is only enabled while there are pending changes
		if(flag) {
			// The values 15 and 11 select which standard buttons are enabled; they differ only in
			// one bit, the one for Apply.
			_dialogSupport.setEnabledStandardButtons(15);
		}
		else {
			_dialogSupport.setEnabledStandardButtons(11);
		}
	}

	public boolean onOk() {
		// Nothing is written to the preferences unless the page was changed.
		if(_isModified) {
			UserPrefRepositoryInfo userPrefRepositoryInfo = 
				_session.getUserPrefRepositoryInfo();			
	
			// Top is used when no other button is selected.
			int tabPlacement = SwingConstants.TOP; //init default
			if (_jradiob_bottom.isSelected()) {
				tabPlacement = SwingConstants.BOTTOM;
			}
			else if (_jradiob_left.isSelected()) {
				tabPlacement = SwingConstants.LEFT;
			}
			else if (_jradiob_right.isSelected()) {
				tabPlacement = SwingConstants.RIGHT;
			}
			userPrefRepositoryInfo.setTabPlacement(tabPlacement);
			userPrefRepositoryInfo.setStartupTipsShown(
				_jcheckb_showTips.isSelected()); 

        // Checkbox to update UserPreference to show Welcome Task Dialog
        userPrefRepositoryInfo.setWelcomeTaskDialogShown(
            _jcheckb_showWelcome.isSelected());
		}
		return true;
	}
	
	/**
	* This Function is called when the reset button is clicked.
	*/	
	private void resetButtonPressed() {
		// Reset only changes the controls; the preferences change on OK or Apply.
		setValues(SwingConstants.TOP);
		//setting up startup tips Jcheckbox to true on reset button
		_jcheckb_showTips.setSelected(true);

    //setting up show Welcome Task Dialog on reset button
    _jcheckb_showWelcome.setSelected(true);
	}
	
	public void actionPerformed(ActionEvent actionEvent) {
		if (actionEvent.getSource()== _jcb_reset) {
			resetButtonPressed();
			// Marked modified after the reset because the listeners may not fire when a control is
			// already in its default state.
			setModified(true);
		}
	}
	
	public void itemStateChanged(ItemEvent itemEvent) {
		// Any item event counts as a change, including a button being deselected, so one click can
		// fire this twice.
		setModified(true);
		if (itemEvent.getSource() == _jradiob_top) {
			_jlabel_picture.setIcon(SCImageLoader.getImageIcon("tabtop", 
				1006));
		}
		else if (itemEvent.getSource() == _jradiob_bottom) {
			_jlabel_picture.setIcon(SCImageLoader.getImageIcon("tabbottom", 
				1006));
			
		}
		else if (itemEvent.getSource() == _jradiob_left) {
			_jlabel_picture.setIcon(SCImageLoader.getImageIcon("tableft", 
				1006));
		}
		else if (itemEvent.getSource() == _jradiob_right) {
			_jlabel_picture.setIcon(SCImageLoader.getImageIcon("tabright", 
				1006));
		}
	}
}
