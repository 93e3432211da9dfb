/*
 * Drives each screen in Robolectric and checks the paths between them. Covered are the splash's
 * one-second hand-off, shelf buttons sending "bookname" 1 to 5, list rows built through
 * Custom_List_Adapter, and "cartoonNumber" opening the viewer on page one. Also covered are the
 * viewer's back and forward paging and the choice between the two banner views. Started intents
 * are only recorded, so each step reads the next intent and builds its target itself. Ad answers
 * are posted to the main looper, and the static answer flags on both banner views are shared by
 * all tests.
 */
package com.evnolin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fsn.cauly.CaulyAdView;
import com.kakao.adfit.ads.ba.BannerAdView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Order matters: eachBookButtonOpensItsList expects button i to send bookname i + 1.
	 */
	private static final int[] BOOKS = {R.id.book01, R.id.book02, R.id.book03, R.id.book04, R.id.book05};

	/**
	 * The answer flags are static and outlive a test, so each test after this one starts with both
	 * views answering no ad again.
	 */
	@After
	public void noAds() {
		BannerAdView.setAnswerWithAdForTest(false);
		CaulyAdView.setAnswerWithAdForTest(false);
	}

	/**
	 * Idling after setup delivers ad answers that loadAd or attaching posted, before any assert
	 * reads visibility.
	 */
	private static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
		T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	/**
	 * Takes the recorded intent off the queue, so a second call sees the next start; if nothing
	 * was started it throws NullPointerException.
	 */
	private static Intent next(Activity from, Class<? extends Activity> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * getCreatedFromResId gives the drawable's resource id, so an ImageView can be compared with
	 * an R.drawable constant.
	 */
	private static int shown(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/**
	 * getIdentifier returns 0 for a name with no drawable, so a missing image fails the compare
	 * rather than throwing.
	 */
	private static int res(Activity activity, String name) {
		return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
	}

	@Test
	public void splashOpensTheShelfAfterOneSecond() {
		// Only create(), so no idle has run yet; 999 ms brings no start and one more millisecond
		// does, which pins the delay at 1000 ms.
		titleActivity splash = Robolectric.buildActivity(titleActivity.class).create().get();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		next(splash, MainActivity.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void eachBookButtonOpensItsList() {
		MainActivity shelf = open(MainActivity.class, null);
		for (int i = 0; i < BOOKS.length; i++) {
			// performClick is true only when a click listener ran.
			assertTrue(shelf.findViewById(BOOKS[i]).performClick());
			assertEquals(i + 1, next(shelf, cartoonlistActivity.class).getIntExtra("bookname", 0));
		}
	}

	@Test
	public void shelfMenuIsInflated() {
		MainActivity shelf = open(MainActivity.class, null);
		// The PopupMenu only supplies an empty Menu for the activity to inflate into.
		Menu menu = new PopupMenu(shelf, shelf.findViewById(R.id.book01)).getMenu();
		assertTrue(shelf.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void listShowsTheBooksTenEpisodes() {
		cartoonlistActivity list = open(cartoonlistActivity.class,
				new Intent().putExtra("bookname", 3));
		ListView rows = (ListView) list.findViewById(R.id.listView);
		assertEquals(10, rows.getAdapter().getCount());
		for (int i = 0; i < 10; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			String title = ((TextView) row.findViewById(R.id.cartoontitle)).getText().toString();
			// The title is the failure message, and %02d pads the icon name, for example row 0 of
			// book 3 expects "1화 " and i3_01.
			assertTrue(title, title.startsWith((i + 1) + "화 "));
			assertEquals(res(list, String.format("i3_%02d", i + 1)), shown((ImageView) row.findViewById(R.id.cartoonicon)));
		}
		assertEquals("1화 군대 왜 가냐?", ((Custom_List_Data) rows.getAdapter().getItem(0)).title);
	}

	@Test
	public void listLeftBeforeItsAdAnswersGetsNone() {
		// Built without the idle that open() runs, so the banner's answer is still queued when the
		// list is torn down; after idling, the banner must keep its visibility.
		ActivityController<cartoonlistActivity> list = Robolectric.buildActivity(cartoonlistActivity.class).create().start().resume();
		BannerAdView banner = list.get().adView;
		list.pause().stop().destroy();
		shadowOf(getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void listWithoutBookShowsBookOne() {
		// No intent means no "bookname", and the list falls back to book 1; row 9 holds episode
		// 10, icon i1_10.
		ListView rows = (ListView) open(cartoonlistActivity.class, null).findViewById(R.id.listView);
		assertEquals("10화 하이재킹", ((Custom_List_Data) rows.getAdapter().getItem(9)).title);
		assertEquals(R.drawable.i1_10, ((Custom_List_Data) rows.getAdapter().getItem(9)).icon);
	}

	private CartoonActivity openEpisode(int book, int row) {
		cartoonlistActivity list = open(cartoonlistActivity.class, new Intent().putExtra("bookname", book));
		ListView rows = (ListView) list.findViewById(R.id.listView);
		// Passes a null view with position and id both row; "cartoonNumber" must carry the 0-based
		// row, for example row 2 of book 3 opens j3_03_01.
		assertTrue(rows.performItemClick(null, row, row));
		Intent intent = next(list, CartoonActivity.class);
		assertEquals(row, intent.getIntExtra("cartoonNumber", -1));
		return open(CartoonActivity.class, intent);
	}

	@Test
	public void rowOpensTheViewerOnItsFirstPage() {
		CartoonActivity viewer = openEpisode(3, 2);
		assertEquals(R.drawable.j3_03_01, shown((ImageView) viewer.findViewById(R.id.cartoon)));
	}

	@Test
	public void viewerPagesThroughTenPagesThenCloses() {
		CartoonActivity viewer = openEpisode(5, 9);
		ImageView page = (ImageView) viewer.findViewById(R.id.cartoon);
		View back = viewer.findViewById(R.id.btnBack);
		View forward = viewer.findViewById(R.id.btnForward);
		// Back stays GONE on page 1 and reappears once forward moves past it.
		assertEquals(View.GONE, back.getVisibility());

		forward.performClick();
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertEquals(R.drawable.j5_10_01, shown(page));
		assertEquals(View.GONE, back.getVisibility());

		for (int p = 2; p <= 10; p++) {
			forward.performClick();
			assertEquals(res(viewer, String.format("j5_10_%02d", p)), shown(page));
			assertEquals(View.VISIBLE, back.getVisibility());
		}
		// Idling lets any posted finish run, so after page 10 the viewer must still be open; only
		// the next forward closes it.
		shadowOf(getMainLooper()).idle();
		assertFalse(viewer.isFinishing());

		forward.performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void caulyTakesTheSlotWhenAdFitFails() {
		CaulyAdView.setAnswerWithAdForTest(true);
		MainActivity shelf = open(MainActivity.class, null);
		// Neither flag set for BannerAdView means it fails, so the main slot hides and the other
		// view takes over.
		assertEquals(View.GONE, shelf.adView.getVisibility());
		assertEquals(View.VISIBLE, shelf.adViewSub.getVisibility());

		CartoonActivity viewer = openEpisode(1, 0);
		assertEquals(View.GONE, viewer.findViewById(R.id.adview).getVisibility());
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.xmladview).getVisibility());
		for (int button : new int[] {R.id.btnBack, R.id.btnForward}) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewer.findViewById(button).getLayoutParams();
			// getRules()[ABOVE] holds the anchor id, so both buttons must sit above the visible
			// xml ad view.
			assertEquals(R.id.xmladview, params.getRules()[RelativeLayout.ABOVE]);
		}
	}

	@Test
	public void adFitKeepsTheSlotWhenBothHaveAds() {
		BannerAdView.setAnswerWithAdForTest(true);
		CaulyAdView.setAnswerWithAdForTest(true);
		cartoonlistActivity list = open(cartoonlistActivity.class, null);
		assertEquals(View.VISIBLE, list.adView.getVisibility());
		assertEquals(View.GONE, list.adViewSub.getVisibility());
	}
}
