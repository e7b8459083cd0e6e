/*
 * Pages a set of tabs with its own strip of numbered radio buttons in place of the built-in tab
 * row, which is hidden and never drawn. Buttons are added in groups of nine, one container per
 * group. Only the current group sits in the strip, between two arrow buttons that step to the
 * neighbouring group. Radio buttons join the button group in the same order as the tabs, so a
 * button's group index is its tab index. setSelectedIndex keeps the tab, the visible group and the
 * selected button in step.
 */
package com.samsung.touch.ui.schedule.edit.selectunit;

import com.sun.lwuit.Button;
import com.sun.lwuit.ButtonGroup;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.RadioButton;
import com.sun.lwuit.Tabs;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.layouts.FlowLayout;

import java.util.ArrayList;

public class SelectUnitTabs extends Tabs implements ActionListener {

    /**
     * Full strip width: the 64-wide left arrow at x 0, a 624-wide group from x 64, and the right
     * arrow at 64 + 624 = 688, ending at 752.
     */
    private static final Dimension USER_TABSCONTAINER_SIZE =
        new Dimension(752, 40);

    private static final Dimension TABSCONTAINER_SIZE =
            new Dimension(624, 40);

    /** Number of page buttons shown per group */
    private static final int MAX_COUNT = 9;

    Container userTabsContainer = new Container(new CoordinateLayout(USER_TABSCONTAINER_SIZE));

    /**
     * Group containers in order; group g holds tabs 9g to 9g + 8.
     */
    ArrayList tabArray = new ArrayList();

    private ButtonGroup radioGroup = new ButtonGroup();

    Button leftMoveButton = new PageMoveButton("<");
    Button rightMoveButton = new PageMoveButton(">");

    /**
     * The group now shown in the strip; null until the first tab is added.
     */
    Container currentTabContainer;

    /**
     * Default constructor
     */
    public SelectUnitTabs() {
        // Tabs are placed at the bottom, and the built-in row is then hidden because this class
        // supplies its own.
        super(Component.BOTTOM);
        hideTabs();
        getStyle().setBgTransparency(0);
        userTabsContainerSetting();
    }

    private Container getNewContainer() {

        FlowLayout layout = new FlowLayout(Component.CENTER);
        layout.setValign(Component.CENTER);

        Container container = new Container(layout);

        container.setPreferredSize(TABSCONTAINER_SIZE);
        container.setX(64);

        return container;
    }

    private void userTabsContainerSetting() {
        userTabsContainer.setPreferredSize(USER_TABSCONTAINER_SIZE);

        rightMoveButton.setX(688);

        leftMoveButton.addActionListener(this);
        rightMoveButton.addActionListener(this);

        addComponent(BorderLayout.SOUTH, userTabsContainer);
    }

    /**
     * Sets arrows to change pages visible or not
     *
     * @param enable
     *            The arrows are invisible if enable is false
     */
    public void showPageMoveButton(boolean enable) {

        if (enable) {
            if (!userTabsContainer.contains(leftMoveButton)) {
                userTabsContainer.addComponent(leftMoveButton);
                userTabsContainer.addComponent(rightMoveButton);
            }
        } else {
            if (userTabsContainer.contains(leftMoveButton)) {
                userTabsContainer.removeComponent(leftMoveButton);
                userTabsContainer.removeComponent(rightMoveButton);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.lwuit.Tabs#addTab(java.lang.String,
     * com.sun.lwuit.Component)
     */
    public void addTab(String title, Component component) {
        Container container;
        // A new group starts whenever the tab count is a multiple of nine before adding, so the
        // 1st, 10th and 19th tabs open groups 0, 1 and 2.
        if (getTabCount() % MAX_COUNT == 0) {
            container = getNewContainer();
            tabArray.add(container);
        }

        super.addTab(title, component);

        Container lastContainer = (Container) tabArray.get(tabArray.size() - 1);

        RadioButton rb = new SelectUnitTabRadioButton(title);
        rb.addActionListener(this);
        radioGroup.add(rb);

        lastContainer.addComponent(rb);

        /* First radio button is selected */

        if (radioGroup.getButtonCount() == 1) {
            rb.setSelected(true);
        }

        // Only the first group is put in the strip here; later groups appear through setTabArray.
        if (currentTabContainer == null) {
            currentTabContainer = (Container) tabArray.get(0);
            userTabsContainer.addComponent(currentTabContainer);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.lwuit.Tabs#setSelectedIndex(int)
     */
    public void setSelectedIndex(int index) {

        // Tab positions are set before the base class switches tabs.
        fixTabPosition(index);

        super.setSelectedIndex(index);

        // Integer division maps tab 10 to group 1 and tab 8 to group 0.
        int tabArrayIndex = index / MAX_COUNT;

        setTabArray(tabArrayIndex);
        radioGroup.setSelected(index);
    }

    /*
     * Moves the previous tab out of view and places the selected tab at the
     * left edge
     */
    public void fixTabPosition(int index) {
        // Tab 0 has no predecessor, so only the current tab is placed.
        if (index > 0) {
            Component prevTab = getTabComponentAt(index - 1);
            prevTab.setX(-prevTab.getWidth());
        }
        Component currentTab;

        currentTab = getTabComponentAt(index);
        currentTab.setX(0);
    }

    /*
     * Tab drawing is suppressed
     */
    public void drawTab(int index) {

    }

    /**
     * The shown group is removed before the new one is added, so the strip never holds two groups.
     */
    private void setTabArray(int tabArrayIndex) {
        userTabsContainer.removeComponent(currentTabContainer);
        currentTabContainer = (Container) tabArray.get(tabArrayIndex);
        userTabsContainer.addComponent(currentTabContainer);
        repaint();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.sun.lwuit.events.ActionListener#actionPerformed(com.sun.lwuit.events
     * .ActionEvent)
     */
    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        int index = -1;

        if (source instanceof SelectUnitTabRadioButton) {
            radioGroup.setSelected((RadioButton) source);

            // The shown tab follows the pressed button's index.
            setSelectedIndex(radioGroup.getSelectedIndex());
        }

        // page number arrows pressed?
        if (source == leftMoveButton) {
            // move left if possible
            index = tabArray.indexOf(currentTabContainer);

            // On the leftmost group this does nothing. Otherwise the previous group is shown and
            // its last button chosen, so from page 10 the left arrow lands on page 9.
            if (index > 0) {
                setTabArray(index - 1);

                SelectUnitTabRadioButton rb = (SelectUnitTabRadioButton) currentTabContainer
                        .getComponentAt(currentTabContainer.getComponentCount() - 1);
                rb.setSelected(true);
                setSelectedIndex(radioGroup.getSelectedIndex());
            }

        } else if (source == rightMoveButton) {
            // move right if possible
            index = tabArray.indexOf(currentTabContainer);

            // On the last group this does nothing. Otherwise the next group's first button is
            // chosen, so from page 5 the right arrow lands on page 10.
            if (index < tabArray.size() - 1) {
                setTabArray(index + 1);

                SelectUnitTabRadioButton rb = (SelectUnitTabRadioButton) currentTabContainer
                        .getComponentAt(0);
                rb.setSelected(true);
                setSelectedIndex(radioGroup.getSelectedIndex());
            }
        }
    }
}
