/*
 * A timer task that eases a WheelView toward an offset. Each run moves a tenth of the remaining
 * distance, at least one pixel. It posts message 1000 after each step and 3000 once it stops.
 */
package com.ads.sdk;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * 平滑滚动的实现
 */
public final class WheelScrollTask extends TimerTask {
	public final WheelView wheelView;
	public int initialScrollY;
	public int remainingDistance;// 剩余的距离
	public int scrollStep;// 实际滚的距离步骤

	public WheelScrollTask(WheelView wheelView, int initialScrollY) {
		this.wheelView = wheelView;
		this.initialScrollY = initialScrollY;
		// MAX_VALUE marks that no run has happened yet; the first run copies initialScrollY in.
		this.remainingDistance = Integer.MAX_VALUE;
		this.scrollStep = 0;
	}

	@Override
	public final void run() {
		if (remainingDistance == Integer.MAX_VALUE) {
			remainingDistance = initialScrollY;
		}
		//步骤
		scrollStep = (int) (remainingDistance * 0.1f);
		if (scrollStep == 0) {
			scrollStep = remainingDistance < 0 ? -1 : 1;
		}
		//滚动
		if (Math.abs(remainingDistance) <= 1) {
			wheelView.cancelFuture();
			wheelView.getHandler().sendEmptyMessage(3000);
		} else {
			wheelView.setTotalScrollY(wheelView.getTotalScrollY() + scrollStep);
			if (!wheelView.isLoop()) {
				float itemHeight = wheelView.getItemHeight();
				float bottomLimit = ((wheelView.getItemsCount() - 1) - wheelView.getInitPosition()) * itemHeight;
				float topLimit = -wheelView.getInitPosition() * itemHeight;
				// Without looping, a step reaching the first or last item's offset is undone and
				// the scroll stops there.
				if (wheelView.getTotalScrollY() <= topLimit || wheelView.getTotalScrollY() >= bottomLimit) {
					wheelView.setTotalScrollY(wheelView.getTotalScrollY() - scrollStep);
					wheelView.cancelFuture();// 处理完成
					wheelView.getHandler().sendEmptyMessage(3000);
					return;
				}
			}
			wheelView.getHandler().sendEmptyMessage(1000);
			remainingDistance -= scrollStep;
		}
	}
}
