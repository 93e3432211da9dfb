/*
 * Checks the viewability checker against a 320 by 96 px view in a real activity window. The
 * checker runs a check thread with its own looper and reports to the listener. pass() advances the
 * main looper, then the check looper, then the main looper again, so a result posted back is
 * delivered. The tests cover a single report after the full duration with duplicate tags dropped,
 * streaks reset by a cover or by hiding, refusal outside an activity, and the covered-cell grid
 * behind the visible ratio.
 */
package com.kakao.adfit.common.viewability;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// Instrumented, so that the checker's wall clock follows the host's clock as its handler's does.
@Config(instrumentedPackages = "com.kakao.adfit.common.viewability")
public class ViewableCheckerTest {

	private Activity activity;
	private FrameLayout root;
	private View ad;
	/**
	 * Each report is copied into this list under its own lock, the same lock viewableCount takes.
	 */
	private final List<ArrayList<String>> viewable = new ArrayList<>();
	private int failed;

	private final ViewableChecker.ViewableListener listener = new ViewableChecker.ViewableListener() {
		@Override
		public void onCheckFailed() {
			failed++;
		}

		@Override
		public void onViewable(ArrayList<String> tags) {
			synchronized (viewable) {
				viewable.add(new ArrayList<>(tags));
			}
		}
	};

	@Before
	public void showAd() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		root = new FrameLayout(activity);
		ad = new View(activity);
		// Covers get the same 96 px height, so a cover of width w hides w/320 of the ad.
		root.addView(ad, new FrameLayout.LayoutParams(320, 96));
		activity.setContentView(root);
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Added after the ad, the cover is drawn above it in the FrameLayout; idling lays it out
	 * before the next check.
	 */
	private View cover(int width) {
		View cover = new View(activity);
		root.addView(cover, new FrameLayout.LayoutParams(width, 96));
		shadowOf(getMainLooper()).idle();
		return cover;
	}

	/** Lets time pass on the main thread, then lets the check thread catch up. */
	private void pass(ViewableChecker checker, int millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
		try {
			shadowOf(checker.handler.getLooper()).idle();
		} catch (IllegalStateException e) {
			// After onViewable the check thread quits itself, and may do so before it is idled.
			if (checker.handler.post(() -> { })) throw e;
		}
		shadowOf(getMainLooper()).idle();
	}

	private int viewableCount() {
		synchronized (viewable) {
			return viewable.size();
		}
	}

	@Test
	public void reportsViewableOnceAfterItsDuration() throws InterruptedException {
		ViewableChecker checker = new ViewableChecker.Builder(ad, listener).setDuration(1000)
				.addTag("banner").addTag("top").addTag("banner").build();
		checker.start();
		assertTrue(checker.checkView.isAttachedToWindow());

		pass(checker, 0);
		pass(checker, 500);
		assertEquals(0, viewableCount());

		// The report arrives only once 1000 ms have passed (0, 500, then 1000), after which the
		// checker drops checkView and its thread ends.
		pass(checker, 500);
		assertEquals(Arrays.asList(Arrays.asList("banner", "top")), viewable);
		assertNull(checker.checkView);

		checker.checkThread.join(1000);
		assertFalse(checker.checkThread.isAlive());
		// Two more seconds must bring no second report.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(1, viewableCount());
	}

	@Test
	public void startWithoutActivityContextFails() {
		// An application context has no activity, so start() reports onCheckFailed once, during
		// the call itself.
		View outside = new View(activity.getApplicationContext());
		new ViewableChecker.Builder(outside, listener).build().start();
		assertEquals(1, failed);
	}

	@Test
	public void coveredViewRestartsTheStreak() {
		ViewableChecker checker = new ViewableChecker.Builder(ad, listener).setDuration(1000).build();
		checker.start();
		pass(checker, 0);
		pass(checker, 500);
		View cover = cover(320);
		// The check at 1000 ms sees the cover and resets the streak; it restarts at 1500 ms and
		// reaches 1000 ms only at 2500, after the check at 2000 found none.
		pass(checker, 500);
		cover.setVisibility(View.GONE);
		pass(checker, 500);
		pass(checker, 500);
		assertEquals(0, viewableCount());
		pass(checker, 500);
		assertEquals(1, viewableCount());
	}

	@Test
	public void hiddenViewRestartsTheStreak() {
		ViewableChecker checker = new ViewableChecker.Builder(ad, listener).setDuration(1000).build();
		checker.start();
		pass(checker, 0);
		pass(checker, 500);
		ad.setVisibility(View.INVISIBLE);
		pass(checker, 500);
		ad.setVisibility(View.VISIBLE);
		// Even this long pass plus one 500 ms step gives no report; the report comes only after a
		// further 500 ms.
		pass(checker, 2500);
		pass(checker, 500);
		assertEquals(0, viewableCount());
		pass(checker, 500);
		assertEquals(1, viewableCount());
	}

	@Test
	public void visibilityNeedsShownUncoveredArea() {
		ViewableChecker checker = new ViewableChecker.Builder(ad, listener).build();
		ad.setTag("ad");
		assertTrue(checker.checkVisibility(ad));

		// A 200 px cover leaves 120 of 320 px, 37.5%, uncovered, which is not enough; a hidden
		// view fails even with nothing over it.
		View cover = cover(200);
		assertFalse(checker.checkVisibility(ad));

		cover.setVisibility(View.GONE);
		ad.setVisibility(View.INVISIBLE);
		assertFalse(checker.checkVisibility(ad));
	}

	@Test
	public void markOccludedCellsCountsTheCoveredShare() {
		ViewableChecker checker = new ViewableChecker.Builder(ad, listener).build();
		ad.setTag("ad");
		cover(160);
		// 8 px cells split the 320 by 96 view into 40 columns by 12 rows, indexed column first.
		boolean[][] area = new boolean[40][12];
		assertEquals(1, checker.markOccludedCells((FrameLayout) ad.getRootView(), ad, area, 8));
		int covered = 0;
		for (boolean[] column : area) {
			for (boolean cell : column) {
				covered += cell ? 1 : 0;
			}
		}
		// The 160 px cover spans columns 0 to 19 over all 12 rows: 20 × 12 = 240 cells, half of
		// 480, so the ratio is 0.5 and column 20 stays clear.
		assertEquals(240, covered);
		assertTrue(area[19][11] && !area[20][0]);
		assertEquals(0.5, checker.calculateVisibleRatio(ad, 8), 1e-9);
	}
}
