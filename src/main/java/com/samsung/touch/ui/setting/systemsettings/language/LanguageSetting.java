/*
 * Shows a language picker screen where each language appears as a label with a radio-style toggle
 * button beside it, and both routes call setLanguage with an integer index. setLanguage clears
 * every radio, turns on the one for that index and enables the save button, while
 * getLanguageToString and getLanguageToInt translate between those indices and two-letter codes
 * such as "nl" or "tr". The form has two modes chosen by firstRun: in setup mode the button reads
 * "Next", applies the language and opens the date and time screen; otherwise Save applies it
 * through the service manager, reloads texts and returns to the previous form. The constructor
 * must build the components before initialization selects the stored system language, because
 * setLanguage touches btnSave and the radios.
 */
package com.samsung.touch.ui.setting.systemsettings.language;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.common.TouchConsts;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.touchApp;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.DisplayManager;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.ImageTextToggleButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.setting.systemsettings.SystemSettings;
import com.samsung.touch.ui.setting.systemsettings.timedatesettings.DateAndTimeMain;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.events.FocusListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

public class LanguageSetting extends DefaultForm
{

	/**
	 * Currently selected index as used by setLanguage: 0 to 12 follow the button order and 16 is
	 * Turkish; getLanguageToString turns it into the code that Save or Next applies.
	 */
	private int language;
	MultiLineLabel labelSubTitle;
	ImageTextButton btnSave;
     /**
      * One radio per language; btnChinese is only created when TouchConsts.company equals
      * "samsung" ignoring case, so every access to it sits behind that same check.
      */
     ImageTextToggleButton btnChinese;
     ImageTextToggleButton btnDutch;
     ImageTextToggleButton btnEnglish;
     ImageTextToggleButton btnFrench;
     ImageTextToggleButton btnGerman;
     ImageTextToggleButton btnGreek;
     ImageTextToggleButton btnHungarian;
     ImageTextToggleButton btnItalian;
     ImageTextToggleButton btnKorean;
     ImageTextToggleButton btnPolish;
     ImageTextToggleButton btnPortuguese;
     ImageTextToggleButton btnSlovak;
     ImageTextToggleButton btnSpanish;
     ImageTextToggleButton btnTurkish;
	

	/**
	 * Set once Save has applied a language, so that backButtonAction asks the previous form to
	 * redraw its texts.
	 */
	boolean bChanged;
	
	/**
	 * Copied from the constructor argument; it chooses the subtitle style, Next versus Save, and
	 * whether the save button starts disabled.
	 */
	boolean firstRun;
	public int getLanguage()
	{
		return language;
	}

	/**
	 * Clears all radios first so exactly one shows as on, then enables the button, so even
	 * re-choosing the current language allows saving. For example setLanguage(16) clears all
	 * fourteen radios (thirteen without Chinese) and turns on btnTurkish.
	 */
	public void setLanguage(int language)
	{
		this.language = language;
		radioButtonInit();
		btnSave.setEnabled(true);
		switch (language)
		{
		// Index 0 selects nothing when the Chinese button was not built, leaving every radio off.
		case 0:
			if (TouchConsts.company.equalsIgnoreCase("samsung"))
			{
				btnChinese.setSelected(true);
			}
			break;
		case 1:
			btnDutch.setSelected(true);
			break;
		case 2:
			btnEnglish.setSelected(true);
			break;
		case 3:
			btnFrench.setSelected(true);
			break;
		case 4:
			btnGerman.setSelected(true);
			break;
		case 5:
			btnGreek.setSelected(true);
			break;
		case 6:
			btnHungarian.setSelected(true);
			break;
		case 7:
			btnItalian.setSelected(true);
			break;
		case 8:
			btnKorean.setSelected(true);
			break;
		case 9:
			btnPolish.setSelected(true);
			break;
		case 10:
			btnPortuguese.setSelected(true);
			break;
		case 11:
			btnSlovak.setSelected(true);
			break;
		case 12:
			btnSpanish.setSelected(true);
			break;
		
		// Indices 13 to 15 have no case; Turkish uses 16, matching getLanguageToString and
		// getLanguageToInt.
		case 16:
			btnTurkish.setSelected(true);
			break;
		// Any other index, such as 17 for "ru" or -1 when the system language was null, leaves all
		// radios off because radioButtonInit already cleared them.
		default:
			btnEnglish.setSelected(false);
			break;
		}
	}

	/**
	 * Turns every radio off, skipping Chinese under the same company check that decides whether it
	 * was built.
	 */
	public void radioButtonInit()
	{
		if (TouchConsts.company.equalsIgnoreCase("samsung"))
		{
			btnChinese.setSelected(false);
		}
		btnDutch.setSelected(false);
		btnEnglish.setSelected(false);
		btnFrench.setSelected(false);
		btnGerman.setSelected(false);
		btnGreek.setSelected(false);
		btnHungarian.setSelected(false);
		btnItalian.setSelected(false);
		btnKorean.setSelected(false);
		btnPolish.setSelected(false);
		btnPortuguese.setSelected(false);
		btnSlovak.setSelected(false);
		btnSpanish.setSelected(false);
		btnTurkish.setSelected(false);
	}

	/**
	 * All components of current form will be initialized
	 */
	private void setComponent(boolean firstRun)
	{
		// --------------- Default Setting ------------------------
		this.firstRun = firstRun;
		// Everything below is placed by absolute coordinates on an 800 by 420 area with no margin,
		// padding, border or scrolling, so the hard-coded positions are the whole layout.
		Container formContainer = getContentPane();

		formContainer.setLayout(new CoordinateLayout(800, 420));
		formContainer.setPreferredSize(new Dimension(800, 420));
		formContainer.getStyle().setMargin(0, 0, 0, 0);
		formContainer.getStyle().setPadding(0, 0, 0, 0);
		formContainer.setScrollable(false); // Scrollbar false
		formContainer.getStyle().setBorder(null, false);

		// subtitle label
		if (!firstRun)
		{
			// Settings mode: the localized prompt alone, in SVD_25N, inside a 480 by 67 box
			// starting at x 156.
			labelSubTitle = new MultiLineLabel(
					(String) ResourceManager.locale.get("PLEASESELECTTHELANGUAGE"), true);
			labelSubTitle.setTextFont(ResourceManager.SVD_25N);
			labelSubTitle.setPosition(156, 0, 480, 67);
		}
		else
		{
			// Setup mode numbers the step with "1. " before the localized prompt and spans nearly
			// the full width, 780 from x 10, starting slightly above the top edge at y -5.
			labelSubTitle = new MultiLineLabel(new StringBuffer("1. ").append(
					(String) ResourceManager.locale.get("PLEASESELECTTHELANGUAGE")).toString(),
					false);
			labelSubTitle.setTextFont(ResourceManager.SVD_30N);
			labelSubTitle.setPosition(10, -5, 780, 35);
		}
		// The same text effect and alignment values apply to both subtitle styles.
		labelSubTitle.setTextEffect(16);
		labelSubTitle.setLabelTextAlign(1);
		formContainer.addComponent(labelSubTitle);

		if (TouchConsts.company.equalsIgnoreCase("samsung"))
		{
			// 1. Chinese
			MultiLineLabel labelChinese = new MultiLineLabel(
					(String) ResourceManager.locale.get("CHINESE"), true);
			labelChinese.setTextFont(ResourceManager.SVD_ZH_30N);
			// Chinese uses its own font, SVD_ZH_30N, and takes the middle cell of the fifth row at
			// (366, 299).
			labelChinese.setPosition(366, 299, 170, 46);
			// Gaining focus on a label selects its language just like pressing its radio, so
			// moving focus across the labels changes the selection and enables the save button.
			labelChinese.addFocusListener(new FocusListener()
			{
				public void focusLost(Component arg0)
				{
				}

				public void focusGained(Component arg0)
				{
					setLanguage(0);
				}
			});
			formContainer.addComponent(labelChinese);
		}

		// 2. Dutch
		MultiLineLabel labelDutch = new MultiLineLabel(
				(String) ResourceManager.locale.get("NEDERLANDS"), true);
		labelDutch.setTextFont(ResourceManager.SVD_EU_30N);
		// Labels form a grid of three columns at x 110, 366 and 622, with rows 58 apart starting
		// at y 67; for example German is row two, left column, at (110, 125).
		labelDutch.setPosition(110, 67, 170, 46);
		labelDutch.addFocusListener(new FocusListener()
		{
			public void focusLost(Component arg0)
			{
			}

			public void focusGained(Component arg0)
			{
				setLanguage(1);
			}
		});
		formContainer.addComponent(labelDutch);

		// 3. English
		MultiLineLabel labelEnglish = new MultiLineLabel(
				(String) ResourceManager.locale.get("ENGLISH"), true);
		labelEnglish.setTextFont(ResourceManager.SVD_EU_30N);
		labelEnglish.setPosition(366, 67, 170, 46);
		labelEnglish.addFocusListener(new FocusListener()
		{
			public void focusLost(Component arg0)
			{
			}

			public void focusGained(Component arg0)
			{
				setLanguage(2);
			}
		});
		formContainer.addComponent(labelEnglish);

		// 4. French
		MultiLineLabel labelFrench = new MultiLineLabel(
				(String) ResourceManager.locale.get("FRANCE"), true);
		labelFrench.setTextFont(ResourceManager.SVD_EU_30N);
		labelFrench.setPosition(622, 67, 170, 46);
		labelFrench.addFocusListener(new FocusListener()
		{
			public void focusLost(Component arg0)
			{
			}

			public void focusGained(Component arg0)
			{
				setLanguage(3);
			}
		});
		formContainer.addComponent(labelFrench);

		// 5. German
		MultiLineLabel labelGerman = new MultiLineLabel(
				(String) ResourceManager.locale.get("GERMAN"), true);
		labelGerman.setTextFont(ResourceManager.SVD_EU_30N);
		labelGerman.setPosition(110, 125, 170, 46);
		labelGerman.addFocusListener(new FocusListener()
		{
			public void focusLost(Component arg0)
			{
			}

			public void focusGained(Component arg0)
			{
				setLanguage(4);
			}
		});
		formContainer.addComponent(labelGerman);

		// 6. Greek
		MultiLineLabel labelGreek = new MultiLineLabel(
				(String) ResourceManager.locale.get("GREEK"), true);
		labelGreek.setTextFont(ResourceManager.SVD_EU_30N);
		labelGreek.setPosition(366, 125, 170, 46);
		labelGreek.addFocusListener(new FocusListener()
		{
			public void focusLost(Component arg0)
			{
			}

			public void focusGained(Component arg0)
			{
				setLanguage(5);
			}
		});
		formContainer.addComponent(labelGreek);

		// 7. Hungarian
		MultiLineLabel labelHungarian = new MultiLineLabel(
				(String) ResourceManager.locale.get("MAGYAR"), true);
		labelHungarian.setTextFont(ResourceManager.SVD_EU_30N);
		labelHungarian.setPosition(622, 125, 170, 46);
		labelHungarian.addFocusListener(new FocusListener()
		{
			public void focusLost(Component arg0)
			{
			}

			public void focusGained(Component arg0)
			{
				setLanguage(6);
			}
		});
		formContainer.addComponent(labelHungarian);

		// 8. Italian
		MultiLineLabel labelItalian = new MultiLineLabel(
				(String) ResourceManager.locale.get("ITALIANO"), true);
		labelItalian.setTextFont(ResourceManager.SVD_EU_30N);
		labelItalian.setPosition(110, 183, 170, 46);
		labelItalian.addFocusListener(new FocusListener()
		{
			public void focusLost(Component arg0)
			{
			}

			public void focusGained(Component arg0)
			{
				setLanguage(7);
			}
		});
		formContainer.addComponent(labelItalian);

		// 9. Korean
		MultiLineLabel labelKorean = new MultiLineLabel(
				(String) ResourceManager.locale.get("KOREAN"), true);
		labelKorean.setTextFont(ResourceManager.SVD_EU_30N);
		labelKorean.setPosition(366, 183, 170, 46);
		labelKorean.addFocusListener(new FocusListener()
		{
			public void focusLost(Component arg0)
			{
			}

			public void focusGained(Component arg0)
			{
				setLanguage(8);
			}
		});
		formContainer.addComponent(labelKorean);

		// 11. Polish
		MultiLineLabel labelPolish = new MultiLineLabel(
				(String) ResourceManager.locale.get("POLSKI"), true);
		labelPolish.setTextFont(ResourceManager.SVD_EU_30N);
		labelPolish.setPosition(622, 183, 170, 46);
		labelPolish.addFocusListener(new FocusListener()
		{
			public void focusLost(Component arg0)
			{
			}

			public void focusGained(Component arg0)
			{
				setLanguage(9);
			}
		});
		formContainer.addComponent(labelPolish);

		// 12. Portuguese
		MultiLineLabel labelPortuguese = new MultiLineLabel(
				(String) ResourceManager.locale.get("PORTUGUES"), true);
		labelPortuguese.setTextFont(ResourceManager.SVD_EU_30N);
		labelPortuguese.setPosition(110, 241, 170, 46);
		labelPortuguese.addFocusListener(new FocusListener()
		{
			public void focusLost(Component arg0)
			{
			}

			public void focusGained(Component arg0)
			{
				setLanguage(10);
			}
		});
		formContainer.addComponent(labelPortuguese);

		// 14. Slovak
		MultiLineLabel labelSlovak = new MultiLineLabel(
				(String) ResourceManager.locale.get("SLOVENSKY"), true);
		labelSlovak.setTextFont(ResourceManager.SVD_EU_30N);
		labelSlovak.setPosition(366, 241, 170, 46);
		labelSlovak.addFocusListener(new FocusListener()
		{
			public void focusLost(Component arg0)
			{
			}

			public void focusGained(Component arg0)
			{
				setLanguage(11);
			}
		});
		formContainer.addComponent(labelSlovak);

		// 15. Spanish
		MultiLineLabel labelSpanish = new MultiLineLabel(
				(String) ResourceManager.locale.get("SPAIN"), true);
		labelSpanish.setTextFont(ResourceManager.SVD_EU_30N);
		labelSpanish.setPosition(622, 241, 170, 46);
		labelSpanish.addFocusListener(new FocusListener()
		{
			public void focusLost(Component arg0)
			{
			}

			public void focusGained(Component arg0)
			{
				setLanguage(12);
			}
		});
		formContainer.addComponent(labelSpanish);

		// ------------ radio buttons -----------------------
		Image radioImg_n = ResourceManager.settingsRes.getImage("settings_radio_off.png");
		Image radioImg_p = ResourceManager.settingsRes.getImage("settings_radio_on.png");

		if (TouchConsts.company.equalsIgnoreCase("samsung"))
		{
			// 1. Chinese
			btnChinese = new ImageTextToggleButton(radioImg_n, radioImg_p, null);
			// Each radio sits 59 pixels left of its label on the same row, e.g. Chinese at (307,
			// 299) beside its label at (366, 299).
			btnChinese.setPosition(307, 299);
			btnChinese.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					setLanguage(0);
					
				}
			});
			formContainer.addComponent(btnChinese);
		}

		// 2. Dutch
		btnDutch = new ImageTextToggleButton(radioImg_n, radioImg_p, null);
		btnDutch.setPosition(51, 67);

		btnDutch.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{

				setLanguage(1);

			}
		});
		// 3. English
		btnEnglish = new ImageTextToggleButton(radioImg_n, radioImg_p, null);
		btnEnglish.setPosition(307, 67);
		btnEnglish.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{

				setLanguage(2);

			}
		});
		// 4. French
		btnFrench = new ImageTextToggleButton(radioImg_n, radioImg_p, null);
		btnFrench.setPosition(563, 67);
		btnFrench.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{

				setLanguage(3);

			}
		});
		// 5. German
		btnGerman = new ImageTextToggleButton(radioImg_n, radioImg_p, null);
		btnGerman.setPosition(51, 125);
		btnGerman.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{

				setLanguage(4);

			}
		});
		// 6. Greek
		btnGreek = new ImageTextToggleButton(radioImg_n, radioImg_p, null);
		btnGreek.setPosition(307, 125);
		btnGreek.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{

				setLanguage(5);

			}
		});
		// 7. Hungarian
		btnHungarian = new ImageTextToggleButton(radioImg_n, radioImg_p, null);
		btnHungarian.setPosition(563, 125);
		btnHungarian.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{

				setLanguage(6);

			}
		});
		// 8. Italian
		btnItalian = new ImageTextToggleButton(radioImg_n, radioImg_p, null);
		btnItalian.setPosition(51, 183);
		btnItalian.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{

				setLanguage(7);

			}
		});
		// 9. Korean
		btnKorean = new ImageTextToggleButton(radioImg_n, radioImg_p, null);
		btnKorean.setPosition(307, 183);
		btnKorean.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{

				setLanguage(8);

			}
		});
		// 11. Polish
		btnPolish = new ImageTextToggleButton(radioImg_n, radioImg_p, null);
		btnPolish.setPosition(563, 183);
		btnPolish.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{

				setLanguage(9);

			}
		});
		// 12. Portuguese
		btnPortuguese = new ImageTextToggleButton(radioImg_n, radioImg_p, null);
		btnPortuguese.setPosition(51, 241);
		btnPortuguese.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{

				setLanguage(10);

			}
		});
		// 14. Slovak
		btnSlovak = new ImageTextToggleButton(radioImg_n, radioImg_p, null);
		btnSlovak.setPosition(307, 241);
		btnSlovak.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{

				setLanguage(11);

			}
		});
		// 15. Spanish
		btnSpanish = new ImageTextToggleButton(radioImg_n, radioImg_p, null);
		btnSpanish.setPosition(563, 241);
		btnSpanish.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				setLanguage(12);
			}
		});
	
		
		// Turkish takes the left cell of the fifth row at (110, 299) and uses index 16 rather than
		// 13.
		MultiLineLabel labelTurkish = new MultiLineLabel(
				(String) ResourceManager.locale.get("TURKISH"), true);
		labelTurkish.setTextFont(ResourceManager.SVD_EU_30N);
		labelTurkish.setPosition(110, 299, 170, 46);
		labelTurkish.addFocusListener(new FocusListener()
		{
			public void focusLost(Component arg0)
			{
			}

			public void focusGained(Component arg0)
			{
				setLanguage(16);
			}
		});
		formContainer.addComponent(labelTurkish);

		
		btnTurkish = new ImageTextToggleButton(radioImg_n, radioImg_p, null);
		btnTurkish.setPosition(51, 299);
		btnTurkish.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				setLanguage(16);
			}
		});
		
		// Batch add of the non-Chinese radios; a radio built above but left out of this list would
		// never appear on screen.
		formContainer.addComponent(btnDutch);
		formContainer.addComponent(btnEnglish);
		formContainer.addComponent(btnFrench);
		formContainer.addComponent(btnGerman);
		formContainer.addComponent(btnGreek);
		formContainer.addComponent(btnHungarian);
		formContainer.addComponent(btnItalian);
		formContainer.addComponent(btnKorean);
		formContainer.addComponent(btnPolish);
		formContainer.addComponent(btnPortuguese);
		formContainer.addComponent(btnSlovak);
		formContainer.addComponent(btnSpanish);
		formContainer.addComponent(btnTurkish);
		

		// ------------ buttons -----------------------

		Label blBgImage = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
		blBgImage.setX(0);
		blBgImage.setY(358);

		formContainer.addComponent(blBgImage);

		Label blLine = new Label(ResourceManager.commonRes.getImage("common_bl_line.png"));
		blLine.setX(666);
		blLine.setY(358);
		formContainer.addComponent(blLine);

		// button images
		Image commImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");
		Image commonPressedImage = ResourceManager.commonRes.getImage("common_bl_btn_p.png");
		Image commonDisableImage = ResourceManager.commonRes.getImage("common_bl_btn_dis.png");
		// In setup mode the button label is the literal "Next" rather than a localized string, and
		// its action applies the language through SystemConfig instead of the service manager.
		if (firstRun)
		{
			btnSave = new ImageTextButton(commImage, commonPressedImage, commonDisableImage, "Next",
					true);
			btnSave.setTextFont(ResourceManager.SVD_20N);
			btnSave.setX(668);
			btnSave.setY(360);
			btnSave.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					// Order: store the language code, configure the time zone, then reload
					// localized resources so the date and time form, opened with this form as its
					// previous form, is built in the new language.
					SystemConfig.changeLanguage(getLanguageToString(language));
					TouchConfig.configTimeZone();
					ResourceManager.changeLanguage();
					DateAndTimeMain timeDataSettingForm = new DateAndTimeMain(
							getComponentForm(), true);
					timeDataSettingForm.show();
				}
			});
		}
		else
		{
			// ---------btnSave-------------------------

			btnSave = new ImageTextButton(commImage, commonPressedImage, commonDisableImage,
					(String) ResourceManager.locale.get("SAVE"), true);
			btnSave.setTextFont(ResourceManager.SVD_20N);
			btnSave.setX(668);
			btnSave.setY(360);
			// Settings mode hands the whole save sequence to saveButtonClickEvent.
			btnSave.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{

					saveButtonClickEvent();
				}
			});
		}
		formContainer.addComponent(btnSave);
	}

	/**
	 * Selects the current system language; outside of the first run the save
	 * button starts disabled
	 */
	private void initialization()
	{
		// Reads the stored system language code; a null code gives -1, which selects no radio, and
		// an unrecognized code gives 2 (English).
		int language = getLanguageToInt(SystemConfig.language);
		setLanguage(language);

		// setLanguage always enables the button, so settings mode disables it again here until the
		// user picks a language; setup mode keeps Next enabled.
		if (!firstRun)
			btnSave.setEnabled(false);
	}

	/**
	 * A Constructor for current class, defines screen title (outside of the
	 * first run), shows all components in it and selects the current language
	 */
	public LanguageSetting(Form prevForm, boolean firstRun)
	{
		// All four flags passed to the base form are the inverse of firstRun, so setup mode and
		// settings mode differ in each of them.
		super(prevForm, !firstRun, !firstRun, !firstRun, !firstRun);

		this.firstRun = firstRun;
		if (!firstRun)
			setTitle((String) ResourceManager.locale.get("LANGUAGESETTINGS"));

		// Components must exist before initialization, since setLanguage dereferences the radios
		// and btnSave.
		setComponent(firstRun);

		initialization();

	}

	/**
	 * Event-Handler of save Button of current form
	 */
	private void saveButtonClickEvent()
	{
		// Converts the selected index to its code; an index without a case falls back to "en".
		String selectedLanguage = getLanguageToString(language); 
		
		{
			// The time zone and the language service change come first. Then the title clock's
			// format, local texts, popup texts and the main app texts follow the new language.
			TouchConfig.configTimeZone();
			TouchServiceManager.getInstance().changeLanguage(selectedLanguage);
			TouchConfig.setClockTimeFormat();
		}
				ResourceManager.changeLanguage();
				DisplayManager.popupManager.loadPopupText();
				touchApp.getMainApp().reloadText();

				// bChanged must be set before backButtonAction, which reads it to decide whether
				// the previous form redraws its texts; saving then leaves the screen at once.
				bChanged = true;
		backButtonAction();
	}

	/**
	 * Refreshes the title, subtitle and button texts from the currently loaded locale, using the
	 * settings-mode SAVE label, then repaints the form.
	 */
	void repaintForText()
	{
		setTitle((String) ResourceManager.locale.get("LANGUAGESETTINGS"));
		labelSubTitle.setTextFont(ResourceManager.SVD_30N);
		labelSubTitle.setLabelText((String) ResourceManager.locale.get("PLEASESELECTTHELANGUAGE"),
				true);
		btnSave.setTextFont(ResourceManager.SVD_20N);
		btnSave.setButtonText((String) ResourceManager.locale.get("SAVE"), false);
		repaint();
	}

	/**
	 * Returns to prevForm when there is one and does nothing when it is null. After a save it
	 * first casts prevForm to SystemSettings and asks it to redraw, so a saved change requires the
	 * previous form to be a SystemSettings, or the cast throws ClassCastException.
	 */
	public void backButtonAction()
	{
		if(prevForm != null)
		{
			if(bChanged)
			{
				((SystemSettings)prevForm).rePaintForText();
			}
			prevForm.showBack();
		}
	}
	/**
	 * Maps a selection index to a two-letter language code; 17 gives "ru" though no radio uses
	 * that index, and any index without a case, including -1, gives "en".
	 */
	private String getLanguageToString(int language){
		
		String selectedLanguage="";
		
		switch (language)
		{
		case 0:
			selectedLanguage = "zh";
			break;

		case 1:
			selectedLanguage = "nl";
			break;

		case 2:
			selectedLanguage = "en";
			break;

		case 3:
			selectedLanguage = "fr";
			break;

		case 4:
			selectedLanguage = "de";
			break;

		case 5:
			selectedLanguage = "el";
			break;

		case 6:
			selectedLanguage = "hu";
			break;

		case 7:
			selectedLanguage = "it";
			break;

		case 8:
			selectedLanguage = "ko";
			break;

		case 9:
			selectedLanguage = "pl";
			break;

		case 10:
			selectedLanguage = "pt";
			break;

		case 11:
			selectedLanguage = "sk";
			break;

		case 12:
			selectedLanguage = "es";
			break;

		case 16:
			selectedLanguage = "tr";
			break;

		case 17:
			selectedLanguage = "ru";
			break;

		default:
			selectedLanguage = "en";
			break;
		}

	return selectedLanguage;
	}
	
	
	
	/**
	 * Inverse of getLanguageToString, compared ignoring case: "TR" gives 16, an unrecognized code
	 * such as "ja" gives 2, and only null gives -1.
	 */
	private int getLanguageToInt(String language){
		int convertedValue=-1;
		
		if (language != null)
		{
			if (language.equalsIgnoreCase("zh"))
			{
				convertedValue = 0;
			}
			else if (language.equalsIgnoreCase("nl"))
			{
				convertedValue = 1;
			}
			else if (language.equalsIgnoreCase("en"))
			{
				convertedValue = 2;
			}
			else if (language.equalsIgnoreCase("fr"))
			{
				convertedValue = 3;
			}
			else if (language.equalsIgnoreCase("de"))
			{
				convertedValue = 4;
			}
			else if (language.equalsIgnoreCase("el"))
			{
				convertedValue = 5;
			}
			else if (language.equalsIgnoreCase("hu"))
			{
				convertedValue = 6;
			}
			else if (language.equalsIgnoreCase("it"))
			{
				convertedValue = 7;
			}
			else if (language.equalsIgnoreCase("ko"))
			{
				convertedValue = 8;
			}
			else if (language.equalsIgnoreCase("pl"))
			{

				convertedValue = 9;
			}
			else if (language.equalsIgnoreCase("pt"))
			{
				convertedValue = 10;
			}
			else if (language.equalsIgnoreCase("sk"))
			{
				convertedValue = 11;
			}
			else if (language.equalsIgnoreCase("es"))
			{
				convertedValue = 12;
			}
			else if (language.equalsIgnoreCase("tr"))
			{
				convertedValue = 16;
			}
			else if (language.equalsIgnoreCase("ru"))
			{
				convertedValue = 17;
			}
			else
			{
				convertedValue = 2;
			}
		}
		
	return convertedValue;
	}
}
