package com.samsung.touch.ui.lib;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Component;
import com.sun.lwuit.geom.Dimension;

/**
 * PopupDlg with a progress bar under the message, updated by the caller's worker threads. Only a
 * press of its CANCEL button (Stop) gives RETURN_CANCEL; a dialog the caller disposes keeps 0.
 */
public class TextProgressDlg extends PopupDlg {
	Progress progress;
	DefaultLabel labelPercent;

	volatile int progressValue = 0;
	boolean showProgress = false;
	/**
	 * Set by dispose, so a dialog whose work ended before show was reached doesn't block.
	 */
	volatile boolean disposed = false;

	public TextProgressDlg(String strMsg, int buttonType) {
		this(strMsg, buttonType, true);
	}

	/**
	 * With showPercent the value is also written as text under the bar, e.g. "42%".
	 */
	public TextProgressDlg(String strMsg, int buttonType, boolean showPercent) {
		super(strMsg, buttonType, NO_TIMEOUT);
		retValue = 0;

		progress = new Progress(ResourceManager.commonRes.getImage("common_popup_progress_bg.png"),
				ResourceManager.commonRes.getImage("common_popup_progress_left.png"),
				ResourceManager.commonRes.getImage("common_popup_progress_center.png"),
				ResourceManager.commonRes.getImage("common_popup_progress_right.png"),
				false, false);
		progress.setPreferredSize(new Dimension(460, 30));
		progress.setX(35);
		progress.setY(165);
		getContentPane().addComponent(progress);

		if (showPercent) {
			labelPercent = new DefaultLabel("0%");
			labelPercent.getStyle().setFont(ResourceManager.SVD_20N);
			labelPercent.getStyle().setFgColor(0x565656);
			labelPercent.getStyle().setAlignment(Component.CENTER);
			labelPercent.setX(215);
			labelPercent.setY(197);
			labelPercent.setPreferredSize(new Dimension(100, 26));
			getContentPane().addComponent(labelPercent);
		}

		showProgress = true;
		textReposition();
	}

	/**
	 * With the bar shown the message keeps to the space above it.
	 */
	protected void textReposition() {
		if (showProgress) {
			setLabelPosition(21, 22, 500, 138);
		} else {
			super.textReposition();
		}
	}

	/**
	 * Counts one step; refreshPercent shows it.
	 */
	public synchronized void addPercent() {
		progressValue++;
	}

	public int getProgressValue() {
		return progressValue;
	}

	public void refreshPercent() {
		int percent = progressValue;
		if (percent > 100) {
			percent = 100;
		}
		progress.setPercent(percent);
		if (labelPercent != null) {
			labelPercent.setText(percent + "%");
		}
		repaint();
	}

	public void setProgressValue(int value) {
		progressValue = value;
		refreshPercent();
	}

	/**
	 * Removes the bar, e.g. to show a failure message in its place.
	 */
	public void hideProgress() {
		if (showProgress) {
			showProgress = false;
			getContentPane().removeComponent(progress);
			if (labelPercent != null) {
				getContentPane().removeComponent(labelPercent);
			}
			textReposition();
			repaint();
		}
	}

	/**
	 * Replaces the buttons with those of buttonType (a PopupDlg button type), e.g. OK after a
	 * failure.
	 */
	public void changeButtonStyle(int buttonType) {
		if (btnFirst != null) {
			getContentPane().removeComponent(btnFirst);
			btnFirst = null;
		}
		if (btnSecond != null) {
			getContentPane().removeComponent(btnSecond);
			btnSecond = null;
		}
		btnStyle = buttonType;
		setButtonComponent();
		textReposition();
		repaint();
	}

	public void show(int top, int bottom, int left, int right, boolean includeTitle, boolean modal) {
		if (!disposed) {
			super.show(top, bottom, left, right, includeTitle, modal);
		}
	}

	public void dispose() {
		disposed = true;
		super.dispose();
	}
}
