/*
 * Turns one task item into a clickable HypertextButton and forwards the item's command when the
 * button is clicked. Each constructor stores either a provider or a container along with the item,
 * builds the button from the item's text, tooltip and image, and listens to it. actionPerformed
 * sends the item's command id and the currently selected items to the provider, or to the
 * container if it is still valid, and then hands focus back to the content area. releaseResources
 * unhooks and releases the button and clears every reference.
 */
package com.sybase.central.viewer;

import com.sybase.central.SCContainer5;
import com.sybase.central.SCItem7;
import com.sybase.central.SCProvider2;
import com.sybase.central.SCTaskItem;
import com.sybase.util.HypertextButton;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

class HypertextButtonListener implements ActionListener {
	private JFrame _viewerFrame = null;
	private ViewerManager _viewerManager = null;
	/**
	 * Only one of _provider and _container is set, depending on which constructor ran;
	 * actionPerformed checks _provider first.
	 */
	private SCProvider2 _provider = null;
	private SCContainer5 _container = null;
	private SCTaskItem _item = null;
	private HypertextButton _button = null;

	HypertextButtonListener(JFrame viewerFrame, ViewerManager viewerManager,
							SCProvider2 provider, SCTaskItem item, int ordinal, Color bg) {
		_viewerFrame = viewerFrame;
		_viewerManager = viewerManager;
		_provider = provider;
		_item = item;

		_button = new HypertextButton(item.getText(), item.getToolTip(), item.getImage(),
									  11, true, bg, ordinal);
		_button.addActionListener(this);
	}

	HypertextButtonListener(JFrame viewerFrame, ViewerManager viewerManager,
							SCContainer5 container, SCTaskItem item, int ordinal, Color bg) {
		_viewerFrame = viewerFrame;
		_viewerManager = viewerManager;
		_container = container;
		_item = item;

		_button = new HypertextButton(item.getText(), item.getToolTip(), item.getImage(),
									  11, true, bg, ordinal);
		_button.addActionListener(this);
	}

	HypertextButton getButton() {
		// This is the visible UI element for this listener.
		return _button;
	}

	void releaseResources() {
		_button.removeActionListener(this);
		_button.releaseResources();
		_button = null;
		_viewerFrame = null;
		_viewerManager = null;
		_provider = null;
		_container = null;
		_item = null;
	}

	public void actionPerformed(ActionEvent ae) {
		// The fields are copied into locals because the runnable below runs later, possibly after
		// releaseResources has set the fields to null.
		final ViewerManager vm = _viewerManager;
		final HypertextButton button = _button;

		// send the command to the provider, or to the container
		// if it is still valid
		if(_provider != null) {
			_provider.onCommand(_viewerFrame, _item.getCommandId(),
								_viewerManager.getCurrentlySelectedItemsToNotify(),
								0);
		} else if(NewInterfaceVersionHelper.isValid(_container)) {
			// An SCItem7 container is notified first, and its boolean reply decides whether
			// onCommand is also sent; other valid containers always get onCommand.
			boolean propagateCommand = true;
			if (_container instanceof SCItem7) {
				propagateCommand = ((SCItem7)_container).onCommandNotification(_viewerFrame,
					_item.getCommandId(), _viewerManager.getCurrentlySelectedItemsToNotify(),
					0);
			}
			if (propagateCommand) {
				_container.onCommand(_viewerFrame, _item.getCommandId(),
					_viewerManager.getCurrentlySelectedItemsToNotify(),
					0);
			}
		}

		// Runs on a later event-queue pass. Focus moves only if the button still owns it, going to
		// the active details list's table or, when there is none, to the content pane.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// move the focus from the button back to the active
				// details list, or to the content pane if there is none.
				if(vm.getViewerFrame().getFocusOwner() == button) {
					DetailsList detailsList = vm.getContentPane()
							.getDetailsListForActiveDetailsPanel();
					if(detailsList != null) {
						detailsList.getJTable().requestFocusInWindow();
					} else {
						vm.getContentPane().getPane().requestFocusInWindow();
					}
				}
			}
		});
	}

} // end of HypertextButtonListener
