/*
 * Decides whether a target view has stayed visible enough, and for long enough, to count as
 * viewed, and then reports it once through a listener. A Builder fills in the thresholds. start()
 * launches a background HandlerThread and adds a 1x1 transparent CheckView to the target's root
 * view. The CheckView's window callbacks and a screen-on receiver post start, check, reset and
 * finish messages to that thread. Each check needs the app in the foreground, an unlocked screen
 * and a shown target, then passes a size and ratio test and a grid occlusion test. A positive
 * result must last viewableDuration ms, timed through viewableStartTime. The lock guards
 * checkView, which both the UI thread and the check thread touch.
 */
package com.kakao.adfit.common.viewability;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.kakao.adfit.ads.AdLogger;
import com.kakao.adfit.ads.R;
import com.kakao.adfit.common.report.ErrorReporter;

import java.util.ArrayList;
import java.util.Arrays;

public class ViewableChecker {
    private static final String TAG = "ViewableCheck";

    private static final int MSG_START = 0;
    private static final int MSG_CHECK = 1;
    private static final int MSG_RESET = 2;
    private static final int MSG_FINISH = 3;

    private static final int DEFAULT_DURATION = 1000;
    private static final int DEFAULT_CHECK_INTERVAL = 500;

    private static final double DEFAULT_MIN_RATIO = 0.5;
    private static final int DEFAULT_MIN_WIDTH = 200;
    private static final int DEFAULT_MIN_HEIGHT = 50;
    /**
     * Side length in pixels of one occlusion-grid cell, not the number of cells.
     */
    private static final int GRID_DIVISOR = 8;

    /**
     * Created once by start(); a non-null value makes later start() calls do nothing. Its name is
     * also used as the fallback tag for the target view.
     */
    CheckThread checkThread;
    /*package*/ Handler handler;
    /*package*/ CheckView checkView;

    private ViewableListener listener;
    private View targetView;
    private int viewableDuration;
    private double minRatio;
    private int minWidth;
    private int minHeight;
    private int checkInterval;
    /**
     * Deduplicated by Builder.addTag and handed unchanged to onViewable.
     */
    private ArrayList<String> tags = new ArrayList<>();

    /*package*/ Object lock = new Object();

    /**
     * Wall-clock time when the current unbroken viewable streak began, or -1 when there is no
     * streak.
     */
    private long viewableStartTime = -1;

    /**
     * minWidth and minHeight stay 0 here; the Builder sets them in dp-converted pixels.
     */
    private ViewableChecker() {
        viewableDuration = DEFAULT_DURATION;
        minRatio = DEFAULT_MIN_RATIO;

        checkInterval = DEFAULT_CHECK_INTERVAL;
    }

    /**
     * Does nothing before start() has created the handler, so CheckView callbacks that fire early
     * are dropped.
     */
    private void sendMessage(int msgId) {
        if (handler != null) {
            handler.sendEmptyMessage(msgId);
        }
    }

    private boolean hasActivityContext() {
        if (targetView != null) {
            Context context = targetView.getContext();
            if (context != null) {
                if (context instanceof Activity) {
                    return true;
                } else {
                    // A context that is not an Activity fails the check, so start() calls
                    // onCheckFailed.
                    return false;
                }
            }
        }
        return false;
    }

    public static boolean isActivityContext(View view) {
        if (view != null) {
            Context context = view.getContext();
            if (context != null && context instanceof Activity) {
                return true;
            }
        }
        return false;
    }

    /**
     * checkView is assigned before addView, all under the lock, because attaching can fire
     * onAttachedToWindow and its MSG_START, and the handler ignores every message while checkView
     * is null.
     */
    private void addCheckView() {
        if (hasActivityContext()) {
            Context context = targetView.getContext();
            ViewGroup rootView = (ViewGroup) targetView.getRootView();

            synchronized (lock) {
                checkView = new CheckView(context);
                // A 1x1 size keeps the helper view out of the way while it still gets window
                // attach, detach and focus callbacks.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(1, 1);
                checkView.setLayoutParams(layoutParams);
                checkView.setBackgroundColor(Color.TRANSPARENT);
                rootView.addView(checkView);
            }
        }
    }

    /**
     * Runs on the check thread from MSG_FINISH, so the removal is posted to the Activity's UI
     * thread, where view hierarchy changes belong; the Activity comes from checkView's context
     * under the lock.
     */
    private void removeCheckView() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (checkView != null) {
                        try {
                            ViewGroup rootView = (ViewGroup) checkView.getRootView();
                            if (rootView != null) rootView.removeView(checkView);
                            checkView = null;
                        } catch (Exception e) {
                            ErrorReporter.getInstance().report(e);
                        }
                    }
                }
            }
        };

        Activity activity = null;
        synchronized (lock) {
            if (checkView != null) activity = (Activity) checkView.getContext();
        }

        if (activity != null) activity.runOnUiThread(task);
    }

    /**
     * Fails at once through onCheckFailed, on the caller's thread, when the target has no Activity
     * context. Otherwise the thread, the handler and the helper view are created only on the first
     * call.
     */
    public void start() {
        AdLogger.d(TAG, "ViewableCheck start");
        if (!hasActivityContext()) {
            AdLogger.e("Incorrect View or Context");
            if (listener != null) listener.onCheckFailed();
            return;
        }
        if (checkThread == null) {
            checkThread = new CheckThread("VT");
            checkThread.start();

            // HandlerThread.getLooper blocks until the new thread's looper is ready, so the
            // handler is bound to the check thread.
            handler = new Handler(checkThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    AdLogger.d(TAG, checkThread.getName() + " Message received = " + msg.what);

                    if (checkView != null) {
                        switch (msg.what) {
                            case MSG_START:
                                // Starts the polling chain only if no check is already queued, so
                                // repeated attach events do not create parallel chains.
                                if (!hasMessages(MSG_CHECK)) sendEmptyMessageDelayed(MSG_CHECK, 0L);
                                break;
                            case MSG_CHECK:
                                // Clears queued checks first, so exactly one check is pending
                                // after this one reschedules itself.
                                removeMessages(MSG_CHECK);
                                Context context = targetView.getContext();

                                if (!DeviceStateUtil.isForeground(context)) {
                                    // In the background, MSG_RESET cancels polling and clears the
                                    // streak. Checks resume only on a focus gain or a screen-on
                                    // broadcast.
                                    handler.sendEmptyMessage(MSG_RESET);
                                    return;
                                }

                                boolean isScreenLocked = DeviceStateUtil.isScreenLocked(context);
                                if (context instanceof Activity) {
                                    WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
                                    // A window shown over the lock screen counts as unlocked.
                                    if (layoutParams != null && (layoutParams.flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0) {
                                        isScreenLocked = false;
                                    }
                                }

                                boolean canCheck = !isScreenLocked && targetView.isShown();
                                boolean isViewable = false;
                                if (canCheck) {
                                    isViewable = isViewable();
                                }
                                if (isViewable) {
                                    // onViewable runs on the check thread, followed by finish(),
                                    // so a checker reports at most once.
                                    if (listener != null) listener.onViewable(tags);
                                    finish();
                                } else {
                                    int nextCheckInterval = checkInterval;
                                    if (!canCheck) {
                                        // A hidden view or a locked screen ends the streak.
                                        viewableStartTime = -1;
                                        // 화면이 잠겨 있거나 view 가 보이지 않는 경우는 5배 지연 시간으로 재 요청을 보낸다.
                                        nextCheckInterval *= 5;
                                        // Floor on the slowed interval: the default 500 ms becomes
                                        // 2500 ms, so the floor only applies to intervals under
                                        // 200 ms.
                                        if (nextCheckInterval < 1000) nextCheckInterval = 1000;
                                    }
                                    handler.sendEmptyMessageDelayed(MSG_CHECK, nextCheckInterval);
                                }
                                break;
                            case MSG_RESET:
                                removeMessages(MSG_CHECK);
                                viewableStartTime = -1;
                                break;
                            case MSG_FINISH:
                                // Removes the helper view, drops every pending message, clears the
                                // streak and stops the looper, so this checker cannot be
                                // restarted.
                                removeCheckView();
                                removeCallbacksAndMessages(null);
                                viewableStartTime = -1;
                                // The check is over, so its thread ends.
                                checkThread.quit();
                                break;
                        }
                    }
                }
            };

            addCheckView();
        }
    }

    public void finish() {
        AdLogger.d(TAG, "send finish message");
        sendMessage(MSG_FINISH);
    }

    /**
     * Turns single visibility results into a duration test. With duration 1000 and interval 500: a
     * pass at t=0 opens the streak (0 < 1000), t=500 gives 500, and t=1000 reaches 1000, so it
     * returns true; any failed check resets the streak. An exception is reported and counts as not
     * viewable.
     */
    private boolean isViewable() {
        try {
            boolean isViewable = checkVisibility(targetView);
            if (isViewable) {
                long nowTime = System.currentTimeMillis();
                if (viewableStartTime < 0) viewableStartTime = nowTime;
                isViewable = (nowTime - viewableStartTime >= viewableDuration);
                if (isViewable) {
                    AdLogger.d(TAG, "Viewability OK : " + checkThread.getName());
                }
            } else {
                viewableStartTime = -1;
            }
            return isViewable;
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        }
        return false;
    }

    /**
     * The ratio test uses the parameter, but the occlusion test always uses the checker's own
     * targetView field.
     */
    public boolean checkVisibility(View targetView) {
        double visibleRatio = -1.0;
        if (targetView != null && targetView.isShown()) {
            int height = ScreenSizes.getHeight(targetView.getContext());
            int width = ScreenSizes.getWidth(targetView.getContext());

            Rect visibleRect = new Rect();
            targetView.getGlobalVisibleRect(visibleRect);
            int visibleWidth = visibleRect.width();
            // Clips the visible rect to the screen size from ScreenSizes, so parts past the right
            // or bottom edge do not count.
            if (visibleRect.right > width) {
                visibleWidth = width - visibleRect.left;
            }
            int visibleHeight = visibleRect.height();
            if (visibleRect.bottom > height) {
                visibleHeight = height - visibleRect.top;
            }

            int viewWidth = targetView.getWidth();
            int viewHeight = targetView.getHeight();
            if (viewWidth > 0 && viewHeight > 0) {
                int visibleSize = visibleWidth * visibleHeight;
                int viewSize = viewWidth * viewHeight;

                // Visible area over full view area: a 400x100 view showing 400x60 gives 0.6. The
                // ratio stays -1 when the view has no size, so it fails.
                visibleRatio = visibleSize / (double) viewSize;
            }

            // The ratio must strictly exceed minRatio, and the visible width and height must reach
            // the pixel minimums.
            if (visibleRatio > minRatio && visibleHeight >= minHeight && visibleWidth >= minWidth) {
                AdLogger.d(TAG, "isVisibility OK, ratio = " + visibleRatio);

                long start = System.currentTimeMillis();
                double intersectedRatio = calculateVisibleRatio(this.targetView, GRID_DIVISOR);
                AdLogger.d(TAG, "check intersect area =" + intersectedRatio + ", " + (System.currentTimeMillis() - start));

                // The occlusion threshold is fixed at 0.5, whatever minRatio is. A -1 from an
                // exception or a 0 from an off-screen rect both fail.
                return !(intersectedRatio < 0.5);
            }

        }
        AdLogger.d(TAG, "isVisibility NOK : " + targetView.isShown() + " ratio =" + visibleRatio);
        return false;
    }

    /**
     * Splits the target's visible rect into unit-pixel cells, marks cells covered by views drawn
     * over it, and returns the share left uncovered. For example, 320x100 px with unit 8 gives a
     * 40x12 grid of 480 cells; with 120 cells marked, the result is 360/480 = 0.75. It returns 0.0
     * when the rect is off screen or smaller than one cell, and -1.0 if marking throws.
     */
    public double calculateVisibleRatio(View view, int unit) {
        double visibleRatio = 0.0;

        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);

        if (isRectOnScreen(bounds)) {
            // Integer division drops partial cells at the right and bottom edges.
            int width = (bounds.right - bounds.left) / unit;
            int height = (bounds.bottom - bounds.top) / unit;

            if (width > 0 && height > 0) {
                boolean[][] area = new boolean[width][height];
                for (int i = 0; i < width; i++) {
                    Arrays.fill(area[i], false);
                }

                visibleRatio = -1.0;
                try {
                    markOccludedCells((ViewGroup) view.getRootView(), view, area, unit);

                    int count = 0;
                    for (int left = 0; left < width; ++left) {
                        for (int top = 0; top < height; ++top) {
                            if (area[left][top]) count++;
                        }
                    }
                    visibleRatio = ((width * height) - count) / (double) (width * height);
                } catch (Exception e) {
                    return visibleRatio;
                }
            }
        }
        return visibleRatio;
    }

    /**
     * Rejects rects that end at or before the origin or start at or past the screen width or
     * height. A null rect or a null targetView counts as on screen.
     */
    private boolean isRectOnScreen(Rect rect) {
        if (rect != null && targetView != null) {
            Context context = targetView.getContext();

            if (rect.right <= 0 || rect.bottom <= 0) return false;

            int screenWidth = ScreenSizes.getWidth(context);
            if (rect.left >= screenWidth) return false;

            int screenHeight = ScreenSizes.getHeight(context);
            if (rect.top >= screenHeight) return false;
        }
        return true;
    }

    /**
     * Walks the root hierarchy and marks grid cells of target that visible sibling views overlap.
     * It returns how many overlapping views it found, recursion included.
     */
    public int markOccludedCells(ViewGroup viewGroup, View target, boolean[][] area, int unit) {
        int count = 0;
        if (viewGroup != null && target != null) {
            int viewId = target.getId();
            // Gives the target an id and a tag when it has none, so findViewById and
            // findViewWithTag can find it inside any ancestor group.
            if (viewId == View.NO_ID) {
                viewId = R.id.adfit_viewable_id;
                target.setId(viewId);
            }

            String findTag = (String) target.getTag();
            if (StringUtil.isEmpty(findTag)) {
                findTag = checkThread.getName();
                target.setTag(findTag);
            }

            Rect targetRect = new Rect();
            target.getGlobalVisibleRect(targetRect);

            int index = 0;
            // Records the index of the last child that is or contains the target; children at that
            // index or later are drawn over it in the default drawing order.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View v = viewGroup.getChildAt(i);

                View targetView = v.findViewById(viewId);
                if (targetView != target) targetView = v.findViewWithTag(findTag);
                if (targetView == target) index = i;
            }

            for (int i = index; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child != target && child.isShown()) {
                    View v = null;
                    if (child instanceof ViewGroup) {
                        v = child.findViewById(viewId);
                        // The tag lookup covers targets whose id is shared with another view; any
                        // other match is discarded.
                        if (v != target) v = child.findViewWithTag(findTag);

                        if (v != target) v = null;
                    }

                    if (v != null) {
                        // A child that contains the target is not itself an occluder, so the
                        // search recurses into it to find the siblings within it that overlap the
                        // target.
                        count += markOccludedCells(((ViewGroup) child), target, area, unit);
                    } else {
                        Rect visibleRect = new Rect();
                        child.getGlobalVisibleRect(visibleRect);

                        Rect intersectedRect = new Rect();
                        if (intersectedRect.setIntersect(visibleRect, targetRect)) {
                            // Cell indices are offsets from the target's visible rect divided by
                            // unit. Target at left 0, top 100, with a child covering x 0-80 and y
                            // 100-140 at unit 8, marks columns 0-9 and rows 0-4, since the end
                            // indices are exclusive.
                            int startLeft = (intersectedRect.left - targetRect.left) / unit;
                            int endLeft = (intersectedRect.right - targetRect.left) / unit;
                            int startTop = (intersectedRect.top - targetRect.top) / unit;
                            int endTop = (intersectedRect.bottom - targetRect.top) / unit;

                            for (int left = startLeft; left < endLeft; ++left) {
                                Arrays.fill(area[left], startTop, endTop, true);
                            }
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Helper view whose window lifecycle drives the check thread. It ignores every broadcast
     * action except screen-on.
     */
    class CheckView extends View {
        BroadcastReceiver screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case Intent.ACTION_SCREEN_ON:
                        // After the screen turns on, a check runs only if this helper view is
                        // itself shown, which restarts polling stopped by a reset.
                        if (CheckView.this.isShown()) sendMessage(MSG_CHECK);
                        break;
                }
            }
        };

        public CheckView(Context context) {
            super(context);
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
            AdLogger.d(TAG, "onWindowFocusChanged = " + hasWindowFocus);
            // Gaining focus triggers an immediate check; losing it cancels polling and clears the
            // streak.
            if (hasWindowFocus) {
                sendMessage(MSG_CHECK);
            } else {
                sendMessage(MSG_RESET);
            }
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);

            // The receiver is registered here and unregistered on detach, so it lives only while
            // the helper view is attached.
            getContext().registerReceiver(screenReceiver, filter);
            AdLogger.d(TAG, "onAttachedToWindow");
            sendMessage(MSG_START);
        }

        @Override
        public void onDetachedFromWindow() {
            AdLogger.d(TAG, "onDetachedFromWindow");
            getContext().unregisterReceiver(screenReceiver);
            // Detaching the helper view, for example when its window goes away, ends the whole
            // check.
            sendMessage(MSG_FINISH);
            super.onDetachedFromWindow();
        }
    }

    class CheckThread extends HandlerThread {
        public CheckThread(String name) {
            this(name, Process.THREAD_PRIORITY_BACKGROUND);
        }

        private CheckThread(String name, int priority) {
            // Appends the current millisecond mod 1000, giving names such as "VT427", so
            // concurrent checkers usually get different thread names and fallback tags.
            super(name + System.currentTimeMillis() % 1000, priority);
        }
    }

    /**
     * Each setter writes straight into one shared checker, so build() returns that same instance
     * every time.
     */
    public static class Builder {
        ViewableChecker checker;

        public Builder(View targetView, ViewableListener listener) {
            checker = new ViewableChecker();

            // Default minimums are in dp: at density 2.0 they become 400x100 px. setMinWidth and
            // setMinHeight take pixels unconverted.
            checker.minWidth = dpToPx(targetView.getContext(), DEFAULT_MIN_WIDTH);
            checker.minHeight = dpToPx(targetView.getContext(), DEFAULT_MIN_HEIGHT);
            checker.tags.clear();

            setTargetView(targetView);
            setListener(listener);
        }

        public Builder setTargetView(View targetView) {
            checker.targetView = targetView;
            return this;
        }

        public Builder setListener(ViewableListener listener) {
            checker.listener = listener;
            return this;
        }

        /**
         * The poll interval is a fifth of the duration, floored at 500 ms: 1000 gives 200 and is
         * raised to 500, while 5000 gives 1000.
         */
        public Builder setDuration(int duration) {
            checker.viewableDuration = duration;
            checker.checkInterval = duration / 5;
            if (checker.checkInterval < DEFAULT_CHECK_INTERVAL) {
                checker.checkInterval = DEFAULT_CHECK_INTERVAL;
            }
            return this;
        }

        /**
         * Takes a percentage: 50 becomes 0.5.
         */
        public Builder setMinRatio(int ratio) {
            checker.minRatio = ratio / 100.0;
            return this;
        }

        public Builder setMinWidth(int minWidth) {
            checker.minWidth = minWidth;
            return this;
        }

        public Builder setMinHeight(int minHeight) {
            checker.minHeight = minHeight;
            return this;
        }

        public Builder addTag(String tag) {
            if (!checker.tags.contains(tag)) {
                checker.tags.add(tag);
            }
            return this;
        }

        private int dpToPx(Context context, int dp) {
            // A -1 minimum lets any visible size pass the size test.
            if (context == null) return -1;

            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (scale * dp);
        }

        public ViewableChecker build() {
            // An out-of-range ratio falls back to 0.0, so any positive visible ratio passes the
            // ratio test.
            if (checker.minRatio < 0.0 || checker.minRatio > 1.0) {
                checker.minRatio = 0.0;
            }
            AdLogger.d(getClass().getSimpleName(), checker.minRatio + "," + checker.viewableDuration + "," + checker.minWidth + "," + checker.minHeight + "," + checker.checkInterval);
            return checker;
        }
    }

    /**
     * onCheckFailed is called on the thread that called start(); onViewable is called on the check
     * thread.
     */
    public interface ViewableListener {
        void onCheckFailed();

        void onViewable(ArrayList<String> tags);
    }
}
