/*
 * Builds a legend screen that pairs icons with localized captions, and offers an OK button that
 * returns to the form it was opened from. The constructor sets up the form and its content pane on
 * an 800x420 coordinate grid. It then adds a centered subtitle and a bottom bar, and calls
 * information() to add the OK button and fifteen icon/caption pairs. All text is looked up in
 * ResourceManager.locale by key, and all images come from ResourceManager.commonRes or controlRes.
 * Every component is placed at fixed coordinates, so the screen holds no state beyond the back
 * link used by the button.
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
 * 
 * Zone legend 창 화면
 * 
 */
public class ZoneLegend extends DefaultForm {
    /**
     * The four flags and prevForm go unchanged to DefaultForm; the back action in information()
     * relies on prevForm as stored there.
     */
    public ZoneLegend(Form prevForm, boolean homeDraw, boolean backDraw, boolean clockDraw, boolean titleDraw) {
        super(prevForm, homeDraw, backDraw, clockDraw, titleDraw);

        // The form and the content pane both get an 800x420 CoordinateLayout, so every x/y given
        // below is in this 800x420 space and not in raw pixels.
        this.setLayout(new CoordinateLayout(800, 420));
        this.setTitle((String) ResourceManager.locale.get("LEGEND"));

        Container formContainer = this.getContentPane();
        formContainer.setLayout(new CoordinateLayout(800, 420));
        // The pane is pinned to the same 800x420 size with no margin, padding or scrolling, so
        // components placed as low as y 360 stay exactly where they are set.
        formContainer.setPreferredSize(new Dimension(800, 420));
        formContainer.getStyle().setMargin(0, 0, 0, 0);
        formContainer.getStyle().setPadding(0, 0, 0, 0);
        formContainer.setScrollable(false);
        
        // Passing null removes the pane's border, so no frame is drawn around the fixed grid.
        formContainer.getStyle().setBorder(null, false);

        MultiLineLabel subTitle = new MultiLineLabel((String) ResourceManager.locale.get("INFORMATION"), false);
        // The 600-wide box starts at x 100, which leaves 100 on each side of the 800 width and
        // keeps the subtitle centered over the legend.
        subTitle.setPosition(100, 8, 600, 30);
		subTitle.setTextFont(ResourceManager.SVD_23N);
		subTitle.setTextColor(0x565656);
		subTitle.setTextEffect(16);
		subTitle.setLabelTextAlign(1);
        formContainer.addComponent(subTitle);
		
        // The bottom bar starts at y 358 and sits behind the OK button that information() places
        // at y 360.
        Label blBgImage = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
        blBgImage.setX((int) 0);  blBgImage.setY((int) 358);
        formContainer.addComponent(blBgImage);
        Label blLine = new Label(ResourceManager.commonRes.getImage("common_bl_line.png"));
        // The divider at x 666 sits 2 left of the OK button's x of 668, so it marks the button's
        // left edge.
        blLine.setX((int) 666);  blLine.setY((int) 358);
        formContainer.addComponent(blLine);
        
        // This runs last, after the pane's layout and size are set, so the coordinates used in
        // information() fall in the same 800x420 space.
        information();
    }
    
    /**
     * Adds the OK button, then the legend grid, to the content pane already configured by the
     * constructor. Icons sit in four columns at x 33, 227, 421 and 615. Each caption box is
     * 160x54, placed 34 right of and 17 above its icon; for example, the icon at (33,79) gets a
     * caption at (67,62), whose right edge at 227 meets the next icon's column.
     */
    private void information() {
        Image commImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");
        Image commonPressedImage = ResourceManager.commonRes.getImage("common_bl_btn_p.png");
        Image commonDisableImage = ResourceManager.commonRes.getImage("common_bl_btn_dis.png");
        // The three images are the button's normal, pressed and disabled states, in that order.
        ImageTextButton btnOk = new ImageTextButton(commImage, commonPressedImage, commonDisableImage, (String) ResourceManager.locale.get("OK"), true);
        btnOk.setTextFont(ResourceManager.SVD_20N);
        btnOk.setX(668);      btnOk.setY(360);
        // OK navigates back with prevForm.showBack(); when the form was built with a null
        // prevForm, pressing OK does nothing and this screen stays shown.
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (ZoneLegend.this.prevForm != null) {
                	ZoneLegend.this.prevForm.showBack();
                }
            }
        });
        // getContentPane() is the same container the constructor called formContainer, so the
        // button shares the 800x420 grid with the subtitle and the bar.
        getContentPane().addComponent(btnOk);
        
        //OnImage
        Label labelOn = new Label(ResourceManager.controlRes.getImage("control_info_on.png"));
        // The first group of rows, at y 79 and 120, holds eight entries, four per row; the rows
        // are 41 apart.
        labelOn.setX(33);
        labelOn.setY(79);
        getContentPane().addComponent(labelOn);
        MultiLineLabel textLabelOn = new MultiLineLabel((String) ResourceManager.locale.get("ON"), true);
        textLabelOn.setPosition(67, 62, 160, 54);
        // Each caption repeats the same font, color 0x565656 and effect 16, so a style change has
        // to be made in every block below.
        textLabelOn.setTextFont(ResourceManager.SVD_18N);
        textLabelOn.setTextColor(0x565656);
        textLabelOn.setTextEffect(16);
        getContentPane().addComponent(textLabelOn);

        //OffImage
        Label labelOff = new Label(ResourceManager.controlRes.getImage("control_info_off.png"));
        labelOff.setX(227);
        labelOff.setY(79);
        getContentPane().addComponent(labelOff);
        MultiLineLabel textLabelOff = new MultiLineLabel((String) ResourceManager.locale.get("OFF"), true);
        textLabelOff.setPosition(261, 62, 160, 54);
        textLabelOff.setTextFont(ResourceManager.SVD_18N);
        textLabelOff.setTextColor(0x565656);
        textLabelOff.setTextEffect(16);
        getContentPane().addComponent(textLabelOff);

        //PeakImage
        Label labelPeak = new Label(ResourceManager.controlRes.getImage("control_info_peak.png"));
        // In the third column, the caption at x 455 starts 34 right of the icon at 421, as in
        // every column.
        labelPeak.setX(421);
        labelPeak.setY(79);
        getContentPane().addComponent(labelPeak);
        MultiLineLabel textLabelPeak = new MultiLineLabel((String) ResourceManager.locale.get("PEAK"), true);
        textLabelPeak.setPosition(455, 62, 160, 54);
        textLabelPeak.setTextFont(ResourceManager.SVD_18N);
        textLabelPeak.setTextColor(0x565656);
        textLabelPeak.setTextEffect(16);
        getContentPane().addComponent(textLabelPeak);

        //DefrostImage
        Label labelDefrost = new Label(ResourceManager.controlRes.getImage("control_info_defrost.png"));
        // The fourth column's icon at x 615 takes its caption at 649, and the caption's 160 width
        // runs to 809.
        labelDefrost.setX(615);
        labelDefrost.setY(79);
        getContentPane().addComponent(labelDefrost);
        MultiLineLabel textLabelDefrost = new MultiLineLabel((String) ResourceManager.locale.get("DEFROST"), true);
        textLabelDefrost.setPosition(649, 62, 160, 54);
        textLabelDefrost.setTextFont(ResourceManager.SVD_18N);
        textLabelDefrost.setTextColor(0x565656);
        textLabelDefrost.setTextEffect(16);
        getContentPane().addComponent(textLabelDefrost);

        //FilterImage
        Label labelFilter = new Label(ResourceManager.controlRes.getImage("control_info_fw.png"));
        // The second row reuses the first row's x positions; only y changes, from 79 to 120 for
        // icons and from 62 to 103 for captions.
        labelFilter.setX(33);
        labelFilter.setY(120);
        getContentPane().addComponent(labelFilter);
        MultiLineLabel textLabelFilter = new MultiLineLabel((String) ResourceManager.locale.get("FILTERWARNING"), true);
        textLabelFilter.setPosition(67, 103, 160, 54);
        textLabelFilter.setTextFont(ResourceManager.SVD_18N);
        textLabelFilter.setTextColor(0x565656);
        textLabelFilter.setTextEffect(16);
        getContentPane().addComponent(textLabelFilter);

        //ErrorImage
        Label labelError = new Label(ResourceManager.controlRes.getImage("control_info_error.png"));
        labelError.setX(227);
        labelError.setY(120);
        getContentPane().addComponent(labelError);
        MultiLineLabel textLabelError = new MultiLineLabel((String) ResourceManager.locale.get("ERROR"), true);
        textLabelError.setPosition(261, 103, 160, 54);
        textLabelError.setTextFont(ResourceManager.SVD_18N);
        textLabelError.setTextColor(0x565656);
        textLabelError.setTextEffect(16);
        getContentPane().addComponent(textLabelError);

        //NetworkCheckImage
        Label labelNetworkError = new Label(ResourceManager.controlRes.getImage("control_info_ne.png"));
        labelNetworkError.setX(421);
        labelNetworkError.setY(120);
        getContentPane().addComponent(labelNetworkError);
        MultiLineLabel textLabelNetworkError = new MultiLineLabel((String) ResourceManager.locale.get("NETWORKCHECK"), true);
        textLabelNetworkError.setPosition(455, 103, 160, 54);
        textLabelNetworkError.setTextFont(ResourceManager.SVD_18N);
        textLabelNetworkError.setTextColor(0x565656);
        textLabelNetworkError.setTextEffect(16);
        getContentPane().addComponent(textLabelNetworkError);

        //DefaultImage
        Label labelDefault = new Label(ResourceManager.controlRes.getImage("control_info_default.png"));
        labelDefault.setX(615);
        labelDefault.setY(120);
        getContentPane().addComponent(labelDefault);
        // This entry and the first zone entry below both use the key BASIC, so the two show the
        // same caption text.
        MultiLineLabel textLabelDefault = new MultiLineLabel((String) ResourceManager.locale.get("BASIC"), true);
        textLabelDefault.setPosition(649, 103, 160, 54);
        textLabelDefault.setTextFont(ResourceManager.SVD_18N);
        textLabelDefault.setTextColor(0x565656);
        textLabelDefault.setTextEffect(16);
        getContentPane().addComponent(textLabelDefault);

        //ZoneDefaultImage
        Label labelZoneDefault = new Label(ResourceManager.controlRes.getImage("control_info_defa.png"));
        // The second group starts at y 205, 85 below the row at 120, which leaves a visible gap
        // between the two groups of the legend.
        labelZoneDefault.setX(33);
        labelZoneDefault.setY(205);
        getContentPane().addComponent(labelZoneDefault);
        MultiLineLabel textLabelZoneDefault = new MultiLineLabel((String) ResourceManager.locale.get("BASIC"), true);
        textLabelZoneDefault.setPosition(67, 188, 160, 54);
        textLabelZoneDefault.setTextFont(ResourceManager.SVD_18N);
        textLabelZoneDefault.setTextColor(0x565656);
        textLabelZoneDefault.setTextEffect(16);
        getContentPane().addComponent(textLabelZoneDefault);

        //HomeImage
        Label labelZoneHome = new Label(ResourceManager.controlRes.getImage("control_info_home.png"));
        labelZoneHome.setX(227);
        labelZoneHome.setY(205);
        getContentPane().addComponent(labelZoneHome);
        // Captions are chosen by locale key only; the icon file name and the key for an entry are
        // picked separately, so renaming one does not change the other.
        MultiLineLabel textLabelZoneHome = new MultiLineLabel((String) ResourceManager.locale.get("HOME"), true);
        textLabelZoneHome.setPosition(261, 188, 160, 54);
        textLabelZoneHome.setTextFont(ResourceManager.SVD_18N);
        textLabelZoneHome.setTextColor(0x565656);
        textLabelZoneHome.setTextEffect(16);
        getContentPane().addComponent(textLabelZoneHome);

        //ConferenceRoomImage
        Label labelZoneMeet = new Label(ResourceManager.controlRes.getImage("control_info_meet.png"));
        labelZoneMeet.setX(421);
        labelZoneMeet.setY(205);
        getContentPane().addComponent(labelZoneMeet);
        // The two meeting-room entries use separate keys, CONFERENCE_ROOM and
        // MAIN_CONFERENCE_ROOM, each with its own icon.
        MultiLineLabel textLabelZoneMeet = new MultiLineLabel((String) ResourceManager.locale.get("CONFERENCE_ROOM"), true);
        textLabelZoneMeet.setPosition(455, 188, 160, 54);
        textLabelZoneMeet.setTextFont(ResourceManager.SVD_18N);
        textLabelZoneMeet.setTextColor(0x565656);
        textLabelZoneMeet.setTextEffect(16);
        getContentPane().addComponent(textLabelZoneMeet);

        //MainConferenceRoomImage
        Label labelZoneConf = new Label(ResourceManager.controlRes.getImage("control_info_conf.png"));
        labelZoneConf.setX(615);
        labelZoneConf.setY(205);
        getContentPane().addComponent(labelZoneConf);
        MultiLineLabel textLabelZoneConf = new MultiLineLabel((String) ResourceManager.locale.get("MAIN_CONFERENCE_ROOM"), true);
        textLabelZoneConf.setPosition(649, 188, 160, 54);
        textLabelZoneConf.setTextFont(ResourceManager.SVD_18N);
        textLabelZoneConf.setTextColor(0x565656);
        textLabelZoneConf.setTextEffect(16);
        getContentPane().addComponent(textLabelZoneConf);

        //DeskImage
        Label labelZoneDesk = new Label(ResourceManager.controlRes.getImage("control_info_desk.png"));
        // The last group row, at y 246, repeats the 41 spacing from y 205.
        labelZoneDesk.setX(33);
        labelZoneDesk.setY(246);
        getContentPane().addComponent(labelZoneDesk);
        // This entry's icon file says desk while its key is STUDY, so the caption shown is the
        // STUDY text.
        MultiLineLabel textLabelZoneDesk = new MultiLineLabel((String) ResourceManager.locale.get("STUDY"), true);
        textLabelZoneDesk.setPosition(67, 229, 160, 54);
        textLabelZoneDesk.setTextFont(ResourceManager.SVD_18N);
        textLabelZoneDesk.setTextColor(0x565656);
        textLabelZoneDesk.setTextEffect(16);
        getContentPane().addComponent(textLabelZoneDesk);

        //DiningRoomImage
        Label labelZoneDr = new Label(ResourceManager.controlRes.getImage("control_info_dr.png"));
        labelZoneDr.setX(227);
        labelZoneDr.setY(246);
        getContentPane().addComponent(labelZoneDr);
        MultiLineLabel textLabelZoneDr = new MultiLineLabel((String) ResourceManager.locale.get("DINING_ROOM"), true);
        textLabelZoneDr.setPosition(261, 229, 160, 54);
        textLabelZoneDr.setTextFont(ResourceManager.SVD_18N);
        textLabelZoneDr.setTextColor(0x565656);
        textLabelZoneDr.setTextEffect(16);
        getContentPane().addComponent(textLabelZoneDr);

        //OfficeImage
        Label labelZoneOffice = new Label(ResourceManager.controlRes.getImage("control_info_offi.png"));
        // The last row holds three entries only, which leaves the fourth column at x 615 empty in
        // that row.
        labelZoneOffice.setX(421);
        labelZoneOffice.setY(246);
        getContentPane().addComponent(labelZoneOffice);
        // This is the final component added; nothing later reads or changes any of these labels,
        // so the legend stays fixed once built.
        MultiLineLabel textLabelZoneOffice = new MultiLineLabel((String) ResourceManager.locale.get("OFFICE"), true);
        textLabelZoneOffice.setPosition(455, 229, 160, 54);
        textLabelZoneOffice.setTextFont(ResourceManager.SVD_18N);
        textLabelZoneOffice.setTextColor(0x565656);
        textLabelZoneOffice.setTextEffect(16);
        getContentPane().addComponent(textLabelZoneOffice);
    }
}
