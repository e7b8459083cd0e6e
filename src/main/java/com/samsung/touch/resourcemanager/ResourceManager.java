/*
 * Loads the UI's shared resources and reloads the language-dependent ones on request. loadResource
 * first reads the image key table and then calls changeLanguage. That call rebuilds the static
 * fonts and fontList for SystemConfig.language, loads the matching text table into locale and, on
 * a device, sets the virtual keyboard. loadResource then applies the theme and fills the five
 * static ImageResource folders. All of this state is held in public static fields.
 */
package com.samsung.touch.resourcemanager;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SystemConfig;
import com.sun.lwuit.Font;
import com.sun.lwuit.VirtualKeyboard;
import com.sun.lwuit.plaf.UIManager;
import com.sun.lwuit.util.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

public class ResourceManager {
	public static final String LANG_GERMAN = "Language_de.properties";
	public static final String LANG_GREEK = "Language_el.properties";
	public static final String LANG_ENGLISH = "Language_en.properties";
	public static final String LANG_SPANISH = "Language_es.properties";
	public static final String LANG_FRENCH = "Language_fr.properties";
	public static final String LANG_HUNGARIAN = "Language_hu.properties";
	public static final String LANG_ITALIAN = "Language_it.properties";
	public static final String LANG_KOREAN = "Language_ko.properties";
	public static final String LANG_DUTCH = "Language_nl.properties";
	public static final String LANG_POLISH = "Language_pl.properties";
	public static final String LANG_PORTUGUESE = "Language_pt.properties";
	public static final String LANG_SLOVAK = "Language_sk.properties";
	public static final String LANG_CHINESE = "Language_zh.properties";
	public static final String LANG_TURKISH = "Language_tr.properties";
	public static final String LANG_RUSSIA = "Language_ru.properties";

	public static Font SVD_68N, SVD_56N, SVD_40N, SVD_35N, SVD_30N, SVD_28N, SVD_25N, SVD_24N, SVD_23N, SVD_23B, SVD_22N, SVD_21N, SVD_20N,
			SVD_19N, SVD_19B, SVD_18N, SVD_18B, SVD_17N, SVD_16N, SVD_15N, SVD_14N;
	public static Font SVD_EU_30N, SVD_ZH_30N;

	public static ImageResource scheduleRes = new ImageResource();
	public static ImageResource settingsRes = new ImageResource();
	public static ImageResource commonRes = new ImageResource();
	public static ImageResource controlRes = new ImageResource();
	public static ImageResource mainRes = new ImageResource();

	/**
	 * Class object used for resource lookups. With it, a leading slash makes a path absolute from
	 * the classpath root.
	 */
	private static Class classLoader = ResourceManager.class;

	/**
	 * Text table for the current language, or null if its file was not found or could not be read.
	 */
	public static Hashtable locale;
	public static Hashtable imageKeys;

	/**
	 * Normal-weight fonts from size 14 to 68 in ascending order. Each loadFont call rebuilds it.
	 */
	public static ArrayList fontList = new ArrayList();

	private static void loadFont(String lang) {
		String fontKo = "SamsungOneKorean-PLAIN-";
		String fontKo_B = "SamsungOneKorean-BOLD-";
		String fontCn = "SamsungOneSCN-PLAIN-";
		String fontCn_B = "SamsungOneSCN-BOLD-";
		String fontEn = "SamsungOne-PLAIN-";
		String fontEn_B = "SamsungOne-BOLD-";

		String font = null;
		String fontBold = null;

		// Korean and Chinese get their own families. Every other code, including an unknown one,
		// uses the default family.
		if (lang.equalsIgnoreCase("ko")) {
			font = fontKo;
			fontBold = fontKo_B;
		} else if (lang.equalsIgnoreCase("zh")) {
			font = fontCn;
			fontBold = fontCn_B;
		} else {
			font = fontEn;
			fontBold = fontEn_B;
		}

		// Each name is a family prefix plus a point size: the default plain prefix followed by
		// "30" gives SVD_30N.
		SVD_68N = Font.create(font + "68");
		SVD_56N = Font.create(font + "56");
		SVD_40N = Font.create(font + "40");

		SVD_35N = Font.create(font + "35");
		SVD_30N = Font.create(font + "30");
		SVD_28N = Font.create(font + "28");

		SVD_25N = Font.create(font + "25");
		SVD_24N = Font.create(font + "24");
		SVD_23N = Font.create(font + "23");
		SVD_22N = Font.create(font + "22");

		SVD_21N = Font.create(font + "21");
		SVD_20N = Font.create(font + "20");
		SVD_19N = Font.create(font + "19");
		SVD_18N = Font.create(font + "18");

		SVD_17N = Font.create(font + "17");
		SVD_16N = Font.create(font + "16");
		SVD_15N = Font.create(font + "15");
		SVD_14N = Font.create(font + "14");

		SVD_23B = Font.create(fontBold + "23");
		SVD_19B = Font.create(fontBold + "19");
		SVD_18B = Font.create(fontBold + "18");

		// These two ignore lang and always use the Chinese and the default family.
		SVD_ZH_30N = Font.create(fontCn + "30");
		SVD_EU_30N = Font.create(fontEn + "30");

		makeFontList();
	}

	private static void makeFontList() {
		// The list is cleared first so that a second language change does not append a duplicate
		// set.
		fontList.clear();
		fontList.add(SVD_14N);
		fontList.add(SVD_15N);
		fontList.add(SVD_16N);
		fontList.add(SVD_17N);
		fontList.add(SVD_18N);
		fontList.add(SVD_19N);
		fontList.add(SVD_20N);
		fontList.add(SVD_21N);

		fontList.add(SVD_22N);
		fontList.add(SVD_23N);
		fontList.add(SVD_24N);
		fontList.add(SVD_25N);
		fontList.add(SVD_28N);
		fontList.add(SVD_30N);

		fontList.add(SVD_35N);
		fontList.add(SVD_40N);
		fontList.add(SVD_56N);
		fontList.add(SVD_68N);
	}

	private static void openPropertiesText(String file) {
		// The old table is dropped before reading. On a missing file or an IOException, locale
		// stays null instead of keeping the previous language.
		if (locale != null) {
			locale.clear();
			locale = null;
		}
		InputStream is = null;
		try {
			is = classLoader.getResourceAsStream(new StringBuffer("/res/language/").append(file).toString());
			if (is != null) {
				Properties prop = new Properties();
				prop.load(is);
				// Properties is a Hashtable, so it is stored as it is.
				locale = prop;
			}
		} catch (IOException e) {
			System.out.println("fail to load properties");
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					System.out.println("fail to close inputStream");
				}
			}
		}
	}

	private static void openImageKeyProperties(String file) {
		if (imageKeys != null) {
			imageKeys.clear();
			imageKeys = null;
		}
		InputStream is = null;
		try {
			is = classLoader.getResourceAsStream(new StringBuffer("/res/").append(file).toString());
			if (is != null) {
				Properties prop = new Properties();
				prop.load(is);
				imageKeys = prop;
			}
		} catch (IOException e) {
			System.out.println("fail to load properties");
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					System.out.println("fail to close inputStream");
				}
			}
		}
	}

	public static void changeLanguage() {
		SVD_68N = null;
		SVD_56N = null;
		SVD_40N = null;

		SVD_35N = null;
		SVD_30N = null;
		SVD_28N = null;

		SVD_25N = null;
		SVD_23N = null;
		SVD_23B = null;
		SVD_22N = null;

		SVD_21N = null;
		SVD_20N = null;
		SVD_19N = null;
		SVD_19B = null;
		SVD_18N = null;
		SVD_18B = null;
		SVD_17N = null;

		SVD_15N = null;
		SVD_14N = null;

		SVD_ZH_30N = null;
		SVD_EU_30N = null;

		String lang = SystemConfig.language.toLowerCase();
		// Codes with no branch below fall back to the English text file.
		String file = LANG_ENGLISH;
		if (lang.equalsIgnoreCase("de")) {
			file = LANG_GERMAN;
		} else if (lang.equalsIgnoreCase("el")) {
			file = LANG_GREEK;
		} else if (lang.equalsIgnoreCase("en")) {
			file = LANG_ENGLISH;
		} else if (lang.equalsIgnoreCase("es")) {
			file = LANG_SPANISH;
		} else if (lang.equalsIgnoreCase("fr")) {
			file = LANG_FRENCH;
		} else if (lang.equalsIgnoreCase("hu")) {
			file = LANG_HUNGARIAN;
		} else if (lang.equalsIgnoreCase("it")) {
			file = LANG_ITALIAN;
		} else if (lang.equalsIgnoreCase("ko")) {
			file = LANG_KOREAN;
		} else if (lang.equalsIgnoreCase("nl")) {
			file = LANG_DUTCH;
		} else if (lang.equalsIgnoreCase("pl")) {
			file = LANG_POLISH;
		} else if (lang.equalsIgnoreCase("pt")) {
			file = LANG_PORTUGUESE;
		} else if (lang.equalsIgnoreCase("sk")) {
			file = LANG_SLOVAK;
		} else if (lang.equalsIgnoreCase("zh")) {
			file = LANG_CHINESE;
		} else if (lang.equalsIgnoreCase("ru")) {
			file = LANG_RUSSIA;
		} else if (lang.equalsIgnoreCase("tr")) {
			file = LANG_TURKISH;
		}

		// Fonts use lang directly, so a code without its own text file still chooses its font
		// family. For example, "ko" picks the Korean family.
		loadFont(lang);
		openPropertiesText(file);

		if (!DevelopConfig.pcEnv) {
			String keyboard = lang;
			// Russian keeps the keyboard on "en". Every other code is passed unchanged as the only
			// input mode.
			if (lang.equalsIgnoreCase("ru"))
				keyboard = "en";
			VirtualKeyboard.setDefaultInputModeOrder(new String[] { keyboard });
			VirtualKeyboard.setShowTooltips(false);
		}
	}

	public static void loadResource() {
		System.out.println("Loading Label & Images......");

		// Image keys are read before changeLanguage, and the theme and images are loaded after it.
		openImageKeyProperties("images.properties");
		changeLanguage();

		Resources r;
		try {
			// Only the first theme named in the file is applied.
			r = Resources.open("/res/TouchTheme.res");
			UIManager.getInstance().setThemeProps(r.getTheme(r.getThemeResourceNames()[0]));

			// These paths have no leading slash because ImageResource resolves them through the
			// system class loader. An IOException from the theme or from any folder skips every
			// folder after it.
			commonRes.open("res/image/common/");
			controlRes.open("res/image/control/");
			scheduleRes.open("res/image/schedule/");
			mainRes.open("res/image/main/");
			settingsRes.open("res/image/settings/");
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public ResourceManager() {

	}
}
