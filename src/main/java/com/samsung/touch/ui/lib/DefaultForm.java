/*
 * Base form that replaces the standard title with an 800 by 60 coordinate-laid-out bar, over
 * common background images. The bar holds an optional home button, back button and clock, plus a
 * title label that setTitle centres. Every constructor ends in the five-argument one, which stores
 * the flags and then calls titleSetting. show and showBack start a clock thread whenever the clock
 * is on. Navigation goes through prevForm: back shows the previous form with showBack, and home
 * walks the prevForm chain to its first form.
 */
package com.samsung.touch.ui.lib;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Button;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

public class DefaultForm extends Form {

    /**
     * The images are loaded once at class initialisation, so ResourceManager.commonRes must be
     * usable before the first DefaultForm is touched.
     */
    private static final Image HOME_BUTTON_IMAGE        = ResourceManager.commonRes.getImage("common_title_icon_home_n.png");
    private static final Image HOME_BUTTON_CLICK_IMAGE  = ResourceManager.commonRes.getImage("common_title_icon_home_p.png");

    private static final Image BACK_BUTTON_IMAGE        = ResourceManager.commonRes.getImage("common_title_icon_back_n.png");
    private static final Image BACK_BUTTON_CLICK_IMAGE  = ResourceManager.commonRes.getImage("common_title_icon_back_p.png");

    private static final Image BUTTON_SEPERATOR_IMAGE   = ResourceManager.commonRes.getImage("common_title_bar.png");

    /**
     * Serves as the coordinate space of the title layout and as the preferred size of both the
     * title area and the title label, so every fixed x and y below is in this 800 by 60 space.
     */
    private static final Dimension TITLE_SIZE           = new Dimension(800, 60);
    
    private static final Dimension TEXT_TIME_SIZE       = new Dimension(188, 30);
    /**
     * Extra downward shift added when setTitle centres the title vertically.
     */
    private static final int TITLE_OFFSET               = 2;


    
    static final int TEXT_COLOR_235 = 0x00ebebeb;    
    static final int TEXT_COLOR_86 =  0x00565656;

    private static final Image TITLE_BG   = ResourceManager.commonRes.getImage("common_title_bg.png");
    private static final Image CONTENT_BG = ResourceManager.commonRes.getImage("common_bg.png");

    /**
     * Previous form, used by backButtonAction and showHome; null marks the first form of a chain.
     */
    protected Form prevForm;

    protected Button homeButton;
    protected Button backButton;
    private Label title;
    private Label titleEdgeHome;
    private Label titleEdgeBack;

    /**
     * Static, so one clock thread is shared by every DefaultForm, and startClock replaces it each
     * time a form with a clock is shown.
     */
    protected static Thread clockThread;

    private Label clockIcon;
    private Label labelTime;

    /**
     * Layout flags read by titleSetting; useClock is also read on each show and showBack, and
     * showBackButton changes useBackButton later.
     */
    private boolean useHomeButton  = false;
    private boolean useBackButton  = false;

    private boolean useClock       = false;
    private boolean useTitleBg     = true;


    public DefaultForm() {
        this(null);
    }

    public DefaultForm( Form prevForm) {
        this(prevForm, false, false);
    }

    /**
     * Leaves the back button off and the title background on.
     */
    public DefaultForm( final Form prevForm, boolean useHomeButton, boolean useClock) {
        this(prevForm, useHomeButton, false, useClock, true);
    }

    /**
     * Leaves the back button off; the title background follows useTitleBg.
     */
    public DefaultForm( final Form prevForm, boolean useHomeButton, boolean useClock, boolean useTitleBg) {
        this(prevForm, useHomeButton, false, useClock, useTitleBg);
    }

    public DefaultForm( final Form prevForm, boolean useHomeButton, boolean useBackButton, boolean useClock, boolean useTitleBg) {
        this.prevForm      = prevForm;
        this.useHomeButton = useHomeButton;
        this.useBackButton = useBackButton;
        this.useClock      = useClock;
        this.useTitleBg    = useTitleBg;

        getStyle().setBgImage(CONTENT_BG);

        // Runs after the flags are stored because titleSetting reads them.
        titleSetting();
        setScrollable(false);
    }
   
    /**
     * Buttons are added first and the clock before the background branch, because that branch
     * styles labelTime only once clockSetting has created it. homeButtonSetting creates a new
     * button on each call, while backButtonSetting checks for an existing one.
     */
    public void titleSetting() {
        Container titleArea= getTitleArea();
        titleArea.setLayout(new CoordinateLayout(TITLE_SIZE));
        titleArea.setPreferredSize(TITLE_SIZE);

        if (useHomeButton) {
            homeButtonSetting(titleArea);
        }

        if (useBackButton) {
            backButtonSetting(titleArea);
        }

        title = getTitleComponent();
        title.getStyle().setBgTransparency(0);
        title.getStyle().setFont(ResourceManager.SVD_30N);
        title.getStyle().setFgColor(TEXT_COLOR_235);
        title.setPreferredSize(TITLE_SIZE);

        if (useClock) {
            clockSetting(titleArea);
        }

        // With the title background the text keeps the light colour; without it, both labels
        // switch to the dark colour and a different decoration value.
        if (useTitleBg) {
            titleArea.getUnselectedStyle().setBgImage(TITLE_BG);            
            title.getUnselectedStyle().setTextDecoration(8);
            if (labelTime != null) {
                labelTime.getUnselectedStyle().setTextDecoration(8);
            }
        } else {
            title.getStyle().setFgColor(TEXT_COLOR_86);
            title.getUnselectedStyle().setTextDecoration(16);
            if (labelTime != null) {
                labelTime.getStyle().setFgColor(TEXT_COLOR_86);
                labelTime.getUnselectedStyle().setTextDecoration(16);
            }
        }
    }

    /**
     * The icon and time label get fixed positions right of centre in the title space, with the
     * time label 188 by 30 and left aligned. Both labels are handed to the Clock built in
     * startClock.
     */
    private void clockSetting(Container titleArea) {
        clockIcon = new Label();
        clockIcon.setX(611);
        clockIcon.setY(15);

        labelTime = new Label();
        labelTime.setX(650);
        labelTime.setY(19);

        labelTime.setPreferredSize(TEXT_TIME_SIZE);
        labelTime.getStyle().setAlignment(Label.LEFT);
        labelTime.getStyle().setFont(ResourceManager.SVD_30N);
        labelTime.getStyle().setFgColor(TEXT_COLOR_235);

        titleArea.addComponent(clockIcon);
        titleArea.addComponent(labelTime);
    }

    /**
     * Interrupts any live previous clock thread before replacing the static reference, then starts
     * a new Clock bound to this form's labels and title background flag.
     */
    private void startClock() {
        if (clockThread != null && clockThread.isAlive()) {
            clockThread.interrupt();
        }

        //클락 스레드 생성 및 초기화
        Clock clock = new Clock(useTitleBg, clockIcon, labelTime);
        clockThread = new Thread(clock);
        clockThread.start();
    }


    /**
     * The home button sits at the top-left corner with its separator at x 69, and a click calls
     * showHome.
     */
    private void homeButtonSetting(Container titleArea) {
        homeButton = new Button();
        Styler.setIconImage(homeButton, HOME_BUTTON_IMAGE, HOME_BUTTON_CLICK_IMAGE);
        homeButton.setX(0);
        homeButton.setY(0);
        homeButton.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showHome();
            }
        });
        titleArea.addComponent(homeButton);

        titleEdgeHome = new Label(BUTTON_SEPERATOR_IMAGE);
        titleEdgeHome.setX(69);
        titleEdgeHome.setY(0);
        titleArea.addComponent(titleEdgeHome);
        
    }

    /**
     * The null check keeps repeated calls, including those from showBackButton, from adding a
     * second button; the button goes at x 71 and its separator at x 140.
     */
    private void backButtonSetting(Container titleArea) {
        if (backButton == null) {
            backButton = new Button();
            Styler.setIconImage(backButton, BACK_BUTTON_IMAGE, BACK_BUTTON_CLICK_IMAGE);
            backButton.setX(71);
            backButton.setY(0);
            backButton.addActionListener( new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    backButtonAction();
                }
            });

            titleArea.addComponent(backButton);

            titleEdgeBack = new Label(BUTTON_SEPERATOR_IMAGE);
            titleEdgeBack.setX(140);
            titleEdgeBack.setY(0);

            titleArea.addComponent(titleEdgeBack);
        }
    }

    /**
     * 타이틀 영역의 뒤로가기 버튼을 보이거나 제거한다.
     */
    public void showBackButton(boolean show) {
        useBackButton = show;

        // Setting backButton to null on removal lets a later showBackButton(true) build a fresh
        // button and separator.
        if (useBackButton) {
            backButtonSetting(getTitleArea());
        } else if (backButton != null) {
            getTitleArea().removeComponent(titleEdgeBack);
            getTitleArea().removeComponent(backButton);
            backButton = null;
        }
    }

    /**
     * 타이틀을 좌측정렬로 한다.
     */
    public void setTitleLeftAlign() {
        // Only moves the label; a later setTitle recentres it, so call this after setTitle.
        title.setX(-20);
    }

    /**
     * 타이틀을 세팅한다.
     */
    public void setTitle(String text) {
        super.setTitle(text);

        title = getTitleComponent();
        // Centres the label from its preferred size: with a layout of 800 by 60 and a label of 200
        // by 30, x is 400 - 100 = 300 and y is 30 - 15 + 2 = 17.
        Dimension d = title.getPreferredSize();
        title.setX(getTitleArea().getLayoutWidth()/2 - d.getWidth()/2);
        title.setY(getTitleArea().getLayoutHeight()/2 - d.getHeight()/2 + TITLE_OFFSET);
    }

    /**
     * 이전 form 리턴
     */
    public Form getPrevForm() {
        return prevForm;
    }

    /**
     * Clears only the field references; the components stay in the title area and the static clock
     * thread keeps running.
     */
    public void destroyComponent() {
        homeButton = null;
        backButton = null;
        title      = null;
        clockIcon  = null;
        labelTime  = null;
    }

    /**
     * Does nothing on the first form of a chain.
     */
    public void backButtonAction() {
        if (prevForm != null) {
            prevForm.showBack();
        }
    }

    /**
     * The clock restarts on each show and showBack, after the superclass has shown the form.
     */
    public void show() {
        super.show();
        if (useClock) {
            startClock();
        }
    }

    public void showBack() {
        super.showBack();
        if (useClock) {
            startClock();
        }
    }

	/**
	 * Recurses through prevForm until it reaches a form with no previous one, which then shows
	 * itself with showBack. Every form in the chain must be a DefaultForm for the cast.
	 */
	public void showHome() {
		if (prevForm != null) {
			((DefaultForm) prevForm).showHome();
		} else {
			this.showBack();
		}
	}
}
