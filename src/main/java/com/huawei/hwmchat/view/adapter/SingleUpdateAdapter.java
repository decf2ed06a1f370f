/*
 * Adapter base that redraws one row in place by running getView on that row's existing child view.
 * A state object chooses the behaviour: while attached it rebinds the row, and while detached it
 * does nothing. onAttachedToWindow and onDetachedToWindow swap the state; the owner must call
 * them, and the adapter starts in the attached state.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.huawei.hwmlogger.HCLog;

public abstract class SingleUpdateAdapter extends BaseAdapter{
	private static final String TAG = SingleUpdateAdapter.class.getSimpleName();

	/**
	 * Holds no data, so one static instance is shared by every adapter.
	 */
	private static OnSingleState stateDetach = new OnSingleDetach();
	private OnSingleState stateAttach = new OnSingleAttach(this);
	private OnSingleState stateCurrent = stateAttach;

	public void onAttachedToWindow() {
		stateCurrent = stateAttach;
	}

	public void onDetachedToWindow() {
		stateCurrent = stateDetach;
	}

	public void updateSingle(ListView listView, int indexInData) {
		stateCurrent.updateSingle(listView, indexInData);
	}

	private interface OnSingleState {
		public void updateSingle(ListView listView, int indexInData);
	}

	private static class OnSingleDetach implements OnSingleState {

		@Override
		public void updateSingle(ListView listView, int indexInData) {
			// 已脱离窗口，不做任何刷新
		}
	}

	private static class OnSingleAttach implements OnSingleState {

		private BaseAdapter adapter;

		public OnSingleAttach(BaseAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void updateSingle(ListView listView, int indexInData) {
			if (null == listView) {
				HCLog.e(TAG, " no available ListView ");
				return;
			}

			if (-1 >= indexInData) {
				HCLog.e(TAG, " no item ");
				return;
			}

			// Example: first visible 5, last visible 9 and two headers give data range 3 to 7. A
			// data index of 4 maps to child 1.
			int firstIndex = listView.getFirstVisiblePosition();
			// The visible range is converted into data indexes by subtracting the header
			// count.
			firstIndex -= listView.getHeaderViewsCount();
			int lastIndex = listView.getLastVisiblePosition();
			lastIndex -= listView.getHeaderViewsCount();

			if ((indexInData < firstIndex) || (indexInData > lastIndex)) {
				HCLog.i(TAG, " not visible ");
				return;
			}

			int indexInChildren = indexInData - firstIndex;

			// 下标超出子view个数时取最后一个子view
			int count = listView.getChildCount();
			if (count <= indexInChildren) {
				indexInChildren = count-1;
			}

			View v = listView.getChildAt(indexInChildren);
			if (null != v) {
				// The returned view is ignored, so the row only changes if getView rebinds the
				// passed-in view in place.
				adapter.getView(indexInData,v,listView);
			}
		}
	}
}
