/*
 * Builds a fixed legend screen that pairs status and function icons with localized captions. The
 * constructor gives the form and its content pane the same 800x420 coordinate layout, adds the
 * subtitle and the bottom-bar art, and then calls information(). information() adds the OK button
 * and a grid of icon and caption pairs, each placed by absolute x/y. Captions come from
 * ResourceManager.locale keys, and images come from commonRes or controlRes. The only behaviour
 * after construction is the OK button, which shows the previous form again.
 */
package com.samsung.touch.ui.control;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

/**
 * Read-only screen: it holds no state of its own beyond what DefaultForm keeps, and every
 * component is created once in the constructor.
 */
public class IndoorLegend extends DefaultForm {

	/**
	 * The four flags and prevForm go unchanged to DefaultForm. prevForm is the form the OK button
	 * returns to.
	 */
	public IndoorLegend(Form prevForm, boolean useHomeButton, boolean useBackButton, boolean useClock, boolean useTitleBg) {
		super(prevForm, useHomeButton, useBackButton, useClock, useTitleBg);
		// Both the form and its content pane use a CoordinateLayout over the same 800x420 space.
		// Every position set below is written in that space, so the sizes here and the coordinates
		// below have to change together.
		this.setLayout(new CoordinateLayout(800, 420));		
		this.setTitle((String)ResourceManager.locale.get("LEGEND"));
		
		Container formContainer = this.getContentPane();
		formContainer.setLayout(new CoordinateLayout(800, 420));	
		// The preferred size is matched to the layout's 800x420 space so the pane is laid out at
		// the size the coordinates assume.
		formContainer.setPreferredSize(new Dimension(800, 420));
		// Margin and padding are zeroed so that x 0 and y 0 are the pane's own edge. Any inset
		// would shift every absolute position below.
		formContainer.getStyle().setMargin(0,0,0,0);
		formContainer.getStyle().setPadding(0,0,0,0);
		// Scrolling is off because the legend is laid out to fit the one fixed canvas.
		formContainer.setScrollable(false);
		formContainer.getStyle().setBorder(null, false);
				
		// SubTitle
		MultiLineLabel subTitle = new MultiLineLabel(((String)ResourceManager.locale.get("INFORMATION")), false);
		// The subtitle box starts at x 100 and is 600 wide, so it ends at 700. That leaves 100 on
		// each side of the 800-wide canvas, which centres it.
		subTitle.setPosition(100, 8, 600, 30);
		subTitle.setTextFont(ResourceManager.SVD_23N);
		subTitle.setTextColor(0x565656);
		subTitle.setTextEffect(16);
		subTitle.setLabelTextAlign(1);
		formContainer.addComponent(subTitle);		
	
		// The bottom-bar strip starts at y 358. On a 420-high canvas that gives a band 62 high for
		// the OK button.
		Label blBgImage = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
		blBgImage.setX(0);		
		blBgImage.setY(358);
		formContainer.addComponent(blBgImage);
		
		Label blLine = new Label(ResourceManager.commonRes.getImage("common_bl_line.png"));
		// The divider line at x 666 sits just left of the OK button, which is placed at x 668
		// inside the same bar.
		blLine.setX(666);
		blLine.setY(358);
		formContainer.addComponent(blLine);
		
		// Called last, so the button and legend entries are added after the background strip and
		// line. They come later in the pane's component order.
		information();
	}	
		
	/**
	 * Adds the OK button, then the legend grid. The grid has four columns with icons at x 33, 227,
	 * 421 and 615, a step of 194. Each caption box starts 34 to the right of its icon and is 160
	 * wide and 54 high. Its top is 17 above the icon's y, so for icon y 79 the caption spans y 62
	 * to 116. Each entry repeats the same font, colour and effect settings, so a style change must
	 * be made in every block.
	 */
	private void information(){
		
		final Image commImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");
		Image commonPressedImage = ResourceManager.commonRes.getImage("common_bl_btn_p.png");
        Image commonDisableImage = ResourceManager.commonRes.getImage("common_bl_btn_dis.png"); 
		// The button gets separate images for its normal, pressed and disabled looks, plus the
		// localized OK caption.
		ImageTextButton btnOk = new ImageTextButton(commImage, commonPressedImage, commonDisableImage, (String)ResourceManager.locale.get("OK"), true);
		btnOk.setTextFont(ResourceManager.SVD_20N);
		// At x 668 and y 360 the button sits inside the bottom strip, 2 to the right of the
		// divider and 2 below the strip's top.
		btnOk.setX(668);
		btnOk.setY(360);
		// Pressing OK is the way back from this screen.
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// With a null prevForm the press does nothing and the legend stays on screen.
				if (prevForm != null)
					prevForm.showBack();
			}
		});
		
		this.getContentPane().addComponent(btnOk);
		
		// First row, icons at y 79: the on, off, peak and defrost entries fill all four columns.
		Label labelOn = new Label(ResourceManager.controlRes.getImage("control_info_on.png"));
		labelOn.setX(33);
		labelOn.setY(79);
		this.getContentPane().addComponent(labelOn);
		
		MultiLineLabel textLabelOn = new MultiLineLabel(((String)ResourceManager.locale.get("ON")), true);
		textLabelOn.setPosition(67, 62, 160, 54);
		textLabelOn.setTextFont(ResourceManager.SVD_18N);
		textLabelOn.setTextColor(0x565656);
		textLabelOn.setTextEffect(16);
		this.getContentPane().addComponent(textLabelOn);
		
		Label labelOff = new Label(ResourceManager.controlRes.getImage("control_info_off.png"));
		labelOff.setX(227);
		labelOff.setY(79);
		this.getContentPane().addComponent(labelOff);
		
		MultiLineLabel textLabelOff = new MultiLineLabel(((String)ResourceManager.locale.get("OFF")), true);
		textLabelOff.setPosition(261, 62, 160, 54);
		textLabelOff.setTextFont(ResourceManager.SVD_18N);
		textLabelOff.setTextColor(0x565656);
		textLabelOff.setTextEffect(16);
		this.getContentPane().addComponent(textLabelOff);
		
		Label labelPeak = new Label(ResourceManager.controlRes.getImage("control_info_peak.png"));
		labelPeak.setX(421);
		labelPeak.setY(79);
		this.getContentPane().addComponent(labelPeak);
		
		MultiLineLabel textLabelPeak = new MultiLineLabel(((String)ResourceManager.locale.get("PEAK")), true);
		textLabelPeak.setPosition(455, 62,160, 54);
		textLabelPeak.setTextFont(ResourceManager.SVD_18N);
		textLabelPeak.setTextColor(0x565656);
		textLabelPeak.setTextEffect(16);
		this.getContentPane().addComponent(textLabelPeak);
		
		Label labelDefrost = new Label(ResourceManager.controlRes.getImage("control_info_defrost.png"));
		labelDefrost.setX(615);
		labelDefrost.setY(79);
		this.getContentPane().addComponent(labelDefrost);
		
		MultiLineLabel textLabelDefrost = new MultiLineLabel(((String)ResourceManager.locale.get("DEFROST")), true);
		textLabelDefrost.setPosition(649, 62, 160, 54);
		textLabelDefrost.setTextFont(ResourceManager.SVD_18N);
		textLabelDefrost.setTextColor(0x565656);
		textLabelDefrost.setTextEffect(16);
		this.getContentPane().addComponent(textLabelDefrost);
		
		Label labelFilter = new Label(ResourceManager.controlRes.getImage("control_info_fw.png"));
		// Second row, icons at y 120, which is 41 below the first row. It has only three entries,
		// so the x 615 column is left empty.
		labelFilter.setX(33);
		labelFilter.setY(120);
		this.getContentPane().addComponent(labelFilter);
		
		MultiLineLabel textLabelFilter = new MultiLineLabel(((String)ResourceManager.locale.get("FILTERWARNING")), true);
		textLabelFilter.setPosition(67, 103, 160, 54);
		textLabelFilter.setTextFont(ResourceManager.SVD_18N);
		textLabelFilter.setTextColor(0x565656);
		textLabelFilter.setTextEffect(16);
		this.getContentPane().addComponent(textLabelFilter);
		
		Label labelError = new Label(ResourceManager.controlRes.getImage("control_error_icon.png"));
		labelError.setX(227);
		labelError.setY(120);
		this.getContentPane().addComponent(labelError);
		
		MultiLineLabel textLabelError = new MultiLineLabel(((String)ResourceManager.locale.get("ERROR")), true);
		textLabelError.setPosition(261, 103, 160, 54);
		textLabelError.setTextFont(ResourceManager.SVD_18N);
		textLabelError.setTextColor(0x565656);
		textLabelError.setTextEffect(16);
		this.getContentPane().addComponent(textLabelError);
		
		Label labelNetworkError = new Label(ResourceManager.controlRes.getImage("control_info_ne.png"));
		labelNetworkError.setX(421);
		labelNetworkError.setY(120);
		this.getContentPane().addComponent(labelNetworkError);
		
		MultiLineLabel textLabelNetworkError = new MultiLineLabel(((String)ResourceManager.locale.get("NETWORKCHECK")), true);
		textLabelNetworkError.setPosition(455, 103, 160, 54);
		textLabelNetworkError.setTextFont(ResourceManager.SVD_18N);
		textLabelNetworkError.setTextColor(0x565656);
		textLabelNetworkError.setTextEffect(16);
		this.getContentPane().addComponent(textLabelNetworkError);
		
		
		// Third row, icons at y 205. The gap from the previous row is 85 instead of the usual 41,
		// which sets these entries apart as a separate group.
		Label labelZoneDefault = new Label(ResourceManager.controlRes.getImage("control_temp_restrict_icon.png"));
		labelZoneDefault.setX(33);
		labelZoneDefault.setY(205);
		this.getContentPane().addComponent(labelZoneDefault);
		
		MultiLineLabel textLabelZoneDefault = new MultiLineLabel(((String)ResourceManager.locale.get("TEMPLIMIT")), true);
		textLabelZoneDefault.setPosition(67, 188, 160, 54);
		textLabelZoneDefault.setTextFont(ResourceManager.SVD_18N);
		textLabelZoneDefault.setTextColor(0x565656);
		textLabelZoneDefault.setTextEffect(16);
		this.getContentPane().addComponent(textLabelZoneDefault);
		
		
		Label labelZoneHome = new Label(ResourceManager.controlRes.getImage("control_rc_prohibit_icon.png"));
		labelZoneHome.setX(227);
		labelZoneHome.setY(205);
		this.getContentPane().addComponent(labelZoneHome);
		
		MultiLineLabel textLabelZoneHome = new MultiLineLabel(((String)ResourceManager.locale.get("DISABLERC")), true);
		textLabelZoneHome.setPosition(261, 188, 160, 54);
		textLabelZoneHome.setTextFont(ResourceManager.SVD_18N);
		textLabelZoneHome.setTextColor(0x565656);
		textLabelZoneHome.setTextEffect(16);
		this.getContentPane().addComponent(textLabelZoneHome);
		
		// This entry fills the third row's x 421 column. Its caption is placed at 455, 188, the
		// same offset from its icon as in the other columns.
		Label labelZoneMeet = new Label(ResourceManager.controlRes.getImage("control_conditional_prohibit_icon.png"));
		labelZoneMeet.setX(421);
		labelZoneMeet.setY(205);
		this.getContentPane().addComponent(labelZoneMeet);
		
		MultiLineLabel textLabelZoneMeet = new MultiLineLabel(((String)ResourceManager.locale.get("CONDRC")), true);
		textLabelZoneMeet.setPosition(455, 188, 160, 54);
		textLabelZoneMeet.setTextFont(ResourceManager.SVD_18N);
		textLabelZoneMeet.setTextColor(0x565656);
		textLabelZoneMeet.setTextEffect(16);
		this.getContentPane().addComponent(textLabelZoneMeet);
		
		
		
		// Fourth entry of the third row, in the rightmost column. Its caption at x 649 follows the
		// same plus-34 offset.
		Label labelZoneConf = new Label(ResourceManager.controlRes.getImage("control_schedule_icon.png"));
		labelZoneConf.setX(615);
		labelZoneConf.setY(205);
		this.getContentPane().addComponent(labelZoneConf);
		
		MultiLineLabel textLabelZoneConf = new MultiLineLabel(((String)ResourceManager.locale.get("SCHEDULE2")), true);
		textLabelZoneConf.setPosition(649, 188, 160, 54);
		textLabelZoneConf.setTextFont(ResourceManager.SVD_18N);
		textLabelZoneConf.setTextColor(0x565656);
		textLabelZoneConf.setTextEffect(16);
		this.getContentPane().addComponent(textLabelZoneConf);
		
		// Fourth row, icons at y 246, 41 below the third row.
		Label labelZoneDesk = new Label(ResourceManager.controlRes.getImage("control_cool_icon.png"));
		labelZoneDesk.setX(33);
		labelZoneDesk.setY(246);
		this.getContentPane().addComponent(labelZoneDesk);
		
		MultiLineLabel textLabelZoneDesk = new MultiLineLabel(((String)ResourceManager.locale.get("COOL_ONLY")), true);
		textLabelZoneDesk.setPosition(67, 229, 160, 54);
		textLabelZoneDesk.setTextFont(ResourceManager.SVD_18N);
		textLabelZoneDesk.setTextColor(0x565656);
		textLabelZoneDesk.setTextEffect(16);
		this.getContentPane().addComponent(textLabelZoneDesk);
		
		// Second column of the fourth row, at the usual x 227, with its caption at 261.
		Label labelZoneDr = new Label(ResourceManager.controlRes.getImage("control_heat_icon.png"));
		labelZoneDr.setX(227);
		labelZoneDr.setY(246);
		this.getContentPane().addComponent(labelZoneDr);
		
		MultiLineLabel textLabelZoneDr = new MultiLineLabel(((String)ResourceManager.locale.get("HEAT_ONLY")), true);
		textLabelZoneDr.setPosition(261, 229, 160, 54);
		textLabelZoneDr.setTextFont(ResourceManager.SVD_18N);
		textLabelZoneDr.setTextColor(0x565656);
		textLabelZoneDr.setTextEffect(16);
		this.getContentPane().addComponent(textLabelZoneDr);
		
		// The image name contains a space. The name is passed to controlRes exactly as written and
		// must match the resource name character for character.
		Label labelZoneOffice = new Label(ResourceManager.controlRes.getImage("control_motion detect_icon.png"));
		labelZoneOffice.setX(421);
		labelZoneOffice.setY(246);
		this.getContentPane().addComponent(labelZoneOffice);
		
		MultiLineLabel textLabelZoneOffice = new MultiLineLabel(((String)ResourceManager.locale.get("MOTIONDECTION")), true);
		textLabelZoneOffice.setPosition(455, 229, 160, 54);
		textLabelZoneOffice.setTextFont(ResourceManager.SVD_18N);
		textLabelZoneOffice.setTextColor(0x565656);
		textLabelZoneOffice.setTextEffect(16);
		this.getContentPane().addComponent(textLabelZoneOffice);
		
		Label labelSpi = new Label(ResourceManager.controlRes.getImage("control_spi_icon.png"));
		labelSpi.setX(615);
		labelSpi.setY(246);
		this.getContentPane().addComponent(labelSpi);
		
		// The SPI caption is a literal string, not a locale lookup, so it reads the same in every
		// language.
		MultiLineLabel textLabelSpi = new MultiLineLabel("SPI", true);
		textLabelSpi.setPosition(649, 229, 160, 54);
		textLabelSpi.setTextFont(ResourceManager.SVD_18N);
		textLabelSpi.setTextColor(0x565656);
		textLabelSpi.setTextEffect(16);
		this.getContentPane().addComponent(textLabelSpi);
				
		
		// Fifth and last row, icons at y 287, again 41 below the previous row. Its caption boxes
		// run down to y 324, just above the bottom strip at 358.
		Label labelAlternative = new Label(ResourceManager.controlRes.getImage("control_am_icon.png"));
		labelAlternative.setX(33);
		labelAlternative.setY(287);
		this.getContentPane().addComponent(labelAlternative);
		
		MultiLineLabel textLabelAlternative = new MultiLineLabel(((String)ResourceManager.locale.get("ALTERNATIVE_MODE")), true);
		textLabelAlternative.setPosition(67, 270, 160, 54);
		textLabelAlternative.setTextFont(ResourceManager.SVD_18N);
		textLabelAlternative.setTextColor(0x565656);
		textLabelAlternative.setTextEffect(16);
		this.getContentPane().addComponent(textLabelAlternative);
		
		// Second column of the last row, placed like the other column-two entries.
		Label labelAntiFreeze = new Label(ResourceManager.controlRes.getImage("control_antifreezing_icon.png"));
		labelAntiFreeze.setX(227);
		labelAntiFreeze.setY(287);
		this.getContentPane().addComponent(labelAntiFreeze);
		
		MultiLineLabel textLabelAntiFreeze = new MultiLineLabel(((String)ResourceManager.locale.get("ANTI_FREEZE")), true);
		textLabelAntiFreeze.setPosition(261, 270, 160, 54);
		textLabelAntiFreeze.setTextFont(ResourceManager.SVD_18N);
		textLabelAntiFreeze.setTextColor(0x565656);
		textLabelAntiFreeze.setTextEffect(16);
		this.getContentPane().addComponent(textLabelAntiFreeze);
		
		// This badge is placed at x 425 rather than the column's usual 421. Its caption keeps the
		// standard x 455, so only the image is offset.
		Label labelSPIMDS = new Label(ResourceManager.controlRes.getImage("indoor_unit_badge.png"));
		labelSPIMDS.setX(425);
		labelSPIMDS.setY(287);
		this.getContentPane().addComponent(labelSPIMDS);
		
		MultiLineLabel textLabelSPIMDS = new MultiLineLabel(((String)ResourceManager.locale.get("ETC_FUCTION")), true);
		textLabelSPIMDS.setPosition(455, 270, 160, 54);
		textLabelSPIMDS.setTextFont(ResourceManager.SVD_18N);
		textLabelSPIMDS.setTextColor(0x565656);
		textLabelSPIMDS.setTextEffect(16);
		this.getContentPane().addComponent(textLabelSPIMDS);
		
		
		// Final entry, in the rightmost column of the last row. With it the last row has all four
		// columns filled.
		Label labelBind = new Label(ResourceManager.controlRes.getImage("control_bind_icon.png"));
		labelBind.setX(615);
		labelBind.setY(287);
		this.getContentPane().addComponent(labelBind);
		
		MultiLineLabel textLabelBind = new MultiLineLabel(((String)ResourceManager.locale.get("BIND")), true);
		// Uses the same box size and styling as every other caption, so the whole grid stays
		// uniform.
		textLabelBind.setPosition(649, 270, 160, 54);
		textLabelBind.setTextFont(ResourceManager.SVD_18N);
		textLabelBind.setTextColor(0x565656);
		textLabelBind.setTextEffect(16);
		this.getContentPane().addComponent(textLabelBind);
				
	}
}
