/*
 * Pages through ten cartoon images picked from an id list passed in the Intent, using back and
 * forward image buttons placed above a bottom banner. Both buttons share one listener that moves
 * index through resArray. On the last page the forward button gets a new listener that shows a Tnk
 * interstitial, and the screen closes once the ad closes or fails. An AdFit banner loads first; if
 * it fails, the layout's Cauly view is shown instead and the buttons are moved above it.
 */
package com.evnolin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fsn.cauly.CaulyAdView;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.tnkfactory.ad.TnkAdListener;
import com.tnkfactory.ad.TnkSession;

public class CartoonActivity extends Activity
{
	
	public static final String LOGTAG = "BannerTypeJava";
	
	ImageView btnBack, btnFor;
	ImageView cartoon;
	/**
	 * Ten image resource ids for this cartoon, filled once in onCreate; index is the page on
	 * screen, from 0 to 9.
	 */
	int[] resArray;
	int index=0;

	View.OnClickListener mListener = new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			if (v.getId() == R.id.btnBack)
			{
				// The back button is hidden on page 0, so stepping back keeps index at 0 or above;
				// after any step back the forward button is shown again.
				index--;
				cartoon.setImageResource(resArray[index]);
				if (index == 0)
				{
					v.setVisibility(View.GONE);
				}
				else
				{
					v.setVisibility(View.VISIBLE);
					
				}
				btnFor.setVisibility(View.VISIBLE);
			}
			else if(v.getId() == R.id.btnForward)
			{
				// Going forward, the back button becomes visible on pages 1 to 8; on page 9 the
				// forward button's listener is replaced instead.
				index++;
				cartoon.setImageResource(resArray[index]);
				if(index != 10)
					cartoon.setImageResource(resArray[index]);
				
				// 마지막 장에서는 다음 버튼이 전면 광고를 띄운 뒤 화면을 닫는다
				if (index == 9)
				{
					// This listener stays on the forward button from here on, since nothing puts
					// mListener back.
					v.setOnClickListener(new View.OnClickListener()
					{
		
						@Override
						public void onClick(View v)
						{
							// A failed load and a closed ad both end the activity; onShow and
							// onLoad take no action.
							TnkSession.prepareInterstitialAd(CartoonActivity.this, "__tnk_cpc__", new TnkAdListener()
							{

								@Override
								public void onShow()
								{
									
								}

								@Override
								public void onLoad()
								{
									
								}

								@Override
								public void onFailure(int arg0)
								{
									finish();
								}

								@Override
								public void onClose(int arg0)
								{
									finish();
								}
								
							});
							TnkSession.showInterstitialAd(CartoonActivity.this);
						}
						
					});
				}
				else
				{
					v.setVisibility(View.VISIBLE);
					CartoonActivity.this.btnBack.setVisibility(View.VISIBLE);
				}
			}		
		}
	};
	
	public BannerAdView adView = null;
	protected CaulyAdView adViewSub  = null;
	boolean adfit = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int number = intent.getIntExtra("cartoonNumber", 0);
        int[] nameList = intent.getIntArrayExtra("cartoonList");
    
      	// Cartoon n uses entries n*10 to n*10+9 of the list, e.g. cartoonNumber 2 reads indices 20
      	// to 29. A missing list leaves nameList null and throws here, and a list shorter than
      	// n*10+10 throws ArrayIndexOutOfBoundsException.
      	resArray = new int[]{nameList[number*10+0], nameList[number*10+1], nameList[number*10+2],
    			nameList[number*10+3], nameList[number*10+4], nameList[number*10+5],
    			nameList[number*10+6], nameList[number*10+7], nameList[number*10+8], 
    			nameList[number*10+9]};
    	
        setContentView(R.layout.cartoonview);
        
        cartoon = (ImageView)findViewById(R.id.cartoon);
        cartoon.setImageResource(resArray[0]);
        
        btnBack = (ImageView)findViewById(R.id.btnBack);
        btnFor = (ImageView)findViewById(R.id.btnForward);
        btnBack.setOnClickListener(mListener);
        btnFor.setOnClickListener(mListener);
        
        adViewSub = (CaulyAdView) findViewById(R.id.xmladview);
		
		// Back goes bottom-left and forward bottom-right, both above the AdFit banner; setMargins
		// takes pixels.
		RelativeLayout.LayoutParams temp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		temp.addRule(RelativeLayout.ABOVE, R.id.adview);
		temp.setMargins(15, 15, 15, 28);
		temp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		RelativeLayout.LayoutParams temp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
        		RelativeLayout.LayoutParams.WRAP_CONTENT);
		temp2.addRule(RelativeLayout.ABOVE, R.id.adview);
		temp2.setMargins(15, 15, 15, 28);
        temp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
 
		btnBack.setLayoutParams(temp);
		btnFor.setLayoutParams(temp2);
        
        adView = (BannerAdView) findViewById(R.id.adview);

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
				// On failure the Cauly banner replaces AdFit, and new layout params anchor both
				// buttons above the Cauly banner.
				adfit = false;
				System.out.println("에러 내용 : " + errorCode);
				CartoonActivity.this.adViewSub.setVisibility(View.VISIBLE);
				CartoonActivity.this.adView.setVisibility(View.GONE);
				RelativeLayout.LayoutParams temp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				temp.addRule(RelativeLayout.ABOVE, R.id.xmladview);
				temp.setMargins(15, 15, 15, 28);
				temp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				RelativeLayout.LayoutParams temp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		        		RelativeLayout.LayoutParams.WRAP_CONTENT);
				temp2.addRule(RelativeLayout.ABOVE, R.id.xmladview);
				temp2.setMargins(15, 15, 15, 28);
		        temp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		        
		        CartoonActivity.this.btnFor.setLayoutParams(temp2);
		        CartoonActivity.this.btnBack.setLayoutParams(temp);
			}

			@Override
			public void onAdClicked()
			{

			}
		});

		// 요청 간격 설정
		adView.setRequestInterval(30);

		// AdUnitSize 설정
		adView.setAdUnitSize("320x50");

		// 광고요청 (load ad data)
		adView.loadAd();
    
    }
    
    // 광고 리소스 해제
 		@Override
 		public void onDestroy()
 		{
 			// Both banners are destroyed and their fields cleared, so each is destroyed only once.
 			super.onDestroy();

 			// destroy ad resources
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

}
