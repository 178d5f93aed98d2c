/*
 * First registration screen: collects a nickname, one of three exam years and one of three tracks,
 * then hands them to Reg2Activity. onCreate works out the three selectable years from the current
 * date, writes them into the year views, and preselects the first year and first track, so
 * selectedYear and selectedTrack hold valid values before any tap. The tap handlers route view ids
 * to selectYear or selectTrack, which store the choice and restyle the three options so one stands
 * out. When the next step returns RESULT_OK, this screen passes that result on and closes too.
 */
package com.lc.mzxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.mzxy.R;
import com.lc.mzxy.util.AppUtils;
import com.lc.mzxy.view.DialogHelper;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RegActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Exam years shown by the three year views: index 0, 1 and 2 belong to gkyear_1, gkyear_2 and
     * gkyear_3, and selectYear reads them by that index. The array is filled in onCreate and must
     * be filled before any year is selected.
     */
    private int[] years;
    /**
     * Holds the year value itself, not an index; it is sent as the "gkyear" extra.
     */
    private int selectedYear;
    /**
     * Track code 1, 2 or 3, sent as the "wlk" extra; it stays 0 until onCreate calls selectTrack.
     */
    private int selectedTrack;

    private void goToNextStep() {
        String nickname = ((EditText) findViewById(R.id.nickname_edittext)).getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so a nickname made of spaces
        // passes unchanged.
        if (TextUtils.isEmpty(nickname)) {
            DialogHelper.showToast(this, R.string.error_empty);
        } else {
            Intent intent = new Intent(this, Reg2Activity.class);
            intent.putExtra("nickname", nickname);
            intent.putExtra("gkyear", selectedYear);
            intent.putExtra("wlk", selectedTrack);
            // onActivityResult does not check request code 1, so any result from this start is
            // handled the same way.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Highlights the chosen track with white text on bg_guide_browse_cus and resets the other two
     * to green_dark on the default background. An id that matches none of the three changes
     * neither the field nor the views.
     */
    private void selectTrack(int trackId) {
        TextView curTrackTextView = (TextView) findViewById(R.id.track_1_textview);
        TextView tzTrackTextView = (TextView) findViewById(R.id.track_2_textview);
        TextView blkTrackTextView = (TextView) findViewById(R.id.track_3_textview);
        if (trackId == R.id.track_1_textview) {
            this.selectedTrack = 1;
            curTrackTextView.setTextColor(getResources().getColor(R.color.white));
            curTrackTextView.setBackgroundResource(R.drawable.bg_guide_browse_cus);

            tzTrackTextView.setTextColor(getResources().getColor(R.color.green_dark));
            tzTrackTextView.setBackgroundResource(R.drawable.bg_guide_browse_default);

            blkTrackTextView.setTextColor(getResources().getColor(R.color.green_dark));
            blkTrackTextView.setBackgroundResource(R.drawable.bg_guide_browse_default);
        } else if (trackId == R.id.track_2_textview) {
            this.selectedTrack = 2;
            tzTrackTextView.setTextColor(getResources().getColor(R.color.white));
            tzTrackTextView.setBackgroundResource(R.drawable.bg_guide_browse_cus);

            curTrackTextView.setTextColor(getResources().getColor(R.color.green_dark));
            curTrackTextView.setBackgroundResource(R.drawable.bg_guide_browse_default);

            blkTrackTextView.setTextColor(getResources().getColor(R.color.green_dark));
            blkTrackTextView.setBackgroundResource(R.drawable.bg_guide_browse_default);
        } else if (trackId == R.id.track_3_textview) {
            this.selectedTrack = 3;
            blkTrackTextView.setTextColor(getResources().getColor(R.color.white));
            blkTrackTextView.setBackgroundResource(R.drawable.bg_guide_browse_cus);

            tzTrackTextView.setTextColor(getResources().getColor(R.color.green_dark));
            tzTrackTextView.setBackgroundResource(R.drawable.bg_guide_browse_default);

            curTrackTextView.setTextColor(getResources().getColor(R.color.green_dark));
            curTrackTextView.setBackgroundResource(R.drawable.bg_guide_browse_default);
        }
    }

    /**
     * Uses the same highlight rule as selectTrack, but it stores the year value from years rather
     * than a code; for example, tapping gkyear_2 stores years[1].
     */
    private void selectYear(int yearId) {
        TextView year1TextView = (TextView) findViewById(R.id.gkyear_1_textview);
        TextView year2TextView = (TextView) findViewById(R.id.gkyear_2_textview);
        TextView year3TextView = (TextView) findViewById(R.id.gkyear_3_textview);
        if (yearId == R.id.gkyear_1_textview) {
            this.selectedYear = years[0];
            year1TextView.setTextColor(getResources().getColor(R.color.white));
            year1TextView.setBackgroundResource(R.drawable.bg_guide_browse_cus);

            year2TextView.setTextColor(getResources().getColor(R.color.green_dark));
            year2TextView.setBackgroundResource(R.drawable.bg_guide_browse_default);

            year3TextView.setTextColor(getResources().getColor(R.color.green_dark));
            year3TextView.setBackgroundResource(R.drawable.bg_guide_browse_default);
        } else if (yearId == R.id.gkyear_2_textview) {
            this.selectedYear = years[1];
            year2TextView.setTextColor(getResources().getColor(R.color.white));
            year2TextView.setBackgroundResource(R.drawable.bg_guide_browse_cus);

            year1TextView.setTextColor(getResources().getColor(R.color.green_dark));
            year1TextView.setBackgroundResource(R.drawable.bg_guide_browse_default);

            year3TextView.setTextColor(getResources().getColor(R.color.green_dark));
            year3TextView.setBackgroundResource(R.drawable.bg_guide_browse_default);
        } else if (yearId == R.id.gkyear_3_textview) {
            this.selectedYear = years[2];
            year3TextView.setTextColor(getResources().getColor(R.color.white));
            year3TextView.setBackgroundResource(R.drawable.bg_guide_browse_cus);

            year2TextView.setTextColor(getResources().getColor(R.color.green_dark));
            year2TextView.setBackgroundResource(R.drawable.bg_guide_browse_default);

            year1TextView.setTextColor(getResources().getColor(R.color.green_dark));
            year1TextView.setBackgroundResource(R.drawable.bg_guide_browse_default);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing RESULT_OK to whatever started this activity before finishing closes both
        // registration steps together. A next step that ends with any other result leaves this
        // screen open so the choices can be changed.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Handles the next button and the three track views. onClick also accepts the track ids, so a
     * track tap picks the same track whichever handler receives it.
     */
    public void onButtonClick(View view) {
        if (view.getId() == R.id.next_button) {
            goToNextStep();
        } else if (view.getId() == R.id.track_1_textview) {
            selectTrack(R.id.track_1_textview);
        } else if (view.getId() == R.id.track_2_textview) {
            selectTrack(R.id.track_2_textview);
        } else if (view.getId() == R.id.track_3_textview) {
            selectTrack(R.id.track_3_textview);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gkyear_1_textview) {
            selectYear(R.id.gkyear_1_textview);
        } else if (view.getId() == R.id.gkyear_2_textview) {
            selectYear(R.id.gkyear_2_textview);
        } else if (view.getId() == R.id.gkyear_3_textview) {
            selectYear(R.id.gkyear_3_textview);
        } else if (view.getId() == R.id.school_spinner) {
            DialogHelper.showToast(this, "请选择学校");
        } else if (view.getId() == R.id.gkyear_spinner) {
            DialogHelper.showToast(this, "请选择高考");
        } else if (view.getId() == R.id.track_1_textview) {
            selectTrack(R.id.track_1_textview);
        } else if (view.getId() == R.id.track_2_textview) {
            selectTrack(R.id.track_2_textview);
        } else if (view.getId() == R.id.track_3_textview) {
            selectTrack(R.id.track_3_textview);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_reg);

            // Only the four-digit year is formatted. The same string becomes curYear and the
            // prefix of the cutoff passed to daysUntil.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy",  Locale.CHINA);
            long curMillis = System.currentTimeMillis();
            String formatedDate = formatter.format(curMillis);
            int curYear = Integer.parseInt(formatedDate);

            // before June 7 the current year's exam is still ahead and can be chosen
            long days = AppUtils.daysUntil(formatedDate + "0607");
            // The test is strictly greater than zero, so a result of 0 takes the else branch. For
            // current year Y, a positive count gives Y, Y+1, Y+2; otherwise it gives Y+1, Y+2,
            // Y+3. Both branches give three consecutive years, which the three views and
            // selectYear need.
            if (days > 0) {
                years = new int[]{curYear, curYear + 1, curYear + 2};
            } else {
                years = new int[]{curYear + 1, curYear + 2, curYear + 3};
            }
            selectedYear = years[0];


        // The back button finishes without calling setResult, so the caller gets RESULT_CANCELED.
        titleView = (ViewTitle) findViewById(R.id.title);
        titleView.setTitleName(R.string.reg);
        titleView.setButtons(new TitleButton[]{TitleButton.BACK}).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView gaoKao1TextView = (TextView) findViewById(R.id.gkyear_1_textview);
        TextView gaoKao2TextView = (TextView) findViewById(R.id.gkyear_2_textview);
        TextView gaoKao3TextView = (TextView) findViewById(R.id.gkyear_3_textview);

        TextView schoolSpinner = (TextView) findViewById(R.id.school_spinner);
        TextView gkyearSpinner = (TextView) findViewById(R.id.gkyear_spinner);

        // Concatenating with "" turns the int into text; setText with a bare int would be read as
        // a string resource id.
        gaoKao1TextView.setText("" + years[0]);
        gaoKao2TextView.setText("" + years[1]);
        gaoKao3TextView.setText("" + years[2]);

        // Only the year views and the two spinners are wired to onClick here; the track views get
        // no listener in this method.
        gaoKao1TextView.setOnClickListener(this);
        gaoKao2TextView.setOnClickListener(this);
        gaoKao3TextView.setOnClickListener(this);

        schoolSpinner.setOnClickListener(this);
        gkyearSpinner.setOnClickListener(this);

        // Runs after years is filled and the views are labelled. It sets selectedYear to years[0]
        // and applies the starting highlight; selectTrack then sets selectedTrack to 1.
        selectYear(R.id.gkyear_1_textview);
        selectTrack(R.id.track_1_textview);
    }
}
