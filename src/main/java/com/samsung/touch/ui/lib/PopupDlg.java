/*
 * Shows a message dialog on a fixed 530 by 317 coordinate layout with a background image, a
 * centred message label and zero, one or two buttons chosen by the button type. Construction order
 * matters: style first, then btnStyle, then the label, then the buttons. The label comes before
 * the buttons because its position depends on btnStyle and on its line count. Each button stores
 * its return code in retValue and disposes the dialog, so callers read getRetValue once the dialog
 * has closed.
 */
package com.samsung.touch.ui.lib;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Component;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Font;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Style;

public class PopupDlg extends Dialog {
	// Text Timeout Value
	public static final int LONG_TIMEOUT = 10000; // 10.0sec.
	public static final int SHORT_TIMEOUT = 5000; // 5.0 Second.
	public static final int NO_TIMEOUT = 2;

	// Text Button Type
	public static final int NO_BUTTON = 0;
	/**
	 * OK, YES and CANCEL give one button, YESNO, APPLYCANCEL and OKCANCEL give two, and NO_BUTTON
	 * or any other value gives none.
	 */
	public static final int OK = 1;
	public static final int YES = 2;
	public static final int CANCEL = 3;
	public static final int YESNO = 4;
	public static final int APPLYCANCEL = 5;
	public static final int OKCANCEL = 6;

	// Return value
	public static final int RETURN_OK = 1;
	public static final int RETURN_YES = 2;
	public static final int RETURN_NO = 3;
	public static final int RETURN_APPLY = 4;
	public static final int RETURN_CANCEL = 5;

	// buttons of Dialog
	protected DefaultButton btnFirst = null;
	protected DefaultButton btnSecond = null;

	protected DefaultLabel labelMsg = null;
	/**
	 * Stays RETURN_CANCEL unless a button or setRetValue changes it.
	 */
	protected int retValue = RETURN_CANCEL;
	/**
	 * Font applied when the label is created; the four-argument constructor replaces it
	 * afterwards.
	 */
	protected Font textFont = ResourceManager.SVD_23N;

	protected int btnStyle = NO_BUTTON;

	public void setTextFont(Font textFont) {
		this.textFont = textFont;
	}

	public void setRetValue(int value) {
		retValue = value;
	}

	public int getRetValue() {
		return retValue;
	}

	/**
	 * Uses labelMsg, so it works only after setLabelComponent; coordinates are in the dialog's 530
	 * by 317 layout.
	 */
	public void setLabelPosition(int x, int y, int width, int height) {
		labelMsg.setX(x);
		labelMsg.setY(y);
		labelMsg.setPreferredSize(new Dimension(width, height));
	}

	protected void setDialogStyle() {
		// set base style
		setLayout(new CoordinateLayout(530, 317));
		setScrollable(false);
		// A touch outside the dialog does not close it.
		setDisposeWhenPointerOutOfBounds(false);

		// Dialog style
		Style s = getDialogStyle();
		s.setMargin(0, 0, 0, 0);
		s.setPadding(0, 0, 0, 0);
		s.setBgTransparency(0);
		s.setBorder(null, false);

		Style ts = getTitleStyle();
		ts.setMargin(0, 0, 0, 0);
		ts.setPadding(0, 0, 0, 0);
		ts.setBgTransparency(0);
		ts.setBorder(null, false);

		Style cs = getContentPane().getStyle();
		cs.setMargin(0, 0, 0, 0);
		cs.setPadding(0, 0, 0, 0);
		cs.setBgTransparency(0);
		cs.setBorder(null, false);
		cs.setBgImage(ResourceManager.commonRes
				.getImage("common_popup_alert_bg.png"));
	}

	/**
	 * btnStyle must be set before setLabelComponent, since textReposition reads it to place the
	 * label.
	 */
	public PopupDlg(String strMsg, int buttonType, int timerOutTime) {
		super();
		setDialogStyle();

		btnStyle = buttonType;
		// 1. label Component for String
		setLabelComponent(strMsg);
		// 2. add button
		setButtonComponent();

	}

	/**
	 * The label was placed using the default font, so after a non-null font is applied the label
	 * is placed again, as its line count may differ; a null font leaves the label's font
	 * unchanged.
	 */
	public PopupDlg(String strMsg, Font font, int buttonType, int timerOutTime) {
		this(strMsg, buttonType, timerOutTime);
		textFont = font;
		if (font != null) {
			labelMsg.getStyle().setFont(textFont);
			textReposition();
		}
	}

	/**
	 * Without buttons the label fills most of the dialog; with buttons the label's line count
	 * picks its spot, e.g. two lines give y 100 and height 60, and four or more give y 51 and
	 * height 140.
	 */
	protected void textReposition() {
		// 줄 수에 따라 라벨 위치 설정
		if (btnStyle == NO_BUTTON) {
			setLabelPosition(21, 22, 500, 280);
		} else {
			switch (labelMsg.getLineCount()) {
			case 1:
				setLabelPosition(21, 120, 500, 30);
				break;
			case 2:
				setLabelPosition(21, 100, 500, 60);
				break;
			case 3:
				setLabelPosition(21, 61, 500, 100);
				break;
			default:
				setLabelPosition(21, 51, 500, 140);
				break;
			}
		}
	}

	/**
	 * Compares against the label's stored original text, so only a real change sets the text and
	 * places the label again.
	 */
	public void setMessage(String sMsg) {
		String sOrgMessage = labelMsg.getLabelOrgText();

		if (!sOrgMessage.equals(sMsg)) {
			labelMsg.setText(sMsg);
			textReposition();
		}

	}

	/**
	 * Joins the stored text and the new text with a '^' between them; if either is null the
	 * message stays unchanged.
	 */
	public void addMessage(String strMsg) {
		String strNewMsg = labelMsg.getLabelOrgText();
		if (strNewMsg == null) {
			return;
		}
		if (strMsg == null) {
			return;
		}
		strNewMsg += "^" + strMsg;
		setMessage(strNewMsg);
	}

	protected void setLabelComponent(String strMsg) {

		labelMsg = new DefaultLabel(strMsg);
		labelMsg.getStyle().setFont(textFont);
		labelMsg.getStyle().setAlignment(Component.CENTER);
		textReposition();

		this.getContentPane().addComponent(labelMsg);
	}

	public void setButtonEnable(boolean bFlag) {
		if (btnFirst != null) {
			btnFirst.setEnabled(bFlag);
		}
		if (btnSecond != null) {
			btnSecond.setEnabled(bFlag);
		}
	}

	/**
	 * Each created button gets the same normal and pressed images, font and colour, and its
	 * listener maps btnStyle to a return code before disposing. A single button sits at (191,
	 * 238), and a pair sits at (91, 226) and (290, 226).
	 */
	public void setButtonComponent() {
		switch (btnStyle) {
		case YES:
		case OK:
		case CANCEL:
			// first Button
			if (btnStyle == OK) {
				btnFirst = new DefaultButton((String) ResourceManager.locale
						.get("OK"));
			} else if (btnStyle == YES) {
				btnFirst = new DefaultButton((String) ResourceManager.locale
						.get("YES"));
			} else {
				btnFirst = new DefaultButton((String) ResourceManager.locale
						.get("CANCEL"));
			}

			Styler.setIconImage(btnFirst, ResourceManager.commonRes
					.getImage("common_btn_n.png"), ResourceManager.commonRes
					.getImage("common_btn_p.png"));
			btnFirst.getStyle().setFont(ResourceManager.SVD_25N);
			btnFirst.getStyle().setFgColor(0x565656);
			btnFirst.setX(191);		//Positon of PopupDialog <btn>
			btnFirst.setY(238);
			btnFirst.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// The else branch covers CANCEL, which returns RETURN_CANCEL.
					if (btnStyle == OK) {
						retValue = RETURN_OK;
					} else if (btnStyle == YES) {
						retValue = RETURN_YES;
					} else {
						retValue = RETURN_CANCEL;
					}
					dispose();
				}
			});

			this.getContentPane().addComponent(btnFirst);
			break;
		case APPLYCANCEL:
		case YESNO:
		case OKCANCEL:
			// first Button
			if (btnStyle == YESNO) {
				btnFirst = new DefaultButton((String) ResourceManager.locale
						.get("YES"));
				btnSecond = new DefaultButton((String) ResourceManager.locale
						.get("NO"));

			} else if (btnStyle == OKCANCEL) {
				btnFirst = new DefaultButton((String) ResourceManager.locale
						.get("OK"));
				btnSecond = new DefaultButton((String) ResourceManager.locale
						.get("CANCEL"));

			} else {
				btnFirst = new DefaultButton((String) ResourceManager.locale
						.get("APPLY"));
				btnSecond = new DefaultButton((String) ResourceManager.locale
						.get("CANCEL"));
			}
			Styler.setIconImage(btnFirst, ResourceManager.commonRes
					.getImage("common_btn_n.png"), ResourceManager.commonRes
					.getImage("common_btn_p.png"));
			btnFirst.getStyle().setFont(ResourceManager.SVD_25N);
			btnFirst.getStyle().setFgColor(0x565656);
			btnFirst.setX(91);
			btnFirst.setY(226);
			btnFirst.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					if (btnStyle == YESNO) {
						retValue = RETURN_YES;
					} else if (btnStyle == OKCANCEL) {
						retValue = RETURN_OK;
					} else {
						retValue = RETURN_APPLY;
					}
					dispose();
				}
			});
			this.getContentPane().addComponent(btnFirst);

			Styler.setIconImage(btnSecond, ResourceManager.commonRes
					.getImage("common_btn_n.png"), ResourceManager.commonRes
					.getImage("common_btn_p.png"));
			btnSecond.getStyle().setFont(ResourceManager.SVD_25N);
			btnSecond.getStyle().setFgColor(0x565656);
			btnSecond.setX(290);
			btnSecond.setY(226);
			btnSecond.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// The second button returns RETURN_NO for YESNO and RETURN_CANCEL for both
					// OKCANCEL and APPLYCANCEL.
					if (btnStyle == YESNO) {
						retValue = RETURN_NO;
					} else {
						retValue = RETURN_CANCEL;
					}
					dispose();
				}
			});
			this.getContentPane().addComponent(btnSecond);
			break;
		default:
			// Any other type, NO_BUTTON included, removes buttons left from an earlier call so the
			// dialog ends with none.
			if (btnFirst != null) {
				this.getContentPane().removeComponent(btnFirst);
				btnFirst = null;
			}
			if (btnSecond != null) {
				this.getContentPane().removeComponent(btnSecond);
				btnSecond = null;
			}
			break;
		}
	}
}
