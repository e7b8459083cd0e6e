package com.samsung.touch.ui.lib;

import com.sun.lwuit.Component;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;

/**
 * Horizontal bar showing a percent: the unfilled image is drawn centred in the component, and the
 * filled part over it from the left edge, centre pieces and right edge. A touchable bar takes its
 * percent from where it is tapped or dragged.
 */
public class Progress extends Component {
	Image unFilled;
	Image filledLeftEdge;
	Image filledCenter;
	Image filledRightEdge;

	/**
	 * The user may set the percent by tapping or dragging.
	 */
	boolean touchEnable;
	/**
	 * Every drag step is reported as completed, not only the release.
	 */
	boolean updateOnDrag;

	int percent = 0;
	IProgressDataUpdate iProgressDataUpdate;

	public Progress(Image unFilled, Image filledLeftEdge, Image filledCenter,
			Image filledRightEdge, boolean touchEnable, boolean updateOnDrag) {
		this.unFilled = unFilled;
		this.filledLeftEdge = filledLeftEdge;
		this.filledCenter = filledCenter;
		this.filledRightEdge = filledRightEdge;
		this.touchEnable = touchEnable;
		this.updateOnDrag = updateOnDrag;
	}

	public void setiProgressDateUpdate(IProgressDataUpdate iProgressDataUpdate) {
		this.iProgressDataUpdate = iProgressDataUpdate;
	}

	/**
	 * Clamps to 0..100 and reports the value as not completed, so the listener learns the starting
	 * value.
	 */
	public void setPercent(int percent) {
		setPercent(percent, false);
	}

	private void setPercent(int percent, boolean completed) {
		if (percent < 0) {
			percent = 0;
		} else if (percent > 100) {
			percent = 100;
		}
		this.percent = percent;
		repaint();

		if (iProgressDataUpdate != null) {
			iProgressDataUpdate.updateData(this, percent, completed);
		}
	}

	/**
	 * The bar is as wide as the unfilled image, or the component without one.
	 */
	private int getBarWidth() {
		if (unFilled != null) {
			return unFilled.getWidth();
		}
		return getWidth();
	}

	/**
	 * x is absolute; e.g. a 500 wide bar starting at 235 gives 50 at x 485.
	 */
	private int percentAt(int x) {
		int barWidth = getBarWidth();
		if (barWidth <= 0) {
			return percent;
		}
		int barX = getAbsoluteX() + (getWidth() - barWidth) / 2;
		return ((x - barX) * 100 + barWidth / 2) / barWidth;
	}

	public void pointerPressed(int x, int y) {
		if (touchEnable) {
			setPercent(percentAt(x), updateOnDrag);
		}
	}

	public void pointerDragged(int x, int y) {
		if (touchEnable) {
			setPercent(percentAt(x), updateOnDrag);
		}
	}

	public void pointerReleased(int x, int y) {
		if (touchEnable) {
			setPercent(percentAt(x), true);
		}
	}

	public void paint(Graphics g) {
		if (g == null) {
			return;
		}
		int barWidth = getBarWidth();
		int barX = getX() + (getWidth() - barWidth) / 2;

		if (unFilled != null) {
			g.drawImage(unFilled, barX, getY() + (getHeight() - unFilled.getHeight()) / 2);
		}

		if (percent <= 0) {
			return;
		}

		int leftWidth = (filledLeftEdge != null) ? filledLeftEdge.getWidth() : 0;
		int rightWidth = (filledRightEdge != null) ? filledRightEdge.getWidth() : 0;
		int fillWidth = barWidth * percent / 100;
		if (fillWidth < leftWidth + rightWidth) {
			fillWidth = leftWidth + rightWidth;
		}
		int rightX = barX + fillWidth - rightWidth;

		if (filledLeftEdge != null) {
			g.drawImage(filledLeftEdge, barX, getY() + (getHeight() - filledLeftEdge.getHeight()) / 2);
		}

		// Centre pieces are repeated up to the right edge; the last one is moved left so it ends
		// there instead of running past it.
		if (filledCenter != null && filledCenter.getWidth() > 0) {
			int centerWidth = filledCenter.getWidth();
			int centerY = getY() + (getHeight() - filledCenter.getHeight()) / 2;
			for (int x = barX + leftWidth; x < rightX; x += centerWidth) {
				int drawX = x;
				if (drawX + centerWidth > rightX) {
					drawX = Math.max(barX + leftWidth, rightX - centerWidth);
				}
				g.drawImage(filledCenter, drawX, centerY);
			}
		}

		if (filledRightEdge != null) {
			g.drawImage(filledRightEdge, rightX, getY() + (getHeight() - filledRightEdge.getHeight()) / 2);
		}
	}
}
