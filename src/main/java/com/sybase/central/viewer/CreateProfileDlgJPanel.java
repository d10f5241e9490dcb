/*
 * Builds the form for creating a profile. It has a name field, a wrapping description area, two
 * check boxes, a pair of linked radio buttons each followed by indented controls (a provider combo
 * box, or a label and list), all laid out with GridBagLayout. The components are fields created
 * when the object is built. The constructor nests some of them in sub-panels, adds everything to
 * this panel and gives each component grid constraints. The constructor attaches no listeners, so
 * other code must fill the fields and read the user's choices from them directly.
 */
package com.sybase.central.viewer;

import com.sybase.util.SybComboBox;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

class CreateProfileDlgJPanel extends JPanel {
    CreateProfileDlgJPanel() {

	GridBagLayout go_layout = new GridBagLayout();
	setLayout(go_layout);

	// New profile starts selected. Both radio buttons join btn_group below, so selecting either
	// one later clears the other, and exactly one stays selected.
	jradiob_newProfile.setSelected(true);
	// A non-editable combo box only offers items that other code puts into it.
	jcombo_provider.setEditable(false);

	btn_group.add(jradiob_newProfile);
	btn_group.add(jradiob_copyProfile);


	JPanel descPanel = new JPanel();

	GridBagLayout go_layout2 = new GridBagLayout();
	descPanel.setLayout(go_layout2);

	descPanel.add(jlabel_name);
	descPanel.add(jtextf_name);
	descPanel.add(jlabel_description);

	// wrap long lines
	jtexta_description.setLineWrap(true);
	// The text area is handed its scroll pane before the pane is sized and added. Only the pane,
	// not the text area, goes into descPanel.
	SCScrollPane scrollpane_description = new SCScrollPane();
	jtexta_description.initialize(scrollpane_description);

	// set the initial height of the text area
	scrollpane_description.setPreferredSize(new Dimension(100, 40));

	descPanel.add(scrollpane_description);

	// constraints => jlabel_name
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.anchor = gbc.NORTHWEST;
	gbc.insets = new Insets(5, 0, 5, 0);
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	go_layout2.setConstraints(jlabel_name, gbc);


	// constraints => jtextf_name
	GridBagConstraints gbc1 = new GridBagConstraints();
	// NORTHWEST, HORIZONTAL and REMAINDER are static GridBagConstraints constants, so reading them
	// through gbc or gbc2 gives the same values as reading them through the class.
	gbc1.anchor = gbc.NORTHWEST;
	gbc1.fill = gbc.HORIZONTAL;
	gbc1.insets = new Insets(5, 5, 5, 0);
	gbc1.gridx = 1;
	gbc1.gridy = 0;
	gbc1.weightx = 1;
	// REMAINDER ends row 0 at the name field, so the description label below spans the full width.
	gbc1.gridwidth = gbc.REMAINDER;
	gbc1.gridheight = 1;
	go_layout2.setConstraints(jtextf_name, gbc1);

	// constraints => jlabel_description
	GridBagConstraints gbc2 = new GridBagConstraints();
	gbc2.anchor = gbc2.NORTHWEST;
	gbc2.insets = new Insets(5, 0, 5, 0);
	gbc2.gridx = 0;
	gbc2.gridy = 1;
	gbc2.gridwidth = gbc.REMAINDER;
	gbc2.gridheight = 1;
	go_layout2.setConstraints(jlabel_description, gbc2);

	// constraints => scrollpane_description
	GridBagConstraints gbc3 = new GridBagConstraints();
	gbc3.anchor = gbc3.NORTHWEST;
	// Filling BOTH with both weights at 1 gives the description pane all of descPanel's extra
	// width and height.
	gbc3.fill = gbc3.BOTH;
	gbc3.insets = new Insets(0, 0, 5, 0);
	gbc3.gridx = 0;
	gbc3.gridy = 2;
	gbc3.weightx = 1;
	gbc3.weighty = 1;
	gbc3.gridwidth = gbc.REMAINDER;
	gbc3.gridheight = gbc.REMAINDER;
	go_layout2.setConstraints(scrollpane_description, gbc3);


	JPanel providerPanel = new JPanel();

	GridBagLayout go_layout3 = new GridBagLayout();
	providerPanel.setLayout(go_layout3);

	providerPanel.add(jlabel_provider);
	providerPanel.add(jcombo_provider);

	// constraints => jlabel_provider
	GridBagConstraints gbc4 = new GridBagConstraints();
	gbc4.anchor = gbc4.WEST;
	gbc4.insets = new Insets(5, 0, 5, 0);
	gbc4.gridx = 0;
	gbc4.gridy = 0;
	go_layout3.setConstraints(jlabel_provider, gbc4);

	// constraints => jcombo_provider
	GridBagConstraints gbc5 = new GridBagConstraints();
	gbc5.anchor = gbc5.WEST;
	gbc5.fill = gbc5.HORIZONTAL;
	gbc5.insets = new Insets(5, 5, 5, 0);
	gbc5.gridx = 1;
	gbc5.gridy = 0;
	gbc5.weightx = 1;
	gbc5.gridwidth = gbc5.REMAINDER;
	go_layout3.setConstraints(jcombo_provider, gbc5);

	// The list's scroll pane is the only card under the name "list", so CardLayout stretches it to
	// the full size of panel_list.
	JPanel panel_list = new JPanel();
	panel_list.setLayout(new CardLayout());
	panel_list.add("list", scmultil_list.getScrollPane());

	// add the components
	add(descPanel);
	add(jcheckb_allUsers);
	add(jcheckb_firstTimeStart);
	add(jradiob_newProfile);
	add(providerPanel);
	add(jradiob_copyProfile);
	add(jlabel_list);
	add(panel_list);

	// constraints => descPanel
	GridBagConstraints gbc6 = new GridBagConstraints();
	gbc6.anchor = GridBagConstraints.NORTHWEST;
	gbc6.fill = gbc6.BOTH;
	gbc6.gridwidth = gbc.REMAINDER;
	gbc6.insets = new Insets(5, 5, 5, 5);
	gbc6.gridx = 0;
	gbc6.gridy = 0;
	gbc6.weightx = 1;
	// descPanel and panel_list each have weighty .5 and no other component here has vertical
	// weight. Extra height is therefore split evenly: for example, 100 extra pixels gives 50 to
	// the description area and 50 to the list, and the other rows keep their preferred heights.
	gbc6.weighty = .5;
	go_layout.setConstraints(descPanel, gbc6);

	// constraints => jcheckb_allUsers
	GridBagConstraints gbc7 = new GridBagConstraints();
	gbc7.anchor = GridBagConstraints.WEST;
	gbc7.gridwidth = gbc.REMAINDER;
	gbc7.insets = new Insets(5, 5, 0, 5);
	gbc7.gridx = 0;
	gbc7.gridy = 1;
	go_layout.setConstraints(jcheckb_allUsers, gbc7);

	// constraints => jcheckb_firstTimeStart
	GridBagConstraints gbc8 = new GridBagConstraints();
	gbc8.anchor = GridBagConstraints.WEST;
	gbc8.gridwidth = gbc.REMAINDER;
	// The top inset of 0 and the 18-pixel left inset place this check box right under
	// jcheckb_allUsers, indented beneath it.
	gbc8.insets = new Insets(0, 18, 5, 5);
	gbc8.gridx = 0;
	gbc8.gridy = 2;
	go_layout.setConstraints(jcheckb_firstTimeStart, gbc8);

	// constraints => jradiob_newProfile
	GridBagConstraints gbc9 = new GridBagConstraints();
	gbc9.anchor = GridBagConstraints.WEST;
	gbc9.insets = new Insets(5, 5, 0, 5);
	gbc9.gridx = 0;
	gbc9.gridy = 3;
	go_layout.setConstraints(jradiob_newProfile, gbc9);

	// constraints => providerPanel
	GridBagConstraints gbc10 = new GridBagConstraints();
	gbc10.anchor = GridBagConstraints.WEST;
	gbc10.fill = gbc10.HORIZONTAL;
	gbc10.gridwidth = gbc.REMAINDER;
	// The 23-pixel left inset indents the provider row under the new-profile radio button. The
	// list label and list use the same inset under the copy radio button.
	gbc10.insets = new Insets(0, 23, 5, 5);
	gbc10.gridx = 0;
	gbc10.gridy = 4;
	go_layout.setConstraints(providerPanel, gbc10);

	// constraints => jradiob_copyProfile
	GridBagConstraints gbc11 = new GridBagConstraints();
	gbc11.anchor = GridBagConstraints.WEST;
	gbc11.gridwidth = gbc.REMAINDER;
	gbc11.insets = new Insets(5, 5, 0, 5);
	gbc11.gridx = 0;
	gbc11.gridy = 5;
	go_layout.setConstraints(jradiob_copyProfile, gbc11);

	// constraints => jlabel_list
	GridBagConstraints gbc12 = new GridBagConstraints();
	gbc12.anchor = gbc.WEST;
	gbc12.gridwidth = gbc.REMAINDER;
	gbc12.insets = new Insets(0, 23, 5, 5);
	gbc12.gridx = 0;
	gbc12.gridy = 6;
	go_layout.setConstraints(jlabel_list, gbc12);

	// constraints => panel_list
	GridBagConstraints gbc13 = new GridBagConstraints();
	gbc13.anchor = GridBagConstraints.WEST;
	gbc13.fill = gbc13.BOTH;
	gbc13.gridwidth = gbc.REMAINDER;
	// REMAINDER height together with weighty lets the list take the last row and grow downward to
	// the panel's bottom edge.
	gbc13.gridheight = gbc.REMAINDER;
	gbc13.insets = new Insets(0, 23, 5, 5);
	gbc13.gridx = 0;
	gbc13.gridy = 7;
	gbc13.weightx = 1;
	gbc13.weighty = .5;
	go_layout.setConstraints(panel_list, gbc13);
    }

    /**
     * Field initializers run before the constructor body, so every component exists by the time
     * the layout code uses it.
     */
    JLabel jlabel_name = new SCLabel();
    SCTextField jtextf_name = new SCTextField();
    JLabel jlabel_description = new SCLabel();
    SCTextArea jtexta_description = new SCTextArea();

    ButtonGroup btn_group = new ButtonGroup();

    JRadioButton jradiob_newProfile = new SCRadioButton();
    JLabel jlabel_provider = new SCLabel();
    SybComboBox<Object> jcombo_provider = new SybComboBox();

    JRadioButton jradiob_copyProfile = new SCRadioButton();
    JLabel jlabel_list = new SCLabel();
    SCMultiList scmultil_list = new SCMultiList();

    JCheckBox jcheckb_allUsers = new SCCheckBox();
    JCheckBox jcheckb_firstTimeStart = new SCCheckBox();
}
