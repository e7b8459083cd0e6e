/*
 * Builds one 281x48 row of the excluded-day list, with a check box, a date label and a bottom
 * divider placed by absolute coordinates. The constructor parses a yyyy-MM-dd string and shows it
 * in the configured local date format. Toggling the check box makes the enclosing ExcludedDayForm
 * recheck its delete button, and the form reads isSelected and getExDay back from each row.
 */
package com.samsung.touch.ui.schedule.excludedday.component;

import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.schedule.excludedday.ExcludedDayForm;
import com.samsung.touch.ui.schedule.main.component.CheckButton;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExcludedDayElement extends Container implements ActionListener {

    private static final Dimension ELEMENT_SIZE
    	= new Dimension(281, 48);   
	
    /**
     * Parses the stored key format, e.g. "2013-04-05"; the raw string is kept unchanged in exDay.
     */
    final SimpleDateFormat readSDF = new SimpleDateFormat("yyyy-MM-dd");
    
    static final Dimension TEXT_SIZE = new Dimension(224, 46);
    
	static String language = null;

    String exDay = null;

    private CheckButton checkButton = new CheckButton();
    
	Label buttomLine = new Label(ResourceManager.scheduleRes.getImage("schedule_event_tab_line.png"));
	
    /**
     * obj must be a String, because it is cast directly.
     */
    public ExcludedDayElement(Object obj) {
        super(new CoordinateLayout(ELEMENT_SIZE));
        this.setPreferredSize(ELEMENT_SIZE);

		checkButton.setX(7);
		checkButton.setY(7);
		checkButton.addActionListener(this);

		Label labelDate = new Label();
		labelDate.setPreferredSize(TEXT_SIZE);
		labelDate.getStyle().setAlignment(Component.LEFT);
		labelDate.setX(57);
		labelDate.setY(0);
		
		buttomLine.setX(0);
		buttomLine.setY(46);
		
		labelDate.getUnselectedStyle().setFont(ResourceManager.SVD_18B);
		labelDate.getDisabledStyle().setFont(ResourceManager.SVD_18B);
        
        exDay = (String)obj;      

		Date date = null;
		// A string that does not parse leaves date null, so the label stays empty while exDay
		// still holds the raw text.
		try {
			date = readSDF.parse(exDay);
		} catch (ParseException e) {}
		            
		// Built per row from TouchConfig.localDateFormat, so the displayed format follows that
		// setting at the moment the row is created.
		SimpleDateFormat showDateSDF = new SimpleDateFormat(TouchConfig.localDateFormat);
        
		if(date != null)
			labelDate.setText(showDateSDF.format(date));

		this.addComponent(labelDate);
        this.addComponent(checkButton);
		this.addComponent(buttomLine);
    }

    public String getExDay() {
    	return exDay;
    }
    
    public boolean isSelected() {
        return checkButton.isSelected();
    }
    
    /**
     * Registered after the CheckButton's own toggle listener, so by the time this runs the
     * selection has normally already flipped. The cast requires the row to sit inside an
     * ExcludedDayForm.
     */
    public void actionPerformed(ActionEvent evt) {
        Object obj = evt.getSource();
        if (obj == checkButton) {
            ExcludedDayForm form = (ExcludedDayForm)this.getComponentForm();
            form.checkDeleteButton();
        }
    }
}
