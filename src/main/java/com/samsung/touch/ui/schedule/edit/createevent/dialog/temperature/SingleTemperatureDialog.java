package com.samsung.touch.ui.schedule.edit.createevent.dialog.temperature;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Temperature;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.lib.longpress.IFluctuation;
import com.samsung.touch.ui.lib.longpress.LongPressButton;
import com.samsung.touch.ui.schedule.edit.createevent.button.TemperatureButton;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.BasicOptionDialog;
import com.sun.lwuit.Button;
import com.sun.lwuit.events.ActionEvent;

/**
 * 단일 온도를 설정하는 다이얼로그
 */
public class SingleTemperatureDialog extends BasicOptionDialog implements IFluctuation {

    /**
     * In Celsius. It is converted in load() when the display scale is Fahrenheit.
     */
    private final static double DEFAULT = 18.0; // 설정되어 있지 않을 때 디폴트 값

    // 설정하고자 하는 온도
    double tTemperature;

    // 최소 온도
    double minTemp;

    // 최대 온도
    double maxTemp;

    // 실내 온도 +버튼
    Button plusButton = new LongPressButton(1);

    // 실내 온도 -버튼
    Button minusButton = new LongPressButton(2);

    // 실내 온도 - 값을 가지고 있는 버튼
    TemperatureLongPressButton decreaseTempButton = new TemperatureLongPressButton(2);

    // 실내 온도 + 값을 가지고 있는 버튼
    TemperatureLongPressButton increaseTempButton = new TemperatureLongPressButton(1);

    // 실내 온도 to 값을 가지고 있는 버튼
    TemperatureLongPressButton desiredTempText = new TemperatureLongPressButton();

    // 온도계 아이콘 버튼
    Button thermometerButton = new ThermometerButton();

    TemperatureButton temperatureButton;

    public void setTemperatureButton(final TemperatureButton temperatureButton) {
        this.temperatureButton = temperatureButton;
    }

    public SingleTemperatureDialog(final String title) {
        super(title);
        // This runs after super(), when the button fields above are already initialized. The
        // parent constructor would still see them as null.
        contentSetting();
    }

    /**
     * 온도 설정 범위를 지정
     * 
     * @param min
     *            최소 온도
     * @param max
     *            최대 온도
     */
    public void setTempPeriod(double min, double max) {
        // 0 : 섭씨
        if (SystemConfig.temperatureScale == 0) {
            // Call this before load(), which clamps the default against these bounds. The bounds
            // are given in Celsius and kept in the display scale.
            minTemp = min;
            maxTemp = max;
        } else {
            minTemp = Temperature.toFahrenheit(min);
            maxTemp = Temperature.toFahrenheit(max);
        }
    }

    /**
     * 버튼들을 초기화 하고 위치 변경한다.
     */
    private void contentSetting() {

        // 버튼들을 초기화하고, 배경 이미지와 눌렸을 때의 이미지를 지정한다.
        thermometerButton.setX(48);
        thermometerButton.setY(120);
        // Toggling this switches all temperature controls on or off through setButtonEnabled.
        thermometerButton.addActionListener(this);

        minusButton.setX(297);
        minusButton.setY(143);
        minusButton.addActionListener(this);
        Styler.setIconImage(minusButton, ResourceManager.controlRes.getImage("control_option_left.png"),
                ResourceManager.controlRes.getImage("control_option_cool_left_s.png"),
                ResourceManager.controlRes.getImage("control_option_left_dis.png"));

        plusButton.setX(535);
        plusButton.setY(143);
        plusButton.addActionListener(this);
        Styler.setIconImage(plusButton, ResourceManager.controlRes.getImage("control_option_right.png"),
                ResourceManager.controlRes.getImage("control_option_cool_right_s.png"),
                ResourceManager.controlRes.getImage("control_option_right_dis.png"));

        // 실내온도 텍스트를 초기화하고 위치를 설정한다.
        decreaseTempButton.setX(133);
        decreaseTempButton.setY(135);
        decreaseTempButton.addActionListener(this);

        desiredTempText.setX(358);
        desiredTempText.setY(130);

        increaseTempButton.setX(596);
        increaseTempButton.setY(135);
        increaseTempButton.addActionListener(this);

        // 컨테이너에 추가한다
        addComponent(thermometerButton);
        addComponent(minusButton);
        addComponent(plusButton);
        addComponent(increaseTempButton);
        addComponent(decreaseTempButton);
        addComponent(desiredTempText);
    }

    public void actionPerformed(final ActionEvent evt) {
        super.actionPerformed(evt);

        Object source = evt.getSource();

        // 실내 온도 텍스트 + 버튼일 때 실행되는 액션 이벤트 처리
        if ((source == plusButton) || (source == increaseTempButton)) {
            increase(0);
        }

        // 실내 온도 텍스트 - 버튼일 때 실행되는 액션 이벤트 처리
        else if ((source == minusButton) || (source == decreaseTempButton)) {
            decrease(0);

        }

        // 온도계 아이콘 버튼일 때 실행되는 액션 이벤트 처리
        else if (source == thermometerButton) {
            setButtonEnabled();
        }

    }

    /**
     * 온도계 버튼이 선택된 경우에만 온도조절 버튼이 활성화 되도록
     */
    private void setButtonEnabled() {
        if (thermometerButton.isSelected()) {
            desiredTempText.setEnabled(true);
            // Enabling of the +/- controls is left to setButtonTempText, which checks the limits.
            setButtonTempText();
        } else {
            minusButton.setEnabled(false);
            plusButton.setEnabled(false);
            decreaseTempButton.setEnabled(false);
            desiredTempText.setEnabled(false);
            increaseTempButton.setEnabled(false);
        }
    }

    /**
     * 현재 온도와 온도 설정 값에 따라 텍스트를 업데이트 한다.
     */
    public void setButtonTempText() {
        // The neighbours are computed from tTemperature before it is itself normalized. Example:
        // at 22 with interval 0.5, 22.5 and 21.5 are shown.
        double upTemp = Temperature.clearTempValue(tTemperature + SystemConfig.tempInterval);
        double downTemp = Temperature.clearTempValue(tTemperature - SystemConfig.tempInterval);
        tTemperature = Temperature.clearTempValue(tTemperature);

        increaseTempButton.setTemperature(upTemp);
        decreaseTempButton.setTemperature(downTemp);
        desiredTempText.setTemperature(tTemperature);

        // 온도가 최대인 경우 "+" 버튼을 비활성화 시킨다.
        if (tTemperature >= maxTemp) {

            plusButton.setEnabled(false);
            increaseTempButton.setEnabled(false);
        } else {
            // Both controls are re-enabled as a pair, and only when plusButton is disabled, so
            // increaseTempButton follows plusButton.
            if (!plusButton.isEnabled()) {
                plusButton.setEnabled(true);
                increaseTempButton.setEnabled(true);
            }
        }

        // 온도가 최소인 경우 "-" 버튼을 비활성화 시킨다.
        if (tTemperature <= minTemp) {
            minusButton.setEnabled(false);
            decreaseTempButton.setEnabled(false);

        } else {
            // Same pairing for the "-" side, keyed on minusButton.
            if (!minusButton.isEnabled()) {
                minusButton.setEnabled(true);
                decreaseTempButton.setEnabled(true);
            }
        }
    }

    /**
     * 온도를 위로 올린다.
     */
    public boolean increase(int opt) {

        // 최대 온도일 때 처리
        tTemperature = tTemperature + SystemConfig.tempInterval;
        // Example: max 30, interval 1, at 29.5: the step gives 30.5, which is clamped to 30. It
        // returns false after refreshing the text. The opt argument is not used.
        if (tTemperature > maxTemp) {
            tTemperature = maxTemp;
            setButtonTempText();
            return false;
        }

        setButtonTempText();
        return true;
    }

    /**
     * 온도를 아래로 내린다.
     */
    public boolean decrease(int opt) {

        // 최소온도일 때 처리
        tTemperature = tTemperature - SystemConfig.tempInterval;
        if (tTemperature < minTemp) {
            tTemperature = minTemp;
            setButtonTempText();
            return false;
        }

        setButtonTempText();
        return true;
    }

    @Override
    public void load() {
        double desiredTemp = temperatureButton.getTemperature();

        // -1000이면 설정되어 있지 않은 것
        if (desiredTemp == -1000) {

            // 디폴트 온도는 화씨로 변경해서 설정해야 한다.
            if (SystemConfig.temperatureScale == 0) {
                tTemperature = DEFAULT;
            } else {
                tTemperature = Temperature.toFahrenheit(DEFAULT);
            }

            // The default is clamped into the range, so setTempPeriod must have been called before
            // this.
            if (tTemperature < minTemp) {
                tTemperature = minTemp;
            }

            if (tTemperature > maxTemp) {
                tTemperature = maxTemp;
            }

        } else {
            // A stored temperature selects the thermometer, which an earlier cancelled opening may
            // have cleared.
            ((ThermometerButton) thermometerButton).setSelected(true);

            // 예약된 온도가 현재 온도 모드(섭씨,화씨)와 다를 수 있으니 그에 맞게 변경해서 불러온다.
            if (SystemConfig.temperatureScale == 0) {
                tTemperature = desiredTemp;
            } else {
                // Stored values are Celsius. They are converted only for display.
                tTemperature = Temperature.toFahrenheit(desiredTemp);
            }
        }

        // 텍스트 설정
        setButtonTempText();
        // This runs after the texts are set, so a cleared thermometer also disables buttons that
        // setButtonTempText may have just enabled.
        setButtonEnabled();
    }

    @Override
    public void save() {
        double desiredTemp = -1000;
        // -1000 is saved unless the thermometer is enabled and selected. Any other value is
        // converted back to Celsius, which matches the conversion in load().
        if (thermometerButton.isEnabled() && thermometerButton.isSelected()) {
            if (SystemConfig.temperatureScale == 0) {
                desiredTemp = tTemperature;
            } else {
                desiredTemp = Temperature.toCelsius(tTemperature);
            }
        }

        temperatureButton.setTemperature(desiredTemp);
    }

}
