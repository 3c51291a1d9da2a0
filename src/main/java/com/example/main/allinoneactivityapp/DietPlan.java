/*
 * Shows one diet or advice screen, chosen by the "key" string extra of the launching intent, and
 * all of the work happens in onCreate. The method inflates one layout, binds its views and hides
 * six of the seven LinearLayout rows. A switch on the key then does one of two things. Some
 * branches fill only dayname and earlymorning from two string resources and hide imgearly. Other
 * branches show rows and fill dayname plus the meal TextViews from a numbered run of string
 * resources. The weightloss9 branch swaps in a different layout instead. After the switch, the
 * back image runs onBackPressed and the about image starts Aboutus; the fields are written and
 * read only inside onCreate and these two listeners.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A single Activity whose behaviour lives in onCreate. Nothing is saved to savedInstanceState
 * beyond what the superclass does, so a recreated instance repeats the same lookup from the intent
 * and rebuilds the same content.
 */
public class DietPlan extends Activity {
    /**
     * tv is the header title bound to text_weightmeasure, and dayname takes the heading string.
     * The other seven receive the numbered strings in the order earlymorning, breakfast, midmorn,
     * lunch, eveningsnacks, dinner, postdinner, skipping any slot a branch does not fill.
     */
    TextView tv, dayname, earlymorning, breakfast, midmorn, lunch, eveningsnacks, dinner, postdinner;
    /**
     * The switch keeps these rows in step with the meal TextViews. Every branch that hides ll1
     * leaves earlymorning unset. rena1 hides ll3 and leaves midmorn unset. anim3 hides ll7 and
     * leaves postdinner unset.
     */
    LinearLayout ll1, ll2, ll3, ll4, ll5, ll6, ll7;
    /**
     * imgearly is hidden by every branch that fills only dayname and earlymorning. imgabout and
     * imgback are the header buttons; their listeners are attached after the switch, and the
     * weightloss9 branch rebinds both fields to views of its own layout first.
     */
    ImageView imgearly, imgabout, imgback;
    /**
     * Holds the value of the "key" extra. It is read once in onCreate and decides which branch of
     * the switch runs.
     */
    String key;

    /**
     * Builds the screen in four steps: inflate activity_diet_plan and bind every view; hide rows
     * ll2 to ll7 and set the title; fill views from string resources chosen by the key; wire the
     * back and about buttons. The steps must stay in this order, because each later step writes to
     * views that an earlier step bound or set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework throws SuperNotCalledException if onCreate returns without calling through
        // to the superclass, so this call must stay.
        super.onCreate(savedInstanceState);
        // Inflating activity_diet_plan must come before the findViewById calls below. Otherwise
        // they would return null, and the later setText and setVisibility calls would throw.
        setContentView(R.layout.activity_diet_plan);
        // The weightloss9 branch looks tv up again under the same id, because that branch replaces
        // the whole content view and this reference would then point at a view that is no longer
        // shown.
        tv = (TextView) findViewById(R.id.text_weightmeasure);
        // dayname receives the heading in every branch except weightloss9. It is always the
        // resource whose name ends in the slot digit 0 for the selected key; for example, key
        // dige3 reads dige30.
        dayname = (TextView) findViewById(R.id.dayname);
        // earlymorning is the one text slot used by both shapes of branch. Single-text branches
        // put their whole body here. Full-day branches that show ll1 put their first numbered
        // string, suffix 1, here.
        earlymorning = (TextView) findViewById(R.id.earlymorning);
        // breakfast is the first slot filled when ll1 is hidden, so it takes suffix 1 in those
        // branches, as with animweek11. When ll1 is shown it takes suffix 2, as with dige12.
        breakfast = (TextView) findViewById(R.id.breakfast);
        midmorn = (TextView) findViewById(R.id.midmorn);
        lunch = (TextView) findViewById(R.id.lunch);
        // eveningsnacks takes suffix 4 in branches with ll1 hidden, suffix 5 where earlymorning is
        // also filled, and suffix 3 in rena1, where midmorn is skipped.
        eveningsnacks = (TextView) findViewById(R.id.eveningsnacks);
        dinner = (TextView) findViewById(R.id.dinner);
        // postdinner gets the last string of a full-day branch: suffix 7 when earlymorning is also
        // filled, suffix 6 when ll1 is hidden, and suffix 5 in rena1, which also skips midmorn.
        postdinner = (TextView) findViewById(R.id.postdinner);

        // The seven rows are bound here, and their visibility is set in two passes: the defaults
        // just below, then the per-key overrides inside the switch.
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        ll4 = (LinearLayout) findViewById(R.id.ll4);
        ll5 = (LinearLayout) findViewById(R.id.ll5);
        ll6 = (LinearLayout) findViewById(R.id.ll6);
        ll7 = (LinearLayout) findViewById(R.id.ll7);



        // imgearly is only ever hidden, never shown. In full-day branches it keeps whatever
        // visibility the layout declares.
        imgearly = (ImageView) findViewById(R.id.imgearly);
        // Both header images are bound from activity_diet_plan here. Their listeners are attached
        // only at the end of onCreate, after the weightloss9 branch may have rebound these fields.
        imgabout = (ImageView) findViewById(R.id.imgabout);
        imgback = (ImageView) findViewById(R.id.imgback);


        // Default row state before the switch: ll2 to ll7 are hidden and ll1 keeps its layout
        // visibility. Single-text branches never touch a row, so for a key such as eye3 only ll1
        // among the rows can appear. Full-day branches override these defaults row by row.
        ll2.setVisibility(View.GONE);
        ll3.setVisibility(View.GONE);
        ll4.setVisibility(View.GONE);
        ll5.setVisibility(View.GONE);
        ll6.setVisibility(View.GONE);
        ll7.setVisibility(View.GONE);

       // The title is set before the switch so every branch inherits it. Only weightloss9 replaces
       // it, because that branch also replaces the view tv pointed to.
       tv.setText("PRO Features");
        // getExtras returns null when the launching intent has no extras, and the next line would
        // then throw NullPointerException. Any caller must therefore put a "key" string extra on
        // the intent.
        Bundle bn = getIntent().getExtras();
        // getString returns null when the bundle has no "key" entry. A Java switch on a null
        // String throws NullPointerException, so a present key is a precondition of this screen.
        key = bn.getString("key");
        // The String switch matches exact, case-sensitive text through hashCode and equals. There
        // is no default branch: a key that matches no case leaves the screen as it was before the
        // switch, with the title, ll1 and the layout's own texts, and both buttons are still wired
        // below.
        switch (key) {
            // anim1 uses the single-text shape: hide imgearly, then put anim10 in dayname and
            // anim11 in earlymorning. Rows ll2 to ll7 are still hidden from the defaults, so the
            // other meal views keep their layout text but stay out of sight.
            case "anim1":
                // Hiding imgearly marks the single-text shape. Only those branches touch it, so in
                // full-day branches the image stays as the layout sets it.
                imgearly.setVisibility(View.GONE);
                // A resource name is the key's prefix and number followed by a slot digit: 0 for
                // dayname, then 1 onward for the text slots. So anim1 resolves to anim10 and
                // anim11.
                dayname.setText(getResources().getString(R.string.anim10));
                earlymorning.setText(getResources().getString(R.string.anim11));
                break;
            // anim2 repeats the anim1 shape with anim20 and anim21, both shown as plain text
            // without HTML parsing.
            case "anim2":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.anim20));
                earlymorning.setText(getResources().getString(R.string.anim21));
                break;
            // anim3 is a five-meal day. It hides ll1 and ll7, shows ll2 through ll6, and loads
            // anim31 to anim35 into breakfast through dinner. earlymorning and postdinner receive
            // nothing, and their rows stay hidden.
            case "anim3":
                ll1.setVisibility(View.GONE);
                // ll7 is already hidden by the defaults, so this call leaves its state unchanged.
                // postdinner gets no anim3 string, which matches its row staying hidden.
                ll7.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.anim30));
                // Numbering starts at 1 on breakfast because earlymorning is skipped. anim31 goes
                // to breakfast, and the last string, anim35, goes to dinner.
                breakfast.setText(getResources().getString(R.string.anim31));
                midmorn.setText(getResources().getString(R.string.anim32));
                lunch.setText(getResources().getString(R.string.anim33));
                eveningsnacks.setText(getResources().getString(R.string.anim34));
                dinner.setText(getResources().getString(R.string.anim35));
                break;
            // anim5 fills dayname from anim50 and earlymorning from anim51 as plain text, and
            // hides imgearly like the other single-text branches.
            case "anim5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.anim50));
                earlymorning.setText(getResources().getString(R.string.anim51));
                break;
            // anim6 is a single-text branch that reads anim60 and anim61 with no HTML parsing.
            case "anim6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.anim60));
                earlymorning.setText(getResources().getString(R.string.anim61));
                break;
            // anim7 is a single-text branch: anim70 gives the heading and anim71 the body shown in
            // earlymorning.
            case "anim7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.anim70));
                earlymorning.setText(getResources().getString(R.string.anim71));
                break;
            // anim8 is the first branch that passes its body through Html.fromHtml, so markup
            // inside anim81 is rendered. Its heading, anim80, is still set as plain text.
            case "anim8":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.anim80));
                // Html.fromHtml converts the HTML tags in the resource string into a styled
                // Spanned before setText. Without this wrapper, any tags in anim81 would appear as
                // literal text.
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.anim81)));

                break;
            // anim9 also parses its body, anim91, as HTML, while its heading anim90 stays plain.
            case "anim9":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.anim90));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.anim91)));
                break;
            // animweek1 uses the week-day shape: ll1 hidden, ll2 to ll7 shown, animweek10 as the
            // heading, and six strings animweek11 to animweek16 loaded into breakfast through
            // postdinner.
            case "animweek1":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                // In the week-day keys the day number becomes the resource's middle digit.
                // animweek10 heads day 1, animweek20 heads day 2, and so on up to animweek70.
                dayname.setText(getResources().getString(R.string.animweek10));
                breakfast.setText(getResources().getString(R.string.animweek11));
                midmorn.setText(getResources().getString(R.string.animweek12));
                lunch.setText(getResources().getString(R.string.animweek13));
                eveningsnacks.setText(getResources().getString(R.string.animweek14));
                dinner.setText(getResources().getString(R.string.animweek15));
                postdinner.setText(getResources().getString(R.string.animweek16));
                break;
            // animweek2 repeats the week-day shape with animweek20 for the heading and animweek21
            // to animweek26 for the six meal rows.
            case "animweek2":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.animweek20));
                breakfast.setText(getResources().getString(R.string.animweek21));
                midmorn.setText(getResources().getString(R.string.animweek22));
                lunch.setText(getResources().getString(R.string.animweek23));
                eveningsnacks.setText(getResources().getString(R.string.animweek24));
                dinner.setText(getResources().getString(R.string.animweek25));
                postdinner.setText(getResources().getString(R.string.animweek26));
                break;
            // animweek3 uses the same six-row layout and reads animweek30 through animweek36;
            // lunch, for instance, gets animweek33.
            case "animweek3":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.animweek30));
                breakfast.setText(getResources().getString(R.string.animweek31));
                midmorn.setText(getResources().getString(R.string.animweek32));
                lunch.setText(getResources().getString(R.string.animweek33));
                eveningsnacks.setText(getResources().getString(R.string.animweek34));
                dinner.setText(getResources().getString(R.string.animweek35));
                postdinner.setText(getResources().getString(R.string.animweek36));
                break;
            // animweek4 loads animweek40 as the heading and animweek41 to animweek46 into the six
            // visible meal views.
            case "animweek4":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.animweek40));
                breakfast.setText(getResources().getString(R.string.animweek41));
                midmorn.setText(getResources().getString(R.string.animweek42));
                lunch.setText(getResources().getString(R.string.animweek43));
                eveningsnacks.setText(getResources().getString(R.string.animweek44));
                dinner.setText(getResources().getString(R.string.animweek45));
                postdinner.setText(getResources().getString(R.string.animweek46));
                break;
            // animweek5 uses the week-day shape: breakfast gets animweek51 and postdinner gets
            // animweek56.
            case "animweek5":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.animweek50));
                breakfast.setText(getResources().getString(R.string.animweek51));
                midmorn.setText(getResources().getString(R.string.animweek52));
                lunch.setText(getResources().getString(R.string.animweek53));
                eveningsnacks.setText(getResources().getString(R.string.animweek54));
                dinner.setText(getResources().getString(R.string.animweek55));
                postdinner.setText(getResources().getString(R.string.animweek56));
                break;
            // animweek6 hides ll1, shows ll2 to ll7, and takes its texts from animweek60 to
            // animweek66.
            case "animweek6":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.animweek60));
                breakfast.setText(getResources().getString(R.string.animweek61));
                midmorn.setText(getResources().getString(R.string.animweek62));
                lunch.setText(getResources().getString(R.string.animweek63));
                eveningsnacks.setText(getResources().getString(R.string.animweek64));
                dinner.setText(getResources().getString(R.string.animweek65));
                postdinner.setText(getResources().getString(R.string.animweek66));
                break;
            // animweek7 closes the animweek run with animweek70 to animweek76. The seven animweek
            // branches differ only in that middle digit.
            case "animweek7":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.animweek70));
                breakfast.setText(getResources().getString(R.string.animweek71));
                midmorn.setText(getResources().getString(R.string.animweek72));
                lunch.setText(getResources().getString(R.string.animweek73));
                eveningsnacks.setText(getResources().getString(R.string.animweek74));
                dinner.setText(getResources().getString(R.string.animweek75));
                postdinner.setText(getResources().getString(R.string.animweek76));
                break;
            // dige1 is a full-day case that includes the early-morning row. All seven rows are
            // shown, and eight strings, dige10 to dige17, fill dayname and the seven slots in
            // order. imgearly is left as the layout has it.
            case "dige1":
                // Setting ll1 to VISIBLE explicitly makes this branch independent of ll1's layout
                // visibility, unlike the single-text branches, which rely on it.
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.dige10));
                // Because ll1 is shown in this shape, slot numbering starts at earlymorning:
                // dige11 here, then dige12 for breakfast through dige17 for postdinner.
                earlymorning.setText(getResources().getString(R.string.dige11));
                breakfast.setText(getResources().getString(R.string.dige12));
                midmorn.setText(getResources().getString(R.string.dige13));
                lunch.setText(getResources().getString(R.string.dige14));
                eveningsnacks.setText(getResources().getString(R.string.dige15));
                dinner.setText(getResources().getString(R.string.dige16));
                postdinner.setText(getResources().getString(R.string.dige17));
                break;
            // dige2 is a single-text branch with the heading dige20 and the body dige21 as plain
            // text.
            case "dige2":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige20));
                earlymorning.setText(getResources().getString(R.string.dige21));
                break;
            // dige3 reads dige30 and dige31. As in every single-text branch, only dayname and
            // earlymorning change.
            case "dige3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige30));
                earlymorning.setText(getResources().getString(R.string.dige31));
                break;
            // dige4 is the first dige key that parses its body, dige41, as HTML.
            case "dige4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige40));
               earlymorning.setText(Html.fromHtml(getResources().getString(R.string.dige41)));
                break;
            // dige5 sets plain single text from dige50 and dige51.
            case "dige5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige50));
                earlymorning.setText(getResources().getString(R.string.dige51));
                break;
            // dige6 sets plain single text from dige60 and dige61.
            case "dige6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige60));
                earlymorning.setText(getResources().getString(R.string.dige61));
                break;
            // dige7 renders dige71 through Html.fromHtml, while dige70 stays plain.
            case "dige7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige70));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.dige71)));
                break;
            // dige8 uses dige80 and dige81 as plain text.
            case "dige8":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige80));
                earlymorning.setText(getResources().getString(R.string.dige81));
                break;
            // dige9 uses dige90 and dige91 as plain text.
            case "dige9":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige90));
                earlymorning.setText(getResources().getString(R.string.dige91));
                break;
            // Two-digit keys follow the same rule, with the slot digit appended after the whole
            // number. dige10 yields dige100 for the heading and dige101 for the body, not dige10
            // and dige11, which belong to dige1.
            case "dige10":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige100));
                earlymorning.setText(getResources().getString(R.string.dige101));
                break;
            // dige11 reads dige110 as plain text and parses dige111 as HTML.
            case "dige11":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige110));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.dige111)));
                break;
            // dige12 has the heading dige120 and the body dige121, rendered as HTML.
            case "dige12":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige120));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.dige121)));
                break;
            // dige13 reads dige130 and dige131 as plain text.
            case "dige13":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige130));
                earlymorning.setText(getResources().getString(R.string.dige131));
                break;
            // dige14 uses dige140 for the heading and dige141 for the body, with no markup
            // parsing.
            case "dige14":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige140));
                earlymorning.setText(getResources().getString(R.string.dige141));
                break;
            // dige15 uses dige150 and dige151 as plain text.
            case "dige15":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige150));
                earlymorning.setText(getResources().getString(R.string.dige151));
                break;
            // dige16 uses dige160 and dige161 as plain text.
            case "dige16":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige160));
                earlymorning.setText(getResources().getString(R.string.dige161));
                break;
            // dige17 uses dige170 and dige171 as plain text.
            case "dige17":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige170));
                earlymorning.setText(getResources().getString(R.string.dige171));
                break;
            // dige18 renders its body, dige181, as HTML.
            case "dige18":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige180));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.dige181)));
                break;
            // dige19 is the last dige branch and sets dige190 and dige191 as plain text.
            case "dige19":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige190));
                earlymorning.setText(getResources().getString(R.string.dige191));
                break;
            // celi1 uses the week-day shape: ll1 hidden, the other six rows shown, and celi11 to
            // celi16 loaded into breakfast through postdinner. It sets ll7 before ll2, but each
            // row is set exactly once, so the order changes nothing.
            case "celi1":
                ll1.setVisibility(View.GONE);
                ll7.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.celi10));
                breakfast.setText(getResources().getString(R.string.celi11));
                midmorn.setText(getResources().getString(R.string.celi12));
                lunch.setText(getResources().getString(R.string.celi13));
                eveningsnacks.setText(getResources().getString(R.string.celi14));
                dinner.setText(getResources().getString(R.string.celi15));
                postdinner.setText(getResources().getString(R.string.celi16));
                break;
            // celi2 parses its body, celi21, as HTML; the heading is celi20.
            case "celi2":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.celi20));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.celi21)));
                break;
            // celi3 reads celi30 and celi31 as plain text.
            case "celi3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.celi30));
                earlymorning.setText(getResources().getString(R.string.celi31));
                break;
            // celi4 reads celi40 and celi41 as plain text.
            case "celi4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.celi40));
                earlymorning.setText(getResources().getString(R.string.celi41));
                break;
            // celi5 reads celi50 and celi51 as plain text.
            case "celi5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.celi50));
                earlymorning.setText(getResources().getString(R.string.celi51));
                break;
            // celi6 renders celi61 as HTML under the heading celi60.
            case "celi6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.celi60));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.celi61)));
                break;
            // diab1 is a full-day branch with ll1 shown. diab10 is the heading, and diab11 to
            // diab17 fill earlymorning through postdinner.
            case "diab1":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.diab10));
                earlymorning.setText(getResources().getString(R.string.diab11));
                breakfast.setText(getResources().getString(R.string.diab12));
                midmorn.setText(getResources().getString(R.string.diab13));
                lunch.setText(getResources().getString(R.string.diab14));
                eveningsnacks.setText(getResources().getString(R.string.diab15));
                dinner.setText(getResources().getString(R.string.diab16));
                postdinner.setText(getResources().getString(R.string.diab17));
                break;
            // diab3 is a single-text branch whose body, diab31, is parsed as HTML.
            case "diab3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.diab30));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.diab31)));
                break;
            // diab4 reads diab40 and diab41 as plain text.
            case "diab4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.diab40));
                earlymorning.setText(getResources().getString(R.string.diab41));
                break;
            // diab5 reads diab50 and diab51 as plain text.
            case "diab5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.diab50));
                earlymorning.setText(getResources().getString(R.string.diab51));
                break;
            // diab6 renders diab61 as HTML beneath diab60.
            case "diab6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.diab60));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.diab61)));
                break;
            // diab7 reads diab70 and diab71 as plain text.
            case "diab7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.diab70));
                earlymorning.setText(getResources().getString(R.string.diab71));
                break;
            // diabweek1 uses the week-day shape with diabweek10 as the heading and diabweek11 to
            // diabweek16 in breakfast through postdinner.
            case "diabweek1":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.diabweek10));
                breakfast.setText(getResources().getString(R.string.diabweek11));
                midmorn.setText(getResources().getString(R.string.diabweek12));
                lunch.setText(getResources().getString(R.string.diabweek13));
                eveningsnacks.setText(getResources().getString(R.string.diabweek14));
                dinner.setText(getResources().getString(R.string.diabweek15));
                postdinner.setText(getResources().getString(R.string.diabweek16));
                break;
            // diabweek2 works like diabweek1 with the middle digit 2: midmorn gets diabweek22 and
            // dinner gets diabweek25.
            case "diabweek2":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.diabweek20));
                breakfast.setText(getResources().getString(R.string.diabweek21));
                midmorn.setText(getResources().getString(R.string.diabweek22));
                lunch.setText(getResources().getString(R.string.diabweek23));
                eveningsnacks.setText(getResources().getString(R.string.diabweek24));
                dinner.setText(getResources().getString(R.string.diabweek25));
                postdinner.setText(getResources().getString(R.string.diabweek26));
                break;
            // diabweek3 reads diabweek30 to diabweek36; lunch gets diabweek33.
            case "diabweek3":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.diabweek30));
                breakfast.setText(getResources().getString(R.string.diabweek31));
                midmorn.setText(getResources().getString(R.string.diabweek32));
                lunch.setText(getResources().getString(R.string.diabweek33));
                eveningsnacks.setText(getResources().getString(R.string.diabweek34));
                dinner.setText(getResources().getString(R.string.diabweek35));
                postdinner.setText(getResources().getString(R.string.diabweek36));
                break;
            // diabweek4 reads diabweek40 to diabweek46 into the heading and the six shown rows.
            case "diabweek4":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.diabweek40));
                breakfast.setText(getResources().getString(R.string.diabweek41));
                midmorn.setText(getResources().getString(R.string.diabweek42));
                lunch.setText(getResources().getString(R.string.diabweek43));
                eveningsnacks.setText(getResources().getString(R.string.diabweek44));
                dinner.setText(getResources().getString(R.string.diabweek45));
                postdinner.setText(getResources().getString(R.string.diabweek46));
                break;
            // diabweek5 reads diabweek50 to diabweek56; eveningsnacks gets diabweek54.
            case "diabweek5":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.diabweek50));
                breakfast.setText(getResources().getString(R.string.diabweek51));
                midmorn.setText(getResources().getString(R.string.diabweek52));
                lunch.setText(getResources().getString(R.string.diabweek53));
                eveningsnacks.setText(getResources().getString(R.string.diabweek54));
                dinner.setText(getResources().getString(R.string.diabweek55));
                postdinner.setText(getResources().getString(R.string.diabweek56));
                break;
            // diabweek6 reads diabweek60 to diabweek66 in the same six-row layout.
            case "diabweek6":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.diabweek60));
                breakfast.setText(getResources().getString(R.string.diabweek61));
                midmorn.setText(getResources().getString(R.string.diabweek62));
                lunch.setText(getResources().getString(R.string.diabweek63));
                eveningsnacks.setText(getResources().getString(R.string.diabweek64));
                dinner.setText(getResources().getString(R.string.diabweek65));
                postdinner.setText(getResources().getString(R.string.diabweek66));
                break;
            // diabweek7 reads diabweek70 to diabweek76; postdinner ends the day with diabweek76.
            case "diabweek7":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.diabweek70));
                breakfast.setText(getResources().getString(R.string.diabweek71));
                midmorn.setText(getResources().getString(R.string.diabweek72));
                lunch.setText(getResources().getString(R.string.diabweek73));
                eveningsnacks.setText(getResources().getString(R.string.diabweek74));
                dinner.setText(getResources().getString(R.string.diabweek75));
                postdinner.setText(getResources().getString(R.string.diabweek76));
                break;
            // The key and resource prefixes differ here: key high1 reads highbp10 to highbp16 in
            // the week-day shape. Renaming a resource breaks the build at the R.string reference,
            // while a caller sending a changed key just matches no case.
            case "high1":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.highbp10));
                breakfast.setText(getResources().getString(R.string.highbp11));
                midmorn.setText(getResources().getString(R.string.highbp12));
                lunch.setText(getResources().getString(R.string.highbp13));
                eveningsnacks.setText(getResources().getString(R.string.highbp14));
                dinner.setText(getResources().getString(R.string.highbp15));
                postdinner.setText(getResources().getString(R.string.highbp16));
                break;
            // high3 is a single-text branch that reads highbp30 and highbp31, following the
            // high-to-highbp prefix mapping.
            case "high3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.highbp30));
                earlymorning.setText(getResources().getString(R.string.highbp31));
                break;
            // high4 reads highbp40 and highbp41 as plain text.
            case "high4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.highbp40));
                earlymorning.setText(getResources().getString(R.string.highbp41));
                break;
            // high5 reads highbp50 and highbp51 as plain text.
            case "high5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.highbp50));
                earlymorning.setText(getResources().getString(R.string.highbp51));
                break;
            // high6 renders highbp61 as HTML.
            case "high6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.highbp60));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.highbp61)));
                break;
            // high7 also parses its body, highbp71, as HTML.
            case "high7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.highbp70));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.highbp71)));
                break;
            // highweek1 maps to the highbpweek resources: the heading is highbpweek10, and the six
            // meals are highbpweek11 to highbpweek16.
            case "highweek1":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.highbpweek10));
                breakfast.setText(getResources().getString(R.string.highbpweek11));
                midmorn.setText(getResources().getString(R.string.highbpweek12));
                lunch.setText(getResources().getString(R.string.highbpweek13));
                eveningsnacks.setText(getResources().getString(R.string.highbpweek14));
                dinner.setText(getResources().getString(R.string.highbpweek15));
                postdinner.setText(getResources().getString(R.string.highbpweek16));
                break;
            // highweek2 reads highbpweek20 to highbpweek26 in the week-day shape.
            case "highweek2":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.highbpweek20));
                breakfast.setText(getResources().getString(R.string.highbpweek21));
                midmorn.setText(getResources().getString(R.string.highbpweek22));
                lunch.setText(getResources().getString(R.string.highbpweek23));
                eveningsnacks.setText(getResources().getString(R.string.highbpweek24));
                dinner.setText(getResources().getString(R.string.highbpweek25));
                postdinner.setText(getResources().getString(R.string.highbpweek26));
                break;
            // highweek3 reads highbpweek30 to highbpweek36; breakfast gets highbpweek31.
            case "highweek3":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.highbpweek30));
                breakfast.setText(getResources().getString(R.string.highbpweek31));
                midmorn.setText(getResources().getString(R.string.highbpweek32));
                lunch.setText(getResources().getString(R.string.highbpweek33));
                eveningsnacks.setText(getResources().getString(R.string.highbpweek34));
                dinner.setText(getResources().getString(R.string.highbpweek35));
                postdinner.setText(getResources().getString(R.string.highbpweek36));
                break;
            // highweek4 reads highbpweek40 to highbpweek46.
            case "highweek4":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.highbpweek40));
                breakfast.setText(getResources().getString(R.string.highbpweek41));
                midmorn.setText(getResources().getString(R.string.highbpweek42));
                lunch.setText(getResources().getString(R.string.highbpweek43));
                eveningsnacks.setText(getResources().getString(R.string.highbpweek44));
                dinner.setText(getResources().getString(R.string.highbpweek45));
                postdinner.setText(getResources().getString(R.string.highbpweek46));
                break;
            // highweek5 reads highbpweek50 to highbpweek56; dinner gets highbpweek55.
            case "highweek5":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.highbpweek50));
                breakfast.setText(getResources().getString(R.string.highbpweek51));
                midmorn.setText(getResources().getString(R.string.highbpweek52));
                lunch.setText(getResources().getString(R.string.highbpweek53));
                eveningsnacks.setText(getResources().getString(R.string.highbpweek54));
                dinner.setText(getResources().getString(R.string.highbpweek55));
                postdinner.setText(getResources().getString(R.string.highbpweek56));
                break;
            // highweek6 reads highbpweek60 to highbpweek66.
            case "highweek6":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.highbpweek60));
                breakfast.setText(getResources().getString(R.string.highbpweek61));
                midmorn.setText(getResources().getString(R.string.highbpweek62));
                lunch.setText(getResources().getString(R.string.highbpweek63));
                eveningsnacks.setText(getResources().getString(R.string.highbpweek64));
                dinner.setText(getResources().getString(R.string.highbpweek65));
                postdinner.setText(getResources().getString(R.string.highbpweek66));
                break;
            // highweek7 reads highbpweek70 to highbpweek76, ending the highweek run.
            case "highweek7":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.highbpweek70));
                breakfast.setText(getResources().getString(R.string.highbpweek71));
                midmorn.setText(getResources().getString(R.string.highbpweek72));
                lunch.setText(getResources().getString(R.string.highbpweek73));
                eveningsnacks.setText(getResources().getString(R.string.highbpweek74));
                dinner.setText(getResources().getString(R.string.highbpweek75));
                postdinner.setText(getResources().getString(R.string.highbpweek76));
                break;
            // low1 maps to the lowbp resources and is a full-day branch with ll1 shown: lowbp10 is
            // the heading and lowbp11 to lowbp17 fill all seven slots.
            case "low1":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.lowbp10));
                earlymorning.setText(getResources().getString(R.string.lowbp11));
                breakfast.setText(getResources().getString(R.string.lowbp12));
                midmorn.setText(getResources().getString(R.string.lowbp13));
                lunch.setText(getResources().getString(R.string.lowbp14));
                eveningsnacks.setText(getResources().getString(R.string.lowbp15));
                dinner.setText(getResources().getString(R.string.lowbp16));
                postdinner.setText(getResources().getString(R.string.lowbp17));
                break;
            // low2 is a single-text branch that reads lowbp20 and lowbp21.
            case "low2":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.lowbp20));
                earlymorning.setText(getResources().getString(R.string.lowbp21));
                break;
            // low3 parses lowbp31 as HTML.
            case "low3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.lowbp30));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.lowbp31)));
                break;
            // low4 reads lowbp40 and lowbp41 as plain text.
            case "low4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.lowbp40));
                earlymorning.setText(getResources().getString(R.string.lowbp41));
                break;
            // low5 renders lowbp51 as HTML.
            case "low5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.lowbp50));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.lowbp51)));
                break;
            // low6 reads lowbp60 and lowbp61 as plain text.
            case "low6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.lowbp60));
                earlymorning.setText(getResources().getString(R.string.lowbp61));
                break;
            // weightloss1 is a full-day branch with ll1 shown: weightloss10 is the heading and
            // weightloss11 to weightloss17 fill earlymorning through postdinner.
            case "weightloss1":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightloss10));
                earlymorning.setText(getResources().getString(R.string.weightloss11));
                breakfast.setText(getResources().getString(R.string.weightloss12));
                midmorn.setText(getResources().getString(R.string.weightloss13));
                lunch.setText(getResources().getString(R.string.weightloss14));
                eveningsnacks.setText(getResources().getString(R.string.weightloss15));
                dinner.setText(getResources().getString(R.string.weightloss16));
                postdinner.setText(getResources().getString(R.string.weightloss17));
                break;
            // weightloss2 uses the same seven-slot shape with weightloss20 to weightloss27.
            case "weightloss2":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightloss20));
                earlymorning.setText(getResources().getString(R.string.weightloss21));
                breakfast.setText(getResources().getString(R.string.weightloss22));
                midmorn.setText(getResources().getString(R.string.weightloss23));
                lunch.setText(getResources().getString(R.string.weightloss24));
                eveningsnacks.setText(getResources().getString(R.string.weightloss25));
                dinner.setText(getResources().getString(R.string.weightloss26));
                postdinner.setText(getResources().getString(R.string.weightloss27));
                break;
            // weightloss4 is seven-slot: earlymorning gets weightloss41 and postdinner gets
            // weightloss47.
            case "weightloss4":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightloss40));
                earlymorning.setText(getResources().getString(R.string.weightloss41));
                breakfast.setText(getResources().getString(R.string.weightloss42));
                midmorn.setText(getResources().getString(R.string.weightloss43));
                lunch.setText(getResources().getString(R.string.weightloss44));
                eveningsnacks.setText(getResources().getString(R.string.weightloss45));
                dinner.setText(getResources().getString(R.string.weightloss46));
                postdinner.setText(getResources().getString(R.string.weightloss47));
                break;
            // weightloss5 is seven-slot and reads weightloss50 to weightloss57.
            case "weightloss5":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightloss50));
                earlymorning.setText(getResources().getString(R.string.weightloss51));
                breakfast.setText(getResources().getString(R.string.weightloss52));
                midmorn.setText(getResources().getString(R.string.weightloss53));
                lunch.setText(getResources().getString(R.string.weightloss54));
                eveningsnacks.setText(getResources().getString(R.string.weightloss55));
                dinner.setText(getResources().getString(R.string.weightloss56));
                postdinner.setText(getResources().getString(R.string.weightloss57));
                break;
            // weightloss6 is a single-text branch whose body, weightloss61, is parsed as HTML.
            case "weightloss6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.weightloss60));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.weightloss61)));
                break;
            // weightloss7 reads weightloss70 and weightloss71 as plain text.
            case "weightloss7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.weightloss70));
                earlymorning.setText(getResources().getString(R.string.weightloss71));
                break;
            // weightloss8 reads weightloss80 and weightloss81 as plain text.
            case "weightloss8":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.weightloss80));
                earlymorning.setText(getResources().getString(R.string.weightloss81));
                break;
            // weightloss9 is the only branch that changes layout. It inflates case9, rebinds the
            // title and both header images, sets a new title, and attaches its own listeners. It
            // sets no dayname or meal text.
            case "weightloss9":
                // Replacing the content view takes activity_diet_plan's views off screen. The
                // fields bound earlier, other than those reassigned below, still refer to those
                // views and are not touched in this branch.
                setContentView(R.layout.case9);
                // tv must be looked up again in case9, or the title text would go to the view that
                // was just replaced.
                tv = (TextView) findViewById(R.id.text_weightmeasure);
                // This title overwrites nothing already shown, because the "PRO Features" text was
                // set on the earlier layout's view.
                tv.setText("Misc Stats about Food Items");
                // imgabout and imgback are rebound to case9's views, so both these listeners and
                // the ones attached after the switch land on the visible images.
                imgabout = (ImageView) findViewById(R.id.imgabout);
                imgback = (ImageView) findViewById(R.id.imgback);
                // This back handler acts on case9's image. After the break, the code at the end of
                // onCreate calls setOnClickListener on the same view again, and that later
                // listener, which does the same thing, replaces this one.
                imgback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On a plain Activity, the default onBackPressed finishes the activity and
                        // returns to the previous screen.
                        onBackPressed();
                    }
                });
                // This about handler opens Aboutus. Like the back handler, it is replaced by the
                // identical listener set after the switch.
                imgabout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The explicit Intent is built from the application context and names the
                        // Aboutus class directly.
                        Intent about = new Intent(getApplicationContext(), Aboutus.class);
                        startActivity(about);
                    }
                });
                // Leaving the switch here still runs the shared listener setup below, which now
                // targets the case9 views held in the fields.
                break;
            // weightloss10 appends the slot digit after the two-digit number, so it reads
            // weightloss100 and weightloss101, apart from weightloss10 to weightloss17, which
            // belong to weightloss1.
            case "weightloss10":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.weightloss100));
                earlymorning.setText(getResources().getString(R.string.weightloss101));
                break;
            // Unlike most week keys, weightlossweek1 shows ll1 and fills all seven slots.
            // weightlossweek10 is the heading, and weightlossweek11 to weightlossweek17 run from
            // earlymorning to postdinner.
            case "weightlossweek1":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightlossweek10));
                earlymorning.setText(getResources().getString(R.string.weightlossweek11));
                breakfast.setText(getResources().getString(R.string.weightlossweek12));
                midmorn.setText(getResources().getString(R.string.weightlossweek13));
                lunch.setText(getResources().getString(R.string.weightlossweek14));
                eveningsnacks.setText(getResources().getString(R.string.weightlossweek15));
                dinner.setText(getResources().getString(R.string.weightlossweek16));
                postdinner.setText(getResources().getString(R.string.weightlossweek17));
                break;
            // weightlossweek2 is seven-slot and reads weightlossweek20 to weightlossweek27.
            case "weightlossweek2":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightlossweek20));
                earlymorning.setText(getResources().getString(R.string.weightlossweek21));
                breakfast.setText(getResources().getString(R.string.weightlossweek22));
                midmorn.setText(getResources().getString(R.string.weightlossweek23));
                lunch.setText(getResources().getString(R.string.weightlossweek24));
                eveningsnacks.setText(getResources().getString(R.string.weightlossweek25));
                dinner.setText(getResources().getString(R.string.weightlossweek26));
                postdinner.setText(getResources().getString(R.string.weightlossweek27));
                break;
            // weightlossweek3 reads weightlossweek30 to weightlossweek37; breakfast gets
            // weightlossweek32.
            case "weightlossweek3":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightlossweek30));
                earlymorning.setText(getResources().getString(R.string.weightlossweek31));
                breakfast.setText(getResources().getString(R.string.weightlossweek32));
                midmorn.setText(getResources().getString(R.string.weightlossweek33));
                lunch.setText(getResources().getString(R.string.weightlossweek34));
                eveningsnacks.setText(getResources().getString(R.string.weightlossweek35));
                dinner.setText(getResources().getString(R.string.weightlossweek36));
                postdinner.setText(getResources().getString(R.string.weightlossweek37));
                break;
            // weightlossweek4 reads weightlossweek40 to weightlossweek47 with ll1 visible.
            case "weightlossweek4":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightlossweek40));
                earlymorning.setText(getResources().getString(R.string.weightlossweek41));
                breakfast.setText(getResources().getString(R.string.weightlossweek42));
                midmorn.setText(getResources().getString(R.string.weightlossweek43));
                lunch.setText(getResources().getString(R.string.weightlossweek44));
                eveningsnacks.setText(getResources().getString(R.string.weightlossweek45));
                dinner.setText(getResources().getString(R.string.weightlossweek46));
                postdinner.setText(getResources().getString(R.string.weightlossweek47));
                break;
            // weightlossweek5 reads weightlossweek50 to weightlossweek57; lunch gets
            // weightlossweek54.
            case "weightlossweek5":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightlossweek50));
                earlymorning.setText(getResources().getString(R.string.weightlossweek51));
                breakfast.setText(getResources().getString(R.string.weightlossweek52));
                midmorn.setText(getResources().getString(R.string.weightlossweek53));
                lunch.setText(getResources().getString(R.string.weightlossweek54));
                eveningsnacks.setText(getResources().getString(R.string.weightlossweek55));
                dinner.setText(getResources().getString(R.string.weightlossweek56));
                postdinner.setText(getResources().getString(R.string.weightlossweek57));
                break;
            // weightlossweek6 reads weightlossweek60 to weightlossweek67.
            case "weightlossweek6":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightlossweek60));
                earlymorning.setText(getResources().getString(R.string.weightlossweek61));
                breakfast.setText(getResources().getString(R.string.weightlossweek62));
                midmorn.setText(getResources().getString(R.string.weightlossweek63));
                lunch.setText(getResources().getString(R.string.weightlossweek64));
                eveningsnacks.setText(getResources().getString(R.string.weightlossweek65));
                dinner.setText(getResources().getString(R.string.weightlossweek66));
                postdinner.setText(getResources().getString(R.string.weightlossweek67));
                break;
            // weightlossweek7 reads weightlossweek70 to weightlossweek77, with postdinner last at
            // weightlossweek77.
            case "weightlossweek7":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightlossweek70));
                earlymorning.setText(getResources().getString(R.string.weightlossweek71));
                breakfast.setText(getResources().getString(R.string.weightlossweek72));
                midmorn.setText(getResources().getString(R.string.weightlossweek73));
                lunch.setText(getResources().getString(R.string.weightlossweek74));
                eveningsnacks.setText(getResources().getString(R.string.weightlossweek75));
                dinner.setText(getResources().getString(R.string.weightlossweek76));
                postdinner.setText(getResources().getString(R.string.weightlossweek77));
                break;
            // weightgain1 maps to the gainweight resources in the week-day shape: gainweight10 is
            // the heading and gainweight11 to gainweight16 fill breakfast through postdinner.
            case "weightgain1":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.gainweight10));
                breakfast.setText(getResources().getString(R.string.gainweight11));
                midmorn.setText(getResources().getString(R.string.gainweight12));
                lunch.setText(getResources().getString(R.string.gainweight13));
                eveningsnacks.setText(getResources().getString(R.string.gainweight14));
                dinner.setText(getResources().getString(R.string.gainweight15));
                postdinner.setText(getResources().getString(R.string.gainweight16));
                break;
            // weightgain2 reads gainweight20 to gainweight26 with ll1 hidden.
            case "weightgain2":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.gainweight20));
                breakfast.setText(getResources().getString(R.string.gainweight21));
                midmorn.setText(getResources().getString(R.string.gainweight22));
                lunch.setText(getResources().getString(R.string.gainweight23));
                eveningsnacks.setText(getResources().getString(R.string.gainweight24));
                dinner.setText(getResources().getString(R.string.gainweight25));
                postdinner.setText(getResources().getString(R.string.gainweight26));
                break;
            // weightgain3 reads gainweight30 to gainweight36; midmorn gets gainweight32.
            case "weightgain3":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.gainweight30));
                breakfast.setText(getResources().getString(R.string.gainweight31));
                midmorn.setText(getResources().getString(R.string.gainweight32));
                lunch.setText(getResources().getString(R.string.gainweight33));
                eveningsnacks.setText(getResources().getString(R.string.gainweight34));
                dinner.setText(getResources().getString(R.string.gainweight35));
                postdinner.setText(getResources().getString(R.string.gainweight36));
                break;
            // weightgain4 reads gainweight40 to gainweight46.
            case "weightgain4":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.gainweight40));
                breakfast.setText(getResources().getString(R.string.gainweight41));
                midmorn.setText(getResources().getString(R.string.gainweight42));
                lunch.setText(getResources().getString(R.string.gainweight43));
                eveningsnacks.setText(getResources().getString(R.string.gainweight44));
                dinner.setText(getResources().getString(R.string.gainweight45));
                postdinner.setText(getResources().getString(R.string.gainweight46));
                break;
            // weightgain6 reads gainweight60 to gainweight66 in the six-row shape.
            case "weightgain6":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.gainweight60));
                breakfast.setText(getResources().getString(R.string.gainweight61));
                midmorn.setText(getResources().getString(R.string.gainweight62));
                lunch.setText(getResources().getString(R.string.gainweight63));
                eveningsnacks.setText(getResources().getString(R.string.gainweight64));
                dinner.setText(getResources().getString(R.string.gainweight65));
                postdinner.setText(getResources().getString(R.string.gainweight66));
                break;
            // weightgain7 reads gainweight70 to gainweight76.
            case "weightgain7":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.gainweight70));
                breakfast.setText(getResources().getString(R.string.gainweight71));
                midmorn.setText(getResources().getString(R.string.gainweight72));
                lunch.setText(getResources().getString(R.string.gainweight73));
                eveningsnacks.setText(getResources().getString(R.string.gainweight74));
                dinner.setText(getResources().getString(R.string.gainweight75));
                postdinner.setText(getResources().getString(R.string.gainweight76));
                break;
            // weightgain8 is a single-text branch that parses gainweight81 as HTML.
            case "weightgain8":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.gainweight80));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.gainweight81)));
                break;
            // weightgain9 reads gainweight90 and gainweight91 as plain text.
            case "weightgain9":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.gainweight90));
                earlymorning.setText(getResources().getString(R.string.gainweight91));
                break;
            // weightgainweek1 maps to gainweightweek10 to gainweightweek16 in the week-day shape.
            case "weightgainweek1":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.gainweightweek10));
                breakfast.setText(getResources().getString(R.string.gainweightweek11));
                midmorn.setText(getResources().getString(R.string.gainweightweek12));
                lunch.setText(getResources().getString(R.string.gainweightweek13));
                eveningsnacks.setText(getResources().getString(R.string.gainweightweek14));
                dinner.setText(getResources().getString(R.string.gainweightweek15));
                postdinner.setText(getResources().getString(R.string.gainweightweek16));
                break;
            // weightgainweek2 reads gainweightweek20 to gainweightweek26.
            case "weightgainweek2":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.gainweightweek20));
                breakfast.setText(getResources().getString(R.string.gainweightweek21));
                midmorn.setText(getResources().getString(R.string.gainweightweek22));
                lunch.setText(getResources().getString(R.string.gainweightweek23));
                eveningsnacks.setText(getResources().getString(R.string.gainweightweek24));
                dinner.setText(getResources().getString(R.string.gainweightweek25));
                postdinner.setText(getResources().getString(R.string.gainweightweek26));
                break;
            // weightgainweek3 reads gainweightweek30 to gainweightweek36; dinner gets
            // gainweightweek35.
            case "weightgainweek3":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.gainweightweek30));
                breakfast.setText(getResources().getString(R.string.gainweightweek31));
                midmorn.setText(getResources().getString(R.string.gainweightweek32));
                lunch.setText(getResources().getString(R.string.gainweightweek33));
                eveningsnacks.setText(getResources().getString(R.string.gainweightweek34));
                dinner.setText(getResources().getString(R.string.gainweightweek35));
                postdinner.setText(getResources().getString(R.string.gainweightweek36));
                break;
            // weightgainweek4 reads gainweightweek40 to gainweightweek46.
            case "weightgainweek4":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.gainweightweek40));
                breakfast.setText(getResources().getString(R.string.gainweightweek41));
                midmorn.setText(getResources().getString(R.string.gainweightweek42));
                lunch.setText(getResources().getString(R.string.gainweightweek43));
                eveningsnacks.setText(getResources().getString(R.string.gainweightweek44));
                dinner.setText(getResources().getString(R.string.gainweightweek45));
                postdinner.setText(getResources().getString(R.string.gainweightweek46));
                break;
            // weightgainweek5 reads gainweightweek50 to gainweightweek56.
            case "weightgainweek5":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.gainweightweek50));
                breakfast.setText(getResources().getString(R.string.gainweightweek51));
                midmorn.setText(getResources().getString(R.string.gainweightweek52));
                lunch.setText(getResources().getString(R.string.gainweightweek53));
                eveningsnacks.setText(getResources().getString(R.string.gainweightweek54));
                dinner.setText(getResources().getString(R.string.gainweightweek55));
                postdinner.setText(getResources().getString(R.string.gainweightweek56));
                break;
            // weightgainweek6 reads gainweightweek60 to gainweightweek66.
            case "weightgainweek6":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.gainweightweek60));
                breakfast.setText(getResources().getString(R.string.gainweightweek61));
                midmorn.setText(getResources().getString(R.string.gainweightweek62));
                lunch.setText(getResources().getString(R.string.gainweightweek63));
                eveningsnacks.setText(getResources().getString(R.string.gainweightweek64));
                dinner.setText(getResources().getString(R.string.gainweightweek65));
                postdinner.setText(getResources().getString(R.string.gainweightweek66));
                break;
            // weightgainweek7 reads gainweightweek70 to gainweightweek76.
            case "weightgainweek7":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.gainweightweek70));
                breakfast.setText(getResources().getString(R.string.gainweightweek71));
                midmorn.setText(getResources().getString(R.string.gainweightweek72));
                lunch.setText(getResources().getString(R.string.gainweightweek73));
                eveningsnacks.setText(getResources().getString(R.string.gainweightweek74));
                dinner.setText(getResources().getString(R.string.gainweightweek75));
                postdinner.setText(getResources().getString(R.string.gainweightweek76));
                break;
            // preg2 is a full-day branch with ll1 shown: preg20 is the heading and preg21 to
            // preg27 fill all seven slots.
            case "preg2":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.preg20));
                earlymorning.setText(getResources().getString(R.string.preg21));
                breakfast.setText(getResources().getString(R.string.preg22));
                midmorn.setText(getResources().getString(R.string.preg23));
                lunch.setText(getResources().getString(R.string.preg24));
                eveningsnacks.setText(getResources().getString(R.string.preg25));
                dinner.setText(getResources().getString(R.string.preg26));
                postdinner.setText(getResources().getString(R.string.preg27));
                break;
            // preg4 uses the week-day shape: ll1 hidden and preg41 to preg46 in breakfast through
            // postdinner.
            case "preg4":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.preg40));
                breakfast.setText(getResources().getString(R.string.preg41));
                midmorn.setText(getResources().getString(R.string.preg42));
                lunch.setText(getResources().getString(R.string.preg43));
                eveningsnacks.setText(getResources().getString(R.string.preg44));
                dinner.setText(getResources().getString(R.string.preg45));
                postdinner.setText(getResources().getString(R.string.preg46));
                break;
            // preg6 also uses the six-row shape, with preg60 to preg66.
            case "preg6":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.preg60));
                breakfast.setText(getResources().getString(R.string.preg61));
                midmorn.setText(getResources().getString(R.string.preg62));
                lunch.setText(getResources().getString(R.string.preg63));
                eveningsnacks.setText(getResources().getString(R.string.preg64));
                dinner.setText(getResources().getString(R.string.preg65));
                postdinner.setText(getResources().getString(R.string.preg66));
                break;
            // preg7 is a single-text branch that reads preg70 and preg71.
            case "preg7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.preg70));
                earlymorning.setText(getResources().getString(R.string.preg71));
                break;
            // preg8 reads preg80 and preg81 as plain text.
            case "preg8":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.preg80));
                earlymorning.setText(getResources().getString(R.string.preg81));
                break;
            // preg9 reads preg90 and preg91 as plain text.
            case "preg9":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.preg90));
                earlymorning.setText(getResources().getString(R.string.preg91));
                break;
            // preg10 reads preg100 and preg101, with the slot digit after the full number.
            case "preg10":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.preg100));
                earlymorning.setText(getResources().getString(R.string.preg101));
                break;
            // preg11 parses preg111 as HTML.
            case "preg11":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.preg110));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.preg111)));
                break;
            // preg12 reads preg120 and preg121 as plain text.
            case "preg12":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.preg120));
                earlymorning.setText(getResources().getString(R.string.preg121));
                break;
            // preg13 reads preg130 and preg131 as plain text.
            case "preg13":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.preg130));
                earlymorning.setText(getResources().getString(R.string.preg131));
                break;
            // preg14 returns to the week-day shape with preg140 as the heading and preg141 to
            // preg146 for the six meals.
            case "preg14":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.preg140));
                breakfast.setText(getResources().getString(R.string.preg141));
                midmorn.setText(getResources().getString(R.string.preg142));
                lunch.setText(getResources().getString(R.string.preg143));
                eveningsnacks.setText(getResources().getString(R.string.preg144));
                dinner.setText(getResources().getString(R.string.preg145));
                postdinner.setText(getResources().getString(R.string.preg146));
                break;
            // The weekpregNM keys split into sets by their first digit: weekpreg1M reads
            // pregweekf, weekpreg3M reads pregweeks, and weekpreg5M reads pregweekt. M picks the
            // day, so weekpreg15 reads pregweekf50 to pregweekf56.
            case "weekpreg11":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweekf10));
                breakfast.setText(getResources().getString(R.string.pregweekf11));
                midmorn.setText(getResources().getString(R.string.pregweekf12));
                lunch.setText(getResources().getString(R.string.pregweekf13));
                eveningsnacks.setText(getResources().getString(R.string.pregweekf14));
                dinner.setText(getResources().getString(R.string.pregweekf15));
                postdinner.setText(getResources().getString(R.string.pregweekf16));
                break;
            // weekpreg12 reads pregweekf20 to pregweekf26 in the week-day shape.
            case "weekpreg12":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweekf20));
                breakfast.setText(getResources().getString(R.string.pregweekf21));
                midmorn.setText(getResources().getString(R.string.pregweekf22));
                lunch.setText(getResources().getString(R.string.pregweekf23));
                eveningsnacks.setText(getResources().getString(R.string.pregweekf24));
                dinner.setText(getResources().getString(R.string.pregweekf25));
                postdinner.setText(getResources().getString(R.string.pregweekf26));
                break;
            // weekpreg13 reads pregweekf30 to pregweekf36.
            case "weekpreg13":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweekf30));
                breakfast.setText(getResources().getString(R.string.pregweekf31));
                midmorn.setText(getResources().getString(R.string.pregweekf32));
                lunch.setText(getResources().getString(R.string.pregweekf33));
                eveningsnacks.setText(getResources().getString(R.string.pregweekf34));
                dinner.setText(getResources().getString(R.string.pregweekf35));
                postdinner.setText(getResources().getString(R.string.pregweekf36));
                break;
            // weekpreg14 reads pregweekf40 to pregweekf46.
            case "weekpreg14":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweekf40));
                breakfast.setText(getResources().getString(R.string.pregweekf41));
                midmorn.setText(getResources().getString(R.string.pregweekf42));
                lunch.setText(getResources().getString(R.string.pregweekf43));
                eveningsnacks.setText(getResources().getString(R.string.pregweekf44));
                dinner.setText(getResources().getString(R.string.pregweekf45));
                postdinner.setText(getResources().getString(R.string.pregweekf46));
                break;
            // weekpreg15 reads pregweekf50 to pregweekf56; lunch gets pregweekf53.
            case "weekpreg15":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweekf50));
                breakfast.setText(getResources().getString(R.string.pregweekf51));
                midmorn.setText(getResources().getString(R.string.pregweekf52));
                lunch.setText(getResources().getString(R.string.pregweekf53));
                eveningsnacks.setText(getResources().getString(R.string.pregweekf54));
                dinner.setText(getResources().getString(R.string.pregweekf55));
                postdinner.setText(getResources().getString(R.string.pregweekf56));
                break;
            // weekpreg16 reads pregweekf60 to pregweekf66.
            case "weekpreg16":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweekf60));
                breakfast.setText(getResources().getString(R.string.pregweekf61));
                midmorn.setText(getResources().getString(R.string.pregweekf62));
                lunch.setText(getResources().getString(R.string.pregweekf63));
                eveningsnacks.setText(getResources().getString(R.string.pregweekf64));
                dinner.setText(getResources().getString(R.string.pregweekf65));
                postdinner.setText(getResources().getString(R.string.pregweekf66));
                break;
            // weekpreg17 reads pregweekf70 to pregweekf76, ending the pregweekf set.
            case "weekpreg17":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweekf70));
                breakfast.setText(getResources().getString(R.string.pregweekf71));
                midmorn.setText(getResources().getString(R.string.pregweekf72));
                lunch.setText(getResources().getString(R.string.pregweekf73));
                eveningsnacks.setText(getResources().getString(R.string.pregweekf74));
                dinner.setText(getResources().getString(R.string.pregweekf75));
                postdinner.setText(getResources().getString(R.string.pregweekf76));
                break;
            // weekpreg31 starts the pregweeks set: pregweeks10 is the heading and pregweeks11 to
            // pregweeks16 are the meals.
            case "weekpreg31":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweeks10));
                breakfast.setText(getResources().getString(R.string.pregweeks11));
                midmorn.setText(getResources().getString(R.string.pregweeks12));
                lunch.setText(getResources().getString(R.string.pregweeks13));
                eveningsnacks.setText(getResources().getString(R.string.pregweeks14));
                dinner.setText(getResources().getString(R.string.pregweeks15));
                postdinner.setText(getResources().getString(R.string.pregweeks16));
                break;
            // weekpreg32 reads pregweeks20 to pregweeks26.
            case "weekpreg32":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweeks20));
                breakfast.setText(getResources().getString(R.string.pregweeks21));
                midmorn.setText(getResources().getString(R.string.pregweeks22));
                lunch.setText(getResources().getString(R.string.pregweeks23));
                eveningsnacks.setText(getResources().getString(R.string.pregweeks24));
                dinner.setText(getResources().getString(R.string.pregweeks25));
                postdinner.setText(getResources().getString(R.string.pregweeks26));
                break;
            // weekpreg33 reads pregweeks30 to pregweeks36.
            case "weekpreg33":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweeks30));
                breakfast.setText(getResources().getString(R.string.pregweeks31));
                midmorn.setText(getResources().getString(R.string.pregweeks32));
                lunch.setText(getResources().getString(R.string.pregweeks33));
                eveningsnacks.setText(getResources().getString(R.string.pregweeks34));
                dinner.setText(getResources().getString(R.string.pregweeks35));
                postdinner.setText(getResources().getString(R.string.pregweeks36));
                break;
            // weekpreg34 reads pregweeks40 to pregweeks46.
            case "weekpreg34":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweeks40));
                breakfast.setText(getResources().getString(R.string.pregweeks41));
                midmorn.setText(getResources().getString(R.string.pregweeks42));
                lunch.setText(getResources().getString(R.string.pregweeks43));
                eveningsnacks.setText(getResources().getString(R.string.pregweeks44));
                dinner.setText(getResources().getString(R.string.pregweeks45));
                postdinner.setText(getResources().getString(R.string.pregweeks46));
                break;
            // weekpreg35 reads pregweeks50 to pregweeks56.
            case "weekpreg35":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweeks50));
                breakfast.setText(getResources().getString(R.string.pregweeks51));
                midmorn.setText(getResources().getString(R.string.pregweeks52));
                lunch.setText(getResources().getString(R.string.pregweeks53));
                eveningsnacks.setText(getResources().getString(R.string.pregweeks54));
                dinner.setText(getResources().getString(R.string.pregweeks55));
                postdinner.setText(getResources().getString(R.string.pregweeks56));
                break;
            // weekpreg36 reads pregweeks60 to pregweeks66.
            case "weekpreg36":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweeks60));
                breakfast.setText(getResources().getString(R.string.pregweeks61));
                midmorn.setText(getResources().getString(R.string.pregweeks62));
                lunch.setText(getResources().getString(R.string.pregweeks63));
                eveningsnacks.setText(getResources().getString(R.string.pregweeks64));
                dinner.setText(getResources().getString(R.string.pregweeks65));
                postdinner.setText(getResources().getString(R.string.pregweeks66));
                break;
            // weekpreg37 reads pregweeks70 to pregweeks76.
            case "weekpreg37":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweeks70));
                breakfast.setText(getResources().getString(R.string.pregweeks71));
                midmorn.setText(getResources().getString(R.string.pregweeks72));
                lunch.setText(getResources().getString(R.string.pregweeks73));
                eveningsnacks.setText(getResources().getString(R.string.pregweeks74));
                dinner.setText(getResources().getString(R.string.pregweeks75));
                postdinner.setText(getResources().getString(R.string.pregweeks76));
                break;
            // weekpreg51 starts the pregweekt set, with pregweekt10 to pregweekt16.
            case "weekpreg51":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweekt10));
                breakfast.setText(getResources().getString(R.string.pregweekt11));
                midmorn.setText(getResources().getString(R.string.pregweekt12));
                lunch.setText(getResources().getString(R.string.pregweekt13));
                eveningsnacks.setText(getResources().getString(R.string.pregweekt14));
                dinner.setText(getResources().getString(R.string.pregweekt15));
                postdinner.setText(getResources().getString(R.string.pregweekt16));
                break;
            // weekpreg52 reads pregweekt20 to pregweekt26.
            case "weekpreg52":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweekt20));
                breakfast.setText(getResources().getString(R.string.pregweekt21));
                midmorn.setText(getResources().getString(R.string.pregweekt22));
                lunch.setText(getResources().getString(R.string.pregweekt23));
                eveningsnacks.setText(getResources().getString(R.string.pregweekt24));
                dinner.setText(getResources().getString(R.string.pregweekt25));
                postdinner.setText(getResources().getString(R.string.pregweekt26));
                break;
            // weekpreg53 reads pregweekt30 to pregweekt36.
            case "weekpreg53":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweekt30));
                breakfast.setText(getResources().getString(R.string.pregweekt31));
                midmorn.setText(getResources().getString(R.string.pregweekt32));
                lunch.setText(getResources().getString(R.string.pregweekt33));
                eveningsnacks.setText(getResources().getString(R.string.pregweekt34));
                dinner.setText(getResources().getString(R.string.pregweekt35));
                postdinner.setText(getResources().getString(R.string.pregweekt36));
                break;
            // weekpreg54 reads pregweekt40 to pregweekt46.
            case "weekpreg54":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweekt40));
                breakfast.setText(getResources().getString(R.string.pregweekt41));
                midmorn.setText(getResources().getString(R.string.pregweekt42));
                lunch.setText(getResources().getString(R.string.pregweekt43));
                eveningsnacks.setText(getResources().getString(R.string.pregweekt44));
                dinner.setText(getResources().getString(R.string.pregweekt45));
                postdinner.setText(getResources().getString(R.string.pregweekt46));
                break;
            // weekpreg55 reads pregweekt50 to pregweekt56.
            case "weekpreg55":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweekt50));
                breakfast.setText(getResources().getString(R.string.pregweekt51));
                midmorn.setText(getResources().getString(R.string.pregweekt52));
                lunch.setText(getResources().getString(R.string.pregweekt53));
                eveningsnacks.setText(getResources().getString(R.string.pregweekt54));
                dinner.setText(getResources().getString(R.string.pregweekt55));
                postdinner.setText(getResources().getString(R.string.pregweekt56));
                break;
            // weekpreg56 reads pregweekt60 to pregweekt66.
            case "weekpreg56":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweekt60));
                breakfast.setText(getResources().getString(R.string.pregweekt61));
                midmorn.setText(getResources().getString(R.string.pregweekt62));
                lunch.setText(getResources().getString(R.string.pregweekt63));
                eveningsnacks.setText(getResources().getString(R.string.pregweekt64));
                dinner.setText(getResources().getString(R.string.pregweekt65));
                postdinner.setText(getResources().getString(R.string.pregweekt66));
                break;
            // weekpreg57 reads pregweekt70 to pregweekt76, the last pregweek branch.
            case "weekpreg57":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.pregweekt70));
                breakfast.setText(getResources().getString(R.string.pregweekt71));
                midmorn.setText(getResources().getString(R.string.pregweekt72));
                lunch.setText(getResources().getString(R.string.pregweekt73));
                eveningsnacks.setText(getResources().getString(R.string.pregweekt74));
                dinner.setText(getResources().getString(R.string.pregweekt75));
                postdinner.setText(getResources().getString(R.string.pregweekt76));
                break;
            // rena1 is the only branch that hides ll3 in the middle of the day. ll1 and ll3 are
            // hidden, the other five rows are shown, and five strings fill breakfast, lunch,
            // eveningsnacks, dinner and postdinner.
            case "rena1":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                // Hiding ll3 keeps midmorn, which receives no rena1 string, off screen.
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.rena10));
                breakfast.setText(getResources().getString(R.string.rena11));
                // Because midmorn is skipped, the numbering shifts: rena11 goes to breakfast,
                // rena12 to lunch, rena13 to eveningsnacks, rena14 to dinner and rena15 to
                // postdinner.
                lunch.setText(getResources().getString(R.string.rena12));
                eveningsnacks.setText(getResources().getString(R.string.rena13));
                dinner.setText(getResources().getString(R.string.rena14));
                postdinner.setText(getResources().getString(R.string.rena15));
                break;
            // rena2 is a single-text branch that reads rena20 and rena21.
            case "rena2":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.rena20));
                earlymorning.setText(getResources().getString(R.string.rena21));
                break;
            // rena3 parses rena31 as HTML.
            case "rena3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.rena30));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.rena31)));
                break;
            // rena4 also renders its body, rena41, as HTML.
            case "rena4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.rena40));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.rena41)));
                break;
            // rena5 reads rena50 and rena51 as plain text.
            case "rena5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.rena50));
                earlymorning.setText(getResources().getString(R.string.rena51));
                break;
            // rena6 parses rena61 as HTML.
            case "rena6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.rena60));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.rena61)));
                break;
            // thyr3 uses the week-day shape, with thyr31 to thyr36 in breakfast through
            // postdinner.
            case "thyr3":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.thyr30));
                breakfast.setText(getResources().getString(R.string.thyr31));
                midmorn.setText(getResources().getString(R.string.thyr32));
                lunch.setText(getResources().getString(R.string.thyr33));
                eveningsnacks.setText(getResources().getString(R.string.thyr34));
                dinner.setText(getResources().getString(R.string.thyr35));
                postdinner.setText(getResources().getString(R.string.thyr36));
                break;
            // thyr4 uses the same six-row shape with thyr40 to thyr46.
            case "thyr4":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.thyr40));
                breakfast.setText(getResources().getString(R.string.thyr41));
                midmorn.setText(getResources().getString(R.string.thyr42));
                lunch.setText(getResources().getString(R.string.thyr43));
                eveningsnacks.setText(getResources().getString(R.string.thyr44));
                dinner.setText(getResources().getString(R.string.thyr45));
                postdinner.setText(getResources().getString(R.string.thyr46));
                break;
            // thyr5 is a single-text branch whose body, thyr51, is parsed as HTML.
            case "thyr5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.thyr50));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.thyr51)));
                break;
            // thyr6 renders thyr61 as HTML.
            case "thyr6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.thyr60));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.thyr61)));
                break;
            // thyr7 reads thyr70 and thyr71 as plain text.
            case "thyr7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.thyr70));
                earlymorning.setText(getResources().getString(R.string.thyr71));
                break;
            // thyr8 reads thyr80 and thyr81 as plain text.
            case "thyr8":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.thyr80));
                earlymorning.setText(getResources().getString(R.string.thyr81));
                break;
            // thyr9 reads thyr90 and thyr91 as plain text.
            case "thyr9":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.thyr90));
                earlymorning.setText(getResources().getString(R.string.thyr91));
                break;
            // thyr10 reads thyr100 and thyr101.
            case "thyr10":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.thyr100));
                earlymorning.setText(getResources().getString(R.string.thyr101));
                break;
            // thyr11 reads thyr110 and thyr111 as plain text.
            case "thyr11":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.thyr110));
                earlymorning.setText(getResources().getString(R.string.thyr111));
                break;
            // thyr12 reads thyr120 and thyr121 as plain text.
            case "thyr12":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.thyr120));
                earlymorning.setText(getResources().getString(R.string.thyr121));
                break;
            // thyr13 parses thyr131 as HTML.
            case "thyr13":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.thyr130));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.thyr131)));
                break;
            // The weekthyrNM keys pick their resource set by N: weekthyr1M reads thyrweekh and
            // weekthyr2M reads thyrweek. Here M is 1, so this branch reads thyrweekh10 to
            // thyrweekh16.
            case "weekthyr11":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.thyrweekh10));
                breakfast.setText(getResources().getString(R.string.thyrweekh11));
                midmorn.setText(getResources().getString(R.string.thyrweekh12));
                lunch.setText(getResources().getString(R.string.thyrweekh13));
                eveningsnacks.setText(getResources().getString(R.string.thyrweekh14));
                dinner.setText(getResources().getString(R.string.thyrweekh15));
                postdinner.setText(getResources().getString(R.string.thyrweekh16));
                break;
            // weekthyr12 reads thyrweekh20 to thyrweekh26.
            case "weekthyr12":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.thyrweekh20));
                breakfast.setText(getResources().getString(R.string.thyrweekh21));
                midmorn.setText(getResources().getString(R.string.thyrweekh22));
                lunch.setText(getResources().getString(R.string.thyrweekh23));
                eveningsnacks.setText(getResources().getString(R.string.thyrweekh24));
                dinner.setText(getResources().getString(R.string.thyrweekh25));
                postdinner.setText(getResources().getString(R.string.thyrweekh26));
                break;
            // weekthyr13 reads thyrweekh30 to thyrweekh36.
            case "weekthyr13":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.thyrweekh30));
                breakfast.setText(getResources().getString(R.string.thyrweekh31));
                midmorn.setText(getResources().getString(R.string.thyrweekh32));
                lunch.setText(getResources().getString(R.string.thyrweekh33));
                eveningsnacks.setText(getResources().getString(R.string.thyrweekh34));
                dinner.setText(getResources().getString(R.string.thyrweekh35));
                postdinner.setText(getResources().getString(R.string.thyrweekh36));
                break;
            // weekthyr14 reads thyrweekh40 to thyrweekh46.
            case "weekthyr14":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.thyrweekh40));
                breakfast.setText(getResources().getString(R.string.thyrweekh41));
                midmorn.setText(getResources().getString(R.string.thyrweekh42));
                lunch.setText(getResources().getString(R.string.thyrweekh43));
                eveningsnacks.setText(getResources().getString(R.string.thyrweekh44));
                dinner.setText(getResources().getString(R.string.thyrweekh45));
                postdinner.setText(getResources().getString(R.string.thyrweekh46));
                break;
            // weekthyr15 reads thyrweekh50 to thyrweekh56.
            case "weekthyr15":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.thyrweekh50));
                breakfast.setText(getResources().getString(R.string.thyrweekh51));
                midmorn.setText(getResources().getString(R.string.thyrweekh52));
                lunch.setText(getResources().getString(R.string.thyrweekh53));
                eveningsnacks.setText(getResources().getString(R.string.thyrweekh54));
                dinner.setText(getResources().getString(R.string.thyrweekh55));
                postdinner.setText(getResources().getString(R.string.thyrweekh56));
                break;
            // weekthyr16 reads thyrweekh60 to thyrweekh66.
            case "weekthyr16":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.thyrweekh60));
                breakfast.setText(getResources().getString(R.string.thyrweekh61));
                midmorn.setText(getResources().getString(R.string.thyrweekh62));
                lunch.setText(getResources().getString(R.string.thyrweekh63));
                eveningsnacks.setText(getResources().getString(R.string.thyrweekh64));
                dinner.setText(getResources().getString(R.string.thyrweekh65));
                postdinner.setText(getResources().getString(R.string.thyrweekh66));
                break;
            // weekthyr17 reads thyrweekh70 to thyrweekh76.
            case "weekthyr17":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.thyrweekh70));
                breakfast.setText(getResources().getString(R.string.thyrweekh71));
                midmorn.setText(getResources().getString(R.string.thyrweekh72));
                lunch.setText(getResources().getString(R.string.thyrweekh73));
                eveningsnacks.setText(getResources().getString(R.string.thyrweekh74));
                dinner.setText(getResources().getString(R.string.thyrweekh75));
                postdinner.setText(getResources().getString(R.string.thyrweekh76));
                break;
            // weekthyr21 switches to the thyrweek set, without the h: the heading is thyrweek10
            // and the meals are thyrweek11 to thyrweek16.
            case "weekthyr21":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.thyrweek10));
                breakfast.setText(getResources().getString(R.string.thyrweek11));
                midmorn.setText(getResources().getString(R.string.thyrweek12));
                lunch.setText(getResources().getString(R.string.thyrweek13));
                eveningsnacks.setText(getResources().getString(R.string.thyrweek14));
                dinner.setText(getResources().getString(R.string.thyrweek15));
                postdinner.setText(getResources().getString(R.string.thyrweek16));
                break;
            // weekthyr22 reads thyrweek20 to thyrweek26.
            case "weekthyr22":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.thyrweek20));
                breakfast.setText(getResources().getString(R.string.thyrweek21));
                midmorn.setText(getResources().getString(R.string.thyrweek22));
                lunch.setText(getResources().getString(R.string.thyrweek23));
                eveningsnacks.setText(getResources().getString(R.string.thyrweek24));
                dinner.setText(getResources().getString(R.string.thyrweek25));
                postdinner.setText(getResources().getString(R.string.thyrweek26));
                break;
            // weekthyr23 reads thyrweek30 to thyrweek36.
            case "weekthyr23":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.thyrweek30));
                breakfast.setText(getResources().getString(R.string.thyrweek31));
                midmorn.setText(getResources().getString(R.string.thyrweek32));
                lunch.setText(getResources().getString(R.string.thyrweek33));
                eveningsnacks.setText(getResources().getString(R.string.thyrweek34));
                dinner.setText(getResources().getString(R.string.thyrweek35));
                postdinner.setText(getResources().getString(R.string.thyrweek36));
                break;
            // weekthyr24 reads thyrweek40 to thyrweek46.
            case "weekthyr24":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.thyrweek40));
                breakfast.setText(getResources().getString(R.string.thyrweek41));
                midmorn.setText(getResources().getString(R.string.thyrweek42));
                lunch.setText(getResources().getString(R.string.thyrweek43));
                eveningsnacks.setText(getResources().getString(R.string.thyrweek44));
                dinner.setText(getResources().getString(R.string.thyrweek45));
                postdinner.setText(getResources().getString(R.string.thyrweek46));
                break;
            // weekthyr25 reads thyrweek50 to thyrweek56.
            case "weekthyr25":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.thyrweek50));
                breakfast.setText(getResources().getString(R.string.thyrweek51));
                midmorn.setText(getResources().getString(R.string.thyrweek52));
                lunch.setText(getResources().getString(R.string.thyrweek53));
                eveningsnacks.setText(getResources().getString(R.string.thyrweek54));
                dinner.setText(getResources().getString(R.string.thyrweek55));
                postdinner.setText(getResources().getString(R.string.thyrweek56));
                break;
            // weekthyr26 reads thyrweek60 to thyrweek66.
            case "weekthyr26":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.thyrweek60));
                breakfast.setText(getResources().getString(R.string.thyrweek61));
                midmorn.setText(getResources().getString(R.string.thyrweek62));
                lunch.setText(getResources().getString(R.string.thyrweek63));
                eveningsnacks.setText(getResources().getString(R.string.thyrweek64));
                dinner.setText(getResources().getString(R.string.thyrweek65));
                postdinner.setText(getResources().getString(R.string.thyrweek66));
                break;
            // weekthyr27 reads thyrweek70 to thyrweek76.
            case "weekthyr27":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.thyrweek70));
                breakfast.setText(getResources().getString(R.string.thyrweek71));
                midmorn.setText(getResources().getString(R.string.thyrweek72));
                lunch.setText(getResources().getString(R.string.thyrweek73));
                eveningsnacks.setText(getResources().getString(R.string.thyrweek74));
                dinner.setText(getResources().getString(R.string.thyrweek75));
                postdinner.setText(getResources().getString(R.string.thyrweek76));
                break;
            // hair keys map to the haircase resources. hair1 reads haircase10 and parses
            // haircase11 as HTML.
            case "hair1":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.haircase10));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.haircase11)));
                break;
            // hair2 reads haircase20 and haircase21 as plain text.
            case "hair2":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.haircase20));
                earlymorning.setText(getResources().getString(R.string.haircase21));
                break;
            // hair3 reads haircase30 and haircase31.
            case "hair3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.haircase30));
                earlymorning.setText(getResources().getString(R.string.haircase31));
                break;
            // hair4 reads haircase40 and haircase41.
            case "hair4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.haircase40));
                earlymorning.setText(getResources().getString(R.string.haircase41));
                break;
            // hair5 reads haircase50 and haircase51.
            case "hair5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.haircase50));
                earlymorning.setText(getResources().getString(R.string.haircase51));
                break;
            // hair6 reads haircase60 and haircase61.
            case "hair6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.haircase60));
                earlymorning.setText(getResources().getString(R.string.haircase61));
                break;
            // hair7 reads haircase70 and haircase71.
            case "hair7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.haircase70));
                earlymorning.setText(getResources().getString(R.string.haircase71));
                break;
            // hair8 reads haircase80 and haircase81.
            case "hair8":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.haircase80));
                earlymorning.setText(getResources().getString(R.string.haircase81));
                break;
            // hair9 renders haircase91 as HTML.
            case "hair9":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.haircase90));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.haircase91)));
                break;
            // hair10 reads haircase100 and haircase101.
            case "hair10":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.haircase100));
                earlymorning.setText(getResources().getString(R.string.haircase101));
                break;
            // skin keys map to the skindiet resources. skin1 uses the week-day shape with
            // skindiet10 to skindiet16.
            case "skin1":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.skindiet10));
                breakfast.setText(getResources().getString(R.string.skindiet11));
                midmorn.setText(getResources().getString(R.string.skindiet12));
                lunch.setText(getResources().getString(R.string.skindiet13));
                eveningsnacks.setText(getResources().getString(R.string.skindiet14));
                dinner.setText(getResources().getString(R.string.skindiet15));
                postdinner.setText(getResources().getString(R.string.skindiet16));
                break;
            // skin2 parses skindiet21 as HTML.
            case "skin2":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.skindiet20));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.skindiet21)));
                break;
            // skin3 renders skindiet31 as HTML.
            case "skin3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.skindiet30));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.skindiet31)));
                break;
            // skin4 renders skindiet41 as HTML.
            case "skin4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.skindiet40));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.skindiet41)));
                break;
            // skin5 renders skindiet51 as HTML.
            case "skin5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.skindiet50));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.skindiet51)));
                break;
            // skin6 reads skindiet60 and skindiet61 as plain text.
            case "skin6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.skindiet60));
                earlymorning.setText(getResources().getString(R.string.skindiet61));
                break;
            // skin7 reads skindiet70 and skindiet71 as plain text.
            case "skin7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.skindiet70));
                earlymorning.setText(getResources().getString(R.string.skindiet71));
                break;
            // skin8 parses skindiet81 as HTML.
            case "skin8":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.skindiet80));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.skindiet81)));
                break;
            // eye1 is a full-day branch with ll1 shown: eye10 is the heading and eye11 to eye17
            // fill the seven slots.
            case "eye1":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.eye10));
                earlymorning.setText(getResources().getString(R.string.eye11));
                breakfast.setText(getResources().getString(R.string.eye12));
                midmorn.setText(getResources().getString(R.string.eye13));
                lunch.setText(getResources().getString(R.string.eye14));
                eveningsnacks.setText(getResources().getString(R.string.eye15));
                dinner.setText(getResources().getString(R.string.eye16));
                postdinner.setText(getResources().getString(R.string.eye17));
                break;
            // eye2 reads eye20 and eye21 as plain text.
            case "eye2":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.eye20));
                earlymorning.setText(getResources().getString(R.string.eye21));
                break;
            // eye3 reads eye30 and eye31 as plain text.
            case "eye3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.eye30));
                earlymorning.setText(getResources().getString(R.string.eye31));
                break;
            // eye4 reads eye40 and eye41 as plain text.
            case "eye4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.eye40));
                earlymorning.setText(getResources().getString(R.string.eye41));
                break;
            // eye5 renders eye51 as HTML.
            case "eye5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.eye50));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.eye51)));
                break;
            // eye6 reads eye60 and eye61 as plain text.
            case "eye6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.eye60));
                earlymorning.setText(getResources().getString(R.string.eye61));
                break;
            // eye7 renders eye71 as HTML.
            case "eye7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.eye70));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.eye71)));
                break;
            // eye8 reads eye80 and eye81 as plain text.
            case "eye8":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.eye80));
                earlymorning.setText(getResources().getString(R.string.eye81));
                break;
            // eye9 reads eye90 and eye91 as plain text.
            case "eye9":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.eye90));
                earlymorning.setText(getResources().getString(R.string.eye91));
                break;
            // eye10 reads eye100 and eye101.
            case "eye10":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.eye100));
                earlymorning.setText(getResources().getString(R.string.eye101));
                break;
            // eye11 renders eye111 as HTML.
            case "eye11":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.eye110));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.eye111)));
                break;
            // eye12 renders eye121 as HTML.
            case "eye12":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.eye120));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.eye121)));
                break;
            // fit1 is a full-day branch with ll1 shown, reading fit10 to fit17.
            case "fit1":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.fit10));
                earlymorning.setText(getResources().getString(R.string.fit11));
                breakfast.setText(getResources().getString(R.string.fit12));
                midmorn.setText(getResources().getString(R.string.fit13));
                lunch.setText(getResources().getString(R.string.fit14));
                eveningsnacks.setText(getResources().getString(R.string.fit15));
                dinner.setText(getResources().getString(R.string.fit16));
                postdinner.setText(getResources().getString(R.string.fit17));
                break;
            // fit2 reads fit20 and fit21. Every fit single-text branch uses plain text.
            case "fit2":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.fit20));
                earlymorning.setText(getResources().getString(R.string.fit21));
                break;
            // fit3 reads fit30 and fit31.
            case "fit3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.fit30));
                earlymorning.setText(getResources().getString(R.string.fit31));
                break;
            // fit4 reads fit40 and fit41.
            case "fit4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.fit40));
                earlymorning.setText(getResources().getString(R.string.fit41));
                break;
            // fit5 reads fit50 and fit51.
            case "fit5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.fit50));
                earlymorning.setText(getResources().getString(R.string.fit51));
                break;
            // fit6 reads fit60 and fit61.
            case "fit6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.fit60));
                earlymorning.setText(getResources().getString(R.string.fit61));
                break;
            // fit7 reads fit70 and fit71.
            case "fit7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.fit70));
                earlymorning.setText(getResources().getString(R.string.fit71));
                break;
            // fit8 reads fit80 and fit81.
            case "fit8":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.fit80));
                earlymorning.setText(getResources().getString(R.string.fit81));
                break;
            // fit9 reads fit90 and fit91.
            case "fit9":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.fit90));
                earlymorning.setText(getResources().getString(R.string.fit91));
                break;
            // heart1 is a full-day branch with ll1 shown, reading heart10 to heart17.
            case "heart1":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.heart10));
                earlymorning.setText(getResources().getString(R.string.heart11));
                breakfast.setText(getResources().getString(R.string.heart12));
                midmorn.setText(getResources().getString(R.string.heart13));
                lunch.setText(getResources().getString(R.string.heart14));
                eveningsnacks.setText(getResources().getString(R.string.heart15));
                dinner.setText(getResources().getString(R.string.heart16));
                postdinner.setText(getResources().getString(R.string.heart17));
                break;
            // heart3 parses heart31 as HTML.
            case "heart3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.heart30));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.heart31)));
                break;
            // heart4 reads heart40 and heart41 as plain text.
            case "heart4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.heart40));
                earlymorning.setText(getResources().getString(R.string.heart41));
                break;
            // heart5 renders heart51 as HTML.
            case "heart5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.heart50));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.heart51)));
                break;
            // heart6 reads heart60 and heart61 as plain text.
            case "heart6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.heart60));
                earlymorning.setText(getResources().getString(R.string.heart61));
                break;
            // heart7 reads heart70 and heart71 as plain text.
            case "heart7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.heart70));
                earlymorning.setText(getResources().getString(R.string.heart71));
                break;
            // heart8 reads heart80 and heart81 as plain text.
            case "heart8":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.heart80));
                earlymorning.setText(getResources().getString(R.string.heart81));
                break;
            // heartweek1 uses the week-day shape with heartweek10 to heartweek16.
            case "heartweek1":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.heartweek10));
                breakfast.setText(getResources().getString(R.string.heartweek11));
                midmorn.setText(getResources().getString(R.string.heartweek12));
                lunch.setText(getResources().getString(R.string.heartweek13));
                eveningsnacks.setText(getResources().getString(R.string.heartweek14));
                dinner.setText(getResources().getString(R.string.heartweek15));
                postdinner.setText(getResources().getString(R.string.heartweek16));
                break;
            // heartweek2 reads heartweek20 to heartweek26.
            case "heartweek2":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.heartweek20));
                breakfast.setText(getResources().getString(R.string.heartweek21));
                midmorn.setText(getResources().getString(R.string.heartweek22));
                lunch.setText(getResources().getString(R.string.heartweek23));
                eveningsnacks.setText(getResources().getString(R.string.heartweek24));
                dinner.setText(getResources().getString(R.string.heartweek25));
                postdinner.setText(getResources().getString(R.string.heartweek26));
                break;
            // heartweek3 reads heartweek30 to heartweek36.
            case "heartweek3":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.heartweek30));
                breakfast.setText(getResources().getString(R.string.heartweek31));
                midmorn.setText(getResources().getString(R.string.heartweek32));
                lunch.setText(getResources().getString(R.string.heartweek33));
                eveningsnacks.setText(getResources().getString(R.string.heartweek34));
                dinner.setText(getResources().getString(R.string.heartweek35));
                postdinner.setText(getResources().getString(R.string.heartweek36));
                break;
            // heartweek4 reads heartweek40 to heartweek46.
            case "heartweek4":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.heartweek40));
                breakfast.setText(getResources().getString(R.string.heartweek41));
                midmorn.setText(getResources().getString(R.string.heartweek42));
                lunch.setText(getResources().getString(R.string.heartweek43));
                eveningsnacks.setText(getResources().getString(R.string.heartweek44));
                dinner.setText(getResources().getString(R.string.heartweek45));
                postdinner.setText(getResources().getString(R.string.heartweek46));
                break;
            // heartweek5 reads heartweek50 to heartweek56.
            case "heartweek5":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.heartweek50));
                breakfast.setText(getResources().getString(R.string.heartweek51));
                midmorn.setText(getResources().getString(R.string.heartweek52));
                lunch.setText(getResources().getString(R.string.heartweek53));
                eveningsnacks.setText(getResources().getString(R.string.heartweek54));
                dinner.setText(getResources().getString(R.string.heartweek55));
                postdinner.setText(getResources().getString(R.string.heartweek56));
                break;
            // heartweek6 reads heartweek60 to heartweek66.
            case "heartweek6":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.heartweek60));
                breakfast.setText(getResources().getString(R.string.heartweek61));
                midmorn.setText(getResources().getString(R.string.heartweek62));
                lunch.setText(getResources().getString(R.string.heartweek63));
                eveningsnacks.setText(getResources().getString(R.string.heartweek64));
                dinner.setText(getResources().getString(R.string.heartweek65));
                postdinner.setText(getResources().getString(R.string.heartweek66));
                break;
            // heartweek7 reads heartweek70 to heartweek76.
            case "heartweek7":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.heartweek70));
                breakfast.setText(getResources().getString(R.string.heartweek71));
                midmorn.setText(getResources().getString(R.string.heartweek72));
                lunch.setText(getResources().getString(R.string.heartweek73));
                eveningsnacks.setText(getResources().getString(R.string.heartweek74));
                dinner.setText(getResources().getString(R.string.heartweek75));
                postdinner.setText(getResources().getString(R.string.heartweek76));
                break;
            // it1 is a full-day branch with ll1 shown, reading it10 to it17.
            case "it1":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.it10));
                earlymorning.setText(getResources().getString(R.string.it11));
                breakfast.setText(getResources().getString(R.string.it12));
                midmorn.setText(getResources().getString(R.string.it13));
                lunch.setText(getResources().getString(R.string.it14));
                eveningsnacks.setText(getResources().getString(R.string.it15));
                dinner.setText(getResources().getString(R.string.it16));
                postdinner.setText(getResources().getString(R.string.it17));
                break;
            // it2 reads it20 and it21 as plain text.
            case "it2":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.it20));
                earlymorning.setText(getResources().getString(R.string.it21));
                break;
            // it3 reads it30 and it31 as plain text.
            case "it3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.it30));
                earlymorning.setText(getResources().getString(R.string.it31));
                break;
            // it4 reads it40 and it41 as plain text.
            case "it4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.it40));
                earlymorning.setText(getResources().getString(R.string.it41));
                break;
            // it5 reads it50 and it51 as plain text.
            case "it5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.it50));
                earlymorning.setText(getResources().getString(R.string.it51));
                break;
            // it6 reads it60 and it61 as plain text.
            case "it6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.it60));
                earlymorning.setText(getResources().getString(R.string.it61));
                break;
            // it7 renders it71 as HTML.
            case "it7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.it70));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.it71)));
                break;
            // stone keys map to the stones resources. stone1 is a full-day branch with ll1 shown,
            // reading stones10 to stones17.
            case "stone1":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.stones10));
                earlymorning.setText(getResources().getString(R.string.stones11));
                breakfast.setText(getResources().getString(R.string.stones12));
                midmorn.setText(getResources().getString(R.string.stones13));
                lunch.setText(getResources().getString(R.string.stones14));
                eveningsnacks.setText(getResources().getString(R.string.stones15));
                dinner.setText(getResources().getString(R.string.stones16));
                postdinner.setText(getResources().getString(R.string.stones17));
                break;
            // stone2 is also seven-slot, reading stones20 to stones27.
            case "stone2":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.stones20));
                earlymorning.setText(getResources().getString(R.string.stones21));
                breakfast.setText(getResources().getString(R.string.stones22));
                midmorn.setText(getResources().getString(R.string.stones23));
                lunch.setText(getResources().getString(R.string.stones24));
                eveningsnacks.setText(getResources().getString(R.string.stones25));
                dinner.setText(getResources().getString(R.string.stones26));
                postdinner.setText(getResources().getString(R.string.stones27));
                break;
            // stone3 parses stones31 as HTML.
            case "stone3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.stones30));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.stones31)));
                break;
            // stone4 renders stones41 as HTML.
            case "stone4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.stones40));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.stones41)));
                break;
            // stone5 reads stones50 and stones51 as plain text.
            case "stone5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.stones50));
                earlymorning.setText(getResources().getString(R.string.stones51));
                break;
            // stone6 renders stones61 as HTML.
            case "stone6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.stones60));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.stones61)));
                break;
            // stone7 renders stones71 as HTML.
            case "stone7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.stones70));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.stones71)));
                break;
            // stone8 renders stones81 as HTML.
            case "stone8":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.stones80));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.stones81)));
                break;
            // stone9 renders stones91 as HTML.
            case "stone9":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.stones90));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.stones91)));
                break;
            // stone10 reads stones100 and stones101 as plain text.
            case "stone10":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.stones100));
                earlymorning.setText(getResources().getString(R.string.stones101));
                break;
            // stone11 is the last branch and reads stones110 and stones111 as plain text.
            case "stone11":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.stones110));
                earlymorning.setText(getResources().getString(R.string.stones111));
                break;
        }
        // This runs after every branch, and after an unmatched key too. It targets whichever image
        // the imgback field holds at this point: activity_diet_plan's image for most keys, case9's
        // image for weightloss9.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back through the Activity's default back handling.
                onBackPressed();
            }
        });
        // Attached the same way as the back listener. For weightloss9 it replaces the listener
        // that branch set on case9's about image.
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an explicit Intent naming Aboutus, using the application context.
                Intent about = new Intent(getApplicationContext(), Aboutus.class);
                // Starts Aboutus on top of this screen; this activity is not finished, so going
                // back from Aboutus returns here.
                startActivity(about);
            }
        });
    }
}
