/*
 * Draws a radio button as an icon with one or more centred text lines below it, for the option
 * dialogs in this package. Text given to the constructor or to setText is split on '^' (and on
 * '\n' when there are several lines) into texts, which paint draws. Each button carries an int
 * option value that OptionSelectDialog reads back. setRadioButtonImages must run before setGap or
 * paint, because both use the stored images and their size.
 */
package com.samsung.touch.ui.schedule.edit.createevent.dialog;

import com.samsung.solplatform.global.utils.Utility;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.RadioButton;
import com.sun.lwuit.geom.Dimension;

import java.util.StringTokenizer;

/**
 * Option선택 팝업 버튼
 */
public class OptionRadioButton extends RadioButton {

    Font font = ResourceManager.SVD_20N;

    /**
     * Horizontal inset of the icon. The icon is drawn this far right of the button's x, the
     * preferred width adds it on both sides, and OptionSelectDialog subtracts it when placing
     * buttons.
     */
    public static final int CLIP_X = 25;

    /**
     * 버튼을 구분할 Option값
     */
    int option;

    /**
     * 버튼의 상태별 이미지 (선택되지 않음, 선택됨, 비활성화)
     */
    private Image[] optionButtonImages;

    Dimension imageSize;

    protected String[] texts;

    /**
     * Last non-empty text passed in. Null or empty text leaves it, texts and lineCount unchanged.
     */
    protected String orgText = ""; //$NON-NLS-1$

    /**
     * Stays 0 until a non-empty text is given.
     */
    protected int lineCount = 0;

    public OptionRadioButton(final int option, final String s) {
        super(s);
        calulateText(s);
        this.option = option;
    }

    // 변수를 변경시키기 위해
    public void setText(final String s) {
        super.setText(s);
        calulateText(s);
    }

    /**
     * Example: "Auto^Mode" gives lineCount 2 and texts {"Auto", "Mode"}. A text with no '^' gives
     * one line, after Utility.removeChar.
     */
    protected void calulateText(final String text) {
        if ((text == null) || (text.length() == 0))
            return;

        orgText = text;

        lineCount = Utility.countOccurrences(orgText, '^') + 1;

        // 라인의 개수가 하나면. 그냥 변경만 해주고 함수를 빠져나간다.
        if (lineCount == 1) {
            texts = null;
            texts = new String[1];
            texts[0] = Utility.removeChar(text, '^');
            return;
        }

        texts = null;
        // StringTokenizer never returns empty tokens, so countTokens sizes the array exactly and
        // every slot is filled.
        StringTokenizer strq = new StringTokenizer(orgText, "\n^"); //$NON-NLS-1$
        texts = new String[strq.countTokens()];

        int textCnt = 0;
        String s;
        while (strq.hasMoreTokens()) {
            s = strq.nextToken();
            if ((s != null) && (s.length() > 0)) {
                texts[textCnt] = s;
                textCnt++;
            }
        }
    }

    public String getLabelOrgText() {
        return orgText;
    }

    public int getLineCount() {
        return lineCount;
    }

    /**
     * 버튼의 Option값을 반환한다.
     */
    public int getOption() {
        return option;
    }

    /**
     * 버튼의 모드에 따른 이미지를 저장한다.
     */
    public void setRadioButtonImages(final Image unselected, final Image selected) {
        // The unselected image is reused for the disabled state.
        setRadioButtonImages(unselected, selected, unselected);
    }

    /**
     * 버튼의 모드에 따른 이미지를 저장한다.
     * 
     * @param unselected
     *            선택되지 않은 상태의 아이콘
     * @param selected
     *            선택된 상태의 아이콘
     * @param dis
     *            비활성화 선택 아이콘
     */
    public void setRadioButtonImages(final Image unselected, final Image selected, final Image dis) {
        optionButtonImages = new Image[] {unselected, selected, dis};
        // The unselected image sets the size used for layout, so all three images are expected to
        // share it.
        imageSize = new Dimension(unselected.getWidth(), unselected.getHeight());
    }

    /**
     * 버튼 구성 요소간 간격을 설정한다.
     */
    @Override
    public void setGap(final int gap) {
        super.setGap(gap);
        // Example: a 100x80 icon with gap 5 and font size 20 gives a preferred size of 150 x 115.
        setPreferredW(imageSize.getWidth() + (CLIP_X * 2));
        setPreferredH(imageSize.getHeight() + getGap() + font.getSize() + 10);
    }

    @Override
    public void paint(final Graphics g) {

        Image icon = null;

        int cmpWidth = getWidth();

        g.setFont(font);

        int state = getState();

        int fontColor = 0x565656;

        int textDecoration = 16;

        // 팝업 버튼이 활성화 상태일 때의 이미지 처리
        if (isEnabled()) {

            // States 0 and 2 show the selected look only when the button is selected. State 1
            // always shows it.
            switch (state) {
            case 0:
            case 2:
                // 선택되었을 때
                if (isSelected()) {
                    fontColor = 0x0099FF;
                    icon = optionButtonImages[1];
                    break;
                } else {
                    fontColor = 0x565656;
                    icon = optionButtonImages[0];
                }
                break;

            case 1:
                fontColor = 0x0099FF;
                icon = optionButtonImages[1];
                break;

            default:
                break;
            }
        } else {
            // 버튼이 비활성화 상태일 때의 이미지 처리
            fontColor = 0x9C9C9C;
            // When disabled, the third image and grey text are used, whatever the state.
            icon = optionButtonImages[2];
        }

        if (icon != null) {
            int x = getX() + CLIP_X;
            int y = getY();

            g.drawImage(icon, x, y);
        }

        g.setColor(fontColor);

        String text = getText();

        if ((text != null) && (text.length() > 0)) {
            try {
                int x = 0;
                // Moves the text block up by half a font height per line, so extra lines grow
                // downwards from a shifted start. Example: y 100, gap 5, font 20, two lines and an
                // 80-pixel icon give 165. The lines are drawn at 175 and 195.
                int y = (int) (getY() + getGap() - (((font.getSize() * 0.5) * texts.length))); // 다중라인에 따른 할당...
                if (icon != null) {
                    y += icon.getHeight();
                }

                int textheight = 0;
                int fontWidth;
                for (int i = 0; i < texts.length; ++i) {
                    fontWidth = font.stringWidth(texts[i]);
                    // Each line is centred on its own width within the button.
                    x = ((cmpWidth - fontWidth) / 2) + getX();
                    textheight = i * font.getSize();
                    g.drawString(texts[i], x, y + textheight + 10, textDecoration);
                }
            } catch (Exception e) {
                // A failure while drawing text is printed and painting continues.
                e.printStackTrace();
            }
        }

    }

}
