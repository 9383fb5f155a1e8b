/*
 * Shows one sports match on a screen chosen by the starting intent's "link" extra, which onCreate
 * maps to five database keys that loadpage watches to fill the heading, time, info and team text
 * and a banner image. The Cricket-6 entry also watches a URL node whose value swaps the
 * placeholder layout for a WebView. A day/night switch recolours the screen and stores its state
 * in the "pref" preferences, which are read back on the next launch. A banner ad and an
 * interstitial ad are requested on start, and onDestroy detaches every database listener that was
 * attached.
 */
package co.renrono.pro11teams;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

public class matchone extends AppCompatActivity {
/**
 * Text views that only the listeners added in loadpage write to; they stay at their layout text
 * until the first snapshot arrives.
 */
TextView Heading,time,Infor,Team;
ImageView Image,Image2;
/**
 * All six stay null until attached: the first five only after a matching link runs loadpage, and
 * cricketLinkRef only for Cricket-6; onDestroy relies on these nulls.
 */
DatabaseReference headingRef,timeRef,infoRef,teamRef,cricketLinkRef,imageRef;
ValueEventListener headingListener,timeListener,infoListener,teamListener,cricketListener,imageListener;
FirebaseDatabase database;
/**
 * Read from preferences once in onCreate; later switch changes go straight to mode() and do not
 * update this field.
 */
Boolean nightMode;

    private ProgressBar progressBar;
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Hidden when the interstitial is dismissed or fails; no code in this class makes it visible,
     * so its starting visibility comes from the layout.
     */
    LinearLayout progressOverlay;
RelativeLayout parent;

    RelativeLayout relativeLayout;
    WebView webView;
Switch mode;
/**
 * Read by the banner listener to pick an image view; the team listener overwrites it, possibly
 * with null when the team node is absent.
 */
String valueteam="hh";
    SharedPreferences sharedPreferences ;
    /**
     * One editor is shared by every mode() call, which writes the "Mode" key through it.
     */
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matchone);



        progressOverlay=findViewById(R.id.progressbarr);

        //Ads Code Start Here

        AudienceNetworkAds.initialize(this);


        //Ads Code Above Here


        database=FirebaseDatabase.getInstance();

        webView=findViewById(R.id.webvi);
        relativeLayout=findViewById(R.id.relativ);

        // Setting a plain WebViewClient makes links tapped inside the page open in this WebView
        // rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Forces the starting state to placeholder-visible and WebView-hidden whatever the layout
        // says; only the cricket link listener reverses it.
        if (webView.getVisibility()==View.VISIBLE)
        {
            webView.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
        }



        // Private preferences file that keeps the night-mode flag across launches under the key
        // "Mode".
        sharedPreferences = getSharedPreferences("pref",MODE_PRIVATE);
        editor = sharedPreferences.edit();

        mode = findViewById(R.id.switch1);
        Heading = findViewById(R.id.textView);
        time = findViewById(R.id.textView2);
        Infor = findViewById(R.id.textView3);
        Team=findViewById(R.id.textView4);
        Image = findViewById(R.id.image1);
        Image2 = findViewById(R.id.image11);

        parent = findViewById(R.id.Perent);
        // Requires the starting intent to carry a string extra "link"; with no extras at all, or
        // no such key, a null is dereferenced here or below and onCreate throws.
        String link = getIntent().getExtras().getString("link");


         // Each link value picks five keys in a fixed pattern, e.g. "hockey-3" gives HOCKEY-3-vs,
         // HOCKEYtime13, hocybanner-3, hocyinfo-3 and hocyteam-3. A value matching no branch
         // attaches nothing, so the text and image views stay as laid out.
         if (link.equals("Cricket-1")){
            loadpage("cricket-1-vs","cricktime11","crickbanner-1","crickinfo-1","crickteam-1");
        } else if (link.equals("Cricket-2")){
            loadpage("cricket-2-vs","cricktime12","crickbanner-2","crickinfo-2","crickteam-2");
        }else if (link.equals("Cricket-3")){
            loadpage("cricket-3-vs","cricktime13","crickbanner-3","crickinfo-3","crickteam-3");
        }else if (link.equals("Cricket-4")){
            loadpage("cricket-4-vs","cricktime14","crickbanner-4","crickinfo-4","crickteam-4");
        }else if (link.equals("Cricket-5")){
            loadpage("cricket-5-vs","cricktime15","crickbanner-5","crickinfo-5","crickteam-5");
        }else if (link.equals("Cricket-6")){
            loadpage("cricket-6-vs","cricktime16","crickbanner-6","crickinfo-6","crickteam-6");


            // Only the Cricket-6 branch watches this node, in addition to its loadpage call.
            cricketLinkRef = database.getReference("cricket-link-1");
            cricketListener = cricketLinkRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    String value = snapshot.getValue(String.class);
                    // Only a link longer than 5 characters is loaded, and loading it swaps the
                    // placeholder layout out for the WebView. An absent link (null) leaves the
                    // placeholder.
                    if(value!=null&&value.length()>5)
                    { webView.loadUrl(value);

                        // The visibility check makes the view swap happen once; a later change of
                        // the link only loads the new URL into the already visible WebView.
                        if (webView.getVisibility()==View.GONE)
                        {
                            webView.setVisibility(View.VISIBLE);
                            relativeLayout.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w("ContentValues", "Failed to read value.", error.toException());
                }
            });

        }else if (link.equals("football-1")){
            loadpage("SOCCER-1-vs","SOCCERtime11","soccerbanner-1","soccinfo-1","soccteam-1");
        }else if (link.equals("football-2")){
            loadpage("SOCCER-2-vs","SOCCERtime12","soccerbanner-2","soccinfo-2","soccteam-2");
        }else if (link.equals("football-3")){
            loadpage("SOCCER-3-vs","SOCCERtime13","soccerbanner-3","soccinfo-3","soccteam-3");
        }else if (link.equals("football-4")){
            loadpage("SOCCER-4-vs","SOCCERtime14","soccerbanner-4","soccinfo-4","soccteam-4");
        }else if (link.equals("football-5")){
            loadpage("SOCCER-5-vs","SOCCERtime15","soccerbanner-5","soccinfo-5","soccteam-5");
        }else if (link.equals("football-6")){
            loadpage("SOCCER-6-vs","SOCCERtime16","soccerbanner-6","soccinfo-6","soccteam-6");
        }else if (link.equals("hockey-1")){
            loadpage("HOCKEY-1-vs","HOCKEYtime11","hocybanner-1","hocyinfo-1","hocyteam-1");
        }else if (link.equals("hockey-2")){
            loadpage("HOCKEY-2-vs","HOCKEYtime12","hocybanner-2","hocyinfo-2","hocyteam-2");
        }else if (link.equals("hockey-3")){
            loadpage("HOCKEY-3-vs","HOCKEYtime13","hocybanner-3","hocyinfo-3","hocyteam-3");
        }else if (link.equals("hockey-4")){
            loadpage("HOCKEY-4-vs","HOCKEYtime14","hocybanner-4","hocyinfo-4","hocyteam-4");
        }else if (link.equals("hockey-5")){
            loadpage("HOCKEY-5-vs","HOCKEYtime15","hocybanner-5","hocyinfo-5","hocyteam-5");
        }else if (link.equals("hockey-6")){
            loadpage("HOCKEY-6-vs","HOCKEYtime16","hocybanner-6","hocyinfo-6","hocyteam-6");
        }else if (link.equals("kabbadi-1")){
            loadpage("KABADDI-1-vs","KABADDItime11","kabbanner-1","kabinfo-1","kabteam-1");
        }else if (link.equals("kabbadi-2")){
            loadpage("KABADDI-2-vs","KABADDItime12","kabbanner-2","kabinfo-2","kabteam-2");
        }else if (link.equals("kabbadi-3")){
            loadpage("KABADDI-3-vs","KABADDItime13","kabbanner-3","kabinfo-3","kabteam-3");
        }else if (link.equals("kabbadi-4")){
            loadpage("KABADDI-4-vs","KABADDItime14","kabbanner-4","kabinfo-4","kabteam-4");
        }else if (link.equals("kabbadi-5")){
            loadpage("KABADDI-5-vs","KABADDItime15","kabbanner-5","kabinfo-5","kabteam-5");
        }else if (link.equals("kabbadi-6")){
            loadpage("KABADDI-6-vs","KABADDItime16","kabbanner-6","kabinfo-6","kabteam-6");
        }else if (link.equals("nba-1")){
            loadpage("NBA-1-vs","NBAtime11","nbabanner-1","nbainfo-1","nbateam-1");
        }else if (link.equals("nba-2")){
            loadpage("NBA-2-vs","NBAtime12","nbabanner-2","nbainfo-2","nbateam-2");
        }else if (link.equals("nba-3")){
            loadpage("NBA-3-vs","NBAtime13","nbabanner-3","nbainfo-3","nbateam-3");
        }else if (link.equals("nba-4")){
            loadpage("NBA-4-vs","NBAtime14","nbabanner-4","nbainfo-4","nbateam-4");
        }else if (link.equals("nba-5")){
            loadpage("NBA-5-vs","NBAtime15","nbabanner-5","nbainfo-5","nbateam-5");
        }else if (link.equals("nba-6")){
            loadpage("NBA-6-vs","NBAtime16","nbabanner-6","nbainfo-6","nbateam-6");
        }




        // mode() runs before the switch listener is attached, so its setChecked call here cannot
        // fire onCheckedChanged. After that, a user toggle calls mode(isChecked), whose setChecked
        // sets the same state again and so does not call the listener a second time.
        nightMode= sharedPreferences.getBoolean("Mode",false);
        mode(nightMode);
        mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mode(isChecked);
            }
        });


        //Ads Code Start Here

        adView = new AdView(this, getResources().getString(R.string.Banner_id), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(adView);


        // Interstitial using the placement id in string resource Inter_id; it is requested once
        // per onCreate and shown from its load callback.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.Inter_id));



        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal and failure both clear the overlay, so the screen is uncovered whether
                // or not an ad was shown.
                progressOverlay.setVisibility(View.GONE);
                   }

            @Override
            public void onError(Ad ad, AdError adError) {
                progressOverlay.setVisibility(View.GONE);
             }

            @Override
            public void onAdLoaded(Ad ad) {


                // Shown the moment it loads, with no user action in between, so it may cover the
                // match details while the listeners are still filling them.
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };


        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();



        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Each failure requests another banner at once, with no count or delay between
                // attempts.
                adView.loadAd();

             }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };



        adView.setAdListener(adListener);
        // The listener is set before loadAd so that an error on the first request already triggers
        // the retry above.
        adView.loadAd();

        //Ad Code Above Here


    }
    /**
     * Takes a View so it can serve as a click handler; it opens the URL in string resource Link
     * with whichever app handles ACTION_VIEW.
     */
    public void share(View v){
        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.Link))));
    }





    @Override
    protected void onDestroy() {
        // Detaches the database listeners, so they no longer hold this screen or update its views.
        if (headingRef != null) {
            // loadpage assigns all five refs and listeners together, so a non-null headingRef
            // means every one of them is set.
            headingRef.removeEventListener(headingListener);
            timeRef.removeEventListener(timeListener);
            teamRef.removeEventListener(teamListener);
            imageRef.removeEventListener(imageListener);
            infoRef.removeEventListener(infoListener);
        }
        // Handled apart from the others because only the Cricket-6 branch sets this ref.
        if (cricketLinkRef != null) cricketLinkRef.removeEventListener(cricketListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the WebView is showing, back first walks its page history and leaves the screen
        // only when no earlier page remains.
        if (webView.getVisibility()==View.VISIBLE && webView.canGoBack()){
            webView.goBack();
        }else {
            // finish ends the activity and the superclass call then runs the default back handling
            // as well.
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Keys come as heading, time, banner image, info, team,
     * which differs from the order the listeners are added in.
     */
    public void loadpage(String headingKey,String timeKey,String bannerKey,String infoKey,String teamKey) {
        // Every listener here stays attached, so later database changes keep updating the views
        // while the activity lives; onDestroy removes them.
        headingRef = database.getReference(headingKey);
        // Sets the text to whatever string arrives; an absent node gives null and setText(null)
        // clears the view.
        headingListener = headingRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String value = snapshot.getValue(String.class);
                Heading.setText(value);

            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        // Filled the same way as the heading, each snapshot replacing the shown time.
        timeRef = database.getReference(timeKey);
        timeListener = timeRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String value = snapshot.getValue(String.class);
                time.setText(value);
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
        // Attached before the banner listener, but snapshots can arrive in any order, which is why
        // the banner code handles the placeholder value.
        teamRef = database.getReference(teamKey);
        teamListener = teamRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Kept in a field, not a local, because the banner listener reads it to choose
                // between Image and Image2.
                valueteam = snapshot.getValue(String.class);
                Team.setText(valueteam);
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });


        // Listens to the banner URL; Picasso loads the image into the chosen view on its own.
        imageRef = database.getReference(bannerKey);
        imageListener = imageRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String value = snapshot.getValue(String.class);
                // Team text of fewer than 7 characters (or none) puts the banner in Image2,
                // otherwise in Image. An absent banner (null) shows nothing. valueteam starts as
                // "hh" (2 characters), so a banner that arrives before the team value goes to
                // Image2. Once shown, an image is never hidden again, so both views can end up
                // visible.
                if (value != null&&value.length() > 2&&(valueteam == null||valueteam.length()<7)) {
                    // For example, team "India" (5 characters) puts the banner in Image2, while
                    // "Australia" (9) puts it in Image.
                    Image2.setVisibility(View.VISIBLE);
                    Picasso.get().load(value).into(Image2);
                }else if (value != null&&value.length()>2){
                      Image.setVisibility(View.VISIBLE);
                   Picasso.get().load(value).into(Image);


                }

            }

            @Override
            public void onCancelled(DatabaseError error) {


            }
        });

        // Info text, filled like the heading and cleared when the node is absent.
        infoRef = database.getReference(infoKey);
        infoListener = infoRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String value = snapshot.getValue(String.class);
                Infor.setText(value);
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

    }


/**
 * Takes a View like share, and opens a fixed outside URL in whichever app handles ACTION_VIEW.
 */
public void jointele(View v){
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel")));
}

/**
 * Applies the whole theme and saves the choice, so the switch, background and saved flag always
 * match. For example, a saved true gives a black background and the text "Night" in colour backk,
 * and the next launch reads true again.
 */
public void mode(Boolean night){

    if (night){
        parent.setBackgroundColor(getResources().getColor(R.color.black));
        mode.setText("Night");
        // Needed when called from onCreate with the saved value, because the switch starts from
        // its layout state; when called from the switch listener this repeats the current state.
        mode.setChecked(true);
        mode.setTextColor(getResources().getColor(R.color.backk));
        // apply() writes the preference in the background, so a new launch right after a toggle
        // still sees the value saved here.
        editor.putBoolean("Mode",true);
        editor.apply();
     }else {
        parent.setBackgroundColor(getResources().getColor(R.color.backk));
        mode.setText("Day");
        mode.setChecked(false);
        mode.setTextColor(getResources().getColor(R.color.black));
        editor.putBoolean("Mode",false);
        editor.apply();

     }

}
}
