/*
 * Shows a ten-row list of titled entries with icons for one of five series, chosen by the
 * "bookname" intent extra, and opens CartoonActivity with the tapped row's index and that series'
 * 100-entry drawable array. onCreate reads the series number before building anything, because
 * both the row-building loop and the click listener switch on it. It also places an AdFit banner
 * and a Cauly banner at the bottom of the same layout, and their load and failure callbacks use
 * the shared adfit flag to choose which one is visible. onDestroy releases both banners and clears
 * their fields.
 */
package com.evnolin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;

import java.util.ArrayList;

// class for listing the cartoon list
public class cartoonlistActivity extends Activity {
	// display ad variable
	public RelativeLayout relativeLayout = null;
	/**
	 * AdFit banner, created in onCreate and added first to the bottom of relativeLayout; the
	 * failure callbacks null-check it because onDestroy sets it to null.
	 */
	public BannerAdView adView = null;
	/**
	 * Cauly banner. It stays null unless the Cauly block in onCreate runs. It is added after the
	 * AdFit banner at the same bottom position, so the two overlap and only their visibility
	 * decides which one the user sees.
	 */
	protected CaulyAdView adViewSub = null; // 카울리 광고 변수 
	public static final String LOGTAG = "BannerTypeJava";
	/**
	 * Set true only by AdFit's onAdLoaded and false only by its onAdFailed; it is read only when
	 * Cauly delivers an ad.
	 */
	boolean adfit = false;

	/**
	 * Series number, expected to be 1 to 5; any other value matches no case in either switch in
	 * onCreate.
	 */
	int booknumber;
	/**
	 * This is the number of list rows. It must not exceed the length of the itemsN and iconsN
	 * arrays, which hold 10 entries each, or the list loop in onCreate goes out of bounds.
	 */
	int cellmax = 10;
	ImageView icon;
	TextView selection;
	private ListView listView;
	private Custom_List_Adapter adapter;
	/**
	 * One entry per list row, filled in index order so that row i shows icon i and title i of the
	 * chosen series; the adapter is built over it only after the loop ends.
	 */
	private ArrayList<Custom_List_Data> Array_Data;
	/**
	 * Scratch holder reused by the loop. Because it is a field and is never reset, an iteration
	 * whose switch matches nothing keeps its previous value, which is null before any match.
	 */
	private Custom_List_Data data;

	// cartoon list title
	String[] items1 = new String[] { "1화 하트브레이커", "2화 친구를 위하여", "3화 시험", "4화 사탄의 인형",
			"5화 버스와 연인", "6화 스파이더 쿠", "7화 거시기", "8화 사제간의 정", "9화 인공지능", "10화 하이재킹" };
	/**
	 * Each title array holds ten entries. Index i is both the list row and the position sent on a
	 * click, so titles must stay in the same order as the matching icon and page arrays.
	 */
	String[] items2 = new String[] { "1화 검색엔진", "2화 고백2", "3화 귀고리", "4화 누난 내여자니까",
			"5화 러브레터", "6와 비와 로맨스", "7화 전화해", "8화 얼쑤", "9화 친구 그리고 친구",
			"10화 엄마의 생일" };
	String[] items3 = new String[] { "1화 군대 왜 가냐?", "2화 너무해", "3화 쌍둥이",
			"4화 테러", "5화 핸드폰 요정", "6화 면도가 귀찮아", "7화 결혼해 줘", "8화 블루의 아내",
			"9화 치킨 먹는 날", "10화 타임머신2" };
	String[] items4 = new String[] { "1화 편의점에서", "2화 호연지기", "3화 커플장갑",
			"4화 보스", "5화 007 투명차", "6화 007 투명차2", "7화 한글사랑", "8화 헐크",
			"9화 엄마는 힘들어", "10화 큐피트" };
	String[] items5 = new String[] { "1화 캐스트어웨이", "2화 기적의 다이어트",
			"3화 사랑이 필요해", "4화 요리의 여왕", "5화 내가 나에게", "6화 불가사의", "7화 그래도 사랑해",
			"8화 바퀴달린 신발", "9화 성적표", "10화 아이돌" };

	// load image file in the drawable folder
	int[] books1 = new int[] {R.drawable.j1_01_01, R.drawable.j1_01_02, R.drawable.j1_01_03, R.drawable.j1_01_04,
			R.drawable.j1_01_05, R.drawable.j1_01_06, R.drawable.j1_01_07, R.drawable.j1_01_08, R.drawable.j1_01_09,
			R.drawable.j1_01_10, R.drawable.j1_02_01, R.drawable.j1_02_02, R.drawable.j1_02_03, R.drawable.j1_02_04,
			R.drawable.j1_02_05, R.drawable.j1_02_06, R.drawable.j1_02_07, R.drawable.j1_02_08, R.drawable.j1_02_09,
			R.drawable.j1_02_10, R.drawable.j1_03_01, R.drawable.j1_03_02, R.drawable.j1_03_03, R.drawable.j1_03_04,
			R.drawable.j1_03_05, R.drawable.j1_03_06, R.drawable.j1_03_07, R.drawable.j1_03_08, R.drawable.j1_03_09,
			R.drawable.j1_03_10, R.drawable.j1_04_01, R.drawable.j1_04_02, R.drawable.j1_04_03, R.drawable.j1_04_04,
			R.drawable.j1_04_05, R.drawable.j1_04_06, R.drawable.j1_04_07, R.drawable.j1_04_08, R.drawable.j1_04_09,
			R.drawable.j1_04_10, R.drawable.j1_05_01, R.drawable.j1_05_02, R.drawable.j1_05_03, R.drawable.j1_05_04,
			R.drawable.j1_05_05, R.drawable.j1_05_06, R.drawable.j1_05_07, R.drawable.j1_05_08, R.drawable.j1_05_09,
			R.drawable.j1_05_10, R.drawable.j1_06_01, R.drawable.j1_06_02, R.drawable.j1_06_03, R.drawable.j1_06_04,
			R.drawable.j1_06_05, R.drawable.j1_06_06, R.drawable.j1_06_07, R.drawable.j1_06_08, R.drawable.j1_06_09,
			R.drawable.j1_06_10, R.drawable.j1_07_01, R.drawable.j1_07_02, R.drawable.j1_07_03, R.drawable.j1_07_04,
			R.drawable.j1_07_05, R.drawable.j1_07_06, R.drawable.j1_07_07, R.drawable.j1_07_08,  R.drawable.j1_07_09,
			R.drawable.j1_07_10, R.drawable.j1_08_01, R.drawable.j1_08_02, R.drawable.j1_08_03, R.drawable.j1_08_04,
			R.drawable.j1_08_05, R.drawable.j1_08_06, R.drawable.j1_08_07, R.drawable.j1_08_08, R.drawable.j1_08_09,
			R.drawable.j1_08_10, R.drawable.j1_09_01, R.drawable.j1_09_02, R.drawable.j1_09_03, R.drawable.j1_09_04,
			R.drawable.j1_09_05, R.drawable.j1_09_06, R.drawable.j1_09_07, R.drawable.j1_09_08, R.drawable.j1_09_09,
			R.drawable.j1_09_10, R.drawable.j1_10_01, R.drawable.j1_10_02, R.drawable.j1_10_03, R.drawable.j1_10_04,
			R.drawable.j1_10_05, R.drawable.j1_10_06, R.drawable.j1_10_07, R.drawable.j1_10_08, R.drawable.j1_10_09, R.drawable.j1_10_10};

	/**
	 * The same 10-by-10 layout is used for series 5. The arrays are declared out of numeric order,
	 * and only the switch in the row click listener ties a number to an array.
	 */
	int[] books5 = new int[] {R.drawable.j5_01_01, R.drawable.j5_01_02, R.drawable.j5_01_03, R.drawable.j5_01_04, R.drawable.j5_01_05,
				R.drawable.j5_01_06, R.drawable.j5_01_07, R.drawable.j5_01_08, R.drawable.j5_01_09, R.drawable.j5_01_10,
				R.drawable.j5_02_01, R.drawable.j5_02_02, R.drawable.j5_02_03, R.drawable.j5_02_04, R.drawable.j5_02_05,
				R.drawable.j5_02_06, R.drawable.j5_02_07, R.drawable.j5_02_08, R.drawable.j5_02_09, R.drawable.j5_02_10,
				R.drawable.j5_03_01, R.drawable.j5_03_02, R.drawable.j5_03_03, R.drawable.j5_03_04, R.drawable.j5_03_05,
				R.drawable.j5_03_06, R.drawable.j5_03_07, R.drawable.j5_03_08, R.drawable.j5_03_09, R.drawable.j5_03_10,
				R.drawable.j5_04_01, R.drawable.j5_04_02, R.drawable.j5_04_03, R.drawable.j5_04_04, R.drawable.j5_04_05,
				R.drawable.j5_04_06, R.drawable.j5_04_07, R.drawable.j5_04_08, R.drawable.j5_04_09, R.drawable.j5_04_10,
				R.drawable.j5_05_01, R.drawable.j5_05_02, R.drawable.j5_05_03, R.drawable.j5_05_04, R.drawable.j5_05_05,
				R.drawable.j5_05_06, R.drawable.j5_05_07, R.drawable.j5_05_08, R.drawable.j5_05_09, R.drawable.j5_05_10,
				R.drawable.j5_06_01, R.drawable.j5_06_02, R.drawable.j5_06_03, R.drawable.j5_06_04, R.drawable.j5_06_05,
				R.drawable.j5_06_06, R.drawable.j5_06_07, R.drawable.j5_06_08, R.drawable.j5_06_09, R.drawable.j5_06_10,
				R.drawable.j5_07_01, R.drawable.j5_07_02, R.drawable.j5_07_03, R.drawable.j5_07_04, R.drawable.j5_07_05,
				R.drawable.j5_07_06, R.drawable.j5_07_07, R.drawable.j5_07_08, R.drawable.j5_07_09, R.drawable.j5_07_10,
				R.drawable.j5_08_01, R.drawable.j5_08_02, R.drawable.j5_08_03, R.drawable.j5_08_04, R.drawable.j5_08_05,
				R.drawable.j5_08_06, R.drawable.j5_08_07, R.drawable.j5_08_08, R.drawable.j5_08_09, R.drawable.j5_08_10,
				R.drawable.j5_09_01, R.drawable.j5_09_02, R.drawable.j5_09_03, R.drawable.j5_09_04, R.drawable.j5_09_05,
				R.drawable.j5_09_06, R.drawable.j5_09_07, R.drawable.j5_09_08, R.drawable.j5_09_09, R.drawable.j5_09_10,
				R.drawable.j5_10_01, R.drawable.j5_10_02, R.drawable.j5_10_03, R.drawable.j5_10_04, R.drawable.j5_10_05,
				R.drawable.j5_10_06, R.drawable.j5_10_07, R.drawable.j5_10_08, R.drawable.j5_10_09, R.drawable.j5_10_10};

	/**
	 * Each page array lists 100 drawables grouped by list row, ten per row, so the pages for row
	 * position p sit at indices p*10 through p*10+9; for position 2 that is indices 20 to 29,
	 * j3_03_01 through j3_03_10.
	 */
	int[] books3 = new int[] {R.drawable.j3_01_01, R.drawable.j3_01_02, R.drawable.j3_01_03, R.drawable.j3_01_04, R.drawable.j3_01_05,
				R.drawable.j3_01_06, R.drawable.j3_01_07, R.drawable.j3_01_08, R.drawable.j3_01_09, R.drawable.j3_01_10,
				R.drawable.j3_02_01, R.drawable.j3_02_02, R.drawable.j3_02_03, R.drawable.j3_02_04, R.drawable.j3_02_05,
				R.drawable.j3_02_06, R.drawable.j3_02_07, R.drawable.j3_02_08, R.drawable.j3_02_09, R.drawable.j3_02_10,
				R.drawable.j3_03_01, R.drawable.j3_03_02, R.drawable.j3_03_03, R.drawable.j3_03_04, R.drawable.j3_03_05,
				R.drawable.j3_03_06, R.drawable.j3_03_07, R.drawable.j3_03_08, R.drawable.j3_03_09, R.drawable.j3_03_10,
				R.drawable.j3_04_01, R.drawable.j3_04_02, R.drawable.j3_04_03, R.drawable.j3_04_04, R.drawable.j3_04_05,
				R.drawable.j3_04_06, R.drawable.j3_04_07, R.drawable.j3_04_08, R.drawable.j3_04_09, R.drawable.j3_04_10,
				R.drawable.j3_05_01, R.drawable.j3_05_02, R.drawable.j3_05_03, R.drawable.j3_05_04, R.drawable.j3_05_05,
				R.drawable.j3_05_06, R.drawable.j3_05_07, R.drawable.j3_05_08, R.drawable.j3_05_09, R.drawable.j3_05_10,
				R.drawable.j3_06_01, R.drawable.j3_06_02, R.drawable.j3_06_03, R.drawable.j3_06_04, R.drawable.j3_06_05,
				R.drawable.j3_06_06, R.drawable.j3_06_07, R.drawable.j3_06_08, R.drawable.j3_06_09, R.drawable.j3_06_10,
				R.drawable.j3_07_01, R.drawable.j3_07_02, R.drawable.j3_07_03, R.drawable.j3_07_04, R.drawable.j3_07_05,
				R.drawable.j3_07_06, R.drawable.j3_07_07, R.drawable.j3_07_08, R.drawable.j3_07_09, R.drawable.j3_07_10,
				R.drawable.j3_08_01, R.drawable.j3_08_02, R.drawable.j3_08_03, R.drawable.j3_08_04, R.drawable.j3_08_05,
				R.drawable.j3_08_06, R.drawable.j3_08_07, R.drawable.j3_08_08, R.drawable.j3_08_09, R.drawable.j3_08_10,
				R.drawable.j3_09_01, R.drawable.j3_09_02, R.drawable.j3_09_03, R.drawable.j3_09_04, R.drawable.j3_09_05,
				R.drawable.j3_09_06, R.drawable.j3_09_07, R.drawable.j3_09_08, R.drawable.j3_09_09, R.drawable.j3_09_10,
				R.drawable.j3_10_01, R.drawable.j3_10_02, R.drawable.j3_10_03, R.drawable.j3_10_04, R.drawable.j3_10_05,
				R.drawable.j3_10_06, R.drawable.j3_10_07, R.drawable.j3_10_08, R.drawable.j3_10_09, R.drawable.j3_10_10};

	int[] books4 = new int[] {R.drawable.j4_01_01, R.drawable.j4_01_02, R.drawable.j4_01_03, R.drawable.j4_01_04, R.drawable.j4_01_05,
			R.drawable.j4_01_06, R.drawable.j4_01_07, R.drawable.j4_01_08, R.drawable.j4_01_09, R.drawable.j4_01_10,
			R.drawable.j4_02_01, R.drawable.j4_02_02, R.drawable.j4_02_03, R.drawable.j4_02_04, R.drawable.j4_02_05,
			R.drawable.j4_02_06, R.drawable.j4_02_07, R.drawable.j4_02_08, R.drawable.j4_02_09, R.drawable.j4_02_10,
			R.drawable.j4_03_01, R.drawable.j4_03_02, R.drawable.j4_03_03, R.drawable.j4_03_04, R.drawable.j4_03_05,
			R.drawable.j4_03_06, R.drawable.j4_03_07, R.drawable.j4_03_08, R.drawable.j4_03_09, R.drawable.j4_03_10,
			R.drawable.j4_04_01, R.drawable.j4_04_02, R.drawable.j4_04_03, R.drawable.j4_04_04, R.drawable.j4_04_05,
			R.drawable.j4_04_06, R.drawable.j4_04_07, R.drawable.j4_04_08, R.drawable.j4_04_09, R.drawable.j4_04_10,
			R.drawable.j4_05_01, R.drawable.j4_05_02, R.drawable.j4_05_03, R.drawable.j4_05_04, R.drawable.j4_05_05,
			R.drawable.j4_05_06, R.drawable.j4_05_07, R.drawable.j4_05_08, R.drawable.j4_05_09, R.drawable.j4_05_10,
			R.drawable.j4_06_01, R.drawable.j4_06_02, R.drawable.j4_06_03, R.drawable.j4_06_04, R.drawable.j4_06_05,
			R.drawable.j4_06_06, R.drawable.j4_06_07, R.drawable.j4_06_08, R.drawable.j4_06_09, R.drawable.j4_06_10,
			R.drawable.j4_07_01, R.drawable.j4_07_02, R.drawable.j4_07_03, R.drawable.j4_07_04, R.drawable.j4_07_05,
			R.drawable.j4_07_06, R.drawable.j4_07_07, R.drawable.j4_07_08, R.drawable.j4_07_09, R.drawable.j4_07_10,
			R.drawable.j4_08_01, R.drawable.j4_08_02, R.drawable.j4_08_03, R.drawable.j4_08_04, R.drawable.j4_08_05,
			R.drawable.j4_08_06, R.drawable.j4_08_07, R.drawable.j4_08_08, R.drawable.j4_08_09, R.drawable.j4_08_10,
			R.drawable.j4_09_01, R.drawable.j4_09_02, R.drawable.j4_09_03, R.drawable.j4_09_04, R.drawable.j4_09_05,
			R.drawable.j4_09_06, R.drawable.j4_09_07, R.drawable.j4_09_08, R.drawable.j4_09_09, R.drawable.j4_09_10,
			R.drawable.j4_10_01, R.drawable.j4_10_02, R.drawable.j4_10_03, R.drawable.j4_10_04, R.drawable.j4_10_05,
			R.drawable.j4_10_06, R.drawable.j4_10_07, R.drawable.j4_10_08, R.drawable.j4_10_09, R.drawable.j4_10_10};

	/**
	 * Same ten-by-ten grouping as the other page arrays; the whole array, not just one row's ten
	 * entries, is put into the intent on a click.
	 */
	int[] books2 = new int[] {R.drawable.j2_01_01, R.drawable.j2_01_02, R.drawable.j2_01_03, R.drawable.j2_01_04, R.drawable.j2_01_05,
			R.drawable.j2_01_06, R.drawable.j2_01_07, R.drawable.j2_01_08, R.drawable.j2_01_09, R.drawable.j2_01_10,
			R.drawable.j2_02_01, R.drawable.j2_02_02, R.drawable.j2_02_03, R.drawable.j2_02_04, R.drawable.j2_02_05,
			R.drawable.j2_02_06, R.drawable.j2_02_07, R.drawable.j2_02_08, R.drawable.j2_02_09, R.drawable.j2_02_10,
			R.drawable.j2_03_01, R.drawable.j2_03_02, R.drawable.j2_03_03, R.drawable.j2_03_04, R.drawable.j2_03_05,
			R.drawable.j2_03_06, R.drawable.j2_03_07, R.drawable.j2_03_08, R.drawable.j2_03_09, R.drawable.j2_03_10,
			R.drawable.j2_04_01, R.drawable.j2_04_02, R.drawable.j2_04_03, R.drawable.j2_04_04, R.drawable.j2_04_05,
			R.drawable.j2_04_06, R.drawable.j2_04_07, R.drawable.j2_04_08, R.drawable.j2_04_09, R.drawable.j2_04_10,
			R.drawable.j2_05_01, R.drawable.j2_05_02, R.drawable.j2_05_03, R.drawable.j2_05_04, R.drawable.j2_05_05,
			R.drawable.j2_05_06, R.drawable.j2_05_07, R.drawable.j2_05_08, R.drawable.j2_05_09, R.drawable.j2_05_10,
			R.drawable.j2_06_01, R.drawable.j2_06_02, R.drawable.j2_06_03, R.drawable.j2_06_04, R.drawable.j2_06_05,
			R.drawable.j2_06_06, R.drawable.j2_06_07, R.drawable.j2_06_08, R.drawable.j2_06_09, R.drawable.j2_06_10,
			R.drawable.j2_07_01, R.drawable.j2_07_02, R.drawable.j2_07_03, R.drawable.j2_07_04, R.drawable.j2_07_05,
			R.drawable.j2_07_06, R.drawable.j2_07_07, R.drawable.j2_07_08, R.drawable.j2_07_09, R.drawable.j2_07_10,
			R.drawable.j2_08_01, R.drawable.j2_08_02, R.drawable.j2_08_03, R.drawable.j2_08_04, R.drawable.j2_08_05,
			R.drawable.j2_08_06, R.drawable.j2_08_07, R.drawable.j2_08_08, R.drawable.j2_08_09, R.drawable.j2_08_10,
			R.drawable.j2_09_01, R.drawable.j2_09_02, R.drawable.j2_09_03, R.drawable.j2_09_04, R.drawable.j2_09_05,
			R.drawable.j2_09_06, R.drawable.j2_09_07, R.drawable.j2_09_08, R.drawable.j2_09_09, R.drawable.j2_09_10,
			R.drawable.j2_10_01, R.drawable.j2_10_02, R.drawable.j2_10_03, R.drawable.j2_10_04, R.drawable.j2_10_05,
			R.drawable.j2_10_06, R.drawable.j2_10_07, R.drawable.j2_10_08, R.drawable.j2_10_09, R.drawable.j2_10_10};

	/**
	 * The icon arrays pair one-to-one with the title arrays. The loop reads iconsN[i] for every i
	 * below cellmax, so each array needs at least cellmax entries.
	 */
	int[] icons1 = new int[] {R.drawable.i1_01, R.drawable.i1_02, R.drawable.i1_03, R.drawable.i1_04,
			R.drawable.i1_05, R.drawable.i1_06, R.drawable.i1_07, R.drawable.i1_08, R.drawable.i1_09,
			R.drawable.i1_10};

	int[] icons2 = new int[] {R.drawable.i2_01, R.drawable.i2_02, R.drawable.i2_03, R.drawable.i2_04,
			R.drawable.i2_05, R.drawable.i2_06, R.drawable.i2_07, R.drawable.i2_08, R.drawable.i2_09,
			R.drawable.i2_10};

	int[] icons3 = new int[] {R.drawable.i3_01, R.drawable.i3_02, R.drawable.i3_03, R.drawable.i3_04,
			R.drawable.i3_05, R.drawable.i3_06, R.drawable.i3_07, R.drawable.i3_08, R.drawable.i3_09,
			R.drawable.i3_10};

	int[] icons4 = new int[] {R.drawable.i4_01, R.drawable.i4_02, R.drawable.i4_03, R.drawable.i4_04,
			R.drawable.i4_05, R.drawable.i4_06, R.drawable.i4_07, R.drawable.i4_08, R.drawable.i4_09,
			R.drawable.i4_10};

	int[] icons5 = new int[] {R.drawable.i5_01, R.drawable.i5_02, R.drawable.i5_03, R.drawable.i5_04,
			R.drawable.i5_05, R.drawable.i5_06, R.drawable.i5_07, R.drawable.i5_08, R.drawable.i5_09,
			R.drawable.i5_10};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// With the default of 1, an intent that carries no "bookname" extra shows series 1.
		booknumber = getIntent().getIntExtra("bookname", 1);
		// Inflating the layout here makes R.id.listLayout and R.id.listView available to the
		// findViewById calls below.
		setContentView(R.layout.cartoonlist);

		// set up the AdFit banner
		relativeLayout = (RelativeLayout) findViewById(R.id.listLayout);
		// 멤버변수로 선업한 변수에 BannerAdView의 레퍼런스를 할당한다.
		adView = new BannerAdView(this);

		// 클라이언트 객체를 설정한다.
		adView.setClientId("YOUR_ADFIT_CLIENT_ID");

		// onAdLoaded only records the result in adfit. Visibility is switched here only by
		// onAdFailed; the Cauly callbacks do the rest.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// This flag is read by the Cauly onReceiveAd callback to decide which banner stays
				// visible.
				adfit = true;
			}

			@Override
			public void onAdFailed(int errorCode) {
				// Clearing the flag makes the next Cauly onReceiveAd show the Cauly banner rather
				// than keep it hidden behind AdFit.
				adfit = false;
				// 애러 발생 시 내용을 확인하고 싶을때 확인할수 있는 함수
				System.out.println("에러 내용 : " + errorCode);
				// Needed because the Cauly view exists only if its setup block ran, and onDestroy
				// nulls both fields. On an AdFit failure, Cauly becomes the visible banner and
				// AdFit is removed from layout with GONE, so they do not overlap.
				if (adViewSub != null) {
					adViewSub.setVisibility(View.VISIBLE);
				}
				if(adView != null){
					adView.setVisibility(View.GONE);
				}
				
				Log.i("rune", "ContentActivity.java | OnAdFailed | ad failed");

			}

			@Override
			public void onAdClicked() {

			}
		});
		// 광고 요청 주기를 설정한다.
		adView.setRequestInterval(30);
		// 광고 영역 사이즈를 설정한다.
		adView.setAdUnitSize("320x50");

		// 광고를 요청한다.
		adView.loadAd();

		// BannerAdView를 담을 레이아웃을 생성한다.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// 광고 뷰가 단말 화면의 하단에 위치될 수 있도록 설정한다.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// BannerAdView에 지정한 레이아웃을 적용한다.
		adView.setLayoutParams(params);

		// 광고를 노출할 뷰를 추가한다.
		relativeLayout.addView(adView);

		// 지정된 레이아웃을 설정한다.
		setContentView(relativeLayout);
		// 카울리 광고 설정
		if (!TextUtils.isEmpty("YOUR_CAULY_APP_CODE")) { // AppCode 설정되었는지 확인
			// The built info is attached to the Cauly view before its listener is set and before
			// the view is added to the layout.
			CaulyAdInfo adInfo = new CaulyAdInfoBuilder("YOUR_CAULY_APP_CODE")
					.effect("TopSlide")
					.enableDefaultBannerAd(false).build(); // 기본 배너 광고 출력 disable
			// Created with this activity as context, after the AdFit banner has already been added
			// to relativeLayout.
			adViewSub = new CaulyAdView(this);
			adViewSub.setAdInfo(adInfo);
			// The callbacks' adView parameter hides the field of the same name, which is why the
			// bodies reach the AdFit banner through cartoonlistActivity.this.adView.
			adViewSub.setAdViewListener(new CaulyAdViewListener() {
				@Override
				public void onReceiveAd(CaulyAdView adView, boolean isChargeableAd) {
					// AdFit takes priority. A Cauly banner is shown only if AdFit has not reported
					// a loaded ad. Otherwise it stays hidden and the AdFit banner is shown, so the
					// two banners never both show at the bottom.
					if (adfit) {
						// adfit is true: AdFit already reported a loaded ad, so the Cauly ad just
						// received stays hidden.
						adViewSub.setVisibility(View.GONE);
						cartoonlistActivity.this.adView.setVisibility(View.VISIBLE);
					} else {
						// adfit is false, either because AdFit has not loaded yet or because it
						// failed, so the Cauly banner takes the bottom slot.
						adViewSub.setVisibility(View.VISIBLE);
						cartoonlistActivity.this.adView.setVisibility(View.GONE);
					}
				}

				@Override
				public void onFailedToReceiveAd(CaulyAdView adView,
						int errorCode, String errorMsg) {
					// On a Cauly failure the AdFit banner is shown again whatever AdFit's own
					// state is, so the bottom slot falls back to AdFit.
					if (adViewSub != null) {
						adViewSub.setVisibility(View.GONE);
					}
					if(cartoonlistActivity.this.adView != null){
						cartoonlistActivity.this.adView.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onShowLandingScreen(CaulyAdView adView) {
				}

				@Override
				public void onCloseLandingScreen(CaulyAdView adView) {
				}
			});

			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Same bottom rule as the AdFit banner, so both share one slot. Because Cauly is added
			// later, it is drawn above AdFit whenever both are visible.
			params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			relativeLayout.addView(adViewSub, params3);
			// Starts hidden, so the AdFit banner is the visible one until a callback switches
			// them.
			adViewSub.setVisibility(View.GONE);
		}

		// Display Cartoon List using Listview
		Array_Data = new ArrayList<Custom_List_Data>();

		// Builds exactly cellmax rows, and the switch picks which series feeds row i. For example,
		// with booknumber 3 and i = 3, the fourth row gets icons3[3] and items3[3], "4화 테러".
		for (int i = 0; i < cellmax; i++) {
			switch (booknumber) {
			case 1:

				data = new Custom_List_Data(icons1[i], items1[i]);

				break;
			case 2:

				data = new Custom_List_Data(icons2[i], items2[i]);

				break;
			case 3:

				data = new Custom_List_Data(icons3[i], items3[i]);

				break;
			case 4:

				data = new Custom_List_Data(icons4[i], items4[i]);

				break;
			case 5:

				data = new Custom_List_Data(icons5[i], items5[i]);

				break;
			}

			// Runs for every i, even when no case matched, so a series number outside 1 to 5 still
			// adds ten entries, each of them null.
			Array_Data.add(data);
		}

		listView = (ListView) findViewById(R.id.listView);
		// The adapter receives Array_Data only after the loop has filled it, together with the
		// platform's one-line item layout id.
		adapter = new Custom_List_Adapter(this,
				android.R.layout.simple_list_item_1, Array_Data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// position is zero-based and is the same index that was used to build the row, so it
			// names the row's title and icon.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			
				Intent intent = new Intent(getApplicationContext(), CartoonActivity.class);
				// Zero-based row index. Given the grouping of the page arrays, position 7
				// corresponds to indices 70 to 79 of the array sent below.
				intent.putExtra("cartoonNumber", position);
				// Same series switch as the list loop, so the pages sent belong to the series
				// whose titles were shown; an unmatched number adds no "cartoonList" extra at all.
				switch(booknumber) {
				
				case 1: intent.putExtra("cartoonList", books1); break; 
				case 2: intent.putExtra("cartoonList", books2); break;
				case 3: intent.putExtra("cartoonList", books3); break;
				case 4: intent.putExtra("cartoonList", books4); break;
				case 5: intent.putExtra("cartoonList", books5); break;
				
				}
				
				// This activity is not finished here, so it stays on the back stack under the
				// opened CartoonActivity.
				startActivity(intent);
			}

		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The ad views go with the screen, so their requests stop.
		if (adView != null) {
			// destroy releases each banner. Nulling the field afterwards makes the null-checked
			// callbacks skip a view that has already been destroyed.
			adView.destroy();
			adView = null;
		}
		if (adViewSub != null) {
			// Only reached if the Cauly setup block ran in onCreate; otherwise adViewSub is still
			// null.
			adViewSub.destroy();
			adViewSub = null;
		}
	}
}
