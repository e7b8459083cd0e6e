/*
 * Shows two TemperatureContainers side by side below the title: room temperature on the left and
 * water-out temperature on the right. load reads both values from the attached TemperatureButton
 * and passes the range for each: 18 to 30 indoors and -10 to 80 for water out. save writes both
 * values back in one call. setTemperatureButton must be called before the dialog is shown.
 */
package com.samsung.touch.ui.schedule.edit.createevent.dialog.temperature;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.position.Point;
import com.samsung.touch.ui.schedule.edit.createevent.button.TemperatureButton;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.BasicOptionDialog;
import com.sun.lwuit.events.ActionListener;

public class DualTemperatureDialog extends BasicOptionDialog {

    /**
     * These are public and not final, and load reads them on every call, so changes made before
     * showing take effect.
     */
    public static double INDOOR_MIN = 18.0; // 실내 온도 최소 값

    public static double INDOOR_MAX = 30.0; // 실내 온도 최대 값

    private static final double WATEROUT_MIN = -10.0; // 출수 온도 최소 값

    private static final double WATEROUT_MAX = 80.0;// 출수 온도 최대 값

    // 실내 온도 설정
    TemperatureContainer indoorTemperature = new TemperatureContainer();

    // 출수 온도 설정
    TemperatureContainer waterOutTemperature = new TemperatureContainer();

    private TemperatureButton temperatureButton;

    public DualTemperatureDialog(final String title) {
        super(title);

        // 두개의 온도 컨테이너 위치 지정.
        indoorTemperature.setX(0);
        // y 59 puts the containers just below the 58-pixel-high title.
        indoorTemperature.setY(59);

        waterOutTemperature.setX(350);
        waterOutTemperature.setY(59);

        // 각 온도 컨테이너의 좌표를 설정한다.
        Point[] indoorPoints = new Point[] {new Point(0, 13), new Point(126, 72), new Point(49, 130),
                new Point(114, 120), new Point(287, 130)};

        // This is a separate array with the same coordinates, so each container gets its own Point
        // objects.
        Point[] waterOutPoints = new Point[] {new Point(0, 13), new Point(126, 72), new Point(49, 130),
                new Point(114, 120), new Point(287, 130)};

        // 두개의 온도 컨테이너에 이름을 지정한다
        indoorTemperature.setTitle((String) ResourceManager.locale.get("ROOM_TEMP")); //$NON-NLS-1$
        waterOutTemperature.setTitle((String) ResourceManager.locale.get("WATEROUT_TEMPERATURE")); //$NON-NLS-1$

        // 두개의 컨테이너에 좌표를 설정한다.
        indoorTemperature.setPoints(indoorPoints);
        waterOutTemperature.setPoints(waterOutPoints);

        // 두개의 온도 컨테이너를 배치
        addComponent(indoorTemperature);
        addComponent(waterOutTemperature);

        // 이벤트 리스너들을 등록
        addPointerDraggedListener(indoorTemperature);
        addPointerDraggedListener(waterOutTemperature);
        // getOnButton must return an object that implements ActionListener, or this cast fails
        // when the dialog is built.
        addPointerDraggedListener((ActionListener) indoorTemperature.getOnButton());
        addPointerDraggedListener((ActionListener) waterOutTemperature.getOnButton());
    }

    public void setTemperatureButton(final TemperatureButton temperatureButton) {
        this.temperatureButton = temperatureButton;
    }

    public void load() {
        // Each container receives its value together with the bounds it enforces.
        indoorTemperature.setTemperature(temperatureButton.getTemperature(), INDOOR_MIN, INDOOR_MAX);
        waterOutTemperature.setTemperature(temperatureButton.getWaterOutTemperature(), WATEROUT_MIN, WATEROUT_MAX);
    }

    public void save() {
        double indoorTemp = indoorTemperature.getTemperature();
        double waterOutTemp = waterOutTemperature.getTemperature();

        // Both values are written together, so one container's value is never saved without the
        // other's.
        temperatureButton.setTemperature(indoorTemp, waterOutTemp);
    }

}
