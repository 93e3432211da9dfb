/*
 * Shows five book images and opens cartoonlistActivity with an int extra "bookname" from 1 to 5
 * for the one tapped. onCreate builds an AdFit banner and a Cauly banner in code and adds both at
 * the bottom of mainLayout. Their load callbacks and the adfit flag then decide which banner is
 * visible. A Tnk interstitial is prepared and shown at the end of onCreate, and onDestroy releases
 * both banners.
 */
package com.evnolin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.tnkfactory.ad.TnkSession;

public class MainActivity extends Activity
{
	public static final String LOGTAG = "BannerTypeJava";

	/**
	 * Id of the last tapped book view, overwritten on every click.
	 */
	int idName;
	Toast t;
	public RelativeLayout relativeLayout = null;
	public BannerAdView adView = null;
	protected CaulyAdView adViewSub  = null;
	boolean adfit = false;
	
	/**
	 * Nothing sets this false, so books 3 to 5 always open.
	 */
	boolean bOpened = true;
	
	
	// 이벤트 처리
	View.OnClickListener m_Listener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// The Intent is built before the lock check, so a blocked book just drops it and
			// starts nothing.
			Intent intent = new Intent(getApplicationContext(), cartoonlistActivity.class);
			idName = v.getId();
		
			// 3~5권은 bOpened 일 때만 열린다
			if (idName == R.id.book03 || idName == R.id.book04
					|| idName == R.id.book05)
			{
				if (!bOpened)
				{
					return;
				}
			}

				// Only the five book views get this listener, so one of these cases always matches
				// and sets the extra.
				switch (v.getId())
				{
				case R.id.book01:
					intent.putExtra("bookname", 1);
					break;
				case R.id.book02:
					intent.putExtra("bookname", 2);
					break;
				case R.id.book03:
					intent.putExtra("bookname", 3);
					break;
				case R.id.book04:
					intent.putExtra("bookname", 4);
					break;
				case R.id.book05:
					intent.putExtra("bookname", 5);
					break;
				}

				startActivity(intent);
		}
	};

	String before = "";

	@Override
	protected void onResume()
	{
		super.onResume();

	}

	/**
	 * onCreate also declares locals with these names further down. Both the fields and the locals
	 * point at the same views, and the listener is attached through the locals.
	 */
	ImageView book3, book4, book5;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		relativeLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		book3 = (ImageView) findViewById(R.id.book03);
		book4 = (ImageView) findViewById(R.id.book04);
		book5 = (ImageView) findViewById(R.id.book05);
		
		// adfit 광고 생성
		adView = new BannerAdView(this);
		adView.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				adfit = true; // 광고를 불러오는데 성공시
			}

			@Override
			public void onAdFailed(int errorCode)
			{
				adfit = false;
				System.out.println("에러 내용 : " + errorCode);
				
				// adViewSub is only assigned later in onCreate, inside the Cauly block, so it can
				// still be null when this runs.
				if(adViewSub != null)
				{
					adViewSub.setVisibility(View.VISIBLE);
				}
						
				if(adView != null)
				{
					adView.setVisibility(View.GONE);
				}
				Log.i("rune", "ContentActivity.java | OnAdFailed | ad failed");

			}

			@Override
			public void onAdClicked()
			{

			}
		});

		// ## 광고 client ID 를 설정한다.
		adView.setClientId("YOUR_ADFIT_CLIENT_ID");

		// 요청 간격 설정
		adView.setRequestInterval(30);

		// AdUnitSize 설정
		adView.setAdUnitSize("320x50");

		// 광고요청 (load ad data)
		adView.loadAd();

		// Both banners get full width and bottom alignment, so they take the same spot and only
		// visibility decides which one is seen.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// 광고뷰 설정
		adView.setLayoutParams(params2);
		relativeLayout.addView(adView);
		adView.setVisibility(View.VISIBLE); // 필요시 광고뷰 동적 visibility 관리

		// The check tests a string literal, so the Cauly block runs whenever that code is
		// non-empty.
		if (!TextUtils.isEmpty("YOUR_CAULY_APP_CODE"))
		{

			CaulyAdInfo adInfo = new CaulyAdInfoBuilder("YOUR_CAULY_APP_CODE")
					.effect("TopSlide")
					.enableDefaultBannerAd(false).build();
			adViewSub = new CaulyAdView(this);
			adViewSub.setAdInfo(adInfo);

			// CaulyAdView Listener 설정
			adViewSub.setAdViewListener(new CaulyAdViewListener()
			{

				@Override
				public void onShowLandingScreen(CaulyAdView caulyAdView)
				{

				}

				@Override
				public void onReceiveAd(CaulyAdView caulyAdView, boolean isChargeAd)
				{
					// AdFit takes priority: a Cauly ad is hidden and the AdFit banner shown
					// whenever AdFit has already loaded.
					if (adfit)
					{
						adViewSub.setVisibility(View.GONE);
						adView.setVisibility(View.VISIBLE);
					}
					else
					{
						adViewSub.setVisibility(View.VISIBLE); // cauly
						adView.setVisibility(View.GONE); // adfit
					}
				}

				// A Cauly failure always falls back to AdFit, whether or not AdFit has loaded.
				@Override
				public void onFailedToReceiveAd(CaulyAdView caulyAdView, int errorCode, String errorMsg)
				{
					if (adViewSub != null)
					{
						adViewSub.setVisibility(View.GONE);
					}
					if (adView != null)
					{
						adView.setVisibility(View.VISIBLE);

					}
				}

				@Override
				public void onCloseLandingScreen(CaulyAdView caulyAdView)
				{

				}

			});

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			relativeLayout.addView(adViewSub, params);

			// The Cauly banner starts hidden and is shown only through AdFit's onAdFailed or its
			// own onReceiveAd.
			adViewSub.setVisibility(View.GONE);

		}

		// xml 레이아웃 설정

		ImageView book1 = (ImageView) findViewById(R.id.book01);
		ImageView book2 = (ImageView) findViewById(R.id.book02);
		ImageView book3 = (ImageView) findViewById(R.id.book03);
		ImageView book4 = (ImageView) findViewById(R.id.book04);
		ImageView book5 = (ImageView) findViewById(R.id.book05);

		book1.setOnClickListener(m_Listener);
		book2.setOnClickListener(m_Listener);
		book3.setOnClickListener(m_Listener);
		book4.setOnClickListener(m_Listener);
		book5.setOnClickListener(m_Listener);

		// This runs on every onCreate, so each new instance of this screen shows the interstitial
		// again.
		TnkSession.prepareInterstitialAd(this, "__tnk_cpc__");
		TnkSession.showInterstitialAd(this);

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The ad views go with the screen, so their requests stop.
		if (adView != null)
		{
			adView.destroy();
			adView = null;
		}
		if (adViewSub != null)
		{
			adViewSub.destroy();
			adViewSub = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	private void showMsg(String str)
	{
		

		// A new long Toast is built only when str differs from before; when they match, the Toast
		// already held in t is shown again.
		if(!before.equals(str))
		{
			 t =	Toast.makeText(this, str, Toast.LENGTH_LONG);
			
		}
		t.show();
		
	}
}
