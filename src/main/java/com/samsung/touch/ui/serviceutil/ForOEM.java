/*
 * Switches the device between OEM brandings. changeCompany stores the name, writes that brand's
 * defaults into the system and touch configuration, and then calls changeLogo, which runs the
 * shell script for that name. Names are compared ignoring case. A name that matches no branch is
 * still stored, but it changes no setting and no logo.
 */
package com.samsung.touch.ui.serviceutil;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.common.TouchConsts;
import com.samsung.touch.ui.lib.DefaultForm;

import java.util.TimeZone;

public class ForOEM extends DefaultForm 
{
	// Stores the OEM company name, applies its default settings and switches the logo
	public static void changeCompany(String company)
	{
		TouchConsts.company = company;
		TouchConsts.writeCompanyNameFile();
		
		// Trane and American Standard share the same defaults. Each configuration is written to
		// XML right after its own fields are set.
		if (company.equalsIgnoreCase("trane") || company.equalsIgnoreCase("american_standard")) {
			SystemConfig.temperatureScale = 1;
			SystemConfig.tempInterval = 1;
			SystemConfig.language = "en";
			SystemConfig.writeXML();
			
			// DDMMYYYY
			TouchConfig.localDateFormat = "dd/MM/yyyy";
			TouchConfig.timeZone = TimeZone.getTimeZone("US/Central");			
			TouchConfig.writeXML();
		}
		else if (company.equalsIgnoreCase("samsung")) {
			// The Samsung branch sets only scale and interval, so language, date format and time
			// zone keep their current values.
			SystemConfig.temperatureScale = 0;
			SystemConfig.tempInterval = 1;
			SystemConfig.writeXML();
		}
		
		changeLogo(company);
	}

	public static void changeLogo(String company) {
		if (company.equalsIgnoreCase("trane")) {
			ShellEx.shellExecute("/opt/app_ro1/utils/changeTrane.sh");
		}
		else if (company.equalsIgnoreCase("american_standard")) {
			ShellEx.shellExecute("/opt/app_ro1/utils/changeAs.sh");
		}
		else if (company.equalsIgnoreCase("samsung")) {
			ShellEx.shellExecute("/opt/app_ro1/utils/changeSamsung.sh");
		}
	}
}
