package com.samsung.touch.ui.schedule.excludedday.calendar;

import com.samsung.solplatform.service.schedule.comparator.Time;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.lib.factory.ComponentFactory;
import com.samsung.touch.ui.schedule.excludedday.ExcludedDayForm;
import com.sun.lwuit.Button;
import com.sun.lwuit.Container;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.layouts.GridLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * A month view of 42 DateButtons in 6 rows of 7 columns. Navigation is bounded to January 2013
 * through December 2037.
 */
public class TouchCalendar extends Container implements ActionListener {
	
    //토요일 열 index
    private int SATURDAY = 6;
    //일요일 열 index
    private int SUNDAY = 0;
    private static final Dimension CALENDAR = new Dimension(381, 277);
    private static final Dimension TITLE_SIZE = new Dimension(381, 64);
    private static final Dimension TITLE_TEXT_SIZE = new Dimension(150, 44);
    private static final Dimension DAY_NAME_SIZE = new Dimension(343, 17);
    private static final Dimension DATE_SIZE = new Dimension(343, 174);
    private static final int MAX_YEAR = 2037;
    private static final int MIN_YEAR = 2013;

    //background of calendar
    private static final Image CALENDAR_BG = ResourceManager.scheduleRes.getImage("schedule_cal_bg.png");

    //"yyyy-MM(년-월)" format
    SimpleDateFormat titleFormat = new SimpleDateFormat("yyyy-MM");
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds the displayed month. updateDates pins its day to 1, so month steps cannot roll over.
     * With the day at 31, moving to February would land in March.
     */
    private Calendar cal = Calendar.getInstance();

    //calendar title의 년, 월 왼쪽, 오른쪽 직사각형 Container
    Container titleContainer = new Container(new CoordinateLayout(381, 71));
    //버튼 중 '전년' 버튼
    Button btnPrevYear = new Button();
    //버튼 중 '전월' 버튼
    Button btnPrevMonth = new Button();
    //버튼 중 '다음월' 버튼
    Button btnNextMonth = new Button();
    //버튼 중 '다음년' 버튼
    Button btnNextYear = new Button();
    //calendar title의 년, 월 중간부분에 text로 표시하는 Label
    Label calendarTitle = new Label();

    //요일을 나타내는 자리 (일 월 화 수 목 금 토)
    Container dayNameContainer = new Container(new GridLayout(1, 7));
    //calendar 몸체
    Container datesContainer = new Container(new GridLayout(6, 7));
    
    //날짜 영역(버튼들)이 생성 될 때 사용되는 DateButton참조 객체
    DateButton[] btnDates = new DateButton[42]; //날자부분이 달력 상 최고 6주를 넘어가지 않기 때문

    public TouchCalendar() {
        super(new CoordinateLayout(CALENDAR));
        setPreferredSize(CALENDAR);

        // 언어별 요일표시
        if (Time.getDateTemplet() == 0) {
            // Column indexes follow the label order in setDaysContainer. Sunday-first gives
            // Saturday 6 and Sunday 0. Monday-first gives Saturday 5 and Sunday 6.
            SATURDAY = 6;
            SUNDAY = 0;
        } else {
            SATURDAY = 5;
            SUNDAY = 6;
        }

        getStyle().setBgImage(CALENDAR_BG);
        getDisabledStyle().setBgImage(CALENDAR_BG);
        setTitleContainer();
        // The date buttons exist only after this call. addActionListener iterates them, so
        // listeners can be registered only after construction.
        setDaysContainer();
    }

    /**
     * 달력 상최상단 (년.월)title setting
     */
    public void setTitleContainer() {
    	titleContainer.setPreferredSize(TITLE_SIZE);
        titleContainer.setX(0);
        titleContainer.setY(0);
        
    	calendarTitle.setPreferredSize(TITLE_TEXT_SIZE);
        calendarTitle.setX(115);
        calendarTitle.setY(10);
        calendarTitle.getUnselectedStyle().setFont(ResourceManager.SVD_25N);
        calendarTitle.getDisabledStyle().setFont(ResourceManager.SVD_25N);
        
        Styler.setIconImage(btnPrevYear, ResourceManager.scheduleRes.getImage("schedule_cal_prevy_n.png"), ResourceManager.scheduleRes.getImage("schedule_cal_prevy_p.png"), ResourceManager.scheduleRes.getImage("schedule_cal_prevy_n_dis.png"));
        Styler.setIconImage(btnPrevMonth, ResourceManager.scheduleRes.getImage("schedule_cal_prevm_n.png"), ResourceManager.scheduleRes.getImage("schedule_cal_prevm_p.png"), ResourceManager.scheduleRes.getImage("schedule_cal_prevm_n_dis.png"));
        Styler.setIconImage(btnNextMonth, ResourceManager.scheduleRes.getImage("schedule_cal_nextm_n.png"), ResourceManager.scheduleRes.getImage("schedule_cal_nextm_p.png"), ResourceManager.scheduleRes.getImage("schedule_cal_nextm_n_dis.png"));
        Styler.setIconImage(btnNextYear, ResourceManager.scheduleRes.getImage("schedule_cal_nexty_n.png"), ResourceManager.scheduleRes.getImage("schedule_cal_nexty_p.png"), ResourceManager.scheduleRes.getImage("schedule_cal_nexty_n_dis.png"));
        
        btnPrevYear.setX(9);
        btnPrevYear.setY(10);
        btnPrevMonth.setX(63);
        btnPrevMonth.setY(10);
        btnNextMonth.setX(266);
        btnNextMonth.setY(10);
        btnNextYear.setX(320);
        btnNextYear.setY(10);

        btnPrevYear.addActionListener(this);
        btnPrevMonth.addActionListener(this);
        btnNextMonth.addActionListener(this);
        btnNextYear.addActionListener(this);

        titleContainer.addComponent(btnPrevYear);
        titleContainer.addComponent(btnPrevMonth);
        titleContainer.addComponent(btnNextYear);
        titleContainer.addComponent(btnNextMonth);
        titleContainer.addComponent(calendarTitle);
        updateButtonStatus();
        addComponent(titleContainer);
    }
    
    /**
     * Calendar Container setting
     */
    public void setDaysContainer(){
    	//달력 요일 text
    	dayNameContainer.setPreferredSize(DAY_NAME_SIZE);
    	dayNameContainer.setX(18);
    	dayNameContainer.setY(70);
        Label[] labels = new Label[7];
        labels[0] = ComponentFactory.makeLabelExcludedDayName("SUN");
    	labels[1] = ComponentFactory.makeLabelExcludedDayName("MON");
    	labels[2] = ComponentFactory.makeLabelExcludedDayName("TUE");
    	labels[3] = ComponentFactory.makeLabelExcludedDayName("WED");
    	labels[4] = ComponentFactory.makeLabelExcludedDayName("THU");
    	labels[5] = ComponentFactory.makeLabelExcludedDayName("FRI");
    	labels[6] = ComponentFactory.makeLabelExcludedDayName("SAT");

        // 언어설정에 따른 요일위치 변경
        if (Time.getDateTemplet() == 0) {
            dayNameContainer.addComponent(labels[0]);
            dayNameContainer.addComponent(labels[1]);
            dayNameContainer.addComponent(labels[2]);
            dayNameContainer.addComponent(labels[3]);
            dayNameContainer.addComponent(labels[4]);
            dayNameContainer.addComponent(labels[5]);
            dayNameContainer.addComponent(labels[6]);
        } else {
            dayNameContainer.addComponent(labels[1]);
            dayNameContainer.addComponent(labels[2]);
            dayNameContainer.addComponent(labels[3]);
            dayNameContainer.addComponent(labels[4]);
            dayNameContainer.addComponent(labels[5]);
            dayNameContainer.addComponent(labels[6]);
            dayNameContainer.addComponent(labels[0]);
        }
        
        datesContainer.setPreferredSize(DATE_SIZE);
        datesContainer.setX(18);
        datesContainer.setY(93);
        addComponent(datesContainer);

        
        // Buttons are created once. Later months change only their text, enabled and selected
        // states.
        for (int i = 0; i < btnDates.length; i++) {
            btnDates[i] = new DateButton();
            datesContainer.addComponent(btnDates[i]);
        }
        updateCalendarTitle();
        updateDates();
        addComponent(dayNameContainer);
    }

    /**
     * 제일 상단인 년, 월 중간부분에 text로 표시하는
     */
    public void updateCalendarTitle() {
        calendarTitle.setText(titleFormat.format(cal.getTime()));
    }

    /**
     * 날짜 부분 버튼에 text (month, day)를 입력하여 화면에 배치 및 일부 버튼은
     * 활성화,비활성화 시키는 등의 Calendar 베이스를 만드는 Method
     */
    private void updateDates() {
        int year = cal.get(Calendar.YEAR);

        // Day 1 is used to find the first weekday and also keeps the day fixed for month
        // arithmetic in actionPerformed.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

        //현재 월의 1일에 해당하는 요일에 대한 index
        int firstDayIndex = Time.convertFirstDayIndex(dayOfWeek);

        //현재 월의 총 일자
        int lastDate = cal.getActualMaximum(Calendar.DATE);
        
        int dateCount = 1;

        // Cells before firstDayIndex and after the last date are blank and disabled. A 31-day
        // month starting in column 3 fills cells 3 to 33, leaving 0 to 2 and 34 to 41 empty. Dates
        // from 2038 on are shown but disabled.
        for (int i = 0; i < btnDates.length; i++) {
            if (i < firstDayIndex || dateCount > lastDate) {
                btnDates[i].setText("");
                btnDates[i].setEnabled(false);
            } else {
            	btnDates[i].setText(String.valueOf(dateCount));
                //최대 년도 이하인 경우에만 날짜 버튼 활성화
                if (year < (MAX_YEAR + 1)) { // 2038
                    btnDates[i].setEnabled(true);
                } else {
                    btnDates[i].setEnabled(false);
                }
                dateCount++;
            }
            // Every selection is reset here. markExDay reapplies the excluded days afterwards.
            btnDates[i].setSelected(false);
        }
    }

    public void selectEverySaturday() {
        selectAllDay(SATURDAY);
    }

    public void selectEverySunday() {
        selectAllDay(SUNDAY);
    }

    /**
     * 해당 열의 활성화된 날짜를 모두 선택하고, 이미 모두 선택되어 있으면 모두 해제한다.
     * @param day
     */
    public void selectAllDay(int day) {
        // Walks one column; day 6 visits 6, 13, 20, 27, 34 and 41. Disabled cells are ignored. If
        // every enabled cell is already selected, the column is cleared; otherwise all of them are
        // selected.
        boolean isAllSelected = true;
        for (int i = day; i < btnDates.length; i += 7) {
            if (btnDates[i].isEnabled()) {
                if (!btnDates[i].isSelected()) {
                    isAllSelected = false;
                    break;
                }
            }
        }
        for (int i = day; i < btnDates.length; i += 7) {
            if (btnDates[i].isEnabled()) {
                btnDates[i].setSelected(!isAllSelected);
            }
        }
        repaint();
    }

    /**
     * 현재 달의 총 주자를 return
     * 
     * @param year
     *            - 년
     * @param month
     *            - 월
     * @return
     */
    public int getWeeksOfMonth(int year, int month) {
        // month is 0-based, as in Calendar.MONTH. The result is WEEK_OF_MONTH of the month's last
        // day, which follows the Calendar's default first day of week rather than the date
        // template.
        int weeks = 1;
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        int lastDate = cal.getActualMaximum(Calendar.DATE);
        cal.set(Calendar.DATE, lastDate);
        weeks = cal.get(Calendar.WEEK_OF_MONTH);
        return weeks;
    }

    /**
     * Method to set format yyyy-MM-dd
     * 
     * @param year
     * @param month
     * @param date
     * @return
     */
    public String getFormedDate(int year, int month, int date) {
    	Calendar cal = Calendar.getInstance();
        // month is 0-based and the output is zero-padded, so (2014, 0, 5) gives "2014-01-05".
        // markExDay relies on an exact string match with stored entries.
        cal.set(year, month, date);
        return dateFormat.format(cal.getTime());
    }

    /**
     * 화면에서 선택된 ExceptionDay Array 값만을 불러온다.
     */
    public ArrayList getSelectedDates() {
    	ArrayList list = new ArrayList();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);

        for (int i = 0; i < btnDates.length; i++) {
            // Enabled cells always hold a day number, since blank cells are disabled, so parseInt
            // does not see an empty string.
            if (btnDates[i].isEnabled() && btnDates[i].isSelected()) {
                String selectedDate = getFormedDate(year, month, Integer.parseInt(btnDates[i].getText()));
                list.add(selectedDate);

                // 가져간 날짜는 선택 해제
                btnDates[i].setSelected(false);
            }
        }
        return list;
    }
    /**
     * calendar 날짜 업데이트 시 / 오른쪽에 제외할 날짜 Array리스트에 add 버튼을 눌러서 
     * array리스트에 저장 된 날짜(yyyy-mm-dd)의 일자(dd)를 표시해주는 기능의 메소드.
     * @param excludedDayList
     */
    public void markExDay(ArrayList excludedDayList) {
        // set dates' selection states
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);

        // From 2038 on, updateDates has disabled every date. Returning here keeps them from being
        // re-enabled below.
        if (year >= (MAX_YEAR + 1)) {
            //pass when the year is more than maximum year
            return;
        }
        for (int i = 0; i < btnDates.length; i++) {
            // Blank cells are skipped because parseInt would fail on "".
            if (btnDates[i].getText().length() > 0) {
                String strDate = getFormedDate(year, month, Integer.parseInt(btnDates[i].getText()));

                // Stored days become selected and disabled so they cannot be added again. Other
                // days are re-enabled, which also drops any pending selection.
                if (excludedDayList.contains(strDate)) {
                    btnDates[i].setSelected(true);
                    btnDates[i].setEnabled(false);
                } else {
                    btnDates[i].setSelected(false);
                    btnDates[i].setEnabled(true);
                }
            }
        }
    }
    /**
     * 달력에 선택된 날짜가 있는지 check Method
     * @return
     */
    public boolean isSelectedDate() {
        for (int i = 0; i < btnDates.length; i++) {
            if (btnDates[i].isEnabled() && btnDates[i].isSelected()) {
                return true;
            }
        }
        return false;
    }

    public void actionPerformed(ActionEvent evt) {
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);

        if (evt.getComponent() == btnPrevYear) {
            year -= 1;
        } else if (evt.getComponent() == btnPrevMonth) {
            month -= 1;
        } else if (evt.getComponent() == btnNextMonth) {
            month += 1;
        } else if (evt.getComponent() == btnNextYear) {
            year += 1;
        }
        // month may be -1 or 12 here. The lenient Calendar normalises it, so setting -1 in 2014
        // gives December 2013. Year is set before month.
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);

        updateButtonStatus();
        updateCalendarTitle();
        updateDates();
        //Calendar에 달력 날짜 버튼들을 업데이트 시키고 그 버튼들 enable status를 업데이트 시켜주고 
        //화면 오른쪽에 Container에(달력날짜 버튼으로 인해 바뀔문제) 베이스 Status를 업데이트 시킨다.
        ExcludedDayForm form = (ExcludedDayForm) getComponentForm();
        form.setAddButtonEnable(false);
        markExDay(form.getExcludedDays());
    }

    //버튼 enable상태 업데이트 시키는 Method
    private void updateButtonStatus() {
    	int year = cal.get(Calendar.YEAR);
    	int month = cal.get(Calendar.MONTH);
    	// 2014 to 2036 enables every button. In 2013, previous year is off and previous month
    	// works only after January. In 2037, next year is off and next month works only before
    	// December.
    	if(year > MIN_YEAR && year < MAX_YEAR){ //default
    		btnPrevYear.setEnabled(true);
            btnPrevMonth.setEnabled(true);
            btnNextMonth.setEnabled(true);
            btnNextYear.setEnabled(true);
    	}else if(year <MIN_YEAR){ // 미만
    		btnPrevYear.setEnabled(false);
            btnPrevMonth.setEnabled(false);
    	}else if(year == MIN_YEAR){ // 최소년
    		btnPrevYear.setEnabled(false);
            btnNextYear.setEnabled(true);
            if(month > 0){ // 최소 한달이상임
            	btnPrevMonth.setEnabled(true);
            }else{ // 최소 월보다 작거나 같음
            	btnPrevMonth.setEnabled(false);
            }
    	}else if(year == MAX_YEAR){ // 최대년
    		btnPrevYear.setEnabled(true);
            btnNextYear.setEnabled(false);
            if(month < 11){ // 최대한달 이하임
            	btnNextMonth.setEnabled(true);
            }else{ // 최대월과 같음
            	btnNextMonth.setEnabled(false);
            }
    	}else if(year > MAX_YEAR){ // 초과
            btnNextYear.setEnabled(false);
            btnNextMonth.setEnabled(false);
    	}
    }
 
    /**
     * Calendar에 날짜 버튼을 눌렀을 때 감지하기 위한 ActionListener
     * ExcludedDayForm의 참조변수를 활용해서 이 클래스 내에 모든 버튼들에
     * addActionListener를 주고 ExcludedDayForm Class내에서 actionPerformed명령을 내려주도록 하였음.
     */
    public void addActionListener(ActionListener listener) {
        // Only the date buttons are registered; the navigation buttons and the container itself
        // are not. This must be called after the constructor has built btnDates.
        for (int i = 0; i < btnDates.length; i++) {
            btnDates[i].addActionListener(listener);
        }
    }
}
