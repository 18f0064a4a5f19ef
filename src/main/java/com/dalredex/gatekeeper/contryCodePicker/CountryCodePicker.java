/*
 * Each view parses the COUNTRIES table into two parallel lists of regions and codes that share the
 * same indexes. select and the chooser dialog index into both lists, but only the dialling code is
 * kept as the current choice. Because of that, countries that share a code, such as US and CA
 * under 1, cannot be told apart once chosen. The view's text is rewritten each time selectedCode
 * changes.
 */
package com.dalredex.gatekeeper.contryCodePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the chosen country's dialling code (e.g. "+91"); a tap opens the list of countries to
 * choose another. Starts on the country of the device's locale.
 */
public class CountryCodePicker extends AppCompatTextView {

    /** ISO region and dialling code, "region:code" separated by commas. */
    private static final String COUNTRIES =
            "AF:93,AL:355,DZ:213,AD:376,AO:244,AR:54,AM:374,AU:61,AT:43,AZ:994,BH:973,BD:880,BY:375,BE:32,"
            + "BZ:501,BJ:229,BT:975,BO:591,BA:387,BW:267,BR:55,BN:673,BG:359,BF:226,BI:257,KH:855,CM:237,"
            + "CA:1,CV:238,CF:236,TD:235,CL:56,CN:86,CO:57,KM:269,CG:242,CD:243,CR:506,CI:225,HR:385,CU:53,"
            + "CY:357,CZ:420,DK:45,DJ:253,DO:1,EC:593,EG:20,SV:503,GQ:240,ER:291,EE:372,SZ:268,ET:251,FJ:679,"
            + "FI:358,FR:33,GA:241,GM:220,GE:995,DE:49,GH:233,GR:30,GT:502,GN:224,GW:245,GY:592,HT:509,"
            + "HN:504,HK:852,HU:36,IS:354,IN:91,ID:62,IR:98,IQ:964,IE:353,IL:972,IT:39,JM:1,JP:81,JO:962,"
            + "KZ:7,KE:254,KW:965,KG:996,LA:856,LV:371,LB:961,LS:266,LR:231,LY:218,LI:423,LT:370,LU:352,"
            + "MO:853,MG:261,MW:265,MY:60,MV:960,ML:223,MT:356,MR:222,MU:230,MX:52,MD:373,MC:377,MN:976,"
            + "ME:382,MA:212,MZ:258,MM:95,NA:264,NP:977,NL:31,NZ:64,NI:505,NE:227,NG:234,KP:850,MK:389,"
            + "NO:47,OM:968,PK:92,PA:507,PG:675,PY:595,PE:51,PH:63,PL:48,PT:351,QA:974,RO:40,RU:7,RW:250,"
            + "SA:966,SN:221,RS:381,SC:248,SL:232,SG:65,SK:421,SI:386,SO:252,ZA:27,KR:82,SS:211,ES:34,"
            + "LK:94,SD:249,SR:597,SE:46,CH:41,SY:963,TW:886,TJ:992,TZ:255,TH:66,TG:228,TT:1,TN:216,TR:90,"
            + "TM:993,UG:256,UA:380,AE:971,GB:44,US:1,UY:598,UZ:998,VE:58,VN:84,YE:967,ZM:260,ZW:263";

    /**
     * regions.get(i) and codes.get(i) describe the same country, in COUNTRIES order, which is also
     * the order the chooser lists them.
     */
    private final List<String> regions = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();
    /**
     * Holds only the number, not a list index, so it can also hold a code that is not in the
     * table.
     */
    private int selectedCode;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each entry such as "IN:91" splits into a region and a code. An entry whose code is not a
        // number would make parseInt throw while the view is being built.
        for (String entry : COUNTRIES.split(",")) {
            String[] parts = entry.split(":");
            regions.add(parts[0]);
            codes.add(Integer.parseInt(parts[1]));
        }
        setGravity(Gravity.CENTER_VERTICAL);
        // getCountry() gives the locale's region code, which is empty when none is set. The
        // resulting -1 then falls back to India.
        int index = regions.indexOf(Locale.getDefault().getCountry());
        select(index >= 0 ? index : regions.indexOf("IN"));
        setOnClickListener(v -> showChooser());
    }

    /** The chosen dialling code with a leading plus, e.g. "+91". */
    public String getSelectedCountryCodeWithPlus() {
        return "+" + selectedCode;
    }

    /** Chooses the (first) country that has this dialling code; an unknown code is still shown and returned. */
    public void setCountryForPhoneCode(int phoneCode) {
        // The int is boxed and compared with equals, so indexOf returns the first match in table
        // order. For example, 1 picks CA ahead of DO, JM, TT and US, and 7 picks KZ ahead of RU.
        int index = codes.indexOf(phoneCode);
        if (index >= 0) {
            select(index);
        } else {
            // For a code missing from the table, e.g. 999, the view shows "+999" and no region is
            // matched.
            selectedCode = phoneCode;
            setText(getSelectedCountryCodeWithPlus());
        }
    }

    private void select(int index) {
        selectedCode = codes.get(index);
        setText(getSelectedCountryCodeWithPlus());
    }

    private void showChooser() {
        String[] labels = new String[regions.size()];
        for (int i = 0; i < labels.length; i++) {
            // The labels are rebuilt on every tap in the device's language, e.g. "India (+91)".
            // The tapped label's index, which, is the same index in both lists.
            labels[i] = new Locale("", regions.get(i)).getDisplayCountry() + " (+" + codes.get(i) + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(labels, (dialog, which) -> select(which))
                .show();
    }
}
